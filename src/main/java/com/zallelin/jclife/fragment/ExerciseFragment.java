/*
 * Shows a month of recorded workouts: a grid of workout modes to start, a calendar with per-day
 * bar minutes, a total duration, and an expandable list of tracks grouped by date.
 * PathRecordDaoManager returns records for the range in monthDates. findAllData turns them into
 * mapExerciseRecode for the calendar, sums the total, and builds a fresh TrackRecordAdapter that
 * initDatas fills. findAllData reruns after month navigation (through showDate), after a RESULT_OK
 * from the mode settings screen, and whenever the fragment is shown again. Tapping a mode either
 * starts a session or warns that the watch is disconnected. Tapping a track map opens a history
 * screen once storage permission is granted.
 */
package com.zallelin.jclife.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BreathStartActivity;
import com.zallelin.jclife.activity.CountDownActivity;
import com.zallelin.jclife.activity.ExerciseHistoryActivity;
import com.zallelin.jclife.activity.ExerciseHistoryGoogleActivity;
import com.zallelin.jclife.activity.ExerciseModeActivity;
import com.zallelin.jclife.adapter.ExerciseModeAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.adapter.TrackRecordAdapter;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.minterface.OnScrollToListener;
import com.zallelin.jclife.model.ItemData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.SleepShowData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The view fields are package-visible because ExerciseFragment_ViewBinding assigns and clears them
 * directly. The mode grid reports taps through onItemClick.
 */
public class ExerciseFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener {
    private static final String TAG = "ExerciseFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    Unbinder unbinder;

    /**
     * These fields are set when onCreateView calls ButterKnife.bind and set to null by unbind in
     * onDestroyView, so they hold views only between those two calls.
     */
    Button btExerciseTitle;
    RecyclerView RecyclerViewExercise;
    ImageView btSleepMonthPre;
    Button btSleepMonthDate;
    ImageView btSleepMonthNext;
    LinearLayout llExerciseDate;
    CalendarView CalendarViewSleepMonth;
    ImageView ivSettingWorkout;
    TextView tvTrackTotalTime;
    RecyclerView RecyclerViewExerciseRecord;
    NestedScrollView NestedScrollView;
    TextView tvTotalTime;

