/*
 * Built through setters only, with no getters, so code fills it and only its serialised form is
 * read. All the records of one data type from a sync go into one object.
 */
package com.zallelin.jclife.model;

import java.util.List;

/**
 * One kind of synced data (dataType, e.g. "totalSportData") of a watch (mac) for a user, sent to
 * the server after a sync; each DataTotalBean is one record with its time and values.
 */
public class UploadData {
    private String uid;
    private String mac;
    private String dataType;
    private List<DataTotalBean> dataTotal;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDataTotal(List<DataTotalBean> dataTotal) {
        this.dataTotal = dataTotal;
    }

    /**
     * One record: its time and the list of detail strings measured at that time.
     */
    public static class DataTotalBean {
        private String time;
        private List<String> dataDetail;

        public void setTime(String time) {
            this.time = time;
        }

        public void setDataDetail(List<String> dataDetail) {
            this.dataDetail = dataDetail;
        }
    }
}
