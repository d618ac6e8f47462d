package com.zallelin.jclife.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.EcgLandscapeActivity;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

import static org.robolectric.Shadows.shadowOf;

/** The ECG report as EcgFragment and the record pages open it, and the landscape chart's end. */
@RunWith(RobolectricTestRunner.class)
public class EcgReportTest {

    private static Activity report(String samples) throws IOException {
        SharedPreferenceUtils.setSpString("ADDRESS", Watch.ADDRESS);
        HealthData data = new HealthData();
        data.setAddress(Watch.ADDRESS);
        data.setTime("24.05.06 10:30:00");
        data.setHeartRate(72);
        data.setHrv(55);
        data.setPressure(85);
        data.setHighBloodPressure(121);
        data.setLowBloodPressure(79);
        data.setBloodValue(98);
        HealthDataDaoManager.insertData(data);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "20240506103000.ecg");
        try (FileWriter out = new FileWriter(file)) {
            out.write(samples);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcgReportActivity.class)
                .putExtra("ECGPATH", file.getAbsolutePath()).putExtra("ECGDATE", "24.05.06 10:30:00");
        return Robolectric.buildActivity(EcgReportActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportShowsTheStoredValuesTimeAndWaveform() throws IOException {
        Activity report = report("1.0,-2.5,3.0,");
        assertEquals("Heart rate: 72 bpm", text(report, R.id.tv_report_hr));
        assertEquals("HRV: 55 (Average)", text(report, R.id.tv_report_hrv));
        assertEquals("Stress: 85 (Anxiety)", text(report, R.id.tv_report_stress));
        assertEquals("Blood pressure: 121/79 mmHg", text(report, R.id.tv_report_bp));
        assertTrue(text(report, R.id.tv_report_time).endsWith("10:30"));
        LineChartView chart = report.findViewById(R.id.lineChartView_ecg);
        assertEquals(3, ((LineChartData) chart.getChartData()).lines.get(0).getValues().size());
        assertEquals(View.GONE, report.findViewById(R.id.tv_no_chart).getVisibility());
    }

    @Test
    public void anEmptyWaveformFileShowsTheNoChartNote() throws IOException {
        // What EcgFragment saves while the NeuroSky licence check refuses: no filtered samples.
        Activity report = report("");
        assertEquals(View.GONE, report.findViewById(R.id.lineChartView_ecg).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_no_chart).getVisibility());
    }

    @Test
    public void theWatchsResultFrameClosesTheLandscapeChart() {
        WatchProtocol protocol = new WatchProtocol(3);
        Watch watch = Watch.start(protocol::answer);
        BleManager.init(RuntimeEnvironment.getApplication());
        BleManager.getInstance().connectDevice(Watch.ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
        Activity landscape = Robolectric.buildActivity(EcgLandscapeActivity.class).setup().get();
        watch.send(protocol.ecgFrame(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(landscape.isFinishing());
        watch.send(protocol.ecgResult());
        for (int i = 0; i < 50 && !landscape.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(landscape.isFinishing());
    }
}
