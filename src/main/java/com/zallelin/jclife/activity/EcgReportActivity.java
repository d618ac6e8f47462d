/*
 * Shows one stored ECG measurement. onCreate reads a date and a file path from the launching
 * Intent, fills the text and level views from the HealthData record for that date, and plots the
 * samples read from the file. The record and the waveform are loaded independently, so either can
 * be absent without affecting the other. A missing record leaves the value views as the layout
 * defines them, and a missing or empty file hides the chart behind the no-chart note.
 */
package com.zallelin.jclife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.zallelin.jclife.view.DiastolicLevelView;
import com.zallelin.jclife.view.HeartLevelView;
import com.zallelin.jclife.view.HrvLevelView;
import com.zallelin.jclife.view.StressLevelView;
import com.zallelin.jclife.view.SystolicLevelView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Report of one ECG measurement: the record stored under ECGDATE ("yy.MM.dd HH:mm:ss") and the
 * waveform in the file at ECGPATH (comma-separated samples, as EcgFragment writes it).
 */
public class EcgReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_report);
        // The back control only closes this screen and sets no result for the caller.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String date = getIntent().getStringExtra("ECGDATE");
        ((TextView) findViewById(R.id.tv_report_time)).setText(DateUtil.getShowDayTrack(this, date));
        // When no record matches the date, the value views are left untouched rather than cleared.
        HealthData data = HealthDataDaoManager.queryDataByDate(date);
        if (data != null) {
            showValues(data);
        }
        List<Double> ecg = readEcg(getIntent().getStringExtra("ECGPATH"));
        LineChartView chart = findViewById(R.id.lineChartView_ecg);
        // Chart data is built even from an empty list; the visibility calls below decide whether
        // it is seen.
        chart.setLineChartData(ChartDataUtil.getEcgReportLineChartData(this, ecg, Color.RED));
        // No samples (the file is empty or missing): the note replaces the chart.
        chart.setVisibility(ecg.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_no_chart).setVisibility(ecg.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills every value view from one record. Each level index from HealthDataUtils picks both a
     * label from its string array and a color from color_hrv_array, so both arrays need an entry
     * at every level those methods can return. The stress row also takes its color from
     * color_hrv_array.
     */
    private void showValues(HealthData data) {
        int hrvLevel = HealthDataUtils.getHrvLevel(data.getHrv());
        int stressLevel = HealthDataUtils.getStressLevel(data.getPressure());
        int[] colors = getResources().getIntArray(R.array.color_hrv_array);
        ((TextView) findViewById(R.id.tv_report_hr)).setText(getString(R.string.ecg_report_hr, data.getHeartRate()));
        ((TextView) findViewById(R.id.tv_report_hrv)).setText(TypeFaceUtils.getEcgReportSpannable(getString(R.string.ecg_report_hrv,
                data.getHrv(), getResources().getStringArray(R.array.string_hrv_array)[hrvLevel]), colors[hrvLevel]));
        ((TextView) findViewById(R.id.tv_report_stress)).setText(TypeFaceUtils.getEcgReportSpannable(getString(R.string.ecg_report_stress,
                data.getPressure(), getResources().getStringArray(R.array.string_pressure_array)[stressLevel]), colors[stressLevel]));
        ((TextView) findViewById(R.id.tv_report_bp)).setText(getString(R.string.ecg_report_bp, data.getHighBloodPressure(), data.getLowBloodPressure()));
        ((TextView) findViewById(R.id.tv_report_other)).setText(getString(R.string.ecg_report_other, data.getBloodValue(), data.getMoodValue(), data.getBreathValue()));
        ((HeartLevelView) findViewById(R.id.level_hr)).setValue(data.getHeartRate());
        ((HrvLevelView) findViewById(R.id.level_hrv)).setValue(data.getHrv());
        ((StressLevelView) findViewById(R.id.level_stress)).setValue(data.getPressure());
        ((SystolicLevelView) findViewById(R.id.level_sbp)).setValue(data.getHighBloodPressure());
        ((DiastolicLevelView) findViewById(R.id.level_dbp)).setValue(data.getLowBloodPressure());
    }

    /**
     * Returns the samples in file order, or an empty list when the file cannot be opened or read.
     * The whole file is read into a buffer, decoded with the platform default charset and split on
     * commas. Empty tokens are dropped, so "1.5,,-0.2," yields [1.5, -0.2]. An empty file gives
     * one empty token, which is skipped, leaving an empty list.
     */
    private static List<Double> readEcg(String path) {
        List<Double> values = new ArrayList<>();
        File file = new File(path);
        // File.length() is 0 for a missing file, so the buffer is empty there; the open below then
        // fails and the empty list is returned.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully needs exactly bytes.length bytes. If the file shrinks after its length was
            // taken, the EOFException is an IOException and is handled like an open failure.
            in.readFully(bytes);
        } catch (IOException e) {
            return values;
        }
        for (String value : new String(bytes).split(",")) {
            if (!TextUtils.isEmpty(value)) {
                values.add(Double.valueOf(value));
            }
        }
        return values;
    }
}
