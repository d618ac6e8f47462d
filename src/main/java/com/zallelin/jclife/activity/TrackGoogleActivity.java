/*
 * Runs a live GPS workout screen on Google Maps: onCreate asks for the map, onMapReady starts
 * fused location updates, and each fix goes through handleLocation, which converts it, moves the
 * camera, extends the green track, adds to the distance and refreshes the pace. A one-second
 * RxJava timer started by startCount counts seconds, updates the time buttons, records 5-second
 * step deltas and sends a 16-byte packet through BleManager with distance, pace and the GPS level.
 * Data coming back from the band arrives in dataCallback, which fills the step, heart-rate and
 * calorie buttons for whichever layout the exercise mode picked. A long press on the stop view
 * sends status 4, stores the path in GpsDataDaoManager and closes the screen.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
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
import com.zallelin.jclife.utils.CoordinateUtil;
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

public class TrackGoogleActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback, LocationSource {

    private static final String TAG = "TrackGoogleActivity";
    GoogleMap googleMap;
    private NumberFormat numberFormat;
    /**
     * 轨迹数据
     */
    private PathRecord pathRecord;
    /**
     * Running flag flipped by every startCount call; true while the seconds timer is active.
     */
    private boolean enable;
    /**
     * Seconds elapsed, incremented once per timer tick and never reset here.
     */
    private int countTime;
    private float mSteps;
    private LinkedList<Float> distanceList = new LinkedList<>();
    private List<Float> paceStringList = new ArrayList<>();
    private float pace;
    private boolean isZoom;
    private boolean isSetBottomSheetHeight;
    @BindView(R.id.tv_track_distance)
    TextView tvTrackDistacne;
    @BindView(R.id.bt_exercise_time_other)
    Button btExerciseTimeOther;
    @BindView(R.id.bt_exercise_heart_other)
    Button btExerciseHeartOther;
    @BindView(R.id.bt_exercise_cal_other)
    Button btExerciseCalOther;
    @BindView(R.id.Layout_other)
    LinearLayout layoutOther;
    @BindView(R.id.iv_gps_rssi)
    ImageView ivGpsRssi;
    @BindView(R.id.bt_exercise_time)
    Button btExerciseTime;
    @BindView(R.id.bt_exercise_cal)
    Button btExerciseCal;
    @BindView(R.id.bt_exercise_pace)
    Button btExercisePace;
    @BindView(R.id.bt_exercise_step)
    Button btExerciseStep;
    @BindView(R.id.bt_exercise_heart)
    Button btExerciseHeart;

    @BindView(R.id.bt_gpsrssi)
    Button btGpsrssi;


    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rl_bottomSheet)
    LinearLayout rlBottomSheet;
    @BindView(R.id.rLBar)
    RelativeLayout rLBar;
    @BindView(R.id.iv_start_location)
    ImageView ivStartLocation;
    @BindView(R.id.iv_finish)
    TrackStopView ivFinish;
    @BindView(R.id.tvEndTips)
    TextView tvEndTips;
    @BindView(R.id.tvPullTips)
    TextView tvPullTips;
    @BindView(R.id.rl_track_hiking_0)
    LinearLayout llTrackHiking0;
    @BindView(R.id.rl_track_hiking_1)
    LinearLayout llTrackHiking1;
    @BindView(R.id.rl_track_run_0)
    LinearLayout llTrackRun0;
    @BindView(R.id.rl_track_run_1)
    LinearLayout llTrackRun1;
    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout CoordinatorLayout;
    @BindView(R.id.bt_exercise_hiking_step)
    Button btExerciseHikingStep;
    @BindView(R.id.bt_exercise_hiking_time)
    Button btExerciseHikingTime;
    @BindView(R.id.bt_exercise_hiking_heart)
    Button btExerciseHikingHeart;
    @BindView(R.id.bt_exercise_hiking_cal)
    Button btExerciseHikingCal;
    private SensorManager mSensorManager;
    private Sensor stepCounter;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    int lastTop = 0;
    private BottomSheetBehavior<LinearLayout> behavior;
    float distance = 0;
    /**
     * Next distance threshold in metres; starts at the first kilometre and moves up by 1000 each
     * time the lap branch in updateDistance runs.
     */
    float indexDistance = 1000f;
    float indexPaceTime = 0;
    private Disposable disposable;
    int gpsRssi;
    OnLocationChangedListener onLocationChangedListener;
    private LocationCallback locationCallback;

    public static final String key_ExerciseMode = "key_ExerciseMode";
    int heartColor;
    int hintColor;
    String[] heartArray;
    /**
     * Estimated maximum heart rate (220 minus age), used by ResolveData.getHeartRange to pick a
     * zone label.
     */
    private int MHR;//最大心率
    /**
     * Exercise mode index read from the key_ExerciseMode extra (default 0); it selects the visible
     * layout and is passed to ExerciseMode.getExerciseMode.
     */
    private int position;

    /**
     * Previous converted point; updateDistance measures from it, so it is null until the first fix
     * arrives.
     */
    LatLng lastLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_google);
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()//使用SupportMapFragment
                .findFragmentById(R.id.mapTrack);
        // The map loads asynchronously; location tracking only starts once onMapReady stores the
        // map.
        mapFragment.getMapAsync(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Requests a fix about every 1000 ms, accepts one as often as every 500 ms, at
        // high-accuracy priority.
        locationRequest = new LocationRequest()
                .setInterval(1000)
                .setFastestInterval(500)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        init();
    }


    /**
     * Handles one fix: the coordinates are converted by CoordinateUtil and written back into the
     * Location, so the map's own location dot and the drawn track use the same converted position.
     */
    private void handleLocation(Location location) {
        Log.i(TAG, "handleLocation: ");
        // Fixes that arrive before onMapReady are dropped, not queued.
        if (googleMap == null) {//此时地图还没有加载好，下面的操作就不要弄了
            return;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        LatLng latLng = CoordinateUtil.transformFromWGSToGCJGoogle(lat, lon, false);
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        if (onLocationChangedListener != null) {
            onLocationChangedListener.onLocationChanged(location);
        }
        // Recentres at zoom 17 on every fix, so manual panning is undone by the next update.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        reDrawLine(latLng);
        updatePace(location.getSpeed());
    }

    /**
     * Converts speed in m/s to seconds per kilometre: 2.5 m/s gives 1000 / 2.5 = 400 s. Speeds of
     * 0.5 m/s or less keep the previous pace, which limits the shown pace to under 2000 s/km.
     */
    private void updatePace(float speedString) {
        if (speedString > 0.5f) {
            this.pace = 1000 / speedString;
            String p = ResolveData.getShowPace(this, DateUtil.getPaceTime((int) pace)) + "\n " + ResolveData.getPaceLabel(this);
            btExercisePace.setText(p);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    private void initSensor() {

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        stepCounter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            // Sampling period in microseconds, i.e. one second; onSensorChanged ignores the
            // events, so the step value comes from the band instead.
            mSensorManager.registerListener(this, stepCounter, 1 * 1000 * 1000);
            /*Sensor.TYPE_STEP_COUNTER 自开机后步数，从0清零
             **/
        }
    }

    /**
     * Sets up the screen: picks the layout from the mode extra, prepares the number format and
     * empty records, starts the timer through startCount and wires the bottom sheet.
     */
    private void init() {

        setTranslation(tvEndTips, "gui_hw_workout_session_end");
        setTranslation(tvPullTips, "gui_hw_workout_session_pull");
        ivFinish.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void finish() {
                saveData();
            }

            @Override
            public void onClick() {
            }
        });
        // Must run before any heart data arrives, since dataCallback needs MHR for the zone.
        getMaxHr();
        position = getIntent().getIntExtra(key_ExerciseMode, 0);
        // Mode 0 shows only the rl_track_run rows, mode 9 only the rl_track_hiking rows, and every
        // other mode only Layout_other.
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
        // Calorie format: no grouping, at most two decimals, so 1234.567 becomes "1234.57".
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);

        pathRecord = new PathRecord();
        pathRecord.setMDate(DateUtil.getFormatTimeString(new Date().getTime()));
        gpsData = new GpsData();
        gpsData.setDate(DateUtil.getFormatTimeString(new Date().getTime()));
        // First call flips enable to true with countTime 0, so status 1 is sent and the timer
        // starts.
        startCount();

        behavior = BottomSheetBehavior.from(rlBottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {

                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ivDown.setRotation(180);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ivDown.setRotation(0);
                }
                Log.i(TAG, "onStateChanged: ");
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Moves the bar up by the sheet's extra height times the slide offset: with a 600
                // px sheet and a 200 px peek, offset 0.5 lifts it 200 px.
                rLBar.setTranslationY(-(bottomSheet.getHeight() - behavior.getPeekHeight()) * slideOffset);
                lastTop = bottomSheet.getTop();
            }
        });
        // The expand is posted with a 50 ms delay instead of being set directly during init.
        ivDown.postDelayed(new Runnable() {
            @Override
            public void run() {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }, 50);


        ivDown.setRotation(0);

        initView();

        ivGpsRssi.setImageLevel(2);
    }

    /**
     * Order matters: status 4 goes to the band, the path is stored under the record created in
     * init, and only then does the activity finish; onDestroy sends status 4 again.
     */
    private void saveData() {
        startExercise(4);
        saveRecord(mOriginLatLngList, pathRecord.getMDate());

        finish();
    }

    private void initView() {
        String text = ResolveData.getShowDistance(String.valueOf(0.0f)) + ResolveData.getDistanceLabel();
        tvTrackDistacne.setText(text);
        String paceText = ResolveData.getShowPace(this, DateUtil.getPaceTime(0)) + "\n " + ResolveData.getPaceLabel(this);
        btExercisePace.setText(paceText);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sends status 4 and disposes the timer, so leaving the screen by any route stops the exercise
     * on the device.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        startExercise(4);
        unSubscribe(disposable);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Every converted point in arrival order; it feeds both the polyline and the saved path
     * string.
     */
    List<LatLng> mOriginLatLngList = new ArrayList<>();
    GpsData gpsData;
    /**
     * Step deltas per 5-second window, built in the timer's onNext.
     */
    List<Integer> stepList = new ArrayList<>();
    List<Integer> heartList = new ArrayList<>();
    /**
     * Sum of all step deltas recorded so far except the newest, used to turn the band's running
     * total into a delta.
     */
    private int lastTotalSteps;

    /**
     * Each call adds a new polyline containing every point so far; earlier polylines stay on the
     * map underneath it.
     */
    private void reDrawLine(LatLng latLng) {
        mOriginLatLngList.add(latLng);
        googleMap.addPolyline(new PolylineOptions().color(Color.GREEN).clickable(true).addAll(mOriginLatLngList));
        updateDistance(latLng);

        // Updated after updateDistance so the distance is measured from the previous point, not
        // from the new point to itself.
        lastLng = latLng;
    }


    /**
     * Adds the straight-line metres from lastLng to the new point and shows the total in
     * kilometres, so 1250 m is passed as "1.25". The first fix only sets lastLng.
     */
    private void updateDistance(LatLng location) {
        if (lastLng == null) {
            return;
        }
        float[] results = new float[3];
        Location.distanceBetween(lastLng.latitude, lastLng.longitude, location.latitude, location.longitude, results);
        distance += results[0];
        String s = ResolveData.getShowDistance(String.valueOf(distance / 1000f)) + ResolveData.getDistanceLabel();
        tvTrackDistacne.setText(s);
        // The test runs on the total that already includes this segment. When it passes, the
        // threshold moves up 1000 m, countTime minus indexPaceTime goes into paceStringList, and
        // indexPaceTime then takes that difference.
        if (distance < indexDistance && (double) distance + results[0] >= indexDistance) {
            indexDistance += 1000f;
            float paceTime = countTime - indexPaceTime;
            indexPaceTime = paceTime;
            paceStringList.add(paceTime);
        }
    }


    /**
     * Looks up the current user, creating and inserting an empty record if none exists, then takes
     * the year as the first "-"-separated field of the birthday. A user aged 30 gets 220 - 30 =
     * 190.
     */
    private void getMaxHr() {
        String useId = NetWorkUtil.getUserId();
        UserInfo calendar = UserInfoDaoManager.getUserByUid(useId);
        if (calendar == null) {
            calendar = new UserInfo();
            calendar.setUserId(useId);
            UserInfoDaoManager.insertUser(calendar);
        }
        String birthDate = calendar.getBirthday();
        int birth = Integer.parseInt(birthDate.split("-")[0]);
        MHR = 220 - (Calendar.getInstance().get(Calendar.YEAR) - birth);
    }

    @OnClick({R.id.iv_down, R.id.iv_start_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_location:
                startLocation();
                break;
            case R.id.iv_down:
                // The arrow only toggles between collapsed and expanded; during dragging or
                // settling a tap does nothing.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ivDown.setRotation(0);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ivDown.setRotation(180);
                }
                break;
        }
    }

    /**
     * Sends the status to the band as a Set_EXERCISE_MODE command with the mode mapped from
     * position, then calls the no-argument offerData().
     */
    private void startExercise(int exerciseStatus) {

        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(exerciseStatus);
        exerciseMode.setExerciseMode(exerciseMode.getExerciseMode(position));
        offerData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
        offerData();
    }

    /**
     * Toggles the timer: starting with countTime 0 sends status 1, starting again after time has
     * counted sends 3, and stopping sends 2 and disposes the subscription.
     */
    public void startCount() {
        int enableStatus = 0;
        if (enable = !enable) {
            if (countTime == 0) {
                enableStatus = 1;
            } else {
                enableStatus = 3;
            }
        } else {
            enableStatus = 2;
        }
        startExercise(enableStatus);
        if (enable) {

            // Ticks immediately and then every second; observeOn puts the counting and button
            // updates on the main thread.
            Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    countTime++;
                    // Every fifth second the band's cumulative step value becomes a delta. With
                    // step 10, 25 and 30 at 5, 10 and 15 s, the list becomes 10, 15 and 5, since
                    // lastTotalSteps grows to 10 and then 25.
                    if (countTime != 0 && countTime % 5 == 0) {
                        if (stepList.size() == 0) {
                            stepList.add(step);
                        } else {
                            float step_d = stepList.get(stepList.size() - 1);
                            lastTotalSteps = (int) (lastTotalSteps + step_d);
                            Log.i(TAG, "onNext: " + step_d + " " + step + " " + (step - lastTotalSteps));
                            stepList.add(step - lastTotalSteps);
                        }


                    }

                    String time = DateUtil.getActivityTime(countTime);
                    btExerciseTime.setText(time);
                    btExerciseTimeOther.setText(time);
                    btExerciseHikingTime.setText(time);
                    // Sends the distance in kilometres and the pace truncated to whole seconds to
                    // the band on every tick.
                    sendHeartPackage(distance / 1000f, (int) pace, gpsRssi);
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
     * Saves nothing when the ADDRESS preference is empty or there are no points; otherwise stores
     * the path string and address on the GpsData created in init.
     */
    protected void saveRecord(List<LatLng> locationList, String recordId) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (locationList != null && locationList.size() > 0) {

            String lineString = getPathLineString(locationList);//轨迹经纬度集合
            gpsData.setPathLineString(lineString);
            gpsData.setAddress(address);//地图位置
            GpsDataDaoManager.insertPathRecord(gpsData);
        }
    }

    /**
     * Formats a LatLng as "latitude,longitude".
     */
    private String amapLocationToString(LatLng amapLocation) {
        StringBuffer locationString = new StringBuffer();
        locationString.append(amapLocation.latitude).append(",")
                .append(amapLocation.longitude);
        return locationString.toString();

    }

    /**
     * Joins the values with ",".
     */

    private String getPathListString(List<Float> amapLocations) {
        if (amapLocations == null || amapLocations.size() == 0) {
            return "";
        }
        StringBuffer lineShapBuffer = new StringBuffer();
        for (Float location : amapLocations) {
            String s = String.valueOf(location.floatValue());
            lineShapBuffer.append(s);
            lineShapBuffer.append(",");
        }
        String lineString = lineShapBuffer.toString();
        lineString = lineString.substring(0, lineString.length() - 1);
        return lineString;

    }

    /**
     * Joins the integers as float text, so 12 and 7 become "12.0,7.0"; an empty or null list gives
     * "".
     */
    private String getListString(List<Integer> amapLocations) {
        if (amapLocations == null || amapLocations.size() == 0) {
            return "";
        }
        StringBuffer lineShapBuffer = new StringBuffer();
        for (Integer location : amapLocations) {
            String s = String.valueOf((float) location);
            lineShapBuffer.append(s);
            lineShapBuffer.append(",");
        }
        String lineString = lineShapBuffer.toString();
        lineString = lineString.substring(0, lineString.length() - 1);
        return lineString;

    }

    /**
     * Joins the points as "latitude,longitude" pairs separated by ";".
     */
    private String getPathLineString(List<LatLng> amapLocations) {
        if (amapLocations == null || amapLocations.size() == 0) {
            return "";
        }
        StringBuffer lineShapBuffer = new StringBuffer();
        for (int i = 0; i < amapLocations.size(); i++) {
            LatLng amapLocation = amapLocations.get(i);
            String locationString = amapLocationToString(amapLocation);
            lineShapBuffer.append(locationString);
            lineShapBuffer.append(";");
        }
        String lineString = lineShapBuffer.toString();
        lineString = lineString.substring(0, lineString.length() - 1);
        return lineString;
    }

    /**
     * @return 轨迹时长
     */

    private String getDuration() {
        // The duration is the raw seconds counter, so 95 s is returned as "95".
        String durationString = String.valueOf(countTime);
        return durationString;
    }

    /**
     * 平均配速
     */

    private String getAverage(float distanceString) {
        float result = countTime * 1000f / distanceString;
        return DateUtil.getPaceTime((int) result);
    }

    /**
     * Latest cumulative step value from the band, written by dataCallback and read by the timer.
     */
    int step = 0;

    /**
     * Colours the first "kcal" with hintColor; callers always append " kcal", so the search finds
     * a match.
     */
    private Spannable getKcalSpannable(String text) {
        int index = text.indexOf("kcal");
        SpannableString spannableString = new SpannableString(text);
        setColorSpannable(spannableString, index, index + 4, hintColor);
        return spannableString;
    }

    private Spannable getPaceSpannable(String text) {
        // The colour covers the 12 characters of "Pace(min/km)".
        int index = text.indexOf("Pace(min/km)");
        SpannableString spannableString = new SpannableString(text);
        setColorSpannable(spannableString, index, index + 12, hintColor);
        return spannableString;
    }

    /**
     * Colours the first occurrence of the zone label with heartColor and the "bpm" unit with
     * hintColor.
     */
    private Spannable getHeartSpannable(String text, String alarmBpm) {
        int index = text.indexOf(alarmBpm);
        int end = index + alarmBpm.length();
        int bmpIndex = text.indexOf("bpm");
        SpannableString spannableString = new SpannableString(text);
        setColorSpannable(spannableString, index, end, heartColor);
        setColorSpannable(spannableString, bmpIndex, bmpIndex + 3, hintColor);
        return spannableString;
    }

    private void setSizeSpannable(Spannable spannable, int start, int end, int size) {
        // Size is in dp because the second argument is true; INCLUSIVE_INCLUSIVE lets text typed
        // at either edge take the span.
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void setColorSpannable(Spannable spannable, int start, int end, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {


    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmd) {
        super.dataCallback(map, cmd);
        switch (cmd) {
            case ACTIVITY_EXERCISE_DATA:
                String exerciseHeart = map.get("KExerciseHeart");
                step = Integer.valueOf(map.get("KExerciseStep"));
                String exerciseCal = map.get("KExerciseCal");

                int heart = Integer.valueOf(exerciseHeart);
                // A heart value of 255 closes the screen at once, without saving the path.
                if (heart == 0xff) {
                    finish();
                    break;
                }
                String cal = numberFormat.format(Float.valueOf(exerciseCal));
                heartList.add(Integer.valueOf(exerciseHeart));

                int zoneType = ResolveData.getHeartRange(Float.valueOf(exerciseHeart), MHR);
                // An out-of-range result of -1 is shown with the first zone label.
                if (zoneType == -1) {
                    zoneType = 0;
                }
                String zoneString = heartArray[zoneType];
                btExerciseStep.setText(String.valueOf(step));
                btExerciseHeart.setText(getHeartSpannable(exerciseHeart + " bpm " + "\n " + zoneString, zoneString));
                btExerciseCal.setText(getKcalSpannable(cal + " kcal"));
                //hiking
                btExerciseHikingStep.setText(String.valueOf(step));
                btExerciseHikingHeart.setText(getHeartSpannable(exerciseHeart + " bpm " + "\n " + zoneString, zoneString));
                btExerciseHikingCal.setText(getKcalSpannable(cal + " kcal"));
                //other
                btExerciseHeartOther.setText(getHeartSpannable(exerciseHeart + " bpm " + "\n " + zoneString, zoneString));
                btExerciseCalOther.setText(getKcalSpannable(cal + " kcal"));
                break;
            case ACTIVITY_GPS_DATA:
                String latitude = map.get("ActivityLocationLatitude");

                String longitude = map.get("ActivityLocationLongitude");

                String time = map.get("ActivityLocationTIme");
                int count1 = Integer.valueOf(map.get("KActivityLocationCount"));
                Log.i(TAG, "dataCallback: " + time + " " + count1 + " " + latitude + " " + longitude);
                break;
        }
    }

    /**
     * Packet layout: a fixed 0x17 in byte 0, the distance float's bits little-endian in bytes 1-4,
     * pace minutes and seconds in 5 and 6, the GPS level in 7, and the rest left zero until
     * ResolveUtil.crcValue processes the array. A pace of 400 gives 6 and 40.
     */
    private void sendHeartPackage(float totalDistance, int pace, int gpsRssi) {
        byte[] data = new byte[16];
        byte[] package1 = getByteArray(totalDistance);
        byte minutes = (byte) (pace / 60);
        byte seconds = (byte) (pace % 60);
        Log.i(TAG, "sendHeartPackage: " + totalDistance);

        data[0] = 0x17;
        System.arraycopy(package1, 0, data, 1, package1.length);
        data[5] = minutes;
        data[6] = seconds;
        data[7] = (byte) gpsRssi;
        ResolveUtil.crcValue(data);
        BleManager.getInstance().writeValue(data);
    }

    /**
     * Sends the IEEE bit pattern, not a rounded number: 1.0f becomes 0x3F800000 and then bytes 00
     * 00 80 3F.
     */
    public byte[] getByteArray(float value) {
        int d = Float.floatToIntBits(value);
        return getByteArray(d);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        startLocation();

        Log.i(TAG, "onMapReady: ");

    }


    /**
     * Returns without tracking when neither fine nor coarse location is granted or the map is
     * missing. Otherwise it makes this activity the map's location source, hides the map controls
     * and requests updates on the calling thread's looper, so the callbacks run on the main thread
     * when called from it.
     */
    private void startLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (googleMap == null) {
            return;
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                Location lastLocation = locationResult.getLastLocation();
                handleLocation(lastLocation);

            }
        };
        //设置定位源
        googleMap.setLocationSource(this);
        //显示我的位置
        googleMap.setMyLocationEnabled(true);

        UiSettings mUiSettings = googleMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);

        mUiSettings.setMyLocationButtonEnabled(false);

        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        Log.i(TAG, "activate: ");
        this.onLocationChangedListener = onLocationChangedListener;

    }

    @Override
    public void deactivate() {
        Log.i(TAG, "deactivate: ");
        fusedLocationClient.removeLocationUpdates(locationCallback);

    }

    /**
     * Splits the value into four bytes, least significant byte first.
     */
    public static byte[] getByteArray(int value) {
        // Masks each byte and shifts it down, lowest byte first: 0x12345678 becomes 78 56 34 12.
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((value & 0xff000000) >> 24);
        bytes[2] = (byte) ((value & 0xff0000) >> 16);
        bytes[1] = (byte) ((value & 0xff00) >> 8);
        bytes[0] = (byte) (value & 0xff);
        return bytes;
    }

}
