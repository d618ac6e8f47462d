package com.zallelin.jclife.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The device page as the settings tab opens it, with the watch stand-in bound, paired and
 * connected; screens are opened from the page's rows as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class WatchScreens {
    protected final WatchProtocol protocol = new WatchProtocol(7);
    protected Watch watch;
    protected DeviceSettingActivity hub;
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void connectAndOpenTheDevicePage() {
        watch = Watch.start(protocol::answer);
        BindDeviceInfo info = new BindDeviceInfo();
        info.setMacAddress(Watch.ADDRESS);
        info.setDeviceName(Watch.NAME);
        BindDeviceInfoDaoManager.insertData(info);
        SharedPreferenceUtils.setSpString("ADDRESS", Watch.ADDRESS);
        BleManager.getInstance().connectDevice(Watch.ADDRESS);
        settle();
        hub = start(DeviceSettingActivity.class, new Intent());
    }

    @After
    public void closeScreens() {
        // Runs the re-enabling that Butter Knife's click debouncing posted, for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : open) c.pause().stop().destroy();
    }

    /** Lets the background subscription start, then runs the watch's answers and the screens' work. */
    protected static void settle() {
        for (int i = 0; i < 6; i++) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        settle();
        return controller.get();
    }

    /** Taps the page's row and starts the screen it asks for. */
    protected <T extends Activity> T openFromHub(int row, Class<T> type) {
        click(hub.findViewById(row));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T reopen(T screen, int row) {
        for (ActivityController<?> c : open) {
            if (c.get() == screen) c.pause().stop().destroy();
        }
        open.removeIf(c -> c.get() == screen);
        settle();
        return openFromHub(row, (Class<T>) screen.getClass());
    }

    /** A tap, then the main looper's turn: dialog buttons and the click debouncing post to it. */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (AlertDialog) dialog;
    }
}
