/*
 * Shows one day of heart-rate history. It reads that day's samples from the local store and
 * summarises them four ways: average, minimum and maximum; a per-minute line chart; a count per
 * heart-rate zone; and a four-level rating. The day comes from the fragment argument, or is today
 * when that argument is empty. onCreateView binds the views and calls init, which sets the
 * translated labels and the summary list and then calls initData to load and draw. The previous
 * and next arrows move queryDate by one day and rerun initData, which rebuilds every section, so
 * everything on screen follows from queryDate.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryDayFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    LineChartView LineChartViewHeartDay;
    RecyclerView RecyclerViewHeartDayTotal;
    RecyclerView RecyclerViewHeartRange;
    Button btHeartRange;
    Button btHeartReport;
    Button btNoHeartdata;
    Button btSleepWeekDate;
    ImageView btSleepWeekNext;
    ImageView btSleepWeekPre;
    Button btTotalDay;
    /**
     * Filled by the binding class from a resource colour array and indexed by the report level 0
     * to 3 in getHeartReport, so the array needs at least four entries.
     */
    int[] heartReportColor;
    String heartTips0;
    String heartTips1;
    String heartTips2;
    String heartTips3;
    private HistoryShowAdapter historyShowAdapter;
    ImageView ivHrLevelHrExcellent;
    ImageView ivHrLevelHrGeneral;
    ImageView ivHrLevelHrGood;
    ImageView ivHrLevelHrTooHigh;
    ImageView ivReportHrLevel;
    private List<String> listContent;
    private Typeface mFace;
    private OnFragmentInteractionListener mListener;
    /**
     * A date string in DateUtil's default format. initData takes the part before the first space
     * as the day and appends " 00:00:00" to get the start of that day.
     */
    private String queryDate;
    TextView tvHeartLevel0;
    TextView tvHeartLevel1;
    TextView tvHeartLevel2;
    TextView tvHeartLevel3;
    Button tvNoData;
    TextView tvNotice;
    TextView tvResult;
    TextView tvResultLevel;
    Unbinder unbinder;
    View viewSpace;
    View viewSpace0;
    View viewSpace1;
    View viewSpace2;
    View viewSpace3;
    View viewSpace4;

    private String mParam1;
    private String mParam2;

    public HeartHistoryDayFragment() {
    }

    /**
     * param1 is the date to show; null or empty makes init fall back to today's date.
     */
    public static HeartHistoryDayFragment newInstance(String param1) {
        HeartHistoryDayFragment fragment = new HeartHistoryDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_heart_history_day, container, false);
        // Binding must come before init, because init and initData write straight into the bound
        // fields.
        unbinder = ButterKnife.bind(this, root);
        init();
        return root;
    }

    private void init() {

        setTranslation(btTotalDay, "gui_hw_general_data_total");
        setTranslation(btHeartRange, "gui_hw_health_hr_range");
        setTranslation(btHeartReport, "gui_hw_health_hr_report");
        setTranslation(tvNoData, "gui_hw_general_nodata_hr");
        String weak = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_weak");
        String moddate = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_moderate");
        String activate = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_active");
        String Excessive = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_excessive");
        setText(tvHeartLevel2, weak);
        setText(tvHeartLevel1, moddate);
        setText(tvHeartLevel0, activate);
        setText(tvHeartLevel3, Excessive);


        mFace = TypeFaceUtils.getRegularFont(getContext());
        // For example, an empty argument gives the current date formatted by
        // DateUtil.getDefaultFormatTime, which is the same format initData compares against to
        // disable the next arrow.
        queryDate = TextUtils.isEmpty(mParam1)?DateUtil.getDefaultFormatTime(new Date()):mParam1;
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        listContent = new ArrayList<>();
        // The labels go in the order average, minimum, maximum; initData passes values to
        // setStepData in the same order, so the two lists must stay aligned.
        listContent.add(getTranslation("gui_hw_health_hr_avg", getString(R.string.avg_hr)));
        listContent.add(getTranslation("gui_hw_health_hr_min", getString(R.string.Minimum_HR)));
        listContent.add(getTranslation("gui_hw_health_hr_max", getString(R.string.Maximum_HR)));
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHeartDayTotal.setAdapter(historyShowAdapter);
        RecyclerViewHeartDayTotal.setLayoutManager(flexboxLayoutManager);
        initData();
    }


    /**
     * Adds the first five zone counts into total and hands the counts and that total to the
     * adapter. heartArrays must hold at least five entries.
     */
    private void initHeartRange(final int[] heartArrays) {
        int total = 0;
        for (int i = 0; i < 5;i++){
            total += heartArrays[i];
        }
        final  HistoryHeartRangeAdapter historyHeartRangeAdapter = new HistoryHeartRangeAdapter(getActivity(), heartArrays, total);
        // Vertical scrolling is turned off, so the zone list does not scroll on its own.
        LinearLayoutManager heartRangeLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        heartRangeLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerViewHeartRange.setAdapter(historyHeartRangeAdapter);
        RecyclerViewHeartRange.setLayoutManager(heartRangeLayoutManager);
    }

    // ranges holds the number of samples in each of the five heart-rate zones
    private void getHeartReport(int[] ranges, int totalCount) {
        String content = "";
        int level = 0;
        // The counts are read as floats so the threshold checks below mix sums and comparisons
        // without int casts.
        float t0 = ranges[0];
        float t1 = ranges[1];
        float t2 = ranges[2];
        float t3 = ranges[3];
        float t4 = ranges[4];
        ivHrLevelHrExcellent.setVisibility(View.INVISIBLE);
        ivHrLevelHrGeneral.setVisibility(View.INVISIBLE);
        ivHrLevelHrGood.setVisibility(View.INVISIBLE);
        ivHrLevelHrTooHigh.setVisibility(View.INVISIBLE);
        // The checks run from the highest level down, and the first match wins. For example,
        // ranges {0,0,0,15,8} gives t4 = 8 > 5, so the level is 3 and the too-high icon is shown.
        if (t4 > 5 || (t3 + t4) > 20 || t3 > 20) {
            content = getTranslation("gui_hw_health_hr_excessive", getString(R.string.Too_high));
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);
            level = 3;
        } else if ((t2 >= 20 && t2 <= 30) || (t3>=10&&t3<=20)||(t4 >  0 && t4<=5 && (t3+t4)>2)||(t2+t3>=20)) {
            content = getTranslation("gui_hw_health_hr_active", getString(R.string.Active));
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);
            level = 2;
        } else if ( (t2>5&&t2<20)||(t1+t2+t3) > 30 ||(t3>0 && t3<10)&&(t2+t3)>2) {
            content = getTranslation("gui_hw_health_hr_moderate", getString(R.string.Good));
            ivHrLevelHrGood.setVisibility(View.VISIBLE);
            level = 1;
        } else {
            // level stays 0 here, so the colour comes from the first entry of heartReportColor.
            content = getTranslation("gui_hw_health_hr_weak", getString(R.string.Lower));
            // All four level icons are hidden at the start of this method, so only the icon for
            // the current level is shown.
            if (totalCount != 0)
                ivHrLevelHrGeneral.setVisibility(totalCount == 0 ? View.GONE : View.VISIBLE);
        }
        tvResultLevel.setTextColor(heartReportColor[level]);
        tvResultLevel.setText(content);
        String hint = totalCount == 0 ? getString(R.string.No_data) : "";
    }

    /**
     * Forwards to mListener, which onDetach sets back to null.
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


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The binding class routes clicks from the previous arrow, the next arrow and the range button
     * here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_pre:
                 // Each step moves one day and reloads every section for the new date.
                 queryDate = DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.bt_sleep_week_next:
                 queryDate = DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.bt_heart_range:
                // Opens the tips screen with TipsType 4.
                startActivity(HeartTipsActivity.class, "TipsType",4);
                break;
        }
    }

    /**
     * Loads the samples for queryDate and fills every section. The per-day statistics and the
     * per-minute chart are built in two passes over the same list.
     */
    private void initData() {
        btSleepWeekDate.setText(DateUtil.getShowDay(getActivity(),queryDate));
        String nowDate = DateUtil.getDefaultFormatTime(new Date());
        // This is a string comparison, so the next arrow is disabled only when queryDate exactly
        // equals today's string in the default format.
        btSleepWeekNext.setEnabled(!queryDate.equals(nowDate));
        List<HeartData> datas = HeartDataDaoManager.queryDayData(queryDate);
        String userId = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        // When no user record exists, one is created and stored under the current user id, so the
        // lookup finds it next time.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        int age = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int totalCount = 0;
        int heartSum = 0;
        int max = 0;
        // 300 acts as a sentinel above any sample. If no non-zero sample arrives it stays 300, and
        // it is shown as 0 below.
        int min = 300;
        int[] heartArrays = new int[5];
        for (int i = 0; i < datas.size(); i++) {
            HeartData heartData = datas.get(i);

            int mIndex = DateUtil.getMIndex(heartData.getTime(),queryDate.split(" ")[0]+" 00:00:00", 1);
            int heart = heartData.getHeart();
            // Samples with heart 0 are left out of the count, sum, max and min.
            if (heart != 0) {
                totalCount++;
                heartSum += heart;
                max = Math.max(max, heart);
                min = Math.min(min, heart);
            }
        }
        // One slot per minute of the day: 24 × 60 = 1440. A slot that gets no sample stays 0.
        int[] minHeartArray = new int[1440];
        for (int i = 0; i < datas.size(); i++) {
            HeartData heartData = datas.get(i);

            int mIndex = DateUtil.getMIndex(heartData.getTime(),queryDate.split(" ")[0]+" 00:00:00", 1);
            int heart = heartData.getHeart();
            // Processing stops at the first sample whose index reaches 1440, so no sample after it
            // in the list reaches the zones or the chart.
            if (mIndex >= 1440){
                break;
            }
            if (heart == 0)
                continue;
           // HealthDataUtils.getHeartRange gives the zone index into the five-entry heartArrays.
           int index =  HealthDataUtils.getHeartRange(heart);
            heartArrays[index]+=1;
            // When two samples fall in the same minute, the later one in the list overwrites the
            // earlier one.
            minHeartArray[mIndex] = heart;
        }
        List<String> data = new ArrayList<>();
        // This is integer division: a sum of 215 over 3 samples shows 71.
        int avg = totalCount == 0 ? 0 : heartSum / totalCount;
        String hr_Lable = getTranslation("gui_hw_general_unit_data_bpm", getString(R.string.hr_laber));
        data.add(avg+" "+hr_Lable);
        // A min still at the 300 sentinel means there was no data and is shown as 0.
        data.add((min==300?0:min)+" "+hr_Lable);
        data.add(max+" "+hr_Lable);
        historyShowAdapter.setStepData(data);
        // Rounds max up to the next multiple of 10: 87 becomes 90, 90 stays 90, and 0 stays 0.
        float maxS = max%10==0? max:(max/10+1)*10;
        if (totalCount == 0){
            tvNoData.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            tvResultLevel.setVisibility(View.GONE);
            LineChartViewHeartDay.setVisibility(View.INVISIBLE);
            ivHrLevelHrExcellent.setVisibility(View.INVISIBLE);
            ivHrLevelHrGeneral.setVisibility(View.INVISIBLE);
            ivHrLevelHrGood.setVisibility(View.INVISIBLE);
            ivHrLevelHrTooHigh.setVisibility(View.INVISIBLE);
        }else {
            tvNoData.setVisibility(View.GONE);
            tvResultLevel.setVisibility(View.VISIBLE);
            LineChartViewHeartDay.setVisibility(View.VISIBLE);
            // The Y axis runs from -0.5 to maxS + 10, leaving headroom above the highest point,
            // and the X axis spans the 1440 minute slots.
            ChartDataUtil.initDataChartView(LineChartViewHeartDay, -0.5f, maxS+10, 1440, 40);
            LineChartViewHeartDay.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(),minHeartArray, mFace, 0, maxS));
        }
        // These run even without data. The counts are then all zero, so getHeartReport picks the
        // lowest level and, because totalCount is 0, shows no level icon.
        initHeartRange(heartArrays);
        getHeartReport(heartArrays, totalCount);
    }
}
