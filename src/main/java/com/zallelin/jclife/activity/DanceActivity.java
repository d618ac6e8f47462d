/*
 * Runs a live dance workout screen. A one-second RxJava timer updates the elapsed-time button,
 * exercise data pushed into dataCallback updates the calorie and heart-rate buttons, and a long
 * press on the stop view closes the screen. Each value is shown with its unit label shrunk to 15dp
 * by getKcalSpannable. onDestroy disposes the timer and sends a Set_EXERCISE_MODE command with the
 * disable status for mode 7.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.view.TrackStopView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DanceActivity extends BaseActivity {
    @BindView(R.id.iv_dance_bg)
    ImageView ivDanceBg;
    @BindView(R.id.TrackStopView_dance)
    TrackStopView TrackStopViewDance;
    /**
     * Assigned in onSubscribe. While it is non-null and not disposed, startTimer returns early, so
     * a second call cannot start a second interval.
     */
    private Disposable disposableTimer;
    private boolean start;
    /**
     * The four label strings are filled from string resources by the generated view binding during
     * ButterKnife.bind, not by this class.
     */
    String yogaCalLabel;
    String yogaTimeLabel;
    String yogaTimeLabel2;
    String yogaHrLabel;

    @BindView(R.id.bt_dance_cal)
    Button btDanceCal;
    @BindView(R.id.bt_dance_time)
    Button btDanceTime;
    @BindView(R.id.bt_dance_hr)
    Button btDanceHr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dance);
        ButterKnife.bind(this);
        // The timer has to start after ButterKnife.bind, because onNext writes to btDanceTime.
        startTimer();
        TrackStopViewDance.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void finish() {
                // The call is qualified because an unqualified finish() here would resolve to this
                // listener's own finish method and call itself.
                DanceActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so onNext no longer sets text on views after the activity
        // is destroyed.
        unSubscribe(disposableTimer);
        enableMode(false);
    }


    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case ACTIVITY_EXERCISE_DATA:
                String daode_HR = map.get("KExerciseHeart");
                String daode_Cal = map.get("KExerciseCal");
                // 255 marks an invalid heart rate reading
                if (Float.valueOf(daode_HR) == 255)
                    return;
                // The value and its label are joined, and only the label part is shrunk. With a
                // value of "120", the number keeps its normal size and the label follows at 15dp.
                btDanceCal.setText(getKcalSpannable(daode_Cal + yogaCalLabel, yogaCalLabel));
                btDanceHr.setText(getKcalSpannable(daode_HR + yogaHrLabel, yogaHrLabel));

                break;
        }
    }

    private void enableMode(boolean enable) {
        ExerciseMode mode = new ExerciseMode();
        // true maps to status 1 and false to status 4, and the mode number 7 is sent unchanged in
        // both cases.
        mode.setEnableStatus(enable ? 1 : 4);
        mode.setExerciseMode(7);
        sendData(SendCmdState.Set_EXERCISE_MODE, mode);
    }

    public void startTimer() {
        if (disposableTimer != null && !disposableTimer.isDisposed()) return;

        // interval emits 0, 1, 2 and so on, one per second, starting one second after subscribing
        // on a background scheduler. observeOn moves each tick to the main thread so setText is
        // allowed.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableTimer = d;
                    }

                    @Override
                    public void onNext(Long o) {

                        long elapsedSeconds = o;

                        String labelString = yogaTimeLabel;
                        // The comparison is strictly greater, so tick 3600 still uses the first
                        // label and the second label appears from tick 3601.
                        if (o > 3600) {
                            labelString = yogaTimeLabel2;
                        }
                        btDanceTime.setText(getKcalSpannable(DateUtil.getSportAxieTime((int) elapsedSeconds) + labelString, labelString));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private Spannable getKcalSpannable(String whole, String needspannable) {
        // indexOf finds the first occurrence of the label. For whole "85kcal" and label "kcal",
        // start is 2 and end is 6, so only the label is resized.
        int start = whole.indexOf(needspannable);
        int end = start + needspannable.length();
        SpannableString spannableString = new SpannableString(whole);
        setSizeSpannable(spannableString, start, end, 15);
        return spannableString;
    }

    private void setSizeSpannable(Spannable spannable, int start, int end, int size) {
        // The true flag makes 15 a size in dip rather than pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the small size and
        // text inserted at its end does not.
        spannable.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
