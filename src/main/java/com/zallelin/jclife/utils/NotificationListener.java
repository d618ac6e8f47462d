/*
 * Runs as the system notification listener service and relays notifications posted by selected
 * apps to the watch over BLE. The posting package is looked up in a string-array resource, and its
 * index is both the key of the stored per-app switch and the type code sent. Title and text are
 * copied from the notification extras into a Notifier that carries the connected device's notifier
 * type. SingleDealData encodes it, and BleManager writes it.
 */
package com.zallelin.jclife.utils;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;

import java.util.Arrays;

/**
 * Forwards app notifications to the watch. An app is forwarded when it is in R.array.notify_array
 * and the NotifyData row of its place there is enabled; that id is the notification type sent
 * (0 and 1 are calls and SMS, which MainActivity forwards).
 */
public class NotificationListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // indexOf returns -1 for a package that is not in the array, so that case is dropped by
        // the id < 2 test together with indices 0 and 1.
        int id = Arrays.asList(getResources().getStringArray(R.array.notify_array)).indexOf(sbn.getPackageName());
        // The stored switch is read only after the index check, so getNotifyData is never asked
        // for -1, 0 or 1 here.
        if (id < 2 || !NotifyDataDaoManager.getNotifyData(id).isEnable()) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        Notifier notifier = new Notifier();
        notifier.setNotifierType(MyApplication.getZallelinDevice().getNotifierType());
        // getCharSequence with a default gives "" when the extra is missing or mapped to null, so
        // an empty title or text is sent instead of failing.
        notifier.setTitle(String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
        notifier.setInfo(String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        notifier.setType(id);
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier));
    }
}
