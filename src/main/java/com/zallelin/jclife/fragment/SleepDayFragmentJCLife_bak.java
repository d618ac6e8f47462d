/*
 * Shows one night of sleep for a chosen date. It reads raw sleep-stage samples and heart-rate
 * samples from the local DAO managers and lays them on time grids that start at noon of the day
 * before the query date. From those grids it fills charts, percentage labels, a score and a star
 * rating. initData drives everything: it builds a five-minute grid for the status chart and the
 * heart-rate filter, then a per-minute grid that initSleepData turns into sleep blocks (allData),
 * which feed the totals and the edit screen. init must run before initData because it sets
 * queryDate, and the date arrows only move queryDate by one day and rerun initData.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.DaySleepEditActivity;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.adapter.SleepBlockAdapter;
import com.zallelin.jclife.adapter.SleepDetailAdapter;
import com.zallelin.jclife.app.Common;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.SleepForDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SleepDetail;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;
import com.zallelin.jclife.view.SleepView;
import com.zallelin.jclife.view.sleepview.AllSleepView;
import com.zallelin.jclife.view.sleepview.DeepSleepView;
import com.zallelin.jclife.view.sleepview.LightSleepView;
import com.zallelin.jclife.view.sleepview.RemView;
import com.zallelin.jclife.view.sleepview.SoberView;
import com.zallelin.jclife.view.sleepview.TotalSleepViewHealyWatch;
import com.zallelin.jclife.view.widget.MyNestedScrollView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Fragment for one day of sleep. All views are bound by ButterKnife in onCreateView, so every
 * method that touches a view field assumes the view exists and has not yet been unbound.
 */
