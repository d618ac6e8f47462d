/*
 * Drives the pairing screen under Robolectric from a login hand-off to whatever screen follows it.
 * A simulated BLE watch answers through a WatchProtocol, and the shadow Bluetooth adapter and main
 * looper are advanced by hand. pairWith is the shared path: advertise, pick the first listed row,
 * wait for the connection, then return the intent the finishing screen started. Whether that
 * intent leads to the profile wizard or the main screen depends on the stored user row for uid
 * "100900". The last test goes through the model picker instead and checks that a watch of another
 * model is never listed.
 */
package com.zallelin.jclife.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.DeviceTypeActivity;
import com.zallelin.jclife.activity.HealyUserInfoSettingActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.EcgHistoryFragment;
import com.zallelin.jclife.model.Device1755;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Pairing after the login's hand-over: scan, pick the watch, connect, then the next screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PairingTest {
    private Watch watch;

    /**
     * Closes every screen that Screens opened, so no activity or its scan carries over into the
     * next test.
     */
    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Android only delivers BLE scan results with location permission granted and a location
        // provider on, so both are set before any pairing screen starts scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        watch = Watch.start(new WatchProtocol(7)::answer);
        // This uid must match the user id inserted in the second test, or the lookup after pairing
        // would find no row.
        SharedPreferenceUtils.setSpString("uid", "100900");
    }

    /**
     * Runs every main-looper task that falls due within d of simulated time. With Duration.ZERO it
     * runs only the tasks due now.
     */
    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static BindDeviceActivity fromLogin() {
        // The KEY_From_Login extra marks the after-login path. That path decides between the
        // profile wizard and the main screen once pairing ends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindDeviceActivity.class).putExtra("KEY_From_Login", true);
        return Screens.open(BindDeviceActivity.class, intent);
    }

    private static View dialogView(BindDeviceActivity a, String tag, int id) {
        // Runs pending tasks first, so a dialog fragment shown by a just-posted task is attached
        // before the lookup.
        idle(Duration.ZERO);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the fragment is not shown or its dialog is not created yet. The third
        // test relies on this to prove that no device list appeared.
        return f == null || f.getDialog() == null ? null : f.getDialog().findViewById(id);
    }

    private static boolean scanning(BindDeviceActivity a) {
        // Counts as scanning while any LE scan callback is still registered on the shadow adapter.
        // Stopping the scan removes the callback.
        return !shadowOf(((BluetoothManager) a.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).getLeScanCallbacks().isEmpty();
    }

    /** The scan lists the watch; picking it connects, and the screen moves on once it is ready. */
    private Intent pairWith(BindDeviceActivity a) {
        watch.advertise();
        ListView list = (ListView) dialogView(a, "device", R.id.listView_device);
        // Builds the first row through the adapter itself, so the name check reads exactly what
        // the list would draw.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Watch.NAME, ((TextView) row.findViewById(R.id.tv_scan_device_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Two simulated seconds give the connection and the watch's replies time to finish before
        // the checks below.
        idle(Duration.ofSeconds(2));
        assertTrue(BleManager.getInstance().isConnected());
        assertEquals(Watch.ADDRESS, SharedPreferenceUtils.getSpString("ADDRESS"));
        assertTrue(a.isFinishing());
        // getNextStartedActivity consumes the intent, so each test can read it only once.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstPairingFromLoginOpensTheProfileWizard() {
        Intent next = pairWith(fromLogin());
        assertEquals(HealyUserInfoSettingActivity.class.getName(), next.getComponent().getClassName());
        // The flag defaults to true when it is absent, so reading false proves that pairing wrote
        // it.
        assertFalse(SharedPreferenceUtils.getBoolean("KEY_Is_First", true));
    }

    /**
     * The stand-in passes the 1790 model's filter and its row keeps that model: after the app's next
     * start (a new database session) the main screen has the 1790's health tab and firmware.
     */
    @Test
    public void pairingWithAFinishedProfileOpensTheMainScreenOfThe1790Model() throws Exception {
        // Started so that the main screen's network requests, such as its firmware lookup, get
        // answers.
        StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        UserInfo user = new UserInfo();
        user.setUserId("100900");
        user.setIconPath("/icon");
        // A stored row for the same uid, with an icon path set, is what makes the same pairing end
        // on the main screen instead of the profile wizard of the first test.
        UserInfoDaoManager.insertUser(user);
        Intent next = pairWith(fromLogin());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        DbManager.init(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.open(MainActivity.class, next);
        // A one-element array lets the lambda keep the first key_url it sees. Later polls can then
        // no longer lose it, since every getNextStartedActivity call consumes an intent.
        String[] offered = new String[1];
        Screens.await(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            if (offered[0] == null && started != null) offered[0] = started.getStringExtra("key_url");
            return offered[0] != null;
        });
        // The URL is passed as the failure message, so a mismatch shows the offered address.
        assertTrue(offered[0], offered[0].endsWith("/1929/1929_124.zip"));
        main.findViewById(R.id.RadioButton_health).performClick();
        Screens.settle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EcgHistoryFragment && f.isVisible()));
    }

    @Test
    public void anotherModelsWatchIsNotOfferedAndRefreshScansAgain() {
        DeviceTypeActivity types = Screens.open(DeviceTypeActivity.class, null);
        RecyclerView list = types.findViewById(R.id.RecyclerView_deviceType);
        list.measure(0, 0);
        // RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(types).getNextStartedActivity();
        // Position 1 of the model list is the one whose extra is a Device1755.
        assertTrue(intent.getSerializableExtra(DeviceTypeActivity.deviceType) instanceof Device1755);

        BindDeviceActivity a = Screens.open(BindDeviceActivity.class, intent);
        watch.advertise();
        // The advertising watch does not pass this model's filter, so no device dialog is shown at
        // all.
        assertNull(dialogView(a, "device", R.id.listView_device));
        // After ten simulated seconds the scan has ended without a match, which brings up the
        // "deviceNotFind" dialog used below.
        idle(Duration.ofSeconds(10));
        assertFalse(scanning(a));
        // The refresh button in that dialog registers a new scan callback at once.
        dialogView(a, "deviceNotFind", R.id.bt_device_refresh).performClick();
        idle(Duration.ZERO);
        assertTrue(scanning(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_bind_tips).getVisibility());
    }
}
