/*
 * Carries the picked value as text, so each receiver parses it according to the action. Both
 * fields stay null until set.
 */
package com.zallelin.jclife.model;

/**
 * RxBus event of the profile screens: an action such as "Action_Update" or "Action_Weight" and
 * the value picked for it.
 */
public class UserInfoActionData {
    private String action;
    private String value;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