public class SleepDayFragmentJCLife_bak extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SleepDayFragment";
    @BindView(R.id.tv_avgSleepHR)
    TextView tvAvgSleepHR;
    @BindView(R.id.LineChartViewSleepHeartChart)
    LineChartView LineChartViewSleepHeartChart;
    @BindView(R.id.LineChartViewSleepStatus)
    LineChartView LineChartViewSleepStatus;
    @BindView(R.id.jclife_sleep_circle_view)
    ActivityHistoryCircleProgress sleepCircleView;
    @BindView(R.id.tv_dataDayDeepSleepTime)
    TextView tvDataDayDeepSleepTime;
    @BindView(R.id.tv_dataDayLightSleepTime)
    TextView tvDataDayLightSleepTime;
    @BindView(R.id.tv_dataDayAwakeTime)
    TextView tvDataDayAwakeTime;
    @BindView(R.id.RecyclerView_Data_Day)
    RecyclerView RecyclerViewDataDay;
    @BindView(R.id.RecyclerView_SleepDetail_Day)
    RecyclerView RecyclerViewSleepDetail;
    @BindView(R.id.dsv)
    DeepSleepView DeepSleepView_view;
    @BindView(R.id.fzzda)
    TextView DeepSleepView_vaue;
    @BindView(R.id.lsv)
    LightSleepView LightSleepView_view;
    @BindView(R.id.fzzxi)
    TextView LightSleepView_vaue;
    @BindView(R.id.LightSleepView_vaue_info)
    TextView LightSleepView_vaue_info;
    @BindView(R.id.rv)
    RemView RemView_view;
    @BindView(R.id.fzzRem)
    TextView RemView_vaue;
    @BindView(R.id.RemView_vaue_info)
    TextView RemView_vaue_info;
    @BindView(R.id.sv)
    SoberView SoberView_view;
    @BindView(R.id.fzzclear)
    TextView SoberView_vaue;
    @BindView(R.id.SoberView_vaue_info)
    TextView SoberView_vaue_info;
    @BindView(R.id.tv_baifenbi_one)
    TextView baifenbi_one;
    @BindView(R.id.tv_baifenbi_two)
    TextView baifenbi_two;
    @BindView(R.id.tv_baifenbi_there)
    TextView baifenbi_there;
    @BindView(R.id.tv_baifenbi_four)
    TextView baifenbi_four;
    @BindView(R.id.tv_mubiao_two)
    TextView mubiao_two;
    @BindView(R.id.tv_mubiao_there)
    TextView mubiao_there;
    @BindView(R.id.tv_mubiao_four)
    TextView mubiao_four;
    @BindView(R.id.tv_mubiao_five)
    TextView mubiao_five;
    @BindView(R.id.as)
    AllSleepView allsleep_view;
    @BindView(R.id.fpz)
    TextView allsleep_vaue;
    @BindView(R.id.allsleep_vaue_info)
    TextView allsleep_vaue_info;
    @BindView(R.id.baifenbi_vaue_info)
    TextView baifenbi_vaue_info;
    @BindView(R.id.sleep_view)
    SleepView sleep_view;
    @BindView(R.id.jclife_bt_sleep_weekDate)
    Button btSleepWeekDate;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.jclife_bt_nohr)
    Button btNohr;
    @BindView(R.id.jclife_bt_nosleep)
    Button btNosleep;
    @BindView(R.id.RelativeLayout_SleepRL)
    RelativeLayout sleepRl;
    @BindView(R.id.sleep_hourvalue)
    TextView sleep_hourvalue;
    @BindView(R.id.ll_sleepDetailHide)
    LinearLayout ll_sleepDetailBlock;
    @BindView(R.id.sleep_styletext)
    TextView sleep_styletext;
    @BindView(R.id.fenzhongvalue)
    TextView fenzhongvalue;
    @BindView(R.id.sleep_start_endtime)
    TextView sleep_start_endtime;
    @BindView(R.id.iv_activity_history_left)
    ImageView ivActivityHistoryLeft;
    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;
    @BindView(R.id.jclife_tv_sleepDetailHide)
    TextView tv_sleepDetailHide;
    @BindView(R.id.jclife_ll_sleepDetailHide)
    LinearLayout ll_sleepDetailHide;
    @BindView(R.id.jclife_SleepDay_nestedScrollView)
    MyNestedScrollView NestedScrollView;
    @BindView(R.id.jclife_ll_avgSleepHRInfo)
    LinearLayout ll_avgSleepHRInfo;
    @BindView(R.id.jclife_sleepRatingBar)
    RatingBar ratingBar;
    @BindView(R.id.jclife_tv_sleepScoreNoData)
    TextView tv_scoreNoData;

    @BindView(R.id.jclife_tv_awakeSleepHourValue)
    TextView tv_awakeSleepTimeHourValue;
    @BindView(R.id.jclife_tv_awakeSleepMinValue)
    TextView tv_awakeSleepTimeMinValue;
    @BindView(R.id.jclife_tv_deepSleepHourValue)
    TextView tv_deepSleepTimeHourValue;
    @BindView(R.id.jclife_tv_deepSleepMinValue)
    TextView tv_deepSleep_TimeMinValue;
    @BindView(R.id.jclife_tv_lightSleepHourValue)
    TextView tv_lightSleepTimeHourValue;
    @BindView(R.id.jclife_tv_lightSleepMinValue)
    TextView tv_lightSleepTimeMinValue;
    @BindView(R.id.jclife_tv_remSleepHourValue)
    TextView tv_remSleepTimeHourValue;
    @BindView(R.id.jclife_tv_remSleepMinValue)
    TextView tv_remSleepTimeMinValue;

    @BindView(R.id.jclife_tv_sleepGoal)
    TextView tv_sleepGoal;
    @BindView(R.id.jclife_tv_totalSleepTime)
    TextView tv_totalSleepTime;
    @BindView(R.id.jclife_tv_deepPercent)
    TextView tv_deepPercent;
    @BindView(R.id.jclife_tv_LightPercent)
    TextView tv_lightPercent;
    @BindView(R.id.jclife_tv_remPercent)
    TextView tv_remPercent;
    @BindView(R.id.jclife_tv_awakePercent)
    TextView tv_awakePercent;
    @BindView(R.id.jclife_v_holder)
    View v_holder;
    @BindView(R.id.jclife_tv_dropDown)
    TextView tv_fallAsleepTime;
    @BindView(R.id.jclife_rl_score)
    LinearLayout rl_score;
    @BindView(R.id.jclife_tv_sleepEfficiency)
    TextView tv_sleepEfficiency;
    @BindView(R.id.sleep_qualityvalue)
    TextView sleep_qualityvalue;
    TotalSleepViewHealyWatch totalSleepProgress;


    float showRight = 0;
    private HistoryShowAdapter historyShowAdapter;
    private SleepDetailAdapter sleepDetailAdapter;
    /**
     * Values for the detail list, read by index in addSleepDetail; initSleepChartView fills
     * entries 1 to 5 just before it calls that method, so the array must hold at least as many
     * entries as there are titles.
     */
    private float[] contentArray = new float[6];
    private List<String> listContent = new ArrayList<>();
    /**
     * Reused list of detail rows: addSleepDetail clears and refills it, and the same instance is
     * handed to sleepDetailAdapter in init and again after each refill.
     */
    private List<SleepDetail> sleepDetailArray = new ArrayList<>();
    /**
     * Average heart rate over the sleep window, written by initHeartChartView and read by
     * initSleepChartView, which is why initData draws the heart chart before the status chart.
     */
    private int avgHR = 0;
    /**
     * Toggle state for the detail block, flipped on each tap of the show/hide label.
     */
    boolean isSleepDetailShow = false;
    String[] detailTitle_array;
    String[] detailLimit_array;
    Unbinder unbinder;
    private String mParam1;

    private OnFragmentInteractionListener mListener;
    private Typeface mFace;
    /**
     * Minute totals per sleep type, reset to zero at the start of the summary part of
     * initSleepData and summed again from allData on every reload.
     */
    int duration = 0;
    int DeepSleepViewduration = 0;
    int LightSleepViewduration = 0;
    int RemViewduration = 0;
    int AwakeViewDuration = 0;
    String[] arrayBp;
    private String queryDate;
    private String mParam2;
    static List<SleepData> sleepDataList;
    /**
     * Opens the edit screen for a tapped sleep block. The intent carries only the block position,
     * so the block data itself goes through the static Common.allData field.
     */
    SleepBlockAdapter.SleepBlockListViewOnclickListener sleepBlockOnclickListner = new SleepBlockAdapter.SleepBlockListViewOnclickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(getContext(), DaySleepEditActivity.class);
            // Common.allData must point at the current allData before the activity starts; a later
            // initSleepData builds a new list, so the shared reference only shows the blocks
            // present at the time of the tap.
            Common.allData = allData;
            intent.putExtra("position", position);
            startActivity(intent);
        }
    };

    public SleepDayFragmentJCLife_bak() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the
     * provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SleepDayFragmentJCLife_bak.
     */
    public static SleepDayFragmentJCLife_bak newInstance(String param1, String param2) {
        // param1 is kept as a date string: init sets queryDate to the day before it, so the
        // fragment opens on the night that ends on that date.
        SleepDayFragmentJCLife_bak fragment = new SleepDayFragmentJCLife_bak();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView runs init, which uses mParam1 to pick the
        // starting date.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // initData also runs from onCreateView, so the first display queries and draws twice;
        // every later start reloads the current queryDate from the database again.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sleep_jclife_day, container, false);
        // Binding must come before init and initData, since both write straight to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        // init sets queryDate and the adapters, which initData relies on: queryDate is
        // dereferenced on its first lines, and historyShowAdapter is used in initSleepChartView.
        init();
        initData();

        return view;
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
        // Releases the ButterKnife bindings created in onCreateView, so the view fields must not
        // be used after this point.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds one SleepDetail per title, pairing detailTitle_array[i] and detailLimit_array[i] with
     * contentArray[i] at the same index. The two string arrays are assumed to have the same
     * length, and that length may not exceed contentArray's six entries.
     */
    private void addSleepDetail() {
        sleepDetailArray.clear();
        for (int i = 0; i < detailTitle_array.length; i++) {
            SleepDetail detail = new SleepDetail();
            detail.setTitle(detailTitle_array[i]);
            detail.setContent(contentArray[i]);
            detail.setLimit(detailLimit_array[i]);
            sleepDetailArray.add(detail);
        }
    }


    /**
     * Handles the two date arrows and the show/hide label for the sleep detail block.
     */
    @OnClick({R.id.iv_activity_history_left, R.id.iv_activity_history_right, R.id.jclife_tv_sleepDetailHide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_history_left:
                // Moves one day back and rebuilds the whole screen for the new night; there is no
                // lower limit here.
                queryDate = DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.iv_activity_history_right:
                // Moves one day forward; initData disables this arrow once queryDate equals today,
                // which stops moving past the current date.
                queryDate = DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;

            case R.id.jclife_tv_sleepDetailHide:
                // The arrow icon and the label text both follow the new state, and the block is
                // made GONE instead of INVISIBLE so that it gives up its layout space.
                isSleepDetailShow = !isSleepDetailShow;
                Drawable drawable = getResources().getDrawable(isSleepDetailShow ? R.drawable.arrow_up : R.drawable.arrow_down);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (isSleepDetailShow) {
                    tv_sleepDetailHide.setText(getResources().getString(R.string.hideDetail));
                    tv_sleepDetailHide.setCompoundDrawables(null, null, drawable, null);
                    ll_sleepDetailBlock.setVisibility(View.VISIBLE);
                } else {
                    tv_sleepDetailHide.setText(getResources().getString(R.string.showDetail));
                    tv_sleepDetailHide.setCompoundDrawables(null, null, drawable, null);
                    ll_sleepDetailBlock.setVisibility(View.GONE);

                }
                break;
        }
    }


    /**
     * Rebuilds the screen for queryDate. It loads sleep and heart samples from noon the day before
     * through queryDate, maps them onto grids indexed from that noon, draws the heart and status
     * charts, and then hands a per-minute stage grid to initSleepData, which builds the blocks and
     * fills every summary view.
     */
    private void initData() {
        // For Chinese the info labels are aligned to the end and otherwise to the start; this runs
        // on each reload, so a language change takes effect on the next refresh.
        if (Utils.isZh(getActivity())) {
            allsleep_vaue_info.setGravity(Gravity.END);
            baifenbi_vaue_info.setGravity(Gravity.END);
            LightSleepView_vaue_info.setGravity(Gravity.END);
            RemView_vaue_info.setGravity(Gravity.END);
            SoberView_vaue_info.setGravity(Gravity.END);
        } else {
            allsleep_vaue_info.setGravity(Gravity.START);
            baifenbi_vaue_info.setGravity(Gravity.START);
            LightSleepView_vaue_info.setGravity(Gravity.START);
            RemView_vaue_info.setGravity(Gravity.START);
            SoberView_vaue_info.setGravity(Gravity.START);
        }
        btSleepWeekDate.setText(DateUtil.getShowDaySleep(getActivity(), queryDate));
        String today = DateUtil.getDefaultFormatTime(new Date());
        // The forward arrow is disabled when the query date is today, using the same default
        // format as queryDate, so both strings must match exactly.
        ivActivityHistoryRight.setEnabled(!(queryDate.equals(today)));
        float sleepStartIndex = -1;
        float sleepEndIndex = 0;
        int timeSlotDeviceSleep = 1;
        int timeGapIndex = 0;
        // The window starts on the day before queryDate, and every index below is measured from
        // noon of that day, so a night that crosses midnight stays in one grid.
        String startTime = DateUtil.getYesterdayDateString(queryDate);
        List<SleepData> sleepData = SleepDataDaoManager.queryData(startTime, queryDate);
        List<HeartData> heartDataList = HeartDataDaoManager.queryData(startTime, queryDate);
        // 12 slots per hour for 24 hours gives 288 five-minute slots covering noon to noon.
        final int sleepDataTotal = 12 * 24;
        int[] sleepByFiveMinute = new int[sleepDataTotal];
        // -1 marks a slot with no sample; getSleepTime, the minute expansion and
        // initSleepChartView all test for -1 to skip empty slots.
        for (int a = 0; a < sleepDataTotal; a++) {
            sleepByFiveMinute[a] = -1;
        }
        for (SleepData data : sleepData) {
            String data_time = data.getTime();
            String sleepDataString = data.getDateString();
            // Slot offset of the sample from noon of startTime.
            int minuteIndex = DateUtil.get5MIndex(data_time, startTime + " 12:00:00");
            // Samples are expected in time order: the first one at or beyond slot 288 ends the
            // loop, and any later samples are not read.
            if (minuteIndex < sleepDataTotal) {
                if (Integer.valueOf(sleepDataString) == 0) {
                    sleepDataString = String.valueOf((int) (Math.random() * 7.0 + 1));
                }
                sleepByFiveMinute[minuteIndex] = Integer.valueOf(sleepDataString);
            } else {
                break;
            }
        }
        // Expands each filled five-minute slot into its five minute offsets, so slot 10 adds
        // minutes 50 to 54; this list is only used to tell whether a heart sample falls in a
        // filled slot.
        List<Integer> sleepIntradayIndex = new ArrayList<>();
        for (int i = 0; i < sleepDataTotal; i++) {
            if (sleepByFiveMinute[i] != -1) {
                for (int m = 0; m < 5; m++) {
                    sleepIntradayIndex.add(i * (5) + m);
                }
            }
        }

        // Finds the heart sampling interval: the minute offset of the first heart sample inside a
        // filled slot is kept, and the distance to the next such sample becomes
        // timeSlotDeviceSleep. For example, samples at minutes 620 and 630 give 10. If fewer than
        // two match, it stays 1.
        for (int a = 0; a < heartDataList.size(); a++) {
            HeartData heartData = heartDataList.get(a);
            String heartTime = heartData.getTime();
            int minuteIndex = DateUtil.get1MIndex(heartTime, startTime + " 12:00:00");

            if (sleepIntradayIndex.contains(minuteIndex)) {
                if (timeGapIndex == 0) {
                    timeGapIndex = minuteIndex;
                } else {
                    timeSlotDeviceSleep = minuteIndex - timeGapIndex;
                    Log.i(TAG, "initData: " + timeSlotDeviceSleep);
                    break;
                }
            }
        }
        // Two samples at the same minute give a difference of 0; forcing 1 avoids a division by
        // zero in the array size and chart scaling below.
        if(timeSlotDeviceSleep == 0){
            timeSlotDeviceSleep = 1;
        }
        // One entry per sampling interval over 24 hours: with an interval of 10 that is 1440 / 10
        // = 144 entries. Entries never written stay 0, which initHeartChartView treats as no
        // reading.
        int[] heartByMinute = new int[(60 * 24) / timeSlotDeviceSleep];
        // sleepTime holds start/end slot pairs, and its first and last entries bound the whole
        // night for the heart chart's range.
        List<Integer> sleepTime = getSleepTime(sleepByFiveMinute);
        // With no sleep period the range stays -1 to 0, which initHeartChartView pads by two slots
        // on each side.
        if (sleepTime.size() != 0) {
            sleepStartIndex = sleepTime.get(0);
            sleepEndIndex = sleepTime.get(sleepTime.size() - 1);
        }

        for (int a = 0; a < heartDataList.size(); a++) {
            HeartData heartData = heartDataList.get(a);
            String heartTime = heartData.getTime();
            int heartvalue = heartData.getHeart();
            // Index in units of the sampling interval, so it lines up with heartByMinute.
            int minuteIndex = DateUtil.getMIndex(heartTime, startTime + " 12:00:00", timeSlotDeviceSleep);

            if (minuteIndex >= ((60 * 24) / timeSlotDeviceSleep)) {
                break;
            }
            // Converts the index back to minutes (index × interval) and drops heart samples
            // outside every sleep period, so the average and the chart only cover time asleep.
            if (!isInSleep(sleepTime, minuteIndex * timeSlotDeviceSleep)) {
                continue;
            }

            heartByMinute[minuteIndex] = heartvalue;
        }
        // Must run before initSleepChartView, which shows avgHR as computed here.
        initHeartChartView(heartByMinute, sleepStartIndex, sleepEndIndex, timeSlotDeviceSleep);


        initSleepChartView(sleepByFiveMinute, sleepTime);
        // Per-minute stage grid, again from noon to noon; -1 means no data and 500 marks a short
        // gap between samples.
        int[] sleepByMinute = new int[60 * 24];
        for (int i = 0; i < sleepByMinute.length; i++) {
            sleepByMinute[i] = -1;
        }
        int SleepDataBeginTime = 0;
        String beforSleepLevel = "";
        int SleepDataForEach = 0;
        // newdata inserts synthetic "500" records into short gaps in the same list, so the
        // per-minute pass below sees those gaps as records too.
        List<SleepData> newSleepData=newdata(sleepData);

        for (SleepData data : newSleepData) {
            SleepDataForEach++;
            String data_time = data.getTime();
            int minuteIndex = DateUtil.get1MIndex(data_time, startTime + " 12:00:00");
            // SleepDataBeginTime of 0 stands for "no previous record"; the first record fills its
            // own five minutes straight away with its level.
            if (SleepDataBeginTime == 0) {
                SleepDataBeginTime = minuteIndex;
                beforSleepLevel = data.getDateString();
                for (int i = 0; i < 5; i++) {
                    sleepByMinute[minuteIndex + i] = Integer.valueOf(data.getDateString());
                }

            } else {

                // Each later record fills the minutes from the previous record up to this one,
                // depending on the gap.
                int timeDuration = minuteIndex - SleepDataBeginTime;
                // Gap of 6 to 30 minutes: the whole gap first takes the previous level, then
                // everything from five minutes after the previous record up to and including this
                // record's minute is overwritten with 500. With the previous record at minute 100
                // and this one at 120, minutes 100 to 104 keep the previous level and 105 to 120
                // become 500.
                if (timeDuration > 5 && timeDuration <= 30) {
                    for (int i = 0; i < timeDuration; i++) {
                        sleepByMinute[SleepDataBeginTime + i] = Integer.valueOf(beforSleepLevel);
                    }
                    SleepDataBeginTime = SleepDataBeginTime + 5;
                    int timeDuration_one = minuteIndex - SleepDataBeginTime;
                    // mark the short gap as an interval
                    for (int i = 0; i < timeDuration_one + 1; i++) {
                        if (SleepDataBeginTime + i < 1439) {
                            sleepByMinute[SleepDataBeginTime + i] = 500;
                        }
                    }
                } else if (timeDuration > 30) {
                    // Gap over 30 minutes: the previous record keeps only its own five minutes,
                    // and the following timeDuration + 5 minutes are cleared to -1, up to the
                    // array end. This clears this record's own minutes as well; they are filled
                    // again from minuteIndex when the next record is handled, or by the
                    // final-record step.
                    for (int i = 0; i < 5; i++) {
                        sleepByMinute[SleepDataBeginTime + i] = Integer.valueOf(beforSleepLevel);
                    }
                    for (int i = 0; i < timeDuration + 5; i++) {
                        if (SleepDataBeginTime + 5 + i < sleepByMinute.length) {
                            sleepByMinute[SleepDataBeginTime + 5 + i] = -1;
                        }
                    }

                } else {
                    // Gap of 5 minutes or less: the previous level runs right up to this record
                    // with no marker.
                    for (int i = 0; i < timeDuration; i++) {
                        if (SleepDataBeginTime + i < 1439) {
                            sleepByMinute[SleepDataBeginTime + i] = Integer.valueOf(beforSleepLevel);
                        }
                    }

                }
                // This record becomes the previous one; its level is only written into the grid
                // when the next record arrives, or below if it is the last.
                beforSleepLevel = data.getDateString();
                SleepDataBeginTime = minuteIndex;

                // The last record has no successor to close it, so its five minutes are filled
                // here.
                if (SleepDataForEach == newSleepData.size()) {
                    for (int i = 0; i < 5; i++) {
                        if (SleepDataBeginTime + i < 1439) {
                            sleepByMinute[SleepDataBeginTime + i] = Integer.valueOf(beforSleepLevel);
                        }
                    }

                }
            }
        }


        // true means the stored levels are divided by 5 before they are mapped to sleep types.
        initSleepData(sleepByMinute, true);
    }

    /**
     * Walks neighbouring records in the list it receives and changes that list in place. Whenever
     * two records are more than 5 and at most 30 minutes apart, a record with level "500", timed
     * by DateUtil.addfive from the gap and the earlier time, is inserted right after the earlier
     * record. Because the list grows while the loop runs, the next step compares the inserted
     * record with the record that follows it.
     */
    private List<SleepData> newdata(List<SleepData> sleepData) {
            for(int i =0; i<sleepData.size();i++){

                if(i+1!=sleepData.size()){
                    SleepData sleepData1 =sleepData.get(i);
                    SleepData sleepData2=sleepData.get(i+1);
                    long gap= DateUtil.getGapMinutes(sleepData1.getTime(),sleepData2.getTime());

                    if(gap>5&&gap<=30){
                        SleepData sleepData_new =new SleepData();
                        sleepData_new.setDateString("500");
                        sleepData_new.setTime(DateUtil.addfive((int)gap,sleepData1.getTime(),"yy.MM.dd HH:mm:ss"));
                        sleepData.add(i+1,sleepData_new);
                    }
                }

            }
          return    sleepData;
    }

    /**
     * Sleep blocks for the shown night: each inner list is one continuous block of same-type
     * segments in time order. It is rebuilt by initSleepData and handed to the edit screen via
     * Common.allData.
     */
    List<List<SleepForData>> allData = null;

    /**
     * Turns the per-minute grid into sleep blocks, or loads stored blocks for queryDate if any
     * exist. It then sums minutes per type and fills the timeline, the block list, the pie, the
     * goal and percent labels, the score, the rating and the quality text.
     */
    private void initSleepData(int[] sleepByMinute, boolean statusIsFive) {
        // Mapping is done in place on the caller's array; with statusIsFive a stored level of 500
        // becomes 100 before ResolveData.getSleepLeveler assigns the type.
        for (int i = 0; i < sleepByMinute.length; i++) {
            if (sleepByMinute[i] != -1) {
                float valueF = sleepByMinute[i];
                if (statusIsFive) {
                    valueF = valueF / 5;
                }
                sleepByMinute[i] = ResolveData.getSleepLeveler(valueF);
            }
        }
        // A new list each time, so a reference taken earlier (Common.allData) keeps the previous
        // blocks.
        allData = new ArrayList<List<SleepForData>>();
        String nextDay = DateUtil.getTomorrowDateString(queryDate);
        // Stored blocks are looked up for queryDate to the next day; when found they win over
        // anything computed from the raw samples.
        List<SleepForData> sleepForData = SleepForDataDaoManager.queryData(queryDate, nextDay);
        // No stored blocks yet, so they are derived from the grid and saved at the end, which
        // makes later loads of this night take the stored branch.
        if (null == sleepForData || sleepForData.size() == 0) {

            List<SleepForData> sleepForData_two = null;
            int count = 0;
            int type = 0;
            boolean isSleeped = false;
            // Scans neighbouring minutes; the last minute is only ever read as i + 1, so it never
            // starts a segment of its own.
            for (int i = 0; i < sleepByMinute.length; i++) {
                if ((i + 1) != sleepByMinute.length) {

                    // a new sleep block starts after an empty minute
                    if (sleepByMinute[i] == -1 && sleepByMinute[i + 1] != -1) {
                        if (sleepForData_two != null) {
                            if(sleepForData_two.size()>0){
                                allData.add(sleepForData_two);
                            }
                            sleepForData_two = new ArrayList<>();
                        } else {
                            sleepForData_two = new ArrayList<>();

                        }
                        // type is the block number, starting at 1, stored as listId; the stored
                        // branch groups segments by this id.
                        type++;
                        isSleeped =false;
                        count = 0;
                    }
                    // Filled minutes before the first -1 to filled step have no open block and are
                    // skipped.
                    if (sleepByMinute[i] != -1&&sleepForData_two!=null) {
                        // First filled minute of a block opens its first segment with a count of 1
                        // minute.
                        if (!isSleeped) {
                            SleepForData dbData = new SleepForData();
                            dbData.setListId(type);
                            dbData.setSleepType(sleepByMinute[i]);
                            dbData.setBeginTime(DateUtil.getCountTimeer(i));
                            dbData.setCount(1);
                            // Clock hours of 12 or later belong to queryDate and earlier hours to
                            // the next day; for example, a begin of "23:10" is dated queryDate and
                            // "02:30" is dated the next day.
                            dbData.setDateString(Integer.parseInt(dbData.getBeginTime().split(":")[0]) >= 12 ? queryDate + " " + dbData.getBeginTime() + ":00" : nextDay + " " + dbData.getBeginTime() + ":00");
                            dbData.setAddress(SharedPreferenceUtils.getSpString("ADDRESS"));
                            sleepForData_two.add(dbData);
                            isSleeped=true;
                        } else if (sleepForData_two.size() != 0) {
                            if (sleepByMinute[i] == sleepForData_two.get(count).getSleepType()) {
                                sleepForData_two.get(count).setEndTime(DateUtil.getCountTimeer(i));
                                sleepForData_two.get(count).setCount(sleepForData_two.get(count).getCount() + 1);
                            } else {
                                sleepForData_two.get(count).setEndTime(DateUtil.getCountTimeer(i));
                                SleepForData dbData = new SleepForData();
                                dbData.setListId(type);
                                dbData.setSleepType(sleepByMinute[i]);
                                dbData.setBeginTime(DateUtil.getCountTimeer(i));
                                dbData.setCount(1);
                                dbData.setDateString(Integer.parseInt(dbData.getBeginTime().split(":")[0]) >= 12 ? queryDate + " " + dbData.getBeginTime() + ":00" : nextDay + " " + dbData.getBeginTime() + ":00");
                                dbData.setAddress(SharedPreferenceUtils.getSpString("ADDRESS"));
                                sleepForData_two.add(dbData);
                                count++;
                            }
                        }

                    }

                }
            }
            // The last block is never closed by a later start, so it is added here.
            if(sleepForData_two!=null&&sleepForData_two.size() != 0){
                allData.add(sleepForData_two);

                // The last segment of each block gets its end from DateUtil.addfive_or_one using
                // its minute count and begin time, because no type change closed it.
                for(int i =0;i<allData.size();i++){
                    String bt =allData.get(i).get(allData.get(i).size()-1).getBeginTime();
                    if(!TextUtils.isEmpty(bt)){
                        int alret =allData.get(i).get(allData.get(i).size()-1).getCount();
                        allData.get(i).get(allData.get(i).size()-1)
                                .setEndTime(DateUtil.addfive_or_one(alret*1,bt));
                    }
                }


            }
            // Flattens the blocks and stores them in one insert; nothing is stored when there is
            // no sleep, so an empty night is rebuilt from the grid each time.
            List<SleepForData> newsleepForData = new ArrayList<>();
            for (List<SleepForData> data : allData) {
                for (SleepForData sleepF : data) {
                    newsleepForData.add(sleepF);
                }
            }
            if (newsleepForData.size() != 0) {
                SleepForDataDaoManager.insertData(newsleepForData);
            }

        } else {
            // Rebuilds the blocks from stored rows. listid starts at 1 to match the first
            // generated block id.
            List<SleepForData> sleepForData_one = new ArrayList<>();
            int listid = 1;
            for (SleepForData dbData : sleepForData) {
                // Rows flagged hidden are left out of every total and chart.
                if (dbData.getIsHidden() == 1) {
                    continue;
                }
                // A new block starts whenever listId changes, so rows are assumed to come back
                // ordered by block; rows of one id that are not adjacent would form separate
                // blocks.
                if (dbData.getListId() != listid) {
                    if (sleepForData_one.size() != 0) {
                        allData.add(sleepForData_one);
                    }
                    sleepForData_one = new ArrayList<>();
                    listid = dbData.getListId();
                }
                sleepForData_one.add(dbData);
            }
            if (sleepForData_one.size() != 0) {
                allData.add(sleepForData_one);
            }


        }


        // Totals are reset so that a reload for another date does not add to the previous night.
        duration = 0;
        DeepSleepViewduration = 0;
        LightSleepViewduration = 0;
        RemViewduration = 0;
        AwakeViewDuration = 0;
        if (allData.size() != 0) {
            for (int i = 0; i < allData.size(); i++) {
                for (int j = 0; j < allData.get(i).size(); j++) {
                    // Type 0 is deep, 1 light, 2 awake and 3 REM, matching the labels the timeline
                    // listener shows.
                    switch (allData.get(i).get(j).getSleepType()) {
                        case 0:
                            DeepSleepViewduration = DeepSleepViewduration + allData.get(i).get(j).getCount();
                            break;
                        case 1:
                            LightSleepViewduration = LightSleepViewduration + allData.get(i).get(j).getCount();

                            break;
                        case 2:
                            AwakeViewDuration = AwakeViewDuration + allData.get(i).get(j).getCount();

                            break;
                        case 3:
                            RemViewduration = RemViewduration + allData.get(i).get(j).getCount();

                            break;
                    }
                    // duration counts segments of every type, awake included, and any type outside
                    // 0 to 3 too.
                    duration = duration + allData.get(i).get(j).getCount();
                }
            }
            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText(DateUtil.formatHour(duration));
            fenzhongvalue.setText(DateUtil.formatMinte(duration));
            int endIndex = allData.size() - 1;
            // Range text runs from the first segment of the first block to the last segment of the
            // last block.
            sleep_start_endtime.setText("(" + allData.get(0).get(0).getBeginTime() + "-" + allData.get(endIndex).get(allData.get(endIndex).size() - 1).getEndTime() + ")");
            // Tapping a segment on the timeline replaces the total with that segment's type,
            // length and time range; a null segment leaves the text as it is.
            sleep_view.setDataSource(allData, new SleepView.Xylistener() {
                @Override
                public void ReadEcgData(SleepForData data) {
                    if (data != null) {
                        switch (data.getSleepType()) {
                            case 0:
                                sleep_styletext.setText(getString(R.string.Deep_Sleep));
                                break;
                            case 1:
                                sleep_styletext.setText(getString(R.string.Light_Sleep));
                                break;
                            case 2:
                                sleep_styletext.setText(getString(R.string.Awake));
                                break;
                            case 3:
                                sleep_styletext.setText(getString(R.string.Rem));
                                break;
                        }
                        sleep_hourvalue.setText(DateUtil.formatHour(data.getCount()));
                        fenzhongvalue.setText(DateUtil.formatMinte(data.getCount()));
                        sleep_start_endtime.setText("(" + data.getBeginTime() + "-" + data.getEndTime() + ")");

                    }
                }
            }, duration);
            // One summary row per block, with only its begin and end times, for the block list;
            // the row position equals the block index used by the edit screen.
            List<SleepForData> listSimple = new ArrayList<>();
            for (List<SleepForData>  siterator : allData
            ) {
                SleepForData data = new SleepForData();
                data.setBeginTime(siterator.get(0).getBeginTime());
                data.setEndTime(siterator.get(siterator.size() - 1).getEndTime());
                listSimple.add(data);
            }
            SleepBlockAdapter adapter = new SleepBlockAdapter(getContext(), R.layout.lv_sleep_block_item, listSimple);
            adapter.setOnClickListener(sleepBlockOnclickListner);
            lv.setAdapter(adapter);
        } else {
            // No blocks: the timeline is cleared, the text is zeroed and the block list adapter is
            // removed.
            sleep_view.clearView();
            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
            sleep_start_endtime.setText("(" + "00:00" + "-" + "00:00" + ")");
            lv.setAdapter(null);

        }
        DeepSleepView_view.setDataSource(DeepSleepViewduration);
        LightSleepView_view.setDataSource(LightSleepViewduration);
        RemView_view.setDataSource(RemViewduration);
        SoberView_view.setDataSource(AwakeViewDuration);

        List<SleepForData> lists = new ArrayList<>();

        // Only types with time are passed to the pie, so it never gets zero-sized slices.
        if (DeepSleepViewduration != 0) {
            lists.add(new SleepForData(DeepSleepViewduration, Color.parseColor("#C25CFF")));
        }
        if (LightSleepViewduration != 0) {
            lists.add(new SleepForData(LightSleepViewduration, Color.parseColor("#00CC60")));
        }
        if (RemViewduration != 0) {
            lists.add(new SleepForData(RemViewduration, Color.parseColor("#76C4E8")));
        }
        if (AwakeViewDuration != 0) {
            lists.add(new SleepForData(AwakeViewDuration, Color.parseColor("#FC7B3A")));
        }

        allsleep_view.setDataSource(duration, lists);

        // With no sleep, the percent and goal labels are hidden but keep their space, while the
        // detail toggle, the detail block and the rating are removed and a no-data label shows.
        if (duration == 0) {
            tv_sleepGoal.setVisibility(View.INVISIBLE);
            tv_totalSleepTime.setVisibility(View.INVISIBLE);
            this.tv_deepPercent.setVisibility(View.INVISIBLE);
            this.tv_lightPercent.setVisibility(View.INVISIBLE);
            this.tv_remPercent.setVisibility(View.INVISIBLE);
            this.tv_awakePercent.setVisibility(View.INVISIBLE);
            ll_sleepDetailHide.setVisibility(View.GONE);
            ll_sleepDetailBlock.setVisibility(View.GONE);
            tv_scoreNoData.setVisibility(View.VISIBLE);
            ll_avgSleepHRInfo.setVisibility(View.INVISIBLE);
            ratingBar.setVisibility(View.GONE);
            v_holder.setVisibility(View.GONE);
        } else {
            ll_sleepDetailHide.setVisibility(View.VISIBLE);
            tv_sleepGoal.setVisibility(View.VISIBLE);
            tv_totalSleepTime.setVisibility(View.VISIBLE);
            this.tv_deepPercent.setVisibility(View.VISIBLE);
            this.tv_lightPercent.setVisibility(View.VISIBLE);
            this.tv_remPercent.setVisibility(View.VISIBLE);
            this.tv_awakePercent.setVisibility(View.VISIBLE);
            ll_avgSleepHRInfo.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            v_holder.setVisibility(View.VISIBLE);
            // For example, 456 minutes gives hour 7 and min 36, shown as "7h 36m".
            int hour = this.duration / 60;
            int min = this.duration - hour * 60;
            tv_totalSleepTime.setText(String.format("%dh %dm", hour, min));
            // Measured against a fixed 570 minutes and truncated: 456 minutes gives 80%.
            tv_sleepGoal.setText((int) (((double) this.duration / ((double) (9 * 60 + 30))) * 100) + "%");

            // Share of each type in the total, truncated, so the four values can add up to less
            // than 100%.
            this.tv_deepPercent.setText((int) (((double) DeepSleepViewduration / (double) this.duration) * 100) + "%");
            this.tv_lightPercent.setText((int) (((double) LightSleepViewduration / (double) this.duration) * 100) + "%");
            this.tv_remPercent.setText((int) (((double) RemViewduration / (double) this.duration) * 100) + "%");
            this.tv_awakePercent.setText((int) (((double) AwakeViewDuration / (double) this.duration) * 100) + "%");


            tv_deepSleepTimeHourValue.setText(String.format("%d", DeepSleepViewduration / 60));
            tv_deepSleep_TimeMinValue.setText(String.format("%d", DeepSleepViewduration % 60));

            tv_lightSleepTimeHourValue.setText(String.format("%d", LightSleepViewduration / 60));
            tv_lightSleepTimeMinValue.setText(String.format("%d", LightSleepViewduration % 60));

            tv_remSleepTimeHourValue.setText(String.format("%d", RemViewduration / 60));
            tv_remSleepTimeMinValue.setText(String.format("%d", RemViewduration % 60));

            tv_awakeSleepTimeHourValue.setText(String.format("%d", AwakeViewDuration / 60));
            tv_awakeSleepTimeMinValue.setText(String.format("%d", AwakeViewDuration % 60));

            rl_score.setVisibility(View.VISIBLE);
            tv_scoreNoData.setVisibility(View.GONE);
        }
        float goal = SharedPreferenceUtils.getFloat("KEY_Sleep_goal", 480.0F);
        Log.e(TAG, goal + "");

        // Ratios against the stored goal (480 by default) and fixed amounts for deep, light and
        // REM, each truncated and capped at "100%": 90 deep minutes gives 125, which shows as
        // "100%".
        baifenbi_one.setText(Double.valueOf((duration / goal) * 100.0).intValue() >= 100 ? "100%" : (Double.valueOf((duration / goal) * 100.0).intValue()) + "%");
        baifenbi_two.setText(Double.valueOf((DeepSleepViewduration / 72.0) * 100).intValue() >= 100 ? "100%" : (Double.valueOf((DeepSleepViewduration / 72.0) * 100).intValue()) + "%");
        baifenbi_there.setText(Double.valueOf((LightSleepViewduration / 150.0) * 100).intValue() >= 100 ? "100%" : (Double.valueOf((LightSleepViewduration / 150.0) * 100).intValue()) + "%");
        baifenbi_four.setText(Double.valueOf((RemViewduration / 192.0) * 100).intValue() >= 100 ? "100%" : (Double.valueOf((RemViewduration / 192.0) * 100).intValue()) + "%");

        // Without sleep every rating label shows dashes; otherwise each type is rated by where its
        // minutes fall against two limits.
        if (duration == 0) {
            mubiao_two.setText("---");
            mubiao_there.setText("---");
            mubiao_four.setText("---");
            mubiao_five.setText("---");
        } else {
            // Below 72 minutes uses arrayBp[1], 72 to 150 inclusive uses arrayBp[0], and above 150
            // uses arrayBp[2]; light and REM follow the same pattern with their own limits.
            if (DeepSleepViewduration < 72) {
                mubiao_two.setText(arrayBp[1]);
            } else if (DeepSleepViewduration >= 72 && DeepSleepViewduration <= 150) {
                mubiao_two.setText(arrayBp[0]);
            } else {
                mubiao_two.setText(arrayBp[2]);
            }

            if (LightSleepViewduration < 150) {
                mubiao_there.setText(arrayBp[1]);
            } else if (LightSleepViewduration >= 150 && LightSleepViewduration <= 288) {
                mubiao_there.setText(arrayBp[0]);
            } else {
                mubiao_there.setText(arrayBp[2]);
            }

            if (RemViewduration < 192) {
                mubiao_four.setText(arrayBp[1]);
            } else if (RemViewduration >= 192 && RemViewduration <= 252) {
                mubiao_four.setText(arrayBp[0]);
            } else {
                mubiao_four.setText(arrayBp[2]);
            }

            mubiao_five.setText(arrayBp[2]);

            // Awake time is rated only against one limit: under 20 minutes uses arrayBp[0],
            // otherwise arrayBp[2].
            if (AwakeViewDuration < 20) {
                mubiao_five.setText(arrayBp[0]);
            } else {
                mubiao_five.setText(arrayBp[2]);
            }
        }

        // Score from total minutes: 0 with no sleep, 60 at or below 330, 80 at or above 540, and
        // 100 exactly at 435, with straight lines in between.
        int score = 0;
        if (duration != 0) {
            if (duration <= 330) {
                score = 60;
            } else if (duration >= 540) {
                score = 80;
            } else if (duration == 435) {
                score = 100;
            } else if (duration < 435) {
                // rises from 60 at 330 minutes towards 100 at 435 minutes
                int dValue = duration - 330;
                // For example, 400 minutes gives dValue 70 and 60 + 70 / 105 × 40 = 86.67,
                // truncated to 86.
                score = Float.valueOf(60 + dValue / 105f * 40).intValue();
            } else {
                // falls from 100 at 435 minutes towards 80 at 540 minutes
                int dValue = 540 - duration;
                // For example, 500 minutes gives dValue 40 and 80 + 40 / 105 × 20 = 87.6,
                // truncated to 87.
                score = Float.valueOf(80 + dValue / 105f * 20).intValue();
            }
        }

        // Rating in half stars, one per band of ten points; 86 falls in 81 to 90 and gives 4.5
        // stars.
        float grade = 0;


        // A score of 0 still gives half a star, so a night with no sleep is shown as 0.5 rather
        // than empty.
        if (score >= 0 && score <= 10) {
            grade = 0.5f;
        } else if (score >= 11 && score <= 20) {
            grade = 1.0f;
        } else if (score >= 21 && score <= 30) {
            grade = 1.5f;
        } else if (score >= 31 && score <= 40) {
            grade = 2.0f;
        } else if (score >= 41 && score <= 50) {
            grade = 2.5f;
        } else if (score >= 51 && score <= 60) {
            grade = 3.0f;
        } else if (score >= 61 && score <= 70) {
            grade = 3.5f;
        } else if (score >= 71 && score <= 80) {
            grade = 4.0f;
        } else if (score >= 81 && score <= 90) {
            grade = 4.5f;
        } else if (score >= 91 && score <= 100) {
            grade = 5.0f;
        }

        ratingBar.setRating(grade);

        // A missing user record is created and saved with only the id, so its gender is the
        // default value, which selects the first string of each pair below.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userInfo);
        }

        // Quality text: under 330 minutes is poor, 330 to 540 inclusive is average, and above 540
        // is good; gender 0 picks the _man strings, any other value the _female strings.
        if (this.duration < 330) {
            if (userInfo.getGender() == 0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_man));
            } else {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_female));
            }

        } else if (this.duration >= 330 && this.duration <= 540) {
            if (userInfo.getGender() == 0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_man));
            } else {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_female));
            }
        } else {
            if (userInfo.getGender() == 0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_man));
            } else {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_female));
            }
        }


    }

    /**
     * Tells whether minute i falls within any sleep period. sleepTime holds start/end slot pairs;
     * an odd last entry, as left by a period still open at the final slot, is ignored by the size
     * / 2 loop.
     */
    private boolean isInSleep(List<Integer> sleepTime, int i) {
        boolean is = false;
        int ssize = sleepTime.size() / 2;

        for (int m = 0; m < ssize; m++) {
            // Slot indices are multiplied by 5 to give minutes; both ends count as inside, so
            // slots 10 to 21 cover minutes 50 to 105.
            int s = sleepTime.get(m * 2) * 5;
            int e = sleepTime.get(m * 2 + 1) * 5;
            if (i >= s && i <= e) {
                is = true;
                break;
            }
        }
        return is;
    }

    /*
     * find out sleep period.
     */
    private List<Integer> getSleepTime(int[] sleep) {
        // Returns start, end, start, end, ... slot indices. Filled slots 10 to 20 followed by
        // empties give [10, 21]; gaps of up to six empty slots do not split a period.
        List<Integer> res = new ArrayList<>();

        int a = 0;
        int sStart = -1;

        for (int i = 0; i < sleep.length; i++) {
            if (sleep[i] != -1) {
                if (sStart == -1) {
                    res.add(i);
                    sStart = i;
                }

                a = 0;
            } else {

                a++;

                // Once seven empty slots have passed, i - 6 is the first empty slot after the last
                // filled one, and that becomes the recorded end.
                if (a > 6) {// a gap of more than 6 empty slots ends the period
                    if (sStart != -1) {
                        res.add(i - 6);
                        sStart = -1;
                        a = 0;
                    }
                }
            }

            // A period still open at the final slot ends there, which keeps the start/end pairs
            // complete.
            if (i == sleep.length - 1) {
                if (sStart != -1) {
                    res.add(i);
                }

            }
        }

        return res;
    }

    public static List<SleepData> insertInIndex(int index, SleepData value) {
        int size = sleepDataList.size();
        int newSize = size + 1;
        List<SleepData> newData = new ArrayList<SleepData>();
        for (int i = 0; i < newSize; i++) {
            if (i < index) {
                newData.set(i, sleepDataList.get(i));
            } else if (i == index) {
                newData.set(i, value);
            } else {
                newData.set(i, sleepDataList.get(i - 1));
            }
        }
        return newData;
    }

    /**
     * Averages the non-zero heart values and sets up the heart chart. The x axis spans 1440 /
     * timeSplice points, so it matches heartByMinute, and the view is bounded by the sleep range
     * given in five-minute slots.
     */
    private void initHeartChartView(int[] heartByMinute, float startIndex, float endIndex, int timeSplice) {
        int sumHR = 0;
        int validSize = 0;
        float maxHeart = 0;
        float minHeart = 300;
        for (int heart : heartByMinute) {
            if (heart != 0) {
                sumHR = sumHR + heart;
                validSize++;
                maxHeart = Math.max(maxHeart, heart);
                minHeart = Math.min(minHeart, heart);
            }
        }
        // Integer average over the readings only: values 60, 62 and 65 give 187 / 3 = 62. With no
        // readings it is 0.
        avgHR = sumHR != 0 ? sumHR / validSize : 0;
        tvAvgSleepHR.setText("" + avgHR);
        // The lower y bound is 40, or ten below the lowest reading when that reading is 40 or
        // less; with no readings minHeart stays 300 and the bound is 40. The sleep range is padded
        // by two slots and scaled by 5 / timeSplice into heart indices: with an interval of 10,
        // start slot 120 becomes (120 - 2) × 0.5 = 59.
        ChartDataUtil.initDataSleepChartView(LineChartViewSleepHeartChart, -1, 85, 1440/timeSplice,
                minHeart > 40 ? 40 : minHeart - 10, (endIndex + 2 ) * (5.0F / timeSplice), (startIndex - 2) * (5.0F / timeSplice));
        // The chart data uses the same interval and top value of 85 as the viewport set just
        // above.
        LineChartViewSleepHeartChart.setLineChartData(ChartDataUtil.getSleepHeartDayChart(getActivity(), heartByMinute, mFace, timeSplice, 85));
    }

    /*
     * init data.
     */
    private void init() {
        // The custom typeface is skipped for Russian, leaving mFace null, and the chart utilities
        // then receive null.
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");

        }
        sleepDetailAdapter = new SleepDetailAdapter(sleepDetailArray);
        LinearLayoutManager noScrollLinearLayoutManager = new LinearLayoutManager(getActivity());
        noScrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewSleepDetail.setLayoutManager(noScrollLinearLayoutManager);
        RecyclerViewSleepDetail.setAdapter(sleepDetailAdapter);
        // The default opens on the night before today; a passed date opens on the night before
        // that date instead.
        queryDate = DateUtil.getDefaultFormatTime(new Date());
        if (!TextUtils.isEmpty(mParam1)) {
            queryDate = DateUtil.getYesterdayDateString(mParam1);
        }else {
            queryDate = DateUtil.getYesterdayDateString(queryDate);
        }

        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());

        // Three tiles, in the same order as the values initSleepChartView passes to setStepData:
        // heart rate, deep and light.
        listContent.add(getString(R.string.avg_sleep_hr));
        listContent.add(getString(R.string.deep_sleep_time));
        listContent.add(getString(R.string.light_sleep_time));

        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewDataDay.setAdapter(historyShowAdapter);
        RecyclerViewDataDay.setLayoutManager(manager);
    }

    /**
     * Fills the status chart, the circle, the tiles and the detail list from the five-minute grid.
     * Each filled slot counts as five minutes of the level ResolveData.getSleepLevel returns,
     * which must be 0, 1 or 2 to index sleepCount.
     */
    private void initSleepChartView(int[] sleepByFiveMinute, List<Integer> sleepTime) {
        float totalSleepTime = 0;
        float avgValue = SharedPreferenceUtils.getFloat("KEY_Sleep_goal", 480.0F);

        int[] sleepCount = new int[3];
        // Only filled slots are counted; empty ones (-1) add nothing to any level.
        for (int sleepData : sleepByFiveMinute) {
            float sleepStatus = (float) sleepData;
            if (sleepStatus != -1) {
                int sleepLevel = ResolveData.getSleepLevel((int) sleepStatus);
                sleepCount[sleepLevel]++;
            }
        }
        float sleepDeepCount = sleepCount[0];
        float sleepLightCount = sleepCount[1];
        float sleepRemCount = sleepCount[2];
        Log.i(TAG, "initSleepChartView: " + sleepDeepCount + " " + sleepLightCount);
        // Levels 0 and 1 count as sleep; level 2 is added only to totalTime, so it lowers the
        // quality ratio below.
        totalSleepTime = sleepDeepCount + sleepLightCount;
        float totalTime = sleepRemCount + totalSleepTime;

        int actualSleepTime = 0;
        // Sums end - start over each slot pair; an odd last entry is ignored, and × 5 turns slots
        // into minutes.
        if (sleepTime.size() >= 2) {
            int timeSize = sleepTime.size() / 2;
            for (int i = 0; i < timeSize; i++) {
                actualSleepTime = actualSleepTime + sleepTime.get(2 * i + 1) - sleepTime.get(2 * i);
            }
        }
        String sCircleSleepTime = DateUtil.getPointSleepTime(getActivity(), actualSleepTime * 5);
        String deepSleepTime = DateUtil.getPointSleepTime(getActivity(), (int) (sleepDeepCount * 5));
        // Circle fill is counted minutes over the goal: 96 slots × 5 = 480 against the 480 default
        // gives 1.0.
        sleepCircleView.startAnimSleep(sCircleSleepTime, (float) ((totalTime * 5) / (float) avgValue));
        List<String> listStep = new ArrayList<>();
        // Relies on avgHR already set by initHeartChartView in this reload.
        listStep.add(String.valueOf(avgHR));
        listStep.add(deepSleepTime);
        String lightSleepTime = DateUtil.getPointSleepTime(getActivity(), (int) (sleepLightCount * 5));
        listStep.add(lightSleepTime);
        historyShowAdapter.setStepData(listStep);


        float sleepBeginTime = 0;
        float sleepEndTime = 0;
        if (sleepTime.size() != 0) {
            sleepBeginTime = sleepTime.get(0);
            sleepEndTime = sleepTime.get(sleepTime.size() - 1);
        }
        // The status chart shows 288 slots, with ten slots of padding around the first and last
        // sleep slots.
        ChartDataUtil.initDataSleepChartView(LineChartViewSleepStatus, -1, 80,
                sleepByFiveMinute.length, 0, sleepEndTime + 10, sleepBeginTime - 10);
        LineChartViewSleepStatus.setLineChartData(
                ChartDataUtil.getSleepDayChart(getActivity(), sleepByFiveMinute, sleepTime, mFace));

        // Share of counted time at levels 0 and 1, left at 0 when nothing was counted to avoid
        // dividing by zero.
        float sleepQuality = 0;
        if (totalTime != 0)
            sleepQuality = totalSleepTime / totalTime;

        // Percentages with at least one decimal place, as NumberFormat's percent style gives.
        NumberFormat num = NumberFormat.getPercentInstance();
        num.setMinimumFractionDigits(1);
        double deepSleepPercent = getSleepPercent(totalTime, sleepDeepCount);
        double lightSleepPercent = getSleepPercent(totalTime, sleepLightCount);
        double awakePercent = totalTime == 0 ? 0 : getAwakePercent(deepSleepPercent, lightSleepPercent);
        Log.i(TAG, "initSleepChartView: " + awakePercent);
        String sDeepSleepPercent = num.format(deepSleepPercent);
        String sLightSleepPercent = num.format(lightSleepPercent);
        String sAwakePercent = num.format(awakePercent);
        // The awake share is worked out again from the rounded deep and light strings, so the
        // three shown values add up to 100%: 33.3% and 50.0% leave 16.7%. If parsing fails, the
        // value from getAwakePercent stays.
        double percent1 = 0;
        try {
            percent1 = num.parse(sDeepSleepPercent).doubleValue();
            double percent2 = num.parse(sLightSleepPercent).doubleValue();
            double percent3 = totalTime == 0 ? 0 : 1 - (percent1 + percent2);
            sAwakePercent = num.format(percent3);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvDataDayAwakeTime.setText(sAwakePercent);
        tvDataDayDeepSleepTime.setText(sDeepSleepPercent);
        tvDataDayLightSleepTime.setText(sLightSleepPercent);

        // Minutes are slots × 5; quality is a 0 to 1 ratio and the heart rate is in beats per
        // minute.
        contentArray[1] = totalTime * 5;
        contentArray[2] = sleepDeepCount * 5;
        contentArray[3] = sleepLightCount * 5;
        contentArray[4] = sleepQuality;
        contentArray[5] = avgHR;
        addSleepDetail();
        sleepDetailAdapter.setData(sleepDetailArray);

    }

    /**
     * Works in thousandths, rounding both shares down, so the remainder is never below the exact
     * rest: 0.3336 and 0.5 give 1000 - 333 - 500 = 167, or 0.167.
     */
    private double getAwakePercent(double deepSleepPercent, double lightSleepPercent) {
        Log.i(TAG, "getAwakePercent: ");
        int percent = 1000 - (int) Math.floor(deepSleepPercent * 1000)
                - (int) Math.floor(lightSleepPercent * 1000);
        return percent / 1000.0f;
    }

    @Override
    public void shoot() {
        // The scroll view holding the whole day screen is handed to ScreenUtils.shareFile for
        // sharing.
        super.shoot();
        ScreenUtils.shareFile(getActivity(),NestedScrollView);
    }

    /**
     * Share of sleepAmount in totalTime; returns 0 when totalTime is 0, so an empty night shows 0%
     * instead of NaN.
     */
    private double getSleepPercent(float totalTime, float sleepAmount) {
        if (totalTime == 0) {
            return 0.0;
        } else {
            return sleepAmount / totalTime;
        }
    }
}
