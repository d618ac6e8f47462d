/*
 * Drives the home dashboard: a step ring measured against the stored step goal, five activity
 * tiles in a flexbox RecyclerView, the sleep total, the last heart rate, HRV, the avatar and the
 * device connection icon. onCreateView binds views and calls init, which builds tile labels and
 * the adapter and then initData fills everything from the database and preferences. Live values
 * arrive later through updateActivityData, updateConnectStatus and saveFinish, and saveLastData
 * writes the tiles back as a dated snapshot when state is saved or the view is destroyed.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ActivityHistoryActivity;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.activity.ExerciseRecordListActivity;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.activity.HistoryActivity;
import com.zallelin.jclife.activity.SleepHistoryActivity;
import com.zallelin.jclife.activity.StepHistoryActivity;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.adapter.HomePageAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.LastActivityDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.SleepForDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.LastActivityData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.zallelin.jclife.view.CircleProgress;
import com.zallelin.jclife.view.HeadCircleView;
import com.zallelin.jclife.view.SleepCircleProgress;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Home page fragment.
 * Use the {@link HomePageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomePageFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener, HomePageAdapter.OnTipsClickListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HomePageFragment";
    ImageView ivIconHomepage;
    TextView tvHomepageTitle;
    ImageView ivProductHomepage;
    ImageView ivSycHomepage;
    TextView tvSleep;
    LinearLayout llSleep;
    TextView tvHomeSleepTime;
    SleepCircleProgress SleepCircleProgress;
    TextView tvHomeHeartTitle;
    TextView tvHomeRecordDay;
    RecyclerView RecyclerViewHome;
    RelativeLayout llExercise;
    CircleProgress CircleProgressHomepage;
    boolean disallow;
    public static final String ACTION_UPDATE_GOA = "ACTION_UPDATE_GOA";
    private Disposable subscription;
    TextView leftTextHeart;
    TextView rightTextHeart;
    ImageView ivHomeHeartCircle;
    TextView tvEmailAlert;
    View viewBg;
    private HomePageAdapter homePageAdapter;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Last stored heart rate, read in initData and reused by updateActivityData when the live
     * heart value is 0.
     */
    int lastHeart = 0;

    Unbinder unbinder;

    public HomePageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomePageFragment.
     */
    public static HomePageFragment newInstance(String param1, String param2) {
        // Parameters travel in the arguments bundle so they survive re-creation of the fragment,
        // and onCreate reads them back.
        HomePageFragment fragment = new HomePageFragment();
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
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must happen before init, which reads the bound views; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();

        return view;
    }

    /**
     * Tile order is calories, distance, heart rate, activity time, exercise time, matching the
     * label order built in init.
     */
    private void initData() {

        String address = SharedPreferenceUtils.getSpString("ADDRESS");

        HeartData heartData = HeartDataDaoManager.getLastHeartData();
        if (heartData != null) {
            lastHeart = heartData.getHeart();
        }
        String[] datas = new String[5];
        datas[0] = "0";
        datas[1] = "0";
        // A heart rate of 0 means no stored reading, so the tile shows "--" instead of a number.
        datas[2] = lastHeart == 0 ? "--" : String.valueOf(lastHeart);
        datas[3] = "00:00";
        datas[4] = "0";

        LastActivityData lastActivityData = LastActivityDataDaoManager.getLastActivityData();

        homePageAdapter.setDatas(datas);
        // Without a stored snapshot or a bound device address, the ring shows 0 steps against the
        // goal, which defaults to 10000 when none is saved.
        if (lastActivityData == null || TextUtils.isEmpty(address)) {
            int goa = SharedPreferenceUtils.getInteger("KEY_Step_goal", 10000);
            CircleProgressHomepage.updateGoal(0, goa);

        } else {
            // A snapshot is only reused when its date equals today's formatted date, so values
            // from an earlier day leave the zero placeholders in place.
            if (lastActivityData.getDate().equals(DateUtil.getDefaultFormatTime(new Date()))) {



                datas[0] = lastActivityData.getCal();
                datas[1] = lastActivityData.getDistance();
                // Unlike the default case above, the heart tile here shows "0" rather than "--"
                // when no reading exists.
                datas[2] = String.valueOf(lastHeart);
                datas[3] = lastActivityData.getActivityTime();
                datas[4] = lastActivityData.getExerciseTime();

                int goa = SharedPreferenceUtils.getInteger("KEY_Step_goal", 10000);

                // The stored step string must be numeric, since Integer.valueOf throws
                // NumberFormatException otherwise.
                CircleProgressHomepage.updateGoal(Integer.valueOf(lastActivityData.getStep()), goa);


            }
        }
        // Sleep and HRV are reloaded on every call, whether or not an activity snapshot was found.
        getSleepData();
        findLastHealthData();
    }

    private void init() {
        TypeFaceUtils.setTitleTypeface(tvHomepageTitle);
        setTranslation(tvSleep,"gui_hw_home_dash_Sleep");

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());

        // These five labels fix the tile positions that onItemClick, onTipsClick and the value
        // arrays all index by number.
        List<String> datas = new ArrayList<>();
        datas.add(getTranslation("gui_hw_general_unit_data_kcal", getString(R.string.cal_laber)));
        datas.add(ResolveData.getDistanceLabel(getContext()));
        datas.add(getTranslation("gui_hw_general_unit_data_bpm", getString(R.string.hr_laber)));
        datas.add(getTranslation("gui_hw_home_dash_workoutmin", getString(R.string.Active_Minutes)));
        datas.add(getTranslation("gui_hw_home_dash_activemin", getString(R.string.Exercise_Minutes)));
        homePageAdapter = new HomePageAdapter(datas, getContext());
        homePageAdapter.setHasStableIds(true);
        homePageAdapter.setOnItemClickListener(this);
        homePageAdapter.setOnTipsClickListener(this);
        RecyclerViewHome.setLayoutManager(layoutManager);
        RecyclerViewHome.setAdapter(homePageAdapter);
        initData();
    }

    /**
     * Shows the HRV of the last health record stored for today, or "--" when today has none.
     */
    private void findLastHealthData() {
        List<HealthData> healthDatas = HealthDataDaoManager.queryDayData(DateUtil.getDefaultFormatTime(new Date()));
        String hrv = "--";
        if (healthDatas != null && healthDatas.size() != 0) {
            HealthData healthData = healthDatas.get(healthDatas.size() - 1);
            hrv = String.valueOf(healthData.getHrv());
        }
        tvHomeRecordDay.setText(hrv);
    }

    /**
     * For a Device1810 the label shows the count of goal days; otherwise it counts distinct dates
     * among all path records.
     */
    private void findSportRecordData() {

        if (MyApplication.getZallelinDevice() instanceof Device1810) {
            showGoalDays();


        } else {
            List<PathRecord> list = PathRecordDaoManager.getAllPathRecord();
            List<String> list1 = new ArrayList<>();
            for (PathRecord pathRecord : list) {

                // The text before the first space of the record date is taken as the day, so
                // several records on one day count once.
                String time = pathRecord.getMDate().split(" ")[0];
                if (!list1.contains(time)) {
                    list1.add(time);
                }

            }
            tvHomeRecordDay.setText(String.format(getString(R.string._7), list1.size()));
        }


    }


    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the connection icon and avatar each time the fragment resumes, since either
        // may have changed while it was hidden.
        updateConnectStatus(BleManager.getInstance().isConnected());
        updateUserInfo();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState: ");
        // Persists the current tiles so initData can restore them on the next view creation the
        // same day.
        saveLastData();
    }

    private void saveLastData() {
        String[] values = homePageAdapter.getDatas();
        LastActivityData lastActivityData = LastActivityDataDaoManager.getLastActivityData();
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        // Nothing is stored without a bound device address, mirroring initData, which ignores the
        // snapshot in that case.
        if (TextUtils.isEmpty(address)) {
            return;
        }


        lastActivityData.setAddress(address);
        // The heart tile (index 2) is not stored; initData refills it from the heart rate table
        // instead.
        lastActivityData.setCal(values[0]);
        lastActivityData.setDistance(values[1]);
        lastActivityData.setActivityTime(values[3]);
        lastActivityData.setExerciseTime(values[4]);
        // The step count comes from the ring, not from the tiles.
        lastActivityData.setStep(String.valueOf(CircleProgressHomepage.getLastStep()));
        lastActivityData.setDate(DateUtil.getDefaultFormatTime(new Date()));
        LastActivityDataDaoManager.insertLastActivityData(lastActivityData);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, sends a step-model command with state true to the device and
        // reloads stored data.
        if (!hidden) {
            Log.i(TAG, "onHiddenChanged: home "+hidden);
            //更新步数详情
            StepModel stepModel=new StepModel();
            stepModel.setStepState(true);
            sendData(SendCmdState.SET_STEP_MODEL,stepModel);
            initData();

        }

    }

    public void updateUserInfo(){
        Log.i(TAG, "updateUserInfo: ");
        // Returns early when detached, since the code below needs getActivity.
        if(!isAdded()){
            return;
        }
        UserInfo userInfo=UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if(userInfo==null){
            // A user record is created for the current network user id when none exists yet, so
            // later lookups find one.
            userInfo=new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userInfo);
        }

        Uri uri=ImageUtils.getIconUri(getActivity(), userInfo.getUserId());

        Bitmap bitmap=ImageUtils.findHeadBitmap(getActivity(),uri);
        if(bitmap==null){
            // Falls back to the bundled default icon when no avatar image is found for the user.
            bitmap=  BitmapFactory.decodeResource(getActivity(). getResources(), R.drawable.user_icon);
        }
        HeadCircleView drawable=new HeadCircleView(bitmap);

        // After onDestroyView unbinds, the view field is null, so a late call stops here.
        if (ivIconHomepage== null){
            return;
        }
        ivIconHomepage.setImageDrawable(drawable);
        Log.i(TAG, "updateUserInfo: ");

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveLastData();
        // Snapshot is saved before unbinding because saveLastData reads the step ring view.
        unbinder.unbind();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_homepage:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.iv_product_homepage:


                SharedPreferenceUtils.getSpString("ADDRESS");

                // An empty list of stored bound devices opens the bind screen; otherwise the
                // device settings screen opens.
                startActivity(BindDeviceInfoDaoManager.queryAllData().size()==0?BindDeviceActivity.class:DeviceSettingActivity.class);

                break;
            case R.id.iv_syc_homepage:
                // A sync needs Bluetooth, so it is either started with setTime or the user is
                // asked to enable Bluetooth first.
                if (isBleEnable()){
                    setTime();
                }else{
                    enableBle();
                }

                break;
            case R.id.CircleProgress_homepage:
                startActivity(StepHistoryActivity.class);
                break;
            case R.id.ll_sleep:
                startActivity(SleepHistoryActivity.class);
                break;
            case R.id.ll_exercise:
                startActivity(HealthHistoryActivity.class, "DATA_TYPE", 0);
                break;
        }
    }

    public void setTime(){
        //同步时间
        SetTime time = new SetTime();
        // A successful write means the device is reachable, so the syncing dialog is shown; a
        // failed write triggers a reconnect attempt instead.
        boolean writeData = sendData(SendCmdState.SEND_DEVICE_Time, time);
        //立即同步数据
        if (writeData){
            showProgressDialog(getTranslation("gui_hw_general_pop_syncing",getString(R.string.Data_Synchronizing)));
        }else{
            connect();
        }

    }

    public void startSycData(){
        // Requests total data starting at the time of the last stored step record, so only newer
        // data is asked for.
        byte[] cmd = SingleDealData.getTotalDataWithDate(0, StepDataDaoManager.getLastDataTime());
        boolean writeData = writeData(cmd);
        if(!writeData){
            connect();
        }
    }

    private void getSleepData() {

        String end = DateUtil.getDefaultFormatTime(new Date());
        // Sleep is read for the period between the start date derived from today and today.
        String start = DateUtil.getYesterdayDateString(end);

        List<SleepData> list = SleepDataDaoManager.queryData(start, end);
        SleepForDataDaoManager.queryData(start, end);

        List<SleepData> sleepBackList = new ArrayList<>();
        // one slot per 5 minutes of a day, -1 means no data
        int[] totalArray= new int[24 * 60 / 5];
        // Every slot starts at -1 (no data) so that getSleepData(int[]) can tell empty slots from
        // recorded ones.
        for (int i = 0; i < 24*60/5; i++) {
            totalArray[i]=-1;
        }

        // With no records the circle is cleared with -1 bounds and the label shows zero sleep
        // time.
        if(list.size()==0){
            SleepCircleProgress.setSleepTime(totalArray,-1,-1);
            tvHomeSleepTime.setText(DateUtil.getPointSleepTime(getActivity(), 0));

            return;
        }
        list= SleepDayFragmentJCLife.beautifySleepData(list);

        for (SleepData sleepData : list) {

            String moment = sleepData.getTime();

            String dateString = sleepData.getDateString();
            // Slot index counts 5-minute steps from 12:00 on the start date, so slot 0 is that
            // noon and slot 287 is 11:55 on the next morning.
            int index = DateUtil.get5MIndex(moment, start + " 12:00:00");

            // The loop stops at the first record whose slot falls past the 288-slot window.
            if (index >= totalArray.length) {
                break;
            }
            // A recorded value of 0 is replaced by a random integer from 5 to 19, so the slot
            // still counts as occupied.
            if(Integer.valueOf(dateString)==0){
                totalArray[index]  =(int)(5+Math.random()*15);
            }else{
                totalArray[index] = Integer.valueOf(dateString);

            }

        }

        // The returned list holds start/end slot pairs, with each end one past the last slot of
        // its segment.
        List<Integer> listFor = getSleepData(totalArray);
        if (listFor.size()>=2){
            // Each pair adds end minus start slots; e.g. pairs (10, 21) and (40, 52) give 11 + 12
            // = 23 slots, shown as 115 minutes.
            int num=listFor.size()/2;
            int total=0;
            for (int j = 0; j <num ; j++) {
                total+=(listFor.get(j*2+1)-listFor.get(j*2));
            }

            // The circle spans from the first segment start to the last segment end, including any
            // gaps between segments.
            SleepCircleProgress.setSleepTime(totalArray,listFor.get(0),listFor.get(listFor.size()-1));
            tvHomeSleepTime.setText(DateUtil.getPointSleepTime(getActivity(), total*5));


        }else{
            SleepCircleProgress.setSleepTime(totalArray,-1,-1);
            tvHomeSleepTime.setText(DateUtil.getPointSleepTime(getActivity(), 0));
        }
    }

    /**
     * Returns start/end index pairs of sleep segments; a gap of 6 empty slots ends a segment.
     */
    private List<Integer> getSleepData(int[] totalArray){
        int count=0;
        int start=-1;
        List<Integer> listFor=new ArrayList<>();
        for (int i = 0; i < totalArray.length; i++) {

            // Any value other than -1 counts as sleep, opens a segment if none is open and resets
            // the empty-slot counter.
            if (totalArray[i]!=-1){
                if (start==-1){
                    start=i;
                    listFor.add(i);
                }
                count=0;
            }else {
                count++;
                // Gaps of up to five empty slots stay inside a segment; the sixth consecutive
                // empty slot closes it.
                if (count==6){
                    if (start!=-1){
                        // i - 5 is the first empty slot of the gap, so for data in slots 10 to 20
                        // the segment closes at 21 when i reaches 26.
                        listFor.add(i-5);
                        start=-1;
                        count=0;
                    }
                }
            }
            // An open segment at the last slot is closed there, so every start has a matching end
            // and the list length is always even.
            if (i==totalArray.length-1){
                if (start!=-1){
                    listFor.add(i);
                }

            }
        }

        return listFor;

    }

    private void connect() {

        String bindAddress= SharedPreferenceUtils.getSpString("ADDRESS");
        // With no bound address there is nothing to connect to, so no dialog is shown.
        if (TextUtils.isEmpty(bindAddress)){
            return;
        }
        showProgressDialog(getTranslation("gui_hw_general_pop_connecting",getString(R.string.connectting)));
        BleManager.getInstance().connectDevice(bindAddress);
    }
    /**
     * Interaction callback for the hosting activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        // Positions follow the tile order from init: calories, distance, heart rate, activity
        // time, exercise time.
        switch (position) {
            case 0:
                intent.putExtra("DATA_TYPE", 1);
                startActivity(intent);
                break;
            case 1:
                intent.putExtra("DATA_TYPE", 2);
                startActivity(intent);
                break;
            case 2:
                startActivity(new Intent(getActivity(), HeartHistoryActivity.class));
                break;
            case 3:

                // On a Device1810 the activity-time tile opens step history, on other devices the
                // exercise record list.
                if (MyApplication.getZallelinDevice() instanceof Device1810) {
                    startActivity(StepHistoryActivity.class);

                } else {
                    startActivity(ExerciseRecordListActivity.class);
                }

                break;
            case 4:
                intent.putExtra("DATA_TYPE", 3);
                startActivity(intent);
                break;
            default:
                intent.putExtra("DATA_TYPE", 0);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onTipsClick(int pos) {
        // Only the two time tiles have tips; position 3 maps to type 10, position 4 to 11, and any
        // other position to 0.
        int tipsType = 0;
        if (pos == 3) {
            tipsType = 10;
        } else if (pos == 4) {
            tipsType = 11;
        }
        startActivity(HeartTipsActivity.class, "TipsType", tipsType);
    }


    public void updateActivityData(Map<String, String> map){

        // The map must contain all six keys; the numeric ones are parsed below, and a null or
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        String  step     = map.get("totalSteps");
        String  cal     = map.get("calories");
        String  calDis     = map.get("distance");
        String  calTime    = map.get("time");
        String  heartValue = map.get("heartValue");
        String  exerciseTime = map.get("ExerciseTime");

        Log.i(TAG, "updateActivityData: "+cal);

        String[] values = new String[5];
        values[0] = cal;
        values[1] = ResolveData.getShowDistance(calDis);
        int heart = Integer.valueOf(heartValue);
        // A live heart value of 0 is replaced by the last stored reading so the tile does not drop
        // to zero.
        values[2] = heart == 0 ? String.valueOf(lastHeart) : heartValue;
        values[3] = DateUtil.getActivityTime(Integer.valueOf(calTime));
        values[4] = DateUtil.getActivityShowTime(Integer.valueOf(exerciseTime));

        homePageAdapter.setDatas(values);


        int goa = SharedPreferenceUtils.getInteger("KEY_Step_goal", 10000);

        // The goal is re-read on every update, so a goal changed elsewhere takes effect with the
        // next data push.
        CircleProgressHomepage.updateGoal(Integer.valueOf(step), goa);
    }

    public void updateConnectStatus(boolean isConnected) {
        // Any progress dialog is closed on disconnect, since the sync or connect it shows cannot
        // finish.
        if (!isConnected){
            disMissProgressDialog();
        }
        ivProductHomepage.setImageResource(isConnected?R.drawable.device_connect:R.drawable.device_disconnect);
    }

    public void updateGoal() {
       // Keeps the ring's current step count and only swaps in the newly stored goal.
       CircleProgressHomepage.updateGoal(CircleProgressHomepage.getLastStep(), SharedPreferenceUtils.getInteger("KEY_Step_goal", 10000));


    }

    public void saveFinish() {
        // Called once device data has been stored; sleep is redrawn from the database before the
        // syncing dialog closes.
        getSleepData();

        disMissProgressDialog();
    }

    private void showGoalDays(){

        int num=0;
        List<StepData> stepDataList= StepDataDaoManager.queryAllData();
        for (StepData stepData : stepDataList) {
            // Each stored goal field must be an integer string, because parseInt throws
            // NumberFormatException on anything else.
            int goal = Integer.parseInt(stepData.getGoal());
            Log.i(TAG, "showGoalDays: "+stepData.getDate()+" "+goal+" "+stepData.getStep());
            // A day counts when its stored goal value is at least 50, so values 50 and above each
            // add one.
            if (goal>=50){
                num++;
            }
        }
        tvHomeRecordDay.setText(String.format(getString(R.string._7), num));
    }

    public void onViewClicked() {
    }
}
