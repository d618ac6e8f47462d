/*
 * Turns each system time broadcast into one EventBus message, so subscribers redraw without
 * registering receivers of their own. The intent's action is not checked, so every broadcast this
 * receiver is registered for posts the same message.
 */
package com.zallelin.jclife.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallelin.jclife.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for TIME_TICK and TIME_CHANGED; tells the screens showing the time of day to redraw
 * with the EventBus message "updata_time".
 */
public class DataChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new MessageEvent("updata_time"));
    }
}
