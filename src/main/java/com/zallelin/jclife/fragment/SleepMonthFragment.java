/*
 * Shows one month of sleep data. For each day in monthDates, a background task reads that day's
 * sleep and heart records, turns the sleep records into 5-minute slots, and stores a per-day
 * summary and an average sleeping heart rate in two shared maps. mergeSleepData runs all day tasks
 * at once on the IO scheduler. Only when every task has completed does it refresh the averages
 * grid, column chart, heart chart and calendar marks on the main thread. The previous/next buttons
 * replace monthDates and call findMonthData, which disposes the running query and clears both maps
 * before starting again.
 */
package com.zallelin.jclife.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SleepMonthDetailAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SleepShowData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepMonthFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG="SleepMonthFragment";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.bt_sleep_month_pre)
    ImageView btSleepMonthPre;
    @BindView(R.id.bt_sleep_month_next)
    ImageView btSleepMonthNext;
    @BindView(R.id.bt_sleep_month_date)
    Button btSleepMonthDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ColumnChartView_sleep_month)
    ComboLineColumnChartView ColumnChartViewSleepMonth;
    @BindView(R.id.view_space2)
    View viewSpace2;
    @BindView(R.id.bt_hr_title)
    Button btHrTitle;
    @BindView(R.id.bt_month_avg_hr)
    Button btMonthAvgHr;
    @BindView(R.id.LineChartView_sleep_heartMonth)
    LineChartView LineChartViewSleepHeartMonth;
    @BindView(R.id.bt_sleep_details)
    Button btSleepDetails;
    @BindView(R.id.RecyclerView_sleep_month_detail)
    RecyclerView RecyclerViewSleepMonthDetail;
    @BindView(R.id.NestedScrollView)
    ScrollView NestedScrollView;
    Unbinder unbinder;

    private SleepMonthDetailAdapter sleepMonthDetailAdapter;

    /**
     * Date strings for every day of the shown month. Element 0 anchors the header text and the
     * previous/next lookups, and the array length sets the charts' x range.
     */
    private String[] monthDates;
    /**
     * Per-day sleep summaries keyed by the date string, holding only days whose quality level is
     * not 0. Day tasks write it under its lock from IO threads, and the main thread reads it after
     * the merge completes.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    /**
     * Average heart rate during recorded sleep for each processed day, keyed by date; a day with
     * no usable reading stores 0.
     */
    private HashMap<String, Float> heartRateMap = new HashMap<>();

    /**
     * Moved by one month on each navigation click, in step with monthDates.
     */
    private String thisMonth;
    private boolean isBusy;
    private Disposable monthDisposable;
    /**
     * Twice the longest day's total sleep in hours. setRecycleViewData recomputes it and
     * setChartViewData reads it for the axis top.
     */
    float maxSleepTime = 0;

    public SleepMonthFragment() {
        // Required empty public constructor
    }

    public static SleepMonthFragment newInstance(String param1, String param2) {
        SleepMonthFragment fragment = new SleepMonthFragment();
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
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_sleep_month, container, false);
        // Binding must come before init and initChartView, because both touch bound views; the
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        initChartView();
        return view;
    }

    private void initChartView() {
        // Starts on the current month and immediately launches its query.
        monthDates = DateUtil.getThisMonth();
        findMonthData();
    }

    private void init() {
        // Titles are added in the same order as the values built in setRecycleViewData: total,
        // awake, deep, light.
        List<String> detailTitleList=new ArrayList<>();
        setTranslation(btHrTitle,"gui_hw_home_sleep_hr_android");
        setTranslation(btSleepDetails,"gui_hw_home_sleep_details_ios");

        detailTitleList.add(getTranslation("gui_hw_home_sleep_avgtime_ios",getString(R.string.avg_Sleep_Time)));
        detailTitleList.add(getTranslation("gui_hw_home_sleep_avgawake_ios",getString(R.string.avg_awake)));
        detailTitleList.add(getTranslation("gui_hw_home_sleep_avgdeep_ios",getString(R.string.Avg_deep)));
        detailTitleList.add(getTranslation("gui_hw_home_sleep_avglight_ios",getString(R.string.avg_light)));
        sleepMonthDetailAdapter = new SleepMonthDetailAdapter(detailTitleList);
     // Two columns lay the four entries out as a 2x2 grid.
     final    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        RecyclerViewSleepMonthDetail.setLayoutManager(layoutManager);
        RecyclerViewSleepMonthDetail.setAdapter(sleepMonthDetailAdapter);

        thisMonth = DateUtil.getMonthString("", 0);
    }

    @SuppressLint("StringFormatMatches")
    private void findMonthData() {

        // The header shows the month of the first date, and the next button's enabled state is
        // derived from that text.
        String showDate = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);
        btSleepMonthDate.setText(showDate);
        btSleepMonthNext.setEnabled(DateUtil.monthEnable(getActivity(), showDate));
        // Disposing before clearing means the previous month's merged observer never reaches
        // onComplete, so the new run starts from empty maps.
        unSubscribe(monthDisposable);
        markHashMap.clear();
        heartRateMap.clear();
        mergeSleepData();
    }

    /**
     * 按天查询本月睡眠数据，全部完成后刷新界面
     */
    private void mergeSleepData() {
        // Each day observable is already set to subscribe on the IO scheduler, so merge starts
        // them all concurrently; this is why the shared maps are written under locks.
        List<Observable<Integer>> list = new ArrayList<>();
        for (String monthDate : monthDates) {
            list.add(getDayObservable(monthDate));

        }
        //开启loading
        showLoadingDialog();
        // The sources emit no items, so onNext does not run for them. The merged stream completes
        // after the last day completes, or fails as soon as any day throws, because an exception
        // inside Observable.create's subscribe is delivered as onError.
        Observable.merge(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so findMonthData and onDestroyView can dispose this run.
                        monthDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Log.i(TAG, "onNext: "+integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog closes but no view is refreshed, so the
                        // grid and charts keep what they last showed.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // setRecycleViewData must run before setChartViewData, because it
                        // recomputes maxSleepTime, which sets the column chart's top.
                        setRecycleViewData();
                        setChartViewData();
                        setHeartChartViewData();
                        setCalenderViewData();
                        isBusy = false;

                    }
                });
    }

    private void setCalenderViewData() {
        Map<String, Calendar> map = new HashMap<>();
        // Each key must consist of a two-digit year, month and day separated by dots. Prefixing
        // "20" turns the year into four digits before the split.
        for (HashMap.Entry<String, SleepShowData> entry : markHashMap.entrySet()) {
            int sleepLevelColor = getSleepLevelColor(entry.getValue().getSleepLevel());
            String[] dates = ("20"+entry.getKey()).split("\\.");
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]);
            int day = Integer.valueOf(dates[2]);
            Calendar calendar = getSchemeCalendar(year, month, day, sleepLevelColor, "");
            map.put(calendar.toString(), calendar);
        }
    }

    private int getSleepLevelColor(int sleepLevel) {
        int clorId;
        if (sleepLevel == 4) {
            clorId = R.color.week_sleep_deep;
        } else if (sleepLevel == 3) {
            clorId = R.color.week_sleep_light;
        } else if (sleepLevel == 2) {
            clorId = R.color.week_sleep_awake;
        } else if (sleepLevel == 1) {
            clorId = R.color.week_sleep_rem;
        } else {
            clorId = 0;
        }
        return getActivity().getResources().getColor(clorId);
    }

    private void setChartViewData() {
        // The y-axis top is 1.2 times maxSleepTime, or 4.5 when no day had sleep. For example, a
        // longest night of 6 hours gives maxSleepTime 12 and a top of 14.4.
        ChartDataUtil.initDataChartView(ColumnChartViewSleepMonth, -1, maxSleepTime==0? 4.5f :maxSleepTime * 1.2f, monthDates.length, 0);
        ColumnChartViewSleepMonth.setComboLineColumnChartData(ChartDataUtil.getMonthColumnChart(getActivity(), monthDates, markHashMap));
    }

    private void setRecycleViewData() {
        float totalTime = 0;
        float totalLightTime = 0;
        float totalDeepTime = 0;
        float totalAwakeTime = 0;
        // Averages divide by the number of stored days, meaning days with a nonzero quality level,
        // not by the number of days in the month.
        float size=markHashMap.size();
        maxSleepTime=0;
        for (HashMap.Entry<String, SleepShowData> entry : markHashMap.entrySet()) {
            SleepShowData data=entry.getValue();
            float awakeTime=data.getAwakeTime();
            float deepTime=data.getDeepTime();
            float lightTime=data.getLightTime();
            // Stored times are in hours. The running maximum doubles each day's total, while the
            // sums are converted to minutes.
            maxSleepTime=Math.max(maxSleepTime,(awakeTime+deepTime+lightTime)*2);
            totalAwakeTime+=awakeTime*60;
            totalDeepTime+=deepTime*60;
            totalLightTime+=lightTime*60;
        }
        // An empty map gives 0 for every average instead of dividing by zero. Otherwise, for
        // example, deep times of 1.5 and 2 hours over 2 days sum to 210 minutes and average 105.
        float averageAwakeTime = size == 0 ? 0 : totalAwakeTime/ size;
        float averageDeepTime = size == 0 ? 0 : totalDeepTime / size;
        float averageLightTime = size == 0 ? 0 : totalLightTime / size;
        List<String> list = new ArrayList<>();
        list.add(DateUtil.getPointSleepTime(getActivity(), averageAwakeTime+averageDeepTime+averageLightTime));
        list.add(DateUtil.getPointSleepTime(getActivity(), averageAwakeTime));
        list.add(DateUtil.getPointSleepTime(getActivity(), averageDeepTime));
        list.add(DateUtil.getPointSleepTime(getActivity(), averageLightTime));
        // The first entry is the sum of the three averages, and the list order matches the titles
        // built in init.
        sleepMonthDetailAdapter.setStepData(list);

    }


    private Observable<Integer> getDayObservable(String date) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The day's records are queried from date up to the next day's date string.
                String endDate = DateUtil.getTomorrowDateString(date);
                Log.i(TAG, "subscribe: sleep "+date);
                List<SleepData> sleepData = SleepDataDaoManager.queryData(date, endDate);
                List<HeartData> heartData = HeartDataDaoManager.queryData(date, endDate);

                // Called on an IO thread, these writes go into plain HashMaps that several day
                // queries fill at once, so each write holds the map's lock.
                int[] status = getSleepData(sleepData, date);
                // Smooths the 288 slot values into forward five-slot averages, which are used to
                // count sleep stages below.
                float[] sleepShowData = getShowSleepData(status);  //折线图数据
                // Skips the heart-rate write once this run is disposed, for example after a month
                // change has cleared the maps for a new run.
                if (!emitter.isDisposed()) {
                    getHeartRate(heartData,status,date);
                }

                int[] sleepLevels = new int[3];
                // Slots averaging 0 (no data, or only zero values in the window) are not counted.
                // Every other slot is truncated to an int and classed by
                // ResolveData.getSleepLevel, whose result must be 0, 1 or 2 to index this array.
                for (float value :sleepShowData ) {
                    if (value==0){
                        continue;
                    }
                    sleepLevels[ResolveData.getSleepLevel((int) value)]++;
                }
                // Each counted slot is 5 minutes, so 60 deep slots give 300 minutes, stored below
                // as 5 hours.
                float deepTime = sleepLevels[0] * 5;
                float lightTime = sleepLevels[1] * 5;
                float awakeTime=sleepLevels[2] * 5;
                // Quality level is computed from deep and light minutes only; awake time plays no
                // part in it.
                int sleepLevel = ResolveData.getSleepQualityLevel(deepTime, lightTime);


                SleepShowData showData = new SleepShowData();
                showData.setAwakeTime(awakeTime/ 60);
                showData.setDate(date);
                showData.setDeepTime(deepTime / 60);
                showData.setLightTime(lightTime / 60);
                showData.setTotalTime((deepTime + lightTime + awakeTime) / 60);
                showData.setSleepLevel(sleepLevel);
                Log.i(TAG, "subscribe: "+sleepLevel);

                // Days whose quality level is 0 are left out of the map, so they get no calendar
                // mark and do not count toward the month averages.
                if (sleepLevel!=0 && !emitter.isDisposed()) {
                    synchronized (markHashMap) {
                        markHashMap.put(date, showData);
                    }
                }
                // Completes without emitting any item.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    //获取心率
    private void getHeartRate(List<HeartData>heartData,int[] status,String date){
        // Each slot that has a sleep record expands to its five one-minute indexes, so slot 3 adds
        // minutes 15 to 19. As a result, only readings taken during recorded sleep count.
        List<Integer>validIndex=new ArrayList<>();
        for (int i = 0; i < status.length; i++) {
            if (status[i]!=-1){
                for (int j = 0; j < 5; j++) {
                    int index=i*5+j;
                    validIndex.add(index);
                }
            }
        }
            float total=0;
            float validSize=0;
            for (HeartData data:heartData){
                String time=data.getTime();
                int heart=data.getHeart();
                // The minute index is counted from noon of the date. A reading at or past 1440
                // ends the scan, so later records in the list are not examined.
                int index = DateUtil.get1MIndex(time, date + " 12:00:00");
                if (index>=24*60){
                    break;
                }
                if(validIndex.contains(index)){
                    // Zero readings are skipped and do not add to the divisor.
                    if (heart==0){
                        continue;
                    }
                    validSize++;
                    total+=heart;
                }
            }
            // With no valid reading the day stores 0, which setHeartChartViewData later leaves out
            // of the month average.
            float average=validSize!=0? total/validSize:0;
            synchronized (heartRateMap) {
                heartRateMap.put(date,average);
            }
    }

    private void setHeartChartViewData() {
        // The heart chart's y axis tops out at 110, with one x step per day of the month.
        ChartDataUtil.initDataChartView(LineChartViewSleepHeartMonth, -1, 110, monthDates.length, 0);
        LineChartViewSleepHeartMonth.setLineChartData(ChartDataUtil.getSleepMonthHeartChart(getActivity(), monthDates, heartRateMap));
        float total=0;
        float validSize=0;
        // The month value is the mean of the nonzero day averages, truncated to an int. For
        // example, days of 60, 0 and 70 give 130 over 2, which is 65.
        for (HashMap.Entry<String,Float> entry:heartRateMap.entrySet()){
            total+=entry.getValue();
            if (entry.getValue()==0){
                continue;
            }
            validSize++;
        }
        int avg=validSize==0?0:(int) (total/validSize);
        String avgHrTip=   TranslationUtils.getInstance().getSettingValue("gui_hw_home_sleep_avghr_android");
        String string= String.format(getString(R.string.avg_sleep_heart),avg);
        // Shows "--" when no day had a reading. Otherwise the translated tip, the average and the
        // translated unit replace the formatted resource string, but only when both translations
        // are non-empty.
        if (avg==0){
            string="--";
        }else {
            if (!TextUtils.isEmpty(avgHrTip)){
                String unit=TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_data_bpm");
                if (!TextUtils.isEmpty(unit)){
                    string=avgHrTip+" "+avg+unit;
                }
            }
        }
        btMonthAvgHr.setText(string);
    }

    /**
     * Averages every nonzero heart reading from date to the next day, not only readings during
     * sleep, and stores the result under the date without emitting any item.
     */
    private Observable<Integer> getHeartObservable(String date){
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                String endDate = DateUtil.getTomorrowDateString(date);
                List<HeartData> datas = HeartDataDaoManager.queryData(date, endDate);
                float total=0;
                float validSize=0;
                for (HeartData data:datas){
                    int heart=data.getHeart();
                    if (heart==0){
                        continue;
                    }
                    total+=heart;
                    validSize++;
                }
                float average=validSize!=0? total/validSize:0;
                heartRateMap.put(date,average);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private int[] getSleepData(List<SleepData> sleepData, String date) {
        // 288 five-minute slots cover 24 hours counted from noon of the date; -1 marks a slot with
        // no record.
        int[] status=new int[288];
        for (int i = 0; i < status.length; i++) {
            status[i]=-1;
        }
        for (SleepData data:sleepData){
            String time=data.getTime();
            String dateString=data.getDateString();
                    int index = DateUtil.get5MIndex(time, date + " 12:00:00");
            // A record at or past slot 288 ends the scan, so the records after it are ignored.
            // When two records fall in one slot, the later one wins.
            if (index>=288){
                break;
            }
            // The slot value is the record's dateString parsed as an integer. A non-numeric value
            // throws, and the whole month query then ends in onError.
            status[index]=Integer.valueOf(dateString);
        }
        return status;
    }

    private float[] getShowSleepData(int[] status) {
        float[] data=new float[status.length];
        // For each slot i, the value is the mean of the entries among slots i to i+4 that are not
        // -1, cut short at the array end. For example, 2, -1, 4, -1, -1 gives 3, and a window of
        // all -1 gives 0.
        for (int i = 0,length=status.length; i < length; i++) {
            float total = 0;
            float validSize=0;
            for (int j = 0; j <5 ; j++) {
                if ((i+j)<length) {
                    int value = status[i + j];
                    if (value == -1) {
                        continue;
                    }
                    total += value;
                    validSize++;
                    continue;
                }
                break;
            }

               float avg = validSize != 0 ? total /  validSize: 0;
                data[i] = avg;

        }
        return data;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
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
        // The query is disposed before unbinding, because its onComplete writes to bound views
        // that unbind sets to null.
        unSubscribe(monthDisposable);
        disMissLoadingDialog();
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick({R.id.bt_sleep_month_next, R.id.bt_sleep_month_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each navigation button moves thisMonth by one month and rebuilds monthDates from the
            // current first day. It then reruns findMonthData, which cancels any query still
            // running.
            case R.id.bt_sleep_month_next:
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                findMonthData();
                break;
            case R.id.bt_sleep_month_pre:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                findMonthData();
                break;
        }
    }
    @Override
    public void shoot() {
        super.shoot();
        // Hands the scrolling container holding all the month content to ScreenUtils.shareFile
        // after the base class's handling.
        ScreenUtils.shareFile(getActivity(),NestedScrollView);
    }
}
