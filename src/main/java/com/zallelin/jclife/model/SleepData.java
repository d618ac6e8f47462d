/*
 * Three-text record. The movement value is kept as text, so it must be parsed before it can be
 * used as a number.
 */
package com.zallelin.jclife.model;

/**
 * One 5-minute sleep sample of a watch (address): time "yy.MM.dd HH:mm:ss", dateString the
 * movement value the watch gave for it, as text.
 */
public class SleepData {

    private String address;
    /**
     * Stored as "yy.MM.dd HH:mm:ss", so the strings order by time only within one century.
     */
    private String time;
    private String dateString;

    public SleepData() {
    }

    /**
     * Takes the arguments in declared order and stores them as given. Two samples with the same
     * address and time are not merged here.
     */
    public SleepData(String address, String time, String dateString) {
        this.address = address;
        this.time = time;
        this.dateString = dateString;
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

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

}
