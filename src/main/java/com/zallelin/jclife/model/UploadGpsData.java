/*
 * Carries the uid, watch mac and data type of a GPS upload, each set through a setter with no
 * getter, so the object is only built and sent.
 */
package com.zallelin.jclife.model;

/**
 * GPS tracks of a watch (mac) for a user, sent to the server with dataType "gps".
 */
public class UploadGpsData {
    private String uid;
    private String mac;
    private String dataType;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public static class DataTotalBean {
        public static class DataDetailBean {
        }
    }
}
