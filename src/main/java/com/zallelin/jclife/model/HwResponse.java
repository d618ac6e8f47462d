/*
 * Extends GetTransModel with just the key-to-text map. The map is returned as held, so changes
 * made by a caller show in it.
 */
package com.zallelin.jclife.model;

import java.util.Map;

/**
 * The "elements" of a translation answer (see ResultSets): the texts of one language (the context,
 * e.g. "de_DE") by their key, and the time the set was last modified.
 */
public class HwResponse extends GetTransModel {
    private Map<String, String> texts;

    public Map<String, String> getTexts() {
        return texts;
    }
}
