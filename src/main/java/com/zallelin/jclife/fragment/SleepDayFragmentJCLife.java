/*
 * Builds the one-day sleep screen for the night that ends on queryDate. It reads sleep and heart
 * records from noon of the previous day and lays them on a 24-hour grid that starts at that noon.
 * From there it fills the charts, the minutes per stage, the percentages, a score and a star
 * rating. initData drives every step: it builds a 288-slot five-minute status array for the status
 * and heart charts, then a 1440-minute array that initSleepData turns into blocks of stage
 * segments, which are either built fresh or read back from SleepForDataDaoManager. init must run
 * before initData because it sets queryDate and the chart font; the arrow buttons move queryDate
 * by one day and rerun initData.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.DaySleepEditActivity;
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

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Fragment whose state for the shown day lives in queryDate, allData, contentArray and the
 * duration fields, all of which are rewritten on each initData run.
 */
public class SleepDayFragmentJCLife extends BaseFragment {
    private static final String ARG_PARAM1="param1";
    private static final String ARG_PARAM2="param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Static list read by insertInIndex and shared by every instance of the fragment; it must hold
     * a list before insertInIndex is called.
     */
    static List<SleepData> sleepDataList;
    Unbinder unbinder;

    /**
     * param1 becomes the day to show when it is non-empty (init falls back to today otherwise);
     * both values travel in the arguments Bundle, so they survive re-creation of the fragment.
     */
    public static SleepDayFragmentJCLife newInstance(String param1,String param2){
        SleepDayFragmentJCLife fragment=new SleepDayFragmentJCLife();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1,param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SleepDayFragmentJCLife(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the no-argument constructor, which
        // leaves both params null and makes the shown day default to today.
        if(getArguments()!=null){
            mParam1=getArguments().getString(ARG_PARAM1);
            mParam2=getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Runs the load again each time the fragment starts, on top of the load in onCreateView,
        // so returning to the fragment re-queries the database for queryDate.
        initData();
    }

    /**
     * Gives the ListView a fixed height equal to all of its rows plus the dividers, so every row
     * shows without the list scrolling on its own. Each row is inflated from the adapter and
     * measured with unspecified width and height (measure(0, 0)). Example: three rows of 120 px
     * with a 2 px divider give 360 + 2 × 2 = 364 px. The method returns without change when no
     * adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return ;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1; this fragment calls the method only
        // after setting an adapter that has at least one row.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View fragmentView=inflater.inflate(R.layout.fragment_sleep_jclife_day,container,false);
        unbinder=ButterKnife.bind(this,fragmentView);
        // init has to run before initData, because it sets queryDate, the font and the detail
        // adapter that initData's chart code uses.
        init();
        initData();
        return fragmentView;
    }

    public void onButtonPressed(Uri uri){
        if(mListener!=null){
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mListener=null;
    }

    public interface OnFragmentInteractionListener{
        void onFragmentInteraction(Uri uri);
    }

    @BindView(R.id.rl_score)
    LinearLayout rl_score;
    @BindView(R.id.allsleep_view)
    AllSleepView allsleep_view;
    @BindView(R.id.jclife_tv_actualSleepTimeHour)
    TextView sleep_hourvalue;

    @BindView(R.id.baifenbiOne)
    TextView baifenbiOne;
    @BindView(R.id.jclife_tv_actualSleepTimeMin)
    TextView fenzhongvalue;
    TextView fenzhongtext;
    @BindView(R.id.fraction)
    TextView  fraction;

    TextView sleepHourtext;
    TextView sleepQualityvalue;
    TextView mubiaoOne;
    TextView mubiaoTwo;
    TextView mubiao_there;
    TextView mubiao_four;
    TextView mubiao_five;
    View jclifeVLine1;

    @BindView(R.id.tv_awakePercent)
    TextView tv_awakePercent;
    @BindView(R.id.tv_remPercent)
    TextView tv_remPercent;
    @BindView(R.id.tv_lightPercent)
    TextView tv_lightPercent;
    @BindView(R.id.tv_deepPercent)
    TextView tv_deepPercent;
    @BindView(R.id.tv_awakeSleepTimeMinValue)
    TextView tv_awakeSleepTimeMinValue;
    @BindView(R.id.tv_awakeSleepTimeHourValue)
    TextView tv_awakeSleepTimeHourValue;
    @BindView(R.id.tv_remSleepTimeMinValue)
    TextView tv_remSleepTimeMinValue;
    @BindView(R.id.tv_remSleepTimeHourValue)
    TextView tv_remSleepTimeHourValue;
    @BindView(R.id.tv_lightSleepTimeMinValue)
    TextView tv_lightSleepTimeMinValue;
    @BindView(R.id.tv_lightSleepTimeHourValue)
    TextView tv_lightSleepTimeHourValue;
    @BindView(R.id.tv_deepSleep)
    TextView tv_deepSleep_TimeMinValue;
    @BindView(R.id.tv_deepSleepTimeHourValue)
    TextView tv_deepSleepTimeHourValue;
    @BindView(R.id.sleep_start_time)
    TextView sleep_start_endtime;


    @BindView(R.id.toptime)
    RelativeLayout toptimeRt;
    @BindView(R.id.timeofsleep)
    RelativeLayout timeOfsleep;
    @BindView(R.id.ll_sleepDetailHide)
    LinearLayout ll_sleepDetailHide;
    @BindView(R.id.ll_sleepDetailBlock)
    LinearLayout ll_sleepDetailBlock;
    @BindView(R.id.jclife_tv_sleepDetailHide)
    TextView tv_sleepDetailHide;

    @BindView(R.id.sleep_view)
    SleepView sleep_view;

    @BindView(R.id.sleep_styletext)
    TextView sleep_styletext;

    @BindView(R.id.v_holder)
    View v_holder;

    @BindView(R.id.DeepSleepView_view)
    DeepSleepView DeepSleepView_view;
    @BindView(R.id.DeepSleepView_vaue)
    TextView DeepSleepView_vaue;

    @BindView(R.id.LightSleepView_view)
    LightSleepView LightSleepView_view;
    @BindView(R.id.tv_dataDayLightSleepTime)
    TextView  tvDataDayLightSleepTime;
    @BindView(R.id.LightSleepView_vaue)
    TextView LightSleepView_vaue;

    @BindView(R.id.jclife_tv_lightSleepTimeHourText)
    TextView  jclifeTvLightSleepTimeHourText;
    @BindView(R.id.jclife_tv_lightSleepTimeMinText)
    TextView  jclifeTvLightSleepTimeMinText;

    @BindView(R.id.tv_dataDayDeepSleepTime)
    TextView  tvDataDayDeepSleepTime;
    @BindView(R.id.tv_dataDayAwakeTime)
    TextView  tvDataDayAwakeTime;
    @BindView(R.id.jclife_tv_deepSleepTimeHourText)
    TextView  jclifeTvDeepSleepTimeHourText;
    @BindView(R.id.jclife_tv_deepSleepTimeMinText)
    TextView  jclifeTvDeepSleepTimeMinText;

    @BindView(R.id.baifenbi_two)
    TextView baifenbi_two;

    @BindView(R.id.baifenbi_there)
    TextView baifenbi_there;
    @BindView(R.id.tv_dataDaySleep3)
    TextView  tvDataDaySleep3;

    @BindView(R.id.RemView_view)
    RemView RemView_view;
    @BindView(R.id.RemView_vaue)
    TextView RemView_vaue;

    @BindView(R.id.jclife_tv_remTimeHourText)
    TextView  jclifeTvRemTimeHourText;
    @BindView(R.id.tv_dataDaySleep2)
    TextView  tvDataDaySleep2;
    @BindView(R.id.jclife_tv_remTimeMinText)
    TextView  jclifeTvRemTimeMinText;
    @BindView(R.id.baifenbi_four)
    TextView baifenbi_four;

    @BindView(R.id.SoberView_view)
    SoberView SoberView_view;
    @BindView(R.id.SoberView_vaue)
    TextView SoberView_vaue;

    @BindView(R.id.jclife_tv_awakeTimeHourText)
    TextView  jclifeTvAwakeTimeHourText;
    @BindView(R.id.tv_dataDaySleep0)
    TextView  tvDataDaySleep0;
    @BindView(R.id.jclife_tv_awakeTimeMinText)
    TextView  jclifeTvAwakeTimeMinText;

    @BindView(R.id.RecyclerView_sleepDetail_jclife)
    RecyclerView RecyclerViewSleepDetail;

    @BindView(R.id.allsleep_vaue)
    TextView allsleep_vaue;
    @BindView(R.id.baifenbi_vaue_info)
    TextView baifenbi_vaue_info;
    @BindView(R.id.LightSleepView_vaue_info)
    TextView LightSleepView_vaue_info;
    @BindView(R.id.RemView_vaue_info)
    TextView RemView_vaue_info;
    @BindView(R.id.SoberView_vaue_info)
    TextView SoberView_vaue_info;
    @BindView(R.id.allsleep_vaue_info)
    TextView allsleep_vaue_info;

    @BindView(R.id.bt_nohr)
    Button btNohr;
    @BindView(R.id.bt_sleepWeekDate)
    Button btSleepWeekDate;
    @BindView(R.id.bt_nosleep)
    Button btNosleep;

    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;
    @BindView(R.id.iv_activity_history_left)
    ImageView ivActivityHistoryLeft;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.sleep_distribution)
    ImageView sleepDistribution;

    @BindView(R.id.sleep_distribution_view)
    TotalSleepViewHealyWatch totalSleepProgress;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;
    @BindView(R.id.sleepCircleView)
    ActivityHistoryCircleProgress sleepCircleView;
    @BindView(R.id.jclife_tv_avgAsleepHR)
    TextView  jclifeTvAvgSleepHR;
    @BindView(R.id.jclife_tv_avgAsleepHRLevel)
    TextView  jclifeTvAvgSleepHRLevel;
    @BindView(R.id.tv_avgAsleepHR)
    TextView  tvAvgSleepHR;
    @BindView(R.id.tv_avgAsleepHR1)
    TextView  tvHrRange;
    @BindView(R.id.ll_avgAsleepHRInfo)
    LinearLayout ll_avgSleepHRInfo;
    @BindView(R.id.jclife_LineChartViewSleepHearChart)
    LineChartView LineChartViewSleepHeartChart;
    @BindView(R.id.jclife_LineChartViewSleepStatus)
    LineChartView LineChartViewSleepStatus;
    @BindView(R.id.tv_fallAsleepTime)
    TextView  tv_fallAsleepTime;
    @BindView(R.id.tv_totalSleepTime)
    TextView  tv_totalSleepTime;
    @BindView(R.id.tv_sleepEfficiency)
    TextView  tv_sleepEfficiency;
    @BindView(R.id.tv_sleepGoal)
    TextView  tv_sleepGoal;
    @BindView(R.id.tv_scoreNoData)
    TextView  tv_scoreNoData;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.rl_Sleep)
    RelativeLayout sleepRl;
    @BindView(R.id.tvAwakeBot)
    TextView  tvAwakeBot;
    @BindView(R.id.tvLightBot)
    TextView  tvLightBot;
    @BindView(R.id.tvDeepBot)
    TextView  tvDeepBot;
    @BindView(R.id.tvRemBot)
    TextView  tvRemBot;
    @BindView(R.id.tvSleepDiagram)
    TextView  tvSleepDiagram;
    @BindView(R.id.tvSleepAnalysis)
    TextView  tvSleepAnalysis;
    @BindView(R.id.tempTv2)
    TextView  tempTv2;
    @BindView(R.id.tvTemp1)
    TextView  tvTemp1;
    @BindView(R.id.tvSleepPhase)
    TextView  tvSleepPhase;
    @BindView(R.id.tvSleepValue)
    TextView  tvSleepValue;
    @BindView(R.id.tvSuitableRange)
    TextView  tvSuitableRange;
    @BindView(R.id.btSleepHr)
    TextView  btSleepHr;
    @BindView(R.id.tvRangeDeepSleep)
    TextView  tvRangeDeepSleep;
    @BindView(R.id.tvRangeLightSleep)
    TextView  tvRangeLightSleep;
    @BindView(R.id.tvRangeRemSleep)
    TextView  tvRangeRemSleep;
    @BindView(R.id.tvRangeWakeSleep)
    TextView  tvRangeWakeSleep;
    @BindView(R.id.tvRangefallAsleepTime)
    TextView  tvRangefallAsleepTime;
    @BindView(R.id.tvRangeEfficiency)
    TextView  tvRangeEfficiency;

    private String queryDate;
    float showRight=0;
    private SleepDetailAdapter sleepDetailAdapter;
    private Typeface mFace;
    /**
     * Values for the detail rows, read by position in addSleepDetail; initSleepChartView fills
     * indexes 1 to 5 on each load.
     */
    private float[] contentArray = new float[6];
    private List<String>  listContent=new ArrayList<>();
    /**
     * Owned by this fragment and handed to the detail adapter in init; addSleepDetail refills this
     * same list in place.
     */
    private List<SleepDetail> sleepDetailArray=new ArrayList<>();
    /**
     * Average of the non-zero heart buckets. initHeartChartView sets it, and initSleepChartView
     * reads it later in the same initData pass.
     */
    private int avgHR=0;
    boolean isSleepDetailShow=false;
    /**
     * The title and limit arrays are read in parallel by index with contentArray, so the title
     * array must have at most six entries and the limit array at least as many entries as the
     * title array.
     */
    @BindArray(R.array.jclife_sleep_detail_array)
    String[] detailLimit_array;
    @BindArray(R.array.jclife_sleep_detail_title_array)
    String[] detailTitle_array;
    String[] arrayBp;
    /**
     * Minute totals per stage for the shown day. initSleepData resets them to 0 before summing, so
     * values never carry over from the previous day shown.
     */
    int duration=0;
    int DeepSleepViewduration=0;
    int LightSleepViewduration=0;
    int RemViewduration=0;
    int AwakeViewDuration=0;

    private static final String TAG = "SleepDayFragment";

    /**
     * Rebuilds the detail rows by pairing title i with contentArray[i] and limit i. Clearing the
     * list first keeps repeated loads from adding duplicate rows.
     */
    private void addSleepDetail(){
        sleepDetailArray.clear();
        for(int i=0;i<detailTitle_array.length;i++){
           SleepDetail detail=new SleepDetail();
           detail.setTitle(detailTitle_array[i]);
           detail.setContent(contentArray[i]);
           detail.setLimit(detailLimit_array[i]);
           sleepDetailArray.add(detail);
        }
    }

    /**
     * The left and right arrows move queryDate one day back or forward and reload everything.
     * initData disables the right arrow when queryDate is today, so this path cannot reach a
     * future day. The third view toggles the stage detail block and swaps its text and arrow icon.
     */
    @OnClick({R.id.iv_activity_history_left, R.id.iv_activity_history_right, R.id.jclife_tv_sleepDetailHide})
    public void onViewClicked(View view) {
        Drawable drawable1 = null;
        switch (view.getId()) {
            case R.id.iv_activity_history_left:
                queryDate = DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.iv_activity_history_right:
                queryDate = DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.jclife_tv_sleepDetailHide:
                isSleepDetailShow = !isSleepDetailShow;
                drawable1 = getResources().getDrawable(
                        isSleepDetailShow ? R.drawable.arrow_up : R.drawable.arrow_down);
                // setCompoundDrawables draws nothing unless the drawable already has bounds, so it
                // is given its own minimum size first.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                if (isSleepDetailShow) {
                    tv_sleepDetailHide.setText(getTranslation("gui_hw_general_syst_hidedetail", getResources().getString(R.string.hideDetail)));
                    tv_sleepDetailHide.setCompoundDrawables(null, null, drawable1, null);
                    ll_sleepDetailBlock.setVisibility(View.VISIBLE);
                } else {
                    tv_sleepDetailHide.setText(getTranslation("gui_hw_general_syst_showdetail", getResources().getString(R.string.showDetail)));
                    tv_sleepDetailHide.setCompoundDrawables(null, null, drawable1, null);
                    ll_sleepDetailBlock.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sets up the state initData depends on. The font is loaded unless the locale is Russian, in
     * which case mFace stays null. It also wires the detail RecyclerView and sets queryDate to
     * mParam1 when that is non-empty, otherwise to today in DateUtil's default format.
     */
    private void init(){
        if(!Utils.IsRussian(getActivity()))
        {
            mFace=Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        }
        sleepDetailAdapter=new SleepDetailAdapter(sleepDetailArray);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewSleepDetail.setLayoutManager(manager);
        RecyclerViewSleepDetail.setAdapter(sleepDetailAdapter);
        queryDate=TextUtils.isEmpty(mParam1)?
                DateUtil.getDefaultFormatTime(new Date()):mParam1;

        setTranslation(fraction, "gui_hw_home_sleep_sleepquality_android");
        setTranslation(tv_scoreNoData, "gui_hw_general_nodata_sleep");
        setTranslation(tv_scoreNoData, "gui_hw_general_nodata_sleep");
        setTranslation(tvSleepDiagram, "gui_hw_home_sleep_diagram_android");
        setTranslation(tvSleepAnalysis, "gui_hw_home_sleep_analysis_android");
        setTranslation(tempTv2, "gui_hw_home_sleep_time_android");
        setTranslation(tvTemp1, "gui_hw_home_sleep_goal_android");
        setTranslation(tvDeepBot, "gui_hw_home_sleep_deep_android");
        setTranslation(tvLightBot, "gui_hw_home_sleep_light_android");
        setTranslation(tvRemBot, "gui_hw_home_sleep_rem_android");
        setTranslation(tvAwakeBot, "gui_hw_home_sleep_awake_android");
        setTranslation(tvSleepPhase, "gui_hw_home_sleep_sleepingphase_android");
        setTranslation(tvSleepValue, "gui_hw_home_sleep_value_android");
        setTranslation(tvSuitableRange, "gui_hw_home_sleep_suitablerange_android");
        setTranslation(jclifeTvAvgSleepHR, "gui_hw_home_sleep_hr_android");
        setTranslation(tvAvgSleepHR, "gui_hw_home_sleep_avghr_android");
        setTranslation(tvHrRange, "gui_hw_home_sleep_range_info_android");
        setTranslation(btSleepHr, "gui_hw_home_sleep_hr_android");
        setTranslation(tv_sleepDetailHide, "gui_hw_general_syst_showdetail");
        setTranslation(tvRangeDeepSleep, "gui_hw_home_sleep_deepsleep_android");
        setTranslation(tvRangeLightSleep, "gui_hw_home_sleep_lightsleep_android");
        setTranslation(tvRangeRemSleep, "gui_hw_home_sleep_remsleep_android");
        setTranslation(tvRangeWakeSleep, "gui_hw_home_sleep_wakingstate_android");
        setTranslation(tvRangefallAsleepTime, "gui_hw_home_sleep_fallasleeptime_android");
        setTranslation(tvRangeEfficiency, "gui_hw_home_sleep_sleepefficiency_android");
    }


    /**
     * Passes the bound NestedScrollView to ScreenUtils.shareFile along with the hosting activity.
     */
    @Override
    public void shoot(){
        super.shoot();
        ScreenUtils.shareFile(getActivity(),NestedScrollView);
    }
    /**
     * Sleep blocks for the shown day, each a list of consecutive stage segments. initSleepData
     * rebuilds it, and it is passed to the chart, to the block list and, through Common, to the
     * edit screen.
     */
    List<List<SleepForData>> allData = null;

    /**
     * Loads and draws the day held in queryDate. The order matters. The 288-slot status array
     * feeds getSleepTime, the heart interval and both charts. initHeartChartView runs before
     * initSleepChartView so that avgHR is current when the detail rows are filled. The minute
     * array is built last and handed to initSleepData, which fills the stage views, percentages
     * and score.
     */
    private void initData() {


        // A Chinese locale aligns the five stage info labels to the end; every other locale aligns
        // them to the start.
        if(Utils.isZh(getActivity())){
            allsleep_vaue_info.setGravity( Gravity.END);
            baifenbi_vaue_info.setGravity(Gravity.END);
            LightSleepView_vaue_info.setGravity( Gravity.END);
            RemView_vaue_info.setGravity(Gravity.END);
            SoberView_vaue_info.setGravity( Gravity.END);
        }else{
            allsleep_vaue_info.setGravity(Gravity.START);
            baifenbi_vaue_info.setGravity(Gravity.START);
            LightSleepView_vaue_info.setGravity(Gravity.START);
            RemView_vaue_info.setGravity(Gravity.START);
            SoberView_vaue_info.setGravity(Gravity.START);
        }
        btSleepWeekDate.setText(DateUtil.getShowDaySleep(getActivity(),queryDate));


        String currentDate = DateUtil.getDefaultFormatTime(new Date());

        // With queryDate equal to today, the forward arrow is disabled so navigation cannot move
        // into future days.
        ivActivityHistoryRight.setEnabled(!queryDate.equals(currentDate));

        // The shown day runs from noon of the previous day to noon of queryDate, so records from
        // both dates are queried.
        String firstDate = DateUtil.getYesterdayDateString(queryDate);

        List<SleepData> sleepDataListData = SleepDataDaoManager.queryData(firstDate, queryDate);
        List<HeartData> heartDataList = HeartDataDaoManager.queryData(firstDate, queryDate);

        //睡眠状态初始化 -1-》没有数据
        int[] sleepStatus = new int[288];
        // The 288 five-minute slots cover 24 hours from firstDate 12:00. The value -1 marks a slot
        // with no record and has to stay distinct from real values, because getSleepTime, the
        // charts and the level counters all test for it.
        for (int i = 0; i < sleepStatus.length; i++) {
            sleepStatus[i] = -1;
        }

        //一天数据以十二点为起止点，计算对应的偏移量
        for (SleepData sleepData : sleepDataListData) {
            String time = sleepData.getTime();
            String dateString = sleepData.getDateString();
            // The index is taken relative to firstDate 12:00, which matches slot 0 of sleepStatus.
            int index = DateUtil.get5MIndex(time, firstDate + " 12:00:00");

            // The first record that falls beyond slot 287 ends the loop, so records are expected
            // in time order and nothing after the 24-hour window is used.
            if (index < 288) {
                sleepStatus[index] = Integer.valueOf(dateString)==0?(int) (Math.random()*7+1):Integer.valueOf(dateString);
            } else {
                break;
            }
        }

        //计算每一分钟是否有睡眠数据
        ArrayList<Integer> sleepList = new ArrayList<>();
        // Expands each filled slot into its five minute offsets (slot 3 adds minutes 15 to 19), so
        // heart readings can be checked against sleep at minute precision.
        for (int i = 0; i < sleepStatus.length; i++) {
            if (sleepStatus[i] != -1) {
                int j = 0;
                while (j < 5) {
                    sleepList.add(i * 5 + j);
                    j++;
                }
            }
        }

        //得到心率的测量时间间隔
        int offet = 0;
        // timeOfHour becomes the gap in minutes between the first two heart readings that fall on
        // sleep minutes; readings at minutes 100 and 110 give 10. With fewer than two such
        // readings it stays 1. A reading at minute 0 is not remembered, because offet == 0 means
        // nothing has been seen yet.
        int timeOfHour = 1;
        for (int i = 0; i < heartDataList.size(); i++) {
            String time = heartDataList.get(i).getTime();
            int index = DateUtil.get1MIndex(time, firstDate + " 12:00:00");
            boolean contains = sleepList.contains(index);
            if (contains) {
                if (offet != 0) {
                    timeOfHour = index - offet;
                    Log.i(TAG, "initData: " + timeOfHour);
                    break;
                }
                offet = index;
            }
        }

        // Two readings on the same minute would give 0 and make the division below divide by zero,
        // so the interval is forced back to 1.
        if (timeOfHour == 0) timeOfHour = 1;

        // This is the number of heart buckets in 24 hours; a 10-minute interval gives 1440 / 10 =
        // 144.
        int count = (24 * 60) / timeOfHour;
        // Without any sleep block, startHour -1 and endHour 0 are what the heart chart receives as
        // its range.
        int startHour = -1;
        int endHour = 0;


        //心率数据
        int[] heartData = new int[count];
        // getSleepTime returns start and end slot numbers in pairs, so the first and last entries
        // span the whole night.
        List<Integer> sleepTimeList = getSleepTime(sleepStatus);
        if (sleepTimeList.size() != 0) {
            startHour = sleepTimeList.get(0);
            endHour = sleepTimeList.get(sleepTimeList.size() - 1);
        }
        for (HeartData hData : heartDataList) {
            String time = hData.getTime();
            int heart = hData.getHeart();
            // index * timeOfHour turns the bucket back into a minute offset for isInSleep.
            // Readings outside every sleep block leave their bucket at 0, which initHeartChartView
            // skips.
            int index = DateUtil.getMIndex(time, firstDate + " 12:00:00", timeOfHour);
            // As with the sleep records, readings are expected in time order, and the first one
            // past the 24-hour window ends the loop.
            if (index >= count) {
                break;
            } else {
                Boolean isIn = isInSleep(sleepTimeList, index * timeOfHour);
                if (isIn) {
                    heartData[index] = heart;

                }
            }
        }
        initHeartChartView(heartData, startHour, endHour, timeOfHour);

        initSleepChartView(sleepStatus, sleepTimeList);


        //按分钟展开睡眠状态，-1表示没有数据，500表示补入的间隔
        int[] sleepTransform = new int[1440];
        // Each record's value is spread over the minutes up to the next record, and how it is
        // spread depends on the gap to that record.
        for (int i = 0; i < sleepTransform.length; i++) {
            sleepTransform[i] = -1;
        }

        // preDateString1 holds the previous record's value, number holds its minute index, and cu
        // counts the processed records so the last one can be detected.
        String preDateString1 = "";
        int cu = 0, number = 0;
        // beautifySleepData inserts its filler records into sleepDataListData itself and returns
        // that same list, so the size used in the last-record test also counts the fillers.
        for (SleepData sleepData : beautifySleepData(sleepDataListData)) {
            cu++;
            int index = DateUtil.get1MIndex(sleepData.getTime(), firstDate + " 12:00:00");
            // The first record fills its own five minutes. Each later record fills the span since
            // the previous record, with the branch chosen by gap = index - number.
            if(number==0){
            preDateString1 = sleepData.getDateString();
                for(int j=0;j<5;j++){
                    if(index + j<sleepTransform.length)//j的限定
                        sleepTransform[index+j] = Integer.valueOf(sleepData.getDateString());
                }
            }else{
                // Gap over 30 minutes: the previous record keeps five minutes and the rest is set
                // to -1, which later splits the night into separate blocks. E.g. previous 100 and
                // current 200: minutes 100-104 get the previous value and 105-209 become -1, while
                // cells from 200 on are written again by later records or by the last-record fill.
                if(index - number>30){
                    for (int j = 0; j < 5; j++) {//j的范围
                        if((number + j)<1440)//j限定条件
                            sleepTransform[number + j] = Integer.valueOf(preDateString1);
                    }
                    for(int j=0;j<(index - number)+5;j++){
                        if(number + j+5<1439)//j的限定
                            sleepTransform[number + j+5] = -1;
                    }

                }else if(30>=(index - number)&&(index - number)>5){
                    for (int j = 0; j < (index - number); j++) {//j的范围
                        if((number + j)<1440)//j的限定
                            sleepTransform[number + j] = Integer.valueOf(preDateString1);
                    }
                    number +=5;
                    for(int j=0;j<(index - number)+1;j++){
                        if((number+j)<1439)//j限定条件
                            sleepTransform[number+j] = 500;
                    }
                }else{
                    // Gap of 5 minutes or less: the previous value runs right up to the current
                    // record.
                    for (int j = 0; j < (index -number); j ++) {//j的范围
                        if((number+j)<1439)//j限定
                            sleepTransform[number+j] = Integer.valueOf(preDateString1);
                    }
                }
                preDateString1 = sleepData.getDateString();
                // The last record has no successor to fill towards, so it gets its own five
                // minutes here.
                if (cu == sleepDataListData.size()) {
                    for(int j=0;j<5;j++){
                        if(index+j<1439)//j限定条件
                            sleepTransform[index+j] = Integer.valueOf(preDateString1);
                    }
                }
            }
            // number is set to the current record's minute even after the number += 5 step in the
            // middle branch.
            number = index;
        }

        // The flag is true because the cells still hold the raw values of the five-minute records.
        initSleepData(sleepTransform, true);

    }

    /**
     * Walks consecutive record pairs. When two records are more than 5 and at most 60 minutes
     * apart, it inserts a record with value 500 right after the first one, timed by
     * DateUtil.addfive from the gap and the first record's time. Because the list grows during the
     * loop, the size test sees the new record and the next step compares it with the record that
     * followed. The method changes the caller's list and returns that same list.
     */
    public static List<SleepData> beautifySleepData(List<SleepData> list) {
        int start = -1;
        for (int i = 0; i < list.size(); i++) {
            //i+1 遍历到最后一条都没有下一条
           if (i + 1 != list.size()) {
                SleepData sleepData1 = list.get(i);
               SleepData sleepData2 = list.get(i + 1);
                 long minute = DateUtil.getGapMinutes(sleepData1.getTime(), sleepData2.getTime());
                if (minute > 5&&minute<=60){
                    SleepData sleepData = new SleepData();
                    sleepData.setDateString("500");
                    sleepData.setTime(DateUtil.addfive((int) (minute), sleepData1.getTime(),"yy.MM.dd HH:mm:ss"));
                    list.add(i + 1, sleepData);
                }
                if (start == -1 || start != start) {
                    start = i;
                }
            }
        }
        return list;
    }

    /**
     * 删除无更新的脏数据
     */
    public static void deleteUselessSleepData(List<SleepData> list, int begin, int end) {
        // Removes positions from end down to begin inclusive. Going backwards keeps the positions
        // not yet removed from shifting; e.g. begin 2 and end 4 removes three items. Both bounds
        // must be valid indexes.
        for (int i = end; i >= begin; i--) {
            list.remove(i);
        }
    }

    /**
     * Turns the minute array into stage codes, builds or loads the sleep blocks into allData, sums
     * the minutes per stage, and fills every stage view, percentage, the score and the rating.
     */
    private void initSleepData(int[] sleepData, boolean fiveMinuteBatch) {
        for (int i = 0; i < sleepData.length; i++) {
            if (sleepData[i] != -1) {
                //按5分钟累计的数据先除以5再分级
                sleepData[i] = ResolveData.getSleepLeveler(fiveMinuteBatch ? sleepData[i] / 5F : sleepData[i]);
            }

        }

        allData = new ArrayList<>();

        String firstDate = DateUtil.getYesterdayDateString(queryDate);


        List<SleepForData> sleepForDatas = SleepForDataDaoManager.queryData(firstDate, queryDate);
        // Today's segments are rebuilt from the array on every load and are never stored (see the
        // insert below). Other days are built once, stored, and then read back from the database
        // on later visits.
        if (queryDate.equals(DateUtil.getDefaultFormatTime(new Date())) || sleepForDatas == null || sleepForDatas.size() == 0) {
            // listId numbers the blocks starting at 1, boolRank says whether the current block has
            // a segment yet, and rowIndex points to that block's last segment.
            int listId = 0;

            List<SleepForData> sleepForData = null;
            boolean boolRank = false;
            int rowIndex = 0;
            // The last cell is never visited, because each step looks one cell ahead.
            for (int i = 0; i < sleepData.length; i++) {
                int next = i + 1;
                if (next != sleepData.length) {
                    // A -1 followed by data starts a new block, and the previous block is kept
                    // only if it has segments. Data cells before the first -1 are skipped, because
                    // sleepForData is still null there.
                    if (sleepData[i] == -1 && sleepData[next] != -1) {
                        if (sleepForData != null && sleepForData.size() > 0) {
                            allData.add(sleepForData);
                            sleepForData = new ArrayList<>();
                        } else {
                            sleepForData = new ArrayList<>();
                        }
                        // listId goes up once for each block, starting at 1; the stored-data
                        // branch below groups segments by it.
                        listId++;
                        boolRank = false;
                        rowIndex = 0;
                    }


                    // Each cell is one minute, so count is the segment's length in minutes.
                    if (sleepData[i] != -1 && sleepForData != null) {
                        if (!boolRank) {
                            SleepForData forData = new SleepForData();
                            forData.setListId(listId);
                            forData.setSleepType(sleepData[i]);
                            forData.setBeginTime(DateUtil.getCountTimeer(i));
                            forData.setCount(1);
                            // Times from 12:00 onward belong to firstDate and times before 12:00
                            // belong to queryDate, because the array starts at firstDate 12:00; a
                            // begin time of 23:40 gets firstDate and 03:15 gets queryDate. The
                            // hour is the text before the first colon of getCountTimeer's result.
                            forData.setDateString((Integer.parseInt(forData.getBeginTime().split(":")[0])>=12?firstDate:queryDate) + " " + forData.getBeginTime() + ":00");
                            if (Integer.parseInt(forData.getBeginTime().split(":")[0])>=12){
                            forData.setBeginDate(firstDate);
                            }else{
                                forData.setBeginDate(queryDate);
                            }
                            // Every segment is tagged with the ADDRESS value from shared
                            // preferences.
                            forData.setAddress(SharedPreferenceUtils.getSpString("ADDRESS"));
                            sleepForData.add(forData);
                            boolRank = true;
                        } else {
                            if (sleepForData != null && sleepForData.size() != 0) {
                                // Same stage as the open segment: its end time moves to this
                                // minute and one minute is added to its count.
                                if (sleepData[i] == sleepForData.get(rowIndex).getSleepType()) {
                                    sleepForData.get(rowIndex).setEndTime(DateUtil.getCountTimeer(i));
                                    if (Integer.parseInt(sleepForData.get(rowIndex).getEndTime().split(":")[0])>=12){
                                    sleepForData.get(rowIndex).setEndDate(firstDate);
                                    }else{
                                        sleepForData.get(rowIndex).setEndDate(queryDate);
                                    }

                                    sleepForData.get(rowIndex).setCount(sleepForData.get(rowIndex).getCount() + 1);
                                } else {
                                    // Stage change: the open segment closes at this minute, a new
                                    // segment opens, and rowIndex moves to it.
                                    sleepForData.get(rowIndex).setEndTime(DateUtil.getCountTimeer(i));
                                    if (Integer.parseInt(sleepForData.get(rowIndex).getEndTime().split(":")[0])>=12){
                                    sleepForData.get(rowIndex).setEndDate(firstDate);}
                                    else {
                                        sleepForData.get(rowIndex).setEndDate(queryDate);
                                    }
                                    SleepForData forData = new SleepForData();
                                    forData.setListId(listId);
                                    forData.setSleepType(sleepData[i]);
                                    forData.setBeginTime(DateUtil.getCountTimeer(i));
                                    forData.setCount(1);
                                    forData.setDateString((Integer.parseInt(forData.getBeginTime().split(":")[0])>=12?firstDate:queryDate) + " " + forData.getBeginTime() + ":00");
                                    forData.setAddress(SharedPreferenceUtils.getSpString("ADDRESS"));
                                    forData.setBeginDate(Integer.parseInt(forData.getBeginTime().split(":")[0])>=12?firstDate:queryDate);
                                    sleepForData.add(forData);

                                    rowIndex++;

                                }
                            }
                        }
                    }
                }

            }
            // Saves the final block, then sets each block's last segment end time from its begin
            // time and minute count through DateUtil.addfive_or_one; earlier segments keep the end
            // time set when the stage changed.
            if (sleepForData != null &&sleepForData.size() != 0) {
                allData.add(sleepForData);
                for (int i = 0; i < allData.size(); i++) {
                    String beginTime = allData.get(i).get(allData.get(i).size() - 1).getBeginTime();
                    if (!TextUtils.isEmpty(beginTime)) {
                        int temp = allData.get(i).get(allData.get(i).size() - 1).getCount();
                        allData.get(i).get(allData.get(i).size() - 1).setEndTime(DateUtil.addfive_or_one(temp * 1, beginTime));

                    }

                }
            }

            // Flattens all blocks into one list for storage.
            List<SleepForData> sleepUpDates = new ArrayList<>();
            for (List<SleepForData> l : allData) {
                for (SleepForData s : l) {
                    sleepUpDates.add(s);
                }
            }
            // Only past days are stored. On a later visit to such a day, the else branch loads
            // these rows instead of rebuilding them.
            if (sleepUpDates != null && sleepUpDates.size() != 0 && !queryDate.equals(DateUtil.getDefaultFormatTime(new Date()))) {
                SleepForDataDaoManager.insertData(sleepUpDates);
            }
        } else {
            //            从数据库读取已保存的睡眠分段
            List<SleepForData> sleepForData = new ArrayList<SleepForData>();

            // A new group starts whenever the stored listId changes, and empty groups are not
            // added. Segments marked hidden (isHidden == 1) are skipped.
            int oldIndexListId = 1;
            // Rows are grouped in the order they arrive, so the rows of one block must be
            // consecutive in the query result. A starting id of 1 matches the first listId
            // assigned by the builder above.
            for (SleepForData s : sleepForDatas) {
                if (s.getIsHidden() == 1) {
                    continue;
                }
                if (s.getListId() != oldIndexListId) {
                    if (sleepForData.size() != 0) {
                        allData.add(sleepForData);
                        sleepForData = new ArrayList<SleepForData>();
                    }
                    oldIndexListId = s.getListId();
                }
                sleepForData.add(s);
            }
            if (sleepForData.size() != 0) {
                allData.add(sleepForData);
            }
        }
        // The totals are fields that keep the previous day's values, so they are reset before
        // summing.
        duration = 0;
        DeepSleepViewduration=0;
        LightSleepViewduration=0;
        RemViewduration=0;
        AwakeViewDuration=0;

        if (allData.size() != 0) {

            for (int i = 0; i < allData.size(); i++) {
                for (int j = 0; j < allData.get(i).size(); j++) {
                    // Stage codes are 0 deep, 1 light, 2 awake and 3 REM, matching the labels the
                    // chart listener shows. Any other code counts only toward duration.
                    switch (allData.get(i).get(j).getSleepType()) {
                        case 0:
                            DeepSleepViewduration += allData.get(i).get(j).getCount();
                            break;
                        case 1:
                            LightSleepViewduration += allData.get(i).get(j).getCount();
                            break;
                        case 2:
                            AwakeViewDuration += allData.get(i).get(j).getCount();
                            break;
                        case 3:
                            RemViewduration += allData.get(i).get(j).getCount();
                            break;
                        default:
                            break;
                    }
                    duration += allData.get(i).get(j).getCount();

                }
            }

            sleep_styletext.setText(getString(R.string.Sleep_Time));
            // The whole night is shown first; tapping a segment in sleep_view swaps in that
            // segment's stage and length through the listener.
            sleep_hourvalue.setText(DateUtil.formatHour(duration));
            fenzhongvalue.setText(DateUtil.formatMinte(duration));

            sleep_view.setDataSource(allData, new SleepView.Xylistener() {
                @Override
                public void ReadEcgData(SleepForData sleepForData) {
                    // A null segment leaves the labels as they are.
                    if (sleepForData != null) {
                        switch (sleepForData.getSleepType()) {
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
                            default:
                                break;
                        }
                        sleep_hourvalue.setText(DateUtil.formatHour(sleepForData.getCount()));
                        fenzhongvalue.setText(DateUtil.formatMinte(sleepForData.getCount()));

                    }
                }
            }, duration);


            // Builds one summary row per block, running from its first segment's begin time to its
            // last segment's end time.
            List<SleepForData> sleepForData = new ArrayList<>();

            for (List<SleepForData> l : allData) {
                SleepForData s = new SleepForData();
                s.setBeginTime(l.get(0).getBeginTime());
                s.setEndTime(l.get(l.size() - 1).getEndTime());
                sleepForData.add(s);
            }


            SleepBlockAdapter sleepBlockAdapter = new SleepBlockAdapter(getContext(), R.layout.lv_sleep_block_item, sleepForData);
            sleepBlockAdapter.setOnClickListener(sleepBlockOnclickListner);
            lv.setAdapter(sleepBlockAdapter);
            // The height is set after the adapter, because it is measured from the adapter's rows.
            setListViewHeightBasedOnChildren(lv);

        } else {
            // With no blocks, the chart is cleared, the time shows zero and the block list is
            // dropped.
            sleep_view.clearView();

            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
            lv.setAdapter(null);

        }
        DeepSleepView_view.setDataSource(DeepSleepViewduration);
        LightSleepView_view.setDataSource(LightSleepViewduration);
        RemView_view.setDataSource(RemViewduration);
        SoberView_view.setDataSource(AwakeViewDuration);

        List<SleepForData> sleepForDataLists=new ArrayList<>();
        // Stages with zero minutes get no slice in allsleep_view, and each stage keeps a fixed
        // color.
        if(DeepSleepViewduration!=0){
            sleepForDataLists.add(new SleepForData(DeepSleepViewduration, Color.parseColor("#C25CFF")));}
        if(LightSleepViewduration!=0) {sleepForDataLists.add(new SleepForData(LightSleepViewduration, Color.parseColor("#00CC60")));}
        if(RemViewduration!=0)sleepForDataLists.add(new SleepForData(RemViewduration, Color.parseColor("#76C4E8")));
        if(AwakeViewDuration!=0)sleepForDataLists.add(new SleepForData(AwakeViewDuration, Color.parseColor("#FC7B3A")));
        // The sleep goal in minutes comes from preferences and defaults to 480, which is 8 hours.
        float sleepGoal=SharedPreferenceUtils.getFloat("KEY_Sleep_goal",(float)480);
        allsleep_view.setDataSource(duration,sleepForDataLists);//睡觉时间展示 时间格式分钟
        // The goal percentage is truncated; 420 of 480 minutes gives 87%.
        tv_sleepGoal.setText((int)(duration/(double)((int)sleepGoal)*100)+"%");
        totalSleepProgress.setDataSource(duration,(int)sleepGoal,DeepSleepViewduration,LightSleepViewduration,RemViewduration,AwakeViewDuration);


        // With no sleep, the numbers are hidden and the no-data text is shown instead. This branch
        // also keeps the divisions by duration below from running with 0.
        if(duration == 0){
            tv_sleepGoal.setVisibility(View.INVISIBLE);
            tv_totalSleepTime.setVisibility(View.INVISIBLE);
            tv_deepPercent.setVisibility(View.INVISIBLE);
            tv_lightPercent.setVisibility(View.INVISIBLE);
            tv_remPercent.setVisibility(View.INVISIBLE);
            tv_awakePercent.setVisibility(View.INVISIBLE);
            ll_sleepDetailHide.setVisibility(View.GONE);
            ll_sleepDetailBlock.setVisibility(View.GONE);
            tv_scoreNoData.setVisibility(View.VISIBLE);
            ll_avgSleepHRInfo.setVisibility(View.INVISIBLE);
            ratingBar.setVisibility(View.GONE);
            v_holder.setVisibility(View.GONE);
        }else{
            ll_sleepDetailHide.setVisibility(View.VISIBLE);
            tv_sleepGoal.setVisibility(View.VISIBLE);
            tv_totalSleepTime.setVisibility(View.VISIBLE);
            tv_deepPercent.setVisibility(View.VISIBLE);
            tv_lightPercent.setVisibility(View.VISIBLE);
            tv_remPercent.setVisibility(View.VISIBLE);
            tv_awakePercent.setVisibility(View.VISIBLE);
            ll_avgSleepHRInfo.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            v_holder.setVisibility(View.VISIBLE);
            int hour=duration/60;
            int min=duration%60;
            tv_totalSleepTime.setText(String.format("%dh %dm",hour,min));
            // The deep, light and REM percentages are truncated and awake takes the remainder, so
            // the four always add up to 100. E.g. 400 minutes with deep 90, light 200, REM 70 and
            // awake 40 show 22%, 50%, 17% and 11%, not 10%.
            int deepPercent=(int)(DeepSleepViewduration*100f/duration);
            int lightPercent=(int)(LightSleepViewduration*100f/duration);
            int remPercent=(int)(RemViewduration*100f/duration);
            tv_deepPercent.setText(deepPercent+"%");
            tv_lightPercent.setText(lightPercent+"%");
            tv_remPercent.setText(remPercent+"%");
            tv_awakePercent.setText((100-deepPercent-lightPercent-remPercent)+"%");
            tv_deepSleepTimeHourValue.setText(String.format("%d",DeepSleepViewduration/60));
            tv_deepSleep_TimeMinValue.setText(String.format("%d",DeepSleepViewduration%60));
            tv_lightSleepTimeHourValue.setText(String.format("%d",LightSleepViewduration/60));
            tv_lightSleepTimeMinValue.setText(String.format("%d",LightSleepViewduration%60));
            tv_remSleepTimeHourValue.setText(String.format("%d",RemViewduration/60));
            tv_remSleepTimeMinValue.setText(String.format("%d",RemViewduration%60));
            tv_awakeSleepTimeHourValue.setText(String.format("%d",AwakeViewDuration/60));
            tv_awakeSleepTimeMinValue.setText(String.format("%d",AwakeViewDuration%60));
            // Efficiency counts every stage except awake; 360 of 400 minutes gives 90%.
            int efficiencyDuration=DeepSleepViewduration+LightSleepViewduration+RemViewduration;
            tv_sleepEfficiency.setText((int)(efficiencyDuration/(double)(duration)*100)+"%");

            // Time to fall asleep is the first segment's length only when the night starts awake.
            // allData is non-empty here, because duration > 0 can only come from at least one
            // block.
            if(allData.get(0).get(0).getSleepType()==2){
                tv_fallAsleepTime.setText(allData.get(0).get(0).getCount()+"m");
            }else{
                tv_fallAsleepTime.setText("0m");
            }
            rl_score.setVisibility(View.VISIBLE);
            tv_scoreNoData.setVisibility(View.GONE);
        }
        Log.e(TAG, "" + sleepGoal);
        // Each stage's minutes are compared with a fixed reference (72 deep, 150 light, 192 REM)
        // and capped at 100%; 90 deep minutes give 125%, which is shown as 100%.
        baifenbi_two.setText(100<=Double.valueOf(DeepSleepViewduration/(72.0)*100).intValue()?"100%":Double.valueOf(DeepSleepViewduration/(72.0)*100).intValue()+"%");
        baifenbi_there.setText(100<=Double.valueOf(LightSleepViewduration/(150.0)*100).intValue()?"100%":Double.valueOf(LightSleepViewduration/(150.0)*100).intValue()+"%");
        baifenbi_four.setText(100<=Double.valueOf(RemViewduration/(192.0)*100).intValue()?"100%":Double.valueOf(RemViewduration/(192.0)*100).intValue()+"%");
        // Score from total minutes: 0 without sleep, 60 up to 330 minutes, a straight rise from 60
        // to 100 between 330 and 435, a straight fall from 100 to 80 between 435 and 540, and 80
        // from 540 on. E.g. 400 minutes gives 60 + 70 / 105 × 40 = 86, and 500 gives 80 + 40 / 105
        // × 20 = 87.
        int score=0;
        if(duration==0){
            score = 0;
        }else if(duration>330 && duration<540){
            if(330<duration && duration<435){
                score = Float.valueOf(60+(duration-330)/(435-330f)*40).intValue();
            }else if(duration==435){
                score = 100;
            }else{
                score = Float.valueOf(80+(540-duration)/(540-435f)*20).intValue();
            }
        }else if(duration<=330){
            score = 60;
        }else if(duration>=540){
            score = 80;
        }

        // Each band of ten score points is worth half a star, so 86 falls in 81-90 and gives 4.5.
        // Because the score is 0 or between 60 and 100, the rating is 0.5 with no sleep and
        // between 3.0 and 5.0 otherwise.
        float rate=0;
        if(score>=0 && score<=10){
            rate = 0.5f;
        }else if(score>=11 && score<=20){
            rate = 1f;
        }else if(score>=21 && score<=30){
            rate = 1.5f;
        }else if(score>=31 && score<=40){
            rate = 2.0f;
        }else if(score>=41 && score<=50){
            rate = 2.5f;
        }else if(score>=51 && score<=60){
            rate = 3.0f;
        }else if(score>=61 && score<=70){
            rate = 3.5f;
        }else if(score>=71 && score<=80){
            rate = 4.0f;
        }else if(score>=81 && score<=90){
            rate = 4.5f;
        }else if(score>=91 && score<=100){
            rate = 5.0f;
        }

        ratingBar.setRating(rate);

        // Makes sure a local user record exists for the current user id, and inserts a blank one
        // if none is found.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());

            UserInfoDaoManager.insertUser(userInfo);
        }

    }
    /**
     * Opening a block for editing passes allData and queryDate through static fields on Common,
     * not through the Intent. Only the tapped position goes in the extras, so Common has to be set
     * before startActivity.
     */
    SleepBlockAdapter.SleepBlockListViewOnclickListener sleepBlockOnclickListner = new SleepBlockAdapter.SleepBlockListViewOnclickListener(){
        @Override
        public void onClick(int position){
            Intent intent = new Intent(getContext(), DaySleepEditActivity.class);
            Common.allData = allData;
            Common.queryDate = queryDate;
            intent.putExtra("position",position);
            startActivity(intent);
        }
    };
    /**
     * Returns true when a minute offset lies within any start/end pair from getSleepTime, with
     * both ends included. The pair values are five-minute slot numbers and are multiplied by 5, so
     * the pair (20, 31) covers minutes 100 to 155.
     */
    private boolean isInSleep(List<Integer> sleepTimeList, int offSet) {
        boolean isIn = false;
        for (int i = 0; i
                < sleepTimeList.size() / 2; i++) {
            int sleepStart = sleepTimeList.get(i * 2) * 5;
            int sleepEnd = sleepTimeList.get(i * 2 + 1) * 5;
            if (offSet >= sleepStart && offSet <= sleepEnd) {
                isIn = true;
                break;
            }
        }
        return isIn;
    }

    /**
     * Finds the sleep blocks in the 288-slot array and returns their start and end slots as
     * consecutive pairs. Up to six empty slots (30 minutes) do not end a block; the seventh ends
     * it, and the end recorded is the first empty slot after the block. E.g. data in slots 10 to
     * 20 and nothing after: at slot 27 the gap reaches 7, and 27 - 6 = 21 is added. A block still
     * open at slot 287 ends at 287.
     */
    private List<Integer> getSleepTime(int[] sleepStatus) {
        int m = 0;
        int startTime = -1;
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < sleepStatus.length; i++) {
            if (sleepStatus[i] != -1) {
                if (startTime == -1) {
                    m = 0;
                    list.add(i);
                    startTime = i;
                } else {
                    m = 0;
                }
            } else {
                m++;
                if (m > 6) {
                    if (startTime != -1) {
                        m = 0;
                        list.add(i - 6);
                        startTime = -1;
                    }
                }
            }

            if (i == sleepStatus.length - 1 && startTime != -1) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Returns a new list one element longer than sleepDataList, with data at desIndex and the
     * later items shifted along; [a, b, c] with desIndex 1 gives [a, data, b, c]. desIndex must
     * lie between 0 and the list size, and the static list itself is left unchanged.
     */
    public static List<SleepData> insertInIndex(int desIndex, SleepData data) {
        int newLength = sleepDataList.size() + 1;
        List<SleepData> list = new ArrayList<>();
        for (int i = 0; i < newLength; i++) {
            if (i < desIndex) {
                list.add(sleepDataList.get(i));
            } else if (i == desIndex) {
                list.add(data);
            } else {
                list.add(sleepDataList.get(i - 1));
            }
        }
        return list;
    }

    /**
     * Averages the non-zero heart buckets into avgHR and sets up the heart chart. Zero buckets
     * hold no reading and are skipped. The average uses integer division, so 60, 62 and 65 give
     * 62.
     */
    private void initHeartChartView(int[] heartData, float startHour, float endHour, int timeOfHour) {
        float tempMax = 0;
        float tempMin = 300;
        int sum = 0;
        int count=0;
        for (int data : heartData) {
            //算平均值加最小值，没有心率的用0算-》容易想到是测量前是没有数据的
            if (data != 0) {
                sum += data;
                count++;
                tempMax = Math.max(tempMax, data);
                tempMin = Math.min(tempMin, data);
            }
        }
        // The sum == 0 test also covers the case with no readings, where count is 0.
        avgHR = sum == 0 ? 0 : sum / count;


        tvAvgSleepHR.setText("" + avgHR);

        // The minimum value passed is 40, unless a reading is 40 or lower, in which case it is
        // that reading minus 10; with no readings tempMin stays 300 and 40 is used. Slot numbers
        // are converted to heart buckets by 5 / timeOfHour with two slots of margin, so endHour
        // 100 at a 10-minute interval gives 102 × 0.5 = 51.
        ChartDataUtil.initDataSleepChartView(LineChartViewSleepHeartChart, -1, 85, 1440 / timeOfHour, tempMin > 40?40:tempMin-10, (endHour+2) * (5f / timeOfHour), (startHour-2)*(5f / timeOfHour));

        LineChartViewSleepHeartChart.setLineChartData(ChartDataUtil.getSleepHeartDayChart(getActivity(), heartData, mFace, timeOfHour,85));

    }
    /**
     * Returns the share of time in sum, or 0 when sum is 0, which avoids dividing by zero.
     */
    private double getSleepPercent(float sum, float time) {
        if (sum == 0){
            return 0;
        }
        return time / sum;
    }
    /**
     * Returns the awake share as what is left after deep and light, each truncated to thousandths.
     * For 0.3337 and 0.4448, that is 333 and 444, so 1000 - 777 = 223 and 0.223 is returned.
     */
    private double getAwakePercent(double zeroPercent, double onePercent) {
        Log.i(TAG, "getAwakePercent: ");
        int mi=(int) Math.floor(zeroPercent*1000);
        int mi1=(int) Math.floor(onePercent*1000);

        int dx=1000-mi-mi1;

        return (float)dx/1000;
    }

    /**
     * Counts the graded slots per level in the 288-slot array, then fills the circle progress, the
     * status chart, the three level percentages and the detail rows. Levels 0 and 1 form sumSleep,
     * level 2 is added only in drawSumSleep, and each slot is five minutes.
     */
    private void initSleepChartView(int[] sleepStatus, List<Integer> sleepTime) {
        float sumSleep = 0f;
        float zeroSleep = 0f;
        float oneSleep = 0f;
        float twoSleep = 0f;

        float sleepGoal=SharedPreferenceUtils.getFloat("KEY_Sleep_goal",(float)480);


        // getSleepLevel must return 0, 1 or 2, because its result indexes a three-element array.
        int[] sleep = new int[3];
        for (int sleepD : sleepStatus) {
            if (sleepD != -1) {
                sleep[ResolveData.getSleepLevel(sleepD)]++;
            }
        }

        zeroSleep = sleep[0];
        oneSleep = sleep[1];
        twoSleep = sleep[2];
        Log.i(TAG, "initSleepChartView: " + zeroSleep + " " + oneSleep);

        sumSleep = zeroSleep + oneSleep;

        float drawSumSleep = sumSleep + twoSleep;

        // Time asleep comes from the block bounds. Pairs (10, 21) and (40, 100) give 11 + 60 = 71
        // slots, which is passed on as 355 minutes.
        int totalGap = 0;
        if (sleepTime.size() >= 2) {
            for (int i = 0; i < sleepTime.size() / 2; i++) {
                totalGap += sleepTime.get(i * 2 + 1) - sleepTime.get(i * 2);
            }
        }
        String value = DateUtil.getPointSleepTime(getActivity(), totalGap * 5);
        String zeroValue = DateUtil.getPointSleepTime(getActivity(), (int) (zeroSleep * 5));
        // Progress is the graded minutes over the goal; 96 slots give 480 / 480 = 1.0.
        sleepCircleView.startAnimSleep(value, drawSumSleep * 5 / sleepGoal);

        float maxStatus;
        float minStatus;

        // The chart range runs from the first block start to the last block end, padded by ten
        // slots on each side, and is 0 to 0 when there is no sleep.
        if(sleepTime.size()!=0){
            minStatus = sleepTime.get(0);
            maxStatus = sleepTime.get(sleepTime.size()-1);
        }else{
            minStatus = 0;
            maxStatus = 0;
        }

        ChartDataUtil.initDataSleepChartView(LineChartViewSleepStatus, -1f, 80f, sleepStatus.length, 0f, maxStatus + 10, minStatus - 10);
        LineChartViewSleepStatus.setLineChartData(ChartDataUtil.getSleepDayChart(getActivity(), sleepStatus, sleepTime, mFace));


        float drawSober = drawSumSleep == 0f ? 0f : sumSleep / drawSumSleep;


        // A percent format with at least one decimal place; 0.3337 shows as 33.4% in an English
        // locale.
        NumberFormat percentFormat= NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(1);

        double zeroPercent = getSleepPercent(drawSumSleep,zeroSleep);
        double onePercent = getSleepPercent(drawSumSleep,oneSleep);


        double twoPercentNew = drawSumSleep==0?0:getAwakePercent(zeroPercent,onePercent);
        Log.i(TAG, "initSleepChartView: "+twoPercentNew);


        String zeroPercentStr = percentFormat.format(zeroPercent);
        String onePercentStr = percentFormat.format(onePercent);

        String twoPercentStr = percentFormat.format(twoPercentNew);

        // Awake is recomputed from the deep and light strings as they are shown, so the three
        // displayed percentages add to exactly 100%. If parsing fails, the thousandths-based value
        // from getAwakePercent is kept. With no graded slots, awake shows 0.
        try {
            double percentSum = percentFormat.parse(zeroPercentStr)
                    .doubleValue() + percentFormat.parse(onePercentStr)
                    .doubleValue();
            twoPercentStr = percentFormat.format(drawSumSleep!=0f?1-percentSum:0);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvDataDayAwakeTime.setText(twoPercentStr);
        tvDataDayDeepSleepTime.setText(zeroPercentStr);
        tvDataDayLightSleepTime.setText(onePercentStr);

        // Detail values for addSleepDetail: the total, level 0 and level 1 in minutes, the share
        // of levels 0 and 1, and the avgHR that initHeartChartView has just set.
        contentArray[1] = drawSumSleep  * 5f;
        contentArray[2] = zeroSleep * 5f;
        contentArray[3] = oneSleep * 5f;
        contentArray[4] = drawSober;
        contentArray[5] = avgHR;

        addSleepDetail();
        // The adapter gets the same list instance it was created with in init, now refilled.
        sleepDetailAdapter.setData(sleepDetailArray);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings; no bound view may be used after this until
        // onCreateView binds them again.
        unbinder.unbind();
    }
}
