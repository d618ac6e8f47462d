/*
 * Shows a calendar with the selected day's heart-rate chart and HRV, stress and blood-pressure
 * figures. `init` only registers calendar listeners, and the data is loaded from them. A month
 * change marks every day of that month that has stored health or heart data, plus today. Selecting
 * a date drives `findData`, which builds a per-minute heart-rate chart with average, minimum and
 * maximum, and fills the health views. Those views show the latest stored reading plus the
 * selected day's extremes, each coloured by level band. Clicks on the title and labels toggle the
 * calendar or open history and tips screens with an integer type extra.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.zagum.expandicon.ExpandIconView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.utils.BloodMaxComparator;
import com.zallelin.jclife.utils.BloodMinComparator;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

public class HealthFragment extends BaseFragment {
    Button btHealthTitleLeft;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    CalendarView CalendarViewSleepMonth;
    TextView tvHealthHrv, tvHealthPressure, tvLastBlood, tvBloodData, tvHrvValue, tvHrvLevel,
            tvPressureValue, tvPressureLevel, tvHrvMinValue, tvHrvMin, tvHrvMaxValue, tvHrvMax,
            tvHrvMinValueLevel, tvHrvMaxValueLevel, tvPressureMinValue, tvPressureMin, tvPressureMaxValue, tvPressureMax,
            tvPressureMinValueLevel, tvPressureMaxValueLevel, tvBloodMinValue, tvBloodMaxValue, tvBloodMax,
            tvHealthHeart, tvHealthBlood, tvHrv;
    CalendarLayout CalendarLayout;
    ExpandIconView ExpandIconView;
    Button btHealthTitle;
    NestedScrollView ScrollView;
    /**
     * Level labels read by `setHrvLevel`, `setPressureLevel` and the blood-pressure views;
     * `hrvContent` index 0 is the highest HRV band, while `stressContent` index 0 is the lowest
     * stress band.
     */
    String[] hrvContent;
    String[] stressContent;
    String[] bpContent;
    //心率
    RecyclerView recyclerViewHealthHeart;
    /**
     * Font loaded in `init` and passed to the heart-rate chart builder.
     */
    private Typeface mFace;
    LineChartView LineChartViewHealthHeart;
    ImageView ivHrv;
    ImageView ivPressure;
    View viewBloodPressure;
    TextView tvBloodPressure, tvBloodAvg, tvBodyPressure;
    Unbinder unbinder;
    /**
     * The three summary labels (average, minimum, maximum), rebuilt on each call to
     * `initHeartView`.
     */
    private List<String> listContent;
    private HistoryShowAdapter historyShowAdapter;
    private static final String TAG = "HealthFragment";

    public HealthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HealthFragment.
     */
    public static HealthFragment newInstance(String param1, String param2) {
        HealthFragment fragment = new HealthFragment();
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
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // `init` runs again each time the fragment is shown (see `onHiddenChanged`), so this font
        // load and the listener registrations below are repeated then.
        mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        ScreenUtils.setTitleTypeface(btHealthTitle);
        ScreenUtils.setTitleTypeface(btHealthTitleLeft);
        String todayTime = DateUtil.getDefaultFormatTime(new Date());
        CalendarViewSleepMonth.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Builds the first day of the shown month in `yyyy.MM.dd` form, so month 3 gives
                // year + `".03.01"`; `initSchemeDate` uses it to find the month's bounds.
                String time = year + "." + String.format("%02d", month) + "." + String.format("%02d", 1);
                Log.i(TAG, "onMonthChange: " + time);
                initSchemeDate(time);
            }
        });

        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onDateSelected: " + isClick);
                // Zero-padded `yyyy.MM.dd`; `substring(2)` drops the first two year digits, giving
                // the two-digit-year form that stored records use (`initSchemeDate` adds `"20"`
                // back when reading them).
                String date = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                btHealthTitle.setText(date);
                findData(date.substring(2));
            }
        });
        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // Toggles the icon on every view change, without reading `isMonthView`, so it
                // stays in step only if each change is reported once.
                ExpandIconView.switchState();
            }
        });
    }

    private void findData(String date) {
        // The heart and health queries both take the two-digit-year day string built by the date
        // listener.
        List<HeartData> heartData = HeartDataDaoManager.queryDayData(date);
        initHeartView(heartData, date);
        initHealthData(date);
    }

    /**
     * Marks days for the month containing `time`: today is always marked, and so is every day with
     * a health record or a heart exercise record inside the month.
     */
    private void initSchemeDate(String time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // `time` is the first of the month, so `getActualMaximum` gives that month's length, for
        // example 28 or 29 for February depending on the year.
        long longMi = DateUtil.getDefaultLongMi(time + " 00:00:00");
        calendar.setTimeInMillis(longMi);
        int max = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int min = calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH);

        // The end date is set before the start date; both come from the same `Calendar` object, so
        // each string must be formatted before the next `set`.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, max);
        String endTime = DateUtil.getDefaultFormatTime(calendar.getTime());

        calendar.set(java.util.Calendar.DAY_OF_MONTH, min);
        String startTime = DateUtil.getDefaultFormatTime(calendar.getTime());


        // Keys are each day's `toString`, so several records on one day collapse to a single
        // marker.
        Map<String, Calendar> map = new HashMap<>();
        long todayLongTime = System.currentTimeMillis();
        String todayTime = DateUtil.getEcgFormatTodayString(todayLongTime);
        // Today's string is split on dots into year, month and day; `Integer.valueOf` throws if
        // any part is not a number.
        String[] split = todayTime.split("\\.");
        int year = Integer.valueOf(split[0]);
        int month = Integer.valueOf(split[1]);
        int day = Integer.valueOf(split[2]);
        Calendar today = getSchemeCalendar(year, month, day);
        map.put(today.toString(), today);

        // Health records are queried with full timestamps covering the first day's midnight to the
        // last day's last second, while heart records are queried by date only.
        List<HealthData> healthData = HealthDataDaoManager.queryDayData(startTime + " 00:00:00", endTime + " 23:59:59");
        List<HeartData> heartDataList = HeartDataDaoManager.queryExerciseData(startTime, endTime);
        for (HealthData healthData1 : healthData) {
            String time1 = healthData1.getTime();
            // Stored times are a dotted two-digit-year date, then a space, then the time;
            // prefixing `"20"` turns `"xx.MM.dd"` into a four-digit-year date before splitting.
            String[] split1 = time1.split(" ");
            String s = split1[0];
            s = "20" + s;
            String[] split2 = s.split("\\.");
            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            int date = Integer.valueOf(split2[0]);
            int month1 = Integer.valueOf(split2[1]);
            int day1 = Integer.valueOf(split2[2]);
            Calendar calendar1 = getSchemeCalendar(date, month1, day1);
            map.put(calendar1.toString(), calendar1);
        }
        for (HeartData exerciseRecodeData : heartDataList) {
            String time1 = exerciseRecodeData.getTime();
            String[] split1 = time1.split(" ");
            String s = split1[0];
            s = "20" + s;
            String[] split2 = s.split("\\.");
            ExerciseRecodeData exerciseRecodeData1 = new ExerciseRecodeData();
            exerciseRecodeData1.setEcg(1);
            int date = Integer.valueOf(split2[0]);
            int month1 = Integer.valueOf(split2[1]);
            int day1 = Integer.valueOf(split2[2]);
            Calendar calendar1 = getSchemeCalendar(date, month1, day1);
            map.put(calendar1.toString(), calendar1);
        }
        Log.i(TAG, "initSchemeDate: " + map.size());
        CalendarViewSleepMonth.setSchemeDate(map);
    }

    /**
     * Builds a calendar-view day coloured red, which `setSchemeDate` draws as a marked day.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.RED);
        calendar.setScheme("");
        return calendar;

    }


    /**
     * The value and level views show the latest stored record overall, which need not fall on
     * `time`. The min and max views come only from the records of `time`.
     */
    private void initHealthData(String time) {
        List<HealthData> healthData = HealthDataDaoManager.queryDayData(time);
        HealthData lastHealthData = HealthDataDaoManager.getLastHealthData();
        if (lastHealthData != null) {
            int hrv = lastHealthData.getHrv();
            int pressure = lastHealthData.getPressure();
            int highBloodPressure = lastHealthData.getHighBloodPressure();
            int lowBloodPressure = lastHealthData.getLowBloodPressure();
            tvBloodData.setText(String.valueOf(highBloodPressure) + "/" + String.valueOf(lowBloodPressure) + "\nmmHg");
            tvHrvValue.setText(String.valueOf(hrv));
            tvPressureValue.setText(String.valueOf(pressure));
            setHrvLevel(hrv, tvHrvValue, tvHrvLevel);
            setPressureLevel(pressure, tvPressureValue, tvPressureLevel);
        }
        // With no data for the day the min and max views are cleared to "--".
        if (healthData == null || healthData.size() == 0) {
            setPressureLevel(0, tvPressureMaxValue, tvPressureMaxValueLevel);
            setPressureLevel(0, tvPressureMinValue, tvPressureMinValueLevel);
            setHrvLevel(0, tvHrvMaxValue, tvHrvMaxValueLevel);
            setHrvLevel(0, tvHrvMinValue, tvHrvMinValueLevel);
            tvBloodMaxValue.setText("--");
            tvBloodMinValue.setText("--");
            return;
        }
        // 300 is the starting minimum, so any reading below 300 replaces it; for HRV 40 and 62 the
        // result is max 62 and min 40.
        int hrvMax = 0, pressureMax = 0, hrvMin = 300, pressureMin = 300;
        for (HealthData healthData1 : healthData) {
            int hrv = healthData1.getHrv();
            int pressure = healthData1.getPressure();
            hrvMax = Math.max(hrvMax, hrv);
            hrvMin = Math.min(hrvMin, hrv);
            pressureMax = Math.max(pressureMax, pressure);
            pressureMin = Math.min(pressureMin, pressure);
        }
        //对血压的最高值和最低值进行统计
        Collections.sort(healthData, new BloodMaxComparator());
        // `Collections.sort` reorders `healthData` in place, so this read and the one after the
        // second sort each depend on the sort just before them. The last element under
        // `BloodMaxComparator` supplies the high pair.
        HealthData healthDataBloodMax = healthData.get(healthData.size() - 1);
        int bloodMax = healthDataBloodMax.getHighBloodPressure();
        int bloodMin = healthDataBloodMax.getLowBloodPressure();

        Collections.sort(healthData, new BloodMinComparator());
        // The first element under `BloodMinComparator` supplies the low pair; both numbers of each
        // pair come from the same record.
        HealthData healthDataBloodMin = healthData.get(0);
        int bloodMinHight = healthDataBloodMin.getHighBloodPressure();
        int bloodMinLow = healthDataBloodMin.getLowBloodPressure();


        // A minimum still at 300 is turned into 0, which the level setters show as `"--"`.
        hrvMin = hrvMin == 300 ? 0 : hrvMin;
        pressureMin = pressureMin == 300 ? 0 : pressureMin;
        setPressureLevel(pressureMax, tvPressureMaxValue, tvPressureMaxValueLevel);
        setPressureLevel(pressureMin, tvPressureMinValue, tvPressureMinValueLevel);
        setHrvLevel(hrvMax, tvHrvMaxValue, tvHrvMaxValueLevel);
        setHrvLevel(hrvMin, tvHrvMinValue, tvHrvMinValueLevel);
        tvBloodMaxValue.setText(String.valueOf(bloodMax) + "/" + String.valueOf(bloodMin) + " mmHg");
        tvBloodMinValue.setText(String.valueOf(bloodMinHight) + "/" + String.valueOf(bloodMinLow) + " mmHg");
    }

    /**
     * Bands: 1–25 uses label 3 with `hrv_level_0`, 26–36 label 2, 37–54 label 1, and 55 or more
     * label 0 with `hrv_level_3`. For example, 40 shows `hrvContent[1]` in `hrv_level_2`.
     */
    private void setHrvLevel(int hrvValue, TextView tvHrvValue, TextView tvHrvLevel) {
        // Values of 0 or below match no band, keep `"--"` and colour -1, which is `Color.WHITE` as
        // an ARGB int.
        int color = -1;
        String hrvLevel = "--";
        if (hrvValue > 0 && hrvValue < 26) {
            hrvLevel = hrvContent[3];
            color = getResources().getColor(R.color.hrv_level_0);
        } else if (hrvValue >= 26 && hrvValue < 37) {
            hrvLevel = hrvContent[2];
            color = getResources().getColor(R.color.hrv_level_1);
        } else if (hrvValue >= 37 && hrvValue < 55) {
            hrvLevel = hrvContent[1];
            color = getResources().getColor(R.color.hrv_level_2);
        } else if (hrvValue >= 55) {
            hrvLevel = hrvContent[0];
            color = getResources().getColor(R.color.hrv_level_3);
        }
        tvHrvValue.setTextColor(color);
        // Zero is shown as `"--"`; any other value is shown as its number, even when it fell in no
        // band.
        tvHrvValue.setText(String.valueOf(hrvValue == 0 ? "--" : hrvValue));
        tvHrvLevel.setText(hrvLevel);
        tvHrvLevel.setTextColor(color);
    }

    /**
     * Bands: 1–24 uses `stressContent[0]`, 25–49 index 1, 50–74 index 2, and 75 or more index 3.
     * The colours run the opposite way from HRV, so low stress shares the colour of high HRV; for
     * example, 60 shows label 2 in `hrv_level_1`.
     */
    private void setPressureLevel(int pressureValue, TextView tvPressureValue, TextView tvPressureLevel) {


        int color = -1;
        String pressureLevel = "--";
        if (pressureValue > 0 && pressureValue < 25) {
            pressureLevel = stressContent[0];
            color = getResources().getColor(R.color.hrv_level_3);
        } else if (pressureValue >= 25 && pressureValue < 50) {
            pressureLevel = stressContent[1];
            color = getResources().getColor(R.color.hrv_level_2);
        } else if (pressureValue >= 50 && pressureValue < 75) {
            pressureLevel = stressContent[2];
            color = getResources().getColor(R.color.hrv_level_1);
        } else if (pressureValue >= 75) {
            pressureLevel = stressContent[3];
            color = getResources().getColor(R.color.hrv_level_0);
        }
        tvPressureValue.setTextColor(color);
        tvPressureValue.setText(String.valueOf(pressureValue == 0 ? "--" : pressureValue));
        tvPressureLevel.setText(pressureLevel);
        tvPressureLevel.setTextColor(color);
    }

    /**
     * Builds the heart summary list and a 1440-slot chart, one slot per minute index returned by
     * `DateUtil.getMIndex` relative to the day's midnight. Zero readings are left out of both the
     * statistics and the chart.
     */
    private void initHeartView(List<HeartData> dataList, String date) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        listContent = new ArrayList<>();
        listContent.add(getString(R.string.avg_hr));
        listContent.add(getString(R.string.Minimum_HR));
        listContent.add(getString(R.string.Maximum_HR));
        historyShowAdapter = new HistoryShowAdapter(listContent);
        historyShowAdapter.showBottomView(false);
        recyclerViewHealthHeart.setAdapter(historyShowAdapter);
        recyclerViewHealthHeart.setLayoutManager(flexboxLayoutManager);
        Map<String, Integer> hearMap = new HashMap<>();
        // 300 is the starting minimum and becomes 0 in the summary when no nonzero reading exists.
        int HRMax = 0,HRMin = 300;
        int HRSum = 0, HRCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            HeartData heartData = dataList.get(i);
            String time = heartData.getTime();
            // `date` holds no space, so the split keeps the whole day string and this is that
            // day's midnight.
            String startTime = date.split(" ")[0] + " 00:00:00";
            int mIndex = DateUtil.getMIndex(time, startTime, 1);
            int heart = heartData.getHeart();
            if (heart != 0) {
                HRCount++;
                HRSum += heart;
                HRMax = Math.max(HRMax, heart);
                HRMin = Math.min(HRMin, heart);
            }

        }
        int[] HRData = new int[24 * 60];
        for (int i = 0; i < dataList.size(); i++) {
            HeartData heartData = dataList.get(i);
            String time = heartData.getTime();
            String startTime = date.split(" ")[0] + " 00:00:00";
            int mIndex = DateUtil.getMIndex(time, startTime, 1);
            int heart = heartData.getHeart();
            // The loop stops at the first reading whose index is 1440 or beyond, so readings after
            // it in list order are not charted.
            if (mIndex >= 24 * 60) break;
            if (heart != 0)
                HRData[mIndex] = heart;
        }
        List<String> bpmList = new ArrayList<>();
        // Integer average over nonzero readings only, for example sum 430 over 6 readings gives
        // 71; with no readings it is 0 instead of a division by zero.
        int avgHR=HRCount==0?0:HRSum / HRCount;
        bpmList.add((avgHR) + " bpm");
        bpmList.add((HRMin == 300 ? 0 : HRMin) + " bpm");
        bpmList.add(HRMax + " bpm");
        // round the chart maximum up to the next multiple of ten
        float v1 = HRMax % 10 != 0 ? (HRMax / 10 + 1) * 10 : HRMax;
        historyShowAdapter.setDividerColor(Color.WHITE);
        historyShowAdapter.setStepData(bpmList);
        // The x axis spans the 1440 minute slots, and the y axis starts just below 0 so
        // zero-height points stay visible.
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, v1 + 10f, 24 * 60, 40f);
        LineChartData data1 = ChartDataUtil.getHistoryHeartDayChart(getActivity(), HRData, mFace, 0, v1);
        LineChartViewHealthHeart.setLineChartData(data1);


    }


    /**
     * Forwards a URI to `mListener`, and does nothing while no listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-running `init` on show re-registers the calendar listeners; data only reloads when
        // those listeners fire.
        if (!hidden) {
            init();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach stops `onButtonPressed` from reaching a host that is
        // gone.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; no view method may run after this until the view is created
        // again.
        unbinder.unbind();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_health_title:
            case R.id.ExpandIconView:
                // The title and the expand icon both toggle the calendar. Expanding also stops any
                // scroll in progress and scrolls to the top so the whole calendar is visible.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                } else {
                    CalendarLayout.expand();
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0, 0);

                }
                break;
            case R.id.tv_hrv:
                // The `"TipsType"` extra selects the tips page: 0 heart rate, 1 HRV, 2 blood
                // pressure, 3 stress.
                startTipsActivity(1);
                break;
            case R.id.tv_health_hr:
                startTipsActivity(0);
                break;
            case R.id.tv_blood_pressure:
                startTipsActivity(2);
                break;
            case R.id.tv_body_pressure:
                startTipsActivity(3);
                break;
            case R.id.tv_health_hrv:
                // The `"DATA_TYPE"` extra selects the history: 0 HRV, 1 blood pressure, 2 stress.
                startHealthActivity(0);
                break;
            case R.id.tv_health_blood:
                startHealthActivity(1);
                break;
            case R.id.tv_health_pressure:
                startHealthActivity(2);
                break;
            case R.id.tv_health_heart:
                // Uses `BaseFragment`'s `startActivity` overload that takes a class, with no
                // extras.
                startActivity(HeartHistoryActivity.class);
                break;
        }
    }

    private void startHealthActivity(int type) {
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra("DATA_TYPE", type);
        startActivity(intent);
    }

    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }

    /**
     * Callback for interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the URI passed to `onButtonPressed`.
         */
        void onFragmentInteraction(Uri uri);
    }
}
