/*
 * Shows one recorded workout, found by the date string passed in the intent: a summary grid, a
 * heart-rate line chart with a zone histogram and intensity verdict, a cadence column chart, a
 * pace table, and for some modes a map of the GPS track. onCreate loads the PathRecord, init sets
 * up the map and calls initData, which works out the start and end indexes and starts three RxJava
 * loads (steps, heart, GPS) whose completion callbacks fill the views. The track is drawn only
 * after both the GPS load and the map's own load finish; each event posts AMAP_LOADED, and
 * setupRecord checks both flags and draws once. The map tap and the share action pass the point
 * list on through WeakDataHolder.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclife.adapter.PaceAdapter;
import com.zallelin.jclife.adapter.TrackRecordDetailBaiDUAdapter;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.PaceData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.MapUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.WeakDataHolder;
import com.zallelin.jclife.view.ShareGpsView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class ExerciseHistoryActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    /**
     * Intent extra key for the date string that PathRecordDaoManager.getPathRecord uses to find
     * the workout.
     */
    public static final String pathRecordDate = "DATE";
    private static final String TAG = "ExerciseHistoryActivity";
    RelativeLayout llTitle;
    LineChartView LineChartViewHeart;
    MapView mapRecordDetail;
    Button btSpeed;
    TextView btSpaceFast;
    TextView btPaceLow;
    TextView tvResultLevel;
    TextView tvResult;
    TextView tvHeartLevel0;
    TextView tvHeartLevel1;
    TextView tvHeartLevel2;
    TextView tvHeartLevel3;
    Button buttonTitle;
    Button btHeart;
    Button btTrackhistoryAvgHeart;
    View viewHidden;
    RecyclerView recyclerViewTrackDetail;
    ImageView ivHrLevelHrTooHigh;
    ImageView ivHrLevelHrExcellent;
    ImageView ivHrLevelHrGood;
    ImageView ivHrLevelHrGeneral;
    RecyclerView RecyclerViewHeartRange;
    NestedScrollView ScrollView;
    Button btTrackHistorySpace;
    TextView tvPaceLabel;
    RecyclerView RecyclerViewPace;
    ImageView imageView6;
    ImageView imageView7;
    ConstraintLayout ConstraintLayout;
    Button btTrackhistoryAvghz;
    Button btTrackhistoryStephz;
    ColumnChartView ColumnChartView_stephz;
    Button btHeartRange;
    Button btHeartReport;
    ImageView ivReportHrLevel;
    ImageView ivColor;
    View viewMapSpace;
    View viewSpace1;
    View viewSpace2;
    View viewSpace3;
    View viewSpace4;
    View viewSpaceHeart;
    View viewSpacePace;
    View viewSpaceStride;
    Button btNoHeartdata;
    View viewSpace0;
    View viewSpace;
    /**
     * Indexed by the report level 0 to 3 that getHeartReport picks, to colour the verdict text.
     */
    int[] heartReportColor;
    String[] modeName;
    private AMap mAMap;
    private PathRecord pathRecord;
    private Polyline mOriginPolyline;
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;
    private TrackRecordDetailBaiDUAdapter trackHistoryDetailAdapter;
    String[] detailArray;
    private String mPathDate;
    private String time;
    private String endTime;
    /**
     * Index of the workout start, counted by DateUtil.get1MIndex from midnight of the start day;
     * heart and step samples are kept only when their index falls in [startCount, endCount).
     */
    private int startCount;
    /**
     * Index of the workout end on the same scale as startCount; past midnight it exceeds one day's
     * slots, which initStepData allows for.
     */
    private int endCount;
    /**
     * Set by initGpsData at the first row that carries separate latitude and longitude strings;
     * after that, rows carrying a path string are skipped.
     */
    boolean isDevice;
    /**
     * Created on the main thread, so setupRecord runs there whichever of the two events (GPS done,
     * map loaded) posts AMAP_LOADED.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED){
                setupRecord();
            }
        }
    };
    private static final int AMAP_LOADED = 0x02;
    /**
     * Track points for the polyline, bounds, full-screen track and share image; a row with a path
     * string replaces the whole list, while device rows append transformed points.
     */
    private List<LatLng> mOriginLatLngList = new ArrayList<LatLng>();
    private ArrayList<Integer> heartList;
    private ArrayList<Integer> stepList;
    List<PaceData> paceList = new ArrayList<>();
    private float max =0;
    /**
     * Built by setPaceData and reused by startShoot for the shared image.
     */
    private String lowPaceString;
    private String fastPaceString;
    /**
     * Stays 0 until initHeartChartView runs, so the detail adapter is built with 0 and is given
     * the real value later through setHeart.
     */
    private int avgHeart;
    String heartTips0,heartTips1,heartTips2,heartTips3;
    /**
     * Set once the GPS load ends with at least one point; setupRecord needs it together with
     * isMapLoaded.
     */
    boolean isFinish;
    boolean isMapLoaded;
    /**
     * Guards setupRecord so the trace is drawn once, even if both events arrive after everything
     * is ready.
     */
    boolean isDrawMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record_detail);
        ButterKnife.bind(this);
        // The record may be missing; then init sets only the static labels and returns before any
        // data load.
        mPathDate = getIntent().getStringExtra(pathRecordDate);
        pathRecord = PathRecordDaoManager.getPathRecord(mPathDate);
        // MapView.onCreate is called only for modes that show a map. onDestroy releases the
        // map for the same modes, so map and non-map paths must stay in step.
        if (pathRecord != null && isEnableMap(pathRecord.getExerciseMode())){
            mapRecordDetail.onCreate(savedInstanceState);
        }
        init();
    }



    private void init() {

        // Heart-level captions are filled before the null check, so they show even without a
        // record.
        ScreenUtils.setTitleTypeface(buttonTitle);
        tvPaceLabel.setText(ResolveData.getDistanceLabel(this));

        setTranslation(btSpeed,"gui_hw_general_unit_data_pace");
        setTranslation(btTrackhistoryStephz,"gui_hw_general_unit_data_cadence");
        setTranslation(btHeart,"gui_hw_health_hr_title");
        setTranslation(btHeartRange, "gui_hw_health_hr_range");
        setTranslation(btHeartReport, "gui_hw_health_hr_report");



        String weakStr = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_weak");
        String moderateStr = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_moderate");
        String intenseStr = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_active");
        String severeStr = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_excessive");
        // The captions are not in view order: level 2 gets weak, 1 moderate, 0 active and 3
        // excessive, matching the icons in the layout.
        setText(tvHeartLevel2,weakStr);
        setText(tvHeartLevel1,moderateStr);
        setText(tvHeartLevel0,intenseStr);
        setText(tvHeartLevel3,severeStr);

        // Everything after this needs the record; initData and the map setup both read it.
        if (pathRecord == null){
            return;
        }
        int mode = pathRecord.getExerciseMode();
        // Map modes only, matching onCreate. Scroll and zoom gestures are turned off so the map is
        // a fixed preview; a tap opens TrackHistoryActivity with the current point list instead.
        if (mAMap == null && isEnableMap(mode)) {
            mAMap = mapRecordDetail.getMap();
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoBottomMargin(-200);
            String language = getResources().getConfiguration().locale.getLanguage();
            mAMap.setMapLanguage(language);
            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Intent intent = new Intent(ExerciseHistoryActivity.this, TrackHistoryActivity.class);
                    WeakDataHolder.getInstance().setData(mOriginLatLngList);
                    startActivity(intent);
                }
            });
            // The map's load callback is one of the two signals setupRecord waits for.
            mAMap.setOnMapLoadedListener(this);
        }
        initData();
    }


    /**
     * Mode 0 keeps every section. Mode 9 hides the pace label, table and extremes but keeps
     * cadence. Every other non-zero mode hides both the pace and the cadence sections.
     */
    private boolean isShowView(int mode){



        if (mode!=0) {
            if (mode==9){
                tvPaceLabel.setVisibility(View.GONE);
                btPaceLow.setVisibility(View.GONE);
                btSpaceFast.setVisibility(View.GONE);
                RecyclerViewPace.setVisibility(View.GONE);
                ivColor.setVisibility(View.GONE);
                btSpeed.setVisibility(View.GONE);
                btTrackHistorySpace.setVisibility(View.GONE);
            }else {
                ivColor.setVisibility(View.GONE);
                ColumnChartView_stephz.setVisibility(View.GONE);
                btTrackhistoryAvghz.setVisibility(View.GONE);
                btTrackhistoryStephz.setVisibility(View.GONE);
                tvPaceLabel.setVisibility(View.GONE);
                btPaceLow.setVisibility(View.GONE);
                btSpaceFast.setVisibility(View.GONE);
                RecyclerViewPace.setVisibility(View.GONE);
                btSpeed.setVisibility(View.GONE);
                btTrackHistorySpace.setVisibility(View.GONE);
            }

        }

        return false;
    }

    private void initData() {
        int mode = pathRecord.getExerciseMode();
        isShowView(mode);
        // End time is start plus mDuration seconds; for example a start at 08:30:00 with "1800"
        // gives 09:00:00.
        time = pathRecord.getMDate();

        String showDayTrack = DateUtil.getShowDayTrack(this, time);
        buttonTitle.setText(showDayTrack);
        String mDuration = pathRecord.getMDuration();
        long end = DateUtil.getGpsDateLong(time) + (Integer.valueOf(mDuration) * 1000);
        endTime = DateUtil.getFormatTimeString(end);
        Log.i(TAG, "initData: " + endTime);
        // Both indexes are measured from midnight of the start day (the part before the space), so
        // a workout that crosses midnight gets an endCount past the first day.
        startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
        endCount = DateUtil.get1MIndex(endTime, time.split(" ")[0] + " 00:00:00");
        // The step and heart loads start before the detail adapter is built, but the heart
        // completion calls trackHistoryDetailAdapter.setHeart, so the adapter must exist when that
        // callback runs.
        initStepData();


        initHeartData();

        setRecyclerViewData();
        // GPS load: reads the rows between start and end and fills mOriginLatLngList and paceList
        // inside initGpsData before completing.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                long t1 = System.currentTimeMillis();
                List<GpsData> pathRecord = GpsDataDaoManager.getPathRecord(time,endTime);
                initGpsData(time,pathRecord);
                Log.i(TAG, "subscribe: "+(System.currentTimeMillis()-t1));
                e.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        // The pace table is built here because paceList is only filled by the GPS
                        // load.
                        setPaceData();
                        if (isEnableMap(mode)){
                            // With no points the map and its spacer are hidden and viewHidden
                            // takes their place.
                            if (mOriginLatLngList.size()==0){
                                mapRecordDetail.setVisibility(View.GONE);
                                viewMapSpace.setVisibility(View.GONE);
                                viewHidden.setVisibility(View.VISIBLE);
                            }else{
                                // Data side is ready; the post reaches setupRecord, which still
                                // waits for onMapLoaded if the map is not loaded yet.
                                isFinish = true;
                                Log.i(TAG, "onComplete: "+isMapLoaded);
                                Message msg = handler.obtainMessage();
                                msg.what = AMAP_LOADED;
                                handler.sendMessage(msg);
                            }

                        }else {
                            // Modes without a map always hide the map area, whatever GPS data
                            // exists.
                            viewMapSpace.setVisibility(View.GONE);
                            mapRecordDetail.setVisibility(View.GONE);
                            viewHidden.setVisibility(View.VISIBLE);
                        }


                    }
                });




    }


    private void initHeartData() {
        //显示心率图
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Each sample's index is taken from start-day midnight. Samples before startCount
                // are skipped, and the loop stops at the first one at or past endCount, so it
                // relies on the query returning samples in time order.
                List<HeartData> heartDataList = HeartDataDaoManager.queryGpsData(time, endTime);
                heartList = new ArrayList<Integer>();
                for (HeartData heartData : heartDataList) {
                    String time1 = heartData.getTime();
                    int heart = heartData.getHeart();
                    int index = DateUtil.get1MIndex(time1, time.split(" ")[0] + " 00:00:00");
                    if (index < startCount) {
                        continue;
                    }

                    if (index >= endCount) {
                        break;
                    }

                    heartList.add(heart);
                }

                e.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // initHeartChartView sets avgHeart, so the average label and the adapter
                        // update must come after it.
                        initHeartChartView(heartList);
                        String bpm = getTranslation("gui_hw_general_unit_data_bpm", getString(R.string.hr_laber));
                        String  avgHeartStr = getTranslation("gui_hw_general_data_avg", getString(R.string.avg))+String.valueOf(avgHeart)+" "+bpm;
                        btTrackhistoryAvgHeart.setText(getPaceSpannable(avgHeartStr,String.valueOf(avgHeart)));
                        trackHistoryDetailAdapter.setHeart(avgHeart);
                        Log.i(TAG, "onComplete: heart");



                    }
                });
    }

    private void initStepData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                stepList = new ArrayList<Integer>();
                // Reads whole days, from start-day midnight to 23:59 of the end day, because each
                // row holds a day's space-separated per-slot step counts.
                List<StepDetailData> stepDetailDataList = StepDetailDataDaoManager.queryData(time.split(" ")[0]+" 00:00:00", endTime.split(" ")[0]+" 23:59:00");
                // One slot per minute of the day by default, grown to endCount when the workout
                // runs past midnight.
                int size = 1440;
                if (endCount > size){
                    size = endCount;
                }
                int[] data = new int[size];
                for (StepDetailData stepDetailData : stepDetailDataList) {
                    String date = stepDetailData.getDate();
                    String[] steps = stepDetailData.getMinterStep().split(" ");
                    // Offset of this row's day from start-day midnight; steps[i] lands in slot
                    // dayIndex+i. For example, a row for the next day puts its sixth value in slot
                    // 1445.
                    int dayIndex = DateUtil.get1MIndex(date, time.split(" ")[0] + " 00:00:00");
                    for (int i = 0; i < steps.length; i++) {
                        int index = i+dayIndex;
                        if (index < startCount) {
                            continue;
                        }

                        // Slots rise with i, so the first slot at or past endCount ends this row.
                        if (index >= endCount) {
                            break;
                        }
                        data[index] = Integer.valueOf(steps[i]);

                    }
                }
                // Slots with no row stay 0, so stepList has exactly endCount-startCount entries,
                // one per minute of the workout.
                for (int i = startCount; i < endCount; i++) {
                    stepList.add(data[i]);
                }

                e.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        initStepChartView(stepList);
                    }
                });
    }

    /**
     * The parameter pathRecord is the GpsData row list; this.pathRecord is the workout record. The
     * method builds the point list and paceList, one PaceData per full unit plus a final partial
     * one.
     */
    private void initGpsData(String time,List<GpsData> pathRecord) {
        List<PaceData> paceList = this.paceList;
        // Splits the total distance into whole units and a fraction: 3.4 gives paceCount 3 and
        // distanceFloat 0.4, so the partial segment closes after 400 m.
        float distance = Float.valueOf(this.pathRecord.getMDistance());
        int distanceInt = (int) (distance / 1f);
        float distanceFloat = distance % 1f;
        int paceCount = distanceInt;

        long duration = Integer.valueOf(this.pathRecord.getMDuration());
        // Time of the last accepted point, in milliseconds, starting at the workout start; the
        // jump filter measures from it.
        long timeMillions = DateUtil.getGpsDateLong(time);
        LatLng lastLatlng = null;
        float distanceTemp = 0;
        int recordIndex = 0;
        boolean isJump = false;
        long paceStartTime = 0;


        for (GpsData gpsData : pathRecord) {
            String date = gpsData.getDate();
            long timeCurrent = DateUtil.getGpsDateLong(date);

            String pathLineString = gpsData.getPathLineString();
            boolean isEmpty = TextUtils.isEmpty(pathLineString);
            //判断是否是设备轨迹

            if (!isEmpty) {
                if (isDevice)
                    continue;
                String[] split = MapUtil.parseLocations(pathLineString);
                List<LatLng> mOriginLatLngListTemp = MapUtil.parseLatLngList(split);
                mOriginLatLngList = mOriginLatLngListTemp;
            } else {

                isDevice = true;
                // A fresh segment starts its clock at this row's time.
                if (distanceTemp == 0) {
                    paceStartTime = DateUtil.getGpsDateLong(date);
                }

                String[] latitudeArray = gpsData.getLatitudeString().split(",");
                String[] longitudeArray = gpsData.getLongitudeString().split(",");
                for (int j = 0; j < latitudeArray.length; j++) {
                    double latitude = Double.valueOf(latitudeArray[j]);
                    double longitude = Double.valueOf(longitudeArray[j]);
                    LatLng latLng = new LatLng(latitude, longitude);
                    latLng = CoordinateUtil.transformFromWGSToGCJ(latLng);
                    // Point j of a row is taken as j seconds after the row time. A point is kept
                    // if it is the first one or lies within 100 m per whole second since the last
                    // kept point: 3 s later, 250 m passes and 350 m is dropped.
                    if (mOriginLatLngList.size() == 0 || AMapUtils.calculateLineDistance(lastLatlng, latLng) <= ((timeCurrent +j*1000 - timeMillions) / 1000) * 100) {
                        mOriginLatLngList.add(latLng);
                        if (lastLatlng != null){

                            // recordIndex holds the list size when the current segment began; once
                            // the list has grown, or nothing is yet counted, the segment clock
                            // restarts at this row's time.
                            if (distanceTemp==0||paceList.size() > recordIndex) {
                                paceStartTime = DateUtil.getGpsDateLong(date);
                                recordIndex = paceList.size();
                            }
                            distanceTemp += AMapUtils.calculateLineDistance(lastLatlng, latLng);

                            // When all full units are recorded and the leftover distance is
                            // covered, the final partial segment gets the remaining time: duration
                            // 1200 s, earlier paces 300+310+320 gives 270 s, and over 400 m that
                            // is 675 per 1000 m.
                            if (paceList.size() == paceCount && distanceTemp >= 1000 * distanceFloat) {
                                long paceOtherTimes = 0;
                                for (PaceData paceData : paceList) {
                                    paceOtherTimes += paceData.getPace();
                                }
                                PaceData paceData = new PaceData();
                                long lastTime =  duration -  paceOtherTimes ;
                                paceData.setPace(lastTime * 1000 / distanceTemp);
                                paceData.setTime(lastTime);
                                paceData.setDistanceFinish(false);
                                paceList.add(paceData);
                                isJump = true;
                            }
                            // A full unit closes: elapsed milliseconds over metres, so 305000 ms
                            // over 1005 m gives about 303.5; the unit is subtracted and the 5 m
                            // left over carries into the next segment.
                            if (distanceTemp >= getPaceDistance()&&!isJump) {

                                long paceTimes = DateUtil.getGpsDateLong(date)-paceStartTime;

                                PaceData paceData = new PaceData();
                                paceData.setPace(paceTimes / distanceTemp);
                                paceData.setDistanceFinish(true);
                                paceList.add(paceData);
                                distanceTemp -= getPaceDistance();
                            }
                        }

                        lastLatlng = latLng;
                        // Only kept points move the reference time, so dropped points do not
                        // shorten the next allowed distance.
                        timeMillions = timeCurrent + j * 1000;
                    }
                }

                // After the last row, if no partial segment was added and no segment closed since
                // the current one began, the leftover time and distance become the final entry the
                // same way.
                if (!isJump && pathRecord.indexOf(gpsData) == pathRecord.size() - 1&&paceList.size()==recordIndex) {
                    long paceOtherTimes = 0;
                    for (PaceData paceData : paceList) {
                        paceOtherTimes += paceData.getPace();
                    }
                    PaceData paceData = new PaceData();
                    long lastTime = duration  - paceOtherTimes;
                    paceData.setPace(lastTime * 1000 / distanceTemp);
                    paceData.setTime(lastTime);
                    paceData.setDistanceFinish(false);
                    paceList.add(paceData);
                }
            }
        }
    }

    private float getPaceDistance(){
        boolean isMile = SharedPreferenceUtils.getBoolean("DistanceUnit",false);
        // Pace segments are 1609.3 m when the DistanceUnit preference is true, otherwise 1000 m.
        float endDistance = isMile?1609.3f:1000f;
        return endDistance;
    }

    /*数据和地图都就绪后绘制轨迹*/
    private void setupRecord() {

        // Non-map modes never get an AMap, so a stray post does nothing.
        if (mAMap==null)
            return;
        Log.i(TAG, "setupRecord: "+mOriginLatLngList.size());
        List<LatLng> lineLatlngs = mOriginLatLngList;
        // Both AMAP_LOADED senders come here; drawing waits until both flags are set, there are
        // points, and nothing has been drawn yet.
        if (pathRecord == null || !isFinish ||!isMapLoaded|| lineLatlngs.size() == 0||isDrawMap) {
            return;
        }

        isDrawMap = true;
        addOriginTrace(lineLatlngs.get(0),lineLatlngs.get(lineLatlngs.size()-1),lineLatlngs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same condition as the MapView.onCreate call in onCreate, so the map is released only
        // when it was created.
        if (pathRecord != null && isEnableMap(pathRecord.getExerciseMode())){
            mapRecordDetail.onDestroy();
        }
    }

    /**
     * 添加轨迹、起终点、地图水印
     */
    private void addOriginTrace(LatLng start,LatLng end, List<LatLng> lineLatlngs) {

        Log.i(TAG, "addOriginTrace: ");
        // The track line uses zIndex 2 so it stays above the ground overlay added below at zIndex
        // 1.
        mOriginPolyline = mAMap.addPolyline(new PolylineOptions().
                color(Color.parseColor("#06D095")).width(ScreenUtils.dip2px(this, 5)).addAll(lineLatlngs).zIndex(2.0f));
        mOriginStartMarker = mAMap.addMarker(new MarkerOptions().position(start).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.start)));
        mOriginEndMarker = mAMap.addMarker(new MarkerOptions().position(end).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.end)));
        // A quarter of the map height, split as an eighth on each side, is the padding around the
        // track bounds.
        int height = mapRecordDetail.getHeight();
        Log.i(TAG, "addOriginTrace: "+height);
        //设定聚焦区域
        try {
            // Camera and overlay failures are caught and printed; the line and markers added above
            // stay on the map.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), height / 8));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_bg);

            // A 2,000,000 m square bitmap centred on the end point, drawn under the track.
            mAMap.addGroundOverlay(new GroundOverlayOptions()
                    .position(end, 2000000, 2000000)
                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(1));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /*心率图起初化*/
    private void initHeartChartView(List<Integer> listData) {
        List<PointValue> haertList = new ArrayList<PointValue>();
        //最小区间
        float minRange = 300;
        //最大区间
        float maxRange = 0;

        float heartTotal = 0;

        float topMax = 0;


        int[] heights = new int[5];

        String userId = NetWorkUtil.getUserId();
        UserInfo user = UserInfoDaoManager.getUserByUid(userId);
        if (user == null){
            user = new UserInfo();
            user.setUserId(userId);
            UserInfoDaoManager.insertUser(user);
        }

        String birthDay = user.getBirthday();

        // The first part of the birthday split on "-" is read as the birth year.
        String[] split = birthDay.split("-");
        int age = Integer.parseInt(split[0]);

        Calendar cal=Calendar.getInstance();
        int year=cal.get(Calendar.YEAR);
        int personAge=year-age;

        // Zero readings add nothing to the total and are not counted, so the average covers
        // non-zero samples only: 120, 0, 130 gives 250 / 2 = 125, rounded half-to-even by rint.
        int heartValidCount = 0;
        for (int i = 0; i < listData.size(); i++) {
            float heart = listData.get(i);
            maxRange = Math.max(maxRange, heart);
            minRange = Math.min(minRange, heart);
            // Bucket 0 to 4 from HealthDataUtils; -1 means the reading fits no bucket and is left
            // out of the histogram.
            int heartRange = HealthDataUtils.getHeartRange(heart);
            if (heartRange != -1){
                heights[heartRange] += 1;
            }
            if (heart != 0){
                heartValidCount += 1;
            }

            heartTotal += heart;


            haertList.add(new PointValue(i, heart));
            topMax = Math.max(topMax, heart);
        }

        if (heartValidCount!=0){
            avgHeart = (int)Math.rint(heartTotal / (float) heartValidCount);
        }


        // The verdict and zone histogram are built only when there is a non-zero average.
        if (avgHeart != 0){
            getHeartReport(heights,heartValidCount);

            initHeartRange(heights);
        }

        // The largest reading is rounded up to a multiple of 10 (153 becomes 160, 150 stays), and
        // the y axis goes 10 above that.
        int maxTop = topMax%10==0? (int) topMax:((int) topMax/10+1)*10;


        ChartDataUtil.initDataChartView(LineChartViewHeart, -0.5f, maxTop+10, listData.size()-0.3f, 40f);
        LineChartData lineChartData = ChartDataUtil.getTrackHistoryHeartChart(this, haertList );
        LineChartViewHeart.setLineChartData(lineChartData);
    }

    private void setHeartRange(int[] range) {
        for (int i = 0; i < 6; i++) {
            int level = range[i];
        }

    }

    /**
     * 获取距离
     */
    private float getDistance(List<LatLng> latLngs) {
        float distance = 0;
        if (latLngs != null && latLngs.size() != 0) {
            for (int i = 0; i < latLngs.size() - 1; i++) {
                distance = distance + AMapUtils.calculateLineDistance(latLngs.get(i), latLngs.get(i + 1));
            }
        }

        return distance;
    }

    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }


    /**
     * Only full-unit segments set the extremes, so the shorter last segment never counts as
     * fastest or slowest. A larger pace is slower, so maxPace is the slowest.
     */
    private void setPaceData() {
        // 设置配速表
        float maxPace = 0;
        float minPace = 10000;
        for (PaceData paceData : paceList) {
            if (paceData.isDistanceFinish()){
                minPace = Math.min(minPace, paceData.getPace());
                maxPace = Math.max(maxPace, paceData.getPace());
            }

        }


        String strSlowest = getTranslation("gui_hw_workout_run_slowest", getString(R.string.Slowst));
        String strFastest = getTranslation("gui_hw_workout_run_fast", getString(R.string.Fast));
        lowPaceString = strSlowest + ResolveData.getShowPace(this, DateUtil.getPaceTime((int) maxPace));
        // 10000 still means no full segment was found, and 0 is shown instead.
        fastPaceString = strFastest + ResolveData.getShowPace(this, DateUtil.getPaceTime(minPace == 10000 ? 0 : (int) minPace));
        btPaceLow.setText(lowPaceString);
        btSpaceFast.setText(fastPaceString);
        PaceAdapter paceAdapter = new PaceAdapter(paceList, maxPace, minPace);
        RecyclerViewPace.setAdapter(paceAdapter);
        LinearLayoutManager linearLayoutManagerHR = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManagerHR.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewPace.setLayoutManager(linearLayoutManagerHR);

    }


    private void setRecyclerViewData() {

         // avgHeart is still 0 here; initHeartData passes the real value later through setHeart.
         trackHistoryDetailAdapter = new TrackRecordDetailBaiDUAdapter(this,pathRecord,avgHeart);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        FlexboxLayoutManager  flexboxLayoutManager = new FlexboxLayoutManager(this);

        recyclerViewTrackDetail.setLayoutManager(flexboxLayoutManager);
        recyclerViewTrackDetail.setAdapter(trackHistoryDetailAdapter);
        int duration = Integer.valueOf(pathRecord.getMDuration());
        float time = TextUtils.isEmpty(pathRecord.getMStep())?0: (int) (Float.parseFloat(pathRecord.getMStep()));
        int stride = (int) (time * 60 / (duration));

        float distance = Float.valueOf(pathRecord.getMDistance());
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        format.setGroupingUsed(false);
        String distanceStr = ResolveData.getShowDistance(String.valueOf(distance));
        // The pace label shows the record's stored average speed, with the number drawn larger by
        // getPaceSpannable.
        String paceStr = ResolveData.getShowPace(this, pathRecord.getMAveragespeed());

        String distanceLabel = ResolveData.getDistanceLabel(this);
        String detailPaceLabel = ResolveData.getDetailPaceLabel(this, paceStr);


        btTrackHistorySpace.setText(getPaceSpannable(detailPaceLabel,paceStr));


    }

    private void initHeartRange(int[] range) {
        // The largest bucket count is passed to the adapter as the scale for the other bars.
        int roomMax = 0;
        for (int i = 0; i < range.length; i++) {
            roomMax = Math.max(roomMax,range[i]);
        }

        HistoryHeartRangeAdapter paceAdapter = new HistoryHeartRangeAdapter(this, range,roomMax);
        LinearLayoutManager linearLayoutManagerHR = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManagerHR.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHeartRange.setAdapter(paceAdapter);
        RecyclerViewHeartRange.setLayoutManager(linearLayoutManagerHR);
    }

    /**
     * Counts per heart zone, from index 0 up to the highest zone in index 4. The checks run from
     * the highest level down and the first match wins: 6 samples in the top zone give level 3, 25
     * in zone 2 give level 2, 10 in zone 2 give level 1, and anything else gives level 0.
     */
    private void getHeartReport(int[] ranges,int heartCount) {

        int level = 0;
        int good = ranges[0];
        int moderate = ranges[1];
        int intense = ranges[2];
        int peak = ranges[3];
        int peakhr = ranges[4];

        String result;
        if (peakhr > 5 || peak + peakhr > 20 || peak > 20){
            result = getTranslation("gui_hw_health_hr_excessive",getString(R.string.Too_high));
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);
            level = 3;
        } else if ((intense >= 20 && intense <= 30) || (peak >= 10 && peak <= 20) ||
                (peakhr > 0 && peakhr <= 5 && peak + peakhr > 2) || intense + peak >= 20){
            result = getTranslation("gui_hw_health_hr_active",getString(R.string.Active));
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);
            level = 2;
        } else if ((peak > 0 && peak < 10 && intense + peak > 2) ||
                (intense > 5 && intense < 20) || moderate + intense + peak > 30){
            result =  getTranslation("gui_hw_health_hr_moderate",getString(R.string.Good));
            ivHrLevelHrGood.setVisibility(View.VISIBLE);
            level = 1;
        } else {
            result =  getTranslation("gui_hw_health_hr_weak",getString(R.string.Lower));
            if (heartCount != 0){
                ivHrLevelHrGeneral.setVisibility(heartCount == 0 ?View.GONE:View.VISIBLE);
            }
        }


        tvResultLevel.setTextColor(heartReportColor[level]);
        tvResultLevel.setText(result);

        if (heartCount == 0){
            getString(R.string.No_data);
        }

    }


    private void initStepChartView(List<Integer> listData) {
        // Average cadence in steps per minute: total steps times 60 over duration in seconds, so
        // 3000 steps in 1800 s gives 100.
        int duration = Integer.valueOf(pathRecord.getMDuration());
        float time = TextUtils.isEmpty(pathRecord.getMStep())?0: Float.valueOf(pathRecord.getMStep());
        int stepCount = (int) Math.rint((time * 60.0) / (duration));

        String avgStrideStr = getTranslation("gui_hw_general_data_avg", getString(R.string.avg))+stepCount+" "+ getTranslation("gui_hw_general_step_min", getString(R.string.Stride_label));
        btTrackhistoryAvghz.setText(getPaceSpannable(avgStrideStr,stepCount+""));

        // With no cadence the label shows 0 and the column chart is left unset.
        if (stepCount == 0){
            return;
        }

        float maxStep = 0;
        for (Integer stepData : listData) {
            maxStep = Math.max(maxStep, stepData);
        }

        // The y axis reaches 1.2 times the busiest minute, or 2 when every minute is 0; the x axis
        // spans the duration in minutes plus half a column.
        ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, maxStep == 0 ? 2f : maxStep * 1.2f, duration / 60 + 0.5f, 0);
        ColumnChartData trackStepColumnChart = ChartDataUtil.getTrackStepColumnChart(this, duration, listData);
        ColumnChartView_stephz.setColumnChartData(trackStepColumnChart);
    }

    private List<Float> string2List(String str) {
        List<Float> list = new ArrayList<>();

        if (TextUtils.isEmpty(str)) {
            return list;
        }
        String[] s = str.split(",");

        for (String s1 : s) {
            Float aFloat = Float.valueOf(s1);
            list.add(aFloat);
        }

        return list;
    }

    /**
     * Back arrow closes the screen; the share icon starts the share flow.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView6:
                finish();
                break;
            case R.id.imageView7:
                startShoot();
                break;
        }
    }

    private void startShoot() {
        // The point list is stored before the check, so the share path can read it whether or not
        // a map screenshot is taken.
        WeakDataHolder.getInstance().setData(mOriginLatLngList);
        if (mAMap != null && mOriginLatLngList != null && mOriginLatLngList.size() != 0) {

            String showDayTrack = DateUtil.getShowDayTrack(this, time);
            ShareGpsView shareGpsView = new ShareGpsView(this, showDayTrack);
            Bitmap bitmapGps = shareGpsView.getBitmap();

            // A map with points is shared through a screenshot taken asynchronously. Without
            // points or a map, only the scroll view is shared.
            mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    // Combines the map screenshot, the rendered GPS card, the scroll view and the
                    // pace extremes into the shared image.
                    ScreenUtils.shareMapFile(ExerciseHistoryActivity.this, bitmap,bitmapGps, ScrollView, mPathDate,fastPaceString,lowPaceString);
                }

                @Override
                public void onMapScreenShot(final Bitmap bitmap, int i) {

                }
            });
        } else {
            ScreenUtils.shareFile(this, ScrollView, mPathDate);
        }


    }


    private Spannable getDistanceSpannable(String str,String subStr){
        int start = str.indexOf(subStr);
        int len = subStr.length();
        int end = start+len;
        SpannableString spannableString = new SpannableString(str);
        setSizeSpannable(spannableString,start,end,10);
        return spannableString;
    }
    /**
     * Enlarges the first occurrence of subStr in str to 20 dp, so the number in a label such as an
     * average stands out from its caption.
     */
    private Spannable getPaceSpannable(String str,String subStr){
        int start = str.indexOf(subStr);
        int len = subStr.length();
        int end = start+len;
        SpannableString spannableString = new SpannableString(str);
        setSizeSpannable(spannableString,start,end,20);
        return spannableString;
    }
    private void setSizeSpannable(Spannable span,int start,int end,int sizeDp){
        // The second argument true makes the size density-independent pixels.
        AbsoluteSizeSpan sp = new AbsoluteSizeSpan(sizeDp, true);
        span.setSpan(sp, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onMapLoaded() {
        Log.i(TAG, "onMapLoaded: "+isFinish);
        isMapLoaded = true;
        Message msg = handler.obtainMessage();
        msg.what = AMAP_LOADED;
        handler.sendMessage(msg);

    }

    public void onViewClicked() {
        startActivity(HeartTipsActivity.class,"TipsType",4);
    }

    /*根据心率获取心率区间*/
    private int getHeartRange(float heartReal, int heartMax) {
        float maxFault = (float) heartMax;
        int i = 0;
        if (heartReal >= (0.5f * maxFault) && heartReal <= (0.6f * maxFault)) {
            i = 0;
        } else if (heartReal >= (0.6f * maxFault) && heartReal < (0.7f * maxFault)) {
            i = 1;
        } else if (heartReal >= (0.7f * maxFault) && heartReal < (0.8f * maxFault)) {
            i = 2;
        } else if (heartReal >= (0.8f * maxFault) && heartReal < (0.9f * maxFault)) {
            i = 3;
        } else if (heartReal >= (0.9f * maxFault)) {
            i = 4;
        }
        return i;
    }
    /**
     * Modes 0, 1 and 9 show a map; onCreate, init, initData and onDestroy all use this one test so
     * map setup and release stay matched.
     */
    private boolean isEnableMap(int mode){
        return mode == 1 ||mode == 0||mode==9;
    }


}
