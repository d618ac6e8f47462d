/*
 * Four-field reading with a no-argument constructor for filling by setters and a full constructor
 * taking the fields in declared order.
 */
package com.zallelin.jclife.model;

/**
 * One heart-rate reading of a watch (address), stamped "yy.MM.dd HH:mm:ss"; mode 0 is a static
 * (once) reading, mode 1 one minute of the dynamic (continuous) record.
 */
public class HeartData {

    private String address;
    private String time;
    /**
     * Heart value as an int; 0 until set.
     */
    private int heart;
    /**
     * Only 0 and 1 have a meaning, yet nothing stops another value from being set.
     */
    private int mode;

    public HeartData() {
    }

    /**
     * Stores the arguments as given, with no range check on heart or mode.
     */
    public HeartData(String address, String time, int heart, int mode) {
        this.address = address;
        this.time = time;
        this.heart = heart;
        this.mode = mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
