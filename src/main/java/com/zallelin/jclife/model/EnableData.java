/*
 * Mutable name-and-flag pair. The empty constructor leaves name null and enable false until the
 * setters fill them.
 */
package com.zallelin.jclife.model;

/**
 * An on/off setting keyed by name.
 */
public class EnableData {

    private String name;
    private boolean enable;

    public EnableData() {
    }

    /**
     * Stores both values as given; nothing here rejects a null or duplicate name.
     */
    public EnableData(String name, boolean enable) {
        this.name = name;
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
