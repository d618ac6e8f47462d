/*
 * Shows one calendar year of one health measure, chosen by the int argument: 0 selects the HRV
 * labels and colours, 1 blood pressure, and 2 the stress labels. updateDate queries that year's
 * records on an IO thread and, through initHealthData, groups the non-zero readings by month into
 * shared maps, counters and extremes. Back on the main thread, blood pressure draws a status pie
 * chart, a legend and a per-month low/high list. The other types draw a 12-point monthly line
 * chart and a per-month max/min list. ButterKnife binding must run before init, because the label
 * and colour arrays are filled in during binding.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryYearFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "HealthHistoryYearFragme";
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
    @BindView(R.id.tv_count_normal)
    TextView tvCountNormal;
    @BindView(R.id.tv_bp_normal)
    TextView tvBpNormal;
    @BindView(R.id.tv_count_low)
    TextView tvCountLow;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_count_high)
    TextView tvCountHigh;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;
    @BindView(R.id.tv_bp_error)
    TextView tvBpError;
    @BindView(R.id.ConstraintLayout_bp)
    ConstraintLayout ConstraintLayoutBp;
    @BindView(R.id.lineChartView_health_year)
    LineChartView lineChartViewHealthYear;
    Unbinder unbinder;

    /**
     * Data type index read from the arguments: 0, 1 or 2, selecting the label, colour and
     * aggregation branches throughout.
     */
    private int mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Three summary labels for the grid adapter, one per value passed later to setStepData.
     */
    private ArrayList<String> listContent;

    private Typeface mFace, mFace2;
    private BpHistoryShowAdapter historyShowAdapter;
    /**
     * Monthly averages for types 0 and 2, indexed month - 1; months with no readings stay 0.
     */
    private float[] yearData;
    /**
     * Extremes over all non-zero readings of the year; 300 is the start value for the minimum, so
     * 300 still means "no reading" after aggregation.
     */
    private int maxHr;
    private int minHr;
    private int avgHr;

    private boolean isBusy;
    /**
     * First record the year query returned, or an empty HealthData when there were none; shown as
     * "the last time" in the pie centre.
     */
    private HealthData lastHealthData;
    private Disposable disposable;

    /**
     * Blood pressure list rows: for each month, its lowest-diastolic and highest-systolic
     * readings, newest month first.
     */
    private ArrayList<BpValue> bpValueList;
    int[] bpColorArray, stressColorArray, hrvColorArray;
    String arrayHrv[], arrayPressure[];
    String[] arrayBp;
    String[] arrayHrvString;
    String arrayStressString[];
    String arrayBlood[];
    private String[] monthArray;

    /**
     * Four counters filled by initHealthData, indexed by the status or level that ResolveData
     * returns, so those calls must return 0 to 3.
     */
    int[] statusArray;
    /**
     * Colours and texts picked by initText for the current type, indexed the same way as
     * statusArray.
     */
    int[] dataColorArray;
    String[] dataTextArray;
    /**
     * Month number 1 to 12 mapped to that month's non-zero readings for types 0 and 2.
     */
    private HashMap<Integer, List<Integer>> dateHashMap = new HashMap<>();
    /**
     * Month number mapped to the blood pressure readings where both values are non-zero.
     */
    HashMap<Integer, List<BpValue>> dateBpHashMap = new HashMap<>();

    String year = "";

    List<HealthData> healthDataList;
    /**
     * Records with the highest systolic and the lowest diastolic value of the year; they can be
     * different records.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;
    HashMap<Integer, BpValue> yearHashMap = new HashMap<>();

    /**
     * param1 is the data type index that is stored in mParam1 in onCreate.
     */
    public static HealthHistoryYearFragment newInstance(int param1) {
        HealthHistoryYearFragment fragment = new HealthHistoryYearFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public HealthHistoryYearFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    /**
     * Picks the label array for the current type; the arrays are bound during view binding, so
     * this must run after ButterKnife.bind.
     */
    private void setListContent() {
        listContent = new ArrayList<>();
        String[] arrays = null;
        switch (mParam1) {
            case 0:
                arrays = arrayHrv;
                break;
            case 1:
                arrays = arrayBlood;
                break;
            case 2:
                arrays = arrayPressure;
                break;
        }
        listContent.addAll(Arrays.asList(arrays));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_history_year, container, false);
        // Binding has to come first, because init reads both the bound views and the resource
        // arrays.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mFace = TypeFaceUtils.getRegularFont(getContext());
        mFace2 = TypeFaceUtils.getBoldFont(getContext());
        // The detail grid shows the three summary values side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        setListContent();
        historyShowAdapter = new BpHistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(gridLayoutManager);

        // Vertical scrolling is turned off, so the list shows all of its rows in place and never
        // scrolls them itself.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(mLinearLayoutManager);
        // Dividers use the view_divider colour instead of the default divider drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        ColorDrawable color = new ColorDrawable();
        color.setColor(getResources().getColor(R.color.view_divider));
        itemDecoration.setDrawable(color);
        RecyclerViewHistory.addItemDecoration(itemDecoration);
        // initText must run before updateDate, because the completion path reads dataColorArray
        // and dataTextArray.
        initText();
        // The first load always shows the current calendar year.
        String yearDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        updateDate(yearDate, mParam1);
    }

    private void initText() {
        //每个数值代表的是什么颜色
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

    @Override
    public void updateDate(String yearDate, final int dataType) {
        this.year = yearDate;
        // Dropping the first two characters keeps a two-digit year, so the query range runs from
        // yy.01.01 00:00:00 to yy.12.31 23:59:59.
        final String startDate = yearDate.substring(2) + ".01.01";
        final String endDate = yearDate.substring(2) + ".12.31";
        // The aggregation appends to these maps, so without clearing them a reload would mix in
        // the previous year's readings.
        dateHashMap.clear();
        dateBpHashMap.clear();
        yearHashMap.clear();
        // Blood pressure uses the pie chart block, and every other type uses the line chart.
        ConstraintLayoutBp.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
        lineChartViewHealthYear.setVisibility(dataType == 1 ? View.GONE : View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                // Runs on the IO scheduler, so healthDataList, lastHealthData and the aggregates
                // are written off the main thread and read only after completion.
                healthDataList = HealthDataDaoManager.queryDayData(startDate + " 00:00:00", endDate + " 23:59:59");
                lastHealthData = healthDataList.size() == 0 ? new HealthData() : healthDataList.get(0);
                initHealthData(healthDataList, dataType);
                // Nothing is emitted; the views are updated only through onComplete.
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroyView can cancel a load that is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Log.i(TAG, "onNext: " + integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown while querying or aggregating ends up here; the
                        // dialog is closed, but the charts keep their old contents.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // Branches on mParam1, so the dataType passed in must match it, or the
                        // arrays this path reads were never built.
                        if (mParam1 == 1) {
                            setWeekBpChartViewData();
                        } else {
                            setWeekChartViewData();
                            initRecyclerViewHistory();
                        }
                        isBusy = false;
                    }
                });
    }


    /**
     * Fills the blood pressure month list, then passes the count, max and min in the same order as
     * the three labels.
     */
    private void initRecyclerBpViewHistory() {
        BpWeekAdapter mWeekAdapter = new BpWeekAdapter(bpValueList);
        mWeekAdapter.setDataType(1);
        RecyclerViewHistory.setAdapter(mWeekAdapter);

        List<String> list = new ArrayList<>();
        list.add(healthDataList.size() + "");
        // Shown when no reading with both values non-zero was found.
        String max = "--/--";
        String min = "--/--";
        if (maxHealthData != null) {
            // The max is the record with the highest systolic value, shown as systolic/diastolic.
            max = maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        }
        if (minHealthData != null) {
            min = minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure();
        }
        list.add(max);
        list.add(min);
        historyShowAdapter.setStepData(list);
    }

    /**
     * Draws the monthly line chart, scaled from the largest monthly average, and passes the
     * average, max and min to the summary grid.
     */
    private void setWeekChartViewData() {
        float max = 0;
        for (float f : yearData) {
            max = Math.max(f, max);
        }
        // Float division makes this max + 10: 57 gives (5.7 + 1) * 10 = 67, and the axis then runs
        // up to 72.
        max = (max / 10 + 1) * 10;
        ChartDataUtil.initDataChartView(lineChartViewHealthYear, -0.5f, max + 5, 12, 0);
        lineChartViewHealthYear.setLineChartData(ChartDataUtil.getHealthYearLineChart(yearData, max));

        List<String> list = new ArrayList<>();
        list.add(avgHr + "");
        list.add(maxHr + "");
        // minHr still holding its 300 start value means there were no non-zero readings, so 0 is
        // shown.
        list.add((minHr == 300 ? 0 : minHr) + "");
        historyShowAdapter.setStepData(list);

    }

    /**
     * Turns the four status counts into pie slices and fills the four legend rows with text,
     * colour and count in index order.
     */
    private void setWeekBpChartViewData() {
        List<ArcValue> arcValues = new ArrayList<>();
        for (int i = 0; i < statusArray.length; i++) {
            int num = statusArray[i];
            // Statuses with no readings get no slice, so an all-zero year leaves the list empty
            // and initPieChartData falls back to its placeholder.
            if (num != 0) {
                arcValues.add(new ArcValue(num, dataColorArray[i]));
            }
        }
        tvBpNormal.setText(dataTextArray[0]);
        tvBpLow.setText(dataTextArray[1]);
        tvBpHigh.setText(dataTextArray[2]);
        tvBpError.setText(dataTextArray[3]);
        tvBpNormal.setTextColor(dataColorArray[0]);
        tvBpLow.setTextColor(dataColorArray[1]);
        tvBpHigh.setTextColor(dataColorArray[2]);
        tvBpError.setTextColor(dataColorArray[3]);

        //按顺序设置数量
        tvCountNormal.setText(statusArray[0] + getString(R.string.Times));
        tvCountLow.setText(statusArray[1] + getString(R.string.Times));
        tvCountHigh.setText(statusArray[2] + getString(R.string.Times));
        tvCountError.setText(statusArray[3] + getString(R.string.Times));
        initPieChartData(arcValues);
    }

    private void initPieChartData(List<ArcValue> arcValues) {
        PieChartData pieChartData = new PieChartData(arcValues);
        // Slice labels are shown only on selection when real slices exist; the placeholder gets
        // none.
        pieChartData.setHasLabelsOnlyForSelected(arcValues.size() != 0);
        String content = "";
        String bpOrHrStr = "";
        int textColor = Color.WHITE;
        // A single grey slice of weight 1 draws a full ring, with a "no data" centre text.
        if (arcValues.size() == 0) {
            //初始化并设置圆心
            arcValues.add(new ArcValue(1f, getResources().getColor(R.color.history_data_hint)).setArcSpacing(0));
            pieChartData.setCenterText1(getString(R.string.No_data));

        } else {
            // The centre shows the value of lastHealthData as ResolveData formats it for this
            // type.
            content = ResolveData.getLastDataString(lastHealthData, mParam1);
            if (mParam1 == 2) {
                // For stress and HRV, the level of the latest reading picks both the colour and
                // the label line, using the same index as the legend arrays.
                int index = ResolveData.getStressLevel(lastHealthData.getPressure());
                Log.i(TAG, "setWeekBpChartViewData: " + lastHealthData.getTime());
                textColor = dataColorArray[index];
                bpOrHrStr = "\n" + dataTextArray[index];

            } else if (mParam1 == 0) {
                int index = ResolveData.getHrvLevel(lastHealthData.getHrv());
                textColor = dataColorArray[index];
                bpOrHrStr = "\n" + dataTextArray[index];

            } else if (mParam1 == 1) {
                // Blood pressure keeps the neutral text colour and shows the unit instead of a
                // level.
                textColor = getResources().getColor(R.color.style_text_color);
                bpOrHrStr = "mmHg";
            }
            pieChartData.setCenterText1(getString(R.string.The_last_time));
            pieChartData.setCenterText2(content);
            pieChartData.setCenterText3(bpOrHrStr);
            pieChartData.setCenterText2Color(textColor);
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

        //设置占比
        pieChartData.setCenterCircleScale(0.9f);
        //设置PieChartView的数据
        PieChartViewHistory.setPieChartData(pieChartData);
        // The blood pressure list is filled here, so it is updated only on this path.
        initRecyclerBpViewHistory();
    }


    /**
     * Builds one row per month that has readings, showing the type's label with that month's max
     * and min.
     */
    private void initRecyclerViewHistory() {
        List<HealthData> listData = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            float js = yearData[i];
            if (js != 0) {
                HealthData healthData = new HealthData();
                healthData.setHrv((int) js);
                healthData.setTime(year + "." + (i + 1));
                listData.add(healthData);

            }
        }
        Collections.sort(listData, new Comparator<HealthData>() {
            @Override
            public int compare(HealthData healthData, HealthData healthData2) {
                Date date1 = DateUtil.String2Date(healthData.getTime(), "yyyy.M");
                Date date2 = DateUtil.String2Date(healthData2.getTime(), "yyyy.M");
                //倒序
                return date1.before(date2) ? 1 : -1;
            }
        });
        List<HealthShowData> healthShowDataList = new ArrayList<>();
        // HashMap iteration order decides the row order; nothing here sorts the months.
        for (Map.Entry<Integer, List<Integer>> entry : dateHashMap.entrySet()) {
            List<Integer> dataList = entry.getValue();
            int month = entry.getKey();
            int maxData = 0;
            // 300 is the start value for the minimum; every month in the map has at least one
            // reading, so it is always replaced.
            int minData = 300;
            for (int j : dataList) {
                maxData = Math.max(j, maxData);
                minData = Math.min(j, minData);
            }
            String date = year + "." + month;
            HealthShowData showData = new HealthShowData();
            showData.setTime(DateUtil.getShowYearDate(getContext(), date));
            showData.setContent(getString(mParam1 == 0 ? R.string.hrv : R.string.stress));
            showData.setMaxValue(maxData);
            showData.setMinValue(minData);
            healthShowDataList.add(showData);
        }
        HrvYearDataAdapter hrvYearDataAdapter = new HrvYearDataAdapter(healthShowDataList);
        RecyclerViewHistory.setAdapter(hrvYearDataAdapter);

    }

    //计算当前日期的数据
    private void initHealthData(List<HealthData> healthDataList, int dataType) {
        // Each run resets the extremes and counters, so a reload starts from zero.
        int maxBp = 0;
        int minBp = 300;
        maxHr = 0;
        minHr = 300;
        statusArray = new int[4];
        if (dataType == 1) {
            // Cleared so that a year without usable readings shows "--/--" instead of the previous
            // year's records.
            maxHealthData = null;
            minHealthData = null;
            for (HealthData healthData : healthDataList) {
                // Takes characters 3 and 4 of the time, the month in a "yy.MM..." string:
                // "yy.07.15" gives 7.
                int month = Integer.parseInt(healthData.getTime().substring(3, 5));
                List<BpValue> integerList = dateBpHashMap.get(month);
                int mBpData = healthData.getHighBloodPressure();
                int mLowBpData = healthData.getLowBloodPressure();
                // A reading with either pressure value missing is left out of every count, extreme
                // and monthly list.
                if (mBpData == 0 || mLowBpData == 0) {
                    continue;
                }
                if (integerList == null) {
                    integerList = new ArrayList<>();
                }
                // getBPStatus must return 0 to 3, or the array index throws and the load goes to
                // onError.
                statusArray[ResolveData.getBPStatus(mBpData, mLowBpData)]++;
                BpValue bpValue = new BpValue(mBpData, mLowBpData);
                integerList.add(bpValue);
                dateBpHashMap.put(month, integerList);
                // The maximum follows the systolic value and the minimum follows the diastolic
                // value, and each keeps the first record that set it.
                if (mBpData > maxBp) {
                    maxBp = mBpData;
                    maxHealthData = healthData;
                }
                if (mLowBpData < minBp) {
                    minBp = mLowBpData;
                    minHealthData = healthData;
                }
            }
            getYearBpData();
        } else {
            //通过总数、最大、最小值、算出平均；
            for (HealthData healthData : healthDataList) {
                int month = Integer.parseInt(healthData.getTime().substring(3, 5));
                List<Integer> integerList = dateHashMap.get(month);
                // The value for the type comes from ResolveData.getData.
                int mData = ResolveData.getData(healthData, dataType);
                if (dataType == 0) {
                    // The status count happens before the zero check, so zero readings still add
                    // to a level.
                    statusArray[ResolveData.getHrvLevel(healthData.getHrv())]++;
                } else if (dataType == 2) {
                    statusArray[ResolveData.getStressLevel(healthData.getPressure())]++;

                }
                // Zero readings are left out of the extremes and the monthly averages.
                if (mData == 0) {
                    continue;
                }
                if (integerList == null) {
                    integerList = new ArrayList<>();
                }
                maxHr = Math.max(mData, maxHr);
                minHr = Math.min(mData, minHr);
                integerList.add(mData);
                dateHashMap.put(month, integerList);
            }

            getYearData();
        }

    }

    //计算每月的数据
    private void getYearData() {
        // Converts each month's readings to a truncated average, and overall to avgHr, which is
        // divided as integers.
        yearData = new float[12];
        int size = 0;
        int sum = 0;
        for (Map.Entry<Integer, List<Integer>> entry : dateHashMap.entrySet()) {
            List<Integer> value = entry.getValue();
            int month = entry.getKey();
            float weekSize = 0;
            float weekSum = 0;
            for (int hr : value) {
                weekSum += hr;
                weekSize += 1;
                size++;
            }
            // The compound assignment truncates the float month sum into the int total.
            sum += weekSum;
            // Readings 60 and 71 give 131 / 2 = 65.5, which is stored as 65; the month key 1 to 12
            // maps to index 0 to 11.
            yearData[month - 1] = (int) (weekSize == 0 ? 0 : weekSum / weekSize);
        }
        // avgHr uses integer division over every reading, not the average of the monthly averages.
        avgHr = size == 0 ? 0 : sum / size;
    }

    //计算每月的bp数据
    private void getYearBpData() {
        // For each month, keeps the reading with the highest systolic and the one with the lowest
        // diastolic value.
        bpValueList = new ArrayList<>();
        for (Map.Entry<Integer, List<BpValue>> entry : dateBpHashMap.entrySet()) {
            List<BpValue> bpValueList = entry.getValue();
            BpValue weekBpValueMax = null;
            BpValue weekBpValueMin = null;
            int weekMax = 0;
            int weekMin = 300;
            for (BpValue bpValue : bpValueList) {
                int lowBp = bpValue.getLowValue();
                int highBp = bpValue.getHighValue();
                // Each month in the map holds at least one reading with non-zero values below 300,
                // so both picks are set before the dereference below.
                if (highBp > weekMax) {
                    weekMax = highBp;
                    weekBpValueMax = bpValue;
                }

                if (lowBp < weekMin) {
                    weekMin = lowBp;
                    weekBpValueMin = bpValue;
                }

            }
            // When one reading is both the month's highest and its lowest, the same object is
            // dated once and added twice.
            weekBpValueMax.setDate(year + "." + entry.getKey());
            weekBpValueMin.setDate(year + "." + entry.getKey());
            // The low reading is added before the high one, and the sort below orders by month
            // only.
            this.bpValueList.add(weekBpValueMin);
            this.bpValueList.add(weekBpValueMax);
        }
        // Sorts newest month first; the comparator never returns 0, and equal months compare as
        // -1.
        Collections.sort(this.bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue healthData, BpValue healthData2) {
                Date date1 = DateUtil.String2Date(healthData.getDate(), "yyyy.M");
                Date date2 = DateUtil.String2Date(healthData2.getDate(), "yyyy.M");
                //倒序
                return date1.before(date2) ? 1 : -1;
            }
        });

    }

    /**
     * Does nothing unless mListener has been set.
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
        // Disposing before unbinding stops a pending onComplete from writing to views that were
        // set to null.
        unSubscribe(disposable);
        unbinder.unbind();
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
