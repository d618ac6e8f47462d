/*
 * Flat record of one measurement, with every value a plain int, so a value that was never given
 * reads 0 rather than null. The full constructor fills all eleven fields in the order they are
 * declared.
 */
package com.zallelin.jclife.model;

/**
 * One HRV / ECG measurement of a watch (address), stamped "yy.MM.dd HH:mm:ss"; fileName is the
 * time the ECG file of a phone measurement was saved.
 */
public class HealthData {

    private String address;
    /**
     * Because the text is "yy.MM.dd HH:mm:ss", two stamps compare in time order as strings, but
     * only within one century.
     */
    private String time;
    /**
     * A long time value rather than a name string; it stays 0 unless set, as for a measurement
     * with no saved ECG file.
     */
    private long fileName;
    private int hrv;
    private int pressure;
    /**
     * highBloodPressure and lowBloodPressure together form one reading, and nothing here checks
     * that high is above low.
     */
    private int highBloodPressure;
    private int lowBloodPressure;
    private int heartRate;
    private int bloodValue;
    private int moodValue;
    private int breathValue;

    public HealthData() {
    }

    /**
     * Arguments follow field order exactly. Ten of the eleven are ints, so swapping two of them
     * still compiles; callers must keep the order.
     */
    public HealthData(String address, String time, long fileName, int hrv, int pressure, int highBloodPressure, int lowBloodPressure, int heartRate, int bloodValue, int moodValue, int breathValue) {
        this.address = address;
        this.time = time;
        this.fileName = fileName;
        this.hrv = hrv;
        this.pressure = pressure;
        this.highBloodPressure = highBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
        this.heartRate = heartRate;
        this.bloodValue = bloodValue;
        this.moodValue = moodValue;
        this.breathValue = breathValue;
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

    public long getFileName() {
        return fileName;
    }

    public void setFileName(long fileName) {
        this.fileName = fileName;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBloodValue() {
        return bloodValue;
    }

    public void setBloodValue(int bloodValue) {
        this.bloodValue = bloodValue;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public int getBreathValue() {
        return breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }

}
