/*
 * Mutable record with a no-argument constructor plus setters, and a full constructor for the eight
 * stored fields. Every value is text, so step, distance, cal, goal and exerciseTime must be parsed
 * before any arithmetic.
 */
package com.zallelin.jclife.model;

/**
 * One day's activity totals of a watch (address), all as the watch gave them, as text.
 */
public class StepData {

    private String address;
    /**
     * date and time are separate strings, and no format is enforced on either here.
     */
    private String date;
    private String time;
    private String step;
    private String distance;
    private String cal;
    /**
     * The goal is stored next to the day's totals, so each day keeps its own goal value.
     */
    private String goal;
    private String exerciseTime;
    /** Label the history lists show after the value; not stored. */
    private String showLabel;

    public StepData() {
    }

    /**
     * Arguments follow field order. showLabel stays null because it is not one of the stored
     * values.
     */
    public StepData(String address, String date, String time, String step, String distance, String cal, String goal, String exerciseTime) {
        this.address = address;
        this.date = date;
        this.time = time;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.goal = goal;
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

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public String getShowLabel() {
        return showLabel;
    }

    /**
     * Changes only the in-memory label; no stored field depends on it.
     */
    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

}
