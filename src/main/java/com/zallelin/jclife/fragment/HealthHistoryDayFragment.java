/*
 * Shows one day of health readings for one measure, chosen by an int type (0, 1 or 2 per the
 * factory's doc): a chart, a three-cell summary and a list of the day's records. newInstance
 * stores the type and date as arguments, onCreate reads them back, and onCreateView binds the
 * views and calls init, which builds both adapters and then loads data through updateDate.
 * updateDate queries the day's records once and passes that list to the blood-pressure branch
 * (type 1) or to the per-minute branch (other types), then to the record list. Both branches write
 * their summary into the shared historyShowAdapter, which init must create before updateDate runs.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.BpHistoryShowAdapter;
import com.zallelin.jclife.adapter.HrvDataAdapter;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.BloodMaxComparator;
import com.zallelin.jclife.utils.BloodMinComparator;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Fragment for a single day; the type and date must be supplied through newInstance for the labels
 * and query to be set.
 */
public class HealthHistoryDayFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    ColumnChartView ColumnChartViewHistory;
    LineChartView LineChartViewHistory;
    LinearLayout llHealthBp;
    RecyclerView RecyclerViewHistory;
    RecyclerView RecyclerViewHistoryDetail;
    Button btHistoryDataType;
    TextView tvNoData;
    Button btTotal;

    String[] arrayHrv;
    String[] arrayBlood;
    String[] arrayPressure;

    /**
     * Read from the arguments in onCreate; mParam1 picks the labels and panel, mParam2 the date,
     * or today when empty.
     */
    private int mParam1;
    private String mParam2 ;
    private ArrayList<String> listContent;
    private static final String TAG = "HealthHistoryDayFragmen";

    private OnFragmentInteractionListener mListener;
    private BpHistoryShowAdapter historyShowAdapter;
    /**
     * Last type passed to updateDate; it can differ from mParam1 if updateDate is called again
     * with another type.
     */
    int dataType = 0;
    Unbinder unbinder;

    public HealthHistoryDayFragment() {
        // Required empty public constructor
    }

    /**
     *
     * @param mParam1 data type: 0 HRV, 1 blood pressure, 2 stress
     * @param mParam2 date to show; today when empty
     * @return A new instance of fragment HealthHistoryDayFragment.
     */
    public static HealthHistoryDayFragment newInstance(int mParam1, String mParam2) {
        // The type and date go into the argument Bundle rather than fields, so they are restored
        // when the system recreates the fragment.
        HealthHistoryDayFragment fragment = new HealthHistoryDayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, mParam1);
        args.putString(ARG_PARAM2, mParam2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void updateDate(String date, int dataType) {
        // Both branches and the record list share this one list; sorting or removals done in a
        // branch change what the record list later shows.
        List<HealthData> listSleepDiart=   HealthDataDaoManager.queryDayData(date);
        this.dataType = dataType;
        // Type 1 goes to the column chart of pressure pairs; every other type goes to the
        // per-minute line chart.
        if (dataType==1){
            initChartViewBlood(listSleepDiart, date);
        }else {
            initChartView(listSleepDiart,date,dataType);
        }
        initRecyclerViewHistory(listSleepDiart);
    }

    /**
     * Builds a fresh adapter on each call, so a repeated updateDate replaces the list contents
     * rather than appending.
     */
    private void initRecyclerViewHistory(List<HealthData> listHealthData) {
        HrvDataAdapter hrvDataAdapter = new HrvDataAdapter(listHealthData,getContext());
        // The adapter is told the type from the arguments, not the dataType passed to updateDate.
        hrvDataAdapter.setDataType(mParam1);
        RecyclerViewHistory.setAdapter(hrvDataAdapter);
    }

    /**
     * Fills the line chart and the summary (average, max, min) for one day.
     * @param listHealthData   current day  source data
     */
    private void initChartView(List<HealthData> listHealthData,String date,int dataType) {
        // one slot per minute of the day
        int[] minute=new int[24*60];
        // Records with a zero value are collected here and removed only after the loop, since
        // removing inside the indexed loop would skip elements.
        List<HealthData> listDelete =new ArrayList<>();
        // min starts at 300 as a sentinel so the first non-zero value replaces it; it stays 300
        // when no value is non-zero.
        int max=0,min=300,aver=0;
        int total = 0;
        int count = 0;
        for (int i=0;i<listHealthData.size();i++ ){
            HealthData healthData=listHealthData.get(i);
            if (ChartDataUtil.getHealthData(dataType,healthData)==0){
                listDelete.add(healthData);
            }
            // Minute offset from midnight of date; every record must fall on that day, because the
            // index must lie in 0..1439.
            int Minindex = DateUtil.get1MIndex(healthData.getTime(), date + " 00:00:00");
            int data = ResolveData.getData(healthData,dataType);
            // Zeros count as "no reading", so they affect neither the average nor the max or min.
            // Example: values 0, 40, 62 give count 2, total 102, max 62, min 40.
            if (data!=0) {
                count++;
                total += data;
                max = Math.max(max, data);
                min = Math.min(min, data);
            }
            minute[Minindex] = data;
        }
        // After this the list holds only non-zero records, and both the line chart and the record
        // list get this trimmed list.
        listHealthData.removeAll(listDelete);
        // Integer average, guarded against division by zero; for 40 and 62 it is 102/2 = 51.
        aver=count ==0?0:total/count;
        int[] hourr=new int[24];
        for(int i=0;i<24;i++){
            int hourOfMin=0,hongsYout=0;
            int hourToMIn=i*60;
            for(int j=0;j<60;j++){
                int data = minute[hourToMIn + j];
                if (data!=0){
                    hourOfMin+=data;
                    hongsYout++;
                }
            }
            hourr[i]=hongsYout ==0?0:hourOfMin/hongsYout;
        }

        // With no non-zero reading both charts are hidden and the no-data text is shown instead.
        if (count ==0){
            ColumnChartViewHistory.setVisibility(View.GONE);
            LineChartViewHistory.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            ColumnChartViewHistory.setVisibility(dataType==1?View.VISIBLE:View.GONE);
            LineChartViewHistory.setVisibility(dataType==1?View.GONE:View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }


        // Rounds max down to a multiple of ten and adds ten, so there is always headroom: 62 gives
        // 70, and exactly 60 also gives 70.
        int max1 =(int)(max/10)*10+10;
        int length = listHealthData.size();
        float top = 5;
        // The y axis ends 5 above that ceiling (75 for the example) and the x axis spans one slot
        // per remaining record.
        ChartDataUtil.initDataChartView(LineChartViewHistory, -0.5f, max1 + top, length, 0f);

        LineChartViewHistory.setLineChartData(ChartDataUtil.getHealthDayLineChart(getContext(),mParam1, listHealthData, max1));

        List<String> listStep =new ArrayList<>();
        listStep.add(aver+"");
        listStep.add(max+"");
        // Summary cells are average, maximum and minimum; the 300 sentinel is shown as 0 when the
        // day had no usable value.
        listStep.add((min==300?0:min) +"");

        historyShowAdapter.setStepData(listStep);
    }
    /**
     * Blood pressure day view: one column per reading, plus a summary of count, highest and lowest
     * reading.
     */
    private void initChartViewBlood(List<HealthData> listSleepDiart,String date) {
        List<BpValue> listBpValue =new ArrayList<>();
        for (int i=0;i<listSleepDiart.size();i++ ){
            HealthData healthData=listSleepDiart.get(i);
            String currentTime=healthData.getTime();
            BpValue bpValue = new BpValue(healthData.getHighBloodPressure(), healthData.getLowBloodPressure());
            // Keeps the part after the first space of the timestamp as the column label, so times
            // must be "date time" strings.
            bpValue.setDate(currentTime.split(" ")[1]);
            listBpValue.add(bpValue);
        }
        HealthData maxHealthData=null,minHealthData=null;
        // Empty day: column chart hidden and no-data text shown; the max and min stay null and
        // show as "--/--".
        if (listBpValue.size()==0){
            ColumnChartViewHistory.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            ColumnChartViewHistory.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // Sorting is in place on the shared list: after the max is taken from the end of this
            // order, the list is re-sorted by the min comparator, and the record list is drawn in
            // that final order.
            Collections.sort(listSleepDiart, new BloodMaxComparator());
            maxHealthData = listSleepDiart.get(listSleepDiart.size() - 1);
            Collections.sort(listSleepDiart, new BloodMinComparator());
            minHealthData = listSleepDiart.get(0);
        }

        float paddingPecent = 1.2f;
        int distance = 20;
        float right = 7.5f;
        // Fixed scale for pressure: y runs from -0.5 to 190, with 7.5 as the x extent and 20 as
        // the step passed to the chart setup.
        ChartDataUtil.initDataChartView(ColumnChartViewHistory,-0.5f,190,right,distance);

        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getHealthDayBloodColumnChart(getActivity(),listBpValue,0 * paddingPecent));
        List<String> listStep =new ArrayList<>();
        // The first summary cell is the number of readings, not an average, matching the labels
        // set in setListContent.
        listStep.add(listBpValue.size()+"");
        // Both readings are shown as "high/low" from the same record.
        String maxStep =maxHealthData==null?"--/--":maxHealthData.getHighBloodPressure()+"/"+maxHealthData.getLowBloodPressure();
        String minStep =minHealthData==null?"--/--":minHealthData.getHighBloodPressure()+"/"+minHealthData.getLowBloodPressure();
        listStep.add(maxStep);
        listStep.add(minStep);
        historyShowAdapter.setStepData(listStep);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_day, container, false);
        // Binding must happen before init, which uses the bound views; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void setListContent(){
        listContent = new ArrayList<>();

        String[] DaySleepContent = null;
        // mParam1 must be 0, 1 or 2; for any other value no array is picked and the addAll at the
        // end fails on the null array.
        switch (mParam1) {
            case 0:
                // Each changeArrayData call pairs a label key with one of the three summary cells
                // of the chosen array.
                DaySleepContent = arrayHrv;
                changeArrayData("gui_hw_health_hrv_avg",arrayHrv,0);
                changeArrayData("gui_hw_health_hrv_max",arrayHrv,1);
                changeArrayData("gui_hw_health_hrv_min",arrayHrv,2);
                break;
            case 1:
                DaySleepContent = arrayBlood;
                // Blood pressure reuses the HRV label keys for its maximum and minimum; its first
                // cell counts the readings.
                changeArrayData("gui_hw_health_hrv_max",arrayBlood,1);
                changeArrayData("gui_hw_health_hrv_min",arrayBlood,2);
                break;
            case 2:
                DaySleepContent = arrayPressure;
                changeArrayData("gui_hw_health_stress_avg",arrayPressure,0);
                changeArrayData("gui_hw_health_stress_max",arrayPressure,1);
                changeArrayData("gui_hw_health_stress_min",arrayPressure,2);
                break;
        }
        // The adapter is given this copy, so later changes to the source arrays do not reach the
        // list.
        listContent.addAll(Arrays.asList(DaySleepContent));
    }

    private void init() {
        setTranslation(btTotal,"gui_hw_general_data_total");
        setTranslation(tvNoData,"gui_hw_general_nodata_step");
        setTranslation(btHistoryDataType,"gui_hw_general_unit_time_day");
        // Three columns, one for each summary cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity() ,3);
        // The labels must exist before the adapter that shows them is created.
        this.setListContent();
        historyShowAdapter = new BpHistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(gridLayoutManager);

        // The record list cannot scroll by itself, so its height follows its content and the outer
        // layout does the scrolling.
        LinearLayoutManager recyclerLayoutManager =new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(recyclerLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable =new ColorDrawable();
        colorDrawable.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);

        // An empty or missing date argument means today, formatted the way the day query expects.
        String time =TextUtils.isEmpty(mParam2)? DateUtil.getDefaultFormatTime(new Date()):mParam2;
        // The blood-pressure panel is shown only for type 1.
        llHealthBp.setVisibility(mParam1==1?View.VISIBLE:View.GONE);
        // Called last because it needs both adapters and every bound view in place.
        updateDate(time, mParam1);
    }

    public void onButtonPressed(Uri uri) {
        // Forwards only while a listener is set; onDetach clears it.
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
        // Releases the view bindings; it may run only once per binding.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
