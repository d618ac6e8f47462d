/*
 * Mutable toggle for one notification kind. id is a boxed Long, so it can be null, and the
 * no-argument constructor leaves it null.
 */
package com.zallelin.jclife.model;

/**
 * Whether one kind of notification is forwarded to the watch, keyed by the kind's id.
 */
public class NotifyData {

    private Long id;
    private String name;
    private boolean enable;

    public NotifyData() {
    }

    /**
     * Stores the three values as given and accepts a null id or name.
     */
    public NotifyData(Long id, String name, boolean enable) {
        this.id = id;
        this.name = name;
        this.enable = enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
