/*
 * Runs MainActivity under Robolectric with a simulated watch, answering through WatchProtocol, and
 * a local server, starting from a logged-in user with a bound watch. Most tests first wait in
 * synced() until the sync has sent its live-data frame. They then feed in watch frames,
 * broadcasts, a notification or a location fix, and check four things: the frames the watch
 * received, the stored records, the server's uploads and alerts, and what screens and dialogs
 * show. The CityGeocoder shadow answers address lookups. MyApplication.needFileUpdate is static,
 * so it is set in setUp and restored in tearDown.
 */
package com.zallelin.jclife.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.fragment.EcgHistoryFragment;
import com.zallelin.jclife.fragment.ExerciseFragment;
import com.zallelin.jclife.fragment.HomePageFragment;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.NotificationListener;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.CircleProgress;
import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The hub after pairing: a logged-in user with a bound watch, as BindDeviceActivity leaves them, and
 * MainActivity started from there (it connects, syncs, and runs the background jobs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.CityGeocoder.class)
public class MainActivityTest {

    /** The phone's geocoder names the city of a fix (Robolectric's knows no places). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks isPresent goes on to ask for
            // addresses.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Any coordinates give this one address and locality. The weather test then expects
            // "Shenzhen" in the frame sent for its fix.
            Address address = new Address(Locale.SIMPLIFIED_CHINESE);
            address.setLocality("深圳市");
            return Collections.singletonList(address);
        }
    }

    /**
     * received(command) gives a frame the app sent with that command, or null until one arrives;
     * synced() and several tests poll it.
     */
    private final WatchProtocol protocol = new WatchProtocol(7);
    private Watch watch;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // The watch hands each frame from the app to protocol.answer, so fields set on protocol
        // change what the watch replies.
        watch = Watch.start(protocol::answer);
        // The firmware is the catalog's latest and the resource pack is not asked for again: the
        // sync ends by switching live activity data on (FileUpdate and ResUpdate are their own jobs).
        protocol.version = "1.2.4";
        // The flag is static on MyApplication and outlives a test, which is why tearDown sets it
        // back to true.
        MyApplication.needFileUpdate = false;
        // Location, SMS and phone-state permissions are granted before start; the weather, SOS,
        // call and SMS tests depend on them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE);
        // Every media source reports a 3000 ms duration with no preparation delay, so sounds such
        // as the find-phone ring can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The user's uid is "u1", the value the upload key and the SOS alert are checked against.
        Screens.userWithBoundWatch("u1", Watch.ADDRESS, Watch.NAME);
        SharedPreferenceUtils.setSpString("PHONE", "13800000000");
    }

    @After
    public void tearDown() {
        MyApplication.needFileUpdate = true;
        Screens.closeAll();
    }

    /** Started and through the whole sync: it ends with live activity data switched on (09 01). */
    private MainActivity synced() {
        MainActivity activity = Screens.open(MainActivity.class, null);
        // Waits until the app has sent a 0x09 frame, which the sync sends at its end.
        Screens.await(() -> protocol.received(0x09) != null);
        return activity;
    }

    private static Fragment visible(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Asserts that at most one fragment is visible at a time; the result is null when none
            // is.
            if (f.isVisible()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private List<String> notifications() {
        List<String> sent = new ArrayList<>();
        // Reads every frame the watch has received in this test, so the list only grows, which the
        // size checks rely on. Each entry is "type title:info": f[1] is the type, and f[63] and
        // f[2] are the byte lengths of title and info, trimmed of padding. A call gives "0
        // :13912345678", with an empty title.
        for (byte[] f : watch.received()) {
            // The 1790 model's layout: the info at [3], its title at [64].
            if (f[0] == 0x4D) sent.add(f[1] + " " + new String(f, 64, f[63], StandardCharsets.UTF_8).trim()
                    + ":" + new String(f, 3, f[2], StandardCharsets.UTF_8).trim());
        }
        return sent;
    }

    /** The device page as the settings tab opens it, and the list of the dialog its row opens. */
    private static ListView devicePageDialog(MainActivity activity, int row) {
        // Goes through the settings tab to the device page, taken as the next started screen, and
        // clicks the requested row there.
        activity.findViewById(R.id.RadioButton_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_Device_Setting).performClick();
        Screens.next(activity).findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last list shown: the GPS data offer of a 1755 watch may come after it.
        ListView list = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last AlertDialog that has a list, so a list dialog shown later wins over
            // earlier ones.
            if (d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) list = ((AlertDialog) d).getListView();
        }
        // Measure and layout give the ListView its rows before items are checked or clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void simulateFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix is stamped with the current time and delivered to listeners through the shadow
        // LocationManager.
        fix.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void opensOnTheHomeTabAndEachTabShowsItsPage() {
        MainActivity activity = Screens.open(MainActivity.class, null);
        // The home tab is checked on start, before any click.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.RadioButton_homePage)).isChecked());
        assertTrue(visible(activity) instanceof HomePageFragment);
        // Tabs are visited in this order and end on home, so the tab before the first is home. At
        // i 0, health is marked and home is not; at i 3, home is marked and settings is not.
        int[] tabs = {R.id.RadioButton_health, R.id.RadioButton_exercise, R.id.RadioButton_setting, R.id.RadioButton_homePage};
        Class<?>[] pages = {EcgHistoryFragment.class, ExerciseFragment.class, SettingFragment.class, HomePageFragment.class};
        // The bar marks the tab of the page shown, and no longer the one before it.
        int marked = activity.getResources().getColor(R.color.control_on);
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], visible(activity).getClass());
            assertEquals(marked, ((TextView) activity.findViewById(tabs[i])).getCurrentTextColor());
            assertNotEquals(marked, ((TextView) activity.findViewById(i == 0 ? R.id.RadioButton_homePage : tabs[i - 1])).getCurrentTextColor());
        }
    }

    @Test
    public void aSyncStoresTheWatchsHistoryAndTheDashboardShowsTodaysStepsSleepAndHeartRate() throws Exception {
        MainActivity activity = synced();
        TextView sleep = activity.findViewById(R.id.tv_home_sleepTime);
        // History keeps arriving after synced() returns, so the sleep tile is awaited until it no
        // longer shows the zero-sleep text.
        Screens.await(() -> !DateUtil.getPointSleepTime(activity, 0).equals(sleep.getText().toString()));
        String today = DateUtil.getDefaultFormatTime(new Date());
        StepData stored = null;
        for (StepData day : StepDataDaoManager.queryAllData()) {
            if (day.getDate().equals(today)) stored = day;
        }
        // The sync stores four days of steps, and the last stored sleep record starts with today's
        // date.
        assertEquals(4, StepDataDaoManager.queryAllData().size());
        assertTrue(SleepDataDaoManager.getLastInsertDataTime().startsWith(today));
        // The ring's step count equals today's stored record.
        assertEquals(Integer.parseInt(stored.getStep()), ((CircleProgress) activity.findViewById(R.id.CircleProgress_homepage)).getLastStep());
        assertNotEquals(DateUtil.getPointSleepTime(activity, 0), sleep.getText().toString());
        // The heart tile: the live value, or the last stored one while the watch measures none.
        assertTrue(HeartDataDaoManager.getLastHeartData().getHeart() > 0);
        TextView heart = (TextView) ((android.view.ViewGroup) ((android.support.v7.widget.RecyclerView)
                activity.findViewById(R.id.RecyclerView_home)).getChildAt(2)).getChildAt(0);
        assertTrue(heart.getText().toString().matches("(?s)\\d+\\s+bpm"));
        // The exercise tile: the minutes the watch's live frame counts, as its day total does.
        TextView exercise = (TextView) ((android.view.ViewGroup) ((android.support.v7.widget.RecyclerView)
                activity.findViewById(R.id.RecyclerView_home)).getChildAt(4)).getChildAt(0);
        assertEquals(stored.getExerciseTime() + " \nExercise minutes", exercise.getText().toString());
        // The synced days reach the server too, one record a day under the user and the watch.
        String key = "u1/" + Watch.ADDRESS + "/totalSportData/20" + today;
        Screens.await(() -> server.uploads.containsKey(key));
        // The first element of the uploaded array is the step count as a JSON string, hence the
        // quotes.
        assertEquals("\"" + stored.getStep() + "\"", ((com.google.gson.JsonArray) server.uploads.get(key)).get(0).toString());
    }

    @Test
    public void callsAndSmsReachTheWatchOnlyWhileTheirNotifySettingIsOn() throws Exception {
        MainActivity activity = synced();
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The call state is set to ringing with the caller's number before the broadcast, so the
        // receiver finds a ringing call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13912345678");
        Intent call = new Intent("android.intent.action.PHONE_STATE").putExtra("incoming_number", "13912345678");
        // An SMS-DELIVER PDU from 13800138000 saying "Hi".
        byte[] pdu = {0x00, 0x04, 0x0B, (byte) 0x81, 0x31, 0x08, 0x10, (byte) 0x83, 0x00, (byte) 0xF0, 0x00, 0x00,
                0x62, 0x11, 0x41, (byte) 0x90, 0x00, 0x00, 0x00, 0x02, (byte) 0xC8, 0x34};
        // The SMS broadcast carries the PDU and its "3gpp" format under "pdus" and "format", the
        // extras an SMS_RECEIVED intent uses.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
        activity.sendBroadcast(call);
        activity.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        // Call frames have type 0 and no title; SMS frames have type 1 and the sender as title.
        assertEquals(List.of("0 :13912345678", "1 13800138000:Hi"), notifications());

        // Notify settings 0 and 1 match the call and SMS frame types; each is switched off and
        // saved.
        for (long id : new long[]{0, 1}) {
            NotifyData setting = NotifyDataDaoManager.getNotifyData(id);
            setting.setEnable(false);
            NotifyDataDaoManager.updateNotifyData(setting);
        }
        activity.sendBroadcast(call);
        activity.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        // The list still holds only the two earlier frames, so neither broadcast sent a frame once
        // its setting was off.
        assertEquals(2, notifications().size());
    }

    @Test
    public void aMessengersNotificationReachesTheWatchWhileItsSwitchOnTheDevicePageIsOn() throws Exception {
        // The user allows calls on the first start, which then asks for notification access; OK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG);
        MainActivity activity = synced();
        AlertDialog access = null;
        // The notification access prompt is picked out by its message text from all dialogs shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().equals(activity.getString(R.string.enable_notifcation_tips))) {
                access = (AlertDialog) d;
            }
        }
        // After OK, the test calls the listener directly with a built notification rather than
        // going through the system.
        access.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Notification hi = new Notification.Builder(activity, "chats").setContentTitle("Anna").setContentText("Hi").build();
        StatusBarNotification posted = new StatusBarNotification("com.facebook.orca", "com.facebook.orca", 1, null,
                Process.myUid(), 0, hi, Process.myUserHandle(), null, System.currentTimeMillis());
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        listener.onNotificationPosted(posted);
        // The notification reaches the watch as a type 3 frame, with title and text joined as
        // notifications() reads them.
        assertEquals(List.of("3 Anna:Hi"), notifications());

        ListView switches = devicePageDialog(activity, R.id.bt_to_notify);
        // Row 3 of the notify switches is on, matching the type 3 frame. Clicking it turns it off,
        // after which a second post adds no frame.
        assertTrue(switches.isItemChecked(3));
        switches.performItemClick(null, 3, 3);
        listener.onNotificationPosted(posted);
        assertEquals(1, notifications().size());
    }

    @Test
    public void aGoalChosenOnTheDevicePageMovesTheHomeRing() throws Exception {
        MainActivity activity = synced();
        // The watch counts 1000 steps today (0x09 live data).
        byte[] live = new byte[24];
        // Bytes 1 and 2 hold the count low byte first: 0x03E8 is 1000.
        live[0] = 0x09;
        live[1] = (byte) 0xE8;
        live[2] = 0x03;
        watch.send(live);
        shadowOf(Looper.getMainLooper()).idle();
        CircleProgress ring = activity.findViewById(R.id.CircleProgress_homepage);
        // progressString is private, so reflection reads the percent text the ring draws.
        java.lang.reflect.Field percent = CircleProgress.class.getDeclaredField("progressString");
        percent.setAccessible(true);
        // 1000 steps at 10% means a goal of 10000; after row 1 is chosen, the same 1000 steps read
        // 50%, a goal of 2000.
        assertEquals("10%", percent.get(ring));
        devicePageDialog(activity, R.id.bt_toGoalSetting).performItemClick(null, 1, 1);
        Screens.settle();
        assertEquals("50%", percent.get(ring));
    }

    @Test
    public void theFindPhoneFrameRingsAndShowsTheDialog() throws Exception {
        MainActivity activity = synced();
        // protocol.findPhone() builds the frame the watch sends. After idling, a dialog with the
        // Find_Phone text is showing and the vibrator is running.
        watch.send(protocol.findPhone());
        shadowOf(Looper.getMainLooper()).idle();
        // Found among the dialogs shown: another (the GPS data offer of a 1755 watch) may come after it.
        String findPhone = activity.getString(R.string.Find_Phone);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(android.R.id.message) instanceof TextView
                && findPhone.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())));
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void anSosFrameSendsTheLocationToTheServer() throws Exception {
        synced();
        // Alerts from earlier are counted, so the check sees only the alert this frame causes.
        int before = server.sosAlerts.size();
        watch.send(protocol.sos());
        shadowOf(Looper.getMainLooper()).idle();
        // The fix comes after the SOS frame. The alert is then awaited, and it carries the uid and
        // the coordinates as strings.
        simulateFix(22.54, 114.06);
        Screens.await(() -> server.sosAlerts.size() > before);
        Map<String, Object> alert = server.sosAlerts.get(before);
        assertEquals("u1", alert.get("uid"));
        assertEquals("22.54", alert.get("lat"));
        assertEquals("114.06", alert.get("lon"));
    }

    @Test
    public void theWeatherForTheLocationReachesTheWatch() throws Exception {
        synced();
        // The sync's end asked for a fix; its weather goes to the watch.
        simulateFix(22.54, 114.06);
        // The frame is awaited because it follows the handling of the fix; the city name sits at
        // bytes 8 to 15.
        Screens.await(() -> protocol.received(0x15) != null);
        byte[] weather = protocol.received(0x15);
        assertEquals(4, weather[1]);
        assertEquals(28, weather[3]);
        assertEquals("Shenzhen", new String(weather, 8, 8, StandardCharsets.UTF_8));
    }

    @Test
    public void factoryResetFromTheSettingsTabWipesTheLocalData() throws Exception {
        MainActivity activity = synced();
        activity.findViewById(R.id.RadioButton_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_settings_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset dialog, whether or not the GPS data prompt (which the sync may open late) came after it.
        View confirm = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.button_confim) != null) confirm = d.findViewById(R.id.button_confim);
        }
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming sends a 0x12 frame to the watch and clears the stored steps and heart data,
        // while the single bound device record stays.
        assertTrue(protocol.received(0x12) != null);
        assertEquals(0, StepDataDaoManager.queryAllData().size());
        assertEquals(null, HeartDataDaoManager.getLastHeartData());
        assertEquals(1, BindDeviceInfoDaoManager.queryAllData().size());
    }
}
