/*
 * Shows one month of health history for a data type chosen by the newInstance argument: 0 is HRV,
 * 1 is blood pressure, 2 is stress. onCreateView binds the views, and init sets up the lists and
 * calls updateDate for the current month. updateDate queries that month's records on an io thread
 * and groups them by day into dateHashMap or dateBpHashMap, counting status buckets in
 * statusArray. On the main thread it then draws a line chart (HRV, stress) or a pie chart (blood
 * pressure), fills the three summary cells and builds the per-day list. Fields written by the
 * background query are read only after it completes, and onDestroyView cancels pending work before
 * unbinding views.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryMonthFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.btTotal)
    Button btTotal;
    /**
     * Data type selector read from the arguments. It drives the switch in initText, setListContent
     * and the rendering in onComplete, so it must be 0, 1 or 2.
     */
    private int mParam1;
    private String mParam2;

    @BindView(R.id.lineChartView_health_month)
    LineChartView lineChartViewHealthMonth;

    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.Constraint_Layout_bp)
    ConstraintLayout ConstraintLayoutBp;
    Unbinder unbinder;
    @BindView(R.id.tv_bp_normal)
    TextView tvBpNormal;
    @BindView(R.id.tv_count_normal)
    TextView tvCountNormal;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_count_low)
    TextView tvCountLow;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_count_high)
    TextView tvCountHigh;
    @BindView(R.id.tv_bp_error)
    TextView tvBpError;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;
    private OnFragmentInteractionListener mListener;
    private Typeface mFace;
    private Typeface mFace2;
    int[] hrvColorArray;
    int[] stressColorArray;
    int[] bpColorArray;
    int[] dataColorArray;
    String[] arrayHrvString;
    String[] arrayStressString;
    String[] arrayBp;
    String[] dataTextArray;
    private String[] monthArray;
    private ArrayList<String> listContent;
    private BpHistoryShowAdapter historyShowAdapter;
    /**
     * Per-day lists of non-zero HRV or stress values, keyed by the date part of each record's
     * time. It is cleared at the start of every updateDate.
     */
    private HashMap<String, List<Integer>> dateHashMap = new HashMap<>();
    /**
     * Per-day blood pressure readings for type 1. initBpData rebuilds it on the io thread, and the
     * chart and list code reads it after completion.
     */
    HashMap<String, List<BpValue>> dateBpHashMap = new HashMap<>();
    String[] arrayHrv;
    String[] arrayPressure;
    String[] arrayBlood;
    private static final String TAG = "HealthHistoryMonthFragm";
    /**
     * Records for the displayed month, set on the io thread. setWeekBpData reads its size as the
     * total count.
     */
    List<HealthData> healthDataList;
    private boolean isBusy;
    /**
     * First record in the query result, or an empty HealthData when the month has none. The pie
     * chart centre text is built from it.
     */
    private HealthData lastHealthData;
    /**
     * Holds each query's subscription so onDestroyView can cancel work that would otherwise touch
     * views after they are unbound.
     */
    private final CompositeDisposable monthDisposables = new CompositeDisposable();
    /**
     * 布局可见顺序  正常 偏低 偏高 错误
     */
    int[] statusArray;
    /**
     * Two entries per day, the reading with the lowest diastolic and the one with the highest
     * systolic, sorted newest date first.
     */
    private List<BpValue> bpValueList;
    /**
     * Month-wide record with the highest systolic value, and (next field) the one with the lowest
     * diastolic value. Both stay null when no valid blood pressure readings exist.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;

    public HealthHistoryMonthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment HealthHistoryMonthFragment.
     */
    public static HealthHistoryMonthFragment newInstance(int param1) {
        // The argument survives fragment re-creation through the Bundle. onCreate copies it into
        // mParam1.
        HealthHistoryMonthFragment fragment = new HealthHistoryMonthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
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
        View inflate = inflater.inflate(R.layout.fragment_health_history_month, container, false);
        // Binding must happen before init, which uses the bound views right away.
        unbinder = ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    /**
     * The order matters: setListContent must run before the adapter is built from listContent, and
     * initText must run before updateDate, because the pie chart code reads dataColorArray and
     * dataTextArray.
     */
    private void init() {
        setTranslation(btHistoryDataType, "gui_hw_general_unit_time_month");
        setTranslation(btTotal, "gui_hw_general_data_total");


        mFace = TypeFaceUtils.getRegularFont(getContext());
        mFace2 = TypeFaceUtils.getBoldFont(getContext());
        // Three columns hold the three summary cells (average or count, max, min) that setStepData
        // later fills.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        setListContent();
        historyShowAdapter = new BpHistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(layoutManager);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.view_divider));
        // Vertical scrolling is disabled for this layout manager, so the history list does not
        // scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        // The first day of this month is reformatted as "yyyy-MM", which updateDate splits on "-"
        // into year and month.
        String thisWeekDate = getShowDate(DateUtil.getThisMonth()[0]);
        initText();
        updateDate(thisWeekDate, mParam1);

    }

    private void initText() {
        switch (mParam1) {
            case 0: // HRV
                dataColorArray = hrvColorArray;
                dataTextArray = arrayHrvString;
                break;
            case 1: // blood pressure
                dataColorArray = bpColorArray;
                dataTextArray = arrayBp;
                break;
            case 2: // stress
                dataColorArray = stressColorArray;
                dataTextArray = arrayStressString;
                break;
        }
    }

    /**
     * For HRV and stress, entries 0 to 2 of the chosen array are passed to changeArrayData with
     * the avg, max and min keys before being copied. Blood pressure copies its array as is. Any
     * other mParam1 leaves items null, and Arrays.asList then throws.
     */
    private void setListContent() {


        listContent = new ArrayList<>();
        String[] items = null;
        switch (mParam1) {
            case 0:
                items = arrayHrv;
                changeArrayData("gui_hw_health_hrv_avg", items, 0);
                changeArrayData("gui_hw_health_hrv_max", arrayHrv, 1);
                changeArrayData("gui_hw_health_hrv_min", arrayHrv, 2);
                break;
            case 1:
                items = arrayBlood;
                break;
            case 2:
                items = arrayPressure;
                changeArrayData("gui_hw_health_stress_avg", items, 0);
                changeArrayData("gui_hw_health_stress_max", arrayPressure, 1);
                changeArrayData("gui_hw_health_stress_min", arrayPressure, 2);
                break;
        }
        listContent.addAll(Arrays.asList(items));
    }

    private String getShowDate(String date) {

        long dateLong = DateUtil.getDateLong(date);

        return DateUtil.getFormatTimeString(dateLong, "yyyy-MM");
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
    public void updateDate(String date, int dataType) {
        //更新数据
        String[] split = date.split("-");
        // Visibility follows dataType, but onComplete renders by mParam1. These agree when init
        // calls with mParam1.
        int monthType = dataType;
        ConstraintLayoutBp.setVisibility(monthType == 1 ? View.VISIBLE : View.GONE);
        lineChartViewHealthMonth.setVisibility(monthType != 1 ? View.VISIBLE : View.GONE);

        dateHashMap.clear();
        // The month from the string is 1-based, so 1 is subtracted before it is passed to
        // DateUtil.getMonth. monthArray holds the day strings that key both hash maps.
        monthArray = DateUtil.getMonth(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Runs on the io thread and spans the month from its first day at 00:00:00 to its
                // last day at 23:59:59.
                healthDataList = HealthDataDaoManager.queryDayData(monthArray[0] + " 00:00:00", monthArray[monthArray.length - 1] + " 23:59:59");

                lastHealthData = healthDataList.size() == 0 ? new HealthData() : healthDataList.get(0);

                // Grouping also happens off the main thread. The maps and statusArray are safe to
                // read in onComplete, which runs after this on the main thread.
                initHealthData(healthDataList, dataType);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        monthDisposables.add(d);

                    }

                    @Override
                    public void onNext(Integer o) {
                        // The emitter only completes and never emits, so this does not run.
                        Log.i(TAG, "onNext: " + o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog is dismissed and the charts and lists keep
                        // their previous content.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        if (mParam1 == 1) {
                            setWeekBpChartViewData();
                        } else {
                            setWeekChartViewData();
                        }
                        initRecyclerViewHistory();
                        isBusy = false;


                    }
                });
    }


    /**
     * Builds the HRV or stress line chart from per-day integer averages and fills the summary with
     * the month average, max and min. For example, values 50 and 55 on one day plot as 52.
     */
    private void setWeekChartViewData() {

        HashMap<String, Integer> valueHashMap = new HashMap<>();


        int maxNumber = 0;
        // 300 marks that no value has been seen yet. It is reported as 0 when the month has no
        // data.
        int minNumber = 300;
        int count = 0;
        int sum = 0;
        for (String date : monthArray) {
            List<Integer> integers = dateHashMap.get(date);
            if (integers != null) {
                count += integers.size();
                int dateSum = 0;
                for (Integer value : integers) {
                    maxNumber = Math.max(value, maxNumber);
                    minNumber = Math.min(value, minNumber);
                    dateSum += value;
                }
                // integers is never empty here, because initHealthOtherData only stores lists
                // after adding a value.
                int average = dateSum / integers.size();
                valueHashMap.put(date, average);
                sum += dateSum;
            }
        }
        // Rounds the max up to the next multiple of ten, strictly above it: 57 gives 60, and 60
        // gives 70. A month with no data gives 10.
        int maxY = (maxNumber / 10 + 1) * 10;


        ChartDataUtil.initDataChartView(lineChartViewHealthMonth, -0.5f, maxY + 5, monthArray.length, 0);
        lineChartViewHealthMonth.setLineChartData(ChartDataUtil.getHealthWeekLineChart(getActivity(),
                valueHashMap, maxY, monthArray));


        // The month average is the sum of all values divided by their count, not the mean of the
        // daily averages. count of 0 yields 0 to avoid dividing by zero.
        int countSum = count == 0 ? 0 : sum / count;

        List<String> contentList = new ArrayList<>();
        contentList.add(countSum + "");
        contentList.add(maxNumber + "");
        contentList.add((minNumber == 300 ? 0 : minNumber) + "");
        historyShowAdapter.setStepData(contentList);


    }

    /**
     * Blood pressure uses the sorted bpValueList. The other types get one row per day with data,
     * in monthArray order, showing that day's max and min.
     */
    private void initRecyclerViewHistory() {
        if (mParam1 == 1) {
            BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
            RecyclerViewHistory.setAdapter(bpWeekAdapter);
        } else {
            List<HealthShowData> hrvList = new ArrayList<>();
            for (String date : monthArray) {

                List<Integer> integers = dateHashMap.get(date);
                if (integers != null) {
                    int maxNum = 0;
                    int minNum = 300;
                    for (int value : integers) {
                        maxNum = Math.max(value, maxNum);
                        minNum = Math.min(value, minNum);
                    }
                    HealthShowData healthShowData = new HealthShowData();
                    healthShowData.setTime(DateUtil.getShowDay(getContext(), date));
                    healthShowData.setContent(mParam1 == 0 ? getString(R.string.hrv) : getString(R.string.stress));
                    healthShowData.setMaxValue(maxNum);
                    healthShowData.setMinValue(minNum);
                    hrvList.add(healthShowData);
                }
            }
            HrvYearDataAdapter hrvYearDataAdapter = new HrvYearDataAdapter(hrvList);
            RecyclerViewHistory.setAdapter(hrvYearDataAdapter);
        }

    }

    private void initHealthData(List<HealthData> healthDataList, int type) {
        // A fresh array of four zero counts on each refresh. The level and status helpers must
        // return 0 to 3, or the increments below throw.
        statusArray = new int[4];
        if (type == 1) {
            initBpData(healthDataList);
        } else {
            initHealthOtherData(healthDataList, type);
        }

    }

    /**
     * Every record is counted in statusArray, but only non-zero values from ResolveData.getData
     * enter the per-day lists. A record whose value is 0 therefore affects the pie buckets but not
     * the averages.
     */
    private void initHealthOtherData(List<HealthData> healthDataList, int type) {
        for (HealthData healthData : healthDataList) {
            String date = healthData.getTime().split(" ")[0];
            if (type == 0) {//hrv
                int hrvLevel = ResolveData.getHrvLevel(healthData.getHrv());
                statusArray[hrvLevel]++;
            } else if (type == 2) {
                int stressLevel = ResolveData.getStressLevel(healthData.getPressure());
                statusArray[stressLevel]++;
            }
            List<Integer> integerList = dateHashMap.get(date);

            int value = ResolveData.getData(healthData, type);

            if (value != 0) {
                if (integerList == null) {
                    integerList = new ArrayList<>();
                }
                integerList.add(value);
                dateHashMap.put(date, integerList);
            }
        }
    }

    /**
     * Records missing either pressure are skipped entirely, neither counted nor stored. Ties for
     * max or min keep the earlier record, because the comparisons are strict.
     */
    private void initBpData(List<HealthData> healthDataList) {
        maxHealthData = null;
        minHealthData = null;
        dateBpHashMap.clear();
        int maxHigh = 0;
        // Despite its name, this holds the lowest diastolic value seen so far, starting above any
        // expected reading.
        int maxLow = 300;
        for (HealthData healthData : healthDataList) {
            String date = healthData.getTime().split(" ")[0];
            List<BpValue> integerList = dateBpHashMap.get(date);
            int high = healthData.getHighBloodPressure();
            int low = healthData.getLowBloodPressure();
            if (high == 0 || low == 0) {
                continue;
            }
            int bpStatus = ResolveData.getBPStatus(high, low);
            statusArray[bpStatus]++;

            if (integerList == null) {
                integerList = new ArrayList<>();
            }
            BpValue value = new BpValue(high, low);
            value.setDate(date);
            integerList.add(value);
            dateBpHashMap.put(date, integerList);
            if (high > maxHigh) {
                maxHealthData = healthData;
                maxHigh = high;
            }
            if (low < maxLow) {
                minHealthData = healthData;
                maxLow = low;
            }

        }
        getBpRecycleViewData();
    }

    /**
     * For each day, it picks the reading with the highest systolic and the one with the lowest
     * diastolic. Readings 120/80 and 135/70 make 135/70 both picks, so it appears twice.
     */
    private void getBpRecycleViewData() {
        bpValueList = new ArrayList<>();
        Iterator<Map.Entry<String, List<BpValue>>> iterator = dateBpHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<BpValue>> next = iterator.next();
            List<BpValue> value = next.getValue();
            int maxHigh = 0;
            int maxLow = 300;
            BpValue maxBpValue = null;
            BpValue minBpValue = null;
            for (BpValue bpValue : value) {
                int lowValue = bpValue.getLowValue();
                int highValue = bpValue.getHighValue();
                if (highValue > maxHigh) {
                    maxBpValue = bpValue;//高压最高的那组数据
                    maxHigh = highValue;

                }
                if (lowValue < maxLow) {
                    minBpValue = bpValue;//低压最小的那组数据
                    maxLow = lowValue;
                }
            }
            bpValueList.add(minBpValue);
            bpValueList.add(maxBpValue);
        }
        // newest date first
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue o1, BpValue o2) {
                return DateUtil.String2Date(o2.getDate(), "yy.MM.dd").compareTo(DateUtil.String2Date(o1.getDate(), "yy.MM.dd"));
            }
        });
    }

    /**
     * Draws the status pie chart for blood pressure, writes the four category labels and counts,
     * then fills the summary cells.
     */
    private void setWeekBpChartViewData() {
        HashMap<String, BpValue> valueHashMap = new HashMap<>();


        for (String date : monthArray) {
            List<BpValue> bpValues = dateBpHashMap.get(date);
            if (bpValues != null) {
                int size = bpValues.size();
                int maxHigh = 0;
                int maxLow = 0;
                for (BpValue value : bpValues) {
                    maxHigh += value.getHighValue();
                    maxLow += value.getLowValue();
                }
                // Integer means of each day's readings: 120/80 and 130/90 give 125/85.
                int averageHigh = maxHigh / size;
                int averageLow = maxLow / size;

                valueHashMap.put(date, new BpValue(averageHigh, averageLow));

            }
        }
        List<ArcValue> values = new ArrayList<>();
        // Only non-empty buckets become arcs, but each takes its colour from its bucket index, so
        // colours stay tied to categories when some buckets are skipped.
        for (int i = 0; i < statusArray.length; i++) {
            int value = statusArray[i];
            if (value != 0) {
                ArcValue arcValue = new ArcValue(value, dataColorArray[i]);
                values.add(arcValue);
            }
        }

        // dataTextArray must hold at least four labels, in the order normal, low, high, error
        // given in the statusArray comment.
        tvBpNormal.setText(dataTextArray[0]);
        tvBpLow.setText(dataTextArray[1]);
        tvBpHigh.setText(dataTextArray[2]);
        tvBpError.setText(dataTextArray[3]);
        tvCountNormal.setText(statusArray[0] + getString(R.string.Times_bp));
        tvCountLow.setText(statusArray[1] + getString(R.string.Times_bp));
        tvCountHigh.setText(statusArray[2] + getString(R.string.Times_bp));
        tvCountError.setText(statusArray[3] + getString(R.string.Times_bp));

        PieChartData pieChartData = new PieChartData(values);
        // This is decided before the placeholder arc is added, so an empty chart has
        // selection-only labels turned off.
        pieChartData.setHasLabelsOnlyForSelected(values.size() != 0);
        if (values.size() == 0) {
            // A single grey arc of weight 1 fills the ring when there is no data, and the centre
            // shows the no-data text.
            ArcValue arcValue = new ArcValue(1, getResources().getColor(R.color.history_data_hint));
            arcValue.setArcSpacing(0);
            values.add(arcValue);
            pieChartData.setCenterText1(getString(R.string.No_data));
        } else {
            String dataStr = "";
            dataStr = ResolveData.getLastDataString(lastHealthData, mParam1);

            // textID receives a colour value, which is later applied to centre text 2.
            int textID = -1;
            String centerText3 = "";
            if (mParam1 == 2) {
                int stressLevel = ResolveData.getStressLevel(lastHealthData.getPressure());
                Log.i(TAG, "setWeekBpChartViewData: " + lastHealthData.getTime());
                textID = dataColorArray[stressLevel];
                centerText3 = "\n" + dataTextArray[stressLevel];
            } else if (mParam1 == 0) {
                int hrvLevel = ResolveData.getHrvLevel(lastHealthData.getHrv());
                textID = dataColorArray[hrvLevel];
                centerText3 = "\n" + dataTextArray[hrvLevel];
            } else if (mParam1 == 1) {
                // Blood pressure uses the plain text colour, and the third line shows the unit
                // instead of a level label.
                textID = getResources().getColor(R.color.style_text_color);
                centerText3 = "mmHg";
            }
            pieChartData.setCenterText1(getString(R.string.The_last_time));
            pieChartData.setCenterText2(dataStr);
            pieChartData.setCenterText3(centerText3);
            pieChartData.setCenterText2Color(textID);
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
     * The first cell counts every record in the month, including those initBpData skipped for a
     * zero pressure. The other two cells show systolic/diastolic pairs such as 135/70, or --/--
     * when no valid reading exists.
     */
    private void setWeekBpData() {

        List<String> contentList = new ArrayList<>();
        contentList.add(healthDataList.size() + "");
        String detailString = "--/--";
        String maxString = maxHealthData == null ? detailString : maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        String minString = minHealthData == null ? detailString : minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure();
        contentList.add(maxString);
        contentList.add(minString);

        historyShowAdapter.setStepData(contentList);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel pending work before unbinding so that a late onComplete cannot write to views
        // that are already released.
        monthDisposables.clear();
        unbinder.unbind();
    }
}