    /**
     * thisMonth and monthDates move together on month navigation. The first and last entries of
     * monthDates bound the record query, so an empty array would throw at monthDates[0].
     */
    private String thisMonth;
    private String[] monthDates;
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    private ConstraintLayout constraintLayout;
    private TextView tvDetailDate;
    private Button btDetailSleep;
    private Button btDetailExerciseMode;
    private Button btDetailStep;
    private Button btDetailHeart;
    private EasyPopup mCirclePop;
    private int position;
    /**
     * Calendar data keyed by "20" plus the part of a record's mDate before the first space.
     * findAllData swaps in a new map on each load, so the calendar receives a fresh instance every
     * time.
     */
    private Map<String, ExerciseRecodeData> mapExerciseRecode = new HashMap<>();
    private TrackRecordAdapter myAdapter;
    private AMapLocationClient aMapLocationClient;
    boolean LocationChanged = false;
    private boolean isMainLand;
    /**
     * historyActivity and mDate are written by startRecordHistoryActivity and read by
     * toHistoryActivity, so they must be assigned before that call.
     */
    Class historyActivity;
    private String mDate;
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the exercise mode for each calendar bar slot, rebuilt by getAllSelected. A mode's
     * index here is the getBarMins slot that it fills.
     */
    List<Integer> selectedList = new ArrayList<>();
    int exercisePosition;
    /**
     * Starts as the mode_name string array set during view binding. init replaces it with the
     * translated list when one is returned.
     */
    String [] modeName;
    public ExerciseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExerciseFragment.
     */
    public static ExerciseFragment newInstance(String param1, String param2) {
        ExerciseFragment fragment = new ExerciseFragment();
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
        View view = inflater.inflate(R.layout.fragment_exercise, container, false);
        // Binding must come before init, because init uses the bound views and the modeName array
        // filled during binding.
        unbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    public static final String KEY_QUERYDATE = "KEY_QUERYDATE";

    private void init() {
        String[] weekArraysTrans = TranslationUtils.getInstance().getWeekArraysTrans(1);
        CalendarViewSleepMonth.setTransWeekArray(weekArraysTrans);
        setTranslation(tvTotalTime,"gui_hw_home_workoutmin_total");
        setTranslation(btExerciseTitle, "gui_hw_settings_device_workoutremind_workout");
        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
            }
        });
        CalendarViewSleepMonth.setOnItemSelectedListener(new CalendarView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Calendar calendar, int itemView, float xData, float yData) {
                Log.i(TAG, "onItemSelected: "+xData+" "+yData);
            }
        });


            ScreenUtils.setTitleTypeface(btExerciseTitle);

        // The flexbox layout lets the mode buttons wrap across rows.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        String[] workOutArraysTrans = TranslationUtils.getInstance().getWorkOutArraysTrans();
        // When no translation is returned, modeName keeps the resource array. Arrays.asList gives
        // the adapter a fixed-size view of it.
        if(workOutArraysTrans!=null)
            modeName =workOutArraysTrans ;
        List<String> modeNames = Arrays.asList(modeName);
        ExerciseModeAdapter modeAdapter = new ExerciseModeAdapter(modeNames);
        RecyclerViewExercise.setLayoutManager(layoutManager);
        RecyclerViewExercise.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(this);

        // The starting state is the current month. showDate then renders it and loads its records.
        thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        // Sends the GET_WORKOUT_PERIOD command each time the screen is set up. onHiddenChanged
        // repeats it when the fragment is shown again.
        sendData(SendCmdState.GET_WORKOUT_PERIOD);
        showDate();
    }

    /**
     * Labels the month button from the first day in monthDates and lets DateUtil.monthEnable
     * decide whether the next-month arrow stays enabled. It then reloads the records for that
     * range.
     */
    private void showDate() {
        String showMonthDate = DateUtil.getShowMonthDate(getActivity(),monthDates[0]);
        btSleepMonthDate.setText(showMonthDate);
        boolean isEnabled = DateUtil.monthEnable(getActivity(),showMonthDate);
        btSleepMonthNext.setEnabled(isEnabled);
        findAllData();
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
        // Drops the listener so the detached fragment keeps no reference to it.
        mListener = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. Until the next onCreateView, those
        // fields read as null.
        unbinder.unbind();
    }

    /**
     * Shared click handler for the three views wired in ExerciseFragment_ViewBinding. For next and
     * previous, thisMonth and monthDates are shifted and the calendar scrolled before showDate,
     * because showDate reads monthDates[0] for both the label and the query range.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_month_next:
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                CalendarViewSleepMonth.scrollToNext();
                showDate();
                break;
            case R.id.bt_sleep_month_pre:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                CalendarViewSleepMonth.scrollToPre();
                showDate();
                break;
            // Opens the mode settings with request code 0. onActivityResult reloads on any
            // RESULT_OK without checking the request code.
            case R.id.iv_setting_workout:
                Intent exerciseModeActivity = new Intent(getContext(), ExerciseModeActivity.class);
                startActivityForResult(exerciseModeActivity,0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, which rereads the bar slot preferences and the month's
        // records.
        if(resultCode== Activity.RESULT_OK){
            Log.i(TAG, "onActivityResult: ");
            findAllData();
        }
    }

    public void setSelectedWorkOutReminder() {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * position is the index in the mode grid. While a watch is connected, index 6 opens the
     * breathing screen, and every other index opens the countdown with the index passed as
     * key_ExerciseMode. Otherwise a translated disconnected notice is shown, falling back to
     * R.string.disconnected_tip, with tvTotalTime passed as its view.
     */
    @Override
    public void onItemClick(int position) {
        if (BleManager.getInstance().isConnected()) {
            if (position == 6) {
                startActivity(BreathStartActivity.class);
            } else {
                startActivity(CountDownActivity.class, "key_ExerciseMode", position);
            }
        } else {
            String showSmartWatch =  getTranslation("gui_hw_settings_watch_not_connected", getString(R.string.disconnected_tip));
            ScreenUtils.showSetSuccessFul(tvTotalTime, showSmartWatch);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment becomes visible after being hidden, it resends the period command
        // and reloads the month.
        if (!hidden) {
            sendData(SendCmdState.GET_WORKOUT_PERIOD);
            findAllData();
        }

    }
    /**
     * Rebuilds selectedList from WorkOutTypeBar_0 through WorkOutTypeBar_3 and skips unset entries
     * (default -1), so the list holds zero to four modes in slot order. Stored values of 6 or more
     * are raised by one: a stored 6 becomes mode 7, while a stored 5 stays 5. Skipped entries
     * shift later modes down, so a list index can differ from its preference number.
     */
    private void getAllSelected(){
        selectedList.clear();
        for (int i = 0; i <4 ; i++) {
            int anInt = SharedPreferenceUtils.getInteger("WorkOutTypeBar_" + i, -1);
            if(anInt!=-1){
                selectedList.add(anInt>=6? anInt+1:anInt);
            }
        }
    }
    /**
     * Reloads everything shown for the month in monthDates. selectedList is rebuilt first because
     * each record's bar slot is looked up in it. Each record is grouped by the first five
     * characters of mDate for the track list, added to totalDuration, and folded into
     * mapExerciseRecode for the calendar.
     */
    private void findAllData(){
        getAllSelected();
        mapExerciseRecode =new HashMap<>();
        markHashMap.clear();
        /*  查询数据 */
        List<PathRecord> pathRecordList = PathRecordDaoManager.getPathRecord(monthDates[0], monthDates[monthDates.length - 1]);
        Map<String, List<PathRecord>> orbitData =new HashMap<>();
        int totalDuration = 0;
        for (PathRecord pathRecord : pathRecordList) {
            String mDate = pathRecord.getMDate();
            // The calendar key is the text of mDate before the first space, prefixed with "20".
            // Records with the same key share one ExerciseRecodeData.
            String queryData= "20" + pathRecord.getMDate().split(" ")[0];
            // The track list groups by only the first five characters, so its groups can be
            // coarser than the calendar keys. An mDate shorter than five characters throws here.
            String monthDay = mDate.substring(0, 5);
            /* map 日期分组 */
            List<PathRecord> recordList = orbitData.get(monthDay);
            if (recordList == null) {
                recordList = new ArrayList<>();
                orbitData.put(monthDay, recordList);
            }
            recordList.add(pathRecord);
            // parseInt throws NumberFormatException on a non-numeric duration, which aborts the
            // whole reload.
            totalDuration += Integer.parseInt(pathRecord.getMDuration());

            int exerciseMode = pathRecord.getExerciseMode();
            int duration = Integer.parseInt(pathRecord.getMDuration());
            ExerciseRecodeData exerciseRecodeData = mapExerciseRecode.get(queryData);
            if(exerciseRecodeData==null){
                exerciseRecodeData=new ExerciseRecodeData();
            }
            // An entry shared by several records ends up with the mode of the last record read for
            // that key.
            exerciseRecodeData.setExerciseMode(exerciseMode);
            // Only modes in selectedList get a bar, in the slot of the mode's first position
            // there. The value is assigned as duration/60 in integer division, so 1830 gives 30. A
            // later record of the same mode and key replaces the earlier value.
            int i = selectedList.indexOf(exerciseMode);
            if(i!=-1){
                exerciseRecodeData.getBarMins()[i]=duration/60;
            }
            mapExerciseRecode.put(queryData,exerciseRecodeData);
        }


        //初始化 当月日期列表详情
        CalendarViewSleepMonth.setExerciseRecodeData(mapExerciseRecode);

        // totalDuration is the raw sum of every record's duration for the month, formatted by
        // DateUtil.getSportTime.
        tvTrackTotalTime.setText(DateUtil.getSportTime(totalDuration));
        // RecordList

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A new layout manager and adapter are created on every reload, so the list starts empty
        // before initDatas fills it.
        RecyclerViewExerciseRecord.setLayoutManager(layoutManager);
        RecyclerViewExerciseRecord.getItemAnimator().setAddDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setRemoveDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setMoveDuration(200);
        RecyclerViewExerciseRecord.getItemAnimator().setChangeDuration(100);
        myAdapter = new TrackRecordAdapter(getContext());
        RecyclerViewExerciseRecord.setAdapter(myAdapter);
        // Lets the adapter ask this list to scroll smoothly to a given position.
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                RecyclerViewExerciseRecord.smoothScrollToPosition(position);
            }
        });
        myAdapter.setMapClickListener(new TrackRecordAdapter.onMapItemClickListener() {
            @Override
            public void onClick(PathRecord pathRecord, LatLng mLatlon) {

                int exerciseMode = pathRecord.getExerciseMode();
                Log.i(TAG, "onClick: "+exerciseMode);
                // Map taps for modes 5, 6, 7 and 10 do nothing. Any other mode opens the history
                // screen.
                if(exerciseMode==5||exerciseMode==6||exerciseMode==7||exerciseMode==10){

                }else {
                    startHistoryActivity(pathRecord, mLatlon);
                }

            }
        });
        initDatas(orbitData);
    }

    /**
     * The history screen opens only after WRITE_EXTERNAL_STORAGE is granted. If the permission is
     * denied or set to never ask again, the tap has no effect.
     */
    private void startHistoryActivity(final PathRecord pathRecord, final LatLng mLatlon) {
        PermissionsUtil.requestPermissions((AppCompatActivity) getActivity(),
                new PermissionsUtil.PermissionListener() {
                    @Override
                    public void granted(String permission) {
                        startRecordHistoryActivity(mLatlon, pathRecord);
                    }

                    @Override
                    public void NeverAskAgain() {
                        // 表示不给这个权限，且不再提示
                    }

                    @Override
                    public void disallow(String permission) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Picks the history screen from the tapped point. Coordinates accepted by
     * CoordinateConverter.isAMapDataAvailable open ExerciseHistoryActivity, while other
     * coordinates and a null point open ExerciseHistoryGoogleActivity. mDate is stored first so
     * toHistoryActivity can pass it on.
     */
    private void startRecordHistoryActivity(final LatLng mLatlon, PathRecord pathRecord) {
        historyActivity = ExerciseHistoryGoogleActivity.class;
        mDate = pathRecord.getMDate();
        getResources().getConfiguration().locale.getCountry();

        if (mLatlon != null) {
            if (CoordinateConverter.isAMapDataAvailable(mLatlon.latitude, mLatlon.longitude)) {
                historyActivity = ExerciseHistoryActivity.class;
                toHistoryActivity(false);
            } else {
                historyActivity = ExerciseHistoryGoogleActivity.class;
                toHistoryActivity(false);
            }
        } else {
            toHistoryActivity(false);
        }
    }

    /**
     * Reads the historyActivity and mDate set just before and passes the record's date as DATE.
     * Every shown caller passes false for isTransFormer.
     */
    private void toHistoryActivity(boolean isTransFormer) {
        Intent intent = new Intent(getActivity(), historyActivity);
        intent.putExtra("DATE", mDate);
        intent.putExtra("isTransFormer", isTransFormer);
        startActivity(intent);
    }

    /**
     * Turns the date groups into top-level ItemData rows, each with a random UUID, sorts them by
     * ItemData's own ordering, and expands only the first. With no groups it returns before
     * touching the adapter, which stays empty. The adapter builds the first row's children from
     * its records and depth; they are inserted at index 1, attached to the row, and the whole list
     * is added at position 0. For groups A and B sorted as B then A, the list becomes B, B's
     * children, A.
     */
    private void initDatas(Map<String, List<PathRecord>> pathRecord) {
        List<ItemData> itemDatas = new ArrayList<>();
        for (Map.Entry<String, List<PathRecord>> FileEntry : pathRecord.entrySet()) {

            // 父项
            ItemData parentData = new ItemData();
            parentData.setUuid(UUID.randomUUID().toString());
            parentData.setmDate(FileEntry.getKey());
            parentData.setPathRecordList(FileEntry.getValue());
            itemDatas.add(parentData);
        }

        if (itemDatas.size() == 0) {
            return;
        }

        Collections.sort(itemDatas);
        ItemData first = itemDatas.get(0);
        first.setExpand(true);

        List<ItemData> childrenDatas = myAdapter.getChildrenByPath(first.getPathRecordList(), first.getTreeDepth());
        itemDatas.addAll(1, childrenDatas);
        first.setChildren(childrenDatas);
        myAdapter.addAll(itemDatas, 0);
    }

    private void initExerciseData(Map<String, ExerciseRecodeData> map) {
        /*  查询数据 */
        List<PathRecord> pathRecordList = PathRecordDaoManager.getPathRecord(monthDates[0], monthDates[monthDates.length - 1]);
        for (PathRecord pathRecord : pathRecordList) {
            String mDate = pathRecord.getMDate();
            String queryData=  mDate.split(" ")[0];
        }

    }

    private void updateCalendar(List<Integer> List){
        Iterator<Map.Entry<String, SleepShowData>> iterator = markHashMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, SleepShowData> next = iterator.next();
            String key ="20"+next.getKey();
            SleepShowData value = next.getValue();
            int totalTime = (int) value.getTotalTime();
            ExerciseRecodeData exerciseRecodeData = mapExerciseRecode.get(key);
            if(exerciseRecodeData==null){
                exerciseRecodeData=new ExerciseRecodeData();
            }
            mapExerciseRecode.put(key,exerciseRecodeData);
        }
        CalendarViewSleepMonth.setExerciseRecodeData(mapExerciseRecode);
    }
}
