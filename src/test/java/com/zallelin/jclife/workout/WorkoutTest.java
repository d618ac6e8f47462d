/*
 * Robolectric tests that run workouts end to end against the simulated watch. Before each test,
 * connect starts the watch, stores its address, connects BleManager and settles, so every screen
 * opens with the watch linked. countDown opens the countdown screen and returns the next screen it
 * starts. fix feeds a GPS fix to the location manager five seconds after the previous one. texts
 * and picture walk a view tree, touch sends raw touch events, and storeRun writes a finished run
 * as the data tables hold it. Tests then check the start and stop packets the watch received, the
 * stored records, and what each screen shows.
 */
package com.zallelin.jclife.workout;

import static com.zallelin.jclife.Screens.await;
import static com.zallelin.jclife.Screens.open;
import static com.zallelin.jclife.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.BreathSettingActivity;
import com.zallelin.jclife.activity.BreathStartActivity;
import com.zallelin.jclife.activity.CountDownActivity;
import com.zallelin.jclife.activity.TrackActivity;
import com.zallelin.jclife.activity.TrackGoogleActivity;
import com.zallelin.jclife.activity.DanceActivity;
import com.zallelin.jclife.activity.ExerciseHistoryActivity;
import com.zallelin.jclife.activity.ExerciseHistoryGoogleActivity;
import com.zallelin.jclife.activity.SharePreviewActivity;
import com.zallelin.jclife.activity.ExerciseRecordListActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.WorkOutActivity;
import com.zallelin.jclife.activity.YogaActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.amap.api.maps.AMap;
import com.google.android.gms.maps.model.LatLng;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.amap.api.maps.MapView;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Workouts as the exercise tab starts them, with the watch stand-in connected and the phone's location simulated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WorkoutTest {
    private final WatchProtocol protocol = new WatchProtocol(11);

    @Before
    public void connect() {
        Watch.start(protocol::answer);
        SharedPreferenceUtils.setSpString("ADDRESS", Watch.ADDRESS);
        // The address is stored under ADDRESS before connecting; settle then lets the connection
        // finish before the test opens screens.
        BleManager.getInstance().connectDevice(Watch.ADDRESS);
        settle();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The countdown the exercise tab opens for a mode; returns what it starts when it reaches zero. */
    Intent countDown(int mode) {
        Activity countDown = open(CountDownActivity.class, new Intent().putExtra("key_ExerciseMode", mode));
        // The countdown opens at 3.
        assertEquals("3", ((TextView) countDown.findViewById(R.id.tv_count_down)).getText().toString());
        // Four seconds of main-looper time carry the three-second count past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        assertTrue(countDown.isFinishing());
        // The intent started on reaching zero, for the test to check and open.
        return shadowOf(countDown).getNextStartedActivity();
    }

    static void fix(double latitude, double longitude, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // An accuracy of 5 m, and the given speed in m/s.
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        // Five seconds apart, as the client asks for fixes no closer than its interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Stamped after idling, so each fix's wall-clock and elapsed times fall five seconds after
        // the previous fix's.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        // Delivers the fix to the listeners registered with the location manager; settle then runs
        // whatever they post.
        shadowOf(manager).simulateLocation(fix);
        settle();
    }

    /** Every text shown (visible) under the view, joined by "|". */
    static String texts(View v) {
        // A hidden view and all its children add nothing.
        if (!v.isShown()) return "";
        // A TextView adds its text followed by |, so a row showing 1 and 3'34" adds 1|3'34"|;
        // buttons count too, since they are TextViews.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        // Children are visited in order, depth first, after the parent's own text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Whether a picture page under the view has its picture loaded. */
    static boolean picture(View v) {
        // True for an image view holding a picture whose source width is above zero; it is OR-ed
        // over every child, so one such view anywhere below is enough.
        boolean shown = v instanceof SubsamplingScaleImageView && ((SubsamplingScaleImageView) v).hasImage() && ((SubsamplingScaleImageView) v).getSWidth() > 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shown |= picture(((ViewGroup) v).getChildAt(i));
        }
        return shown;
    }

    static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 100 and y is given; down time and event time are both now, with no meta
        // state.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void aRunCountsDownRecordsTheFixesAndTheSyncedRecordShowsInTheListAndTheTab() {
        // Sets the calendar's first two bar types to modes 0, the run, and 5, yoga.
        SharedPreferenceUtils.setSpInteger("WorkOutTypeBar_0", 0);
        SharedPreferenceUtils.setSpInteger("WorkOutTypeBar_1", 5);
        // Half an hour of yoga from midnight, as the sync stores it.
        PathRecord yoga = new PathRecord();
        // Today's date with a midnight time; 1800 s is thirty minutes.
        yoga.setMDate(DateUtil.getDefaultFormatTime(new java.util.Date()) + " 00:00:00");
        yoga.setExerciseMode(5);
        yoga.setMDuration("1800");
        yoga.setMDistance("0");
        yoga.setAddress(Watch.ADDRESS);
        PathRecordDaoManager.insertPathRecord(Collections.singletonList(yoga));
        // The main screen and the record list open first so both are live when the run is synced.
        MainActivity main = open(MainActivity.class, new Intent());
        ExerciseRecordListActivity list = open(ExerciseRecordListActivity.class, new Intent());
        // The record count before the run, used to spot the record the sync adds.
        int synced = PathRecordDaoManager.getAllPathRecord().size();

        Intent next = countDown(0);
        // No fix in mainland China during the countdown: the Google track screen.
        assertEquals(TrackGoogleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("key_ExerciseMode", -1));

        // Opens the China track screen directly with mode 0, so the fixes below are fed to it.
        TrackActivity track = open(TrackActivity.class, new Intent()
                .putExtra("key_ExerciseMode", 0).putExtra("key_isChina", true));
        // The start packet under 0x19 carries 1 in its second byte; the stop packet below carries
        // 4.
        assertEquals(1, protocol.received(0x19)[1]);
        // Each step is 0.0045 degrees of latitude, about 0.0045 × 111.2 km ≈ 500 m, so three fixes
        // make two steps, about 1.00 km.
        fix(31.2000, 121.5000, 4);
        fix(31.2045, 121.5000, 4);
        fix(31.2090, 121.5000, 4);
        assertEquals("1.00km", ((TextView) track.findViewById(R.id.tv_track_distance)).getText().toString());
        // At 4 m/s a kilometre takes 1000 / 4 = 250 s, which is 4'10".
        assertTrue(((TextView) track.findViewById(R.id.bt_track_pace)).getText().toString().startsWith("4'10\""));

        // A press held on the end button with no release, for 4 s of looper time, ends the run.
        touch(track.findViewById(R.id.iv_end), MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        assertTrue(track.isFinishing());
        assertEquals(4, protocol.received(0x19)[1]);
        List<GpsData> tracks = GpsDataDaoManager.getAllPathRecord();
        assertEquals(1, tracks.size());
        // One GPS row holds the whole route; its path string lists the three fixes separated by
        // semicolons.
        assertEquals(3, tracks.get(0).getPathLineString().split(";").length);

        // Pulling the list fetches the watch's records: the run is the new one.
        View pull = list.findViewById(R.id.SwipeRefreshLayout);
        // The last 0x5C packet before the pull, kept to compare by reference afterwards.
        byte[] asked = protocol.received(0x5C);
        // A drag from y 10 through 200 to 600 pulls the list far enough to refresh it.
        touch(pull, MotionEvent.ACTION_DOWN, 10);
        touch(pull, MotionEvent.ACTION_MOVE, 200);
        touch(pull, MotionEvent.ACTION_UP, 600);
        // A different array means the pull sent a new 0x5C packet to the watch.
        assertNotSame(asked, protocol.received(0x5C));
        await(() -> PathRecordDaoManager.getAllPathRecord().size() > synced);
        settle();
        List<PathRecord> records = PathRecordDaoManager.getAllPathRecord();
        assertEquals(synced + 1, records.size());
        // The newest record comes first and must be the run, in mode 0.
        PathRecord run = records.get(0);
        assertEquals(0, run.getExerciseMode());
        // The run's time of day, the part of its date after the space, which the list rows show.
        String at = run.getMDate().split(" ")[1];
        assertTrue(texts(list.findViewById(R.id.RecyclerView_exercise_Record)).contains(at));
        // The watch's session before it shows the mean of the heart readings the watch kept through it.
        RecyclerView rows = list.findViewById(R.id.RecyclerView_exercise_Record);
        rows.scrollToPosition(2);
        // (?s) lets . cross the line break inside a cell, and the row must show a positive number,
        // a newline and bpm between separators; await retries until the row has loaded.
        assertTrue(await(() -> texts(rows).matches("(?s).*\\|[1-9]\\d*\nbpm\\|.*")));

        // Switches the main screen to the exercise tab, whose own list must show the run too.
        main.findViewById(R.id.RadioButton_exercise).performClick();
        settle();
        assertTrue(texts(main.findViewById(R.id.RecyclerView_exercise_Record)).contains(at));
        // The calendar draws a day's minutes of each bar type at the foot of its cell, 60 minutes
        // in full: the half-hour of yoga (the second type) reaches half way.
        View month = ((ViewGroup) main.findViewById(R.id.CalendarView_sleep_Month)).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888));
        month.draw(canvas);
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The cell index counts from the first of the month, offset by that day's weekday with
        // Sunday as 1, so weeks start on Sunday. If the 1st is a Wednesday (4) and today is the
        // 10th, the cell is 9 + 3 = 12, in column 12 % 7 = 5 and row 12 / 7 = 1.
        int cell = today.get(java.util.Calendar.DAY_OF_MONTH) - 1;
        today.set(java.util.Calendar.DAY_OF_MONTH, 1);
        cell += today.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        // The month view is split into a grid of 7 by 6 equal cells.
        int w = month.getWidth() / 7, h = month.getHeight() / 6;
        float bar = 0;
        for (int i = 0; i < shadowOf(canvas).getRectPaintHistoryCount(); i++) {
            ShadowCanvas.RectPaintHistoryEvent r = shadowOf(canvas).getDrawnRect(i);
            // A rectangle counts when its left edge sits at 0.4 of its cell's width and its bottom
            // 2 px above the cell's foot; the last such rectangle drawn sets bar.
            if (Math.abs(r.left - cell % 7 * w - w * 0.4f) < 1 && r.bottom == cell / 7 * h + h - 2) bar = r.bottom - r.top;
        }
        // h / 8 is half of a full bar of h / 4.
        assertEquals(h / 8f, bar, 0.01f);
    }

    @Test
    public void yogaDanceAndGymStartTheirModeOnTheWatchAndStopItWhenLeft() {
        // Each pair is the mode given to the countdown and the mode byte the watch must receive: 5
        // gives 5, 7 gives 7 and 10 gives 6.
        int[][] modes = {{5, 5}, {7, 7}, {10, 6}};
        Class<?>[] screens = {YogaActivity.class, DanceActivity.class, WorkOutActivity.class};
        for (int i = 0; i < modes.length; i++) {
            Intent next = countDown(modes[i][0]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            byte[] started = protocol.received(0x19);
            assertEquals(1, started[1]);
            assertEquals(modes[i][1], started[2]);
            // Closing the screen must send the stop packet, with 4 in its second byte and the same
            // mode byte.
            Screens.close(open(screens[i].asSubclass(Activity.class), next));
            assertEquals(4, protocol.received(0x19)[1]);
            assertEquals(modes[i][1], protocol.received(0x19)[2]);
        }
    }

    @Test
    public void breathingStartsOnTheWatchRunsItsCycleAndStopsWhenLeft() {
        TestScheduler clock = new TestScheduler();
        // Rx timers on the computation scheduler now advance only through clock.advanceTimeBy; the
        // finally block resets the plugins so later tests get real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            BreathStartActivity breath = open(BreathStartActivity.class, new Intent());
            // Its settings: picking 3 min unticks 1 min.
            breath.findViewById(R.id.iv_breath_setting).performClick();
            RadioGroup durations = Screens.next(breath).findViewById(R.id.radioGroup_duration);
            // Picks the third button, 3 min, which must untick the first and be saved under
            // KEY_DURATION.
            durations.getChildAt(2).performClick();
            assertEquals(durations.getChildAt(2).getId(), durations.getCheckedRadioButtonId());
            assertFalse(((RadioButton) durations.getChildAt(0)).isChecked());
            assertEquals(3, SharedPreferenceUtils.getInteger("KEY_DURATION", 1));
            breath.findViewById(R.id.bt_breath_start).performClick();
            settle();
            // The agreement dialog must be accepted before the watch is told to start.
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
            settle();
            byte[] started = protocol.received(0x19);
            assertEquals(1, started[1]);
            // Breathing starts on the watch with mode byte 6.
            assertEquals(6, started[2]);
            TextView countDown = breath.findViewById(R.id.tv_prepare_countDown);
            assertEquals("3", countDown.getText().toString());
            // 600 ms of looper time, then 2 s of Rx time, take the count from 3 to 1; one more Rx
            // second ends it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            settle();
            assertEquals("1", countDown.getText().toString());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            settle();
            // Then the pulse (Robolectric does not draw, so animations end at once), inhale and exhale take
            // turns while the heart packets go out each second and the watch reports heart rate and time.
            TextView level = breath.findViewById(R.id.tv_breath_level);
            assertEquals(View.GONE, countDown.getVisibility());
            assertEquals("GO", level.getText().toString());
            // After twelve Rx seconds the timer must read "3 s" and the heart-rate view must hold
            // only digits.
            clock.advanceTimeBy(12, TimeUnit.SECONDS);
            settle();
            assertEquals("3 s", ((TextView) breath.findViewById(R.id.tv_countTimer)).getText().toString());
            assertTrue(((TextView) breath.findViewById(R.id.tv_breath_hrvalue)).getText().toString().matches("\\d+"));
            // Inhale and exhale alternate on the main looper every 500 ms, apart from the Rx
            // clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("Inhale", level.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("Exhale", level.getText().toString());

            breath.findViewById(R.id.iv_breath_off).performClick();
            settle();
            // Leaving mid-exercise asks first; only the confirm button ends it and sends the stop
            // packet with mode 6.
            assertEquals("Do you want to end the breathing exercise?",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.button_confim).performClick();
            settle();
            assertTrue(breath.isFinishing());
            assertEquals(4, protocol.received(0x19)[1]);
            assertEquals(6, protocol.received(0x19)[2]);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void breathingLeftDuringItsCountdownStopsOnTheWatch() {
        // Runs on real schedulers, so the countdown is still going when off is pressed.
        BreathStartActivity breath = open(BreathStartActivity.class, new Intent());
        breath.findViewById(R.id.bt_breath_start).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        settle();
        assertEquals(1, protocol.received(0x19)[1]);
        // Leaving during the countdown needs no confirmation: one click finishes the screen and
        // stops the watch.
        breath.findViewById(R.id.iv_breath_off).performClick();
        settle();
        assertTrue(breath.isFinishing());
        assertEquals(4, protocol.received(0x19)[1]);
    }

    /** A 10-minute, 2.14 km run started at start, stored as the sync or the track screens store it; returns its date. */
    private static String storeRun(long start) {
        // The formatted start time is the record's key: detail screens receive it as DATE, and GPS
        // rows are stored under it.
        String date = DateUtil.getFormatTimeString(start);
        PathRecord run = new PathRecord();
        run.setMDate(date);
        run.setExerciseMode(0);
        // 600 s and 2.14 km; the pace, calories and heart rate are fixed strings.
        run.setMDuration("600");
        run.setMDistance("2.14");
        run.setMStep("1500");
        run.setMAveragespeed("04'40\"");
        run.setCalString("120");
        run.setHeart("150");
        run.setAddress(Watch.ADDRESS);
        PathRecordDaoManager.insertPathRecord(Collections.singletonList(run));
        return date;
    }

    /** A run tracked on the Google map: TrackGoogleActivity keeps the phone's fixes in one path string. */
    @Test
    public void aRunTrackedOnTheGoogleMapShowsItsRouteSplitsAndReplay() {
        // Now truncated to whole seconds and moved one day, 86400000 ms, back.
        long start = System.currentTimeMillis() / 1000 * 1000 - 86400000L;
        String date = storeRun(start);
        StringBuilder path = new StringBuilder("31.2,121.5");
        // Thirty points, each 0.0008 degrees of latitude north of the last, about 89 m apart; the
        // last is at 31.2 + 29 × 0.0008 = 31.2232.
        for (int i = 1; i < 30; i++) path.append(';').append(31.2 + i * 0.0008).append(",121.5");
        // The route is stored as one path string with no separate latitude and longitude.
        GpsDataDaoManager.insertPathRecord(new GpsData(date, null, null, path.toString(), Watch.ADDRESS));

        ExerciseHistoryGoogleActivity detail = open(ExerciseHistoryGoogleActivity.class, new Intent().putExtra("DATE", date).putExtra("isTransFormer", false));
        // Its kilometres, and a tap on the map replays the route from the first fix to the last.
        assertTrue(await(() -> texts(detail.findViewById(R.id.RecyclerView_pace)).equals("1|3'34\"|2|3'34\"|3|16'09\"|")));
        View map = detail.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        touch(map, MotionEvent.ACTION_DOWN, 10);
        // A down and an up at the same point make a tap on the map, which starts the replay with
        // the track list.
        touch(map, MotionEvent.ACTION_UP, 10);
        List<?> track = (List<?>) shadowOf(detail).getNextStartedActivity().getSerializableExtra("track");
        // The replay runs from the first fix, 31.2, to the last, 31.2232.
        assertEquals("31.2 31.2232", ((LatLng) track.get(0)).latitude + " " + ((LatLng) track.get(track.size() - 1)).latitude);
    }

    /**
     * A 10-minute run from the watch as the sync stores it (PathRecord, the minutes' heart rates and
     * the watch's GPS points, one every 20 s): its detail, opened as the list opens it, and its share preview.
     */
    @Test
    public void aRecordsDetailShowsRouteSplitsAndHeartZonesAndSharesThePicture() throws Exception {
        SharedPreferenceUtils.setSpString("uid", "100900");
        UserInfo user = new UserInfo();
        // The user's birthday sets the age used in the 220 - age maximum for the heart zones.
        user.setUserId("100900");
        user.setBirthday("1990-05-01");
        UserInfoDaoManager.insertUser(user);
        long start = System.currentTimeMillis() / 1000 * 1000 - 86400000L;
        String date = storeRun(start);
        List<HeartData> hearts = new ArrayList<>();
        List<GpsData> points = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            if (i < 10) {
                HeartData h = new HeartData();
                h.setAddress(Watch.ADDRESS);
                // Ten one-minute readings, four at 120 and then six at 160, land in the Fat burn
                // and Cardio zones as 00:04 and 00:06.
                h.setHeart(i < 4 ? 120 : 160);
                h.setMode(1);
                h.setTime(DateUtil.getFormatTimeString(start + i * 60000L));
                hearts.add(h);
            }
            // Thirty GPS points 20 s apart cover the run's 600 s, each 0.0008 degrees of latitude
            // north of the last.
            points.add(new GpsData(DateUtil.getFormatTimeString(start + i * 20000L), "" + (31.2 + i * 0.0008), "121.5", null, Watch.ADDRESS));
        }
        HeartDataDaoManager.insertData(hearts);
        GpsDataDaoManager.insertPathRecord(points);

        ExerciseHistoryActivity detail = open(ExerciseHistoryActivity.class, new Intent().putExtra("DATE", date).putExtra("isTransFormer", false));
        settle();
        AMap map = ((MapView) detail.findViewById(R.id.mapRecordDetail)).getMap();
        // The map's first polyline must carry all 30 points.
        assertEquals(30, map.polylines.get(0).getPoints().size());
        // Two whole kilometres and the rest, and the minutes in each heart zone (maximum 220 - age).
        // The last part-kilometre's pace is per kilometre too: its 204 s over the last 225 m.
        assertEquals("1|3'25\"|2|3'11\"|3|15'06\"|", texts(detail.findViewById(R.id.RecyclerView_pace)));
        assertEquals("00:00|Warm up|00:04|Fat burn|00:00|Aerobic|00:06|Cardio|00:00|High|",
                texts(detail.findViewById(R.id.RecyclerView_heartRange)));

        // The share icon must open SharePreviewActivity.
        detail.findViewById(R.id.imageView7).performClick();
        settle();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(SharePreviewActivity.class.getName(), preview.getComponent().getClassName());
        SharePreviewActivity share = open(SharePreviewActivity.class, preview);
        assertTrue(await(() -> picture(share.getWindow().getDecorView())));
        // The preview names the slowest and the fastest whole kilometres from the splits above.
        assertTrue(texts(share.getWindow().getDecorView()).contains("Slowest3'25\"|Fastest3'11\""));
        // The first page, the route, shares the picture it draws. ImageUtils fixed its folder under the
        // storage root of the test that first loaded it; the share's provider reads the root when first used.
        ShadowEnvironment.setExternalStorageDirectory(new File(ImageUtils.shootPath).getParentFile().getParentFile().toPath());
        // The more-share button must lead to the system chooser.
        share.findViewById(R.id.rb_share_more).performClick();
        assertTrue(await(() -> shadowOf(share).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picture goes out as a content URI that the chosen app may read.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // Reading the picture back through the content resolver and decoding it proves the file
        // exists and holds an image.
        assertTrue(BitmapFactory.decodeStream(share.getContentResolver().openInputStream(picture)).getWidth() > 0);
    }
}
