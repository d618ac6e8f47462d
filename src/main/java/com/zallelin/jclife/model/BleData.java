/*
 * Mutable event with no constructor arguments: a sender fills action and the one payload that
 * action uses, and the other payload stays null.
 */
package com.zallelin.jclife.model;

/**
 * One event on the RxBus: an action string, and either the bytes of a frame received from the
 * watch (value) or a text payload (data), depending on the action.
 */
public class BleData {
    private String action;
    private byte[] value;
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public byte[] getValue() {
        return value;
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show in the event.
     */
    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
