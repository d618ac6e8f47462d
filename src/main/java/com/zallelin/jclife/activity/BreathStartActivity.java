/*
 * Runs a guided breathing session and keeps a connected device in step with it. The start button
 * opens BreathTipsFragment, and startBreath then sends the start command and runs a 3-2-1-0
 * countdown. Next comes a 10-second warm-up pulse, and after that an endless inhale/exhale
 * animation loop. Once practice begins, a one-second timer writes a heart package to BleManager.
 * The device's exercise data drive the elapsed-time and heart-rate labels. The shared flag
 * isFinish gates the animation loop and the close button. A heart value of 255 ends the session
 * through Complete.
 */
package com.zallelin.jclife.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BreathStartActivity extends BaseActivity {
    private static final String TAG = "BreathStartActivity";
    ImageView ivBreathOff;
    ImageView ivBreathSetting;
    ImageView ivBreathBg;
    Button btBreathStart;
    ImageView ivBreathAnim;
    TextView tvCountTimer;
    TextView tvPrepare;
    TextView tvBreathLevel;
    TextView tvPrepareCountDown;
    private AnimationDrawable animationDrawable;
    /**
     * Every scale animation here runs between startValue (0.2×) and scaleValue (3.6×) of the
     * circle's size: inhale grows 0.2→3.6 and exhale shrinks 3.6→0.2.
     */
    float scaleValue = 3.6f;
    float startValue = 0.2f;
    /**
     * True while no breathing loop runs. It turns false when the prepare countdown completes and
     * true again in Complete. The inhale/exhale listeners only chain the next phase while it is
     * false, and the close button only finishes directly while it is true.
     */
    boolean isFinish=true;

    /**
     * Start offsets in ms for the exhale (dely) and inhale (dely2) animations, chosen per level in
     * startPractice. dely also delays the exhale label.
     */
    private long dely;
    private long dely2;
    Disposable disposable;
    private boolean startMeasure;
    private Disposable disposableHeartPackage;
    Disposable disposablePrepare;
    ImageView idBreathHr;
    TextView tvBreathHrvalue;
    TextView tvHrLabel;
    ImageView ivLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_srart);
        ButterKnife.bind(this);
        setHiddenBack(true);
        // An alpha of 102 out of 255 draws the logo at 40% opacity.
        ivLogo.setImageAlpha(102);
        init();

    }

    private void init() {
        setTranslation(btBreathStart,"gui_hw_general_syst_start");
        setTranslation(tvPrepare,"gui_hw_workout_breath_prepare");
    }

    /**
     * Click handler for all four views that the view binding wires up; the view id selects the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_breath_off:
                if(isFinish){
                    // During the prepare countdown isFinish is still true, but startBreath has
                    // already hidden the button and sent the start command. That command is undone
                    // with a stop before the screen closes.
                    if (btBreathStart.getVisibility() == View.GONE) {
                        enableMode(false);
                    }
                    finish();
                }else {
                    showTipsDialog();
                }
                break;
            case R.id.iv_breath_setting:
                startActivity(BreathSettingActivity.class);
                break;
            case R.id.bt_breath_start:
                BreathTipsFragment breathTipsFragment=new BreathTipsFragment();
                breathTipsFragment.show(getSupportFragmentManager(),"breath");
                break;
            case R.id.iv_breathTips:
                startActivity(HeartTipsActivity.class,"TipsType",12);
                break;
        }
    }

    /**
     * Overrides a BaseActivity hook; nothing in this class calls it directly. A stored duration of
     * 0 blocks the start with a tip; when no duration is stored, the default of 1 lets the session
     * start.
     */
    @Override
    protected void startBreath() {
        int duration = SharedPreferenceUtils.getInteger("KEY_DURATION", 1);
        if (duration == 0) {
            String tip = getTranslation("gui_hw_settings_set_time",getString(R.string.Please_set_the_time_first));
            ScreenUtils.showSetSuccessFul(ivBreathAnim, tip);
            return;
        }
        startMeasure = !startMeasure;
        tvPrepare.setVisibility(View.VISIBLE);
        tvPrepareCountDown.setVisibility(View.VISIBLE);
        btBreathStart.setVisibility(View.GONE);
        tvPrepareCountDown.setText(String.valueOf(3));
        // The start command goes to the device immediately, at the level stored under KEY_level,
        // before the on-screen countdown begins.
        enableMode(true);
        btBreathStart.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts 600 ms after the button is hidden. It emits 0,1,2,3 (the first at once,
                // then one per second), so the label reads 3,2,1,0, and onComplete fires right
                // after the 0.
                Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposablePrepare = d;
                            }

                            @Override
                            public void onNext(Long count) {
                                Log.i(TAG, "onNext: "+count);
                                tvPrepareCountDown.setText(String.valueOf(3 - count));
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // From here on the session counts as running: the close button
                                // asks for confirmation, and the animation listeners keep
                                // chaining.
                                isFinish=false;
                                tvBreathLevel.setVisibility(View.VISIBLE);
                                setTranslation(tvBreathLevel,"gui_hw_workout_breath_headline",getString(R.string.Get_Ready));
                                tvPrepare.setVisibility(View.GONE);
                                tvPrepareCountDown.setVisibility(View.GONE);
                                ivBreathAnim.setVisibility(View.VISIBLE);
                                startPreAnim();
                            }
                        });
            }
        }, 600);

    }

    /**
     * Warm-up pulse centred on the circle. Each pass lasts 2500 ms, and a repeat count of 3 with
     * REVERSE gives four passes (grow, shrink, grow, shrink), or 10 s in total. It ends at the
     * small size the inhale animation starts from.
     */
    private void startPreAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(startValue, scaleValue, startValue, scaleValue,
                ivBreathAnim.getWidth() / 2.0f, ivBreathAnim.getHeight() / 2.0f);
        scaleAnimation.setDuration(2500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(3);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only when the warm-up ends do the breathing loop, the heart-package timer and
                // the heart-rate views start.
                startPractice();
                startTimer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBreathAnim.startAnimation(scaleAnimation);
    }
    /**
     * Picks timings by level. For level 0 or any unknown value, the inhale is 3000 ms after 500 ms
     * and the exhale is 4500 ms after 500 ms, so one cycle is 8.5 s. Level 1 gives 3500/500 and
     * 5000/1000, a 10 s cycle. Level 2 keeps the 3000 ms inhale but uses 5500 ms after 2000 ms for
     * the exhale, an 11 s cycle.
     */
    private void startPractice() {
        int anInt = SharedPreferenceUtils.getInteger("KEY_level", 0);
        int time1 = 4500;
        int time2 = 3000;
        dely = 500;
        dely2=500;
        if (anInt == 1) {
            dely=1000;
            dely2=500;
            time1 = 5000;
            time2 = 3500;
        }else if(anInt==2) {
            dely=2000;
            dely2=500;
            time1=5500;
        }
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(startValue, scaleValue, startValue, scaleValue,
                ivBreathAnim.getWidth() / 2.0f, ivBreathAnim.getHeight() / 2.0f);
        scaleAnimation2.setDuration(time2);
        scaleAnimation2.setStartOffset(dely2);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(scaleValue, startValue, scaleValue, startValue,
                ivBreathAnim.getWidth() / 2.0f, ivBreathAnim.getHeight() / 2.0f);
        scaleAnimation3.setDuration(time1);
        scaleAnimation3.setStartOffset(dely);
        // The two animations start each other from their end callbacks, forming a ping-pong loop.
        // It stops once isFinish is true, and Complete also clears the running animation.
        scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setTranslation(tvBreathLevel,"gui_hw_workout_breath_inhale",getString(R.string.inhale));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(!isFinish){
                    Log.i(TAG, "onAnimationenf: ");
                    ivBreathAnim.startAnimation(scaleAnimation3);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i(TAG, "onAnimationStart: ");
               // Delayed by the same dely as the exhale's start offset, so the label changes when
               // the shrinking begins. The isDestroyed check stops the posted runnable from
               // touching the views after the screen is gone.
               tvBreathLevel.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       if(!isDestroyed()){
                           setTranslation(tvBreathLevel,"gui_hw_workout_breath_exhale",getString(R.string.exhale));
                       }
                   }
               },dely);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(!isFinish){
                    ivBreathAnim.startAnimation(scaleAnimation2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBreathAnim.startAnimation(scaleAnimation2);

    }
    /**
     * Shows the timer and heart-rate views and sets the headline to the literal "GO", replacing
     * the inhale label set moments earlier.
     */
    private void startTimer() {
        tvCountTimer.setVisibility(View.VISIBLE);
        startHeartPackageTimer();
        tvBreathHrvalue.setVisibility(View.VISIBLE);
        tvHrLabel.setVisibility(View.VISIBLE);
        idBreathHr.setVisibility(View.VISIBLE);
        tvBreathLevel.setText("GO");

    }
    private void startHeartPackageTimer() {
        // Keeps a second call from starting a parallel timer while the first subscription is still
        // live.
        if (disposableHeartPackage !=null&&!disposableHeartPackage.isDisposed())return;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableHeartPackage = d;
                    }

                    @Override
                    public void onNext(Long count) {
                        //周期发送当前心跳
                        BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage(0.0f, 0, 0));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Puts the screen back in its pre-session state. Setting isFinish stops the animation chain,
     * and the start button can begin a new session.
     */
    private void Complete(){
        isFinish=true;
        btBreathStart.setVisibility(View.VISIBLE);
        tvBreathHrvalue.setVisibility(View.INVISIBLE);
        tvHrLabel.setVisibility(View.INVISIBLE);
        idBreathHr.setVisibility(View.INVISIBLE);
        tvCountTimer.setVisibility(View.GONE);
        tvBreathLevel.setVisibility(View.GONE);
        ivBreathAnim.clearAnimation();
        ivBreathAnim.setVisibility(View.GONE);
    }
    /**
     * Shown when closing mid-session. Only the confirm action sends the stop command and closes;
     * otherwise the session goes on.
     */
    private void showTipsDialog() {
        String notice = getTranslation("gui_hw_workout_exit", getString(R.string.Attention_breath_tips));
        String title = getTranslation("gui_hw_general_syst_attention",getString(R.string.Attention));
        String confirm = getTranslation("gui_hw_general_syst_confirm",getString(R.string.Confirm));
        TipsDialog tipsDialog = new TipsDialog(this, R.style.zallelinDialog_style);
        tipsDialog.setTitle(title);
        tipsDialog.setContent(notice);
        tipsDialog.setConfimText(confirm);
        tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
            @Override
            public void onConfim() {
                enableMode(false);
                finish();
            }

        });
        tipsDialog.show();
    }

    /**
     * Disposes the Rx subscriptions so the countdown and heart-package timers no longer run
     * against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposable);
        unSubscribe(disposableHeartPackage);
        unSubscribe(disposablePrepare);
    }
    /**
     * Both branches go through writeData. The start command carries the level stored under
     * KEY_level (default 0), the same value startPractice uses for its timings.
     */
    private void enableMode(boolean isopen) {
        int anInt = SharedPreferenceUtils.getInteger("KEY_level", 0);
        if (isopen) {
            //开启呼吸训练
            writeData(SingleDealData.startBreath(anInt, 0));
        } else {
            writeData(SingleDealData.stopBreath());
        }
    }
    @Override
    public void dataCallback(Map<String, String> result, SendCmdState status) {
        super.dataCallback(result, status);
        switch (status) {
            case ACTIVITY_EXERCISE_DATA:
               String hr=result.get("KExerciseHeart");
                // The device's ExerciseTime minus 10, clamped at 0. For example, 25 shows "15 s"
                // with the translated unit, and 7 shows "0 s".
                int count = Integer.valueOf(result.get("ExerciseTime"))-10;
                String unit = " " + TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_sec", "s");
                if (count < 0) {
                    tvCountTimer.setText("0" + unit);
                } else {
                    tvCountTimer.setText(count + unit);
                }
                // A heart value of 255 is handled as the end of the session: the heart-package
                // timer is disposed and the UI is reset instead of showing the number.
                if (Integer.valueOf(hr) == 255) {
                    unSubscribe(disposableHeartPackage);
                    Complete();
                } else {
                    tvBreathHrvalue.setText(hr);
                }
                break;
        }
    }



}
