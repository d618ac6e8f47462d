/*
 * Shows a horizontal gallery of yoga poses with a live session panel. Selecting a pose updates its
 * name and picture, a one-second timer counts elapsed time, and exercise data from the device
 * fills the calorie and heart-rate buttons. onCreate binds the views, pose names and label strings
 * before init wires the gallery, the stop control and the timer. Readings arrive through
 * dataCallback from the base activity. On destroy the exercise mode is sent with the disable
 * status and the timer is released.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.YogaAdapter;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.TrackStopView;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class YogaActivity extends BaseActivity {
    private static final String TAG = "YogaActivity";
    @BindView(R.id.RecyclerView_yoga)
    RecyclerView RecyclerViewYoga;
    @BindView(R.id.tv_yoga_name)
    TextView tvYogaName;
    @BindView(R.id.iv_yoga_display)
    ImageView ivYogaDisplay;
    @BindView(R.id.bt_yoga_start)
    TrackStopView btYogaStart;
    @BindView(R.id.bt_yoga_cal)
    Button btYogaCal;
    @BindView(R.id.bt_yoga_hr)
    Button btYogaHr;
    /**
     * Kept so startTimer can tell whether a timer is already running and onDestroy can dispose of
     * it.
     */
    Disposable disposableTimer;
    @BindView(R.id.bt_yoga_time)
    Button btYogaTime;
    /**
     * Pose names indexed by gallery position, filled from the string array when the views are
     * bound.
     */
    String[] yogaArrays;
    String yogaCalLabel;
    String yogaHrLabel;
    String yogaTimeLabel;
    /**
     * Suffix used instead of yogaTimeLabel once the elapsed count passes 3600 seconds.
     */
    String yogaTimeLabel2;
    int mCurrentOffx;
    int selectedPosition;
    /**
     * Created on the main thread here, so the runnables posted to it run on the UI thread.
     */
    Handler handler = new Handler();
    boolean start;
    float initCal=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga);
        ButterKnife.bind(this);
        setHiddenBack(true);
        init();
    }

    private void init() {
        final GalleryLayoutManager layoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        layoutManager.attach(RecyclerViewYoga);
        final YogaAdapter yogaAdapter = new YogaAdapter(ScreenUtils.getScreenWidth(this));
        // A tap only scrolls the gallery to the item, and the selection listener below then
        // reacts. Taps and swipes therefore share one update path.
        yogaAdapter.setOnItemClickListener(new YogaAdapter.ItemClickListener(){

            @Override
            public void onItemClick(int position) {
                RecyclerViewYoga.smoothScrollToPosition(position);
            }
        });

        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                Log.i(TAG, "onItemSelected: "+position+" "+recyclerView.getScrollState());
                // position indexes yogaArrays directly, so the array needs at least as many names
                // as the adapter has items.
                tvYogaName.setText(yogaArrays[position]);
                // The picture is looked up by name: position 2 resolves the drawable named
                // "yoga_display_2".
                int resId = YogaActivity.this.getResources().getIdentifier("yoga_display_" + position, "drawable", getPackageName());
                ivYogaDisplay.setImageResource(resId);
                // The adapter's highlight change is posted to a later turn of the message loop
                // rather than made inside the layout manager's selection callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        yogaAdapter.setSelected(position);
                    }
                });
            }
        });
        RecyclerViewYoga.setAdapter(yogaAdapter);
        // Only finish is acted on. It closes the activity, which in turn runs onDestroy's cleanup.
        btYogaStart.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void finish() {
                YogaActivity.this.finish();
            }
        });
        startTimer();
    }

    /**
     * Builds and sends the exercise-mode command to the device; in this class only onDestroy calls
     * it, passing false.
     */
    private void enableMode(boolean b) {
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(b ? 1 : 4);
        exerciseMode.setExerciseMode(5);
        sendData(SendCmdState.Set_EXERCISE_MODE,exerciseMode);
    }



    public void startTimer() {
        //判断定时器是否启动
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            // A live subscription means a timer is already ticking, and a second one would rewrite
            // the label twice per second.
            return;
        }
        // interval first emits 0 after one second, then 1, 2 and so on. observeOn moves each tick
        // to the main thread so the button can be updated.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved here so the guard above and onDestroy can reach it.
                        disposableTimer = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // Each tick value is a count of seconds. A value of 3600 still uses
                        // yogaTimeLabel, and 3601 onward uses yogaTimeLabel2.
                        String label=aLong>3600?yogaTimeLabel2:yogaTimeLabel;
                        btYogaTime.setText(getKcalSpannable(DateUtil.getSportAxieTime((int) aLong.intValue())+label,label));
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void dataCallback(Map<String, String> result, SendCmdState state) {
        super.dataCallback(result, state);
        switch (state) {
            case ACTIVITY_EXERCISE_DATA:
                String kExerciseHeart = result.get("KExerciseHeart");
                String kExerciseCal = result.get("KExerciseCal");
                // The heart value is parsed as a float, and a reading of 255 leaves both buttons
                // unchanged.
                float hr = Float.valueOf(kExerciseHeart);
                if (hr==255){
                    return;
                }

                // The raw strings from the result map are shown as received, with the unit label
                // appended.
                btYogaCal.setText(getKcalSpannable(kExerciseCal+ yogaCalLabel, yogaCalLabel));
                btYogaHr.setText(getKcalSpannable(kExerciseHeart+yogaHrLabel, yogaHrLabel));
                break;
        }
    }

    /**
     * Shrinks the label part to 15dp. For content "80kcal" and label "kcal", s is 2 and en is 6,
     * so characters 2 to 5 get the span.
     */
    private Spannable getKcalSpannable(String content, String label) {
        int s = content.indexOf(label);
        int en = label.length() + s;
        Spannable spannable = new SpannableString(content);
        setSizeSpannable(spannable, s, en, 15);
        return spannable;
    }

    private void setSizeSpannable(Spannable spannable, int start, int end, int size) {
        // Passing true makes the size dip-based, and INCLUSIVE_INCLUSIVE extends the span over
        // text inserted at either end.
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the disable status to the device before the timer subscription is released through
        // the base activity.
        enableMode(false);
        unSubscribe(disposableTimer);
    }
}
