/*
 * Runs a three-second countdown by posting the tick Runnable every second. For GPS sports it also
 * asks for a single location fix meanwhile, to decide which track screen opens. When count reaches
 * 0, startMode picks the next activity, passes the mode on and finishes this screen.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;

/**
 * Counts 3, 2, 1 before the workout chosen on the exercise tab (extra "key_ExerciseMode", the
 * position in mode_name) and then opens its screen. Yoga (5), dancing (7) and gym (10) are
 * started on the watch here, since their screens only stop them; the GPS sports go to the
 * track screen, which starts the watch itself: the AMap one when a location fix during the
 * countdown is in mainland China ("key_isChina"), the Google one otherwise.
 */
public class CountDownActivity extends BaseActivity implements AMapLocationListener {
    private TextView tvCountDown;
    /**
     * Shown as 3, 2, 1. Because tick decrements first, 0 is never shown; it starts the mode about
     * three seconds after opening.
     */
    private int count = 3;
    private int mode;
    /**
     * False until a fix arrives. If none arrives before the countdown ends, the non-China track
     * screen opens.
     */
    private boolean isChina;
    private AMapLocationClient aMapLocationClient;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count > 0) {
                showCount();
            } else {
                startMode();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_down);
        tvCountDown = findViewById(R.id.tv_count_down);
        mode = getIntent().getIntExtra(TrackActivity.key_ExerciseMode, 0);
        if (isTrackMode()) {
            aMapLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One fix is enough, since it only feeds isChina.
            option.setOnceLocation(true);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            aMapLocationClient.setLocationOption(option);
            aMapLocationClient.setLocationListener(this);
            aMapLocationClient.startLocation();
        }
        showCount();
    }

    private boolean isTrackMode() {
        // Modes 5, 7 and 10 are the workouts started on the watch here; every other position
        // counts as a GPS sport.
        return mode != 5 && mode != 7 && mode != 10;
    }

    private void showCount() {
        tvCountDown.setText(String.valueOf(count));
        // Each display schedules the next tick, so the chain runs until startMode or onDestroy
        // ends it.
        tvCountDown.postDelayed(tick, 1000);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Same rule as the record list: the country is 中国 and the city is not Hong Kong (1852).
        isChina = "中国".equals(aMapLocation.getCountry()) && !"1852".equals(aMapLocation.getCityCode());
    }

    private void startMode() {
        Intent intent;
        if (isTrackMode()) {
            intent = new Intent(this, isChina ? TrackActivity.class : TrackGoogleActivity.class);
            intent.putExtra(TrackActivity.key_isChina, isChina);
        } else {
            // The watch numbers gym 6, the number WorkOutActivity stops it with.
            ExerciseMode exerciseMode = new ExerciseMode();
            exerciseMode.setEnableStatus(1);
            // Yoga and dancing are sent as their own list positions, 5 and 7.
            exerciseMode.setExerciseMode(mode == 10 ? 6 : mode);
            sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
            Class clazz = mode == 5 ? YogaActivity.class : mode == 7 ? DanceActivity.class : WorkOutActivity.class;
            intent = new Intent(this, clazz);
        }
        intent.putExtra(TrackActivity.key_ExerciseMode, mode);
        startActivity(intent);
        // Finishing takes the countdown off the back stack, so pressing back in the workout does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops a running countdown from opening the workout after this
        // screen has gone.
        tvCountDown.removeCallbacks(tick);
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }
}
