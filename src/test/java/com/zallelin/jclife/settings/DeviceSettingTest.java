/*
 * Works the device settings page against a simulated watch. The fields hub and watch and the
 * helpers click and latestDialog come from WatchScreens. Every test starts with hub already open
 * on a paired watch, since the first test reads it without any setup of its own. Dialogs are
 * reached through latestDialog, alarm edits run through AlarmSetActivity with the result handed
 * back by hand, and watch traffic is checked through the frames each Watch has received. The last
 * test adds a second Watch and switches between the two through the bound-device list.
 */
package com.zallelin.jclife.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.AlarmSetActivity;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.activity.DeviceTypeActivity;
import com.zallelin.jclife.activity.FileUpdateActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The device page itself: what it shows of the watch, the firmware offer, the alarm list,
 * unbinding, adding and switching watches.
 */
public class DeviceSettingTest extends WatchScreens {

    private String text(int id) {
        // Reads the text of a view on hub.
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePairedWatchNameBatteryAndVersion() {
        assertEquals(Watch.NAME, text(R.id.tv_deviceName));
        // Only the end of the status text is compared, 76% being the battery level the watch
        // reports.
        assertTrue(text(R.id.tv_deviceStatus).endsWith("76%"));
        assertEquals("1.0.3", text(R.id.bt_version));
        assertEquals("SN1790000042", text(R.id.bt_serNumValue));
        assertEquals(Watch.ADDRESS, text(R.id.bt_deviceMacValue));
    }

    @Test
    public void newerFirmwareOnTheServerIsShownOnTheVersionRowAndOfferedOnATap() throws Exception {
        // The page looks for firmware when it opens, so it is closed and opened again once the
        // server is running.
        StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        Screens.close(hub);
        hub = Screens.open(DeviceSettingActivity.class, null);
        TextView found = hub.findViewById(R.id.tv_newVersionFound);
        // The version row only becomes visible after the server's answer arrives.
        assertTrue(Screens.await(() -> found.getVisibility() == View.VISIBLE));
        assertEquals("New version 1.2.4", found.getText().toString());
        click(hub.findViewById(R.id.bt_settings_ota));
        Intent offer = shadowOf(hub).getNextStartedActivity();
        assertEquals(FileUpdateActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("1.2.4", offer.getStringExtra(FileUpdateActivity.key_version));
        // The page passes the version and the battery level on to the update screen in its extras.
        assertEquals(76, offer.getIntExtra(FileUpdateActivity.key_battery, 0));
    }

    /** The list as the page shows it after reading the watch's alarms (0x57). */
    private AlertDialog alarmList() {
        // The page reads the watch's alarms before building the list, so settling is needed before
        // latestDialog returns that list.
        click(hub.findViewById(R.id.bt_to_clock));
        Screens.settle();
        return latestDialog();
    }

    /**
     * Sets the time in the alarm screen the page started, unticks Monday in the days dialog and
     * leaves it by the given button, saves, and hands the result back.
     */
    private void saveAlarm(int hour, int minute, int daysButton) {
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        // Robolectric does not start the requested activity by itself, so the alarm screen is
        // opened with the page's own intent.
        Activity screen = Screens.open(AlarmSetActivity.class, intent);
        TimePicker picker = screen.findViewById(R.id.TimePicker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        click(screen.findViewById(R.id.bt_week));
        // Item 0 of the days dialog is Monday, and this click unticks it.
        latestDialog().getListView().performItemClick(null, 0, 0);
        // The button decides whether the untick holds. Leaving with BUTTON_NEGATIVE keeps Monday,
        // which gives "07:30  Monday Tuesday". Leaving with BUTTON_POSITIVE drops it, which gives
        // "08:15  Tuesday".
        click(latestDialog().getButton(daysButton));
        click(screen.findViewById(R.id.bt_clock_confim));
        // Confirming brings up a further dialog, and its negative button is what lets the screen
        // finish.
        click(latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(screen.isFinishing());
        // Hands RESULT_OK back to the page, which then sends the alarm and shows the list again.
        shadowOf(hub).receiveResult(intent, Activity.RESULT_OK, null);
        Screens.settle();
    }

    @Test
    public void alarmsAreAddedChangedAndDeleted() {
        // The positive button of the alarm list starts a new alarm.
        click(alarmList().getButton(DialogInterface.BUTTON_POSITIVE));
        saveAlarm(7, 30, DialogInterface.BUTTON_NEGATIVE);
        ListAdapter items = latestDialog().getListView().getAdapter();
        assertEquals(1, items.getCount());
        assertTrue(items.getItem(0).toString().startsWith("07:30  Monday Tuesday"));

        latestDialog().getListView().performItemClick(null, 0, 0);
        // The first click opens the options for row 0; the second takes the first option, which
        // leads back to the alarm screen.
        latestDialog().getListView().performItemClick(null, 0, 0);
        saveAlarm(8, 15, DialogInterface.BUTTON_POSITIVE);
        assertTrue(latestDialog().getListView().getAdapter().getItem(0).toString().startsWith("08:15  Tuesday"));
        // Changing the alarm replaces it, so the count stays 1.
        assertEquals(1, latestDialog().getListView().getAdapter().getCount());

        latestDialog().getListView().performItemClick(null, 0, 0);
        // Option 1 deletes; the watch must then have received the delete-all-alarms frame.
        latestDialog().getListView().performItemClick(null, 1, 1);
        Screens.settle();
        assertTrue(watch.received().stream().anyMatch(f -> Arrays.equals(f, SingleDealData.deleteAllClock())));
        assertEquals(0, latestDialog().getListView().getAdapter().getCount());
        // Reading the alarms again from the watch also finds none.
        assertEquals(0, alarmList().getListView().getAdapter().getCount());
    }

    @Test
    public void unbindingTheLastWatchReturnsToPairing() {
        click(hub.findViewById(R.id.bt_unpair));
        RecyclerView list = hub.findViewById(R.id.rv_bindDevice);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the only bound watch; its unbind button asks for confirmation.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_unbind_device));
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.settle();
        assertEquals(0, BindDeviceInfoDaoManager.queryAllData().size());
        assertFalse(BleManager.getInstance().isConnected());
        // With no watch left, the page starts the pairing screen and finishes itself.
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    /**
     * A further watch added from the page through the model screen: the app moves to it, and back
     * to the first watch when its row is tapped, each time with no tap on sync; each row keeps its
     * own version while the main screen waits behind.
     */
    @Test
    public void aFurtherWatchIsAddedAndTheAppReconnectsToTheWatchChosen() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pairing a further watch scans as well, so the same location access is granted as on the
        // pairing screen.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The main screen is opened first, so it sits behind the device page for the whole test.
        Screens.open(MainActivity.class, null);
        WatchProtocol secondProtocol = new WatchProtocol(8);
        secondProtocol.version = "2.0.3";
        // A second watch with its own name, address and version, answering through its own
        // protocol.
        Watch second = Watch.start("Watch 1755", "D4:36:39:17:55:02", secondProtocol::answer);
        click(hub.findViewById(R.id.bt_add_watch));
        DeviceTypeActivity types = (DeviceTypeActivity) Screens.next(hub);
        RecyclerView models = types.findViewById(R.id.RecyclerView_deviceType);
        models.measure(0, 0);
        models.layout(0, 0, 1080, 1920);
        // Position 1 is the model that the second watch's advertising matches, so it is listed.
        models.findViewHolderForAdapterPosition(1).itemView.performClick();
        BindDeviceActivity pairing = (BindDeviceActivity) Screens.next(types);
        second.advertise();
        Screens.settle();
        // The device dialog must exist here, since the second watch is offered; no null check is
        // needed.
        ListView found = ((DialogFragment) pairing.getSupportFragmentManager().findFragmentByTag("device")).getDialog().findViewById(R.id.listView_device);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // The first frame reaching the second watch shows that the app connected to it after the
        // pick.
        assertTrue(Screens.await(() -> !second.received().isEmpty()));
        assertTrue(types.isFinishing());

        // Counting the first watch's frames beforehand lets the wait below detect new traffic to
        // it.
        int before = watch.received().size();
        click(hub.findViewById(R.id.bt_unpair));
        RecyclerView list = hub.findViewById(R.id.rv_bindDevice);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the first watch; tapping it is enough to reconnect, with no sync tap.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(Screens.await(() -> watch.received().size() > before));
        // The stored address follows the chosen watch.
        assertEquals(Watch.ADDRESS, SharedPreferenceUtils.getSpString("ADDRESS"));
        Screens.settle();
        assertEquals("1.0.3", BindDeviceInfoDaoManager.queryData(Watch.ADDRESS).getDeviceVersion());
        // Each bound row keeps the version read from its own watch.
        assertEquals("2.0.3", BindDeviceInfoDaoManager.queryData("D4:36:39:17:55:02").getDeviceVersion());
    }
}
