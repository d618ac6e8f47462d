/*
 * Display row filled by setters. content is a float, so it can hold a fractional value such as
 * 7.5, while limit is text ready to show.
 */
package com.zallelin.jclife.model;

/**
 * One row of the sleep detail list: a title, its value and the normal range shown under it.
 */
public class SleepDetail {
    private String title;
    private float content;
    private String limit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getContent() {
        return content;
    }

    public void setContent(float content) {
        this.content = content;
    }

    public String getLimit() {
        return limit;
    }

    /**
     * Stored as given; the class never compares content against it.
     */
    public void setLimit(String limit) {
        this.limit = limit;
    }
}
