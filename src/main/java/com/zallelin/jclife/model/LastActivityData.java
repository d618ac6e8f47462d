/*
 * Mutable holder whose activity values are all kept as text; only date starts with a non-null
 * value.
 */
package com.zallelin.jclife.model;

/**
 * The home page's last shown activity values for one watch (address) and the day they were for.
 * The date starts empty, not null, as the home page compares it with today.
 */
public class LastActivityData {

    private String address;
    /**
     * The field initializer runs before either constructor body, so an instance from the empty
     * constructor can have date.equals(...) called on it without a null check.
     */
    private String date = "";
    private String step;
    private String cal;
    private String distance;
    private String activityTime;
    private String exerciseTime;

    public LastActivityData() {
    }

    /**
     * Overwrites the initial date with the argument, so passing null here brings back a null date;
     * all seven values are stored as given.
     */
    public LastActivityData(String address, String date, String step, String cal, String distance, String activityTime, String exerciseTime) {
        this.address = address;
        this.date = date;
        this.step = step;
        this.cal = cal;
        this.distance = distance;
        this.activityTime = activityTime;
        this.exerciseTime = exerciseTime;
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

    /**
     * Also accepts null, which then undoes the initial value.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

}
