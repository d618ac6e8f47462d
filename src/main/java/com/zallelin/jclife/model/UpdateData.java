/*
 * Mirror of the version answer. msgCode decides what the answer means and data holds the package's
 * url and version. Neither class has setters, so the fields come only from the parsed answer.
 */
package com.zallelin.jclife.model;

/**
 * Answer of queryDeviceVersion: code 1052 carries the firmware package's url and version,
 * 1051 means the watch is up to date.
 */
public class UpdateData {
    private int msgCode;
    private DataBean data;

    public int getMsgCode() {
        return msgCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String version;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }
}
