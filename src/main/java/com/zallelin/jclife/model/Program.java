/*
 * Both fields are set only by the constructor, but the name list is returned as stored, so a
 * caller can still change its contents.
 */
package com.zallelin.jclife.model;

import java.util.List;

/**
 * One group of the Healy program page: its type ("GENERAL", "HEALY WATCH" or "DIGITAL
 * NUTRITION") and the entry names shown as tiles.
 */
public class Program {
    private String type;
    private List<String> name;

    public Program(String type, List<String> name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public List<String> getName() {
        return name;
    }
}
