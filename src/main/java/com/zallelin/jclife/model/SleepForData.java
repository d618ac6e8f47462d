/*
 * Serves both as a stored segment, built by the ten-argument constructor, and as a chart item
 * whose id and line ends are set afterwards. The two-argument form fills only sleepType and color.
 */
package com.zallelin.jclife.model;

/**
 * One sleep segment: sleepType for count minutes from beginDate beginTime to endDate endTime,
 * in block listId of the night. Keyed by dateString, its start ("yyyy.MM.dd HH:mm:00"-style as the
 * sleep page writes it). The chart's drawing position and color are not stored.
 */
public class SleepForData {

    /**
     * Key of the stored segment; the class itself neither builds nor checks it.
     */
    private String dateString;
    private String address;
    private int listId;
    private int sleepType;
    /**
     * Nothing here derives count from the begin and end fields or checks it against them; 22:30 to
     * 23:15, for example, is 45 minutes.
     */
    private int count;
    private String beginDate;
    private String beginTime;
    private String endDate;
    private String endTime;
    /**
     * An int, not a boolean, and 0 unless set; the code here gives no meaning to any value.
     */
    private int isHidden;
    /** Index the sleep chart gives the segment; not stored. */
    private int id;
    /**
     * Only the two-argument constructor sets color, and it has no setter, so a segment built any
     * other way reads 0.
     */
    private int color;
    /**
     * Line ends in chart coordinates, set one by one by their setters and 0 until then.
     */
    private float startX;
    private float startY;
    private float stopX;
    private float stopY;

    public SleepForData() {
    }

    /** A stage total for the stage bar, which reads the minutes from sleepType, drawn in color. */
    public SleepForData(int sleepType, int color) {
        // In this form count, dateString, address and the begin and end fields all keep their
        // defaults, so such an object is not a stored segment.
        this.sleepType = sleepType;
        this.color = color;
    }

    /**
     * Takes the stored fields in declared order; id, color and the line ends stay 0.
     */
    public SleepForData(String dateString, String address, int listId, int sleepType, int count, String beginDate, String beginTime, String endDate, String endTime, int isHidden) {
        this.dateString = dateString;
        this.address = address;
        this.listId = listId;
        this.sleepType = sleepType;
        this.count = count;
        this.beginDate = beginDate;
        this.beginTime = beginTime;
        this.endDate = endDate;
        this.endTime = endTime;
        this.isHidden = isHidden;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    /**
     * id has a setter but no getter in this class.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getStopX() {
        return stopX;
    }

    public void setStopX(float stopX) {
        this.stopX = stopX;
    }

    public float getStopY() {
        return stopY;
    }

    public void setStopY(float stopY) {
        this.stopY = stopY;
    }

}
