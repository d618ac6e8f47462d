/*
 * Returns a list's last element. An empty list makes get throw IndexOutOfBoundsException.
 */
package com.zallelin.jclife.utils;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    public static <T> T getLastElement(List<T> list) {
        return list.get(list.size() - 1);
    }
}
