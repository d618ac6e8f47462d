/*
 * Shows recorded workout paths from the local database, grouped by the first five characters of
 * each record's date, with the summed duration in the header, in an expandable list. For devices
 * other than Device1810 it adds pull-to-refresh, which asks the connected band for sport-mode data
 * over BLE. When the base class reports that the sync has finished, init rebuilds the whole list
 * from the database. A one-shot AMap location fix sets LocationChanged and isMainLand, and a map
 * tap then combines these with the path's coordinates to choose ExerciseHistoryActivity or
 * ExerciseHistoryGoogleActivity. Opening history first requests storage write permission.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baoyz.widget.PullRefreshLayout;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryDateAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.adapter.TrackRecordAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.minterface.OnScrollToListener;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.ItemData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UploadGpsData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;


public class ExerciseRecordListActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener, PullRefreshLayout.OnRefreshListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "ExerciseRecordListActiv";
    /**
     * Static, so it outlives this screen. Only the first visit with a connected device triggers
     * the automatic sync, after which initRefreshLayout clears it.
     */
    public static boolean needAutoSyc = true;
    @BindView(R.id.RecyclerView_exercise_Record)
    RecyclerView RecyclerViewExerciseRecord;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_track_totalTime)
    TextView tvTrackTotalTime;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    private HistoryDateAdapter historyDateAdapter;
    /**
     * Set by startRecordHistoryActivity just before toHistoryActivity reads it into the intent.
     */
    String mDate;
    boolean isUpload;
    /**
     * Chosen by startRecordHistoryActivity and read by toHistoryActivity as the intent target.
     */
    Class historyActivity;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tv_refresh_tips)
    TextView tvRefreshTips;
    @BindView(R.id.iv_refresh_tips)
    ImageView ivRefreshTips;
    @BindView(R.id.rl_refresh_tips)
    RelativeLayout rlRefreshTips;
    @BindView(R.id.SwipeRefreshLayout)
    PullRefreshLayout SwipeRefreshLayout;
    private TrackRecordAdapter myAdapter;
    /**
     * Stays false until a location fix reports a non-empty country; until then the path's
     * coordinates alone pick the history screen.
     */
    boolean LocationChanged = false;
    private AMapLocationClient aMapLocationClient;
    private boolean isMainLand;
    private boolean isBefore;
    private String address;
    private String lastGpsTime;
    private String queryDate;
    List<PathRecord> pathRecordList = new ArrayList<>();
    /**
     * This list and the two below are emptied before each sync request in onRefresh.
     */
    List<GpsData> gpsDataList = new ArrayList<>();
    List<UploadGpsData.DataTotalBean.DataDetailBean> listHealth = new ArrayList<>();
    List<UploadData.DataTotalBean> dataListSportType = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record);
        ButterKnife.bind(this);
        queryDate = DateUtil.getDefaultFormatTime(new Date());
        address = SharedPreferenceUtils.getSpString("ADDRESS");
        // For Device1810 the pull hint is hidden, no refresh listener is registered and no
        // automatic sync starts.
        if (MyApplication.getZallelinDevice() instanceof Device1810) {
            tvRefreshTips.setVisibility(View.INVISIBLE);
            ivRefreshTips.setVisibility(View.INVISIBLE);
        } else {
            lastGpsTime = GpsDataDaoManager.getLastInsertDataTime();
            initRefreshLayout();
        }


        // Location starts for both device kinds, so the one-shot fix can arrive before the user
        // taps a map.
        initLocation();
        init();
    }

    private void initRefreshLayout() {
        Animation refresh = AnimationUtils.loadAnimation(this, R.anim.refresh);
        refresh.setInterpolator(new LinearInterpolator());
        ivRefreshTips.startAnimation(refresh);
        SwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown manually because this sync is not started by a pull. onRefresh then
        // clears the buffers, stops the hint animation and sends the request.
        if (needAutoSyc && BleManager.getInstance().isConnected()) {
            GetData getData1 = new GetData();
            sendData(SendCmdState.GET_SPORTMODEL_DATA, getData1);
            SwipeRefreshLayout.setRefreshing(true);
            onRefresh();
            needAutoSyc = false;
        }
    }

    private void init() {
        setTranslation(btGoalBack, "gui_hw_home_workoutmin_history", getString(R.string.Workout_History));
        setTranslation(tvTotalTime, "gui_hw_home_workoutmin_total");

        setTranslation(tvRefreshTips, "gui_hw_general_gps_pull");

        ivShare.setVisibility(View.GONE);
        ScreenUtils.setTitleTypeface(btGoalBack);
        // Re-read in full on every call, because syncGpsDataFinished calls init again after new
        // data arrives.
        List<PathRecord> pathRecords = PathRecordDaoManager.getAllPathRecord();
        int totalTime = 0;

        Map<String, List<PathRecord>> map = new HashMap<>();
        for (PathRecord pathRecord : pathRecords) {
            // Records whose dates share their first five characters land in the same group. A date
            // shorter than five characters throws here.
            String yearmonth = pathRecord.getMDate().substring(0, 5);
            List<PathRecord> list = map.get(yearmonth);
            if (list == null) {
                list = new ArrayList<>();
                map.put(yearmonth, list);
            }
            list.add(pathRecord);
            // Each duration must parse as an int, or NumberFormatException aborts the whole list.
            // The total covers every record in every group.
            totalTime += Integer.parseInt(pathRecord.getMDuration());
        }
        tvTrackTotalTime.setText(DateUtil.getSportTime(totalTime));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerViewExerciseRecord.setLayoutManager(linearLayoutManager);
        // These are item animation times in milliseconds for expanding and collapsing groups.
        RecyclerViewExerciseRecord.getItemAnimator().setAddDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setRemoveDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setMoveDuration(200);
        RecyclerViewExerciseRecord.getItemAnimator().setChangeDuration(100);
        // Each call builds a fresh adapter, so a rebuild after sync replaces the old list instead
        // of appending to it.
        myAdapter = new TrackRecordAdapter(this);
        RecyclerViewExerciseRecord.setAdapter(myAdapter);
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                RecyclerViewExerciseRecord.smoothScrollToPosition(position);
            }
        });
        // Must follow setAdapter, because initDatas adds rows to myAdapter.
        initDatas(map);

        myAdapter.setMapClickListener(new TrackRecordAdapter.onMapItemClickListener() {
            @Override
            public void onClick(PathRecord pathRecord, LatLng location) {
                int exerciseMode = pathRecord.getExerciseMode();
                Log.i(TAG, "onClick: " + exerciseMode);
                // Taps on records with exercise mode 5, 6, 7 or 10 are ignored, and no history
                // screen opens.
                if (exerciseMode == 5 || exerciseMode == 6 || exerciseMode == 7 || exerciseMode == 10) {
                    return;
                }
                startHistoryActivity(pathRecord, location);
            }
        });
    }

    private void initDatas(Map<String, List<PathRecord>> map) {
        List<ItemData> itemDatas = new ArrayList<>();
        Set<Map.Entry<String, List<PathRecord>>> entries = map.entrySet();
        for (Map.Entry<String, List<PathRecord>> entry : entries) {
            ItemData itemData = new ItemData();
            // A new random id is given to each group on every rebuild.
            itemData.setUuid(UUID.randomUUID().toString());
            itemData.setmDate(entry.getKey());
            itemData.setPathRecordList(entry.getValue());
            itemDatas.add(itemData);
        }
        // With no records nothing is added, the list stays empty and the header shows the sport
        // time for 0.
        if (itemDatas.size() == 0) return;
        // ItemData's own ordering decides which group comes first, and that first group is shown
        // already expanded.
        Collections.sort(itemDatas);
        ItemData itemData = itemDatas.get(0);
        itemData.setExpand(true);
        List<ItemData> childrenByPath = myAdapter.getChildrenByPath(itemData.getPathRecordList(), itemData.getTreeDepth());
        // Children are inserted right after the first group so it appears open. With groups [A, B,
        // C] and A holding three paths, the rows become [A, a1, a2, a3, B, C]. They are also
        // stored on A, presumably so a collapse can find and remove them.
        itemDatas.addAll(1, childrenByPath);
        itemData.setChildren(childrenByPath);
        myAdapter.addAll(itemDatas, 0);

    }

    private void startHistoryActivity(final PathRecord pathRecord, final LatLng latLng) {
        // Only a granted permission continues to the history screen; a refusal or never-ask-again
        // does nothing.
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                startRecordHistoryActivity(latLng, pathRecord);
            }

            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void startRecordHistoryActivity(LatLng latLng, PathRecord pathRecord) {
        // Defaults to the Google screen, and each branch below overwrites it.
        historyActivity = ExerciseHistoryGoogleActivity.class;
        mDate = pathRecord.getMDate();
        getResources().getConfiguration().locale.getCountry();
        // Passed to the history screen as the "isTransFormer" extra.
        boolean isGoogle = false;
        // Decision: no coordinates gives ExerciseHistoryActivity and false. Coordinates outside
        // AMap data give the Google screen and true. Inside AMap data with no location fix gives
        // ExerciseHistoryActivity and false. With a fix, mainland gives ExerciseHistoryActivity
        // and false, and elsewhere gives the Google screen and true.
        if (latLng != null) {
            if (CoordinateConverter.isAMapDataAvailable(latLng.latitude, latLng.longitude)) {
                if (LocationChanged) {
                    if (isMainLand) {
                        historyActivity = ExerciseHistoryActivity.class;
                    } else {
                        historyActivity = ExerciseHistoryGoogleActivity.class;
                        isGoogle = true;
                    }
                } else {
                    historyActivity = ExerciseHistoryActivity.class;
                }
            } else {
                historyActivity = ExerciseHistoryGoogleActivity.class;
                isGoogle = true;
            }
            toHistoryActivity(isGoogle);
        } else {
            historyActivity = ExerciseHistoryActivity.class;
            toHistoryActivity(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        historyDateAdapter.setSelected(position);
    }


    @Override
    protected void syncGpsDataFinished() {
        super.syncGpsDataFinished();
        // The progress dialog and spinner are cleared before init rebuilds the list from the
        // freshly synced database.
        disMissProgressDialog();
        SwipeRefreshLayout.setRefreshing(false);
        init();

    }


    @Override
    public void onRefresh() {
        // The pull hint is stopped and hidden on the first refresh and is not shown again while
        // this screen lives.
        ivRefreshTips.clearAnimation();
        rlRefreshTips.setVisibility(View.INVISIBLE);
        // The buffers are emptied before a new sport-mode request, so data from an earlier sync
        // cannot mix in.
        if (BleManager.getInstance().isConnected()) {
            gpsDataList.clear();
            listHealth.clear();
            dataListSportType.clear();
            GetData getData1 = new GetData();
            sendData(SendCmdState.GET_SPORTMODEL_DATA, getData1);
        } else {
            // Without a connection the spinner is stopped at once and a disconnected message is
            // shown near the total time.
            SwipeRefreshLayout.setRefreshing(false);
            ScreenUtils.showSetSuccessFul(tvTrackTotalTime, getString(R.string.Bluetooth_Disconnected));
        }
    }

    private void initLocation() {
        aMapLocationClient = new AMapLocationClient(this);
        aMapLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single high-accuracy fix is requested, so onLocationChanged is expected once per
        // screen.
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client started in initLocation.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.i(TAG, "onLocationChanged: " + aMapLocation.getLatitude() + " " + aMapLocation.getLongitude());
        // isMainLand holds only when the country equals "中国" and the city code is not "1852".
        isMainLand = "中国".equals(aMapLocation.getCountry()) && !"1852".equals(aMapLocation.getCityCode());
        // Any non-empty country counts as a usable fix. A fix with an empty country leaves the map
        // choice to coordinates alone.
        LocationChanged = !TextUtils.isEmpty(aMapLocation.getCountry());
        Log.i(TAG, "onLocationChanged: country " + aMapLocation.getCountry() + " LocationChanged: " + LocationChanged);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            "1852".equals(result.getRegeocodeAddress().getCityCode());
        }
        Log.i(TAG, "onRegeocodeSearched: " + result.getRegeocodeAddress().getCityCode());

    }

    private void toHistoryActivity(boolean isTransFormer) {
        // Both mDate and historyActivity must be set before this runs; startRecordHistoryActivity
        // sets them first.
        Intent intent = new Intent(this, historyActivity);
        intent.putExtra("DATE", mDate);
        intent.putExtra("isTransFormer", isTransFormer);
        startActivity(intent);
    }

}
