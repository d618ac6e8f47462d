/*
 * Sets up the app-wide singletons when the process starts, then tracks the most recently resumed
 * activity through lifecycle callbacks. It finds the paired watch's model from the stored address
 * and the bind database, and it checks and opens notification-listener access. getZallelinDevice
 * needs the preferences and the database that onCreate initialises.
 */
package com.zallelin.jclife.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.zallelin.jclife.adapter.BindDeviceInfoAdapter;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.Device1755;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

/**
 * The application: starts preferences, the database, translations and the BLE manager, tracks
 * the activity in front, and tells which watch model is paired.
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so instance() returns null before the application has been created.
     */
    private static MyApplication instance;
    /** Set at start: when no resource package is stored, the end of a sync fetches it once. */
    public static boolean needFileUpdate = true;
    /**
     * Written by the lifecycle callbacks below and read through getShowActivity.
     */
    private Activity showActivity;

    public static MyApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Preferences and the database are set up before BleManager, because BleManager's
        // reconnect reads the stored ADDRESS through SharedPreferenceUtils.
        SharedPreferenceUtils.init(this);
        DbManager.init(this);
        TranslationUtils.init(this);
        BleManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Updated on every resume. Pausing or stopping does not clear it, so it can still
                // point to an activity that has gone to the background.
                showActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the tracked one, so destroying an
                // activity in the background leaves the front one in place.
                if (showActivity == activity) {
                    showActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The activity last brought to the front and not yet destroyed. */
    public Activity getShowActivity() {
        return showActivity;
    }

    /**
     * The model of the watch bound under "ADDRESS", as the device list's setDeviceType tells it
     * (by its name, else the model kept in its row); Device1755 when nothing tells.
     */
    public static ZallelinDevice getZallelinDevice() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        // An empty or missing address skips the database lookup and falls through to the
        // Device1755 default.
        BindDeviceInfo info = TextUtils.isEmpty(address) ? null : BindDeviceInfoDaoManager.queryData(address);
        if (info == null) {
            return new Device1755();
        }
        // Lets setDeviceType fill in the row's model before it is read on the next line.
        BindDeviceInfoAdapter.setDeviceType(info);
        return info.getZallelinDevice() != null ? info.getZallelinDevice() : new Device1755();
    }

    /** Whether the user has given this app notification access. */
    public boolean isEnabled() {
        // True only when this package's name is among the packages that the system lists as
        // enabled notification listeners.
        return NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
    }

    public void openNotificationAccess() {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context and not from an activity.
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
