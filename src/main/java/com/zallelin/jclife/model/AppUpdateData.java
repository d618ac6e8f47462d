/*
 * The class exposes no setters, so its values come only from whatever fills the private fields.
 * Unset, msgCode reads 0 and data reads null.
 */
package com.zallelin.jclife.model;

/**
 * Answer of queryAppVersion; code 1 carries the newer version in data, which may be null.
 */
public class AppUpdateData {
    private int msgCode;
    private DataBean data;

    public int getMsgCode() {
        return msgCode;
    }

    /**
     * Callers must check data for null before reading its version.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
