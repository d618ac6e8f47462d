/*
 * Read-only answer holder with its own code and info fields rather than NetResultData. Only
 * DataBean is Serializable, so a single contact can be passed on while the whole answer cannot.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the SOS contact calls: the user's contacts, each with its server id. The phone reads
 * "00" + country code + "-" + number, e.g. "0086-13800000000"; remake is the contact's name.
 */
public class SosContact {
    private int msgCode;
    private String msgInfo;
    private List<DataBean> data;

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String uid;
        private String name;
        private String phone;
        /**
         * Typed Object, not String, so it must be cast or turned into text before it is shown; it
         * reads null when the answer leaves it out.
         */
        private Object remake;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public Object getRemake() {
            return remake;
        }
    }
}
