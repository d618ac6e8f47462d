/*
 * Shows one day of sleep and sleep heart rate for a date, read from the sleep and heart data DAO
 * managers. initData maps sleep records onto 288 five-minute slots counted from noon of queryDate,
 * joins occupied slots into sleep segments, keeps only heart samples that fall inside those
 * segments, and then builds the heart chart before the sleep chart. The heart step stores avgHR,
 * which the sleep step then places into the summary list and the detail rows, so that order must
 * hold. The left and right arrows in onViewClicked move queryDate by one day and rerun initData.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.adapter.SleepDetailAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SleepDetail;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class SleepDayFragment extends BaseFragment {

    /**
     * ARG_PARAM1 carries the date string that init uses as the base for queryDate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SleepDayFragment";
    LineChartView LineChartViewSleepHeartChart;
    Button btAvgSleepHR;
    NestedScrollView NestedScrollView;
    RecyclerView RecyclerViewDataDay;
    RecyclerView RecyclerViewSleepDetail;
    LineChartView LineChartViewSleepStatus;
    TextView tvDataDayAwakeTime;
    TextView tvDataDayDeepSleepTime;
    TextView tvDataDayLightSleepTime;
    RelativeLayout sleepRl;
    float showRight = 0;
    Button btNohr;
    Button btNosleep;
    ImageView ivActivityHistoryLeft;
    ImageView ivActivityHistoryRight;
    Button btSleepWeekDate;
    ActivityHistoryCircleProgress sleepCircleView;
    String[] detailTitle_array;
    String[] detailLimit_array;
    private String mParam1;
    private String mParam2;
    /**
     * Values for the sleep detail rows; initSleepChartView writes indices 1 to 5 and
     * addSleepDetail reads them by row position.
     */
    private float[] contentArray = new float[6];
    private List<String> listContent = new ArrayList<>();
    private List<SleepDetail> sleepDetailArray = new ArrayList<>();
    private SleepDetailAdapter sleepDetailAdapter;
    private HistoryShowAdapter historyShowAdapter;
    private Typeface mFace;
    /**
     * Written by initHeartChartView and read by initSleepChartView, which is why initData builds
     * the heart chart first.
     */
    private int avgHR = 0;
    /**
     * Gradient passed to the circle progress view in init.
     */
    int[] gradientColors = new int[]{
            Color.parseColor("#3A45E5"),
            Color.parseColor("#C3209E"),
            Color.parseColor("#F70808")
    };
    /**
     * Day currently shown, as a DateUtil date string; init sets it and the arrow clicks shift it.
     */
    private String queryDate;
    Unbinder unbinder;
    private OnFragmentInteractionListener mListener;

    public SleepDayFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the date the view is based on; init steps one day back from it.
     */
    public static SleepDayFragment newInstance(String param1, String param2) {
        SleepDayFragment fragment = new SleepDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sleep_day, container, false);
        // init and initData use the view fields, so they run only after the bind call, and init
        // must precede initData because it sets queryDate.
        unbinder = ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }


    /**
     * Forwards only while a listener is set; onDetach clears it.
     */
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
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    /*
    显示sleep详细数据
     */
    private void addSleepDetail() {
        // Rebuilds the list from scratch each time; detailLimit_array must be at least as long as
        // detailTitle_array, and neither may exceed the six entries of contentArray.
        sleepDetailArray.clear();
        for (int i = 0; i < detailTitle_array.length; i++) {
            SleepDetail sleepDetail = new SleepDetail();
            sleepDetail.setTitle(detailTitle_array[i]);
            sleepDetail.setContent(contentArray[i]);
            sleepDetail.setLimit(detailLimit_array[i]);
            sleepDetailArray.add(sleepDetail);
        }
    }


    /**
     * Each arrow moves the date one day and reloads everything; only the right arrow is limited,
     * by the enabled state set in initData.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_history_left:
                queryDate = DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.iv_activity_history_right:
                queryDate = DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.bt_sleepHeartTips:
                startActivity(HeartTipsActivity.class,"TipsType",5);
                break;
        }
    }

    private void initData() {
        btSleepWeekDate.setText(DateUtil.getShowDaySleep(getActivity(), queryDate));
        String todayDate = DateUtil.getDefaultFormatTime(new Date());
        // When the shown day is today the right arrow is disabled, so it cannot step past today.
        ivActivityHistoryRight.setEnabled(!queryDate.equals(todayDate));

        //查询心率数据
        String tomorrow = DateUtil.getTomorrowDateString(queryDate);
        Log.i(TAG, "initData: " + queryDate + " " + tomorrow);
        // Both queries span queryDate to the next day, matching the noon-based 24-hour window used
        // for the slot indexes below.
        List<HeartData> heartDataList = HeartDataDaoManager.queryData(queryDate, tomorrow);
        List<SleepData> sleepDataList = SleepDataDaoManager.queryData(queryDate, tomorrow);
        //一天按5分钟一个点,共288个点
        //将时间作为索引,睡眠状态作为内容
        int[] sleepDatas = new int[288];
        //初始化288个位置
        for (int i = 0; i < sleepDatas.length; i++) {
            // -1 marks a slot with no sleep record; every later step treats it as empty.
            sleepDatas[i] = -1;
        }

        for (SleepData sleepData : sleepDataList) {
            String startTime = sleepData.getTime();
            //避免出现起床状态,出现状态为0的情况,随机生成一个 1<=status<=7
            String status = sleepData.getDateString();
            //已第12点为跨度,单位是5M
            int startIndex = DateUtil.get5MIndex(startTime, queryDate + " 12:00:00");
            // The loop stops at the first record at or past slot 288, so any records after it are
            // skipped too.
            if (startIndex >= 288) {
                break;
            }
            // Math.random() * 7 lies in [0, 7), so after adding 1 and truncating, a status of 0
            // becomes a value from 1 to 7.
            sleepDatas[startIndex] = Integer.valueOf(status) == 0 ? (int) (1 + (Math.random() * ((7)))) : Integer.valueOf(status);
        }
        // Each occupied 5-minute slot is expanded into its five minute indexes, e.g. slot 3 adds
        // minutes 15 to 19, so heart samples can be matched by minute.
        List<Integer> avaliableIndex = new ArrayList<>();
        for (int i = 0; i < sleepDatas.length; i++) {
            if (sleepDatas[i] != -1) {
                for (int j = 0; j < 5; j++) {
                    avaliableIndex.add(i * 5 + j);
                }
            }
        }


        int startIndex = 0;
        int interval = 0;
        // The heart sampling step is taken as the distance between the first two samples that fall
        // on occupied minutes, e.g. minutes 100 and 110 give an interval of 10.
        for (HeartData heartData : heartDataList) {
            String startTime = heartData.getTime();
            //已第12点为跨度,单位是1M
            int index = DateUtil.get1MIndex(startTime, queryDate + " 12:00:00");
            if (avaliableIndex.contains(index)) {
                if (startIndex != 0) {
                    interval = index - startIndex;
                    Log.i(TAG, "initData: " + interval);
                    break;
                }
                startIndex = index;
            }
        }
        // With fewer than two matching samples the step defaults to one minute, which also avoids
        // dividing by zero below.
        if (interval == 0){
            interval = 1;
        }
        // One bucket per heart step across 1440 minutes, e.g. an interval of 10 gives 144 buckets.
        int XMaxValue = 1440 / interval;
        //一天1440分钟,按心率间隔划分索引
        //将时间为索引
        int[] heardDatas = new int[XMaxValue];
        // -1 stays as the first sleep slot when there is no sleep segment; the heart chart's
        // viewport is computed from it either way.
        float firstSleepTime = -1;
        float lastSleepTime = 0;
        // Returns slot indexes in start/end pairs, so element 0 is the first sleep start and the
        // last element the final end.
        List<Integer> inSleepTime = getSleepTime(sleepDatas);
        if (inSleepTime.size() != 0) {
            firstSleepTime = inSleepTime.get(0);
            lastSleepTime = inSleepTime.get(inSleepTime.size() - 1);
        }

        for (HeartData heartData : heartDataList) {
            String startTime = heartData.getTime();
            int heartRate = heartData.getHeart();
            //已第12点为跨度,单位是心率间隔
            int index = DateUtil.getMIndex(startTime, queryDate + " 12:00:00",interval);
            // Buckets at or past XMaxValue do not fit the array, and the loop stops at the first
            // such sample.
            if (index >= XMaxValue){
                break;
            }

            // Bucket index times interval gives minutes from noon, e.g. bucket 30 with interval 10
            // is minute 300; samples outside sleep segments leave the bucket at 0, which the heart
            // chart treats as no data.
            if (isInSleep(inSleepTime, index * interval)) {
                heardDatas[index] = heartRate;
            }
        }
        initHeartChartView(heardDatas, firstSleepTime, lastSleepTime,interval);
        initSleepChartView(sleepDatas, inSleepTime);

    }

    /**
     * Checks each start/end pair, converted from 5-minute slots to minutes and inclusive at both
     * ends, e.g. the pair 10 and 40 covers minutes 50 to 200.
     */
    private boolean isInSleep(List<Integer> inSleepTime, int minutes) {
        int len = inSleepTime.size() / 2;
        boolean isIn = false;
        for (int i = 0; i < len; i++) {
            int start = inSleepTime.get(i * 2) * 5;
            int end = inSleepTime.get(i * 2 + 1) * 5;
            if (minutes >= start && minutes <= end) {
                isIn = true;
                break;
            }
        }
        return isIn;
    }

    /**
     * Walks the slots once and returns start/end pairs: a run of data opens a segment, and six
     * empty slots in a row close it. Gaps of five or fewer empty slots stay inside one segment.
     * The list always has an even size because any segment still open at the last slot is closed
     * there.
     */
    private List<Integer> getSleepTime(int[] sleepDatas) {
        List<Integer> starts = new ArrayList<Integer>();
        int nullIndex = 0;
        int startIndex = -1;
        for (int i = 0; i < sleepDatas.length; i++) {
            if (sleepDatas[i] != -1) {
                if (startIndex == -1) {
                    starts.add(i);
                    startIndex = i;
                }
                nullIndex = 0;
            } else {
                nullIndex++;
                //当没有睡眠数据长度=6,也就是半个小时的结束时间
                if (nullIndex == 6) {
                    // On the sixth empty slot in a row, i - 5 is the first empty slot after the
                    // data, e.g. data up to slot 20 with slots 21 to 26 empty records 21 as the
                    // end.
                    if (startIndex != -1) {
                        //将结束时间加入
                        starts.add(i - 5);
                        nullIndex = 0;
                        startIndex = -1;
                    }
                }
            }
            // A segment still open at the last slot ends at that slot, so a run of data that
            // reaches slot 287 still gets its end.
            if (i == sleepDatas.length - 1) {
                if (startIndex != -1) {
                    starts.add(i);
                }
            }
        }
        return starts;
    }

    /**
     * 初始化心率图表
     */
    private void initHeartChartView(int[] datas, float firstSleepTime, float lastSleepTime,int inteval) {
        // Zero entries mean no sample and are left out of the count, the sum and the max.
        float maxData = 0;
        float minData = 300;
        int totalData = 0;
        int heartCount = 0;
        for (int i = 0; i < datas.length; i++) {
            if (datas[i] != 0) {
                totalData = totalData + datas[i];
                heartCount++;
                //寻找较大值
                if (datas[i] > maxData) {
                    maxData = datas[i];
                }
                //寻找较小值
                if (datas[i] < minData) {
                    minData = datas[i];
                }
            }
        }
        // Integer average, e.g. 60, 70 and 75 give 205 / 3 = 68; with no samples it shows 0.
        int showAvgData = totalData == 0 ? 0 : totalData / heartCount;
        avgHR = showAvgData;
        // With no samples the placeholder button replaces the chart.
        btNohr.setVisibility(totalData == 0 ? View.VISIBLE : View.GONE);
        LineChartViewSleepHeartChart.setVisibility(totalData == 0 ? View.GONE : View.VISIBLE);
        btAvgSleepHR.setText(String.format(getString(R.string.avg_sleep_heart), showAvgData));
        // Rounds the top up to the next multiple of 10, e.g. 73 becomes 80 while 80 stays 80, and
        // the y range then goes up to that value plus 40.
        if (maxData % 10 != 0) {
            maxData = (((int) maxData / 10) + 1) * 10;
        }

        // Converts 5-minute sleep slots into heart buckets, e.g. an interval of 10 gives 0.5, so a
        // last sleep slot of 100 plus two slots of padding becomes 51.
        float interval = (float) 5/inteval;
        ChartDataUtil.initDataSleepChartView(LineChartViewSleepHeartChart, (float) -1.0, (float) 40 + maxData, (float) datas.length, (float) 40, (float) (lastSleepTime + 2) * (interval),(float) ( firstSleepTime - 2)*interval);

        LineChartViewSleepHeartChart.setLineChartData(ChartDataUtil.getSleepHeartDayChart(getActivity(), datas, mFace,inteval, maxData));
    }

    /**
     * 初始化一些资源
     */
    private void init() {
        // Sets up the typeface, the adapters and queryDate that initData relies on.
        mFace = TypeFaceUtils.getRegularFont(getContext());
        sleepCircleView.setGradientColors(gradientColors);
        sleepDetailAdapter = new SleepDetailAdapter(sleepDetailArray);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置垂直显示
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewSleepDetail.setLayoutManager(linearLayoutManager);
        RecyclerViewSleepDetail.setAdapter(sleepDetailAdapter);
        queryDate = TextUtils.isEmpty(mParam1) ? DateUtil.getDefaultFormatTime(new Date()) : mParam1;
        // The day shown is always the one before mParam1, or yesterday when mParam1 is empty.
        queryDate = DateUtil.getYesterdayDateString(queryDate);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        listContent.clear();
        // The three labels line up with the three values initSleepChartView passes to setStepData:
        // average heart rate, deep sleep and light sleep.
        listContent.add(getString(R.string.avg_sleep_hr));
        listContent.add(getString(R.string.deep_sleep_time));
        listContent.add(getString(R.string.light_sleep_time));
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewDataDay.setAdapter(historyShowAdapter);
        RecyclerViewDataDay.setLayoutManager(manager);
    }

    /**
     * 初始化睡眠图表
     */
    private void initSleepChartView(int[] datas, List<Integer> inSleepTime) {
        //睡眠目标
        float sleepGoal = SharedPreferenceUtils.getFloat("KEY_Sleep_goal", 8 * 60);
        //summaryArray[0]:深睡眠;summaryArray[1]:浅睡眠;summaryArray[2]:清醒;
        int[] summaryArray = new int[3];
        // Counts occupied slots per sleep level; each slot stands for 5 minutes, and getSleepLevel
        // must return 0, 1 or 2 to index summaryArray.
        for (int i = 0; i < datas.length; i++) {
            if (datas[i] != -1) {
                summaryArray[ResolveData.getSleepLevel(datas[i])]++;
            }
        }

        //深睡眠
        float deep = summaryArray[0];
        //浅睡眠
        float light = summaryArray[1];
        //清醒
        float awake = summaryArray[2];
        //优质睡眠(深睡眠+浅睡眠)
        float qualityLight = deep + light;

        // Total occupied slots across all three levels; this, not the segment span, is the base
        // for the percentages and the progress ratio.
        float sleep = awake + qualityLight;

        //睡眠时间
        float sleepTime = 0;
        // Sleep time is the span of the segments, e.g. the pairs 10 to 40 and 60 to 90 give 60
        // slots, or 300 minutes, and it includes gaps bridged inside a segment.
        for (int i = 0; i < inSleepTime.size() / 2; i++) {
            sleepTime = sleepTime + (inSleepTime.get(i * 2 + 1) - inSleepTime.get(i * 2));
        }
        sleepTime = sleepTime * 5;


        String showTime = DateUtil.getPointSleepTime(getActivity(), (int) sleepTime);
        //深睡眠显示时间
        String deepTime = DateUtil.getPointSleepTime(getActivity(), (int) (deep * 5));
        // The progress ratio uses occupied minutes over the goal, e.g. 84 slots gives 420 / 480 =
        // 0.875 with the default goal of 480 minutes.
        sleepCircleView.startAnimSleep(showTime, (sleep * 5 / sleepGoal));

        //初始化Summary数据
        //累计显示数据
        List<String> listSummaryData = new ArrayList<>();
        //心率数据
        listSummaryData.add(String.valueOf(avgHR));
        //深睡眠
        listSummaryData.add(deepTime);
        //浅睡眠
        listSummaryData.add(DateUtil.getPointSleepTime(getActivity(), (int) (light * 5)));
        historyShowAdapter.setStepData(listSummaryData);

        float firstSleepTime = 0;
        float lastSleepTime = 0;
        if (inSleepTime.size() != 0) {
            firstSleepTime = inSleepTime.get(0);
            lastSleepTime = inSleepTime.get(inSleepTime.size() - 1);
        }
        // With no segments the placeholder shows; sleepRl becomes INVISIBLE rather than GONE, so
        // it keeps its layout space.
        btNosleep.setVisibility(inSleepTime.size() == 0 ? View.VISIBLE : View.GONE);
        LineChartViewSleepStatus.setVisibility(inSleepTime.size() == 0 ? View.GONE : View.VISIBLE);
        sleepRl.setVisibility(inSleepTime.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        // The x viewport pads the sleep span by ten slots, 50 minutes, on each side.
        ChartDataUtil.initDataSleepChartView(LineChartViewSleepStatus, (float) -1.0, (float) 80, (float) datas.length, (float) 0, lastSleepTime + 10, firstSleepTime - 10);
        LineChartViewSleepStatus.setLineChartData(ChartDataUtil.getSleepDayChart(getActivity(), datas, inSleepTime, mFace));

        //优质睡眠占比
        float percentQuality = sleep == 0 ? 0 : (qualityLight / sleep);
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        // 至少保留1位小数
        percentFormat.setMinimumFractionDigits(1);
        double deepPercent = getSleepPercent(sleep, deep);
        double lightPercent = getSleepPercent(sleep, light);
        // This floor-based value is used only if parsing below fails.
        double percentAwake = sleep == 0 ? 0 : getAwakePercent(deepPercent, lightPercent);
        Log.i(TAG, "initSleepChartView: " + percentAwake);

        //深睡眠占比
        String percentDeep = percentFormat.format(deepPercent);
        //浅睡眠占比
        String percentLight = percentFormat.format(lightPercent);
        //清醒时间占比
        String awakeText = percentFormat.format(percentAwake);
        // Awake is taken as 1 minus the rounded deep and light texts, so the three shown values
        // add up to 100%, e.g. 33.3% and 33.3% give an awake value of 33.4%.
        try {
            double d = percentFormat.parse(percentDeep).doubleValue() + percentFormat.parse(percentLight).doubleValue();
            awakeText = percentFormat.format(sleep == 0 ? 0 : 1 - d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvDataDayAwakeTime.setText(awakeText);
        tvDataDayDeepSleepTime.setText(percentDeep);
        tvDataDayLightSleepTime.setText(percentLight);

        //睡眠时间
        contentArray[1] = sleep * 5;
        //深睡眠时间
        contentArray[2] = deep * 5;
        //浅睡眠时间
        contentArray[3] = light * 5;
        //优质睡眠占比
        contentArray[4] = percentQuality;
        //平均心率
        contentArray[5] = avgHR;

        // Runs after contentArray is filled, so the detail rows pick up this day's values.
        addSleepDetail();

        sleepDetailAdapter.setData(sleepDetailArray);
    }

    /**
     * Floors both shares to thousandths and gives awake the rest, e.g. 0.3336 and 0.3333 give 333
     * + 333, so awake is 334 / 1000 = 0.334.
     */
    private double getAwakePercent(double percentDeep, double percentLight) {

        int light = (int) Math.floor(percentDeep * 1000) + (int) Math.floor(percentLight * 1000);
        int awake = 1000 - light;
        Log.i(TAG, "getAwakePercent: ");
        return awake / 1000F;
    }

    @Override
    public void shoot() {
        super.shoot();
        // Passes the scroll view holding the whole page to ScreenUtils.shareFile.
        ScreenUtils.shareFile(getActivity(), NestedScrollView);
    }

    /**
     * An empty total gives 0, so a day with no sleep shows 0% rather than dividing by zero.
     */
    private double getSleepPercent(float total, float part) {
        return total == 0 ? 0 : part / total;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
