/*
 * Shows one month of heart-rate history: a line chart of daily averages, the month's lowest and
 * highest readings, and a count of readings per heart-rate range set against the previous month.
 * init derives an estimated maximum heart rate from the user's birth year, then findData starts
 * one database query per day of both months. Each query runs on its own thread and writes into
 * shared maps and range arrays through synchronized methods. Only after every query completes does
 * the main thread rebuild the range list, the min/max summary and the chart. The previous/next
 * buttons replace monthDates and repeat findData.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HeartDetailAdapter;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryMonthFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HeartHistoryWeekFragmen";
    ImageView btSleepWeekPre;
    Button btSleepWeekDate;
    ImageView btSleepWeekNext;
    LineChartView LineChartViewHeartWeek;
    RecyclerView RecyclerViewHeartTotal;

    Button btThisWeek;
    RecyclerView RecyclerViewHeartWeek;
    Button tvNoData;
    Button btLast;
    Button btTotal;

    View viewSpace0;
    View viewSpace;
    RelativeLayout rlWeekHeartRange;
    View viewSpace2;
    
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Keyed by date string and filled by getHeartRate for days of the shown month only; a day with
     * no nonzero readings stores 0 in all three maps.
     */
    private HashMap<String,Integer> maxHrMap=new HashMap<>();
    private HashMap<String,Integer> staticHrMap=new HashMap<>();
    private HashMap<String,Integer> avgHrMap=new HashMap<>();
    /**
     * Dates of the shown month; element 0 anchors the header label and the previous/next month
     * calculation.
     */
    private String[] monthDates;
    private Disposable monthDisposable;
    
    
    /**
     * Five-bucket counts indexed by ResolveData.getHeartRange: heartRange for the shown month,
     * lastWeekHeartRange for the month before it.
     */
    int [] heartRange,lastWeekHeartRange;

    /**
     * Set true when findData starts a load and false when the merged load completes or fails.
     */
    private boolean isBusy;

    Unbinder unbinder;
    private HistoryShowAdapter historyShowAdapter;
    private List<String> listContent;
    /**
     * Estimated maximum heart rate (220 minus age), which ResolveData.getHeartRange uses to bucket
     * every reading.
     */
    private int MHR;



    public HeartHistoryMonthFragment() {
    }


    /**
     * Arguments go in a Bundle so the framework can restore them when it recreates the fragment;
     * onCreate reads them back.
     */
    public static HeartHistoryMonthFragment newInstance(String param1, String param2) {
        HeartHistoryMonthFragment fragment = new HeartHistoryMonthFragment();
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
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_heart_history_week, container, false);
        // Binding must come before init, because init and findData write to the bound views.
        unbinder= ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {


        monthDates = DateUtil.getThisMonth();


        setTranslation(btLast,"gui_hw_general_unit_time_lastmonth",getString(R.string.VS_LASTMONTH));
        setTranslation(btTotal,"gui_hw_general_data_total");
        setTranslation(btThisWeek,"gui_hw_health_hr_range");
        setTranslation(tvNoData,"gui_hw_general_nodata_hr");





        // Must run before findData, since the day queries bucket readings against MHR.
        getMaxHr();
        // Vertical scrolling is turned off, so this list never scrolls within its own bounds.
        LinearLayoutManager layoutManger = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHeartWeek.setLayoutManager(layoutManger);
        FlexboxLayoutManager layoutManager=new FlexboxLayoutManager(getActivity());
        listContent = new ArrayList<>();


        // Labels are added as minimum then maximum; setHeartChartViewData supplies its two values
        // in the same order.
        listContent.add(getTranslation("gui_hw_health_hr_min",getString(R.string.Minimum_HR)));
        listContent.add(getTranslation("gui_hw_health_hr_max",getString(R.string.Maximum_HR)));

        historyShowAdapter = new HistoryShowAdapter(listContent );
        RecyclerViewHeartTotal.setAdapter(historyShowAdapter);
        RecyclerViewHeartTotal.setLayoutManager(layoutManager);

        findData();
    }

    private void findData() {


        String weekDate = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);
        btSleepWeekDate.setText(weekDate);
        // The next arrow's enabled state comes from DateUtil.monthEnable applied to the header
        // label.
        btSleepWeekNext.setEnabled(DateUtil.monthEnable(getActivity(),weekDate));
        isBusy=true;
        // The maps are keyed by date, so entries from the month shown before would otherwise
        // survive into this one.
        maxHrMap.clear();
        staticHrMap.clear();
        avgHrMap.clear();
        mergeHeartData();
    }

    private void mergeHeartData() {
        // New arrays are allocated on every load, so range counts restart at zero rather than
        // adding to the last month viewed.
        heartRange=new int[5];
        lastWeekHeartRange = new int[5];
        // There is one observable per day, covering both the previous month and the current month.
        // Each one runs on its own new thread, and their updates to the shared arrays and maps
        // are synchronized.
        List<Observable<Integer>> list=new ArrayList<>();
        // The previous month's days feed only lastWeekHeartRange; they add nothing to the
        // averages, minimums or maximums.
        String[] lastWeekDates = DateUtil.getLastMonth(monthDates[0]);
        for (String date :
                lastWeekDates) {
            list.add(getLastWeekDayObservable(date));
        }
        for (String date :
                monthDates) {
            list.add(getDayObservable(date));
        }
        showLoadingDialog();
        // The day observables only complete and never emit, so onNext is not reached. onComplete
        // fires once, after every day has finished, and results are observed on the main thread
        // before views are touched. A single error ends the merge, and the views are then left as
        // they were.
        Observable.merge(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can cancel queries still running.
                monthDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                Log.i(TAG, "onNext: "+integer);
            }

            @Override
            public void onError(Throwable e) {
                disMissLoadingDialog();
                isBusy=false;
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                disMissLoadingDialog();
                setDayRecycleViewData();
                setHeartChartViewData();
                isBusy=false;
            }
        });
    }




    private void setDayRecycleViewData() {



        HeartDetailAdapter heartDetailAdapter=new HeartDetailAdapter(heartRange,lastWeekHeartRange,1);

        RecyclerViewHeartWeek.setAdapter(heartDetailAdapter);
    }

    private void setHeartChartViewData() {

        // The chart is hidden and the no-data label shown when every daily average is 0, which
        // includes an empty map.
        boolean isEmpty=true;
        for(Map.Entry<String,Integer> map:avgHrMap.entrySet()){
            if(map.getValue()!=0){
                isEmpty=false;
                break;
            }
        }

        if(!isEmpty){
            tvNoData.setVisibility(View.GONE);
            LineChartViewHeartWeek.setVisibility(View.VISIBLE);
        }else {
            tvNoData.setVisibility(View.VISIBLE);
            LineChartViewHeartWeek.setVisibility(View.GONE);
            
        }



        // 300 is a sentinel for the minimum. Days whose minimum is 0 have no readings and are
        // skipped, and a sentinel still in place means no data and becomes 0. Example: daily
        // minimums 62, 0 and 58 give 58.
        int maxHr = 0, staticHr = 300;
        for (Map.Entry<String, Integer> entry : maxHrMap.entrySet()) {
            maxHr = Math.max(maxHr, entry.getValue());
        }
        for (Map.Entry<String, Integer> entry : staticHrMap.entrySet()) {
            if (0 !=entry.getValue()){
                staticHr = Math.min(staticHr, entry.getValue());
            }

        }
        staticHr=staticHr!=300?staticHr:0;

        List<String> listContent = new ArrayList<>();

       String unit=" "+getTranslation("gui_hw_general_unit_data_bpm",getString(R.string.hr_laber));

        listContent.add(staticHr+unit);
        listContent.add(maxHr+unit);







        historyShowAdapter.setStepData(listContent);
        // Rounds the top up to the next multiple of 10: 147 becomes 150, while 150 and 0 stay as
        // they are. The axis then reaches 10 above this value, with one column per day of the
        // month.
        float chartMax=maxHr%10==0?maxHr:(maxHr/10+1)*10;
        ChartDataUtil.initDataChartView(LineChartViewHeartWeek,-0.5f,chartMax+10, monthDates.length,40);
        LineChartViewHeartWeek.setLineChartData(ChartDataUtil.getMonthHeartHistoryChart(getActivity(),monthDates,avgHrMap,chartMax));




    }

    /**
     * Each subscription queries one day synchronously on a fresh thread, folds the result into the
     * shared state, and completes without emitting a value.
     */
    private Observable<Integer> getDayObservable(String date) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                List<HeartData> list = HeartDataDaoManager.queryDayData(date);


                getHeartRate(list, date);



                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Same shape as getDayObservable, but only the previous month's range counts are updated.
     */
    private Observable<Integer> getLastWeekDayObservable(String date) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                List<HeartData> list = HeartDataDaoManager.queryDayData(date);


                getLastWeekHeartRange(list, date);



                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Synchronized on the fragment so concurrent day threads do not lose increments. Zero
     * readings, and readings whose range comes back as -1, are not counted.
     */
    private synchronized void getLastWeekHeartRange(List<HeartData> list, String date) {
        for(HeartData data:list){

            int heart = data.getHeart();
            if (heart == 0){
                continue;
            }
            int heartRa = ResolveData.getHeartRange(heart, MHR);
            if (heartRa==-1){
                continue;
            }
            lastWeekHeartRange[heartRa]++;

        }
    }

    /**
     * Looks up the current user's record, inserting a fresh one when none exists. Age uses the
     * birth year alone: someone whose birth year is 30 before the current year gets age 30 and an
     * MHR of 190.
     */
    private void getMaxHr() {
        String userId = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo==null){
            userInfo=new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        // The text before the first '-' of the birthday is taken as the year; Integer.parseInt
        // throws NumberFormatException if it is not numeric.
        int year = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
        Calendar calendar = Calendar.getInstance();
        int current = calendar.get(Calendar.YEAR);

        int age=current-year;
        // estimated maximum heart rate
        MHR= 220-age;
        
    }

    /**
     * Computes one day's average, minimum and maximum over its nonzero readings, and adds each
     * reading to heartRange. Readings 60, 0, 70 and 75 give count 3, sum 205, average 68
     * (truncated), minimum 60 and maximum 75. A reading whose range is -1 still counts toward
     * average, minimum and maximum, but not toward the range counts.
     */
    private synchronized void getHeartRate(List<HeartData> list,String date) {
        float count = 0, sum = 0;
        int minHr = 300, maxHr = 0;
        for(HeartData data:list){

            int heart = data.getHeart();
            if (heart == 0){
                continue;
            }
            count++;
            sum+=heart;
            minHr=Math.min(minHr,heart);
            maxHr=Math.max(maxHr,heart);


           int heartRa = ResolveData.getHeartRange((float) heart, MHR);
           if (heartRa==-1){
               continue;
           }
            heartRange[heartRa]++;
            
        }
        int avgHr = count==0?0:(int) (sum / count);
        avgHrMap.put(date,avgHr);
        maxHrMap.put(date,maxHr);
        // The 300 sentinel becomes 0 when the day had no readings, which setHeartChartViewData
        // treats as no data.
        staticHrMap.put(date,minHr!=300?minHr:0);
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
    public void  onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops a late onComplete from touching views that unbind is about to
        // clear.
        unSubscribe(monthDisposable);
        disMissLoadingDialog();
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Reached through the bound arrow buttons. Each one moves a month relative to the shown
     * month's first date and reloads.
     */
    public void onViewClicked(View view) {
       
        

        switch (view.getId()) {
            case R.id.bt_sleep_week_pre:
                monthDates=DateUtil.getLastMonth(monthDates[0]);
                findData();
                break;
            case R.id.bt_sleep_week_next:
                monthDates=DateUtil.getNextMonth(monthDates[0]);
                findData();

                break;
        }
    }
}
