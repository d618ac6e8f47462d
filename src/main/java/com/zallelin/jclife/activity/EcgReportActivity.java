package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;

/**
 * Report of one ECG measurement: its time ("ECGDATE", the stored HealthData's time) and the values
 * stored with it; "ECGPATH" names the recording's file.
 */
public class EcgReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String date = getIntent().getStringExtra("ECGDATE");
        HealthData data = HealthDataDaoManager.queryDataByDate(date);
        TextView report = new TextView(this);
        report.setPadding(32, 32, 32, 32);
        StringBuilder text = new StringBuilder(date == null ? "" : date);
        if (data != null) {
            text.append("\n").append(getString(R.string.hrv)).append(": ").append(data.getHrv())
                    .append("\nHR: ").append(data.getHeartRate())
                    .append("\nSpO2: ").append(data.getBloodValue())
                    .append("\n").append(getString(R.string.stress)).append(": ").append(data.getPressure())
                    .append("\nBP: ").append(data.getHighBloodPressure()).append("/").append(data.getLowBloodPressure())
                    .append("\nMood: ").append(data.getMoodValue())
                    .append("\nBreath: ").append(data.getBreathValue());
        }
        report.setText(text);
        setContentView(report);
    }
}
