/*
 * Shows one week of sleep history. For each of the seven dates in thisWeek, it reads sleep and
 * heart-rate rows from the DAO managers on a separate thread. It reduces those rows to per-day
 * phase totals and an average sleeping heart rate, which go into two shared maps. When every day
 * has finished, the main thread fills the averages grid, the stacked sleep chart and the
 * heart-rate line chart from those maps. The previous and next arrows move thisWeek and rerun the
 * load, and isBusy keeps only one load running at a time.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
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
import com.zallelin.jclife.utils.TypeFaceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepWeekFragment extends BaseFragment {
    // 本周的年月日信息
    String[] thisWeek;
    ImageView btSleepWeekPre;
    Button btSleepWeekDate;
    ImageView btSleepWeekNext;
    ComboLineColumnChartView ColumnChartViewSleepWeekDetail;
    LineChartView LineChartViewSleepWeekHeart;
    Button btWeekAvgHr;
    NestedScrollView NestedScrollView;
    RecyclerView RecyclerViewSleepWeekAvg;
    Button btSleepHeartTips;
    View viewSpace2;
    Unbinder unbinder;
    /**
     * Maps a date string to that day's phase totals. A day is added only when its quality level is
     * nonzero, and the per-day worker threads write to it under its own lock.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    /**
     * Maps a date string to the average sleeping heart rate. Every loaded day gets an entry, which
     * is 0 when no nonzero reading fell inside a sleep minute.
     */
    private HashMap<String, Float> heartRateMap = new HashMap<>();
    private SleepMonthDetailAdapter sleepMonthDetailAdapter;
    /**
     * True from findData until the merged load completes or fails. While it is set, the week
     * arrows are ignored, so the maps are not cleared under a running load.
     */
    private boolean isBusy;
    /**
     * Subscription of the current load, handed to unSubscribe in onDestroyView.
     */
    private Disposable disposable;
    /**
     * Twice the longest daily total sleep in hours, recomputed by setRecycleViewData; 0 means no
     * data is loaded.
     */
    float maxSleepTime = 0;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG="SleepWeekFragment";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public SleepWeekFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SleepWeekFragment.
     */
    public static SleepWeekFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle so that onCreate can read them back when the system
        // recreates the fragment.
        SleepWeekFragment fragment = new SleepWeekFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_week, container, false);
        // Binding must come before init, which uses the bound views; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // These are the labels for the 2-column averages grid, in the order total, awake, deep,
        // light. Each uses the translated text, with the string resource as fallback, and
        // setRecycleViewData later supplies values in the same order.
        List<String>data=new ArrayList<>();
        setTranslation(btSleepHeartTips,"gui_hw_home_sleep_hr_android");
        String avgSleepTime = getTranslation("gui_hw_home_sleep_avgtime_ios", getString(R.string.avg_Sleep_Time));
        data.add(avgSleepTime);
        String avgAwake = getTranslation("gui_hw_home_sleep_avgawake_ios",getString(R.string.avg_awake));
        data.add(avgAwake);
        String avgDeep = getTranslation("gui_hw_home_sleep_avgdeep_ios", getString(R.string.Avg_deep));
        data.add(avgDeep);
        String avgLight = getTranslation("gui_hw_home_sleep_avglight_ios", getString(R.string.avg_light));
        data.add(avgLight);
        sleepMonthDetailAdapter = new SleepMonthDetailAdapter(data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        RecyclerViewSleepWeekAvg.setLayoutManager(gridLayoutManager);
        RecyclerViewSleepWeekAvg.setAdapter(sleepMonthDetailAdapter);
        //第一次加载显示的数据
        thisWeek = DateUtil.getTodayWeek(0);
        // 初始化空数据
        setChartViewData();
        // 初始化图表数据
        findData();
    }

    private void setChartViewData() {
        Typeface font = TypeFaceUtils.getDefaultFont(getContext());
        // With no data the second bound passed is 4.5; otherwise it is maxSleepTime times 1.2. For
        // example, a longest night of 7.5 h gives maxSleepTime 15 and a bound of 18.
        ChartDataUtil.initDataChartView(ColumnChartViewSleepWeekDetail, -0.5f, maxSleepTime==0? 4.5f:maxSleepTime*1.2f, 6.5f, 0);
        // Columns are built from the seven dates in thisWeek and whatever entries markHashMap
        // holds, so the map must be filled before this call.
        ColumnChartViewSleepWeekDetail.setComboLineColumnChartData(ChartDataUtil.getWeekSleepColumnChart(getActivity(),thisWeek, markHashMap, font));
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
        // The subscription goes to unSubscribe before unbind runs, because a late onComplete would
        // otherwise touch chart and grid fields that unbind sets to null.
        unSubscribe(disposable);
        disMissLoadingDialog();
        unbinder.unbind();
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void shoot() {
        super.shoot();
        // Shares the scroll container's content through ScreenUtils.shareFile after the base class
        // has handled the call.
        ScreenUtils.shareFile(getActivity(),NestedScrollView);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleepHeartTips:
                // Opens HeartTipsActivity with the extra TipsType set to 5.
                startActivity(HeartTipsActivity.class,"TipsType",5);
                break;
            case R.id.bt_sleep_week_pre:
                // Ignored while a load is running, so the week cannot change while worker threads
                // are filling the maps.
                if (isBusy) {
                    return;
                }
                // The new week is computed from the current first day with the argument 396; the
                // next arrow instead uses the last day with 326.
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                findData();
                break;
            case R.id.bt_sleep_week_next:
                if (isBusy) {
                    return;
                }
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                findData();
                break;
        }
    }

    private void findData() {
        // The title spans the first and last dates, so thisWeek must hold seven entries.
        String toDay = DateUtil.getShowWeekDate(getActivity(), thisWeek[0]) + "-" + DateUtil.getShowWeekDate(getActivity(), thisWeek[6]);
        btSleepWeekDate.setText(toDay);
        String s = DateUtil.getDefaultFormatTime(new Date());
        // The next arrow is disabled when any day of the shown week equals today's date in the
        // default format, which stops paging past the current week.
        btSleepWeekNext.setEnabled(true);
        for (int i = 0; i < thisWeek.length; i++) {
            if (thisWeek[i].equals(s)) {
                btSleepWeekNext.setEnabled(false);
            }
        }
        // Both maps are cleared before the load starts so that entries from the previously shown
        // week do not remain.
        isBusy=true;
        markHashMap.clear();
        heartRateMap.clear();
        mergeSleepData();
    }

    private void setHeartChartViewData() {
        Typeface font = TypeFaceUtils.getDefaultFont(getContext());
        // Drawn from heartRateMap for the seven dates, with a fixed second bound of 105 rather
        // than one derived from the data.
        ChartDataUtil.initDataChartView(LineChartViewSleepWeekHeart, -0.5f, 105, 6.5f, 0);
        LineChartViewSleepWeekHeart.setLineChartData(ChartDataUtil.getSleepWeekHeartChart(getActivity(),thisWeek, heartRateMap, font));
        //设置平均心率
        float avgHeart = 0;
        float avgCount = 0;
        // Zero entries add nothing to the sum and are not counted, so the average covers only days
        // with readings. For example, 60, 0 and 70 give 130 / 2 = 65.
        for (Map.Entry<String, Float> entry : heartRateMap.entrySet()) {
            avgHeart += entry.getValue();
            if (entry.getValue() != 0) {
                avgCount++;
            }
        }
        // The cast truncates the average, e.g. 64.5 is shown as 64.
        int heart = avgCount == 0 ? 0 : (int) (avgHeart / avgCount);
        String avgSleepHeart = TranslationUtils.getInstance().getSettingValue("gui_hw_home_sleep_avghr_android");
        String unit=String.format(getString(R.string.avg_sleep_heart), heart);
        // With no readings the text is --. Otherwise the translated label, value and bpm unit
        // replace the default formatted string, but only when both translations exist.
        if(heart==0){
            unit="--";
        }else {
            if(!TextUtils.isEmpty(avgSleepHeart)){
                String bpm = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_data_bpm");
                if(!TextUtils.isEmpty(bpm)){
                    unit=avgSleepHeart+" "+heart+bpm;
                }
            }
        }
        btWeekAvgHr.setText(unit);

    }
    private void mergeSleepData(){
        // Creates one observable per date; getDayObservable subscribes each on its own new thread,
        // so all seven days load in parallel.
        List<Observable<Integer>> observableList = new ArrayList<>();
        for (String date : thisWeek) {
            observableList.add(getDayObservable(date));
        }
        showLoadingDialog();
        // Callbacks arrive on the main thread, so the UI updates in onComplete are allowed there.
        // onComplete fires only after every day's source has completed.
        Observable.merge(observableList).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroyView can cancel the load.
                        disposable = d;

                    }

                    @Override
                    public void onNext(Integer integer) {
                        Log.i(TAG, "onNext: "+integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from any single day ends the whole merged load here. The dialog
                        // is closed and the arrows unlocked, but the charts and grid keep their
                        // previous contents.
                        disMissLoadingDialog();
                        isBusy=false;
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // setRecycleViewData must run first because it recomputes maxSleepTime,
                        // which setChartViewData then uses for the column chart's bound.
                        setRecycleViewData();
                        setChartViewData();
                        setHeartChartViewData();
                        isBusy=false;
                    }
                });
    }

    private void setRecycleViewData() {
        float avgAwake = 0;
        float avgDeep = 0;
        float avgLight = 0;
        float daySize = 0;
        // Reset so that a week with no stored days falls back to the 4.5 bound.
        maxSleepTime=0;
        // Only days present in markHashMap are counted, so days whose quality level was 0 do not
        // pull the averages down.
        for (Map.Entry<String, SleepShowData> entry : markHashMap.entrySet()) {
            SleepShowData showData=entry.getValue();
            float awakeTime = showData.getAwakeTime();
            float deepTime = showData.getDeepTime();
            float lightTime = showData.getLightTime();
            maxSleepTime=Math.max(maxSleepTime,showData.getTotalTime()*2);
            daySize++;
            // Hours are converted to minutes. For example, awake times of 0.5 h and 1 h on two
            // days give 30 + 60 = 90, an average of 45 min.
            avgAwake += awakeTime*60;
            avgDeep += deepTime*60;
            avgLight += lightTime*60;
        }
        float awake = daySize == 0 ? 0 : (avgAwake / daySize);
        float deep = daySize == 0 ? 0 : (avgDeep / daySize);
        float light = daySize == 0 ? 0 : (avgLight / daySize);
        List<String>data=new ArrayList<>();
        // The first value is the sum of the three phase averages, matching the total label that
        // init placed first.
        String allSleep =DateUtil.getPointSleepTime(getActivity(), awake+deep+light);
        data.add(allSleep);
        String avgAwakeText = DateUtil.getPointSleepTime(getActivity(), awake);
        data.add(avgAwakeText);
        String avgDeepText = DateUtil.getPointSleepTime(getActivity(), deep);
        data.add(avgDeepText);
        String avgLightText = DateUtil.getPointSleepTime(getActivity(), light);
        data.add(avgLightText);
        sleepMonthDetailAdapter.setStepData(data);

    }

    private Observable<Integer> getDayObservable(final String toDay) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Both DAO queries use the range from toDay to the following date.
                String nextDay = DateUtil.getTomorrowDateString(toDay);
                List<SleepData> otherData = SleepDataDaoManager.queryData(toDay, nextDay);
                List<HeartData> otherHeartData = HeartDataDaoManager.queryData(toDay, nextDay);
                int[] sleepData = getSleepData(otherData, toDay);
                float[] showSleepData = getShowSleepData(sleepData);
                // Heart rate is computed from the raw slots, not the smoothed ones, and
                // getHeartRate writes its result into heartRateMap itself.
                getHeartRate(otherHeartData, sleepData, toDay);
                int[] sleepCountList = new int[3];
                // Each nonzero smoothed slot counts as one 5-minute sample in the phase returned
                // by getSleepLevel, which must lie in 0..2. A slot whose smoothed value is 0 is
                // not counted.
                for (float sleepTemp : showSleepData) {
                    if (sleepTemp != 0) {
                        sleepCountList[ResolveData.getSleepLevel((int) sleepTemp)]++;
                    }
                }
                //变成分钟
                float lightCount = sleepCountList[1] * 5;
                // Slot counts become minutes at 5 per slot, then hours below; e.g. 24 deep slots
                // give 120 min and a deepTime of 2.0.
                float deepCount = sleepCountList[0] * 5;
                float awakeCount = sleepCountList[2] * 5;
                int lessDeepSleep = ResolveData.getSleepQualityLevel(deepCount, lightCount);
                SleepShowData sleepShowData = new SleepShowData();
                sleepShowData.setAwakeTime(awakeCount / 60f);
                sleepShowData.setDate(toDay);
                sleepShowData.setDeepTime(deepCount / 60f);
                sleepShowData.setLightTime(lightCount / 60f);
                sleepShowData.setTotalTime((deepCount + lightCount + awakeCount) / 60f);
                sleepShowData.setSleepLevel(lessDeepSleep);
                // A day is stored only when getSleepQualityLevel is nonzero. The lock is needed
                // because the seven sources write to this map from different threads.
                if(lessDeepSleep!=0){
                    synchronized (markHashMap) {
                        markHashMap.put(toDay,sleepShowData);
                    }
                }
                // Only completion is signalled; the results travel through the two maps.
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * 每个点取其后最多5个有效数据的平均值作为显示的睡眠数据
     */
    private float[] getShowSleepData(int[] sleepData) {
        float[] showSleepData = new float[sleepData.length];
        int sleepSize = sleepData.length;
        // Each window is the slot plus up to four following slots, skipping -1. For example, -1,
        // 2, 4, -1, 0 gives (2 + 4 + 0) / 3 = 2. Near the end of the array the window shrinks, and
        // a window that is all -1 yields 0.
        for (int i = 0; i < sleepSize; i++) {
            int count = 0;
            float avg = 0;
            for (int k = 0; k < 5; k++) {
                if ((i + k) < sleepSize) {
                    if (sleepData[i + k] != -1) {
                        avg += sleepData[i + k];
                        count++;
                    }
                } else {
                    break;
                }
            }
            float finalAvg = count == 0 ? 0 : avg / count;

            showSleepData[i] = finalAvg;

        }
        return showSleepData;
    }

    private void getHeartRate(List<HeartData> otherHeartData, int[] sleepData, String toDay) {
        List<Integer> indexList = new ArrayList<>();
        // Slot i covers minutes i*5 to i*5+4, so each slot with data adds those five minute
        // indices; e.g. slot 3 adds minutes 15 to 19.
        for (int i = 0; i < sleepData.length; i++) {
            //如果0 以上 是有睡眠 把所有的index找出来
            if (sleepData[i] != -1) {
                for (int k = 0; k < 5; k++) {
                    indexList.add(i * 5 + k);
                }
            }

        }
        float avgHr = 0;
        float sumHr = 0;
        for (HeartData heartData : otherHeartData) {


            String time = heartData.getTime();
            int heart = heartData.getHeart();

            // The minute index is measured from 12:00:00 on toDay, the same origin as the sleep
            // slots. The loop stops at the first reading 1440 or more minutes out, which relies on
            // the rows arriving in time order.
            int index = DateUtil.get1MIndex(time, toDay + " " + "12:00:00");
            if (index >= 24 * 60) {
                break;
            }
            // Only nonzero readings inside a sleep minute count; e.g. 58 and 62 average to 60.
            if (indexList.contains(index)) {
                if (heart != 0) {
                    sumHr++;
                    avgHr += heart;
                }
            }
        }
        avgHr = sumHr == 0 ? 0 : (avgHr / sumHr);
        // Locked because the other day threads write to the same map. A value of 0 is stored when
        // no reading matched.
        synchronized (heartRateMap) {
            heartRateMap.put(toDay, avgHr);
        }
    }

    /**
     * 获取每五分钟的睡眠数据
     */
    private int[] getSleepData(List<SleepData> otherData, String toDay) {
        // Holds 288 five-minute slots from 12:00:00 on toDay; -1 marks a slot that no row filled.
        int[] sleepData = new int[24 * 60 / 5];
        for (int i = 0; i < sleepData.length; i++) {
            sleepData[i] = -1;
        }
        for (SleepData sleepData_temp : otherData) {
            String time = sleepData_temp.getTime();
            String dataString = sleepData_temp.getDateString();
            // A row at or beyond slot 288 ends the loop, and a later row for the same slot
            // overwrites an earlier one.
            int index = DateUtil.get5MIndex(time, toDay + " 12:00:00");
            if (index >= 24 * 60 / 5) {
                break;
            }
            // The row's text must be an integer. Otherwise Integer.valueOf throws,
            // Observable.create passes the exception to onError, and the whole merged load ends.
            sleepData[index] = Integer.valueOf(dataString);
        }
        return sleepData;
    }
}
