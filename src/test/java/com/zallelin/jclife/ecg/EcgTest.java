package com.zallelin.jclife.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.EcgLandscapeActivity;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.HealyActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/** The healy watch's ECG measurement, its report and records, and the Healy pages, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class EcgTest {
    private final WatchProtocol protocol = new WatchProtocol(7);
    private Watch watch;
    private MainActivity main;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreferenceUtils.setSpString("uid", "u1");
        SharedPreferenceUtils.setSpString("ADDRESS", Watch.ADDRESS);
        SharedPreferenceUtils.setSpBoolean("KEY_RequestPersiomm", true);
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        UserInfoDaoManager.insertUser(user);
        BindDeviceInfo device = new BindDeviceInfo();
        device.setMacAddress(Watch.ADDRESS);
        device.setDeviceName("Healy Watch 1790");
        BindDeviceInfoDaoManager.insertData(device);
        watch = Watch.start(protocol::answer);
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static int points(Activity activity, int chartId) {
        LineChartData data = (LineChartData) ((LineChartView) activity.findViewById(chartId)).getChartData();
        return data == null || data.lines.isEmpty() ? 0 : data.lines.get(0).getValues().size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void measurementRunsOnTheWatchsFramesAndItsResultOpensTheReport() {
        startMain();
        main.findViewById(R.id.iv_more).performClick();
        idle();
        main.findViewById(R.id.rb_ecgtime_15).performClick();
        idle();
        byte[] start = protocol.received(0x99);
        assertEquals(4, start[1]);
        assertEquals(90, start[3] & 0xff);
        for (int i = 0; i < 30; i++) {
            watch.send(protocol.ecgFrame(false));
            watch.send(protocol.ecgFrame(true));
        }
        idle();
        // PPG is drawn from the frames; the ECG trace is fed only by the NeuroSky filter, whose
        // licence check refuses, so it stays empty.
        assertTrue(points(main, R.id.lineChartView_ppg) > 0);
        assertEquals(0, points(main, R.id.lineChartView_ecg));

        main.findViewById(R.id.iv_change_display).performClick();
        EcgLandscapeActivity landscape = next(main, EcgLandscapeActivity.class);
        for (int i = 0; i < 10; i++) {
            watch.send(protocol.ecgFrame(true));
            watch.send(protocol.ecgFrame(false));
        }
        idle();
        assertTrue(points(landscape, R.id.lineChartView_ppg) > 0);
        assertNull(((LineChartView) landscape.findViewById(R.id.lineChartView_ecg)).getChartData());

        watch.send(protocol.ecgResult());
        idle();
        // The result ends the measurement: the landscape chart closes, the duration choice is back;
        // the app never writes STOP_ECGPPG (0x98).
        assertTrue(landscape.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_ecg_time).getVisibility());
        assertNull(protocol.received(0x98));
        EcgReportActivity report = next(main, EcgReportActivity.class);
        assertEquals("Heart rate: 72 bpm", text(report, R.id.tv_report_hr));
        assertEquals("HRV: 55 (Average)", text(report, R.id.tv_report_hrv));
        assertEquals("Blood pressure: 121/79 mmHg", text(report, R.id.tv_report_bp));
        String today = new SimpleDateFormat("yy.MM.dd", Locale.ENGLISH).format(new Date());
        assertEquals(today, HealthDataDaoManager.queryAllData().get(0).getTime().substring(0, 8));
        assertTrue(text(report, R.id.tv_report_time).length() > 0);
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_no_chart).getVisibility());
    }
}
