package com.zallelin.jclife.utils;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.model.NotifyData;

/**
 * Forwards app notifications to the watch. An app is forwarded when a NotifyData row named with
 * its package is enabled; the row's id is the notification type sent (0 and 1 are calls and SMS).
 */
public class NotificationListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotifyData notifyData = NotifyDataDaoManager.getNotifyDataByUid(sbn.getPackageName());
        if (notifyData == null || !notifyData.isEnable()) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        Notifier notifier = new Notifier();
        notifier.setNotifierType(MyApplication.getZallelinDevice().getNotifierType());
        notifier.setTitle(String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
        notifier.setInfo(String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        notifier.setType(notifyData.getId().intValue());
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier));
    }
}
