/*
 * Plain holder of one step record, with every value kept as text. Nothing here parses or checks a
 * value, so callers convert the totals and split minterStep themselves.
 */
package com.zallelin.jclife.model;

/**
 * One detail record of a watch (address): totals from its start date plus minterStep, the
 * space-separated steps of each minute from that start.
 */
public class StepDetailData {

    private String address;
    private String date;
    private String step;
    private String distance;
    private String cal;
    /**
     * The position in the list is the minute index: "12 0 35" means 12 steps in the first minute
     * after date, none in the second and 35 in the third.
     */
    private String minterStep;

    public StepDetailData() {
    }

    public StepDetailData(String address, String date, String step, String distance, String cal, String minterStep) {
        this.address = address;
        this.date = date;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.minterStep = minterStep;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getMinterStep() {
        return minterStep;
    }

    public void setMinterStep(String minterStep) {
        this.minterStep = minterStep;
    }

}
