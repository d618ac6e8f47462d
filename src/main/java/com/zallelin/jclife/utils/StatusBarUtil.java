/*
 * Sets the status bar colour of an activity's window.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;

/**
 * Status bar styling.
 */
public class StatusBarUtil {

    public static void SettingbarColor(Activity activity, int color) {
        // Window.setStatusBarColor needs API 21 or later.
        activity.getWindow().setStatusBarColor(color);
    }
}
