/*
 * Shows one recorded exercise session. It loads the PathRecord for the date passed in the intent,
 * then reads per-minute steps, heart-rate samples and GPS fixes in the session's time window on
 * background observables, and fills charts, lists and a Google map with them. The window is held
 * as minute indices from midnight of the start day (startCount to endCount), which the step, heart
 * and GPS loaders share. Both the map-ready callback and the end of GPS processing post the same
 * handler message. The track is drawn by whichever of the two calls finds the map present and the
 * GPS data finished.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclife.adapter.PaceAdapter;
import com.zallelin.jclife.adapter.TrackRecordDetailAdapter;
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
import com.zallelin.jclife.utils.DouglasPeuckerGoogleUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;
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

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements OnMapReadyCallback so that the SupportMapFragment found in onCreate hands its
 * GoogleMap back through onMapReady.
 */
public class ExerciseHistoryGoogleActivity extends BaseActivity implements OnMapReadyCallback {


    @BindView(R.id.ivColor)
    ImageView ivColor;
    @BindView(R.id.view_space2)
    View viewSpace2;
    @BindView(R.id.view_space3)
    View viewSpace3;
    @BindView(R.id.view_space_stride)
    View viewSpaceStride;
    @BindView(R.id.btPaceLow)
    TextView btPaceLow;
    @BindView(R.id.btSpaceFast)
    TextView btSpaceFast;
    @BindView(R.id.view_space_pace)
    View viewSpacePace;
    @BindView(R.id.RecyclerViewPace)
    RecyclerView RecyclerViewPace;
    @BindView(R.id.tvNumUnit)
    TextView tvPaceLabel;
    @BindView(R.id.btTrackHistorySpace)
    Button btTrackHistorySpace;
    @BindView(R.id.view_space4)
    View viewSpace4;
    @BindView(R.id.btSpeed)
    Button btSpeed;
    @BindView(R.id.recyclerViewTrackDetail)
    RecyclerView recyclerViewTrackDetail;
    @BindView(R.id.view_space_heart)
    View viewSpaceHeart;
    @BindView(R.id.btTrackhistoryAvgHeart)
    Button btTrackhistoryAvgHeart;
    @BindView(R.id.LineChartViewHeart)
    LineChartView LineChartViewHeart;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.RecyclerViewHeartRange)
    RecyclerView RecyclerViewHeartRange;
    @BindView(R.id.ColumnChartView_stephz)
    ColumnChartView ColumnChartView_stephz;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.buttonTitle)
    Button buttonTitle;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    private SupportMapFragment mapFragment;
    @BindView(R.id.btTrackhistoryAvghz)
    Button btTrackhistoryAvghz;
    @BindView(R.id.btTrackhistoryStephz)
    Button btTrackhistoryStephz;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ivReportHrLevel)
    ImageView ivReportHrLevel;
    @BindView(R.id.tvResultLevel)
    TextView tvResultLevel;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.ivHrLevelHrExcellent)
    ImageView ivHrLevelHrExcellent;
    @BindView(R.id.ivHrLevelHrGood)
    ImageView ivHrLevelHrGood;
    @BindView(R.id.tvHeartLevel2)
    TextView tvHeartLevel2;
    @BindView(R.id.ivHrLevelHrGeneral)
    ImageView ivHrLevelHrGeneral;
    @BindView(R.id.tvHeartLevel1)
    TextView tvHeartLevel1;
    @BindView(R.id.ivHrLevelHrTooHigh)
    ImageView ivHrLevelHrTooHigh;
    @BindView(R.id.tvHeartLevel0)
    TextView tvHeartLevel0;
    @BindView(R.id.tvHeartLevel3)
    TextView tvHeartLevel3;
    @BindView(R.id.btHeart)
    Button btHeart;
    @BindView(R.id.btHeartRange)
    Button btHeartRange;
    @BindView(R.id.btHeartReport)
    Button btHeartReport;
    @BindView(R.id.btNoHeartdata)
    Button btNoHeartdata;
    @BindView(R.id.view_space1)
    View viewSpace1;
    @BindView(R.id.viewSpace0)
    View viewSpace0;
    @BindView(R.id.viewMapSpace)
    View viewMapSpace;

    private static final String TAG = "ExerciseHistoryActivity";
    /**
     * Message code posted from onMapReady and from the GPS observer's onComplete; both posts lead
     * to setupRecord.
     */
    private static final int AMAP_LOADED = 2;
    FragmentManager fragmentManager;
    /**
     * Created while the activity object is built, so it is bound to that thread's looper, and
     * setupRecord runs there in message order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED) {
                setupRecord();
            }
        }

    };
    private PathRecord pathRecord;
    private String mPathDate;
    /**
     * Every converted GPS point that passed the jump check, in record order; getBounds fits the
     * camera to it, and the same list object is handed to the detail adapter before loading
     * starts.
     */
    private List<LatLng> mOriginLatLngList = new ArrayList<>();
    /**
     * Douglas-Peucker simplification of mOriginLatLngList; it is drawn as the polyline and sent to
     * TrackHistoryGoogleActivity when the map is tapped.
     */
    private ArrayList<LatLng> mShowList = new ArrayList<LatLng>();
    private TrackRecordDetailAdapter trackHistoryDetailAdapter;
    int[] heartReportColor;
    /**
     * Pace segments built by initGpsData; only entries marked distanceFinish count as whole
     * kilometres for the slowest and fastest pace.
     */
    List<PaceData> paceList = new ArrayList<>();
    /**
     * Set only in the GPS observer's onComplete; setupRecord draws nothing until it is true.
     */
    boolean isFinish;
    private float max = 0;

    private String time;
    /**
     * Filled in by initHeartChartView; until then the detail adapter holds its initial value of 0.
     */
    private int avgHeart;
    /**
     * Read from the "isTransFormer" extra and passed to every WGS-to-GCJ coordinate conversion of
     * this session.
     */
    private boolean transformer;
    private String endTime;
    /**
     * Minute index of the session start counted from midnight of the start day; step and heart
     * samples with indices in [startCount, endCount) belong to the session.
     */
    private int startCount;
    private int endCount;
    private ArrayList<Integer> stepList;
    private ArrayList<Integer> heartList;
    private String fastPaceString;
    private String lowPaceString;
    GoogleMap googleMap;
    String[] detailArray;
    String heartTips0;
    String heartTips1;
    String heartTips2;
    String heartTips3;
    String[] modeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exercise_record_google);

        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // getMapAsync returns at once; the map reaches this activity later through onMapReady.
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The DATE extra is both the key used to look up the PathRecord and the name given to the
        // shared file.
        mPathDate = getIntent().getStringExtra("DATE");
        transformer = getIntent().getBooleanExtra("isTransFormer", false);

        // When no record matches, init only sets the translated labels and no loader is started.
        pathRecord = PathRecordDaoManager.getPathRecord(mPathDate);


        init();

    }

    private void init() {

        ScreenUtils.setTitleTypeface(buttonTitle);
        tvPaceLabel.setText(ResolveData.getDistanceLabel(ExerciseHistoryGoogleActivity.this));
        setTranslation(btSpeed, "gui_hw_general_unit_data_pace");
        setTranslation(btTrackhistoryStephz, "gui_hw_general_unit_data_cadence");


        setTranslation(btHeart, "gui_hw_health_hr_title");
        setTranslation(btHeartRange, "gui_hw_health_hr_range");
        setTranslation(btHeartReport, "gui_hw_health_hr_report");

        String weak = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_weak");
        String moderate = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_moderate");
        String active = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_active");
        String excessive = TranslationUtils.getInstance().getLongTextFirstText("gui_hw_health_hr_excessive");
        setText(tvHeartLevel2, weak);
        setText(tvHeartLevel1, moderate);
        setText(tvHeartLevel0, active);
        setText(tvHeartLevel3, excessive);

        // Without a record, every data section stays empty, and setupRecord returns early for the
        // same reason.
        if (pathRecord == null) {
            return;
        }
        time = pathRecord.getMDate();
        buttonTitle.setText(DateUtil.getShowDay(this, time));
        String mDuration = pathRecord.getMDuration();
        // The duration string is treated as seconds: it is multiplied by 1000 and added to the
        // start in milliseconds, so a 1800 s run starting at 07:30:00 gives an end time of
        // 08:00:00.
        endTime = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(time) + Integer.valueOf(mDuration).intValue() * 1000);
        // Midnight of the start day, taken from the part of the date before the first space, so
        // the stored date must have the form "date time".
        String zeroTime = time.split(" ")[0] + " 00:00:00";
        startCount = DateUtil.get1MIndex(time, zeroTime);
        endCount = DateUtil.get1MIndex(endTime, zeroTime);
        // initHeartData starts before setRecyclerViewData creates trackHistoryDetailAdapter, and
        // its completion callback calls setHeart on that adapter, so that callback must not run
        // before init returns.
        initStepData();
        initHeartData();
        setRecyclerViewData();
        initGpsData();

    }

    private void initGpsData() {
        // Hides sections by exercise mode before the asynchronous GPS work starts.
        isShowView(pathRecord.getExerciseMode());
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                time = pathRecord.getMDate();
                // The distance is in kilometres: its whole part is the number of full-kilometre
                // pace entries, and its fraction (compared with metres through f * 1000) is the
                // last partial segment, so 5.3 gives distanceInt 5 and f 0.3, or 300 m.
                float distance = Float.valueOf(pathRecord.getMDistance());
                int distanceInt = (int) (distance / 1);
                float f = (distance % 1);
                String zeroTime = time.split(" ")[0] + " 00:00:00";
                String mDuration = pathRecord.getMDuration();
                // Despite its name, this holds the duration in seconds, not an end time.
                long endTimeLong = Integer.valueOf(mDuration).intValue();
                String endTime = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(time) + Integer.valueOf(mDuration).intValue() * 1000);
                List<GpsData> pathRecords = GpsDataDaoManager.getPathRecord(time, endTime);
                // A track of the phone (TrackGoogleActivity) is one row at the start whose
                // pathLineString holds the fixes "lat,lng" joined by ';': they are read as samples
                // spread evenly over the run.
                if (!pathRecords.isEmpty() && !TextUtils.isEmpty(pathRecords.get(0).getPathLineString())) {
                    String[] fixes = pathRecords.get(0).getPathLineString().split(";");
                    pathRecords = new ArrayList<>();
                    for (int i = 0; i < fixes.length; i++) {
                        // Fix i gets the start time plus duration * i / (n - 1) milliseconds. With
                        // 3 fixes and 600 s the offsets are 0, 300 and 600 s. Math.max keeps a
                        // single fix from dividing by zero.
                        long at = DateUtil.getGpsDateLong(time) + endTimeLong * 1000 * i / Math.max(1, fixes.length - 1);
                        // Each fix "lat,lng" becomes one GpsData holding a single latitude and
                        // longitude string.
                        pathRecords.add(new GpsData(DateUtil.getFormatTimeString(at), fixes[i].split(",")[0], fixes[i].split(",")[1], null, null));
                    }
                }
                int startCount = DateUtil.get1MIndex(time, zeroTime);
                int endCount = DateUtil.get1MIndex(endTime, zeroTime);
                float onePaceDistance = 0;
                long onePaceMillis = 0;
                long startPaceTime = 0;
                int startIndex = 0;
                boolean flag = false;

                LatLng latTemp = null;
                for (GpsData gpsRecord : pathRecords) {
                    String dateString = gpsRecord.getDate();
                    int count = DateUtil.get1MIndex(dateString, time.split(" ")[0] + " 00:00:00");
                    // Records before the session start are skipped.
                    if (count < startCount)
                        continue;
                    // The first record past the session end closes the open segment as a finished
                    // entry and stops the loop.
                    if (count > endCount) {
                        PaceData paceData = new PaceData();
                        paceData.setPace( onePaceMillis /onePaceDistance);
                        paceData.setDistanceFinish(true);
                        paceList.add(paceData);
                        break;
                    }
                    // A new segment clock starts when no distance has been gathered yet or when an
                    // entry has been added since the last start, so each kilometre is timed from
                    // the record after the one that completed it.
                    if (onePaceDistance == 0 || paceList.size() > startIndex) {
                        startPaceTime = DateUtil.getGpsDateLong(dateString);
                        startIndex = paceList.size();
                    }
                    onePaceMillis = DateUtil.getGpsDateLong(dateString) - startPaceTime;

                    // One record can hold several comma-separated coordinates; latitude[i] pairs
                    // with longitude[i], so both strings must have the same count.
                    String[] latitude = gpsRecord.getLatitudeString().split(",");
                    String[] longitude = gpsRecord.getLongitudeString().split(",");

                    for (int i = 0; i < latitude.length; i++) {
                        LatLng latLngTemp = CoordinateUtil.transformFromWGSToGCJGoogle(Double.valueOf(latitude[i]), Double.valueOf(longitude[i]), transformer);
                        // A point more than 5000 m from the last accepted point is neither stored
                        // nor counted toward distance, and the next point is compared with that
                        // same last accepted point.
                        if (mOriginLatLngList.size() != 0) {

                            LatLng latLng = mOriginLatLngList.get(mOriginLatLngList.size() - 1);
                            float[] results = new float[3];
                            android.location.Location.distanceBetween(latLng.latitude, latLng.longitude, latLngTemp.latitude, latLngTemp.longitude, results);
                            double distanceDouble = results[0];
                            if (distanceDouble > 5000) {
                                continue;
                            }
                        }
                        mOriginLatLngList.add(latLngTemp);
                        // The first accepted point only seeds latTemp; distance is measured from
                        // the second point on.
                        if (latTemp == null) {
                            latTemp = latLngTemp;
                            continue;
                        }
                        float[] results = new float[3];
                        android.location.Location.distanceBetween(latTemp.latitude, latTemp.longitude, latLngTemp.latitude, latLngTemp.longitude, results);
                        double distanceDouble = results[0];

                        onePaceDistance = (float) (onePaceDistance + distanceDouble);
                        latTemp=latLngTemp;

                        // Once all whole kilometres have entries and the partial distance reaches
                        // the fractional remainder, the rest of the duration is spread over it.
                        // For example, with 1800 s in total, paces summing to 1650 and 300 m left,
                        // the pace is 150 * 1000 / 300 = 500 seconds per kilometre.
                        if (paceList.size() == distanceInt && onePaceDistance >= f * 1000) {
                            long totalTime = 0;

                            for (PaceData paceData : paceList) {
                                totalTime += paceData.getPace();
                            }
                            PaceData paceData = new PaceData();
                            paceData.setPace((endTimeLong - totalTime) * 1000 / onePaceDistance);
                            paceData.setTime(endTimeLong - totalTime);
                            paceData.setDistanceFinish(false);
                            paceList.add(paceData);
                            // After the last partial segment, flag stops further whole-kilometre
                            // entries and the end-of-track entry below.
                            flag = true;
                        }

                        // Milliseconds divided by metres equal seconds per kilometre, so 300000 ms
                        // over 1000 m is stored as 300; the distance resets while the clock
                        // restarts at the next record.
                        if (onePaceDistance >= 1000 && !flag) {

                            long peceTime = DateUtil.getGpsDateLong(dateString) - startPaceTime;
                            PaceData paceData = new PaceData();
                            paceData.setPace(peceTime / onePaceDistance);
                            paceData.setDistanceFinish(true);
                            paceList.add(paceData);
                            onePaceDistance = 0;
                        }
                    }
                    // At the last record, if no segment closed since the clock last started, the
                    // elapsed time in seconds is added as an unfinished entry, so a short run
                    // still gets one row.
                    if (pathRecords.indexOf(gpsRecord) == pathRecords.size() - 1 && !flag && paceList.size() == startIndex) {
                        long peceTime = DateUtil.getGpsDateLong(dateString) - startPaceTime;
                        PaceData paceData = new PaceData();
                        paceData.setPace(peceTime / 1000);
                        paceData.setDistanceFinish(false);
                        paceList.add(paceData);
                    }
                }
                if (mOriginLatLngList.size() != 0) {
                    // Simplification uses a tolerance of 1.35; if no point was accepted, mShowList
                    // stays empty and the map is hidden on completion.
                    List<LatLng> DouglasPeucker = DouglasPeuckerGoogleUtil.DouglasPeucker(mOriginLatLngList, 1.35);
                    mShowList.addAll(DouglasPeucker);
                }
                Log.i(TAG, "subscribe: e" +mOriginLatLngList.size());
                e.onComplete();
            }

        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {


            }

            // Only logs, so isFinish stays false and the track, the pace list and the map hiding
            // are all skipped.
            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " +e.getMessage());
            }

            @Override
            public void onComplete() {
                String s = pathRecord.getMDate().split(" ")[0];
                // Runs on the observer's side; it reads the paceList built in subscribe and fills
                // the slowest/fastest labels and the pace list.
                setPaceData();
                isFinish = true;
                // Second trigger of setupRecord; the draw happens here when the map was already
                // ready.
                android.os.Message message = handler.obtainMessage();
                message.what = AMAP_LOADED;
                handler.sendMessage(message);
                // With no points to draw, the map fragment and the space reserved for it are
                // removed from the layout.
                if (mShowList.size() == 0) {
                    getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
                    viewMapSpace.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initStepData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                stepList = new ArrayList<>();
                // The query covers whole days from midnight of the start day to 23:59 of the end
                // day, and the loop below keeps only the session minutes.
                List<StepDetailData> queryData = StepDetailDataDaoManager.queryData(time.split(" ")[0] + " 00:00:00", endTime.split(" ")[0] + " 23:59:00");
                // One slot per minute index, at least 1440 (the minutes in a day), and larger when
                // the session ends past the first midnight.
                int[] count = new int[endCount > 1440 ? endCount : 1440];
                for (StepDetailData data : queryData) {
                    String date = data.getDate();
                    String stepString = data.getMinterStep();
                    String[] split = stepString.split(" ");
                    // Each record lists space-separated per-minute counts starting at its own
                    // index. A record at index 100 holding "5 7 9", with the session spanning
                    // indices 101 up to but not including 102, writes only count[101] = 7.
                    int tempCount = DateUtil.get1MIndex(date, time.split(" ")[0] + " 00:00:00");
                    for (int i = 0; i < split.length; i++) {
                        int index = tempCount + i;
                        if (index < startCount) {
                            continue;
                        } else if (index >= endCount) {
                            break;
                        }
                        count[index] = Integer.valueOf(split[i]);
                    }
                }
                // Minutes without data stay 0, so stepList has exactly endCount - startCount
                // entries.
                for (int i = startCount; i < endCount; i++) {
                    stepList.add(count[i]);
                }
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    // On failure nothing is drawn and the cadence label keeps its layout text.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        initStepChartView(stepList);
                    }
                });

    }

    private void initHeartData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Only samples whose minute index falls in [startCount, endCount) are kept; the
                // loop stops at the first one at or past endCount.
                List<HeartData> queryData = HeartDataDaoManager.queryGpsData(time, endTime);
                heartList = new ArrayList<>();
                for (HeartData data : queryData) {
                    String date = data.getTime();
                    int heart = data.getHeart();
                    String zeroTime = time.split(" ")[0] + " 00:00:00";
                    int tempIndex = DateUtil.get1MIndex(date, zeroTime);
                    if (tempIndex < startCount)
                        continue;
                    if (tempIndex >= endCount)
                        break;
                    heartList.add(heart);
                }
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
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
                        // This must run first because it computes avgHeart, which the label and
                        // adapter below use.
                        initHeartChartView(heartList);

                        String unit = getTranslation("gui_hw_general_unit_data_bpm", getString(R.string.hr_laber));
                        String trackhistoryAvgHeart = getTranslation("gui_hw_general_data_avg", getString(R.string.avg)) + String.valueOf(avgHeart) + " " + unit;
                        // The average value is enlarged inside the label; getPaceSpannable needs
                        // the number to appear in the text.
                        btTrackhistoryAvgHeart.setText(getPaceSpannable(trackhistoryAvgHeart, String.valueOf(avgHeart)));
                        trackHistoryDetailAdapter.setHeart(avgHeart);

                        Log.i(TAG, "onComplete: heart");
                    }
                });

    }

    /**
     * Mode 0 leaves every section visible, mode 9 hides only the pace section, and any other mode
     * hides both the cadence and pace sections; false is returned in every case.
     */
    private boolean isShowView(int type) {
        if (type == 0)
            return false;
        if (type == 9) {
            tvPaceLabel.setVisibility(View.GONE);
            btPaceLow.setVisibility(View.GONE);
            btSpaceFast.setVisibility(View.GONE);
            RecyclerViewPace.setVisibility(View.GONE);
        } else {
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
        return false;
    }

    /**
     * Called once for each AMAP_LOADED message. If GPS finishes first, addOriginTrace returns on
     * the missing map; if the map is ready first, the isFinish guard returns. The later of the two
     * calls draws.
     */
    private void setupRecord() {
        if (pathRecord == null)
            return;
        if (!isFinish)
            return;
        if (mShowList.size() == 0)
            return;
        // The polyline uses the simplified points, and the markers go on the first and last of
        // them.
        addOriginTrace(mShowList.get(0), mShowList.get(mShowList.size() - 1), mShowList);
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa_map));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 添加轨迹的polyline及起点、终点标记
     */
    private void addOriginTrace(LatLng start, LatLng end, List<LatLng> list) {
        //起点，终点图标
        if (googleMap == null)
            return;
        // The polyline joins the points in list order, so its direction follows the recording.
        googleMap
                .addPolyline((new PolylineOptions()).color(Color.parseColor("#06D095"))
                        .addAll(list));


        googleMap.addMarker(new MarkerOptions().position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        googleMap.addMarker(new MarkerOptions().position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

        // newLatLngBounds with 80 px padding can throw when the map view has not been laid out
        // yet; the exception is only printed and the camera keeps its position.
        try {
            googleMap.moveCamera(CameraUpdateFactory
                    .newLatLngBounds(getBounds(), 80));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeartChartView(List<Integer> heartList) {
        List<PointValue> pointlistHeart = new ArrayList<>();
        List<Integer> listHeart = heartList;
        String userId = NetWorkUtil.getUserId();
        // A missing user is created and stored, so later lookups for this id find a row.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        String birthday = userInfo.getBirthday();
        // The birthday must be a "-"-separated string whose first part is the year, or parseInt
        // throws.
        String[] split = birthday.split("-");

        final int year = Integer.parseInt(split[0]);
        final int mYear = Calendar.getInstance().get(Calendar.YEAR);
        int[] values = new int[5];
        int heartCount = 0;
        float heartSum = 0;
        float max = 0;
        // Each sample is placed in one of the five zones given by HealthDataUtils, unless that
        // returns -1. Zero samples still become chart points and add nothing to the sum, but they
        // are left out of heartCount.
        for (int i = 0; i < listHeart.size(); i++) {
            float data = listHeart.get(i);
            int range = HealthDataUtils.getHeartRange(data);
            if (range != -1) {
                values[range]++;
            }
            if (data != 0) {
                heartCount++;
            }
            heartSum += data;
            pointlistHeart.add(new PointValue(i, data));
            max = Math.max(max, data);
        }

        getHeartReport(values, heartCount);


        initHeartRange(values);
        // The average covers non-zero samples only: 0, 120 and 140 give 260 / 2 = 130.
        avgHeart = heartCount != 0 ? (int) (heartSum / heartCount) : 0;
        // The y-axis top is rounded up to 130, 160, 190 or 220 bpm; a peak of 145 gives 160.
        if (max < 120) {
            max = 130;
        } else if (max < 150) {
            max = 160;
        } else if (max < 180) {
            max = 190;
        } else {
            max = 220;
        }
        // The x range runs from -0.5 to size - 0.7 so that the first and last points are not drawn
        // on the chart edges.
        ChartDataUtil.initDataChartView(LineChartViewHeart, -0.5f, max, listHeart.size() - 0.7f, 0);
        LineChartViewHeart.setLineChartData(ChartDataUtil.getTrackHistoryHeartChart(this, pointlistHeart));
    }

    /**
     * The zone counts are tested from the highest level down, and the first condition that matches
     * wins. For example, go3 = 15 and go4 = 0 is not excessive (go34 = 15 is not above 20) but is
     * active, because go3 lies in 10..20.
     */
    private void getHeartReport(int[] values, int heartCount) {
        int reportResValue = 0;
        String reportResStr = "";
        int go0 = values[0];
        int go1 = values[1];
        int go2 = values[2];
        int go3 = values[3];
        int go4 = values[4];
        int go34 = go3 + go4;
        // Level 3: more than 5 samples in the top zone, or more than 20 in the top two zones
        // together or in zone 3 alone.
        if (go4 > 5 || go34 > 20 || go3 > 20) {
            reportResStr = getTranslation("gui_hw_health_hr_excessive", getString(R.string.Too_high));
            reportResValue = 3;
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);
        } else if ((go2 >= 20 && go2 <= 30) || (go3 >= 10 && go3 <= 20) || (go4 > 0 && go4 <= 5 && go34 > 2) || (go2 + go3) >= 20) {
            reportResStr = getTranslation("gui_hw_health_hr_active", getString(R.string.Active));
            reportResValue = 2;
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);
        } else if ((go3 > 0 && go3 < 10 && (go2 + go3) > 2) || (go2 > 5 && go2 < 20) || (go1 + go2 + go3) > 30) {
            reportResStr = getTranslation("gui_hw_health_hr_moderate", getString(R.string.Good));
            reportResValue = 1;
            ivHrLevelHrGood.setVisibility(View.VISIBLE);
        } else {
            reportResStr = getTranslation("gui_hw_health_hr_weak", getString(R.string.Lower));
            if (heartCount != 0)
                ivHrLevelHrGeneral.setVisibility(heartCount == 0 ? View.GONE : View.VISIBLE);
        }
        // reportResValue from 0 to 3 selects both the colour and the level text.
        tvResultLevel.setTextColor(heartReportColor[reportResValue]);
        tvResultLevel.setText(reportResStr);
        if (heartCount == 0) {
            String noHeartData = getString(R.string.No_data);
        }
    }


    /**
     * 获取轨迹总距离（公里）
     */
    private float getDistance(List<LatLng> latLngs) {
        // Sums the metre distances between neighbouring points and returns kilometres; a null,
        // empty or one-point list gives 0.
        float distance = 0.0f;

        if (latLngs == null || latLngs.size() == 0)
            return distance;

        for (int i = 0; i < latLngs.size() - 1; i++) {
            LatLng p1 = latLngs.get(i);
            LatLng p2 = latLngs.get(i + 1);

            float[] results = new float[3];
            android.location.Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
            distance += results[0];
        }

        return distance / 1000;
    }

    /**
     * 获取轨迹范围
     */
    private LatLngBounds getBounds() {
        // Includes every accepted point, not only the simplified ones. It is reached only after
        // mShowList, which comes from this list, was found non-empty, so the builder gets at least
        // one point.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    private void setPaceData() {
        // min starts at 10000 so any finished pace replaces it; with no finished entry, both
        // labels show a pace of 0.
        float max = 0;
        float min = 10000;
        for (PaceData paceData : paceList) {
            // Unfinished entries, the last partial segment and the end-of-track entry, appear in
            // the list but do not set the extremes.
            if (paceData.isDistanceFinish()) {
                min = Math.min(min, paceData.getPace());
                max = Math.max(max, paceData.getPace());
            }
        }
        String slowst = getTranslation("gui_hw_workout_run_slowest", getString(R.string.Slowst));
        String fast = getTranslation("gui_hw_workout_run_fast", getString(R.string.Fast));
        lowPaceString = slowst + ResolveData.getShowPace(this, DateUtil.getPaceTime((int) max));
        fastPaceString = fast + ResolveData.getShowPace(this, DateUtil.getPaceTime(min == 10000 ? 0 : (int) min));
        btPaceLow.setText(lowPaceString);//轨迹配速最慢显示
        btSpaceFast.setText(fastPaceString);//轨迹配速最快显示
        // The adapter receives the same extremes that the labels show.
        PaceAdapter adapter = new PaceAdapter(paceList, max, min);
        RecyclerViewPace.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewPace.setLayoutManager(manager);

    }

    private void setRecyclerViewData() {
        trackHistoryDetailAdapter = new TrackRecordDetailAdapter(mOriginLatLngList, this, pathRecord, avgHeart);
        // Vertical scrolling is turned off so the grid lays out fully inside the surrounding
        // ScrollView.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewTrackDetail.setLayoutManager(layoutManager);
        recyclerViewTrackDetail.setAdapter(trackHistoryDetailAdapter);

        float distance = Float.valueOf(pathRecord.getMDistance());

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        nf.setGroupingUsed(false);
        String showDistance = ResolveData.getShowDistance(String.valueOf(distance));

        String averagespeed = ResolveData.getShowPace(this, pathRecord.getMAveragespeed());

        String labelDistance = ResolveData.getDistanceLabel();
        String trackPace = ResolveData.getDetailPaceLabel(this, averagespeed);
        // Shows the record's stored average pace with the pace value enlarged.
        btTrackHistorySpace.setText(getPaceSpannable(trackPace, averagespeed));
        return;
    }

    private void initHeartRange(int[] values) {

        // The five zone counts and their total are passed together to the adapter.
        int totalHeartTime = 0;
        for (int i = 0; i < 5; i++) {
            totalHeartTime += values[i];
        }
        HistoryHeartRangeAdapter adapter = new HistoryHeartRangeAdapter(this, values, totalHeartTime);
        // Not scrollable, so the whole zone list stays inside the page's ScrollView.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHeartRange.setAdapter(adapter);
        RecyclerViewHeartRange.setLayoutManager(manager);
    }

    private void initStepChartView(List<Integer> listStep) {
        int duration = Integer.valueOf(pathRecord.getMDuration());
        float step = TextUtils.isEmpty(pathRecord.getMStep()) ? 0 : Float.valueOf(pathRecord.getMStep()).floatValue();
        float floatDuration = duration;
        // Steps per minute over the whole run: 3000 steps in 1800 s gives 3000 * 60 / 1800 = 100.
        int avgStrip = (int) ((step * 60) / floatDuration);
        String stepLabel = getTranslation("gui_hw_general_data_avg", getString(R.string.avg)) + avgStrip + " " + getTranslation("", getString(R.string.Stride_label));
        btTrackhistoryAvghz.setText(getPaceSpannable(stepLabel, avgStrip + ""));
        // With an average of 0 the label is still set, but the column chart keeps no data.
        if (avgStrip == 0) {
            return;
        }

        float max = 0;
        for (int i : listStep) {
            max = Math.max(i, max);
        }

        // The y-axis gets 20% headroom above the busiest minute, and the x-axis spans the duration
        // in whole minutes plus 0.5, so 1800 s gives 30.5.
        ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, max * 1.2f, duration / 60 + 0.5f, 0);
        ColumnChartView_stephz.setColumnChartData(ChartDataUtil.getTrackStepColumnChart(this, floatDuration, listStep));
    }


    /**
     * Splits on commas and parses each part as a float; null or empty input gives an empty list,
     * and a non-numeric part throws NumberFormatException.
     */
    private List<Float> string2List(String data) {
        List<Float> list = new ArrayList<>();
        if (TextUtils.isEmpty(data))
            return list;
        String[] array = data.split(",");
        for (String s : array) {
            float floatS = Float.valueOf(s);
            list.add(floatS);
        }
        return list;
    }

    @OnClick({R.id.imageView6, R.id.imageView7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView6:
                finish();
                break;
            // The share header bitmap is built first; the map snapshot arrives asynchronously, and
            // only then is the combined share made, with the scroll view and the pace labels.
            case R.id.imageView7:
                final Bitmap bitmapGps = new ShareGpsView(ExerciseHistoryGoogleActivity.this, DateUtil.getShowDayTrack(ExerciseHistoryGoogleActivity.this, time)).getBitmap();
                googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        ScreenUtils.shareMapFile(ExerciseHistoryGoogleActivity.this, bitmap, bitmapGps, scrollView, mPathDate, fastPaceString, lowPaceString);
                    }
                });
                break;
        }
    }

    private Spannable getDistanceSpannable(String contentString, String showDistance) {
        Spannable spannable;
        // Enlarges the first occurrence of the value to 10 dp; the value must occur in the text,
        // or the span start is -1.
        int start = contentString.indexOf(showDistance);
        int end = start + showDistance.length();
        spannable = new SpannableString(contentString);
        setSizeSpannable(spannable, start, end, 10);
        return spannable;
    }

    /**
     * Enlarges the first occurrence to 20 dp: in "Avg 120 bpm" with "120", characters 4 to 7 are
     * enlarged.
     */
    private Spannable getPaceSpannable(String txtMsg, String paceTime) {
        Spannable spannable;
        int start = txtMsg.indexOf(paceTime);
        int end = start + paceTime.length();
        spannable = new SpannableString(txtMsg);
        setSizeSpannable(spannable, start, end, 20);
        return spannable;
    }

    private void setSizeSpannable(Spannable spanUrable, int spanStart, int spanEnd, int size) {
        // The second argument true makes the size density-independent pixels rather than raw
        // pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        spanUrable.setSpan(sizeSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @OnClick(R.id.btHeartReport)
    public void onViewClicked() {
        // Opens the heart tips screen with tip type 4.
        startActivity(HeartTipsActivity.class, "TipsType", 4);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // Scroll and zoom gestures are off, so the map is a fixed preview and a tap opens the full
        // track screen.
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(ExerciseHistoryGoogleActivity.this, TrackHistoryGoogleActivity.class);
                // Sends the simplified points, which may still be empty if the tap comes before
                // GPS processing ends.
                intent.putExtra("track", mShowList);
                startActivity(intent);
            }
        });
        // First trigger of setupRecord; the track is drawn here when GPS processing has already
        // finished.
        android.os.Message message = handler.obtainMessage();
        message.what = AMAP_LOADED;
        handler.sendMessage(message);
    }

    /**
     * Maps a heart rate to a zone by its fraction of max. For example, with max 200, 130 is 65%
     * and gives 1. Rates below 50% keep the default 0, and exactly 60% falls in zone 0 because
     * that test comes first.
     */
    private int getHeartRange(float heartRate, int max) {
        int index = 0;
        if (heartRate >= max * 0.5f && heartRate <= max * 0.6f) {
            index = 0;
        } else if (heartRate >= max * 0.6f && heartRate < max * 0.7f) {
            index = 1;
        } else if (heartRate >= max * 0.7f && heartRate < max * 0.8f) {
            index = 2;
        } else if (heartRate >= max * 0.8f && heartRate < max * 0.9f) {
            index = 3;
        } else if (heartRate >= max * 0.9f) {
            index = 4;
        }
        return index;
    }
}
