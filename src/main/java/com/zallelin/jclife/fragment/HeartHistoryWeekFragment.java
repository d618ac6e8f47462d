/*
 * Shows one week of stored heart-rate readings as a line chart of each day's average, the week's
 * lowest resting and highest values, and per-bucket counts for the displayed week next to those of
 * the days that DateUtil.getWeekString yields from its first day. init sets the maximum heart rate
 * and the week, and then findData resets the per-day maps and calls mergeHeartData. mergeHeartData
 * starts one database query per day, each on its own new thread, and those queries fill the shared
 * bucket arrays and maps under a lock on the fragment. Only after every query has completed does
 * the main thread build the adapters and the chart from that state. The previous and next buttons
 * replace thisWeek and run findData again.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.zallelin.jclife.utils.TypeFaceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryWeekFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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
    private Typeface mFace;
    Unbinder unbinder;
    private static final String TAG = "HeartHistoryWeekFragmen";

    /**
     * Maximum heart rate set by getMaxHr; every reading is sorted into a bucket against it, so it
     * must be set before any query thread starts.
     */
    private int MHR;
    private HistoryShowAdapter historyShowAdapter;
    private List<String> listContent;
    /**
     * Subscription of the current week load, kept so onDestroyView can stop it.
     */
    private Disposable mDisposable;

    public HeartHistoryWeekFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HeartHistoryWeekFragment.
     */
    public static HeartHistoryWeekFragment newInstance(String param1, String param2) {
        // The arguments go into the bundle so they survive recreation of the fragment; onCreate
        // reads them back into mParam1 and mParam2.
        HeartHistoryWeekFragment fragment = new HeartHistoryWeekFragment();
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
        View view = inflater.inflate(R.layout.fragment_heart_history_week, container, false);
        // Views must be bound before init, which writes to them.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    //是否正在请求数据
    private boolean isBusy;
    /**上周心率*/
    int[] lastWeekHeartRange;
    /**本周心率*/
    int[] heartRange;
    //本周日期
    private String[] thisWeek;

    private void init() {
        mFace = TypeFaceUtils.getRegularFont(getContext());

        setTranslation(btLast, "gui_hw_general_unit_time_lastweek", getString(R.string.VS_LASTWEEK));
        setTranslation(btTotal, "gui_hw_general_data_total");
        setTranslation(btThisWeek, "gui_hw_health_hr_range");
        setTranslation(tvNoData, "gui_hw_general_nodata_hr");
        // Runs before findData because the query threads read MHR when they classify readings.
        getMaxHr();
        thisWeek = DateUtil.getTodayWeek(0);
        // Vertical scrolling is switched off for the heart-range list.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHeartWeek.setLayoutManager(manager);

        // Two columns: the first label is the minimum and the second the maximum, which is the
        // order in which setHeartChartViewData supplies the values.
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 2);
        listContent = new ArrayList<>();
        listContent.add(getTranslation("gui_hw_health_hr_min", getString(R.string.Minimum_HR)));
        listContent.add(getTranslation("gui_hw_health_hr_max", getString(R.string.Maximum_HR)));
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHeartTotal.setAdapter(historyShowAdapter);
        RecyclerViewHeartTotal.setLayoutManager(manager2);
        findData();
    }

    private void findData() {
        // Index 0 and index 6 are the first and last day of the displayed week and form the range
        // shown on the date button.
        String beginDate = DateUtil.getShowWeekDate(getActivity(), thisWeek[0]);
        String endDate = DateUtil.getShowWeekDate(getActivity(), thisWeek[6]);
        String weekRange = beginDate + "-" + endDate;
        btSleepWeekDate.setText(weekRange);
        //当前周包含今天时禁用下一周按钮
        String currDate = DateUtil.getDefaultFormatTime(new Date());
        // The button is enabled first and then disabled if any day of the week equals today's
        // formatted date, so forward navigation stops at the week that contains today.
        btSleepWeekNext.setEnabled(true);
        for (int i = 0; i < thisWeek.length; i++) {
            if (thisWeek[i].equals(currDate)) {
                btSleepWeekNext.setEnabled(false);
            }
        }

        isBusy = true;

        // The maps are cleared so that days from an earlier week don't leak into the chart or the
        // min/max totals; mergeHeartData replaces the arrays.
        maxHrMap.clear();
        staticHrMap.clear();
        avgHrMap.clear();

        mergeHeartData();


    }


    /**一周数据*/
    private void mergeHeartData() {
        // Fresh five-slot arrays for each load; the index from ResolveData.getHeartRange is
        // counted into them, so counts from the previous week are dropped.
        heartRange = new int[5];
        lastWeekHeartRange = new int[5];
        List<Observable<Integer>> list = new ArrayList<>();


        /**上周数据请求*/
        for (String day : DateUtil.getWeekString(thisWeek[0], 396)){
            Observable<Integer> last_observable = getLastWeekDayObservable(day);
            list.add(last_observable);
        }

        /**本周数据请求*/
        for (String day : thisWeek){
            Observable<Integer> observable = getDayObservable(day);
            list.add(observable);
        }


        showLoadingDialog();
        // merge subscribes to every day observable at once, and each subscribes on a new thread,
        // so the queries run concurrently. None of them emits a value, and onComplete fires once
        // after all of them have completed.
        Observable.merge(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Integer value) {
                        Log.i(TAG, "onNext: " + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When any query fails, the remaining ones are dropped and the screen
                        // keeps its previous chart and lists; only the dialog and the busy flag
                        // are reset.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // Runs on the main thread after every write to the arrays and maps, so the
                        // adapters see complete counts.
                        setDayRecycleViewData();
                        setHeartChartViewData();
                        isBusy = false;
                    }
                });
    }

    private void setDayRecycleViewData() {
        // The displayed week's counts are passed first and the comparison week's counts second.
        HeartDetailAdapter heartDetailAdapter = new HeartDetailAdapter(heartRange,lastWeekHeartRange,0);
        RecyclerViewHeartWeek.setAdapter(heartDetailAdapter);
    }

    private void setHeartChartViewData() {
        // The no-data view is shown when every day's average is 0, meaning no day had a nonzero
        // reading.
        boolean hasData = false;
        for (Map.Entry<String, Integer> entry : avgHrMap.entrySet()) {
            if (entry.getValue() != 0) {
                hasData = true;
                break;
            }
        }
        if (hasData) {
            tvNoData.setVisibility(View.GONE);
            LineChartViewHeartWeek.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            LineChartViewHeartWeek.setVisibility(View.GONE);
        }

        int maxHr = 0;
        for (Map.Entry<String, Integer> entry : maxHrMap.entrySet()) {
            int value = entry.getValue();
            maxHr = Math.max(maxHr, value);
        }

        // 300 is the starting value. Days stored as 0 are skipped so that empty days don't pull
        // the minimum down to 0, and if no day had readings the value stays 300 and is shown as 0.
        int staticHr = 300;
        for (Map.Entry<String, Integer> entry : staticHrMap.entrySet()) {
            int value = entry.getValue();
            if (value != 0) {
                staticHr = Math.min(staticHr, value);
            }
        }
        staticHr = staticHr == 300 ? 0 : staticHr;

        String unit = " "+getTranslation("gui_hw_general_unit_data_bpm", getString(R.string.hr_laber));
        List<String> content = new ArrayList<>();
        content.add(staticHr+unit);
        content.add(maxHr + unit);
        historyShowAdapter.setStepData(content);

        // Rounds up to the next multiple of ten: 143 gives (14 + 1) * 10 = 150, while 140 stays
        // 140. That value plus 10 goes to initDataChartView, and the rounded value itself goes to
        // the chart data.
        float maxValue = maxHr % 10 != 0 ? (maxHr / 10 + 1) * 10 : maxHr;
        ChartDataUtil.initDataChartView(LineChartViewHeartWeek, -0.5f, maxValue + 10, 6.5f, 40);

        // The chart reads avgHrMap by the day strings in thisWeek.
        LineChartViewHeartWeek.setLineChartData(ChartDataUtil.getWeekHeartHistoryChart(getActivity(), thisWeek, avgHrMap, mFace, maxValue));
    }

    /**
     * When subscribed, this runs the day's query and statistics on a new thread and then completes
     * without emitting anything.
     */
    private Observable<Integer> getDayObservable(final String day) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                List<HeartData> dataList = HeartDataDaoManager.queryDayData(day);
                getHeartRate(dataList, day);
                e.onComplete();
            }
        });
        return observable.subscribeOn(Schedulers.newThread());
    }

    /**
     * Same as getDayObservable, but the day's readings only add to lastWeekHeartRange.
     */
    private Observable<Integer> getLastWeekDayObservable(final String day) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                List<HeartData> dataList = HeartDataDaoManager.queryDayData(day);
                getLastWeekHeartRange(dataList,day);

                e.onComplete();
            }
        });
        return observable.subscribeOn(Schedulers.newThread());
    }

    /**
     * 上周心率
     * @param dataList
     * @param date
     */
    private void getLastWeekHeartRange(List<HeartData> dataList, String date) {

        // Zero readings are skipped, and a bucket index of -1 is not counted.
        for (HeartData data : dataList) {
            int heart = data.getHeart();
            if(heart==0){
                continue;
            }
            int heartRange = ResolveData.getHeartRange(heart, MHR);
            if(heartRange!=-1){
                // The += on this shared array runs on seven separate query threads, each on its
                // own new thread, so it is done under a lock on this fragment.
                synchronized (this) {
                    lastWeekHeartRange[heartRange] += 1;
                }
            }
        }
    }

    /**
     * Per-day maps keyed by day string, written by the getHeartRate threads and read on the main
     * thread: highest reading, lowest nonzero reading, and truncated mean.
     */
    private HashMap<String, Integer> maxHrMap = new HashMap<>();
    private HashMap<String, Integer> staticHrMap = new HashMap<>();

    private HashMap<String, Integer> avgHrMap = new HashMap<>();

    /**本周心率*/
    private void getHeartRate(List<HeartData> dataList, String date) {
        float sum = 0;
        float count = 0;
        int maxHr = 0;
        int staticHr = 300;
        for (HeartData data : dataList) {
            int heart = data.getHeart();
            if (heart == 0) {
                continue;
            }
            count++;
            sum += heart;

            staticHr = Math.min(staticHr, heart);
            maxHr = Math.max(maxHr, heart);

            int heartRange = ResolveData.getHeartRange(heart, MHR);
            if(heartRange!=-1){
                synchronized (this) {
                    this.heartRange[heartRange] += 1;
                }
            }

        }
        // Readings 60, 70, 0 and 81 skip the 0 and give 211 / 3 = 70.33, which is stored as 70. A
        // day with no nonzero reading stores 0 for the average, the maximum and the resting value.
        int heartRate = count == 0 ? 0 : (int) (sum / count);
        // The three puts are locked together because several day threads write to the same
        // HashMaps at the same time.
        synchronized (this) {
            avgHrMap.put(date, heartRate);

            maxHrMap.put(date, maxHr);

            staticHr = staticHr == 300 ? 0 : staticHr;
            staticHrMap.put(date, staticHr);
        }
    }


    /**
     * 最大心率 （220-年龄）
     */
    private void getMaxHr() {
        // If no record exists for the current user id, a blank one is inserted so that later
        // lookups find it.
        String currentUserId = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(currentUserId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(currentUserId);
            UserInfoDaoManager.insertUser(userInfo);
        }

        String birthday = userInfo.getBirthday();
        // Only the text before the first '-' counts as the birth year, so month and day are
        // ignored: a year 30 below the current one gives an MHR of 220 - 30 = 190.
        String date = birthday.split("-")[0];
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(date);
        MHR = 220 - age;
    }

    /**
     * Forwards the uri only while mListener is set; onDetach clears it.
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
        // The load is handed to unSubscribe before the views are unbound, because onComplete
        // writes to those views.
        unSubscribe(mDisposable);
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Both buttons replace thisWeek with the days that getWeekString derives from the week's last
     * day (next) or first day (previous), then reload.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_next:
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                findData();
                break;
            case R.id.bt_sleep_week_pre:
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                findData();
                break;
        }
    }


}
