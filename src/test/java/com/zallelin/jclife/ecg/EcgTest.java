/*
 * Integration tests that run MainActivity and its ECG screens against a Watch answering through
 * WatchProtocol. setUp grants storage permission, sets the permission-request preference, binds
 * the watch to logged-in user u1 and starts the watch. closeScreens destroys all screens and
 * disconnects, so nothing keeps syncing into the next test. record writes a HealthData row and its
 * waveform file, and openHealthTab opens MainActivity and waits for its sync before choosing the
 * health tab. points, text and texts read charts and views back for the assertions.
 */
package com.zallelin.jclife.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.EcgLandscapeActivity;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.HealyActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/** The healy watch's ECG measurement, its report and records, and the Healy pages, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class EcgTest {
    /**
     * protocol keeps the frames the app writes, which received returns by command, and builds the
     * ECG and result frames the watch sends.
     */
    private final WatchProtocol protocol = new WatchProtocol(7);
    private Watch watch;
    private MainActivity main;
    /**
     * Today's date in the yy.MM.dd form the stored times begin with, computed once when the class
     * loads.
     */
    private static final String TODAY = new SimpleDateFormat("yy.MM.dd", Locale.ENGLISH).format(new Date());

    @Before
    public void setUp() {
        // Grants the permission through the shadow application, so the app's permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreferenceUtils.setSpBoolean("KEY_RequestPersiomm", true);
        // The device name also gives the device type, through ZallelinDevice.ofName in
        // userWithBoundWatch.
        Screens.userWithBoundWatch("u1", Watch.ADDRESS, "Healy Watch 1790");
        watch = Watch.start(protocol::answer);
    }

    @After
    public void closeScreens() {
        // The bus and BleManager outlive the test: an open MainActivity would go on syncing.
        Screens.closeAll();
        // Disconnecting and settling again lets any work the disconnect starts finish before the
        // next test.
        watch.disconnect();
        Screens.settle();
    }

    /** A record as EcgFragment stores it: taken today at hhmm, its waveform file named after fileName. */
    private static void record(String hhmm, int heartRate, int hrv, long fileName, String samples) throws Exception {
        HealthData data = new HealthData();
        data.setAddress(Watch.ADDRESS);
        // Matches the stored yy.MM.dd HH:mm:ss form, with the seconds always 00.
        data.setTime(TODAY + " " + hhmm + ":00");
        data.setHeartRate(heartRate);
        data.setHrv(hrv);
        // The value set here is what the report shows as Stress, for example "Stress: 85
        // (Anxiety)".
        data.setPressure(85);
        data.setHighBloodPressure(121);
        data.setLowBloodPressure(79);
        data.setFileName(fileName);
        HealthDataDaoManager.insertData(data);
        // The file sits in the app's external files directory. It is named from fileName as
        // yyyyMMddHHmmss in the default time zone plus .ecg; for example, 1000000 gives
        // 19700101001640.ecg in UTC.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""),
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(fileName)) + ".ecg");
        try (FileWriter out = new FileWriter(file)) {
            // Comma-separated samples; an empty string stores a record with no waveform.
            out.write(samples);
        }
    }

    /** The health tab, which for this watch is EcgHistoryFragment. */
    private void openHealthTab() {
        main = Screens.open(MainActivity.class, null);
        // Past the sync's HRV records (they are stored before the version read, 0x27).
        Screens.await(() -> protocol.received(0x27) != null);
        // The tab is chosen only after the sync, so the list also holds the records the sync
        // stored.
        main.findViewById(R.id.RadioButton_health).performClick();
        Screens.settle();
    }

    private static int points(Activity activity, int chartId) {
        LineChartData data = (LineChartData) ((LineChartView) activity.findViewById(chartId)).getChartData();
        // Counts the points of the first line; missing data or no lines count as 0.
        return data == null || data.lines.isEmpty() ? 0 : data.lines.get(0).getValues().size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void measurementRunsOnTheWatchsFramesAndItsResultOpensTheReport() throws Exception {
        main = Screens.open(MainActivity.class, null);
        // iv_more starts the flow and shows the duration choices, and rb_ecgtime_15 picks one; the
        // frame the watch then got with command 0x99 is checked byte by byte.
        main.findViewById(R.id.iv_more).performClick();
        Screens.settle();
        main.findViewById(R.id.rb_ecgtime_15).performClick();
        Screens.settle();
        byte[] start = protocol.received(0x99);
        assertEquals(4, start[1]);
        assertEquals(90, start[3] & 0xff);
        // Thirty pairs of frames, one for each value of ecgFrame's flag, give the charts data.
        for (int i = 0; i < 30; i++) {
            watch.send(protocol.ecgFrame(false));
            watch.send(protocol.ecgFrame(true));
        }
        Screens.settle();
        // PPG is drawn from the frames; the ECG trace is fed only by the NeuroSky filter, whose
        // licence check refuses, so it stays empty.
        assertTrue(points(main, R.id.lineChartView_ppg) > 0);
        assertEquals(0, points(main, R.id.lineChartView_ecg));

        main.findViewById(R.id.iv_change_display).performClick();
        // The display switch starts EcgLandscapeActivity, which is opened through Screens.next.
        EcgLandscapeActivity landscape = (EcgLandscapeActivity) Screens.next(main);
        // The system turns it to landscape, as its manifest entry asks.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                landscape.getPackageManager().getActivityInfo(landscape.getComponentName(), 0).screenOrientation);
        for (int i = 0; i < 10; i++) {
            watch.send(protocol.ecgFrame(true));
            watch.send(protocol.ecgFrame(false));
        }
        Screens.settle();
        assertTrue(points(landscape, R.id.lineChartView_ppg) > 0);
        // No data was ever set on the landscape ECG chart, so it stays null rather than empty.
        assertNull(((LineChartView) landscape.findViewById(R.id.lineChartView_ecg)).getChartData());

        watch.send(protocol.ecgResult());
        Screens.settle();
        // The result ends the measurement: the landscape chart closes, the duration choice is back;
        // the app never writes STOP_ECGPPG (0x98).
        assertTrue(landscape.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_ecg_time).getVisibility());
        assertNull(protocol.received(0x98));
        // The report is the next activity MainActivity started, opened with its intent.
        EcgReportActivity report = (EcgReportActivity) Screens.next(main);
        assertEquals("Heart rate: 72 bpm", text(report, R.id.tv_report_hr));
        assertEquals("HRV: 55 (Average)", text(report, R.id.tv_report_hrv));
        assertEquals("Blood pressure: 121/79 mmHg", text(report, R.id.tv_report_bp));
        // Only the first eight characters, the yy.MM.dd date, are compared with today.
        String today = new SimpleDateFormat("yy.MM.dd", Locale.ENGLISH).format(new Date());
        assertEquals(today, HealthDataDaoManager.queryAllData().get(0).getTime().substring(0, 8));
        assertTrue(text(report, R.id.tv_report_time).length() > 0);
        // This measurement gathered no ECG points, so the report shows its no-chart text.
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_no_chart).getVisibility());
    }

    @Test
    public void theRecordsListShowsTheDaysRecordsAndOpensOne() throws Exception {
        // The sync stores the watch's HRV readings of the day as records too, earlier ones.
        record("23:40", 64, 90, 1000000L, "1.0,2.0,");
        record("23:50", 72, 55, 2000000L, "");
        openHealthTab();
        // Counts every row from 00:00:00 to 23:59:59 today, including the sync's HRV readings, so
        // the two records are a lower bound.
        int stored = HealthDataDaoManager.queryDayData(TODAY + " 00:00:00", TODAY + " 23:59:59").size();
        assertTrue(stored >= 2);
        ViewPager pager = main.findViewById(R.id.viewpager_ecg);
        // The pager and the list each have one entry per stored record.
        assertEquals(stored, pager.getAdapter().getCount());
        assertEquals(stored, ((RecyclerView) main.findViewById(R.id.Recycler_ecgdatas)).getAdapter().getItemCount());
        // Newest first: the 23:50 record, with no waveform saved, and its HRV.
        assertTrue(text(main, R.id.tvHrvValue).startsWith("55 "));
        pager.setCurrentItem(1);
        Screens.settle();
        // Page 1 is the next older record: 23:40, with HRV 90.
        assertTrue(text(main, R.id.tvHrvValue).startsWith("90 "));
        View page = null;
        // The pager keeps several pages as children in no fixed order, so the 23:40 page is found
        // by its heart-rate text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ("64 bpm".equals(((TextView) child.findViewById(R.id.tv_ecgvalue)).getText().toString())) page = child;
        }
        assertTrue(((TextView) page.findViewById(R.id.tv_time)).getText().toString().endsWith("23:40"));
        // This record has samples in its file, unlike the 23:50 one.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_ecg_avi).getVisibility());
        page.performClick();
        EcgReportActivity report = (EcgReportActivity) Screens.next(main);
        assertEquals("Heart rate: 64 bpm", text(report, R.id.tv_report_hr));
        assertEquals("Stress: 85 (Anxiety)", text(report, R.id.tv_report_stress));
        assertTrue(text(report, R.id.tv_report_time).endsWith("23:40"));
        // Its file holds two samples, so the chart has two points; the trailing comma adds none.
        assertEquals(2, points(report, R.id.lineChartView_ecg));
        assertEquals(View.GONE, report.findViewById(R.id.tv_no_chart).getVisibility());
    }

    @Test
    public void healyPagesShowTheCurrentDaysPlan() throws Exception {
        record("23:50", 72, 55, 1000000L, "");
        openHealthTab();
        main.findViewById(R.id.Healy_RT).performClick();
        // Healy_RT starts HealyActivity, which is opened through its intent.
        HealyActivity healy = (HealyActivity) Screens.next(main);
        // Today's readings: systolic 121 and stress 85 are high, so day 1 of the plan holds
        // "Balance" (general), "SBP.high" (watch) and "DNSBP.high" (digital nutrition).
        RecyclerView program = (RecyclerView) ((ViewGroup) healy.findViewById(R.id.frameLayout_content)).getChildAt(0);
        List<String> shown = texts(program);
        // RecyclerView only builds the rows in view, so the texts from before and after scrolling
        // are merged.
        program.scrollToPosition(2);
        Screens.settle();
        shown.addAll(texts(program));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Balance", "SBP.high", "DNSBP.high")));

        healy.findViewById(R.id.rb_Meridian).performClick();
        Screens.settle();
        // The Meridian tab's kidney text equals DateUtil.dayTogo for this activity.
        assertEquals(DateUtil.dayTogo(healy), text(healy, R.id.kidney));

        healy.findViewById(R.id.rb_Schedule).performClick();
        Screens.settle();
        RecyclerView days = healy.findViewById(R.id.shedule_mianRC);
        // The schedule lists seven days.
        assertEquals(7, days.getAdapter().getItemCount());
        TextView first = days.getChildAt(0).findViewById(R.id.day_vue);
        assertEquals("Day 1", first.getText().toString());
        // The first day's label is checked for the colour #0038ac as well as its text.
        assertEquals(Color.parseColor("#0038ac"), first.getCurrentTextColor());
        assertTrue(texts(days.getChildAt(0)).contains("SBP.high"));
    }

    @Test
    public void healyPagesOpenWhenEveryValueIsNormal() {
        // Nothing out of range: the plan's days hold no DNS value, and its last days no General
        // one either.
        HealthData data = new HealthData();
        data.setAddress(Watch.ADDRESS);
        data.setTime(TODAY + " 23:50:00");
        data.setHeartRate(72);
        data.setHrv(55);
        // Stress 50 and pressure 110/70, against the 85 and 121/79 that counted as high in the
        // plan test.
        data.setPressure(50);
        data.setHighBloodPressure(110);
        data.setLowBloodPressure(70);
        HealthDataDaoManager.insertData(data);
        openHealthTab();
        main.findViewById(R.id.Healy_RT).performClick();
        HealyActivity healy = (HealyActivity) Screens.next(main);
        healy.findViewById(R.id.rb_Schedule).performClick();
        Screens.settle();
        RecyclerView days = healy.findViewById(R.id.shedule_mianRC);
        assertTrue(texts(days.getChildAt(0)).contains("Balance"));
        // After scrolling to the end, the last child shows Day 7, so all seven days render.
        days.scrollToPosition(6);
        Screens.settle();
        assertEquals("Day 7", texts(days.getChildAt(days.getChildCount() - 1)).get(0));
    }

    /**
     * Collects the texts of visible TextViews depth first, including empty ones, for the contains
     * checks.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
