/*
 * Base class for the setting screen tests. Before each test it starts the watch answering through
 * protocol, binds and connects it, and opens the device page into hub; after each test it closes
 * every screen. Subclasses reach screens through openFromHub and reopen, and read what was sent
 * from protocol.
 */
package com.zallelin.jclife.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device page as the settings tab opens it, with the watch stand-in bound, paired and
 * connected; screens are opened from the page's rows as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class WatchScreens {
    /**
     * There is one protocol per test instance, and its received frames are what the subclasses
     * compare against.
     */
    protected final WatchProtocol protocol = new WatchProtocol(7);
    protected Watch watch;
    protected DeviceSettingActivity hub;

    @Before
    public void connectAndOpenTheDevicePage() {
        // Started first, so the connect call below finds the watch answering.
        watch = Watch.start(protocol::answer);
        Screens.userWithBoundWatch("u1", Watch.ADDRESS, Watch.NAME);
        BleManager.getInstance().connectDevice(Watch.ADDRESS);
        // Settled before the page opens, so the page is opened against a watch that is already
        // connected.
        Screens.settle();
        hub = Screens.open(DeviceSettingActivity.class, null);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Taps the page's row and starts the screen it asks for. */
    protected <T extends Activity> T openFromHub(int row, Class<T> type) {
        click(hub.findViewById(row));
        // type.cast throws ClassCastException if the row started a different screen, so the test
        // fails at the tap.
        return type.cast(Screens.next(hub));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T reopen(T screen, int row) {
        Screens.close(screen);
        // getClass gives Class<? extends T>, hence the unchecked cast. The old screen is closed
        // first, so the new instance loads its state itself.
        return openFromHub(row, (Class<T>) screen.getClass());
    }

    /** A tap, then the main looper's turn: dialog buttons and the click debouncing post to it. */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cast fails if the latest dialog is not an AppCompat AlertDialog; a null from
        // ShadowDialog passes through as null.
        return (AlertDialog) dialog;
    }
}
