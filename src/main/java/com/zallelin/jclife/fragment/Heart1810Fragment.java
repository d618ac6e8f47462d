/*
 * Shows one day's stored heart-rate readings as a 1440-point line chart and runs a live
 * measurement screen driven by a Bluetooth device. Picking a day in the calendar formats it as
 * yyyy.MM.dd, shows it on the date button and passes it through findData to initHeartView, which
 * queries that day's records and draws the chart. The start/stop control flips startMeasure, and
 * startMeasureHeart keeps the button, the two animations and a one-second elapsed-time counter in
 * step with that flag. updateHeartData and onDisconnect drive the same method from outside the
 * fragment. Views and the two resource arrays are filled in by the binding class, so they can be
 * used only between onCreateView and onDestroyView.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.view.LineChartView;

public class Heart1810Fragment extends BaseFragment {


    @BindView(R.id.tv_hr1810_value)
    TextView tvHr1810Value;
    @BindView(R.id.tv_hr_level)
    TextView tvHrLevel;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;

    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    @BindView(R.id.tv_health_hr)
    TextView tvHealthHr;

    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    private Typeface mFace;

    @BindView(R.id.iv_heart_measure_bg)
    ImageView ivHeartMeasureBg;
    @BindView(R.id.tv_heart_measure_time)
    TextView tvHeartMeasureTime;
    @BindView(R.id.tv_heart_measure_start)
    TextView tvHeartMeasureStart;

    @BindView(R.id.iv_heart_measure_line)
    ImageView ivHeartMeasureLine;
    @BindView(R.id.iv_heart_measure)
    ImageView ivHeartMeasure;
    @BindView(R.id.tv_bpm)
    TextView tvBpm;

    public Heart1810Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Heart1810Fragment.
     */
    public static Heart1810Fragment newInstance(String param1, String param2) {
        // The parameters travel in the arguments bundle, which onCreate reads back, so they
        // survive the fragment being recreated.
        Heart1810Fragment fragment = new Heart1810Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the public constructor instead of
        // newInstance; the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart1810, container, false);
         // Binding must come before init(), which uses the bound calendar view; the returned
         // Unbinder is released in onDestroyView.
         unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The typeface is loaded once per view creation and handed to ChartDataUtil each time a
        // day's chart is built.
        mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Month and day are zero-padded, so a month of 3 becomes 03; the same string
                // drives the button label, the query and the history screen.
                String dateStr = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                btEcghistoryDate.setText(dateStr);
                findData(dateStr);

            }


        });

    }

    /**
     * Set in init(): setting the date listener reports the calendar's selected day (today) at once,
     * so it is never null on a tv_health_heart click.
     */
    String findDate;
    /**
     * Level names and colors are filled in from resources by the binding class; both are indexed
     * by the result of ResolveData.getHeartRange.
     */
    String[] heartArray;
    int[] hrColorArrays;
    /**
     * findDate is kept so a later tv_health_heart click opens the history for the day currently
     * shown.
     */
    private void findData(String findStr) {
        findDate = findStr;

        initHeartView(findStr);


    }

    private void initHeartView(String findStr) {
        // substring(2) drops the first two characters of the year, so records are looked up by a
        // yy.MM.dd key.
        List<HeartData> mHeartDatasTodays = HeartDataDaoManager.queryDayData(findStr.substring(2));
        HashMap<Integer, Integer> map2 = new HashMap<>();
        // temp holds the index of the previous nonzero reading and is -1 until one is seen; max
        // starts at 0 and min at 300 so the first reading replaces both.
        int temp = -1;
        int n = 0;
        int max = 0;
        int min = 300;
        for (int i = 0; i < mHeartDatasTodays.size(); i++) {
            HeartData mHeartData = mHeartDatasTodays.get(i);
            String savemin = mHeartData.getTime();
            // findStr contains no space, so split(" ")[0] is the whole date string and the
            // reference point is that day's 00:00:00.
            int currmin = DateUtil.getMIndex(savemin, findStr.split(" ")[0] + " 00:00:00", 1);
            int heart = mHeartData.getHeart();
            if (heart != 0) {//Time Interval
                if (temp == -1) {
                    temp = currmin;
                } else {
                    // n is the gap between consecutive nonzero readings, and map2 counts each gap;
                    // readings at 0, 5, 10 and 20 give {5:2, 10:1}.
                    n = currmin - temp;
                    Integer count = map2.get(n);
                    if (count == null) {
                        map2.put(n, 1);
                    } else {
                        map2.put(n, (count + 1));
                    }
                }
                max = Math.max(max, heart);
                min = Math.min(min, heart);
                temp = currmin;
            }


        }
        int temp2 = 0;
        int Radix = 0;
        for (Map.Entry<Integer, Integer> entry : map2.entrySet()) {

            // With a strict comparison, on equal counts the entry met first in HashMap order is
            // kept; an empty map leaves both values at 0. The example above yields Radix 5.
            if (entry.getValue() > temp2) {
                temp2 = entry.getValue();
                Radix = entry.getKey();
            }
        }
        // One slot per minute of the day (24 × 60); minutes without a nonzero reading stay 0.
        int[] dayHeartValues = new int[1440];

        for (int i = 0; i < mHeartDatasTodays.size(); i++) {
            HeartData mHeartData = mHeartDatasTodays.get(i);
            String savemin = mHeartData.getTime();
            int currmin = DateUtil.getMIndex(savemin, findStr.split(" ")[0] + " 00:00:00", 1);
            int heart = mHeartData.getHeart();
            // The loop stops at the first record whose index is 1440 or more, so that record and
            // all after it are not plotted.
            if (currmin < 1440) {
                if (heart != 0) {
                    dayHeartValues[currmin] = heart;
                }
            } else {
                break;
            }
        }
        // Rounds max up to a multiple of ten: 123 becomes 130, 120 stays 120, and 0 (no nonzero
        // readings) stays 0.
        max = max % 10 == 0 ? max : (max / 10 + 1) * 10;
        // With max 130 the vertical axis runs from -0.5 to 140 across 1440 horizontal points.
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, max + 10, 1440, 30f);
        LineChartViewHealthHeart.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), dayHeartValues, mFace, 0, max));
    }




    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is disposed as well because its next tick would write to tvHeartMeasureTime
        // after unbind has set it to null.
        unbinder.unbind();
        unSubscribe(disposable);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The ll_date tap toggles the calendar: shrinking resets the arrow, while expanding turns the
     * arrow 180 degrees and scrolls the page to the top first.
     */
    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        if (CalendarLayout.isExpand()) {
            CalendarLayout.shrink();

            ivDate.setRotation(0.0f);
        } else {
            ivDate.setRotation(180.0f);
            ScrollView.fling(0);
            ScrollView.smoothScrollTo(0, 0);
            CalendarLayout.expand();
        }
    }


    @OnClick({R.id.tv_health_heart, R.id.tv_health_hr,R.id.tv_heart_measure_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_health_heart:

                // Passes the same yy.MM.dd form that queryDayData uses.
                startActivity(HeartHistoryActivity.class, "DATA_DATE", findDate.substring(2));

                break;
            case R.id.tv_health_hr:
                startTipsActivity(0);
                break;
            case R.id.tv_heart_measure_start:
                // When no device is connected the tap is ignored: flag, views and device are left
                // unchanged.
                if(BleManager.getInstance().isConnected()){
                    // The flag flips before the UI update and the command so both use the new
                    // state; the enable status sent is 1 for start and 4 for stop.
                    startMeasure=!startMeasure;
                    startMeasureHeart(startMeasure);
                    ExerciseMode mExerciseMode=new ExerciseMode();
                    mExerciseMode.setEnableStatus(startMeasure?1:4);
                    sendData(SendCmdState.Set_EXERCISE_MODE,mExerciseMode);
                }
             break;
        }
    }
    /**
     * The animations are kept in fields so stopping can halt the ones that were started; both are
     * null until the first start.
     */
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawableHeart;
    /**
     * Tracks whether the screen is in measuring state; a tap flips it, and updateHeartData and
     * onDisconnect set it.
     */
    boolean startMeasure;
    private void startMeasureHeart(boolean state){
        tvHeartMeasureStart.setText(getString(state?R.string.stop:R.string.start));
        ivHeartMeasureBg.setImageResource(state?R.drawable.bg_heart_circle_stop:R.drawable.bg_heart_circle_start);
        if(state){
            // The timer starts before the animation check, so repeated calls rely on startTimer's
            // own guard to avoid a second counter.
            startTimer();
            // Returns early when the line animation is already running, so repeated readings do
            // not restart the animations.
            if (animationDrawable != null&&animationDrawable.isRunning()) {
                return;
            }
            // Both ImageViews must hold AnimationDrawable images; any other drawable type fails
            // this cast.
            animationDrawable= (AnimationDrawable) ivHeartMeasureLine.getDrawable();
            animationDrawable.start();
            animationDrawableHeart= (AnimationDrawable) ivHeartMeasure.getDrawable();
            animationDrawableHeart.start();
            
        }else{
            // Disposing the timer means the next start subscribes again and counts from 0s.
            unSubscribe(disposable);
            if(animationDrawable!=null){
                animationDrawable.stop();
            }

            if(animationDrawableHeart!=null){
                animationDrawableHeart.stop();
            }
            tvHr1810Value.setText("--");
            tvHrLevel.setText("--");
            tvHeartMeasureTime.setText("0s");
        }
    }

    /**
     * Resets the flag and the screen to stopped without sending any command to the device.
     */
    public void onDisconnect(){
        startMeasure=false;
        startMeasureHeart(false);
    }
    private Disposable disposable;
    private void startTimer(){
        // A live subscription means a counter is already running, so at most one counter runs.
        if(disposable!=null&&!disposable.isDisposed()){
            return;
        }
        // interval emits 0 at once and then 1, 2, … each second; delivered on the main thread,
        // they show as 0s, 1s, 2s.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onNext(Long aLong) {
                   tvHeartMeasureTime.setText(aLong+"s");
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
     * Works only while the fragment is attached. heartValue must parse as an integer or a
     * NumberFormatException is thrown, and a reading of 0 is ignored.
     */
    public void updateHeartData(Map<String, String> hearRateMap){  String userId;
        if(isAdded()){
            String heartValue=hearRateMap.get("heartValue");
            int heart=Integer.valueOf(heartValue);
            if(heart!=0){
                userId=NetWorkUtil.getUserId();
                UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
                // When no record exists for the current user id, one is created and stored so
                // later lookups find it.
                if (userInfo == null) {
                    userInfo = new UserInfo();
                    userInfo.setUserId(userId);
                    UserInfoDaoManager.insertUser(userInfo);
                }
                //年龄
                int birthYear = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
                // Age is the difference in calendar years only, taken from the part of the
                // birthday before its first dash.
                int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - birthYear;
                //最大心率
                int maxHRate = 220 - age;
                // The maximum heart rate is 220 minus age, so age 30 gives 190; a range of -1
                // leaves the level label as it was.
                int heartRange=ResolveData.getHeartRange(Integer.valueOf(heartValue),maxHRate);
                if(heartRange!=-1){
                    tvHrLevel.setText(heartArray[heartRange]);
                    tvHrLevel.setTextColor(hrColorArrays[heartRange]);
                }
                tvHr1810Value.setText(heartValue);
                // A nonzero reading puts the screen into measuring state, starting the timer and
                // animations only if they are not already running.
                startMeasure=true;
                startMeasureHeart(true);
            }
        }
    }


    /**
     * HeartTipsActivity picks its content from the TipsType extra; the heart-rate button passes 0.
     */
    private void startTipsActivity(int TipsType){
        Intent intent=new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType",TipsType );
        startActivity(intent);
    }

}
