/*
 * Generic read-only answer. T is the type of data, chosen by the caller for each call, and unset
 * fields read 0 or null.
 */
package com.zallelin.jclife.model;

/**
 * Common answer of the server: {"msgCode":1,"msgInfo":"...","data":...}. Code 1 means success;
 * other codes are turned into text by NetWorkConast.
 */
public class NetResultData<T> {
    private int msgCode;
    private String msgInfo;
    private T data;

    public int getMsgCode() {
        return msgCode;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is added through its own toString, and a null data prints as "null".
        return "NetResultData{msgCode=" + msgCode + ", msgInfo='" + msgInfo + "', data=" + data + "}";
    }
}
