/*
 * Shows a week or a month of step history. updateDate turns a date string and a mode into a date
 * range, and findStepData loads the records for that range. The same results feed three views: the
 * combined column chart, a summary list of average, total and percent of goal, and a per-day list.
 * onCreateView binds, then builds data, then views, then loads, because each step reads what the
 * one before set. dateType picks the week or month path, and thisWeek or monthDates hold the dates
 * the chart plots.
 */
package com.zallelin.jclife.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.adapter.HistoryStepWeekAdapter;
import com.zallelin.jclife.adapter.HistoryStepYearAdapter;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class StepHistoryWeekFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Keys for which measure is shown; DATA_TYPE below holds one of them.
     */
    public static final String KEY_DATA_TYPE = "DATA_TYPE";
    public static final int DATA_STEPS = 0;
    public static final int DATA_CAL = 1;
    public static final int DATA_DISTANCE = 2;
    public static final int DATA_EXERCISE_TIME = 3;
    public static final int DATA_SPORT_TIME = 4;
    // 1 = week, 2 = month
    public int dateType = 0;
    /**
     * Every date of the chosen month from DateUtil.getMonth; its first and last entries bound the
     * query and its length scales the monthly goal.
     */
    private String[] monthDates;
    int year;
    ComboLineColumnChartView ColumnChartViewHistory;
    RecyclerView RecyclerViewHistoryDetail, RecyclerViewHistory;
    Button btHistoryDataType;
    /**
     * These label strings are filled from resources during binding, before initData reads them.
     */
    String dayAvg;
    String weekAvg;
    String monthAvg;
    String goalFinishDays;
    String totalSteps;
    String totalDistance;
    String totalSportTime;
    String totalCal;
    String totalSExerciseTime;
    Button btTotal;

    private Typeface mFace;

    String[] weekString;
    String[] content = {"卡路里", "距离", "平均心率", "运动时长"};

    private int mParam1;
    private int[] stepsCount = {4, 4, 3};
    private int[] otherCount = {3, 3, 2};
    /**
     * Dates of the selected week, used as the chart's x positions.
     */
    private String[] thisWeek;
    private String thisMonth;

    private HistoryShowAdapter historyShowAdapter;


    /**
     * Starts at DATA_STEPS and nothing in this class reassigns it, so the steps branches are the
     * ones taken.
     */
    private int DATA_TYPE = DATA_STEPS;

    private static final String TAG = "HistoryActivity";
    /**
     * Records for the current range; findStepData replaces the list and initDateRecycleView later
     * removes near-zero entries from it in place.
     */
    List<StepData> stepDataList = new ArrayList<>();
    /**
     * numberFormat formats averages and totals, numberFormatPercent the goal ratio; both are set
     * up in initData.
     */
    NumberFormat numberFormat;
    NumberFormat numberFormatPercent;

    public StepHistoryWeekFragment() {
        // Required empty public constructor
    }

    String mParam2;

    /**
     * Packs the mode (1 week, 2 month) and the date string into arguments; onCreate reads them
     * back and onCreateView passes them to updateDate.
     */
    public static StepHistoryWeekFragment newInstance(int param1, String param2) {
        StepHistoryWeekFragment fragment = new StepHistoryWeekFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_step, container, false);
        // Binding must come first: it fills the view fields and the label strings that initData
        // and init use.
        ButterKnife.bind(this, view);
        mFace = TypeFaceUtils.getDefaultFont(getContext());
        // initData runs before init because init hands listContent, built by getDataString, to the
        // summary adapter; updateDate comes last since it writes into the adapters and the chart.
        initData();
        init();
        updateDate(mParam2, mParam1);
        return view;
    }

    /**
     * A maximum under 0.1 counts as an empty week and the axis top becomes 0; otherwise the top
     * sits 20% above the largest day, so a best day of 8000 gives 9600, with one x slot per date.
     */
    private void initChartView(Map<String, Float> stepDataMap, String[] dates, float max) {
        if (max < 0.1) {
            max = 0.0f;
        }
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.3f, max * 1.2f, dates.length, 0f);

        // Translated weekday names replace the resource array only when a translation is returned.
        String[] weekString2 = TranslationUtils.getInstance().getWeekArraysTrans(1);
        if (weekString2 != null) {
            weekString = weekString2;
        }
        ColumnChartViewHistory.setComboLineColumnChartData(ChartDataUtil.getStepHistoryColumnChart(stepDataMap, dates, weekString, max, DATA_TYPE, mFace));
    }

    /**
     * Same scaling as the week chart, but with half a slot of left padding and one x slot beyond
     * the month's days; no weekday labels are passed.
     */
    private void initChartViewMonth(Map<String, Float> stepDataMap, String[] dates, float max) {
        if (max < 0.1f) {
            max = 0.0f;
        }
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, max * 1.2f, dates.length + 1f, 0f);
        ColumnChartViewHistory.setComboLineColumnChartData(ChartDataUtil.getStepHistoryMonthColumnChart(stepDataMap, dates, max));
    }


    /**
     * Grouping is off so 12345 prints as 12345 with no separators; the percent format multiplies
     * by 100, so 0.5 prints as 50%.
     */
    private void initData() {
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);

        numberFormatPercent = NumberFormat.getPercentInstance();
        numberFormatPercent.setGroupingUsed(false);

        getDataString();

    }

    /**
     * Summary row titles; getDataString replaces this list, so it must run before init passes it
     * to the adapter.
     */
    List<String> listContent = new ArrayList<>();

    private void init() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());


        historyShowAdapter = new HistoryShowAdapter(listContent);
        historyShowAdapter.setDividerColor(getResources().getColor(R.color.view_divider));

        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(manager);
        // Both lists get a divider in the view_divider color, drawn from a ColorDrawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ColorDrawable divider = new ColorDrawable();
        divider.setColor(getResources().getColor(R.color.view_divider));

        dividerItemDecoration.setDrawable(divider);
        RecyclerViewHistoryDetail.addItemDecoration(dividerItemDecoration);

        // With scrolling off here and nested scrolling off below, the per-day list never scrolls
        // by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            //重写canScrollVertically()方法，返回false
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerViewHistory.setNestedScrollingEnabled(false);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ColorDrawable divider2 = new ColorDrawable();
        divider2.setColor(getResources().getColor(R.color.view_divider));

        dividerItemDecoration2.setDrawable(divider2);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration2);

        setTranslation(btTotal, "gui_hw_general_data_total");

    }

    /**
     * In one pass over the loaded records it builds a date-to-value map of non-zero days, the
     * largest value (kept in sumAvg) and the total. Days with 0 stay out of the map, so the map
     * size is the count of active days that the average divides by.
     */
    private void findStepData(String start, String end) {
        Log.i(TAG, "findStepData: " + start + " " + end);
        stepDataList = StepDataDaoManager.queryData(start, end);
        Map<String, Float> showDataList = new HashMap<>();
        float sumAvg = 0;
        float total = 0;
        float[] monthTotal = new float[12];
        for (StepData stepData : stepDataList) {
            String date = stepData.getDate();
            float showData = getShowData(stepData);
            sumAvg = Math.max(sumAvg, showData);
            if (showData != 0) {

                showDataList.put(date, showData);
                monthTotal[Integer.valueOf(date.substring(3, 5)) - 1] += showData;
            }
            total += showData;
        }
        Log.i(TAG, "findStepData: max" + sumAvg);

        // Daily goal from preferences, 10000 when none is saved; both summary builders multiply it
        // by the number of days.
        int goal = SharedPreferenceUtils.getInteger("KEY_Step_goal", 10000);
        // This local shadows the field label read by the summary and list builders; its value only
        // ends up on btHistoryDataType.
        String label = "";
        // A dateType other than 1 or 2 leaves chart and lists as they were and sets an empty
        // button label.
        switch (dateType) {
            case 1:
                label = getTranslation("gui_hw_general_unit_time_week", getString(R.string.Week));
                initChartView(showDataList, thisWeek, sumAvg);
                initDetailRecycleView(showDataList.size(), total, goal);
                initDateRecycleView();
                break;
            case 2:
                label = getTranslation("gui_hw_general_unit_time_month", getString(R.string.Month));
                initChartViewMonth(showDataList, monthDates, sumAvg);
                initDetailRecycleViewMonth(showDataList.size(), total, goal);
                initDateRecycleView();
                break;
        }
        btHistoryDataType.setText(label);

    }

    /**
     * Records whose value is under 0.05 are gathered into a second list and removed after the
     * loop, since removing from a list inside a for-each loop over it throws
     * ConcurrentModificationException. The steps adapter gets the list, the other measures a
     * year-style adapter.
     */
    private void initDateRecycleView() {
        HistoryStepWeekAdapter historyStepWeekAdapter = new HistoryStepWeekAdapter(stepDataList);

        List<StepData> stepDataList2 = new ArrayList<>();
        for (StepData stepData : stepDataList) {
            float showData = getShowData(stepData);
            if (showData < 0.05) {
                stepDataList2.add(stepData);
            }
            // For other measures each record is rewritten in place for display: a readable day,
            // the value as text and the label.
            if (DATA_TYPE != DATA_STEPS) {
                stepData.setDate(DateUtil.getShowDay(getContext(), stepData.getDate()));
                stepData.setStep(String.valueOf(showData));
                stepData.setShowLabel(label);
            }
        }
        stepDataList.removeAll(stepDataList2);
        if (DATA_TYPE == DATA_STEPS) {
            RecyclerViewHistory.setAdapter(historyStepWeekAdapter);
        } else {
            HistoryStepYearAdapter hostoryStepYearAdapter = new HistoryStepYearAdapter(stepDataList);
            RecyclerViewHistory.setAdapter(hostoryStepYearAdapter);
        }
    }

    String label = "";

    /**
     * Average over active days only (0 when there are none), so 3 active days totalling 30000
     * average 10000 even in a 31-day month. The percent compares the total with goal times the
     * month's days: 155000 against 10000 × 31 shows 50%.
     */
    private void initDetailRecycleViewMonth(int size, float total, int goal) {
        float avg = size == 0 ? 0 : total / size;
        float percent = total / (goal * monthDates.length);
        List<String> dataList = new ArrayList<>();
        dataList.add(numberFormat.format(avg) + label);
        dataList.add(numberFormat.format(total) + label);
        dataList.add(numberFormatPercent.format(percent));
        historyShowAdapter.setStepData(dataList);
    }

    /**
     * Same as the month summary with a fixed 7 days: 35000 steps against a 10000 goal gives 35000
     * / 70000, shown as 50%.
     */
    private void initDetailRecycleView(int size, float total, int goal) {
        Log.i(TAG, "initDetailRecycleView: " + size);
        float avg = size == 0 ? 0 : total / size;
        float percent = total / (goal * 7f);
        List<String> dataList = new ArrayList<>();
        dataList.add(numberFormat.format(avg) + label);
        dataList.add(numberFormat.format(total) + label);
        dataList.add(numberFormatPercent.format(percent));
        historyShowAdapter.setStepData(dataList);
    }

    /**
     * Builds the summary titles in order: daily average, weekly average only in month mode, total
     * steps and goal days, each taken from a translation where one is found. onCreateView reaches
     * this before updateDate assigns dateType, so on that pass dateType is still 0.
     */
    private void getDataString() {
        listContent = new ArrayList<>();
        listContent.add(getTranslation("gui_hw_general_unit_time_dayavg", dayAvg));
        if (dateType == 2) {
            listContent.add(weekAvg);
        }


        listContent.add(getTranslation("gui_hw_home_steps_total", totalSteps));

        listContent.add(getTranslation("gui_hw_home_steps_goal", goalFinishDays));
        title = getTranslation("gui_hw_general_unit_data_step", getString(R.string.Steps));

    }

    private String title;

    /**
     * Swaps a comma for a dot before parsing, so "1234,5" reads as 1234.5; a null step throws
     * NullPointerException and a non-numeric one NumberFormatException. It also sets numberFormat
     * to whole numbers, so later averages and totals print without decimals.
     */
    private float getShowData(StepData stepData) {
        String data = stepData.getStep();
        numberFormat.setMaximumFractionDigits(0);
        return Float.parseFloat(data.replace(",", "."));
    }

    /**
     * pos becomes dateType. In month mode dates holds year and month split by '-', and month 3
     * becomes index 2 for DateUtil.getMonth; the query spans the month's first to last date. In
     * week mode the two parts are the start and end dates, so neither may contain '-', and the
     * start also fixes thisWeek. Any other pos loads nothing.
     */
    @Override
    public void updateDate(String dates, int pos) {
        super.updateDate(dates, pos);
        dateType = pos;
        String[] ss = dates.split("-");
        if (dateType == 2) {
            monthDates = DateUtil.getMonth(Integer.valueOf(ss[0]), Integer.valueOf(ss[1]) - 1);
            findStepData(monthDates[0], monthDates[monthDates.length - 1]);
        } else if (dateType == 1) {
            thisWeek = DateUtil.getTodayWeek(DateUtil.getDateLong(ss[0]));
            findStepData(ss[0], ss[1]);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
