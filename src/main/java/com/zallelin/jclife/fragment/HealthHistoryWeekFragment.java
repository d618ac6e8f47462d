/*
 * Loads one week of health readings for a single data type and shows them as charts, a three-value
 * summary grid and a per-day history list. onCreate reads the data type, onCreateView binds the
 * views and calls init, and init ends by calling updateDate for the current week. updateDate
 * queries the database on an IO thread, where the readings are grouped into per-day maps and
 * status counts. It then renders on the main thread: type 1 uses the pie chart and blood-pressure
 * rows, and types 0 and 2 use the line chart and per-day max/min rows. The maps, status counts and
 * max/min records are fields that each updateDate call resets and refills.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.BpHistoryShowAdapter;
import com.zallelin.jclife.adapter.BpWeekAdapter;
import com.zallelin.jclife.adapter.HrvYearDataAdapter;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HealthShowData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.TypeFaceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryWeekFragment extends BaseFragment {


    /**
     * Bundle key for the data type; newInstance writes it and onCreate reads it back into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HealthHistoryWeekFragme";
    /**
     * Nonzero readings per day for types 0 and 2, keyed by the part of the record time before the
     * first space; cleared at the start of every updateDate.
     */
    HashMap<String, List<Integer>> dateHashMap = new HashMap<>();
    /**
     * Blood-pressure pairs per day for type 1; cleared and refilled by initBpData, and read by
     * getBpRecycleViewData.
     */
    HashMap<String, List<BpValue>> dateBpHashMap = new HashMap<>();
    @BindView(R.id.lineChartViewHealthWeek)
    LineChartView lineChartViewHealthWeek;
    @BindView(R.id.PieChartViewHistory)
    PieChartView PieChartViewHistory;
    @BindView(R.id.RecyclerViewHistoryDetail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.RecyclerViewHistory)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.ConstraintLayoutBp)
    ConstraintLayout ConstraintLayoutBp;
    @BindView(R.id.btHistoryDataType)
    Button btHistoryDataType;
    @BindView(R.id.btTotal)
    Button btTotal;
    Unbinder unbinder;
    /**
     * Record with the highest systolic value of the week, and (next line) the record with the
     * lowest diastolic value; both stay null when no record has two nonzero pressures, and
     * setWeekBpData then shows "--/--".
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;
    @BindView(R.id.tvBpNormal)
    TextView tvBpNormal;
    @BindView(R.id.tvBpLow)
    TextView tvBpLow;
    @BindView(R.id.tvBpHigh)
    TextView tvBpHigh;
    @BindView(R.id.tvBpError)
    TextView tvBpError;
    @BindView(R.id.tvCountNormal)
    TextView tvCountNormal;
    @BindView(R.id.tvCountLow)
    TextView tvCountLow;
    @BindView(R.id.tvCountHigh)
    TextView tvCountHigh;
    @BindView(R.id.tvCountError)
    TextView tvCountError;
    String[] weekString;
    /**
     * The seven day strings of the displayed week, used as lookup keys into dateHashMap and as the
     * line chart's x categories.
     */
    String[] weekArray;
    /**
     * Raw query result for the displayed week; its size is the count shown in the blood-pressure
     * summary.
     */
    List<HealthData> healthDataList;
    String[] arrayHrv;
    String[] arrayBlood;
    String[] arrayPressure;
    String[] arrayBp;
    /**
     * Data type this fragment shows: 0 uses the HRV keys and levels, 1 the blood-pressure views, 2
     * the stress keys and levels.
     */
    private int mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private BpHistoryShowAdapter historyShowAdapter;
    private boolean isBusy;
    private Typeface mFace;
    private Typeface mFace2;
    private List<BpValue> bpValueList;
    private HashMap<String, String> hashMapBp;
    /**
     * Either the first record of the query result or, when the query returns nothing, an empty
     * HealthData, so the center-text code never dereferences null.
     */
    private HealthData lastHealthData;
    /**
     * Holds the query subscription so onDestroyView can drop it before the bound views are
     * released.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    String[] arrayStressString;
    /**
     * Four per-level counters, reallocated by each updateDate; level functions must return 0 to 3,
     * or the increment throws.
     */
    int[] statusArray;
    int[] stressColorArray;
    int[] bpColorArray;

    private ArrayList<String> listContent;
    String[] arrayHrvString;
    int[] hrvColorArray;

    public HealthHistoryWeekFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a fragment showing the week history for the given data type.
     */
    public static HealthHistoryWeekFragment newInstance(int dataType) {
        HealthHistoryWeekFragment fragment = new HealthHistoryWeekFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, dataType);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the labels of the three-column summary grid. For types 0 and 2, label indices 0, 1
     * and 2 receive the avg, max and min keys, in the same order as the values
     * setWeekHealthViewData later passes to setStepData.
     */
    private void setListContent() {
        listContent = new ArrayList<>();
        String[] list = null;
        switch (mParam1) {
            case 0:
                list = arrayHrv;
                changeArrayData("gui_hw_health_hrv_avg", list, 0);
                changeArrayData("gui_hw_health_hrv_max", arrayHrv, 1);
                changeArrayData("gui_hw_health_hrv_min", arrayHrv, 2);
                break;
            case 1:
                list = arrayBlood;
                break;
            case 2:
                list = arrayPressure;
                changeArrayData("gui_hw_health_stress_avg", list, 0);
                changeArrayData("gui_hw_health_stress_max", arrayPressure, 1);
                changeArrayData("gui_hw_health_stress_min", arrayPressure, 2);
                break;
        }
        // The adapter is created over listContent, so the label list must be complete before init
        // constructs BpHistoryShowAdapter.
        listContent.addAll(Arrays.asList(list));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_week, container, false);
        // Keep the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Order matters here: setListContent must run before the summary adapter is built, and
     * initText must run before updateDate, because rendering reads dataColorArray and
     * dataTextArray.
     */
    private void init() {
        mFace = TypeFaceUtils.getRegularFont(getContext());
        mFace2 = TypeFaceUtils.getBoldFont(getContext());
        // Three columns, one per summary value (avg/max/min, or count/max/min for blood pressure).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        setTranslation(btHistoryDataType, "gui_hw_general_unit_time_week");
        setTranslation(btTotal, "gui_hw_general_data_total");
        setListContent();
        historyShowAdapter = new BpHistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(gridLayoutManager);
        // Reporting no vertical scroll means the history list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.view_divider));
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        // Index 0 and index 6 are the first and last day of the current week, joined as
        // "start-end". updateDate splits on "-", so this relies on the day strings containing no
        // hyphen.
        String[] todayWeek = DateUtil.getTodayWeek(0);
        String weekString = todayWeek[0] + "-" + todayWeek[6];
        initText();
        updateDate(weekString, mParam1);
    }

    /**
     * Picks the color and label arrays for the data type; their indices line up with the
     * statusArray levels, so index i colors and names count i.
     */
    private void initText() {
        switch (mParam1) {
            case 0:
                dataColorArray = hrvColorArray;
                dataTextArray = arrayHrvString;
                break;
            case 1:
                dataColorArray = bpColorArray;
                dataTextArray = arrayBp;
                break;
            case 2:
                dataColorArray = stressColorArray;
                dataTextArray = arrayStressString;
                break;
        }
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
        compositeDisposable.clear();
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Takes a "start-end" range, for example "A-B", and queries from "A 00:00:00" to "B 23:59:59".
     * It rebuilds weekArray from the start day and toggles between the pie-chart block and the
     * line chart by type. Busy state and the loading dialog are cleared in both terminal
     * callbacks.
     */
    @Override
    public void updateDate(String time, int dataType) {
        String[] timeArray = time.split("-");
        weekArray = DateUtil.getTodayWeek(DateUtil.getDateLong(timeArray[0]));
        ConstraintLayoutBp.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
        lineChartViewHealthWeek.setVisibility(dataType == 1 ? View.GONE : View.VISIBLE);
        dateHashMap.clear();
        statusArray = new int[4];
        // The source never emits a value and only completes, so all data travels through the
        // fields filled inside subscribe, and onNext does not run.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                healthDataList = HealthDataDaoManager.queryDayData(timeArray[0] + " 00:00:00", timeArray[1] + " 23:59:59");
                lastHealthData = healthDataList.size() == 0 ? new HealthData() : healthDataList.get(0);
                // Runs on the IO thread and fills the maps, statusArray and the max/min records
                // before onComplete reads them on the main thread.
                initHealthData(healthDataList, dataType);
                e.onComplete();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        Log.i(TAG, "onNext: " + value);
                    }

                    // On failure the dialog and busy flag are reset, but the charts and lists keep
                    // whatever they showed before.
                    @Override
                    public void onError(Throwable e) {
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    // Rendering is chosen by mParam1, and the history list is built last because
                    // it reads the maps and bpValueList filled during the query.
                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        if (mParam1 == 1) {
                            setWeekBpChartViewData();
                        } else {
                            setWeekHealthViewData();
                        }
                        initRecyclerViewHistory();
                        isBusy = false;
                    }
                });
    }

    int[] dataColorArray;
    String[] dataTextArray;

    /**
     * Creates one pie slice per nonzero status count, colored by level. For example, statusArray
     * {3,0,1,0} gives two slices, weights 3 and 1, with colors 0 and 2, while all four legend rows
     * still show their counts (3, 0, 1, 0 plus the Times suffix).
     */
    private void setWeekBpChartViewData() {
        List<ArcValue> arcValues = new ArrayList<>();
        for (int i = 0; i < statusArray.length; i++) {
            if (statusArray[i] != 0)
                arcValues.add(new ArcValue(statusArray[i], dataColorArray[i]).setArcSpacing(0));
        }
        tvBpNormal.setText(dataTextArray[0]);
        tvBpLow.setText(dataTextArray[1]);
        tvBpHigh.setText(dataTextArray[2]);
        tvBpError.setText(dataTextArray[3]);
        tvBpNormal.setTextColor(dataColorArray[0]);
        tvBpLow.setTextColor(dataColorArray[1]);
        tvBpHigh.setTextColor(dataColorArray[2]);
        tvBpError.setTextColor(dataColorArray[3]);
        tvCountNormal.setText(statusArray[0] + getString(R.string.Times));
        tvCountLow.setText(statusArray[1] + getString(R.string.Times));
        tvCountHigh.setText(statusArray[2] + getString(R.string.Times));
        tvCountError.setText(statusArray[3] + getString(R.string.Times));
        PieChartData pieChartData = new PieChartData(arcValues);
        // Whether labels appear only for the selected slice is decided before the placeholder is
        // added, so the gray placeholder never enables selection labels.
        pieChartData.setHasLabelsOnlyForSelected(arcValues.size() != 0);
        if (arcValues.size() == 0) {
            // A single arc of weight 1 fills the ring so an empty week still draws a full circle,
            // with the No data text in its center.
            arcValues.add(new ArcValue(1, getResources().getColor(R.color.history_data_hint)).setArcSpacing(0));
            pieChartData.setCenterText1(getString(R.string.No_data));
        } else {
            // The center shows the last reading: stress and HRV color the value by their level and
            // add that level's name on a third line, while blood pressure uses the plain text
            // color with "mmHg".
            String lastDataString = ResolveData.getLastDataString(lastHealthData, mParam1);
            String lastData = "";
            int lastDataColor = -1;
            if (mParam1 == 2) {
                int status = ResolveData.getStressLevel(lastHealthData.getPressure());
                lastDataColor = dataColorArray[status];
                lastData = "\n" + dataTextArray[status];
            } else if (mParam1 == 0) {
                int status = ResolveData.getHrvLevel(lastHealthData.getHrv());
                lastDataColor = dataColorArray[status];
                lastData = "\n" + dataTextArray[status];
            } else if (mParam1 == 1) {
                lastDataColor = getResources().getColor(R.color.style_text_color);
                lastData = "mmHg";
            }
            pieChartData.setCenterText1(getString(R.string.The_last_time));
            pieChartData.setCenterText2(lastDataString);
            pieChartData.setCenterText3(lastData);
            pieChartData.setCenterText2Color(lastDataColor);
            pieChartData.setCenterText2FontSize(30);
            pieChartData.setCenterText2Typeface(mFace2);
        }
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterText1Color(getResources().getColor(R.color.style_text_color));
        pieChartData.setCenterText1Typeface(mFace);
        pieChartData.setCenterText1FontSize(18);
        pieChartData.setCenterText3Color(getResources().getColor(R.color.style_text_color));
        pieChartData.setCenterText3Typeface(mFace);
        pieChartData.setCenterText3FontSize(18);
        pieChartData.setCenterCircleScale(0.9f);
        pieChartData.setCenterCircleColor(getResources().getColor(R.color.main_bg_color));
        PieChartViewHistory.setChartRotationEnabled(false);
        PieChartViewHistory.setValueSelectionEnabled(true);
        PieChartViewHistory.setPieChartData(pieChartData);
        setWeekBpData();
    }

    /**
     * Summary values for blood pressure: record count, then "high/low" of the max record and of
     * the min record. For example, a max record of 140 and 90 gives "140/90".
     */
    private void setWeekBpData() {
        List<String> stepStrings = new ArrayList<>();
        stepStrings.add(healthDataList.size() + "");
        String maxstring = maxHealthData == null ? "--/--" : maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        String minstring = minHealthData != null ? minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure() : "--/--";
        stepStrings.add(maxstring);
        stepStrings.add(minstring);
        historyShowAdapter.setStepData(stepStrings);
    }

    /**
     * Computes per-day integer averages for the chart and the week's avg/max/min for the summary.
     * For example, days [60,70] and [80] give day averages 65 and 80, a sum of 210 over 3 readings
     * (avg 70), max 80 and min 60.
     */
    private void setWeekHealthViewData() {
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        int allValue = 0;
        int allCount = 0;
        int maxValue = 0;
        // 300 is the "no minimum yet" sentinel; readings of 300 or more never become the minimum,
        // and an untouched 300 is shown as 0.
        int minValue = 300;
        for (String value : weekArray) {
            List<Integer> integerList = dateHashMap.get(value);
            if (integerList != null) {
                allCount += integerList.size();
                int allCountValue = 0;
                for (Integer integer : integerList) {
                    maxValue = Math.max(integer, maxValue);
                    minValue = Math.min(integer, minValue);
                    allCountValue += integer;
                }
                // Integer division truncates, so [60,71] averages to 65.
                stringIntegerHashMap.put(value, allCountValue / integerList.size());
                allValue += allCountValue;
            }
        }
        // Rounds the axis top to the next multiple of 10 strictly above the max: 80 gives 90, 83
        // gives 90, and an empty week gives 10.
        int maxVa = ((maxValue / 10) + 1) * 10;
        ChartDataUtil.initDataChartView(lineChartViewHealthWeek, -0.5f, maxVa + 5, 7, 0f);
        lineChartViewHealthWeek.setLineChartData(ChartDataUtil.getHealthWeekLineChart(getActivity(), stringIntegerHashMap, maxVa, weekArray));
        // The week average is taken over all readings, not over day averages, and an empty week
        // yields 0 instead of dividing by zero.
        int avgData = allCount == 0 ? 0 : allValue / allCount;
        List<String> stepStrings = new ArrayList<>();
        stepStrings.add(avgData + "");
        stepStrings.add(maxValue + "");
        stepStrings.add((minValue == 300 ? 0 : minValue) + "");
        historyShowAdapter.setStepData(stepStrings);
    }

    /**
     * Blood pressure lists the sorted pairs from getBpRecycleViewData. The other types get one row
     * per day that has readings, in weekArray order, with that day's max and min.
     */
    private void initRecyclerViewHistory() {
        if (mParam1 == 1) {
            BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
            RecyclerViewHistory.setAdapter(bpWeekAdapter);
        } else {
            List<HealthShowData> healthShowDataList = new ArrayList<>();
            for (String dayDate : weekArray) {
                int max = 0;
                int min = 300;
                List<Integer> integerList = dateHashMap.get(dayDate);
                if (integerList != null) {
                    for (Integer integer : integerList) {
                        max = Math.max(integer, max);
                        min = Math.min(integer, min);
                    }
                    HealthShowData healthShowData = new HealthShowData();
                    healthShowData.setTime(DateUtil.getShowDay(getContext(), dayDate));
                    healthShowData.setContent(mParam1 == 0 ? getTranslation("gui_hw_info_HRV_long_title", getString(R.string.hrv)) : getTranslation("gui_hw_info_stress_long_title", getString(R.string.stress)));
                    healthShowData.setMaxValue(max);
                    healthShowData.setMinValue(min);
                    healthShowDataList.add(healthShowData);
                }
            }
            HrvYearDataAdapter hrvYearDataAdapter = new HrvYearDataAdapter(healthShowDataList);
            RecyclerViewHistory.setAdapter(hrvYearDataAdapter);
        }
    }

    private void initHealthData(List<HealthData> healthDataList, int dataType) {
        if (dataType == 1) {
            initBpData(healthDataList);
        } else {
            initHealthOtherData(healthDataList, dataType);
        }

    }

    /**
     * Records with a zero systolic or diastolic value are skipped entirely. Max tracks the highest
     * systolic and min the lowest diastolic, so they can be different records. Strict comparisons
     * keep the first such record in query order on ties.
     */
    private void initBpData(List<HealthData> healthDataList) {
        maxHealthData = null;
        minHealthData = null;
        dateBpHashMap.clear();
        int min = 300;
        int max = 0;
        for (HealthData data : healthDataList) {
            String date = data.getTime().split(" ")[0];
            List<BpValue> bpValues = dateBpHashMap.get(date);
            int highBp = data.getHighBloodPressure();
            int lowBp = data.getLowBloodPressure();
            if (highBp != 0 && lowBp != 0) {
                if (bpValues == null) {
                    bpValues = new ArrayList<>();
                }
                BpValue bpValue = new BpValue(highBp, lowBp);
                bpValue.setDate(date);
                bpValues.add(bpValue);
                dateBpHashMap.put(date, bpValues);
                // Each valid pair is counted once under its status level, which indexes the
                // four-slot statusArray.
                statusArray[ResolveData.getBPStatus(highBp, lowBp)]++;
                if (highBp > max) {
                    max = highBp;
                    maxHealthData = data;
                }
                if (lowBp < min) {
                    min = lowBp;
                    minHealthData = data;
                }
            }
        }
        getBpRecycleViewData();
    }

    /**
     * For each day it adds that day's lowest-diastolic entry followed by its highest-systolic
     * entry. With one reading in a day, the same BpValue is added twice.
     */
    private void getBpRecycleViewData() {
        hashMapBp = new HashMap<>();
        bpValueList = new ArrayList<>();
        for (Map.Entry<String, List<BpValue>> entry : dateBpHashMap.entrySet()) {
            List<BpValue> list = entry.getValue();
            int max = 0;
            int min = 300;
            BpValue maxValue = null;
            BpValue minValue = null;
            for (BpValue bpValue : list) {
                int lowBp = bpValue.getLowValue();
                int highBp = bpValue.getHighValue();
                if (highBp > max) {
                    max = highBp;
                    maxValue = bpValue;
                }
                if (lowBp < min) {
                    min = lowBp;
                    minValue = bpValue;
                }
            }
            bpValueList.add(minValue);
            bpValueList.add(maxValue);
        }
        // Dates are parsed as yy.MM.dd, and the comparator returns 1 when the first date is
        // earlier, which places later days first.
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue o1, BpValue o2) {
                return DateUtil.String2Date(o1.getDate(), "yy.MM.dd").before(DateUtil.String2Date(o2.getDate(), "yy.MM.dd")) ? 1 : -1;
            }
        });
    }

    /**
     * Every record is counted in statusArray, but only nonzero values from ResolveData.getData go
     * into the day lists. A zero reading therefore affects the level counts but not the averages
     * or the max/min.
     */
    private void initHealthOtherData(List<HealthData> healthDataList, int dataType) {
        for (HealthData data : healthDataList) {
            String date = data.getTime().split(" ")[0];
            if (dataType == 0) {
                statusArray[HealthDataUtils.getHrvLevel(data.getHrv())]++;
            } else if (dataType == 2) {
                statusArray[HealthDataUtils.getStressLevel(data.getPressure())]++;
            }
            List<Integer> integerList = dateHashMap.get(date);
            int newData = ResolveData.getData(data, dataType);
            if (newData != 0) {
                if (integerList == null) {
                    integerList = new ArrayList<>();
                }
                integerList.add(newData);
                dateHashMap.put(date, integerList);
            }
        }

    }

    private void initHrvData(List<HealthData> healthDataList) {

    }

    private void setLineChartViewHealthWeek() {
    }
}
