/*
 * Runs a live workout screen. A one-second timer drives elapsed-time progress, and
 * ACTIVITY_EXERCISE_DATA callbacks from the device drive calorie and heart-rate progress on the
 * circular GymCircleProgress view and the text beside it. Goals for time and calories are read
 * from SharedPreferenceUtils under the two KEY_ constants, with defaults of one hour and 180.
 * Confirming the exit dialog, or destroying the activity, sends a command that switches the
 * exercise mode off. onDestroy also disposes the timer.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.GymCircleProgress;
import com.zallelin.jclife.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WorkOutActivity extends BaseActivity {
    ImageView ivLogo;
    ImageView ivWorkoutOff;
    ImageView ivWorkoutSetting;
    GymCircleProgress GymCircleProgress;
    TextView tvCalProgress;
    TextView tvTimeProgress;
    TextView tvHrLevel;
    int[] hrColorArrays;
    String[] heartArray;
    String yogaHrLabel;
    String yogaCalLabel;
    String yogaTimeLabel;
    String yogaTimeLabel2;
    Button btWorkoutTime;
    Button btWorkoutCal;
    Button btWorkoutHr;
    Disposable disposableTimer;
    TextView tvTime;
    TextView tvCal;
    private NumberFormat numberFormat;

    public static final String KEY_WORKOUT_TIME = "KEY_WORKOUT_TIME";
    public static final String KEY_WORKOUT_CAL = "KEY_WORKOUT_CAL";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out);
        ButterKnife.bind(this);
        // Percent format with no fraction digits, so a ratio of 0.5 shows as "50%".
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(0);
        startTimer();
        // Dims the logo to partial opacity, 0x66 out of 0xFF.
        ivLogo.setImageAlpha(0x66);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_workout_off:
                showTipsDialog();
                break;
            case R.id.iv_workout_setting:
                startActivity(WorkOutSettingActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the exercise-mode disable command on every destruction, then stops the timer
        // subscription.
        enableMode(false);
        unSubscribe(disposableTimer);
    }

    private TipsDialog tipsDialog;

    private void showTipsDialog() {
        // The dialog is built on the first tap of the off button and reused afterwards. Confirming
        // disables the mode and closes the screen.
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this, R.style.zallelinDialog_style);
            tipsDialog.setTitle(getString(R.string.Attention));
            tipsDialog.setContent(getString(R.string.Attention_gym_tips));
            tipsDialog.setConfimText(getString(R.string.ok));
            tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
                @Override
                public void onConfim() {
                    enableMode(false);
                    finish();
                }
            });
        }
        tipsDialog.show();
    }

    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState cmdState) {
        super.dataCallback(dataMap, cmdState);
        switch (cmdState) {
            case ACTIVITY_EXERCISE_DATA:
                String hr = dataMap.get("KExerciseHeart");
                String cal = dataMap.get("KExerciseCal");
                // A heart value of 255 closes the screen without updating anything. Otherwise the
                // calorie string is parsed as a float and the heart string as an int.
                if (Float.valueOf(hr) == 255) {
                    finish();
                    return;
                }
                showCalData(Float.valueOf(cal));
                showHrData(Integer.valueOf(hr));
                // Appends the unit label to the number and resizes only that label, so the number
                // keeps the layout's size and the label is drawn at 15.
                btWorkoutCal.setText(getKcalSpannable(cal + yogaCalLabel, yogaCalLabel));
                btWorkoutHr.setText(getKcalSpannable(hr + yogaHrLabel, yogaHrLabel));
                break;
        }
    }

    private Spannable getKcalSpannable(String s, String stag) {
        // The span runs from the first occurrence of stag to that index plus its length.
        // AbsoluteSizeSpan reads its size in dp because its second argument is true.
        int start = s.indexOf(stag);
        int end = start + stag.length();
        Spannable spannable = new SpannableString(s);
        setSizeSpannable(spannable, start, end, 15);
        return spannable;
    }

    private void setSizeSpannable(Spannable spannable, int start, int end, int size) {
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void startTimer() {
        // If a subscription is running and not disposed, the call returns at once, so only one
        // timer ticks.
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            return;
        }
        // interval emits 0, 1, 2 and so on, one second apart, so each value is the whole seconds
        // elapsed since subscribing. Values are delivered on the main thread, so views can be
        // updated directly.
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableTimer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Past 3600 seconds the second time label is used; for example, tick 3601
                        // picks yogaTimeLabel2.
                        String tag = aLong > 3600 ? yogaTimeLabel2 : yogaTimeLabel;
                        showTimeData(aLong.intValue());
                        btWorkoutTime.setText(getKcalSpannable(DateUtil.getSportAxieTime(aLong.intValue()) + tag, tag));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void enableMode(boolean enable) {
        ExerciseMode exerciseMode=new ExerciseMode();
        // Enabling sends status 1 and disabling sends 4, both with exercise mode 6.
        exerciseMode.setEnableStatus(enable?1:4);
        exerciseMode.setExerciseMode(6);
        sendData(SendCmdState.Set_EXERCISE_MODE,exerciseMode);
    }

    private void showCalData(float value) {
        // Progress is calories divided by the stored goal, which defaults to 180. For example, 90
        // gives 0.5 and shows "50%", and values above the goal give ratios over 1.
        Float mProgressCal = value / SharedPreferenceUtils.getFloat(KEY_WORKOUT_CAL, 180);
        String mProgress = numberFormat.format(mProgressCal);
        GymCircleProgress.setProgressCal(mProgressCal);
        tvCalProgress.setText(mProgress);
    }

    private void showHrData(int value) {
        /** 心率分区情况 **/
        int maxHr = HealthDataUtils.getMaxHr();
        // Heart progress is the reading divided by HealthDataUtils.getMaxHr(). getHeartRange picks
        // the index into both hrColorArrays and heartArray, so both arrays need an entry for every
        // range it can return.
        Float mProgressHeart = value / (float) maxHr;
        GymCircleProgress.setProgressHeart(mProgressHeart);
        int diffHr = HealthDataUtils.getHeartRange(value);
        tvHrLevel.setTextColor(hrColorArrays[diffHr]);
        tvHrLevel.setText((heartArray[diffHr]));
    }

    private void showTimeData(int value) {
        // The stored goal is in hours, so 1800 seconds against the default of 1 gives 1800 / 3600
        // = 0.5, shown as "50%".
        Float mProgressTime = value / (3600F * SharedPreferenceUtils.getInteger(
                KEY_WORKOUT_TIME, 1));
        String mProgress = numberFormat.format(mProgressTime);
        GymCircleProgress.setProgressTime(mProgressTime);
        tvTimeProgress.setText(mProgress);
    }

}
