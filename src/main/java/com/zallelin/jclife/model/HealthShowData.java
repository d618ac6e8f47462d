/*
 * Display-only row with no constructor arguments. All four values are set one by one, and maxValue
 * and minValue read 0 until set.
 */
package com.zallelin.jclife.model;

/**
 * One row of the HRV or stress history list: the period's label, what is measured, and the
 * period's lowest and highest value.
 */
public class HealthShowData {
    private String time;
    private String content;
    private int maxValue;
    private int minValue;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Nothing keeps maxValue at or above minValue; each setter stores whatever it gets.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
