/*
 * Runs an outdoor workout screen that follows the phone's AMap location fixes, draws the route as
 * a green polyline, and adds up distance, per-kilometre splits and pace. It also shows heart rate,
 * steps and calories that arrive through dataCallback. A one-second RxJava timer started by
 * startCount advances the elapsed time, records 5-second step deltas and writes a 16-byte BLE
 * packet on each tick. That packet is built from distance, pace and gpsRssi, which
 * onLocationChanged updates between ticks. The map calls activate to start the location client,
 * and the stop view's long-press finish sends exercise state 4, stores the GpsData route and
 * closes the activity.
 */
package com.zallelin.jclife.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.TrackStopView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
 *户外活动
 */
public class TrackActivity extends BaseActivity implements SensorEventListener, LocationSource, AMapLocationListener {


    private static final String TAG = "TrackActivity";
    public static final String key_isChina = "key_isChina";
    /**
     * Intent extra read in init: 0 shows the run panels, 9 the hiking panels, and any other value
     * the generic panel; the same value picks the band's exercise mode in startExercise.
     */
    public static final String key_ExerciseMode = "key_ExerciseMode";
    /**
     * Map view whose lifecycle is forwarded from onCreate, onResume, onDestroy and
     * onSaveInstanceState; the AMap used for the route comes from it in initView.
     */
    @BindView(R.id.map_track)
    MapView mapTrack;
    /**
     * Long-press stop control; only its finish callback acts, and that callback runs saveData.
     */
    @BindView(R.id.iv_end)
    TrackStopView ivFinish;
    @BindView(R.id.tv_pull_tips)
    TextView tvPullTips;
    @BindView(R.id.ll_other)
    LinearLayout layoutOther;
    @BindView(R.id.ll_track_run0)
    LinearLayout llTrackRun0;
    @BindView(R.id.ll_track_run1)
    LinearLayout llTrackRun1;
    @BindView(R.id.ll_track_hiking0)
    LinearLayout llTrackHiking0;
    @BindView(R.id.ll_track_hiking1)
    LinearLayout llTrackHiking1;
    /**
     * Bottom sheet holding the live figures; its slide offset moves rLBar and its state sets the
     * ivDown arrow's rotation.
     */
    @BindView(R.id.rl_bottom_sheet)
    LinearLayout rlBottomSheet;
    @BindView(R.id.iv_start_location)
    ImageView ivStartLocation;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rl_bar)
    RelativeLayout rLBar;
    @BindView(R.id.tv_track_distance)
    TextView tvTrackDistacne;
    @BindView(R.id.bt_track_pace)
    Button btExercisePace;
    @BindView(R.id.bt_track_time)
    Button btExerciseTime;
    @BindView(R.id.bt_track_time_other)
    Button btExerciseTimeOther;
    @BindView(R.id.bt_track_step)
    Button btExerciseStep;
    @BindView(R.id.bt_track_heart)
    Button btExerciseHeart;
    @BindView(R.id.bt_track_cal)
    Button btExerciseCal;
    @BindView(R.id.bt_hiking_steps)
    Button btExerciseHikingStep;
    @BindView(R.id.bt_hiking_heart)
    Button btExerciseHikingHeart;
    @BindView(R.id.bt_hiking_kcal)
    Button btExerciseHikingCal;
    @BindView(R.id.bt_hiking_time)
    Button btExerciseHikingTime;
    @BindView(R.id.bt_cal)
    Button btExerciseCalOther;
    @BindView(R.id.bt_hr)
    Button btExerciseHeartOther;
    /**
     * Text and icon level below are both set from the GPS accuracy status of each accepted fix.
     */
    @BindView(R.id.bt_gps_rssi)
    Button btGpsrssi;
    @BindView(R.id.iv_gps_rssi)
    ImageView ivGpsRssi;
    @BindView(R.id.tv_track_end)
    TextView tvEndTips;

    /**
     * Collects every accepted AMapLocation; its point list and start date are what saveRecord
     * stores.
     */
    private PathRecord pathRecord;
    private BottomSheetBehavior<LinearLayout> behavior;

    /**
     * Running sum of the earlier stepList entries, used to turn the band's cumulative step count
     * into per-interval counts.
     */
    private int lastTotalSteps ;
    private int position;
    /**
     * Current pace in seconds per kilometre; stays 0 until a fix reports a speed above 0.5 m/s,
     * then keeps its last value.
     */
    private float pace ;
    /**
     * GPS level: 1 for unknown or poor accuracy, 3 for good, unchanged otherwise; sent in every
     * BLE packet and used as the icon level.
     */
    int gpsRssi ;
    private SensorManager mSensorManager;//传感器管理对象


    private Sensor stepCounter;//计步传感器
    private float mSteps;//步数

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout CoordinatorLayout;

    private AMap mAMap;

    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    //声明mLocationClient对象
    private AMapLocationClient mLocationClient ;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption ;
    /**
     * Previous accepted point; each segment length is measured from here, so the first fix adds no
     * distance.
     */
    LatLng lastLng;
    /**
     * Holds every accepted point in order; reDrawLine pushes this whole list to the map polyline.
     */
    private PolylineOptions mPolyoptions;
    int heartColor;
    int hintColor;

    String[] heartArray;
    /**
     * Created on the first redraw with two or more points and then updated in place, so only one
     * route line exists.
     */
    private Polyline mpolyline;

    /**
     * Maximum heart rate computed as 220 minus age in getMaxHr, used to classify each heart-rate
     * sample.
     */
    private int MHR;
    /**
     * Elapsed seconds, incremented once per timer tick; it is not reset by a pause, which lets
     * startCount tell a resume from a first start.
     */
    private int countTime; // 运动时间
    /**
     * Flipped on every startCount call; true while the one-second timer runs.
     */
    private boolean enable;
    private NotificationManager notificationManager;
    private final CharSequence NOTIFICATION_CHANNEL_NAME =  "jclife";
    private LinkedList<Float> distanceList = new LinkedList<>();
    /**
     * Split times: each entry is countTime minus indexPaceTime at the moment a 1000 m boundary is
     * crossed.
     */
    private List<Float> paceStringList = new ArrayList<>();
    private boolean isCreateChannel;
    /**
     * Timer subscription; disposed when startCount toggles off and passed to unSubscribe in
     * onDestroy.
     */
    private Disposable disposable;
    /**
     * Formats calories without grouping and with at most two decimals, for example 1234.567 shows
     * as 1234.57.
     */
    private NumberFormat numberFormat;
    int lastTop = 0;
    /**
     * Total route length in metres, summed from straight-line segments between accepted fixes.
     */
    float distance = 0 ; // meters
    /**
     * Next kilometre boundary in metres; it moves up by 1000 each time distance crosses it.
     */
    float indexDistance = 1000 ;
    float indexPaceTime = 0;
    private boolean isZoom;
    /**
     * Latest cumulative step count from the band, written in dataCallback and read by the timer.
     */
    int step;
    /**
     * One entry per 5 seconds: the first is the raw cumulative count, later ones are the steps
     * taken in that interval.
     */
    List<Integer> stepList = new ArrayList<>();
    /**
     * Every heart-rate sample received, in arrival order.
     */
    List<Integer> heartList = new ArrayList<>();
    /**
     * Record persisted by saveRecord; its date is stamped when the workout starts.
     */
    GpsData gpsData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        // Views must be bound before the map view is used, and mapTrack.onCreate must get the
        // bundle before init reads its map.
        ButterKnife.bind(this);
        mapTrack.onCreate(savedInstanceState);
        init();
    }

    private boolean isSetBottomSheetHeight;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Registers for the step counter only when the device has one; the last argument is the
     * sampling period in microseconds, here one second.
     */
    private void initSensor() {

            //获取传感器管理对象
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            //获取计步传感器
            stepCounter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            //注册传感器，注册监听器
            if (stepCounter != null) {
                //第二个参数：传递数据有效的大小(取样率的大小)
                mSensorManager.registerListener(this, stepCounter, 1000000);  //1秒
            }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }



    /**
     * Order matters: MHR is computed before any heart data is shown, the timer starts and sends
     * state 1, and the map is configured last, which triggers location through activate.
     */
    private void init() {
        setTranslation(tvEndTips,"gui_hw_workout_session_end");
        setTranslation(tvPullTips,"gui_hw_workout_session_pull");

        // onClick is intentionally a no-op; only the completed long press in finish saves and
        // closes.
        ivFinish.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void finish() {
                saveData();
            }
        });
        getMaxHr();
        position = getIntent().getIntExtra(key_ExerciseMode, 0);
        // Exactly one panel group stays visible, so the text updates for the other groups have no
        // visible effect.
        if (position == 0) {
            layoutOther.setVisibility(View.GONE);
            llTrackRun0.setVisibility(View.VISIBLE);
            llTrackRun1.setVisibility(View.VISIBLE);
            llTrackHiking0.setVisibility(View.GONE);
            llTrackHiking1.setVisibility(View.GONE);
        } else if (position == 9) {
            layoutOther.setVisibility(View.GONE);
            llTrackRun0.setVisibility(View.GONE);
            llTrackRun1.setVisibility(View.GONE);
            llTrackHiking0.setVisibility(View.VISIBLE);
            llTrackHiking1.setVisibility(View.VISIBLE);
        } else {
            layoutOther.setVisibility(View.VISIBLE);
            llTrackRun0.setVisibility(View.GONE);
            llTrackRun1.setVisibility(View.GONE);
            llTrackHiking0.setVisibility(View.GONE);
            llTrackHiking1.setVisibility(View.GONE);
        }

        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);

        // The route record and the stored GpsData both carry the formatted start time of this
        // screen.
        pathRecord = new PathRecord();
        pathRecord.setMDate(DateUtil.getFormatTimeString(new Date().getTime()));
        gpsData = new GpsData();
        gpsData.setDate(DateUtil.getFormatTimeString(new Date().getTime()));
        // First call: enable becomes true and countTime is 0, so state 1 is sent and the timer
        // starts.
        startCount();

        behavior = BottomSheetBehavior.from(rlBottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ivDown.setRotation(180);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ivDown.setRotation(0);
                }
                Log.i(TAG, "onStateChanged: ");
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.i(TAG, "onSlide: "+ bottomSheet.getTop() +" ");
                // Keeps the bar attached to the sheet's top: with height 600, peek 200 and offset
                // 0.5 it moves up 200 px, and at offset 0 (collapsed) it returns to 0.
                rLBar.setTranslationY(-(bottomSheet.getHeight() - behavior.getPeekHeight()) * slideOffset);
                lastTop = bottomSheet.getTop();
            }
        });
        // The expand request is run 50 ms later through the view's message queue rather than
        // immediately inside init.
        ivDown.postDelayed(new Runnable() {
            @Override
            public void run() {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }, 50);
        ivDown.setRotation(0);
        initView();
        initPolyline();
        // Shows a middle GPS level before the first fix arrives, while gpsRssi itself is still 0.
        ivGpsRssi.setImageLevel(2);

    }

    /**
     * Sends exercise state 4 to the band, stores the route, then closes; onDestroy sends state 4
     * again.
     */
    private void saveData() {
        startExercise(4);
        saveRecord(pathRecord.getmPathLinePoints(), pathRecord.getMDate());
        finish();

    }

    private void initPolyline() {
        //初始化polylineOption对象
        mPolyoptions = new PolylineOptions();
        //设置Polyline的宽度，单位像素
        mPolyoptions.width(10f);
        //设置polyline的画笔颜色，需要ARGB格式
        mPolyoptions.color(Color.GREEN);
    }

    /**
     * Starts the display at zero distance and zero pace; the map is fetched and configured only
     * once.
     */
    private void initView() {
        String distance = ResolveData.getShowDistance(String.valueOf((float)0)) + ResolveData.getDistanceLabel();
        tvTrackDistacne.setText(distance);
        String labelPace = ResolveData.getPaceLabel(this);
        String showPace = ResolveData.getShowPace(this, DateUtil.getPaceTime(0));
        String paceStr = showPace + "\n " + labelPace;
        btExercisePace.setText(paceStr);
        if (mAMap == null) {
            mAMap = mapTrack.getMap();

            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // With the location layer enabled, the map calls activate on this activity, which is what
        // starts the location client.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mAMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);//地图跟随定位
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    // 定位监听
    /**
     * 开始定位
     */
    private void startLocation(){
        // The null check keeps repeated calls from the location button or activate from creating a
        // second client; after deactivate nulls it, a new client is built.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setSensorEnable(true);

            mLocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
            // Background location needs a foreground notification, built by buildNotification; the
            // number is the id passed with it.
            mLocationClient.enableBackgroundLocation(2001, buildNotification());
        }

    }

    /**
     * 获取定位通知
     * @return 通知
     */
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        // From API 26 a notification must name a channel; this one uses the package name as its id
        // and is created once per activity instance, tracked by isCreateChannel.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if(!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);  //开启指示灯
                notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.zallelin_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());

        // Below API 16 only getNotification exists on the builder.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    @Override
    public void onResume() {
        super.onResume();

        mapTrack.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is null if deactivate has already run or location never started.
        if (mLocationClient != null) {
            mLocationClient.disableBackgroundLocation(true);
        }

        mapTrack.onDestroy();
        // Tells the band the workout ended even when the screen closes without a long press, then
        // stops the one-second timer.
        startExercise(4);
        unSubscribe(disposable);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapTrack.onSaveInstanceState(outState);
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is used only while the map listener is active, the error code is 0, the location
        // type is not 6 and the reported accuracy is below 300.
        if (mListener != null && amapLocation != null) {
            Log.i(TAG, "onLocationChanged: ");
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                if (amapLocation.getLocationType() != 6 ) {
                    if(amapLocation.getAccuracy()>=300){
                        return;
                    }
                    int gpsAccuracyStatus = amapLocation.getGpsAccuracyStatus();
                    // Order per fix: move the blue dot, record the point, recenter, extend the
                    // line, set GPS status, redraw, add distance, update pace, remember the point.
                    mListener.onLocationChanged(amapLocation);
                    LatLng mapLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    pathRecord.addPoint(amapLocation);
                    mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mapLatLng));

                    mPolyoptions.add(mapLatLng);
                    String gpsStatu ="";

                    // UNKNOWN falls through to BAD, so both give level 1; any other status leaves
                    // gpsRssi as before and shows an empty status text.
                    switch (  gpsAccuracyStatus) {
                        case AMapLocation.GPS_ACCURACY_UNKNOWN:

                        case AMapLocation.GPS_ACCURACY_BAD:
                            gpsStatu = getTranslation("gui_hw_general_gps_poor",getString(R.string.gps_low));
                            gpsRssi = 1;
                            break;
                        case AMapLocation.GPS_ACCURACY_GOOD:
                            gpsStatu = getTranslation("gui_hw_general_gps_strong",getString(R.string.Gps_high));
                            gpsRssi = 3;
                            break;
                        default:

                    }

                    reDrawLine();


                    if (lastLng != null) {

                        //meters
                        double lineDistance = AMapUtils.calculateLineDistance(lastLng, mapLatLng);

                        // Records a split only when this segment crosses the boundary: at 980 m
                        // plus a 30 m segment the total reaches 1010, so a split is added and the
                        // boundary becomes 2000; a segment spanning two boundaries records only
                        // one.
                        if (distance < indexDistance && distance + lineDistance >= indexDistance) {
                            indexDistance += 1000;
                            float paceTime = countTime - indexPaceTime;
                            indexPaceTime = paceTime;
                            paceStringList.add(paceTime);


                        }
                        distance+= lineDistance;
                        // Shown in kilometres: 1500 m is passed on as "1.5".
                        String distance = ResolveData.getShowDistance(String.valueOf(this.distance / 1000)) + ResolveData.getDistanceLabel();
                        tvTrackDistacne.setText(distance);


                    }

                    float speed = amapLocation.getSpeed();
                    // Speed is in m/s, so 4 m/s gives 1000 / 4 = 250 seconds per km; speeds of 0.5
                    // m/s or less keep the previous pace so a standstill doesn't show a huge
                    // value.
                    if(speed>0.5){
                        pace = 1000/speed;
                        String showPace = ResolveData.getShowPace(this, DateUtil.getPaceTime((int) pace));
                        String paceStr = showPace + "\n " + ResolveData.getPaceLabel(this);
                        btExercisePace.setText(paceStr);
                    }
                    lastLng = mapLatLng;
                    btGpsrssi.setText(gpsStatu);
                    ivGpsRssi.setImageLevel(gpsRssi);

                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapErr","定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());

            }

        }
    }

    private void reDrawLine(){


        // A polyline needs at least two points; before that nothing is drawn.
        if(mPolyoptions.getPoints().size()>1){
            if (mpolyline != null) {
                mpolyline.setPoints(mPolyoptions.getPoints());
            } else {

                mpolyline = mAMap.addPolyline(mPolyoptions);//添加新的polyline对象
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        // Called by the map once the location layer is enabled; the listener must be set before
        // fixes arrive or they are ignored.
        mListener = onLocationChangedListener;
        startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so startLocation can create a fresh one
        // later and onDestroy skips it.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Loads the current user, inserting a new record for this user id when none exists, and takes
     * the birth year from the text before the first dash of the birthday.
     */
    private void getMaxHr(){
        String uid= NetWorkUtil.getUserId();
        UserInfo userByUid = UserInfoDaoManager.getUserByUid(uid);
        if(userByUid==null){
            userByUid = new UserInfo();
            userByUid.setUserId(uid);
            UserInfoDaoManager.insertUser(userByUid);
        }

        String birthday = userByUid.getBirthday();
        int year = Integer.parseInt(birthday.split("-")[0]);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int age = currentYear-year;

        // A birth year 30 years before the current one gives age 30 and an MHR of 190; the month
        // and day are ignored.
        MHR = 220 -age;
    }

    @OnClick({R.id.iv_start_location, R.id.iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_location:
                // Starts the location client only if none exists; otherwise the call does nothing.
                startLocation();
                break;
            case R.id.iv_down:
                // Only the settled collapsed and expanded states toggle; taps while dragging or
                // settling are ignored.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ivDown.setRotation(0);
                } else if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ivDown.setRotation(180);
                }
                break;
        }
    }

    /**
     * Builds the band command from an enable status and the mode derived from position; startCount
     * sends 1, 2 or 3, and saveData and onDestroy send 4.
     */
    private void startExercise(int state){

        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(state);
        exerciseMode.setExerciseMode(exerciseMode.getExerciseMode(position));
        offerData(SendCmdState.Set_EXERCISE_MODE,exerciseMode);
        offerData();
    }
    /**
     * Each call toggles: first call sends 1 and starts the timer, the next sends 2 and disposes
     * it, and a later start sends 3 because countTime is already above 0.
     */
    public void startCount() {
        int status = 0;
        enable = !enable;
        if (enable) {
            status = 1;
            if (countTime != 0) {
                status = 3;
            }
        } else {
            status = 2;
        }
        startExercise(status);
        if (enable) {
            // Emits immediately and then every second on the main thread, so UI views can be
            // updated in onNext.
            Observable.interval(0,1, TimeUnit.SECONDS)

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long along) {
                            // Incremented before use, so the first tick shows one second.
                            countTime++;
                            // Every 5 seconds: with cumulative steps 100, 130 and 170 at 5, 10 and
                            // 15 s, the list becomes 100, then 30 (130 − 100), then 40 (170 −
                            // 130).
                            if(countTime!=0&& countTime%5==0){
                                if(stepList.size()==0){
                                    stepList.add(step);
                                }else{
                                    float btByte = stepList.get(stepList.size()-1);
                                    lastTotalSteps += btByte;
                                    Log.i(TAG, "onNext: "+btByte+ " "+step+ " "+ (step - lastTotalSteps));
                                    stepList.add((int)(step - lastTotalSteps));
                                }
                            }


                            String activityTime = DateUtil.getActivityTime(countTime);
                            btExerciseTime.setText(activityTime);
                            btExerciseTimeOther.setText(activityTime);
                            btExerciseHikingTime.setText(activityTime);
                            // Writes a packet every second with distance in km, whole-second pace
                            // and the current GPS level.
                            sendHeartPackage(distance/1000, (int) pace, gpsRssi);


                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            disposable.dispose();
        }
    }

    /**
     * 保存运动记录
     *
     * @param list
     */
    protected void saveRecord(List<AMapLocation> list, String date) {
        // Nothing is stored when no ADDRESS preference is set or when the route has no points.
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if(TextUtils.isEmpty(address)){
            return;
        }

        if (list != null && list.size() > 0) {
            String pathLineString = getPathLineString(list);
            gpsData.setPathLineString(pathLineString);
            gpsData.setAddress(address);
            GpsDataDaoManager.insertPathRecord(gpsData);
        }
    }

    /**
     * 将AMapLocation类型的数据 转换为 String
     * @param location
     * @return
     */
    private String amapLocationToString(AMapLocation location) {
        // Produces "latitude,longitude" using the default double formatting.
        StringBuffer locString = new StringBuffer();
        locString.append(location.getLatitude()).append(",");
        locString.append(location.getLongitude());
        return locString.toString();
    }

    /**
     * 将列表转化为String
     * @param paceStringList
     * @return
     */
    private String getPathListString(List<Float> paceStringList) {
        // Joins values with commas and trims the trailing comma, e.g. 300 and 320 give
        // "300.0,320.0"; an empty or null list gives "".
        if (paceStringList == null || paceStringList.size() == 0) {
            return "";
        }
        StringBuffer temp = new StringBuffer();
        for(Float pace : paceStringList){
            temp.append(String.valueOf(pace));
            temp.append(",");
        }

        String pathLindString = temp.toString();
        return pathLindString.substring(0, pathLindString.length() - 1);
    }

    /**
     * 将列表转化为String
     * @param paceStringList
     * @return
     */
    private String getListString(List<Integer> paceStringList){
        if(paceStringList==null||paceStringList.size()==0){
            return "";
        }
        StringBuffer temp = new StringBuffer();
        for(Integer pace : paceStringList){
            // Integers are written as floats, so 12 appears as "12.0".
            temp.append(String.valueOf((float)pace));
            temp.append(",");
        }

        String pathLindString = temp.toString();
        return pathLindString.substring(0, pathLindString.length() - 1);
    }

    /**
     * 将列表转化为String
     * @param list
     * @return
     */
    private String getPathLineString(List<AMapLocation> list) {
        // Points are joined as "lat,lng;lat,lng" with the final semicolon removed; an empty or
        // null list gives "".
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            AMapLocation location = list.get(i);
            String locString = amapLocationToString(location);
            pathline.append(locString).append(";");
        }
        String pathLineString = pathline.toString();
        pathLineString = pathLineString.substring(0,
                pathLineString.length() - 1);
        return pathLineString;
    }

    /**
     * Elapsed workout seconds as text.
     */
    private String getDuration() {
        return String.valueOf(countTime);
    }

    /**
     * 平均配速(s/km)
     *
     * @return
     */
    private String getAverage(float distance) {
        // Seconds per km: 600 s over 2000 m gives 300; a distance of 0 gives infinity, which the
        // int cast turns into Integer.MAX_VALUE.
        float f = countTime * 1000 * 1f / distance;
        int i = (int) f;
        return DateUtil.getPaceTime(i);
    }
    /**
     * 里程
     * @param list
     * @return
     */
    private float getDistance(List<AMapLocation> list) {
        // Sums straight-line lengths between consecutive points, so a single point gives 0.
        if (list == null || list.size() == 0) {
            return 0;
        }
        float distance = 0;
        for (int i = 0; i < list.size() - 1; i++) {
            AMapLocation firstPoint = list.get(i);
            AMapLocation secondPoint = list.get(i + 1);
            LatLng firstLatLng = new LatLng(firstPoint.getLatitude(),
                    firstPoint.getLongitude());
            LatLng secondLatLng = new LatLng(secondPoint.getLatitude(),
                    secondPoint.getLongitude());
            double betweenDis = AMapUtils.calculateLineDistance(firstLatLng,
                    secondLatLng);
            distance = (float) (distance + betweenDis);
        }

        return distance;
    }
    /**
     * Colours the first occurrence of the calorie label with hintColor, leaving the number
     * uncoloured.
     */
    private Spannable getKcalSpannable(String temp) {
        String kcal=getString(R.string.cal_laber);

        int kcalIndex=temp.indexOf(kcal);
        int kcalLength=kcal.length();
        SpannableString kcalSpan = new SpannableString(temp);
        setColorSpannable(kcalSpan,kcalIndex,kcalIndex+kcalLength,hintColor);
        return kcalSpan;
    }

    /**
     * Colours the first occurrence of the pace label with hintColor.
     */
    private Spannable getPaceSpannable(String temp) {
        String pace= ResolveData.getPaceLabel(this);

        int paceIndex = temp.indexOf(pace);
        int paceLheight = pace.length();
        SpannableString paceSpan = new SpannableString(temp);
        setColorSpannable(paceSpan,paceIndex,paceIndex+paceLheight,hintColor);
        return paceSpan;
    }

    /**
     * Colours the heart-range text with heartColor and the first heart-rate label with hintColor.
     */
    private Spannable getHeartSpannable(String text, String result) {
        String hr=getString(R.string.hr_laber);

        int hrResultIndex = text.indexOf(result);
        int resultLength = result.length();
        int hrIndex = text.indexOf(hr);
        int hrLenght = hr.length();
        SpannableString ragneSpan = new SpannableString(text);
        setColorSpannable(ragneSpan,hrResultIndex,hrResultIndex+resultLength,heartColor);
        setColorSpannable(ragneSpan,hrIndex,hrIndex+hrLenght,hintColor);

        return ragneSpan;
    }

    /**
     * The true flag makes the size dip rather than pixels; INCLUSIVE_INCLUSIVE extends the span to
     * text typed at either edge.
     */
    private void setSizeSpannable(Spannable distanceSpannable, int indexOf, int i, int sizeDip) {
        distanceSpannable.setSpan(new AbsoluteSizeSpan(sizeDip,true),indexOf,i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    }
    private void setColorSpannable(Spannable distanceSpannable, int indexOf, int i, int color) {

        distanceSpannable.setSpan(new ForegroundColorSpan(color),indexOf,i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState cmdState) {
        super.dataCallback(dataMap, cmdState);
        switch (cmdState) {
            case ACTIVITY_EXERCISE_DATA:
                // Values arrive as strings and are parsed here; the heart value also drives the
                // range lookup and heartList.
                String exerciseHeartRate=(String) dataMap.get("KExerciseHeart");
                step = Integer.valueOf((String) dataMap.get("KExerciseStep"));
                String kcal=(String) dataMap.get("KExerciseCal");
                Integer  heartStatus= Integer.valueOf(exerciseHeartRate);

                // A heart value of 255 closes the screen immediately without saving the route.
                if(heartStatus==255){
                    finish();
                    return;
                }



                String stepStr = String.valueOf(step);
                String kcalValue= numberFormat.format(Float.valueOf(kcal));

                String currentHr = exerciseHeartRate + " " + getString(R.string.hr_laber);

                String heartRange;
                heartList.add(Integer.valueOf(exerciseHeartRate));
                int index = ResolveData.getHeartRange(Float.valueOf(exerciseHeartRate), MHR);
                // A lookup result of -1 falls back to the first range label.
                if(index==-1){
                    index=0;
                }
                heartRange = heartArray[index];
                String tips = currentHr +" \n "+ heartRange;
                String kcalStr = kcalValue + " " + getString(R.string.cal_laber);

                // The same texts are written to all three panel groups, so whichever one init made
                // visible stays current.
                btExerciseStep.setText(stepStr);
                btExerciseHeart.setText(getHeartSpannable(tips, heartRange));

                btExerciseCal.setText(getKcalSpannable(kcalStr));

                btExerciseHikingStep.setText(stepStr);

                btExerciseHikingHeart.setText(getHeartSpannable(tips, heartRange));

                btExerciseHikingCal.setText(getKcalSpannable(kcalStr));

                btExerciseHeartOther.setText(getHeartSpannable(tips, heartRange));
                btExerciseCalOther.setText(getKcalSpannable(kcalStr));
                break;

                // Band GPS data is only logged; it does not change the route or distance.
                case ACTIVITY_GPS_DATA:
                    String time = (String) dataMap.get("ActivityLocationTIme");
                    int total = Integer.valueOf((String) dataMap.get("KActivityLocationCount"));
                    String latitude = (String) dataMap.get("ActivityLocationLatitude");
                    String longitude = (String) dataMap.get("ActivityLocationLongitude");

                    Log.i(TAG, "dataCallback: "+time+" " + total + " " + latitude + " " + longitude);
                    break;
        }

    }

    private void sendHeartPackage(float distance, int pace, int gpsRssi) {

        // Layout: byte 0 is the fixed 0x17 value, bytes 1–4 the distance in km as a little-endian
        // float, 5 pace minutes, 6 pace seconds, 7 GPS level; the array is passed to
        // ResolveUtil.crcValue before being written.
        byte[] data = new byte[16];

        byte[] distanceBytes = getByteArray(distance);

        // A pace of 250 s gives 4 minutes and 10 seconds; the byte casts keep only the low 8 bits
        // of each value.
        int paceM = pace / 60;
        int paceS = pace % 60;

        Log.i(TAG, "sendHeartPackage: "+distance);
        data[0] = (byte) 0x17;
        System.arraycopy(distanceBytes, 0, data, 1, distanceBytes.length);
        data[5] = (byte) paceM;
        data[6] = (byte) paceS;
        data[7] = (byte) gpsRssi;


        ResolveUtil.crcValue(data);

        BleManager.getInstance().writeValue(data);
    }
    /**
     * 将float转为字节数组（小端序）
     * @param value
     * @return
     */
    public byte[] getByteArray(float value) {
        // Sends the raw IEEE 754 bits, so 1.0f (0x3F800000) becomes 00 00 80 3F.
        int intValue = Float.floatToIntBits(value);
        return getByteArray(intValue);
    }

    public static byte[] getByteArray(int value) {

        byte[] b = new byte[4];

        // The shift on the masked value may sign-extend, but the byte cast keeps only the low 8
        // bits, so each slot gets the intended byte with the least significant byte first.
        b[3] = (byte) ((value & 0xFF000000) >> 24);

        b[2] = (byte) ((value & 0xFF0000) >> 16);

        b[1] = (byte) ((value & 0xFF00) >> 8);

        b[0] = (byte) (value & 0xFF);

        return b;

    }


}
