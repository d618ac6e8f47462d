/*
 * Immutable: the message is final and set once by the constructor, so one event can go to several
 * receivers unchanged.
 */
package com.zallelin.jclife.model;

/**
 * EventBus event carrying one action string, e.g. "updata_Healy" or "updata_time".
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
