/*
 * Shows one day of stored health history together with a daily "Healy" plan built from the stored
 * health records. Picking a calendar date runs findData, which draws the heart-rate chart, loads
 * that day's HealthData records into todayHealths and marks the month's days that have data, then
 * builds the ECG page strip from those records. Moving between pages shows that record's HRV and
 * stress, with an arrow comparing it against the next record in the list. The plan is kept in the
 * shared field hh. Healyhistory loads, rebuilds or saves it, and getHealy renders it for the plan
 * type stored per user. EventBus messages, the calendar and onHiddenChanged each trigger a
 * refresh.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HealyActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.EcgShowAdapter;
import com.zallelin.jclife.adapter.HealyFragmentAdapter;
import com.zallelin.jclife.adapter.MyViewPagerAdapter;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.Healy;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.MessageEvent;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DataChangeReceiver;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound in onCreateView, and the EventBus, receiver and ButterKnife registrations made
 * there are undone in onDestroyView, so those two methods must stay paired.
 */
public class EcgHistoryFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final static String TAG = "EcgHistoryFragment";

    /**
     * Current plan read by getHealy, the Healy_RT click and MyViewPagerAdapter. Healyhistory
     * replaces it and can return null, so every reader checks for null first.
     */
    Healydayqi hh =new Healydayqi();


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    Unbinder unbinder;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.Healy_tv)
    TextView Healy_tv;
    @BindView(R.id.HealyTv)
    TextView HealyTv;
    @BindView(R.id.btECG)
    TextView btEcg;
    @BindView(R.id.MeridianClock)
    TextView MeridianClock;
    @BindView(R.id.tvHealthHR)
    TextView tvHealthHr;
    @BindView(R.id.tvBodyPressure)
    TextView tvBodyPressure;
    @BindView(R.id.tvTime)
    Button tvTime;
    @BindView(R.id.tvLastHrv)
    TextView tvLastHrv;
    @BindView(R.id.tvEcgvalue)
    TextView tvEcgvalue;
    @BindView(R.id.RemoteView2)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.sb_single_hrv)
    RangeSeekBar sbSingleHrv;
    @BindView(R.id.sb_single_stress)
    RangeSeekBar sbSingleStress;
    @BindView(R.id.ivNoecgData)
    ImageView ivNoecgData;
    @BindView(R.id.tvHrv)
    TextView tvHrv;
    @BindView(R.id.tvStressValue)
    TextView tvStressValue;
    @BindView(R.id.rl_heartRate)
    RelativeLayout rlHeartRate;
    @BindView(R.id.rl_hrv)
    RelativeLayout rlHrv;
    @BindView(R.id.rl_stress)
    RelativeLayout rlStress;
    @BindView(R.id.iv_info_bra)
    ImageView ivInfoBra;
    @BindView(R.id.iv_info_hr)
    ImageView ivInfoHr;
    @BindView(R.id.iv_info_bpa)
    ImageView ivInfoBpa;
    @BindView(R.id.iv_info_stress)
    ImageView ivInfoStress;
    @BindView(R.id.ivDate)
    ImageView ivDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.CalendarViewSleepMonth)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.btn_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.btDetailTitle)
    Button btDetailTitle;
    @BindView(R.id.tvHrvValue)
    TextView tvHrvValue;
    @BindView(R.id.tvNoChart)
    TextView tvNoChart;
    @BindView(R.id.tvNochartTips)
    TextView tvNochartTips;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;


    @BindView(R.id.day_data)
    TextView day_data;
    @BindView(R.id.day_value)
    TextView day_value;
    @BindView(R.id.tv_dayvalue)
    TextView tv_dayvalue;
    @BindView(R.id.Healy_RT)
    RelativeLayout Healy_RT;
    @BindView(R.id.hour_rt)
    RelativeLayout hour_rt;
    @BindView(R.id.day_rt)
    RelativeLayout day_rt;
    @BindView(R.id.Healy_RecyclerView)
    RecyclerView Healy_RecyclerView;
    @BindView(R.id.Healy_tvimg)
    ImageView HealyTvimg;

    @BindView(R.id.Healy_linetwo)
    View Healy_linetwo;
    @BindView(R.id.HealyLinetwo)
    View HealyLinetwo;
    @BindView(R.id.Healy_line)
    View Healy_line;

    @BindView(R.id.tvLastStress)
    TextView tvLastStress;
    @BindView(R.id.Healy_RTHealy)
    RelativeLayout HealyTop;
    @BindView(R.id.Healy_BottomHealy)
    RelativeLayout HealyBottom;

    @BindView(R.id.Recycler_ecgdatas)
    RecyclerView RecyclerViewEcgDatas;
    @BindView(R.id.viewpager_ecg)
    ViewPager viewpagerEcg;
    @BindView(R.id.viewpager_rl)
    RelativeLayout viewpagerRl;
    /**
     * Recreated by getEcgData for every selected day, with one item per record in todayHealths.
     * The pager listener moves its checked position in step with the page.
     */
    private EcgShowAdapter ecgShowAdapter;

    /**
     * Stays null until a day with at least one record is shown. onHiddenChanged checks for that
     * before pushing a new plan into it.
     */
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * The HRV tick labels run from index 0 (poor) to 3 (excellent). hrvContent uses the reverse
     * order, so index 0 is excellent, because changeArrayData and changeArrayDataSplit are called
     * with different indices.
     */
    String[] arrayHrvString;
    String[] markStressArray;
    String[] hrvAdvice;
    String[] stressAdvice;
    /**
     * Text colours picked by level index. setPressureLevel indexes this HRV array with the stress
     * level as well.
     */
    int[] hrvColor;
    String[] bpContent;
    String[] hrvContent;
    String[] stressContent;
    String[] blockLevels;
    /**
     * Bold font handed to the heart chart builder. initView sets it before any date can be picked,
     * and initHeartView reads it.
     */
    private Typeface mFace;

    /**
     * Listens for clock tick and time-change broadcasts. It is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    DataChangeReceiver dataChangeReceiver;
    /**
     * Records of the selected day. Index i matches pager page i and strip item i, and
     * showHealthData treats index i+1 as the comparison record for index i.
     */
    private List<HealthData> todayHealths;
    HealyFragmentAdapter healyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EcgHistoryFragment.
     */
    public static EcgHistoryFragment newInstance(String param1, String param2) {
        // Both strings go into the argument Bundle so they survive re-creation. onCreate reads
        // them back.
        EcgHistoryFragment fragment = new EcgHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_ecg_history, container, false);
        // ButterKnife has to bind before initView, because initView touches almost every bound
        // view. unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Both time actions are system broadcasts, so the receiver has to be registered at
        // runtime.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        dataChangeReceiver = new DataChangeReceiver();
        getActivity().registerReceiver(dataChangeReceiver, intentFilter);

        // Empties the day list of the plan held so far before hh is replaced by the freshly loaded
        // one.
        if (hh.getGeneral()!=null){
            hh.getGeneral().clear();
        }
        // Mode 1 also writes "Gold" as the default plan type when none is stored. getHealy
        // switches on that stored type right after.
        hh=Healyhistory(1);
        getHealy();

        // Registered last so that no event handler runs before hh and the views are ready.
        EventBus.getDefault().register(this);
        return view;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        switch (message){
            // Mode 2 always rebuilds the plan from the stored health data and saves it.
            case "updata_Healy":
                hh=Healyhistory(2);
                getHealy();
                break;
            // Mode 3 only reuses the saved plan when it has an entry for today. Otherwise hh
            // becomes an empty plan.
            case "updata_Healynew":
                hh=Healyhistory(3);
                getHealy();
                break;
            // Redraws with the current hh and reloads nothing.
            case "updata_HealyClick":
                getHealy();
                break;
            // Refreshes only the date label and background, not the plan data.
            case "updata_time":
                Healy_tv.setText(DateUtil.dayTogo(getContext()));
                hour_rt.setBackground(DateUtil.GetDrawableBJ());
                break;
            default:break;
        }
    }
    private void initView(){
        // The translated weekday names head the month calendar.
        String[] tipsArray = TranslationUtils.getInstance().getWeekArraysTrans(1);
        setTranslation(HealyTv,"gui_hw_health_connect_title");
        setTranslation(MeridianClock,"gui_hw_health_connect_meridian");
        setTranslation(tvHealthHr,"gui_hw_health_hr_title");
        setTranslation(tvBodyPressure,"gui_hw_health_stress_title");
        setTranslation(tvEcgvalue,"gui_hw_general_nodata_bra");
        setTranslation(tvLastHrv,"gui_hw_general_unit_time_latest");
        setTranslation(tvLastStress,"gui_hw_general_unit_time_latest");
        // Each call rewrites the second line of one tick label, so the numbers above each label
        // stay and only the wording is translated.
        changeArrayDataSplit("gui_hw_health_stress_calm", markStressArray, 0);
        changeArrayDataSplit("gui_hw_health_stress_rest", markStressArray, 1);
        changeArrayDataSplit("gui_hw_health_stress_tension", markStressArray, 2);
        changeArrayDataSplit("gui_hw_health_stress_anxiety", markStressArray, 3);
        changeArrayData("gui_hw_health_stress_calm",stressContent,0);
        changeArrayData("gui_hw_health_stress_rest",stressContent,1);
        changeArrayData("gui_hw_health_stress_tension",stressContent,2);
        changeArrayData("gui_hw_health_stress_anxiety",stressContent,3);
        changeArrayDataSplit("gui_hw_general_data_excel", arrayHrvString, 3);
        changeArrayDataSplit("gui_hw_general_data_good", arrayHrvString, 2);
        changeArrayDataSplit("gui_hw_general_data_average", arrayHrvString, 1);
        changeArrayDataSplit("gui_hw_general_data_poor", arrayHrvString, 0);
        changeArrayData("gui_hw_general_data_excel",hrvContent,0);
        changeArrayData("gui_hw_general_data_good",hrvContent,1);
        changeArrayData("gui_hw_general_data_average",hrvContent,2);
        changeArrayData("gui_hw_general_data_poor",hrvContent,3);
        // The tick texts must be filled in before they are handed to the seek bars, which display
        // the arrays as they are at that moment.
        sbSingleHrv.setTickMarkTextArray(arrayHrvString);
        sbSingleStress.setTickMarkTextArray(markStressArray);
        CalendarViewSleepMonth.setTransWeekArray(tipsArray);
        //healy界面
        Healy_tv.setText(DateUtil.dayTogo(getContext()));
        hour_rt.setBackground(DateUtil.GetDrawableBJ());


        // The bars only display values. Disabling them stops the user from dragging the thumbs,
        // and the "0" format shows whole numbers.
        sbSingleHrv.setEnabled(false);
        sbSingleHrv.setIndicatorTextDecimalFormat("0");
        sbSingleStress.setEnabled(false);
        sbSingleStress.setIndicatorTextDecimalFormat("0");
        // The ECG strip scrolls sideways, one item per record.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewEcgDatas.setLayoutManager(lm);
        viewpagerEcg.setPageMargin(ScreenUtils.dip2px(getActivity(), 8));
        // Keeps the strip selection and the HRV/stress panel in step with the visible ECG page.
        viewpagerEcg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // ecgShowAdapter is always set here, because getEcgData creates it before the
                // pager gets an adapter.
                ecgShowAdapter.setCheckPosition(i);
                showHealthData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mFace = TypeFaceUtils.getDemiBoldFont(getContext());
        // A date tap reloads everything for that day through findData.
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isFullSelect) {
                Log.i(TAG, "onDateSelected: "+isFullSelect);
                // Month and day are padded to two digits, so month 3 and day 5 become "03" and
                // "05", giving a "yyyy.MM.dd" string.
                String originDay = calendar.getYear()+"." + String.format("%02d", calendar.getMonth())
                        + "." + String.format("%02d",calendar.getDay());
                // substring(2) drops the first two year digits. The "yy.MM.dd" form is what
                // DateUtil and the DAO queries take.
                String go = DateUtil.getShowDay(getContext(), originDay.substring(2));
                btEcghistoryDate.setText(go);
                findData(originDay);
            }
        });
    }
    @Override
    protected void changeArrayDataSplit(String key,String[] dataArray,int index){
        String sleepAwakeFinal = TranslationUtils.getInstance().getSettingValue(key);
        // With no translation for the key, the entry stays as it is.
        if (TextUtils.isEmpty(sleepAwakeFinal)){
            return;
        }
        dataArray[index] = dataArray[index].split("\n")[0]+"\n"+sleepAwakeFinal;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hh=Healyhistory(1);
            getHealy();
            // Moves the calendar back to today's month after the fragment was hidden.
            CalendarViewSleepMonth.scrollToCurrent();
            // Hands the reloaded plan to the pages that already exist, so they stop showing the
            // old one.
            if (myViewPagerAdapter!=null){
                myViewPagerAdapter.update(hh);
            }
        }
    }

    /**
     * Reads todayHealths, so it must run after initHealthData, as findData orders it.
     */
    private void getEcgData(String finddate){
        // Clears the old pages before a new adapter is attached.
        viewpagerEcg.removeAllViews();
        int size = todayHealths.size();
        ecgShowAdapter = new EcgShowAdapter(size);
        RecyclerViewEcgDatas.setAdapter(ecgShowAdapter);
        // With no records, the placeholder layout rl takes the pager's place.
        if(size==0) {
            viewpagerRl.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        }else {
            // One page per record. Each page also gets the current plan hh.
            myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(),size, todayHealths,hh);
            viewpagerEcg.setAdapter(myViewPagerAdapter);
            rl.setVisibility(View.GONE);
            viewpagerRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order matters: initHealthData fills todayHealths, which getEcgData then reads.
     */
    private void findData(String date){
        initHeartView(date);
        initHealthData(date );
        getEcgData(date);
    }
    /**
     * Full "yyyy.MM.dd" date last passed to initHealthData. The detail-screen click handlers send
     * its "yy.MM.dd" part as DATA_DATE.
     */
    String findDate;

    /**
     * Builds a red calendar marker for one day, without label text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.RED);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }
    /**
     * Marks the days with data in the selected month, loads the selected day's records and fills
     * the HRV/stress panel.
     */
    private void initHealthData(String date) {
        findDate = date;
        // The date now reads "yy.MM.dd", the form the DAO queries and DateUtil.getDefaultLongMi
        // take.
        date=date.substring(2);
        java.util.Calendar cal2 = java.util.Calendar.getInstance();
        cal2.setTimeInMillis(DateUtil.getDefaultLongMi(date+" 00:00:00"));
        // getActualMaximum gives the real length of that month, 28 to 31, so the range query below
        // covers exactly the whole month.
        int lastDay = cal2.getActualMaximum(java.util.Calendar.DATE);
        int firstDay = cal2.getActualMinimum(java.util.Calendar.DATE);
        cal2.set(java.util.Calendar.DAY_OF_MONTH, lastDay);
        String endDay = DateUtil.getDefaultFormatTime(cal2.getTime());
        cal2.set(java.util.Calendar.DAY_OF_MONTH, firstDay);
        String startDay = DateUtil.getDefaultFormatTime(cal2.getTime());
        // Markers are keyed by Calendar.toString. Several records on one day therefore leave a
        // single marker.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        // Today is always marked, whether or not it has data.
        String snapshotTime = DateUtil.getEcgFormatTodayString(System.currentTimeMillis());
        String[] dateStrSplit = snapshotTime.split("\\.");
        com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(Integer.valueOf(dateStrSplit[0]), Integer.valueOf(dateStrSplit[1]), Integer.valueOf(dateStrSplit[2]));
        map.put(schemeCalendar.toString(), schemeCalendar);

        // The day range runs from midnight to 23:59:59 of the selected day.
        todayHealths = HealthDataDaoManager.queryDayData(date+" 00:00:00",date+ " 23:59:59");
        List<HealthData> mrHealthsDatas=HealthDataDaoManager.queryDayData(startDay+" 00:00:00", endDay +" 23:59:59");
        for (HealthData healthData:mrHealthsDatas) {
            // Record times begin with a "yy.MM.dd" date. Prefixing "20" restores a four-digit year
            // before it is split into year, month and day.
            String day = "20"+healthData.getTime().split(" ")[0];
            String[] dateStrs = day.split("\\.");

            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            com.haibin.calendarview.Calendar schemeCalendar1 = getSchemeCalendar(Integer.valueOf(dateStrs[0]), Integer.valueOf(dateStrs[1]), Integer.valueOf(dateStrs[2]));
            map.put(schemeCalendar1.toString(),schemeCalendar1);
        }
        // Replaces all markers with this month's set.
        CalendarViewSleepMonth.setSchemeDate(map);

        // With no records, the thumbs are hidden and the values show "--". Otherwise the first
        // record is shown, which is the same one the pager opens at.
        if(todayHealths == null || todayHealths.size() ==0) {
            clearData();
        }else {
            updateIndicatorShowMode(sbSingleHrv,true);
            updateIndicatorShowMode(sbSingleStress,true);
            showHealthData(0);
        }
    }

    /**
     * Shows or hides both thumbs of a bar. Hiding also moves the progress back to the minimum, so
     * no old value lingers.
     */
    private void updateIndicatorShowMode(RangeSeekBar seekBar,boolean isShow){
        seekBar.getLeftSeekBar().setVisible(isShow);
        seekBar.getRightSeekBar().setVisible(isShow);
        if(!isShow){
            seekBar.setProgress(seekBar.getMinProgress(),seekBar.getMinProgress());
        }
    }

    /**
     * Fills the panel for the record at position. position must be a valid index of todayHealths.
     */
    private void showHealthData(int position) {
        HealthData nowHealthData = todayHealths.get(position);
        HealthData lastHealthData = null;
        // The next list entry is the comparison record. For the last entry the record is compared
        // with itself, and because the test is strictly "less than" the arrow then points up.
        if(position<todayHealths.size()-1){
            lastHealthData = todayHealths.get(position+1);
        }else{
            lastHealthData = todayHealths.get(position);
        }
        int hrv = nowHealthData.getHrv();
        int stressValue = nowHealthData.getPressure();
        tvHrvValue.setText(String.valueOf(hrv));
        tvStressValue.setText(String.valueOf(stressValue));
        setHrvLevel(hrv,lastHealthData);
        setPressureLevel(stressValue,lastHealthData);
    }
    private void changeSeekBarThumb(SeekBar seekBar,int color,int thumbId){
        seekBar.setIndicatorBackgroundColor(color);
        seekBar.setThumbDrawableId(thumbId);
    }
    /**
     * Resets the panel for a day without records. Id 0 removes the trend arrows.
     */
    private void clearData() {
        updateIndicatorShowMode(sbSingleHrv,false);
        updateIndicatorShowMode(sbSingleStress,false);
        tvHrvValue.setText("--");
        tvStressValue.setText("--");
        setDrawableRight(0,tvHrvValue);
        setDrawableRight(0,tvStressValue);
    }

    /**
     * The level from HealthDataUtils.getHrvLevel picks both the label from hrvContent and the
     * colour. An HRV of 0 is shown as "--" rather than "0 label".
     */
    private void setHrvLevel(int hrv,HealthData lastHealthData){
        int index = HealthDataUtils.getHrvLevel(hrv);
        String hrvText = hrvContent[index];
        int color = hrvColor[index];
        String next = hrvAdvice[index];
        hrvText = String.valueOf(hrv==0?"--":hrv+" "+hrvText);
        if(lastHealthData!=null){
            int lastHrv = lastHealthData.getHrv();
            Log.i(TAG, "setHrvLevel: "+lastHealthData.getTime()+" "+lastHealthData.getHrv() );
            // An equal value counts as a rise. For example, 50 against a previous 50 gets data_up.
            int drawableId = hrv<lastHrv?R.drawable.data_down:R.drawable.data_up;
            setDrawableRight(drawableId, tvHrvValue);
        }
        // The scale widens for high readings. An HRV of 120 gives a 0–300 range, and 80 gives
        // 0–150.
        sbSingleHrv.setRange(0,hrv<100?150:300);
        sbSingleHrv.setProgress(hrv);
        tvHrvValue.setText(hrvText);
        tvHrvValue.setTextColor(color);
    }
    /**
     * Id 0 clears all compound drawables. Any other id is placed to the right of the text.
     */
    private void setDrawableRight(int id,TextView textView){
        if (id==0){
            textView.setCompoundDrawables(null,null,null,null);
            return;
        }
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null,null, drawable,null);
    }
    /**
     * Same flow as setHrvLevel, using the stress level from HealthDataUtils.getStressLevel, but it
     * leaves the bar's range as it is.
     */
    private void setPressureLevel(int pressure,HealthData lastHealthData){
        int index = HealthDataUtils.getStressLevel(pressure);
        String nextValue = stressAdvice[index];
        String stressValue = stressContent[index];
        int color = hrvColor[index];
        if(lastHealthData!=null){
            int lastPressure = lastHealthData.getPressure();
            int drawableId = pressure<lastPressure?R.drawable.data_down:R.drawable.data_up;
            setDrawableRight(drawableId, tvStressValue);
        }
        // A pressure of 0 also shows "--" in the text, while the bar still moves to 0.
        sbSingleStress.setProgress(pressure);
        stressValue = (String.valueOf(pressure==0?"--":pressure+" "+stressValue));
        tvStressValue.setText(stressValue);
        tvStressValue.setTextColor(color);
    }
    /**
     * Draws the day's heart rate as a line across 24*60 one-minute slots. The chart height comes
     * from the highest non-zero reading.
     */
    private void initHeartView(String date) {
        int maxHeart = 0;
        int minHeart = 300;
        List<HeartData> heartDatas = HeartDataDaoManager.queryDayData(date.substring(2));
        for (int i = 0; i < heartDatas.size(); i++) {
            HeartData data = heartDatas.get(i);
            int heart = data.getHeart();
            // Zero readings are ignored, so they never pull the maximum down or count as data.
            if (heart != 0) {
                maxHeart = Math.max(maxHeart, heart);
                minHeart = Math.min(minHeart, heart);
            }
        }
        // One slot per minute of the day. Minutes without a reading stay 0.
        int[] datas = new int[24 * 60];
        for (int i = 0; i < heartDatas.size(); i++) {
            HeartData data = heartDatas.get(i);
            // getMIndex measures the record time from midnight of the selected date, with step 1.
            int offset =  DateUtil.getMIndex(data.getTime(),date.split(" ")[0]+" 00:00:00", 1);
            int heart = data.getHeart();
            // The loop stops at the first offset past the end of the day, not just that one
            // record.
            if (offset >= 24 * 60) {
                break;
            }
            if (heart != 0) {
                datas[offset] = heart;
            }

        }
        // Rounds the maximum up to a multiple of 10. For example, 87 becomes 90, 90 stays 90, and
        // a day without readings gives 0.
        float maxV = maxHeart % 10 == 0? maxHeart : (maxHeart / 10 + 1) * 10;
        int minV = 0;
        // Adds 10 of headroom above the rounded maximum, so the y range runs from -0.5 to maxV+10.
        float topY = maxV + 10;
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5F, topY, 24 * 60, 20);
        LineChartData chartData = ChartDataUtil.getHistoryHeartDayChart(getActivity(), datas, mFace, minV, maxV);
        LineChartViewHealthHeart.setLineChartData(chartData);
    }


    /**
     * Passes the Uri on only while a listener is set. onDetach clears it.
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
        // Undoes the registrations from onCreateView in reverse order. Skipping any of them would
        // leave this fragment registered after its views are gone.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(dataChangeReceiver);
        unbinder.unbind();
    }


    /**
     * One handler for every clickable area. The view id decides which screen, tip or toggle runs.
     */
    @OnClick({R.id.bloodcirculation, R.id.ll_date, R.id.iv_info_bra, R.id.iv_info_hr, R.id.iv_info_bpa, R.id.iv_info_stress
            , R.id.rl_heartRate, R.id.rl_hrv, R.id.rl_stress,R.id.Healy_tvimg,R.id.hour_rt,R.id.Healy_RT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bloodcirculation:
            case R.id.hour_rt:
                // The other app is opened only when DateUtil.checkApkExist finds it. The day key
                // comes from DateUtil.dayfindkey.
                boolean bool = DateUtil.checkApkExist(getActivity());
                if (bool) {
                    DateUtil.goOtherApp(getActivity(),DateUtil.dayfindkey(getContext()));
                }
                break;
            case R.id.Healy_tvimg:
                startTipsActivity(8);
                break;
            case R.id.Healy_RT:
                // The plan screen opens only when the plan has General entries. Otherwise a
                // translated "no data" toast is shown, with the string resource as fallback.
                if (hh!=null&&hh.getGeneral()!=null){
                    Intent intent = new Intent(getActivity(), HealyActivity.class);
                    intent.putExtra("Healydayqi",hh);
                    startActivity(intent);
                }else{
                    showToast(getTranslation("gui_hw_general_nodata_bra",getString(R.string.No_data_avaiable)));

                }
                break;
            case R.id.ll_date:
                // Toggles the month calendar, and the arrow icon turns 180 degrees while it is
                // open.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                    ivDate.setRotation(0);
                } else {
                    ivDate.setRotation(180);
                    // fling(0) stops any scroll in progress before scrolling to the top, so the
                    // calendar opens in view.
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0,0);
                    CalendarLayout.expand();
                }
                break;
            // Type 0 opens the HRV history and type 2 the stress history. Both take the selected
            // date in "yy.MM.dd" form.
            case R.id.rl_hrv:
                startHealthActivity(0);
                break;
            case R.id.rl_heartRate:
                startActivity(HeartHistoryActivity.class, "DATA_DATE", findDate.substring(2));
                break;
            case R.id.rl_stress:
                startHealthActivity(2);
                break;
            case R.id.iv_info_bra:
                startTipsActivity(7);
                break;
            case R.id.iv_info_hr:
                startTipsActivity(0);
                break;
            case R.id.iv_info_bpa:
                startTipsActivity(1);
                break;
            case R.id.iv_info_stress:
                startTipsActivity(3);
                break;
            default:
                break;
        }
    }

    /**
     * DATA_DATE uses the "yy.MM.dd" part of findDate, so a date must have been loaded first.
     */
    private void startHealthActivity(int dataType){
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra("DATA_TYPE", dataType);
        intent.putExtra("DATA_DATE", findDate.substring(2));
        startActivity(intent);
    }
    /**
     * The number selects which tip page HeartTipsActivity shows.
     */
    private void startTipsActivity(int _tipsType) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", _tipsType);
        startActivity(intent);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Renders the plan in hh for today, in a three-column grid, using the plan type stored under
     * the user id plus "type".
     */
    private void getHealy(){
        //适配器
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3, GridLayoutManager.VERTICAL,false);
        Healy_RecyclerView.setLayoutManager(layoutManager);
        // Today is formatted as "yyyy.MM.dd", the same form as the plan entries' dates, so the
        // equals checks below can match.
        Date date = new Date(System.currentTimeMillis());
        String format = DateUtil.getFormatTimeString(date.getTime(), "yyyy.MM.dd");
        healyAdapter=new HealyFragmentAdapter(getActivity(), format);
        Healy_RecyclerView.setAdapter(healyAdapter);
        Healy_RecyclerView.setClickable(false);
        // When getHealy runs from onCreateView or onHiddenChanged, Healyhistory(1) has already
        // stored "Gold" here if the value was empty.
        String type =SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId()+"type");
        // Each case checks the list that belongs to its plan type but passes the whole plan to the
        // adapter. A stored type matching no case leaves the grid with only its fresh adapter.
        switch (type){
            case "Gold":
                if (hh!=null&&hh.getGeneral()!=null){
                    Healy_line.setVisibility(View.VISIBLE);
                    day_rt.setVisibility(View.VISIBLE);
                    healyAdapter.uptadta(hh);
                    // Every entry dated today updates the day labels. With several matches, the
                    // last one wins.
                    for (int i = 0; i < hh.getGeneral().size(); i++) {
                        if (format.equals(hh.getGeneral().get(i).getDate())){
                            showHealyData(i,format);
                        }
                    }
                    getview();
                }else {
                    healyAdapter.uptadta(null);
                    day_rt.setVisibility(View.GONE);
                    getview();
                    return;
                }
                break;
            case "Holistic Health":
                if (hh!=null&&hh.getHolisticHealth()!=null){
                    Healy_line.setVisibility(View.VISIBLE);
                    day_rt.setVisibility(View.VISIBLE);
                    healyAdapter.uptadta(hh);
                    for (int i = 0; i < hh.getHolisticHealth().size(); i++) {
                        if (format.equals(hh.getHolisticHealth().get(i).getDate())){
                            showHealyData(i,format);
                        }
                    }
                    getview();
                }else {
                    healyAdapter.uptadta(null);
                    day_rt.setVisibility(View.GONE);
                    getview();
                    return;
                }
                break;
            case "Holistic Health Plus":
                if (hh!=null&&hh.getHolisticHealthPlus()!=null){
                    Healy_line.setVisibility(View.VISIBLE);
                    day_rt.setVisibility(View.VISIBLE);
                    healyAdapter.uptadta(hh);
                    for (int i = 0; i < hh.getHolisticHealthPlus().size(); i++) {
                        if (format.equals(hh.getHolisticHealthPlus().get(i).getDate())){
                            showHealyData(i,format);
                        }
                    }
                    getview();
                }else {
                    healyAdapter.uptadta(null);
                    day_rt.setVisibility(View.GONE);
                    getview();
                    return;
                }
                break;
            case "Resonance":
                if (hh!=null&&hh.getResonance()!=null){
                    Healy_line.setVisibility(View.VISIBLE);
                    day_rt.setVisibility(View.VISIBLE);
                    healyAdapter.uptadta(hh);
                    for (int i = 0; i < hh.getResonance().size(); i++) {
                        if (format.equals(hh.getResonance().get(i).getDate())){
                            showHealyData(i,format);
                        }
                    }
                    getview();
                }else {
                    healyAdapter.uptadta(null);
                    day_rt.setVisibility(View.GONE);
                    getview();
                    return;
                }
                break;
        }
    }
    private void showHealyData(int i,String date) {
        // The default label is built from the one-based day number. It is replaced by the
        // translated entry at index i when a translated day array exists.
        String day =String.format(getString(R.string.format_healy_schedule),i+1);
        String[] dayTextArray = TranslationUtils.getInstance().getDayTextArray();
        if (dayTextArray!=null){
            day=dayTextArray[i];
        }
        day_value.setText(day);
        // The date label is formatted from today's "yyyy.MM.dd" string.
        String go = DateUtil.getShowDaynew(getActivity(),date);
        day_data.setText(go);
    }
    /**
     * Switches between the grid and the placeholder text, depending on stored bound devices and
     * the grid's item count.
     */
    private void getview(){
        // When queryAllData gives null, the placeholder shows and the plan row and its divider are
        // hidden.
        if (BindDeviceInfoDaoManager.queryAllData()!=null){
            // Reads the adapter that getHealy has just set, so this must be called after
            // setAdapter.
            if (Healy_RecyclerView.getAdapter().getItemCount()>0){
                Healy_RecyclerView.setVisibility(View.VISIBLE);
                Healy_RT.setVisibility(View.VISIBLE);
                Healy_linetwo.setVisibility(View.VISIBLE);
                tv_dayvalue.setVisibility(View.GONE);
            }else {
                Healy_RecyclerView.setVisibility(View.GONE);
                tv_dayvalue.setVisibility(View.VISIBLE);
            }
        }else {
            tv_dayvalue.setVisibility(View.VISIBLE);
            Healy_RT.setVisibility(View.GONE);
            Healy_linetwo.setVisibility(View.GONE);
        }
    }
    /**
     * Picks the plan for a mode. Mode 1 is used on create and when the fragment is shown again,
     * mode 2 always rebuilds, and mode 3 only reuses the saved plan.
     */
    private Healydayqi Healyhistory(int type){
        Healydayqi healydayqi=new Healydayqi();
        // A saved plan is only returned while it still covers today; otherwise the empty plan above is returned
        Healydayqi savedHealydayqi;
        switch (type){
            case 1:
                // On the first run no plan type is stored: "Gold" is saved as the default and a
                // fresh plan is built.
                if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type"))) {
                    SharedPreferenceUtils.setSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type", "Gold");
                    healydayqi=qiday();
                    return healydayqi;

                }
                // Plans are saved per user under the user id plus "guihuab". qiday writes that
                // key.
                savedHealydayqi = (Healydayqi) SharedPreferenceUtils.getsaveObject(getActivity(), UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "guihuab");
                if (savedHealydayqi != null) {
                    List<HealthData> healthDatas = HealthDataDaoManager.queryAllData();
                    if (healthDatas != null && healthDatas.size() != 0) {
                        HealthData healthData = healthDatas.get(0);
                        String dateStr;
                        if (healthData != null) {
                            // "20" plus the first record's "yy.MM.dd" date gives the start date
                            // qiday would use for a new plan.
                            String dateStr1 = healthData.getTime().split(" ")[0];
                            dateStr = "20" + dateStr1;
                        } else {
                            dateStr = "";
                        }
                        // A saved plan from qiday always has seven General entries, and entry 0
                        // carries its start date. If that start date differs from the data's start
                        // date, the plan is rebuilt.
                        if (!savedHealydayqi.getGeneral().get(0).getDate().equals(dateStr)) {
                            healydayqi = qiday();
                            return healydayqi;
                        } else {
                            // Reuses the saved plan only if the list for the current type contains
                            // today's date.
                            String healyType = SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type");
                            Date date = new Date(System.currentTimeMillis());
                            String format = DateUtil.getFormatTimeString(date.getTime(), "yyyy.MM.dd");
                            switch (healyType) {
                                case "Gold":
                                    for (int i = 0; i < savedHealydayqi.getGeneral().size(); i++) {
                                        if (savedHealydayqi.getGeneral().get(i).getDate().equals(format)) {
                                            return savedHealydayqi;
                                        }
                                    }
                                    break;
                                case "Holistic Health":
                                    for (int j = 0; j < savedHealydayqi.getHolisticHealth().size(); j++) {
                                        if (savedHealydayqi.getHolisticHealth().get(j).getDate().equals(format)) {
                                            return savedHealydayqi;
                                        }
                                    }
                                    break;
                                case "Holistic Health Plus":
                                    for (int k = 0; k < savedHealydayqi.getHolisticHealthPlus().size(); k++) {
                                        if (savedHealydayqi.getHolisticHealthPlus().get(k).getDate().equals(format)) {
                                            return savedHealydayqi;
                                        }
                                    }
                                    break;
                                case "Resonance":
                                    for (int l = 0; l < savedHealydayqi.getResonance().size(); l++) {
                                        if (savedHealydayqi.getResonance().get(l).getDate().equals(format)) {
                                            return savedHealydayqi;
                                        }
                                    }
                                    break;
                            }
                        }
                    }else {
                        // With a saved plan but no health records, the result is null, and callers
                        // then treat the plan as absent.
                        healydayqi=null;
                    }
                } else {
                    // Nothing saved yet, so a plan is built and saved from the current records.
                    healydayqi = qiday();
                }
                break;
            case 2:
                healydayqi = qiday();
                break;
            case 3:
                savedHealydayqi = (Healydayqi) SharedPreferenceUtils.getsaveObject(getActivity(), UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "guihuab");

                // Unlike mode 1, this does not compare start dates and never rebuilds. Without a
                // saved plan the empty plan is returned.
                if (savedHealydayqi != null) {
                    String healyType = SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type");
                    Date date = new Date(System.currentTimeMillis());
                    String format = DateUtil.getFormatTimeString(date.getTime(), "yyyy.MM.dd");
                    switch (healyType) {
                        case "Gold":
                            for (int i = 0; i < savedHealydayqi.getGeneral().size(); i++) {
                                if (savedHealydayqi.getGeneral().get(i).getDate().equals(format)) {
                                    return savedHealydayqi;
                                }
                            }
                            break;
                        case "Holistic Health":
                            for (int j = 0; j < savedHealydayqi.getHolisticHealth().size(); j++) {
                                if (savedHealydayqi.getHolisticHealth().get(j).getDate().equals(format)) {
                                    return savedHealydayqi;
                                }
                            }
                            break;
                        case "Holistic Health Plus":
                            for (int k = 0; k < savedHealydayqi.getHolisticHealthPlus().size(); k++) {
                                if (savedHealydayqi.getHolisticHealthPlus().get(k).getDate().equals(format)) {
                                    return savedHealydayqi;
                                }
                            }
                            break;
                        case "Resonance":
                            for (int l = 0; l < savedHealydayqi.getResonance().size(); l++) {
                                if (savedHealydayqi.getResonance().get(l).getDate().equals(format)) {
                                    return savedHealydayqi;
                                }
                            }
                            break;
                    }
                }
                break;
        }
        return healydayqi;
    }
    /**
     * Classifies the first stored HealthData record into high, normal or low bands for six values.
     * Each band gets watch and DNS labels and a list of suggestion names. Without records an empty
     * Healy is returned.
     */
    private Healy CreatVaalue(String originDay) {
        Healy healy = new Healy();
        List<HealthData> healthDatas = HealthDataDaoManager.queryAllData();
        if (healthDatas != null && healthDatas.size() > 0) {
            HealthData healthData = healthDatas.get(0);
            // Also copies the record's raw values into the shared hh, creating hh first if it is
            // null.
            if (hh == null) {
                hh = new Healydayqi();
            }
            hh.setHeartRate(healthData.getHeartRate());
            hh.setHrv(healthData.getHrv());
            hh.setBloodValue(healthData.getBloodValue());
            hh.setHighBloodPressure(healthData.getHighBloodPressure());
            hh.setLowBloodPressure(healthData.getLowBloodPressure());
            hh.setMoodValue(healthData.getMoodValue());
            hh.setPressure(healthData.getPressure());
            hh.setBreathValue(healthData.getBreathValue());
            int heartRate = healthData.getHeartRate();
            Healy.HeartRate heartRate1 = new Healy.HeartRate();
            // Heart rate above 100 is high, 61 to 100 is normal, and 60 or less is low. For
            // example, 72 falls in the normal band.
            if (heartRate > 100) {
                heartRate1.setWatch("HR.high");
                heartRate1.setDNS("DNHR.high");
                List<String> result = new ArrayList<>(Arrays.asList("Balance", "Relax", "Schilddr\u00fcse","Schilddr\u00fcse", "Kreislaufsystem"));
                heartRate1.setGeneral(result);
            } else if (heartRate > 60 && heartRate <= 100) {
                // Normal bands use empty watch and DNS labels. qiday removes those, so only
                // out-of-range values produce labels.
                heartRate1.setWatch("");
                heartRate1.setDNS("");
                List<String> result = new ArrayList<>(Collections.singletonList("Balance"));
                heartRate1.setGeneral(result);
            } else {
                heartRate1.setWatch("HR.low");
                heartRate1.setDNS("DNHR.low");
                List<String> result = new ArrayList<>(Arrays.asList("Balance", "Energy", "Schilddr\u00fcse","Kreislaufsystem"));
                heartRate1.setGeneral(result);
            }
            healy.setHeart_Rate(heartRate1);

            Healy.HRV hrv = new Healy.HRV();
            int hrvvalue = healthData.getHrv();

            // HRV above 80 is high, 41 to 80 is normal, and 40 or less is low.
            if (hrvvalue > 80) {
                hrv.setWatch("HRV.high");
                hrv.setDNS("DNHRV.high");
                List<String> result = new ArrayList<>(Arrays.asList("Balance", "Energy", "Stress syst.", "\u00fcberarbeitung syst."));
                hrv.setGeneral(result);
            } else if (hrvvalue > 40 && hrvvalue <= 80) {
                hrv.setWatch("");
                hrv.setDNS("");
                List<String> result = new ArrayList<>(Collections.singletonList("Being"));
                hrv.setGeneral(result);
            } else {
                hrv.setWatch("HRV.low");
                hrv.setDNS("DNHRV.low");
                List<String> result = new ArrayList<>(Arrays.asList("Balance", "Relax", "Stress syst.", "Extrem Stress", "Aktivierung"));
                hrv.setGeneral(result);
            }
            healy.setHrv(hrv);
            Healy.Stress stress = new Healy.Stress();
            int stressvalue = healthData.getPressure();
            // Stress above 70 is high, 31 to 70 is normal, and 30 or less is low.
            if (stressvalue > 70) {
                stress.setWatch("Stress.high");
                stress.setDNS("DNStress.high");
                List<String> result = new ArrayList<>(Arrays.asList("Being", "Relax", "Stress syst.", "Hormonhaushalt"));
                stress.setGeneral(result);
            } else if (stressvalue > 30 && stressvalue <= 70) {
                stress.setWatch("");
                stress.setDNS("");
                List<String> result = new ArrayList<>(Collections.singletonList("Pure"));
                stress.setGeneral(result);
            } else {
                stress.setWatch("Stress.low");
                stress.setDNS("DNStress.low");
                List<String> result = new ArrayList<>(Arrays.asList("Being", "Energy", "Aktivierung", "M\u00fcdigkeit", "Hormonhaushalt"));
                stress.setGeneral(result);
            }
            healy.setStress(stress);

            Healy.PressureSystole pressureSystole = new Healy.PressureSystole();
            int pressureSystolevalue = healthData.getHighBloodPressure();
            String niere = "";
            // Gender 0 selects the "Nieren Mann" label and any other value "Nieren Frau". The
            // chosen label is used in several suggestion lists below.
            if (UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getGender() == 0) {
                niere = "Nieren Mann";
            } else {
                niere = "Nieren Frau";
            }
            // Systolic above 120 is high, 91 to 120 is normal, and 90 or less is low.
            if (pressureSystolevalue > 120) {

                pressureSystole.setWatch("SBP.high");
                pressureSystole.setDNS("DNSBP.high");
                List<String> result = new ArrayList<>(Arrays.asList("Being", "Relax", "Stress syst.", "Hormonhaushalt", niere));
                pressureSystole.setGeneral(result);
            } else if (pressureSystolevalue > 90 && pressureSystolevalue <= 120) {
                pressureSystole.setWatch("");
                pressureSystole.setDNS("");
                List<String> result = new ArrayList<>(Arrays.asList("Energy", "Balance"));
                pressureSystole.setGeneral(result);
            } else {
                pressureSystole.setWatch("SBP.low");
                pressureSystole.setDNS("DNSBP.low");
                List<String> result = new ArrayList<>(Arrays.asList("Being", "Energy", "Aktivierung", "M\u00fcdigkeit", "Kreislaufsystem"));
                pressureSystole.setGeneral(result);
            }
            healy.setPressuresystole(pressureSystole);

            Healy.PressureDiastole pressureDiastole = new Healy.PressureDiastole();
            int pressurediastolevalue = healthData.getLowBloodPressure();
            // Diastolic above 80 is high, 61 to 80 is normal, and 60 or less is low.
            if (pressurediastolevalue > 80) {
                pressureDiastole.setWatch("DBP.high");
                pressureDiastole.setDNS("DNDBP.high");
                List<String> result = new ArrayList<>(Arrays.asList("Pure", "Relax", niere, "Niere"));
                pressureDiastole.setGeneral(result);
            } else if (pressurediastolevalue > 60 && pressurediastolevalue <= 80) {
                pressureDiastole.setWatch("");
                pressureDiastole.setDNS("");
                List<String> result = new ArrayList<>(Arrays.asList("Relax", "Pure"));
                pressureDiastole.setGeneral(result);

            } else {
                pressureDiastole.setWatch("DBP.low");
                pressureDiastole.setDNS("DNDBP.low");
                List<String> result = new ArrayList<>(Arrays.asList("Pure", "Energy", "Aktivierung", "Heart", "Kreislaufsystem"));
                pressureDiastole.setGeneral(result);
            }
            healy.setPressurediastole(pressureDiastole);
            Healy.PressureDiff pressureDiff = new Healy.PressureDiff();
            // The gap is taken as a positive number either way. For example, 110/70 gives 40, and
            // 70/110 also gives 40.
            int pressurediffvalue = pressureSystolevalue - pressurediastolevalue;
            if (pressurediffvalue <= 0) {
                pressurediffvalue = pressurediastolevalue - pressureSystolevalue;
            }

            // A gap above 60 is high, 21 to 60 is normal, and 20 or less is low. The 40 from the
            // example is normal.
            if (pressurediffvalue > 60) {
                pressureDiff.setWatch("Diff.high");
                pressureDiff.setDNS("DNDiff.high");
                List<String> result = new ArrayList<>(Arrays.asList("Pure", "Relax", niere, "Kreislaufsystem"));
                pressureDiff.setGeneral(result);
            } else if (pressurediffvalue > 20 && pressurediffvalue <= 60) {
                pressureDiff.setWatch("");
                pressureDiff.setDNS("");
                List<String> result = new ArrayList<>(Arrays.asList("Relax", "Pure"));
                pressureDiff.setGeneral(result);
            } else {
                pressureDiff.setWatch("Diff.low");
                pressureDiff.setDNS("DNDiff.low");
                List<String> result = new ArrayList<>(Arrays.asList("Pure", "Energy", "Heart", "Kreislaufsystem"));
                pressureDiff.setGeneral(result);
            }
            healy.setPressurediff(pressureDiff);
        }
        return healy;
    }
    /**
     * Builds four seven-day plans from the first stored record, saves them for the user and
     * returns them. It returns null when there are no records.
     */
    public Healydayqi qiday(){
        // Scratch list reused by all four passes. Each pass clears it first.
        List<String> result = new ArrayList<>(new ArrayList<>());
        Healydayqi healydayqi = new Healydayqi();
        List<HealthData> healthDatas = HealthDataDaoManager.queryAllData();
        String dateStr;

        if (healthDatas != null && healthDatas.size() > 0) {
            HealthData healthData = healthDatas.get(0);
            if (healthData != null) {
                String dateStr1 = healthData.getTime().split(" ")[0];
                dateStr = "20" + dateStr1;
            } else {
                // Only when the first list element is null does the plan start from today.
                dateStr = DateUtil.getFormatTimeString(new Date(System.currentTimeMillis()).getTime(), "yyyy.MM.dd");
            }
            Healy healy = CreatVaalue(dateStr);
            String niere = "";
            if (UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getGender() == 0) {
                niere = "Nieren Mann";
            } else {
                niere = "Nieren Frau";
            }
            // Collects the suggestions of heart rate, HRV, diastolic, systolic and pressure gap.
            // Stress adds only its watch and DNS labels, not its suggestions.
            List<String> generalSuggestions = new ArrayList<>();
            generalSuggestions.clear();
            for (int i = 0; i < healy.getHeart_Rate().getGeneral().size(); i++) {
                generalSuggestions.add(healy.getHeart_Rate().getGeneral().get(i));
            }
            for (int i = 0; i < healy.getHrv().getGeneral().size(); i++) {
                generalSuggestions.add(healy.getHrv().getGeneral().get(i));
            }
            for (int i = 0; i < healy.getPressurediastole().getGeneral().size(); i++) {
                generalSuggestions.add(healy.getPressurediastole().getGeneral().get(i));
            }
            for (int i = 0; i < healy.getPressuresystole().getGeneral().size(); i++) {
                generalSuggestions.add(healy.getPressuresystole().getGeneral().get(i));
            }
            for (int i = 0; i < healy.getPressurediff().getGeneral().size(); i++) {
                generalSuggestions.add(healy.getPressurediff().getGeneral().get(i));
            }
            // Six labels plus one empty entry. Every empty entry is removed below, so only
            // out-of-range labels remain.
            List<String> watch = new ArrayList<>();
            watch.clear();
            watch.add(healy.getHeart_Rate().getWatch());
            watch.add(healy.getHrv().getWatch());
            watch.add(healy.getPressurediastole().getWatch());
            watch.add(healy.getPressuresystole().getWatch());
            watch.add(healy.getPressurediff().getWatch());
            watch.add(healy.getStress().getWatch());
            watch.add("");
            List<String> DNS = new ArrayList<>();
            DNS.clear();
            DNS.add(healy.getHeart_Rate().getDNS());
            DNS.add(healy.getHrv().getDNS());
            DNS.add(healy.getPressurediastole().getDNS());
            DNS.add(healy.getPressuresystole().getDNS());
            DNS.add(healy.getPressurediff().getDNS());
            DNS.add(healy.getStress().getDNS());
            DNS.add("");
            // Passes 0 to 3 build the General, HolisticHealth, HolisticHealthPlus and Resonance
            // lists in that order.
            for (int i = 0; i < 4; i++) {

                if (i == 0) {
                    List<Healydayqi.Data> Healydata = new ArrayList<>();
                    Healydata.clear();
                    result.clear();
                    // Fixed priority order, with each name added at most once. Example: readings
                    // of 72, 50, 110/70 (gap 40) collect Balance, Being, Relax, Pure, Energy,
                    // Balance, Relax, Pure, so this pass yields Balance, Being, Pure, Relax,
                    // Energy.
                    if (generalSuggestions.contains("Balance")) {
                        result.add("Balance");
                    }
                    if (generalSuggestions.contains("Being")) {
                        result.add("Being");
                    }
                    if (generalSuggestions.contains("Pure")) {
                        result.add("Pure");
                    }
                    if (generalSuggestions.contains("Relax")) {
                        result.add("Relax");
                    }
                    if (generalSuggestions.contains("Energy")) {
                        result.add("Energy");
                    }
                    if (generalSuggestions.contains(niere)) {
                        result.add(niere);
                    }
                    for (Iterator iterator = result.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    // Watch and DNS are shared by all passes. After the first pass has removed
                    // their empty entries, the later passes remove nothing.
                    for (Iterator iterator = watch.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    for (Iterator iterator = DNS.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    // Always builds seven days. Day j takes the j-th suggestion, watch label and
                    // DNS label where they exist, so in the five-name example days 6 and 7 get no
                    // General text.
                    for (int j = 0; j < 7; j++) {
                        Healydayqi.Data healy1 = new Healydayqi.Data();
                        if (j <= result.size() - 1) {
                            healy1.setGeneral(result.get(j));
                        }
                        if (j <= watch.size() - 1) {
                            healy1.setWatch(watch.get(j));
                        }
                        if (j <= DNS.size() - 1) {
                            healy1.setDNS(DNS.get(j));
                        }
                        // Each day's date comes from the plan's start date through
                        // DateUtil.getOldDate with offset j. getHealy compares these dates with
                        // today.
                        healy1.setDate(DateUtil.getOldDate(j, dateStr));
                        Healydata.add(healy1);
                    }
                    healydayqi.setGeneral(Healydata);

                } else if (i == 1) {
                    List<Healydayqi.Data> Healydata = new ArrayList<>();
                    Healydata.clear();
                    result.clear();
                    // This pass puts the organ and system names ahead of the same base names used
                    // in pass 0.
                    if (generalSuggestions.contains("Schilddr\u00fcse")) {
                        result.add("Schilddr\u00fcse");
                    }
                    if (generalSuggestions.contains("Hormonhaushalt")) {
                        result.add("Hormonhaushalt");
                    }
                    if (generalSuggestions.contains("Niere")) {
                        result.add("Niere");
                    }
                    if (generalSuggestions.contains("Heart")) {
                        result.add("Heart");
                    }
                    if (generalSuggestions.contains("Kreislaufsystem")) {
                        result.add("Kreislaufsystem");
                    }
                    if (generalSuggestions.contains("Balance")) {
                        result.add("Balance");
                    }
                    if (generalSuggestions.contains("Being")) {
                        result.add("Being");
                    }
                    if (generalSuggestions.contains("Pure")) {
                        result.add("Pure");
                    }
                    if (generalSuggestions.contains("Relax")) {
                        result.add("Relax");
                    }
                    if (generalSuggestions.contains("Energy")) {
                        result.add("Energy");
                    }

                    for (Iterator iterator = result.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    for (Iterator iterator = watch.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    for (Iterator iterator = DNS.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    for (int j = 0; j < 7; j++) {
                        Healydayqi.Data healy1 = new Healydayqi.Data();
                        if (j <= result.size() - 1) {
                            healy1.setGeneral(result.get(j));
                        }
                        if (j <= watch.size() - 1) {
                            healy1.setWatch(watch.get(j));
                        }
                        if (j <= DNS.size() - 1) {
                            healy1.setDNS(DNS.get(j));
                        }
                        healy1.setDate(DateUtil.getOldDate(j, dateStr));
                        Healydata.add(healy1);
                    }

                    if (Healydata.size() < 7) {

                        for (int j = 0; j < healydayqi.getGeneral().size() - Healydata.size() - 1; j++) {
                            Healydata.add(healydayqi.getGeneral().get(j));
                        }
                    }
                    healydayqi.setHolisticHealth(Healydata);

                } else {
                    // Passes 2 and 3 share this branch and build the same lists. Only the field
                    // they are stored in differs.
                    List<Healydayqi.Data> Healydata = new ArrayList<>();
                    Healydata.clear();
                    result.clear();
                    // Stress-related names come first, then organs, then the base names, and the
                    // kidney label last.
                    if (generalSuggestions.contains("Stress syst.")) {
                        result.add("Stress syst.");
                    }
                    if (generalSuggestions.contains("Aktivierung")) {
                        result.add("Aktivierung");
                    }
                    if (generalSuggestions.contains("Extrem Stress")) {
                        result.add("Extrem Stress");
                    }
                    if (generalSuggestions.contains("\u00fcberarbeitung syst.")) {
                        result.add("\u00fcberarbeitung syst.");
                    }
                    if (generalSuggestions.contains("M\u00fcdigkeit")) {
                        result.add("M\u00fcdigkeit");
                    }
                    if (generalSuggestions.contains("Schilddr\u00fcse")) {
                        result.add("Schilddr\u00fcse");
                    }
                    if (generalSuggestions.contains("Hormonhaushalt")) {
                        result.add("Hormonhaushalt");
                    }
                    if (generalSuggestions.contains("Niere")) {
                        result.add("Niere");
                    }
                    if (generalSuggestions.contains("Heart")) {
                        result.add("Heart");
                    }
                    if (generalSuggestions.contains("Kreislaufsystem")) {
                        result.add("Kreislaufsystem");
                    }
                    if (generalSuggestions.contains("Balance")) {
                        result.add("Balance");
                    }
                    if (generalSuggestions.contains("Being")) {
                        result.add("Being");
                    }
                    if (generalSuggestions.contains("Pure")) {
                        result.add("Pure");
                    }
                    if (generalSuggestions.contains("Relax")) {
                        result.add("Relax");
                    }
                    if (generalSuggestions.contains("Energy")) {
                        result.add("Energy");
                    }

                    if (generalSuggestions.contains(niere)) {
                        result.add(niere);
                    }
                    for (Iterator iterator = result.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    for (Iterator iterator = watch.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    for (Iterator iterator = DNS.iterator(); iterator.hasNext(); ) {
                        String s = (String) iterator.next();
                        if (s.equals("")) {
                            iterator.remove();
                        }
                    }
                    for (int j = 0; j < 7; j++) {
                        Healydayqi.Data healy1 = new Healydayqi.Data();
                        if (j <= result.size() - 1) {
                            healy1.setGeneral(result.get(j));
                        }
                        if (j <= watch.size() - 1) {
                            healy1.setWatch(watch.get(j));
                        }
                        if (j <= DNS.size() - 1) {
                            healy1.setDNS(DNS.get(j));
                        }
                        healy1.setDate(DateUtil.getOldDate(j, dateStr));
                        Healydata.add(healy1);

                    }
                    if (Healydata.size() < 7) {
                        for (int j = 0; j < healydayqi.getGeneral().size() - Healydata.size() - 1; j++) {
                            Healydata.add(healydayqi.getGeneral().get(j));
                        }
                    }
                    // Pass 2 fills HolisticHealthPlus and pass 3 fills Resonance.
                    if (i == 2) {
                        healydayqi.setHolisticHealthPlus(Healydata);
                    } else {
                        healydayqi.setResonance(Healydata);
                    }

                }
            }
            // The saved copy is what Healyhistory modes 1 and 3 read back later.
            SharedPreferenceUtils.saveObject(getActivity(), UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "guihuab", healydayqi);
            return healydayqi;
        }
        // With no stored records no plan is built or saved.
        return null;
    }
}
