/*
 * Shows one day's activity history in a fragment. For the query date it reads the day's step
 * totals, per-minute step detail records and heart readings through the DAO managers, spreads the
 * minute counts into a 1440-slot array and draws hourly step columns. It also averages the
 * non-zero heart readings and fills a ring progress and a five-cell stats grid. onCreate takes the
 * date from the arguments; onCreateView binds the views, runs init to set the date and adapter,
 * then runs initData; updateDate later repeats initData for another date on the same views.
 */
package com.zallelin.jclife.activity;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryDateAdapter;
import com.zallelin.jclife.adapter.SportDataDayAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.fragment.BaseFragment;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class ActivityHistoryActivity extends BaseFragment {
    private static final String TAG = "ActivityHistoryActivity";


    /**
     * Filled by ButterKnife.bind in onCreateView and null before it, so initData must not run
     * earlier.
     */
    RecyclerView RecyclerViewDataDay;
    ComboLineColumnChartView ColumnChartViewDay;
    ActivityHistoryCircleProgress ActivityHistoryCircleProgress;

    LinearLayout llRoot;
    private HistoryDateAdapter historyDateAdapter;


    Button btTotal;
    private SportDataDayAdapter sportDataDayAdapter;
    /**
     * Day to query; joined with " 00:00:00" to give that day's midnight, and replaced by
     * updateDate.
     */
    private String queryDate;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam2;

    /**
     * Packs both values into the argument Bundle so they survive fragment recreation; onCreate
     * reads only the ARG_PARAM2 string, which becomes the query date.
     */
    public static ActivityHistoryActivity newInstance(int param1, String param2) {
        ActivityHistoryActivity activityHistoryActivity = new ActivityHistoryActivity();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        activityHistoryActivity.setArguments(args);
        return activityHistoryActivity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_history_day, container, false);
        ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    private void initData() {
        StepData stepData = StepDataDaoManager.queryData(queryDate);
        List<StepDetailData> stepDetailDatas = StepDetailDataDaoManager.queryData(queryDate);
        List<HeartData> heartDatas = HeartDataDaoManager.queryDayData(queryDate);
        // One slot per minute of the day; minutes with no detail record stay 0.
        int[] minuteSteps = new int[24 * 60];
        int maxStep = 0;
        for (StepDetailData stepDetailData : stepDetailDatas) {
            String beginTime = stepDetailData.getDate();
            // Each detail record holds space-separated per-minute counts starting at its own
            // timestamp; a token that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            String[] stepsPerMinutes = stepDetailData.getMinterStep().split(" ");
            // Slot of the record's first minute, counted from the day's midnight.
            int index = DateUtil.get1MIndex(beginTime, queryDate + " 00:00:00");

            for (int i = 0; i < stepsPerMinutes.length; i++) {
                // Counts past the end of the day are dropped. A record starting at slot 1430 with
                // 20 values fills slots 1430 to 1439, and the last 10 values are ignored.
                if (index + i > minuteSteps.length - 1) {
                    break;
                }
                minuteSteps[index + i] = Integer.valueOf(stepsPerMinutes[i]);
                maxStep = Math.max(maxStep, Integer.valueOf(stepsPerMinutes[i]));
            }
        }
        initChartView(minuteSteps, maxStep);
        String step = "0", goal = "0";
        // Defaults shown when there is no StepData for the day. Positions match the title order
        // built in init: calories, distance, average heart rate, then the two time values.
        String[] sportData = new String[]{"0", "0", "0", "00:00", "00:00"};
        int heart = 0;
        int tempHeart = 0;
        int tempCount = 0;
        // Zero readings are left out of the average: readings of 0, 60 and 81 give 141 / 2 = 70,
        // with integer division dropping the fraction.
        for (HeartData heartData : heartDatas) {
            tempHeart = heartData.getHeart();
            if (tempHeart != 0) {
                heart += tempHeart;
                tempCount++;
            }
        }  //平均心率
        // A day with no non-zero reading shows 0 instead of dividing by zero.
        heart=tempCount==0?0:heart/tempCount;

        // The average heart rate is written into the grid only when the day also has a StepData
        // record; otherwise that cell stays "0".
        if(stepData!=null) {
            sportData[0] = stepData.getCal();
            sportData[1] = stepData.getDistance();
            sportData[2] = String.valueOf(heart);
            // Stored time strings are parsed as integers and then formatted by
            // DateUtil.getActivityTime.
            sportData[3] = DateUtil.getActivityTime(Integer.valueOf(stepData.getTime()));
            sportData[4] = DateUtil.getActivityTime(Integer.valueOf(stepData.getExerciseTime()));
            step = stepData.getStep();
            goal = stepData.getGoal();
            Log.i(TAG, "initData: " + stepData.getGoal());
        }
        // Step and goal are stored as strings and parsed here; with no StepData both are 0.
        ActivityHistoryCircleProgress.update(Integer.valueOf(step), Integer.valueOf(goal));
        sportDataDayAdapter.setDatas(sportData);
        setTranslation(btTotal, "gui_hw_general_data_total");
    }

    /**
     * Must run before initData, which calls setDatas on the adapter created here.
     */
    private void init() {

        // queryDate stays null if the fragment was created without arguments.
        queryDate = mParam2;
        // The order of these titles fixes which sportData index each cell shows.
        List<String> recordTitle = new ArrayList<>();
        recordTitle.add(getTranslation("gui_hw_general_unit_data_kcal", getString(R.string.cal)));
        recordTitle.add(getTranslation("gui_hw_general_unit_data_km", getString(R.string.distance)));
        recordTitle.add(getTranslation("gui_hw_general_unit_data_bpm", getString(R.string.avg_historyhr)));
        recordTitle.add(getTranslation("gui_hw_home_dash_workoutmin", getString(R.string.Active_Minutes)));
        recordTitle.add(getTranslation("gui_hw_home_dash_activemin", getString(R.string.Exercise_Minutes)));
        // The Flexbox layout lets the cells wrap across lines instead of stacking in one column.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        sportDataDayAdapter = new SportDataDayAdapter(recordTitle);
        sportDataDayAdapter.setHasStableIds(true);
        RecyclerViewDataDay.setAdapter(sportDataDayAdapter);
        RecyclerViewDataDay.setLayoutManager(manager);
        // The divider is drawn with the view_divider color rather than the default drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.view_divider));
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewDataDay.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Sums each 60-slot block into an hourly total and keeps the largest. The chart bounds use 1.2
     * times that value, so a peak hour of 3000 steps gives 3600, while -0.5 and 23.5 leave half a
     * column of margin around hours 0 to 23.
     */
    private void initChartView(int[] minuteSteps, int maxStep) {
        int maxStep1H = 0;
        for (int i = 0; i < 24; i++) {
            int hour = 0;
            for (int j = 0; j < 60; j++) {
                hour += minuteSteps[i * 60 + j];
            }
            maxStep1H = Math.max(maxStep1H, hour);
        }

        Typeface mTfLight = TypeFaceUtils.getDefaultFont(getContext());
        ChartDataUtil.initDataChartView(ColumnChartViewDay, -0.5f, maxStep1H*1.2f, 23.5f, 0);
        ColumnChartViewDay.setComboLineColumnChartData(ChartDataUtil.getStepDayColumnChart(getContext(), minuteSteps, maxStep1H, mTfLight));
    }

    /**
     * Rounds a maximum up to a tidy axis top. With n digits (at least 3) and rate 10^(n-1), the
     * result is 5·rate when the leading digit is below 5 and 10·rate otherwise, so 240 gives 500,
     * 730 gives 1000 and 45 gives 500.
     */
    private float getChartMax(float max) {
        int MaxLength = String.valueOf((int) max).length();
        if (MaxLength < 3) MaxLength = 3;
        double rate = Math.pow(10, MaxLength - 1);
        int value = (int) (max / rate);
        return (int) (rate * (value < 5 ? 5 : 10));
    }

    /**
     * Reloads the chart, ring and grid for a new date; it touches the bound views, so it only
     * works after onCreateView.
     */
    @Override
    public void updateDate(String date, int userId) {
        queryDate = date;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
