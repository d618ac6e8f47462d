/*
 * Mutable holder pairing a context string with a long modified value; they read as null and 0
 * until set.
 */
package com.zallelin.jclife.model;

public class GetTransModel {
    private String context;
    private long modified;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

}
