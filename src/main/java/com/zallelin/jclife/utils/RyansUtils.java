/*
 * Formats numbers for time-picker display.
 */
package com.zallelin.jclife.utils;

/**
 * Text helpers for time pickers.
 */
public class RyansUtils {

    /** Two digits, zero-padded: 5 gives "05". */
    public static String concateZero(int value) {
        // Values of 10 and above are returned unpadded, at full length.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
