/*
 * Shows a history screen for one activity metric over a week, month or year, where an intent extra
 * picks steps, calories, distance, exercise minutes or workout minutes. onCreate binds the views.
 * initData then fixes the metric and the current period and builds the label list and title, and
 * init wires up the lists and the radio group before showDate draws the first period. Every period
 * change goes through showDate, which works out the date range and calls findStepData; that method
 * queries the records, sums them per day and per month, and refreshes the chart, the summary grid
 * and the record list. getShowData also sets the shared unit label and number format that later
 * formatting reads.
 */
package com.zallelin.jclife.activity;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class HistoryActivity extends BaseActivity{
    /**
     * Intent extra holding one of the DATA_ constants; when it is absent, steps are shown.
     */
    public static final String KEY_DATA_TYPE = "DATA_TYPE";
    public static final int DATA_STEPS=0;
    public static final int DATA_CAL=1;
    ImageView ivBack;
    Button btGoalBack;
    Button btTotal;
    Button btHistoryDataType;

    Button btDataMonthDate;
    RecyclerView RecyclerViewHistory;

    ImageView btDataMonthPreMonth;
    ImageView btDataMonthNextMonth;

    RecyclerView RecyclerViewHistoryDetail;
    ComboLineColumnChartView ColumnChartViewHistory;
    String[] content = {"卡路里", "距离", "平均心率", "运动时长"};

    /**
     * Period codes stored in dateType; they choose the date range, the chart kind and the summary
     * layout.
     */
    public final static int dateWeek=0;
    public final static int dateMonth=1;
    public final static int dateYear=2;
    public int dateType = dateWeek;
    String[] weekString;
    ImageView ivShare;
    NestedScrollView llScrollView;
    RadioGroup rgHistory;
    RadioButton rbHistoryWeek;
    RadioButton rbHistoryMonth;
    RelativeLayout rlTitle;
    LinearLayout llChild;
    /**
     * Current period bounds: thisMonth is a month string stepped by DateUtil, monthDates holds
     * that month's dates from first to last, and thisWeek holds seven dates whose indexes 0 and 6
     * are the ends.
     */
    private String thisMonth;
    private String[] monthDates;
    private String[] thisWeek;
    private Typeface mFace;
    private HistoryShowAdapter historyShowAdapter;
    private String title;
    private int[] stepsCount={4,4,3};
    private int[] otherCount={3,3,2};
    private static final String TAG = "HistoryActivity";
    /**
     * Shared formatter for summary values; getShowData sets its fraction digits per metric before
     * it is used, and initData turns grouping off.
     */
    NumberFormat numberFormat;
    int year ;
    /**
     * Selected metric, read once from the intent; it decides which record field is read and which
     * labels appear.
     */
    private int DATA_TYPE=DATA_STEPS;
    List<StepData> stepDataList = new ArrayList<>();
    /**
     * Unit suffix added to formatted values; getShowData sets it, and for steps it stays empty.
     */
    String label = "";

    /**
     * Label texts for the summary grid; getDataString replaces this with a new list each time.
     */
    List<String> listContent=new ArrayList<>();
    String dayAvg;
    String monthAvg;
    String totalSteps;
    String weekAvg;
    String goalFinishDays;
    String totalCal;
    String totalDistance;
    String totalSExerciseTime;
    String totalSportTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_sport);
        // Views must be bound before init, which sets texts and adapters on them.
        ButterKnife.bind(this);
        mFace = TypeFaceUtils.getDefaultFont(this);
        // initData runs first because it computes title and listContent, which init puts into the
        // title button and the summary adapter.
        initData();
        init();
    }

    /**
     * Week chart. A maximum strictly between 0 and 1 is raised to 1 so the axis keeps some height.
     * The y range runs from -0.3 to 1.2 times the maximum, so a top value of 0.4 gives 1.2 and
     * 8000 gives 9600, and the x range equals the number of days. Translated weekday names replace
     * weekString when they are available.
     */
    private void initChartView(Map<String, Float> mapStep, String[] week, float maxStep) {
        float maxStep2 = (maxStep<1 && maxStep!=0)? 1:maxStep;
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, 0-0.3f, maxStep2*1.2f, (float)week.length, 0);
        String[] weekTrans = TranslationUtils.getInstance().getWeekArraysTrans(1);
        if (weekTrans!=null){
             weekString = weekTrans;
        }
        ComboLineColumnChartData stepHistoryColumnChart = ChartDataUtil.getStepHistoryColumnChart(mapStep, week,weekString, maxStep2, DATA_TYPE,mFace);
        ColumnChartViewHistory.setComboLineColumnChartData(stepHistoryColumnChart);
    }

    /**
     * Month chart. A maximum of 0, or of at least 1, gets 20% headroom, so 5000 gives 6000; a
     * fraction below 1 gets 0.5 added instead, so 0.3 gives 0.8. The chart builder receives the
     * raw maximum, not the padded one.
     */
    private void initChartViewMonth(Map<String, Float> mapStep,String[] mMonth, float maxStep) {
        float maxStep2 = (maxStep >=1 || maxStep==0) ?maxStep*1.2f:maxStep+0.5f;
        ChartDataUtil.initDataChartView(ColumnChartViewHistory,0-0.5f, maxStep2, (float)mMonth.length, 0);
        ComboLineColumnChartData stepHistoryColumnChart = ChartDataUtil.getStepHistoryMonthColumnChart(mapStep, mMonth, maxStep,DATA_TYPE);
        ColumnChartViewHistory.setComboLineColumnChartData(stepHistoryColumnChart);
    }

    /**
     * Year chart over twelve monthly sums. The largest sum sets the scale, a largest sum under 0.1
     * counts as 0, and the x axis spans 12.5.
     */
    private void initChartViewYear(float[] steps) {
        float maxStep = 0;
        for (float s : steps) {
            maxStep = Math.max(maxStep, s);
        }
        maxStep = (maxStep>=0.1f)?maxStep:0;
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, 0-0.5f, maxStep*1.2f, 12.5f, 0);
        ComboLineColumnChartData stepHistoryColumnChart = ChartDataUtil.getStepHistoryYearColumnChart(steps, maxStep,DATA_TYPE);
        ColumnChartViewHistory.setComboLineColumnChartData(stepHistoryColumnChart);
    }

    private void initData() {
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        // Defaults to steps when the extra is missing.
        DATA_TYPE=getIntent().getIntExtra(KEY_DATA_TYPE,DATA_STEPS);
        thisMonth = DateUtil.getMonthString("",0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0L);
        year = Calendar.getInstance().get(Calendar.YEAR);
        // Builds the labels and title for the default week view.
        getDataString();
    }

    private void init() {
        btGoalBack.setText(title);
        setTranslation(btTotal, "gui_hw_general_data_total");

        ScreenUtils.setTitleTypeface(btGoalBack);
        String week = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_week", getString(R.string.Weekly));
        String month = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_month", getString(R.string.Monthly));

        rbHistoryWeek. setText(week);
        rbHistoryMonth.setText(month);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        historyShowAdapter = new HistoryShowAdapter(listContent);
        historyShowAdapter.setDividerColor(getResources().getColor(R.color.view_divider));
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(flexboxLayoutManager);

        // Rows are laid out in full with vertical scrolling switched off and nested scrolling
        // disabled, so the surrounding NestedScrollView scrolls the whole page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        RecyclerViewHistory.setNestedScrollingEnabled(false);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        addRecyclerViewItemDecoration(RecyclerViewHistory);
        addRecyclerViewItemDecoration(RecyclerViewHistoryDetail);
        // Switching between week and month makes showDate reload the stored period of the newly
        // chosen type. changeData then rebuilds the labels, whose count depends on the period
        // type.
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_history_week:
                        dateType = dateWeek;
                        break;
                    case R.id.rb_history_month:
                        dateType = dateMonth;
                        break;
                    default:break;

                }
                showDate();
                changeData();
            }
        });
        // Draws the initial week once everything is wired.
        showDate();

    }

    private void addRecyclerViewItemDecoration(RecyclerView recyclerView) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        ColorDrawable draw = new ColorDrawable();
        draw.setColor(getResources().getColor(R.color.view_divider));
        dividerItemDecoration.setDrawable(draw);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Back action: closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Handles the period arrows and the share button; sharing passes the scroll view that holds
     * the whole page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.bt_data_month_preMonth:
                showPreDate();
                break;
            case R.id.bt_data_month_nextMonth:
                showNextDate();
                break;
            case R.id.iv_share:
                ScreenUtils.shareFile(this, llScrollView);
                break;
            default:break;
        }

    }

    /**
     * Steps back one period and redraws. A week is computed from the first day of the shown week
     * and a month from the first date of monthDates, while the year view just decrements year.
     */
    private void showPreDate() {
        switch (dateType){
            case dateWeek:
                thisWeek = DateUtil.getWeekString(thisWeek[0],396);
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth,-1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                break;
            case dateYear:
                year--;
                break;
            default:break;
        }
        showDate();
    }

    /**
     * Forward counterpart of showPreDate; here the new week is computed from the last day of the
     * shown week.
     */
    private void showNextDate() {
        switch (dateType){
            case dateWeek:
                thisWeek = DateUtil.getWeekString(thisWeek[6],326);
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth,1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                break;
            case dateYear:
                year++;
                break;
            default:break;
        }
        showDate();
    }

    /**
     * Works out the label and query range for the current period, enables or disables the forward
     * arrow so it stops at the present, and then loads the data.
     */
    private void showDate() {
        Calendar calendar = Calendar.getInstance();
        String date ="";
        String startDate = null;
        String endDate = null;
        switch (dateType){
            case dateWeek:
                date = DateUtil.getShowWeekDate(this,thisWeek[0])+"-"+ DateUtil.getShowWeekDate(this,thisWeek[6]);
                startDate = thisWeek[0];
                endDate = thisWeek[6];
                String week = getTranslation("gui_hw_general_unit_time_week", getString(R.string.Week));
                btHistoryDataType.setText(week);
                String todayTime = DateUtil.getDefaultFormatTime(new Date());
                btDataMonthNextMonth.setEnabled(true);
                // The forward arrow is disabled when today matches one of the dates checked here;
                // the loop stops before the last index, so only days 0 to 5 are compared.
                for (int i = 0; i <thisWeek.length-1 ; i++) {
                    if (thisWeek[i].equals(todayTime)){
                        btDataMonthNextMonth.setEnabled(false);
                    }
                }
                break;
            case dateMonth:
                date = DateUtil.getShowMonthDate(this,monthDates[0]);
                startDate = monthDates[0];
                endDate = monthDates[monthDates.length-1];
                DateUtil.monthEnable(this, date);
                btDataMonthNextMonth.setEnabled(DateUtil.monthEnable(this, date));
                btHistoryDataType.setText(getTranslation("gui_hw_general_unit_time_month",getString(R.string.Month)));
                break;
            case dateYear:
                date = String.valueOf(year);
                // Uses the last two digits of year, so the range runs from yy.01.01 to yy.12.31,
                // the same yy.MM.dd form that the month bucketing in findStepData reads.
                startDate = date.substring(2,4)+".01.01";
                endDate = date.substring(2,4)+".12.31";
                btHistoryDataType.setText(getString(R.string.Year));
                int startYear = calendar.get(Calendar.YEAR);
                // Forward is disabled only in the current calendar year.
                btDataMonthNextMonth.setEnabled(year!=startYear);
                break;
            default:
                btHistoryDataType.setText("");
                break;
        }

        btDataMonthDate.setText(date);
        findStepData(startDate,endDate);
    }

    /**
     * Queries the records in the range and derives every aggregate in one pass. It tracks the
     * largest shown value, a map of non-zero values by date, twelve monthly sums, the overall
     * total and the number of records whose goal value is at least 100. The map's size, which is
     * the number of days with data, becomes the divisor for daily averages.
     */
    private void findStepData(String startDate, String endDate) {
        stepDataList = StepDataDaoManager.queryData(startDate, endDate);
        String date ;
        float showData ;
        float maxStep = 0.0f;
        Map<String,Float> mapStep = new HashMap<>();
        float[] steps = new float[12];
        float stepAll = 0.0f;
        int goalFinishDays = 0;
        for (StepData s :stepDataList){
            date = s.getDate();
            showData = getShowData(s);
            maxStep = Math.max(maxStep,showData);
            // Integer.parseInt throws if a record's goal is not an integer string.
            int goal = Integer.parseInt(s.getGoal());
            if (goal>=100){
                goalFinishDays++;
            }

            // Zero values stay out of the map and the monthly sums, so they neither draw a column
            // nor count as a day with data; they add nothing to the total anyway.
            if (showData!=0.0f){
                // A later record with the same date replaces the earlier one in the map, while
                // both still add to the total.
                mapStep.put(date,showData);
                // The month index comes from characters 3 and 4 of the date, so a date of the form
                // yy.03.dd lands in steps[2].
                int month = Integer.valueOf(date.substring(3, 5))-1;
                steps[month]+=showData;
            }

            stepAll+=showData;
        }
        Log.i(TAG, "findStepData: max"+maxStep);
        // Each period type pairs its chart with its summary builder; the week and month views list
        // the records, and the year view lists months.
        switch (dateType){
            case dateWeek:
                initChartView(mapStep, thisWeek, maxStep);
                initDetailRecycleView(mapStep.size(),stepAll,goalFinishDays);
                initDateRecycleView();
                break;

            case dateMonth:
                initChartViewMonth(mapStep,monthDates,maxStep);
                initDetailRecycleViewMonth(mapStep.size(),stepAll,goalFinishDays);
                initDateRecycleView();
                break;
            case dateYear:
                initChartViewYear(steps);
                initDetailRecycleViewYear(steps,mapStep.size(),stepAll,goalFinishDays);
                initDateYearRecycleView(steps);
                break;
            default:break;
        }
    }




    /**
     * Builds one row per month with a non-zero sum, labelled through DateUtil from a string made
     * of year plus .MM, and sorts the rows so later months come first. The comparator parses the
     * labels with the date_showFormat_month pattern, so that pattern must match what
     * getShowYearDate produces.
     */
    private void initDateYearRecycleView(float[] steps) {
        List<StepData> stepList = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            if (steps[i] != 0) {
                StepData stepData = new StepData();
                stepData.setDate(DateUtil.getShowYearDate(this, year + String.format(".%02d", i + 1)));
                stepData.setStep("" + steps[i]);
                stepData.setShowLabel(label);
                stepList.add(stepData);
            }
        }
        String format = getString(R.string.date_showFormat_month);
        Collections.sort(stepList, new Comparator<StepData>() {
            @Override
            public int compare(StepData stepData, StepData t1) {
                Date d1 = DateUtil.String2Date(stepData.getDate(),format);
                Date d2 = DateUtil.String2Date(t1.getDate(),format);
                // Returns 1 when the first date is earlier, which puts later dates first.
                return d1.before(d2)?1:-1;
            }
        });
        HistoryStepYearAdapter stepDayAdapter = new HistoryStepYearAdapter(stepList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        RecyclerViewHistory.setAdapter(stepDayAdapter);

    }

    /**
     * Lists the period's records and drops those whose shown value is under 0.05. For every metric
     * except steps, each record is rewritten in place: its date becomes a display day, its step
     * field takes the shown value and its label takes the unit, because the year adapter shows
     * those fields. This runs after findStepData has computed the aggregates, so the rewrite does
     * not change them.
     */
    private void initDateRecycleView() {
        HistoryStepWeekAdapter stepWeekAdapter = new HistoryStepWeekAdapter(stepDataList);
        List<StepData> minList = new ArrayList<>();
        for (StepData s:stepDataList){
            float showData = getShowData(s);
            if (showData<0.05){
               minList.add(s);
           }

           if (0 != DATA_TYPE) {
               s.setDate(DateUtil.getShowDay(this, s.getDate()));
               s.setStep(String.valueOf(showData));
               s.setShowLabel(label);
           }
        }
        // Removal happens after the loop, so the list is not changed while it is being iterated.
        stepDataList.removeAll(minList);
        if (0 == DATA_TYPE) {
            RecyclerViewHistory.setAdapter(stepWeekAdapter);
        } else {
            HistoryStepYearAdapter stepDayAdapter = new HistoryStepYearAdapter(stepDataList);
            RecyclerViewHistory.setAdapter(stepDayAdapter);
        }

    }

    /**
     * Month summary values, in the order of the month labels: the daily average over days with
     * data, the total divided by 4 as a weekly figure, the total, and the goal days. For example,
     * 40000 over 20 days gives 2000 and 10000.
     */
    private void initDetailRecycleViewMonth(int size, float stepAll, int goalFinishDays) {

        float ave = (size==0)?0:stepAll/size;
        List<String> list = new ArrayList<>();
        list.add(numberFormat.format(ave) + label);
        list.add( numberFormat.format(stepAll/4) + label);
        list.add( numberFormat.format(stepAll) + label);
        list.add(goalFinishDays + "");
        historyShowAdapter.setStepData(list);

    }

    /**
     * Year summary: the daily average over days with data, the monthly average over months with a
     * non-zero sum, the total and the goal days. For example, 90000 spread over 3 months gives a
     * monthly average of 30000.
     */
    private void initDetailRecycleViewYear(float[] steps, int size, float stepAll, int goalFinishDays) {
        float ave = (size==0)?0:stepAll/size;
        int month =0;
        for (int i = 0; i <steps.length ; i++) {
            month +=(steps[i]==0)?0:1;
        }
        float monthAve = (month==0)?0:stepAll/month;
        List<String> list = new ArrayList<>();
        list.add(numberFormat.format(ave) + label);
        list.add( numberFormat.format(monthAve) + label);
        list.add( numberFormat.format(stepAll) + label);
        list.add(goalFinishDays + "");
        historyShowAdapter.setStepData(list);
    }

    /**
     * Week summary: the daily average, the total and the goal days, matching the week's labels,
     * which have no period-average entry.
     */
    private void initDetailRecycleView(int size, float stepAll, int goalFinishDays) {

        Log.i(TAG, "initDetailRecycleView: "+size);
        float ave = (size==0)?0:stepAll/size;
        List<String> list = new ArrayList<>();
        list.add(numberFormat.format(ave) + label);
        list.add( numberFormat.format(stepAll) + label);
        list.add(goalFinishDays + "");
        historyShowAdapter.setStepData(list);
    }
    /**
     * Called when the period type changes, so the label list gains or loses its week or month
     * average entry. The new list must be handed to the adapter because getDataString replaces
     * listContent rather than changing it.
     */
    private void changeData() {
        getDataString();
        historyShowAdapter.setData(listContent);
    }

    /**
     * Builds the summary labels in display order: the day average, then a week average for months
     * or a month average for years, then the metric's total and, for steps only, the goal days.
     * Each getTranslation call takes a key and a fallback value. It also sets title for the
     * metric.
     */
    private void getDataString() {

        listContent=new ArrayList<>();
        listContent.add(getTranslation("gui_hw_general_unit_time_dayavg", dayAvg));
        switch (dateType){
            case dateMonth:
                listContent.add(getTranslation("gui_hw_general_unit_time_weekavg", weekAvg));
                break;
            case dateYear:
                listContent.add(getTranslation("gui_hw_general_unit_time_monthavg", monthAvg));
                break;
            default:break;
        }
        switch (DATA_TYPE){
            case DATA_STEPS:
                listContent.add(getTranslation("gui_hw_home_steps_total", totalSteps));
                listContent.add(getTranslation("gui_hw_home_steps_goal", goalFinishDays));
                title = getTranslation("gui_hw_general_unit_data_step",getString(R.string.Steps));
                break;
            case DATA_CAL:
                listContent.add(getTranslation("gui_hw_home_calories_total", totalCal));
                title = getTranslation("gui_hw_general_unit_data_calories",getString(R.string.Calories));
                break;
            case DATA_DISTANCE:
                listContent.add(getTranslation("gui_hw_home_distance_total", totalDistance));
                title = getTranslation("gui_hw_general_unit_data_distance",getString(R.string.Distance));
                break;
            case DATA_EXERCISE_TIME:
                title = getTranslation("gui_hw_home_dash_activemin",getString(R.string.Exercise_Minutes));
                listContent.add(getTranslation("gui_hw_home_activemin_total", totalSExerciseTime));
                break;
            case DATA_SPORT_TIME:
                listContent.add(getTranslation("gui_hw_home_workoutmin_total", totalSportTime));
                title = getTranslation("gui_hw_home_dash_workoutmin",getString(R.string.Active_Minutes));
                break;
        }
    }

    /**
     * Returns a record's value for the current metric as a float. As a side effect it sets
     * numberFormat's fraction digits and the unit label that the summary and list rows use
     * afterwards. Minute metrics read an empty field as 0.
     */
    private float getShowData(StepData s) {
        String data = "";
        switch (DATA_TYPE){
            case DATA_STEPS:
                data = s.getStep();
                numberFormat.setMaximumFractionDigits(0);
                break;
            case DATA_CAL:
                data = s.getCal();
                label = " "+getTranslation("gui_hw_general_unit_data_kcal", getString(R.string.cal));
                numberFormat.setMaximumFractionDigits(1);
                break;
            case DATA_DISTANCE:
                data = ResolveData.getShowDistance(s.getDistance());
                numberFormat.setMaximumFractionDigits(1);
                label = " "+ ResolveData.getDistanceLabel(this);
                break;
            case DATA_EXERCISE_TIME:
                data = "0";
                if (!TextUtils.isEmpty(s.getExerciseTime())) {
                    // Integer.valueOf rejects text that is not an integer, so exercise time must
                    // be a whole number.
                    data = String.valueOf(Integer.valueOf(s.getExerciseTime()));
                }
                numberFormat.setMaximumFractionDigits(0);
                label = getTranslation("gui_hw_general_unit_time_min", getString(R.string.min_label));
                break;
            case DATA_SPORT_TIME:
                data = "0";
                if (!TextUtils.isEmpty(s.getTime())) {
                    data = String.valueOf(Integer.valueOf(s.getTime()));
                    numberFormat.setMaximumFractionDigits(0);
                }
                label = getTranslation("gui_hw_general_unit_time_min", getString(R.string.min_label));
                break;
            default:break;

        }
        // Commas become dots so that values written with a decimal comma still parse; for example,
        // 12,5 gives 12.5.
        return Float.parseFloat(data.replace(",","."));
    }

    /**
     * The remaining metric codes for KEY_DATA_TYPE, alongside DATA_STEPS and DATA_CAL.
     */
    public static final int DATA_DISTANCE=2;
    public static final int DATA_EXERCISE_TIME=3;
    public static final int DATA_SPORT_TIME=4;
}
