package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts 3, 2, 1 and then opens the screen of the workout mode chosen on the exercise tab
 * (extra "key_ExerciseMode", the mode_name position): yoga, dance, gym, or a GPS track for the
 * rest, on the AMap screen in China and the Google one elsewhere.
 */
public class CountDownActivity extends BaseActivity {
    private TextView tvCount;
    private int count = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvCount = new TextView(this);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setTextSize(96);
        setContentView(tvCount);
        tick();
    }

    private void tick() {
        if (count == 0) {
            startMode(getIntent().getIntExtra("key_ExerciseMode", 0));
            finish();
            return;
        }
        tvCount.setText(String.valueOf(count--));
        tvCount.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    private void startMode(int mode) {
        boolean isChina = Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
        Class<?> clazz;
        switch (mode) {
            case 5:
                clazz = YogaActivity.class;
                break;
            case 7:
                clazz = DanceActivity.class;
                break;
            case 10:
                clazz = WorkOutActivity.class;
                break;
            default:
                clazz = isChina ? TrackActivity.class : TrackGoogleActivity.class;
        }
        Intent intent = new Intent(this, clazz);
        intent.putExtra("key_ExerciseMode", mode);
        intent.putExtra("key_isChina", isChina);
        startActivity(intent);
    }
}
