/*
 * Wraps one long modification value, set at construction and read back unchanged.
 */
package com.zallelin.jclife.model;

public class QnnectTimestamp {
    long modified;
    public QnnectTimestamp(long modified) {
        this.modified = modified;
    }
    public long getModified() {
        return modified;
    }
}
