/*
 * Runs the app's main tabbed screen and drives the link with the paired watch. Tab fragments are
 * created on first use, tagged with their numeric id, and shown or hidden in one container. Device
 * replies arrive in the two dataCallback overloads, which walk a fixed sync chain: time, battery,
 * step totals, step detail, sleep, static heart rate, dynamic heart rate, HRV, sport records, then
 * the firmware version and the resource-file checks. Each batch is stored and uploaded as the next
 * one is requested. The isSyc flag and the last stored record times are state shared along that
 * chain. The activity also forwards SMS and call events to the watch, answers find-phone, call and
 * SOS requests from it, and refreshes the location used for weather.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.telecom.TelecomManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.internal.telephony.ITelephony;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.EcgFragment;
import com.zallelin.jclife.fragment.EcgHistoryFragment;
import com.zallelin.jclife.fragment.ExerciseFragment;
import com.zallelin.jclife.fragment.HealthFragment;
import com.zallelin.jclife.fragment.Heart1810Fragment;
import com.zallelin.jclife.fragment.HomePageFragment;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.AppVersion;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.Device1755;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device1929;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HealyActivation;
import com.zallelin.jclife.model.HealyActivationQueryData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.MessageEvent;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.UpdateData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.AppUpdateUtils;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DfuUtil;
import com.zallelin.jclife.utils.GlobalConast;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.LanguageUtil;
import com.zallelin.jclife.utils.NotificationListener;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.UploadUtils;
import com.zallelin.jclife.utils.WeatherUtil;
import com.zallelin.jclife.utils.ZipUtils;
import com.zallelin.jclife.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the screen itself, the activity acts as the listener for the phone and SMS permission
 * request and for one-shot AMap location fixes.
 */
public class MainActivity extends BaseActivity implements PermissionsUtil.PermissionListener,AMapLocationListener,SettingFragment.OnFragmentInteractionListener {

    private FragmentManager fragmentManager;
    private static final String TAG = "MainActivity";

    RadioGroup RadioGroupHome;

    FrameLayout frameLayoutContent;
    RadioButton RadioButtonHomePage;
    RadioButton RadioButtonHealth;
    RadioButton RadioButtonExercise;
    RadioButton RadioButtonMore;
    RadioButton RadioButtonSetting;


    /**
     * Step-total records gathered from GET_STEP_DATA chunks until the device marks the history
     * finished. saveStepData empties this list once its records are stored.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    /**
     * Step-detail records gathered the same way, page by page. The list is emptied after
     * saveStepDetailData stores them, or by clearData on disconnect.
     */
    private List<Map<String, String>> listDetail = new ArrayList<>();

    /**
     * Sleep records holding space-separated quantities, one for each five-minute slot. The list is
     * emptied once saveSleepData has stored them.
     */
    private List<Map<String, String>> listSleep = new ArrayList<>();

    /**
     * Single static heart-rate readings, keyed onceHeartDate and onceHeartValue. They are stored
     * with mode 0.
     */
    private List<Map<String, String>> listHeart = new ArrayList<>();

    /**
     * Dynamic heart-rate records, each holding space-separated values one minute apart. They are
     * stored with mode 1.
     */
    private List<Map<String, String>> listHistoryHeart = new ArrayList<>();

    /**
     * HRV and related health records. Only entries whose date is not already stored are kept by
     * saveHealthHistoryData.
     */
    private List<Map<String, String>> listHrv = new ArrayList<>();


    /**
     * Each fragment id doubles as its transaction tag through String.valueOf. startTransaction
     * ignores any id below FRAGMENT_HOME, which covers the 0 that the tab listener produces for
     * unmatched buttons.
     */
    private static final int FRAGMENT_HOME = 1;

    private static final int FRAGMENT_EXERCISE = 2;

    private static final int FRAGMENT_HEALTH = 3;

    private static final int FRAGMENT_SETTING = 4;

    private static final int FRAGMENT_ECG = 5;

    private static final int FRAGMENT_HEALTH1810 = 6;
    /**
     * The health tab uses this id when the device is a Device1929. The fragment it leads to is
     * EcgHistoryFragment.
     */
    private static final int FRAGMENT_HEALTH1790 = 7;

    /**
     * Holds every fragment that has been added or restored. hideFragment hides all of them before
     * a switch, and findFragment searches them by tag.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private ListenerReceiver receiver;

    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    /**
     * Read in ListenerReceiver to get the current call state when a phone-state broadcast arrives.
     */
    private TelephonyManager tm;

    String lastHeartTime;

    /**
     * Time of the newest stored static heart reading. It is read at the device-time reply and
     * passed to the request builder so that paging starts from it.
     */
    private String lastStaticHrTime;

    /**
     * Time of the newest stored dynamic heart record. It is read at the device-time reply and
     * handed to getHeartHistoryData.
     */
    private String lastDymHrTime;

    /**
     * Time of the newest stored sleep record. It is read at the device-time reply, given to the
     * sleep request builder, and compared with chunk dates every 50 chunks.
     */
    String lastSleepTime;

    /**
     * Time of the newest stored step-detail record. It has the same roles as lastSleepTime, but
     * for the detail pages.
     */
    String lastDetailTime;

    /**
     * Set by the device-time reply and cleared by enableActivityData(true). While it is set,
     * readBatteryAndVersion does nothing, a battery reply starts the home page sync, and
     * version-query results are acted on.
     */
    private boolean isSyc;

    /**
     * Exercise records built from sport-model chunks. They are inserted together by
     * saveExerciseMode and then emptied.
     */
    private List<PathRecord> pathRecordList = new ArrayList<>();

    public static int phoneDataLength = 200;

    private HomePageFragment homePageFragment;

    private EcgFragment ecgFragment;

    private HealthFragment healthFragment;

    private ExerciseFragment exerciseFragment;

    private SettingFragment settingFragment;

    /**
     * Set when an OTA succeeds and cleared by the timer that follows the next connection.
     */
    boolean isOtaSuccess;

    private String deviceAddress;

    String[] notifyArray;

    ImageView ivMore;

    /**
     * When true, startConnect waits 1500 ms before connecting. The flag is reset as soon as that
     * connect runs.
     */
    private boolean isNeedDelay;

    private Dialog batteryDialog;

    /**
     * Appended to the resource folder path in enterOta for every device that is not a Device1810.
     */
    private String updateFileName = "firmware.zip";

    /**
     * Wall-clock time of the last low-battery dialog. It starts at 0, so the first low reading
     * always qualifies.
     */
    long batteryAlertTime;

    /**
     * Last battery level the device reported. It is passed to FileUpdateActivity and stays null
     * until the first battery reply.
     */
    private Integer batteryValue;

    private AlertDialog OverlaysDialog;
    private AlertDialog gpsDialog;

    /**
     * Set just before sending the time for a GPS update. The next SEND_DEVICE_Time reply consumes
     * it and returns early, so that reply starts no sync.
     */
    private boolean gpsSendTime;

    /**
     * Time of the last app-version query. It is an instance field starting at 0, so each new
     * activity queries once on its first resume.
     */
    long checkAppTime;
    private AlertDialog ringAlertDialog;
    private AssetManager assetManager;
    Disposable disposableFindPhone;

    /**
     * Sport-model entries for upload, each with a "20"-prefixed time and seven detail strings.
     */
    List<UploadData.DataTotalBean> dataListSportType = new ArrayList<>();

    /**
     * Static flag set when the device asks to enter ECG mode, readable from other screens.
     */
    public static boolean enterEcg;

    private AMapLocationClient aMapLocationClient;

    /**
     * Starts at -1, which matches no fragment id, so the first startTransaction call always runs.
     */
    int selectedFragmentId = -1;

    /**
     * Overwritten in onResume from the current device's number. It selects the "more" icon and
     * gates onViewClicked.
     */
    String deviceType = "1755";

    boolean isNeedTurnOn;

    /**
     * Results of the latest date checks made during detail and sleep paging.
     */
    boolean isDetailBefore;
    boolean isSleepBefore;
    boolean isHeartBefore;

    long findPhoneTime;
    long gpsFileLength;

    Heart1810Fragment heart1810Fragment;
    EcgHistoryFragment ecgHistoryFragment;
    Disposable weatherDisposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event){
        String message = event.getMessage();
        switch (message){
            case "srart_ecg":

                RadioGroupHome.clearCheck();
                startTransaction(FRAGMENT_ECG);

                break;
            case "language":
                // LanguageActivity loaded another language: the tabs are built again in it.
                recreate();
                break;
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        ExerciseRecordListActivity.needAutoSyc = true;
        ButterKnife.bind(this);
        toggleNotificationListenerService();
        notifyArray = getResources().getStringArray(R.array.notify_array);
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        fragmentManager = getSupportFragmentManager();
        // After a process restore the fragment manager already holds the old fragments with their
        // tags. Reusing that list lets findFragment match them.
        if(savedInstanceState!= null){
            List<Fragment> fragments = fragmentManager.getFragments();
            fragmentList = fragments;
            for (Fragment f : fragments
                    ) {
                Log.i(TAG, "onCreate: f "+f.getClass().getSimpleName());
            }
        }
        // Runs in this order: tabs and home fragment, SMS and call receiver, device connection,
        // the permission flow, then the version report.
        init();
        registerReceiver();
        Connect();
        showNoticeActivity();
        uploadAppVersion();
    }

    /**
     * Reports the installed version name under the stored phone token. Nothing is sent when no
     * phone is stored. If the package lookup fails, versionName stays the empty string and is sent
     * that way. The reply and any error are ignored.
     */
    private void uploadAppVersion() {
        String phone = SharedPreferenceUtils.getSpString("PHONE");
        if(TextUtils.isEmpty(phone)){
            return;
        }
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppVersion appVersion = new AppVersion();
        appVersion.setOsType("Android");
        appVersion.setToken(phone);
        appVersion.setVersion(versionName);
        Observable<NetResultData> observable = NetWorkUtil.getInstance().getZallelinApi().uploadAppVersion(appVersion);
        observable.compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData netResultData) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On the first launch the phone and SMS permission flow runs and the flag is stored. From then
     * on, each launch only asks for the storage permission.
     */
    private void showNoticeActivity() {
        boolean requestPersiomm = SharedPreferenceUtils.getBoolean("KEY_RequestPersiomm",false);
        if(requestPersiomm){
            checkStoragePermissions();
        }else {
            toRequestPermissions();
            SharedPreferenceUtils.setSpBoolean("KEY_RequestPersiomm",true);
        }

    }

    /**
     * Builds a new client on each call and asks it for one high-accuracy fix. The result arrives
     * in onLocationChanged. The weather timer is started here only if it isn't running yet.
     */
    private void initLocation() {
        Log.i(TAG, "initLocation: ");
        aMapLocationClient = new AMapLocationClient(this);
        aMapLocationClient.setLocationListener(this);
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();
        startWeatherTimer();
    }

    /**
     * The weatherDisposable guard keeps this to one timer per activity. Observable.interval first
     * fires 15 minutes after subscription and then every 15 minutes. Each tick restarts the
     * one-shot fix on the most recent client, and onDestroy disposes the timer.
     */
    private void startWeatherTimer() {
        if(weatherDisposable != null){
            return;
        }
        long delay = 15;
        Observable<Long> observable = Observable.interval(delay, TimeUnit.MINUTES);
        observable.compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        weatherDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(aMapLocationClient!= null){
                            aMapLocationClient.startLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.i(TAG, "onLocationChanged: "+aMapLocation.getCity());
        double lat = aMapLocation.getLatitude();
        double lon = aMapLocation.getLongitude();
        // The flag is cleared before sending, so later weather fixes don't send the SOS again.
        if(isSos){
            isSos = false;
            sendSos(lat,lon);
        }
        String city = aMapLocation.getCity();
        String location = "";
        // An empty city is treated as a failed fix. The stored "lat:lon" from an earlier fix is
        // used instead, and nothing happens if there isn't one.
        if(TextUtils.isEmpty(city)){
            Log.i(TAG, "onLocationChanged: 定位失败");
            location = SharedPreferenceUtils.getSpString("KEY_LastLocation");
            if(TextUtils.isEmpty(location)){
                return;
            }else {
                Log.i(TAG, "onLocationChanged: 最后一次定位");
            }
        }else {
            // Stored as "lat:lon"; for example, latitude 1.5 and longitude 2.5 give "1.5:2.5".
            location = lat+":"+lon;
        }
        Log.i(TAG, "onLocationChanged: "+location);
        SharedPreferenceUtils.setSpString("KEY_LastLocation",location);
        WeatherUtil.getWeather(this,location);

    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        deviceType = MyApplication.getZallelinDevice().getDeviceNo();
        ivMore.setImageResource(deviceType.equals("healy watch")?R.drawable.more_checked:R.drawable.more_add);
        LanguageUtil.changeLanguage(this);
        checkExpires();
        checkAppVersion();
    }

    /**
     * Asks UploadUtils to refresh the upload token on every resume.
     */
    private void checkExpires() {
        long lastUploadTime = SharedPreferenceUtils.getLong("LastTokenTime", 0);
        UploadUtils.refreshToken();
    }


    /**
     * Switches the notification listener component off and straight back on, with DONT_KILL_APP so
     * the app keeps running. This makes the system bind the listener service again.
     */
    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void readBatteryAndVersion() {
        if(isSyc){
            //正在同步
            return;
        }else {
            if(!BleManager.getInstance().isConnected()){
                return;
            }
            offerData(SendCmdState.READ_DEVICE_BATTERY);
            offerData(SendCmdState.READ_VERSION);

            offerData();
        }
    }

    /**
     * Only SMS and phone-state broadcasts are in the filter. The receiver is unregistered in
     * onDestroy.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        receiver = new ListenerReceiver();
        registerReceiver(receiver,intentFilter);
    }


    /**
     * The id picks the NotifyData row whose enable flag decides whether this notification is
     * written to the device. The receiver uses 0 for calls and 1 for SMS.
     */
    private void sendNotify(Notifier notifier,long id) {
        if(!getNotifyData(id).isEnable()){
            return;
        }
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER,notifier));

    }

    private NotifyData getNotifyData(long id){
        return NotifyDataDaoManager.getNotifyData(id);
    }

    /**
     * Tab labels come from translation keys. The home fragment is shown before the listener is
     * set. The listener maps each checked button to a fragment id, and the health id depends on
     * the device class.
     */
    private void init() {

        setTranslation(RadioButtonHomePage,"gui_hw_general_nav_home");
        setTranslation(RadioButtonHealth,"gui_hw_general_nav_health");
        setTranslation(RadioButtonExercise,"gui_hw_general_nav_workout");
        setTranslation(RadioButtonSetting,"gui_hw_general_nav_settings");

        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        startTransaction(FRAGMENT_HOME);



        RadioGroupHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = 0;
                switch (checkedId) {
                    case R.id.RadioButton_exercise:
                        index = FRAGMENT_EXERCISE;
                        break;
                    case R.id.RadioButton_health:
                        index = getFragmentHealthId();
                        break;
                    case R.id.RadioButton_homePage:
                        index = FRAGMENT_HOME;
                        break;
                    case R.id.RadioButton_more:
                        // The "more" button switches nothing, so the current fragment stays
                        // visible.
                        return;
                    case R.id.RadioButton_setting:
                        index = FRAGMENT_SETTING;


                        break;
                    // Ids that match no button, including the -1 from clearCheck, leave index at
                    // 0. startTransaction then ignores it.
                    default:
                        break;
                }
                Log.i(TAG, "onCheckedChanged: "+checkedId);
                startTransaction(index);
            }
        });



    }

    /**
     * Once storage access is granted, the home fragment, if it exists, reloads the user info. A
     * denial does nothing.
     */
    private void checkStoragePermissions() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String p) {
                HomePageFragment homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                if(homePageFragment!= null){
                    homePageFragment.updateUserInfo();
                }
            }

            @Override
            public void NeverAskAgain() {

            }

            @Override
            public void disallow(String permission) {

            }
        },permission);
    }

    /**
     * Switches the single visible fragment. It hides every fragment in fragmentList, then shows
     * the one tagged with the requested id or creates and adds it. An id equal to the current
     * selection is a no-op, which keeps repeated events from rebuilding the transaction.
     */
    public void startTransaction(int fragmentSelectedId){
        if(fragmentSelectedId<FRAGMENT_HOME){
            return;
        }
        if(fragmentSelectedId == selectedFragmentId){
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding everything first means at most the target fragment stays visible afterwards.
        hideFragment(fragmentTransaction);
        Fragment fragment = findFragment(fragmentSelectedId);
        if(fragment!= null){
            Log.i(TAG, "startTransaction: "+fragment.getClass().getSimpleName());
            fragmentTransaction.show(fragment);
        }else{
            // Fragments are created lazily on first selection. Later selections find them through
            // their tag.
            switch (fragmentSelectedId){
                case FRAGMENT_HOME:
                    fragment = new HomePageFragment();
                    break;
                case FRAGMENT_EXERCISE:
                    fragment = new ExerciseFragment();
                    break;
                case FRAGMENT_HEALTH:
                    fragment = new HealthFragment();
                    break;
                case FRAGMENT_HEALTH1810:
                    fragment = new Heart1810Fragment();
                    break;
                case FRAGMENT_HEALTH1790:
                    fragment = new EcgHistoryFragment();
                    break;
                case FRAGMENT_SETTING:
                    fragment = new SettingFragment();
                    break;
                case FRAGMENT_ECG:
                    Log.i(TAG, "startTransaction: ecg");
                    fragment = new EcgFragment();
                    break;
            }
            addFragmentTag(fragmentTransaction,fragmentSelectedId,fragment);
        }
        // commitAllowingStateLoss does not throw when called after the state has been saved.
        // Switches started by device callbacks and events can arrive at that point.
        fragmentTransaction.commitAllowingStateLoss();
        selectedFragmentId = fragmentSelectedId;
    }

    /**
     * The tag is what findFragment and a restored fragment list rely on. The fragment is also
     * recorded so that later switches hide it.
     */
    private void addFragmentTag(FragmentTransaction fragmentTransaction, int fragmentSelectedId, Fragment fragment) {
        fragmentList.add(fragment);
        fragmentTransaction.add(R.id.frameLayout_content,fragment,String.valueOf(fragmentSelectedId));
    }

    private void hideFragment(FragmentTransaction fragmentTransaction){
        for (Fragment fragment : fragmentList
             ) {
            fragmentTransaction.hide(fragment);
        }
    }
    @Nullable
    private Fragment findFragment(int fragmentSelectedId){
        for (Fragment fragment : fragmentList
             ) {
            String tag = fragment.getTag();
            if(TextUtils.isEmpty(tag)){
                return null;
            }
            if(tag.equals(String.valueOf(fragmentSelectedId))){
                return fragment;
            }
        }
        return null;
    }



    /**
     * Picks the health fragment from the device type string. The instances are kept in their own
     * fields and added without a tag, so they are outside fragmentList and invisible to
     * findFragment.
     */
    private void showHealthFragment(FragmentTransaction fragmentTransaction) {
        if(deviceType.equals("1755")){
            if(healthFragment == null){
                healthFragment = new HealthFragment();
                fragmentTransaction.add(R.id.frameLayout_content,healthFragment);
            }else{
                fragmentTransaction.show(healthFragment);
            }
        }else if(deviceType.equals("healy watch")){
            if(ecgHistoryFragment == null){
                ecgHistoryFragment = new EcgHistoryFragment();
                fragmentTransaction.add(R.id.frameLayout_content,ecgHistoryFragment);
            }else{
                fragmentTransaction.show(ecgHistoryFragment);
            }
        }else if(deviceType.equals("1810")){
            if(heart1810Fragment == null){
                heart1810Fragment = new Heart1810Fragment();
                fragmentTransaction.add(R.id.frameLayout_content,heart1810Fragment);
            }else{
                fragmentTransaction.show(heart1810Fragment);
            }
        }
    }

    /**
     * A Device1755 or any other class keeps FRAGMENT_HEALTH. A Device1929 gets FRAGMENT_HEALTH1790
     * and a Device1810 gets FRAGMENT_HEALTH1810.
     */
    private int getFragmentHealthId(){
        int fragmentHealthId = FRAGMENT_HEALTH;
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if(!(zallelinDevice instanceof Device1755)){
            if (zallelinDevice instanceof Device1929){
                fragmentHealthId = FRAGMENT_HEALTH1790;
            }else if (zallelinDevice instanceof Device1810){
                fragmentHealthId = FRAGMENT_HEALTH1810;
            }
        }
        return fragmentHealthId;
    }

    private void hideFragment(Fragment fragment,FragmentTransaction fragmentTransaction){
        if(fragment != null){
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * Opens the ECG screen with no tab checked, only when deviceType equals the string onResume
     * tests for the "more" icon.
     */
    public void onViewClicked() {
        //跳转到心电测量界面
        if(deviceType.equals("healy watch")){
            RadioGroupHome.clearCheck();
            startTransaction(FRAGMENT_ECG);
        }
    }

    @Override
    public void dataCallback(Map<String, String> resultMap, SendCmdState cmdStatus) {
        super.dataCallback(resultMap, cmdStatus);
        switch (cmdStatus){
            // Live step-model data goes to the home and 1810 heart fragments when they exist. The
            // fields are reassigned from findFragment each time.
            case SET_STEP_MODEL:
                //更新心率和运动数据
                homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                heart1810Fragment = (Heart1810Fragment) findFragment(FRAGMENT_HEALTH1810);
                if (homePageFragment!= null) {
                    homePageFragment.updateActivityData(resultMap);
                }
                if (heart1810Fragment!= null) {
                    heart1810Fragment.updateHeartData(resultMap);
                }
                break;
            case  GET_GOAL:
                // The goal is stored for other screens. parseInt throws if stepGoal is missing or
                // not a number.
                SharedPreferenceUtils.setSpInteger("KEY_Step_goal", Integer.parseInt(resultMap.get("stepGoal")));
                break;
            case Sos:
                // SOS sending waits for a location fix. The flag tells onLocationChanged to send
                // it.
                isSos = true;
                initLocation();break;
            case  Function:
                String KFunction_FindPhone = resultMap.get("KFunction_FindPhone");
                String KFunction_reject_tel = resultMap.get("KFunction_reject_tel");
                String KFunction_tel = resultMap.get("KFunction_tel");
                // Only one action is taken, in the order find-phone, reject call, answer call.
                // Find-phone only needs the key to be present, while the call keys must be
                // non-empty.
                if(KFunction_FindPhone!= null){
                    startPlayMusic();
                }else if(!TextUtils.isEmpty(KFunction_reject_tel)){
                    rejectPhone();
                }else if(!TextUtils.isEmpty(KFunction_tel)){
                    answerPhone();
                }
                break;
            case CHECK_RESUPDATE:

                int KGpsResCheck0 = Integer.parseInt(resultMap.get("KGpsResCheck0"));
                int KGpsResCheck1 = Integer.parseInt(resultMap.get("KGpsResCheck1"));

                // The two flags decide the next step: 1 and 1 opens ResUpdateActivity; 1 and
                // anything else ends the sync and switches to live data; a first flag other than 1
                // does nothing.
                if (KGpsResCheck0 == 1) {
                    if (KGpsResCheck1 == 1) {

                        startActivity(ResUpdateActivity.class);

                    } else {

                        enableActivityData(true);

                    }
                }
                break;
            // Tells RxBus subscribers the watch entered ECG mode, clears the tab selection, opens
            // the ECG fragment and shows its chart.
            case EnterEcg:
                RxBus rxBus = RxBus.getInstance();
                BleData bleData = new BleData();
                bleData.setAction("EnterEcg");
                rxBus.post(bleData);
                enterEcg = true;
                RadioGroupHome.clearCheck();
                startTransaction(FRAGMENT_ECG);
                EcgFragment ecgFragment = (EcgFragment) findFragment(FRAGMENT_ECG);
                if (ecgFragment!= null) {
                    ecgFragment.changeChartVisibility(true);
                }
                break;
            case SEND_DEVICE_Time:
                // This reply starts a sync. The newest stored times are read before any history
                // request, so each request builder gets them.
                isSyc = true;
                lastDetailTime = StepDetailDataDaoManager.getLastInsertDataTime();
                lastSleepTime = SleepDataDaoManager.getLastInsertDataTime();
                lastStaticHrTime = HeartDataDaoManager.getLastStaticHeartDataTime();
                lastDymHrTime = HeartDataDaoManager.getLastDymicHeartDataTime();
                // A time sent for the GPS update ends here without a sync, and the flag is
                // consumed.
                if(gpsSendTime){
                    gpsSendTime = false;
                    return;
                }
                offerData(SendCmdState.READ_DEVICE_BATTERY);

                offerData();

                break;
            // The level is kept for the update screen and checked for the low-battery alert.
            // During a sync it starts the home page's data sync.
            case READ_DEVICE_BATTERY:
                String battery = resultMap.get("battery");
                batteryValue = Integer.valueOf(battery);
                checkBattery(Integer.valueOf(battery));
                if(isSyc){
                    homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                    if(homePageFragment != null){
                        homePageFragment.startSycData();
                    }
                }
                break;
            // The version is saved on the bound device record and then queried on the server with
            // isShow true, which can open the update screen.
            case READ_VERSION:
                String Version = resultMap.get("Version");
                updateVersion(Version);
                queryVersion(Version,true);
                break;
                default:
                    break;
        }

    }

    /**
     * Only updates an existing record. If the stored address has no bound-device row, nothing
     * changes.
     */
    private void updateVersion(String version) {
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        BindDeviceInfo bindDeviceInfo = BindDeviceInfoDaoManager.queryData(deviceAddress);
        if(bindDeviceInfo!= null){
            bindDeviceInfo.setDeviceVersion(version);
            BindDeviceInfoDaoManager.updateData(bindDeviceInfo);
        }
    }


    /**
     * Dots are removed before sending, so "1.2.3" becomes "123". An update reply is acted on only
     * while isSyc is set: with isShow it opens the firmware screen, otherwise it downloads the
     * resource file. A "no update" reply continues to the resource-file check.
     */
    private void queryVersion(String version,boolean isShow) {
        Log.i(TAG, "queryVersion: "+version);

        String newVersion = version.replace(".","");
        Map<String, String> map = new HashMap<>();
        map.put("version", newVersion);
        String phone = SharedPreferenceUtils.getSpString("PHONE");
        map.put("type", MyApplication.getZallelinDevice().getUpdateNo()
        );
        map.put("account",phone);
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateData updateData) {
                        disMissProgressDialog();
                        if (updateData.getMsgCode() == GlobalConast.VALUE_NEED_UPDATE) {
                            String updateUrl = updateData.getData().getUrl();
                            String updateVersion = updateData.getData().getVersion();
                            if(!isSyc){
                                return;
                            }
                            // isShow is true on the READ_VERSION path. checkUpdateFile passes
                            // false with "000" when the resource folder is unknown, which
                            // downloads the resource archive directly.
                            if(isShow){
                                showUpdateDialog(updateUrl,updateVersion);
                            }else{
                                checkStoragePermissions(updateUrl);
                            }
                        } else {
                            //没有更新
                            if(!isSyc){
                                return;
                            }
                            // No update: the sync moves on to the resource-file check.
                            checkUpdateFile();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        checkUpdateFile();
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Opens FileUpdateActivity with the download URL, the version and the last battery level. The
     * battery extra is null if no battery reply has arrived yet.
     */
    private void showUpdateDialog(String updateUrl,String updateVersion) {
        Intent intent = new Intent(MainActivity.this,FileUpdateActivity.class);
        intent.putExtra("key_url",updateUrl);
        intent.putExtra("key_version",updateVersion);
        intent.putExtra("key_battery",batteryValue);
        startActivity(intent);
    }
    /**
     * Set by an SOS command and cleared by the first location fix that follows.
     */
    boolean isSos;
    /**
     * The server reply is not used. A failure only shows the network-error toast.
     */
    private void sendSos(double lat, double lon) {
        String userId = NetWorkUtil.getUserId();
        NetWorkUtil.getInstance().getZallelinApi().sendSos("HealyWatch",userId,String.valueOf(lat),String.valueOf(lon))
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SosContact sosContact) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "sendSos onError: " + e.getMessage());
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Ends the current call. From API 28 it goes through TelecomManager.endCall after the
     * ANSWER_PHONE_CALLS permission is granted. Before that it reaches the telephony service
     * through reflection on ServiceManager. Failures are only logged.
     */
    private void rejectPhone() {

        if(Build.VERSION.SDK_INT>=28){
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String p) {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    telecomManager.endCall();
                }

                @Override
                public void NeverAskAgain() {

                }

                @Override
                public void disallow(String permission) {

                }
            },Manifest.permission.ANSWER_PHONE_CALLS);
        }else {
            try {
                Method getServiceMethod = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
                IBinder service = (IBinder) getServiceMethod.invoke(null, "phone");
                ITelephony telephonyService = ITelephony.Stub.asInterface(service);
                try {
                    telephonyService.endCall();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }

    private void answerPhone() {

        // From API 26, acceptRingingCall is called through reflection. Any reflection failure is
        // only printed.
        if(Build.VERSION.SDK_INT>=26){
            TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            try {
                Method acceptRingingCall = Class.forName("android.telecom.TelecomManager").getMethod("acceptRingingCall");
                acceptRingingCall.invoke(telecomManager);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else {
            // Below API 26, a headset-hook press is simulated instead. From API 19 a down and an
            // up event are sent through AudioManager; older versions run the shell input command.
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            long eventtime = SystemClock.uptimeMillis();
            KeyEvent keyEventAnswer = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
            if(Build.VERSION.SDK_INT>=19){
                mAudioManager.dispatchMediaKeyEvent(keyEventAnswer);
                KeyEvent keyEventAnswerUp = new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_HEADSETHOOK);
                mAudioManager.dispatchMediaKeyEvent(keyEventAnswerUp);
            }else{
                try {
                    Runtime.getRuntime().exec("input keyevent " +
                            Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Rings and vibrates until the user confirms the dialog or the track ends. It does nothing
     * when the find-phone setting is off (the default is on) or a ring dialog is already showing.
     * Music volume is raised to its maximum first.
     */
    private void startPlayMusic() {
        boolean isFind = SharedPreferenceUtils.getBoolean("KEY_Find_Phone",true);
        if(!isFind){
            return;
        }
        if(ringAlertDialog!= null && ringAlertDialog.isShowing()){
            return;
        }
        mediaPlayer = new MediaPlayer();
        assetManager = getAssets();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,max, 0);
        try {
            AssetFileDescriptor musicPath = assetManager.openFd("HealyWatch_Findphone.mp3");
            // The asset is read through its descriptor with offset and length, because an asset is
            // stored inside the package file.
            mediaPlayer.setDataSource(musicPath.getFileDescriptor(),musicPath.getStartOffset(),musicPath.getLength());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(ringAlertDialog!= null && ringAlertDialog.isShowing()){
                        ringAlertDialog.dismiss();
                    }
                    stopPlayMusic();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Repeat index 2 keeps the pattern running until stopPlayMusic cancels it.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] patter = {200,300,300};
        vibrator.vibrate(patter,2);
        // The dialog is built on the activity the application reports as showing, so it appears
        // over whatever screen is in front. It can't be cancelled, and OK stops sound and
        // vibration.
        ringAlertDialog = new AlertDialog.Builder(MyApplication.instance().getShowActivity())
                .setMessage(getString(R.string.Find_Phone))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unSubscribe(disposableFindPhone);
                        stopPlayMusic();
                    }
                }).create();
        ringAlertDialog.setCancelable(false);
        ringAlertDialog.show();

    }

    /**
     * Null-safe. It stops playback only if the player is still playing, and cancels any vibration.
     */
    private void stopPlayMusic() {
        if(mediaPlayer!= null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        if(vibrator!= null){
            vibrator.cancel();
        }
    }

    /**
     * Grant starts the resource download. A denial only sends the time to the device, and "never
     * ask again" does nothing.
     */
    private void checkStoragePermissions(String url) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        PermissionsUtil.requestPermissions(MainActivity.this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                downLoadUpdatePath(url);
            }

            @Override
            public void disallow(String permission) {
                sendTime();
            }

            @Override
            public void NeverAskAgain() {

            }
        },permission);
    }

    /**
     * Downloads the resource archive named by the last URL segment into the app's root path. Once
     * complete, the archive's entries are checked, it is unzipped into a folder named after it,
     * and that folder path is stored for the file check. On any failure the resource-update flag
     * is cleared and a network error is shown.
     */
    private void downLoadUpdatePath(String updateUrl) {
        if(!NetWorkUtil.isNetworkConnected(this)){
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        // For a URL ending in "res.zip", lastPath is "res.zip".
        String[] split = updateUrl.split("/");
        String lastPath = split[split.length - 1];
        String updatePath = ImageUtils.getRootPath(this);
        Observable<ResponseBody> responseBodyObservable = NetWorkUtil.getInstance().getZallelinApi().downloadPath(updateUrl);
        // The file is written on an IO thread inside doOnNext. A write failure is rethrown as
        // NetWorkException, so it reaches onError instead of onComplete.
        responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try{
                            writeToDisk(updatePath,lastPath,responseBody);
                        }catch (IOException e){
                            throw new NetWorkException(e.getMessage());
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        disMissProgressDialog();
                        MyApplication.needFileUpdate = false;
                        ScreenUtils.showSetSuccessFul(frameLayoutContent,getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {
                        String path = updatePath + File.separator + lastPath;
                        // Strips a four-character suffix: "res.zip" gives the folder
                        // "<root>/res/".
                        int endIndex = lastPath.length() - 4;
                        String zipPah = updatePath + File.separator + lastPath.substring(0, endIndex) + File.separator;
                        // The archive is extracted only if every entry lands inside the target
                        // folder.
                        if (!isZipInsideFolder(path, zipPah)) {
                            disMissProgressDialog();
                            MyApplication.needFileUpdate = false;
                            ScreenUtils.showSetSuccessFul(frameLayoutContent,getString(R.string.network_bad));
                            return;
                        }
                        // The path is stored before unzipping, so checkUpdateFile will now find
                        // it.
                        SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH", zipPah);
                        //解压
                        ZipUtils.upZipFile(path, zipPah);
                        MyApplication.needFileUpdate = false;
                        // With KEY_RES_FILEPATH set, checkUpdateFile goes on to the MD5 and CRC
                        // check of the extracted file.
                        checkUpdateFile();
                    }
                });
    }

    /**
     * Returns true only if every entry name resolves, after canonicalisation, to a path under the
     * folder. For the folder /a/b, an entry "../x" resolves to /a/x and returns false. An
     * unreadable archive also returns false.
     */
    private boolean isZipInsideFolder(String zipPath, String folder) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            String base = new File(folder).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String target = new File(folder, entries.nextElement().getName()).getCanonicalPath();
                // Adding the separator to the target lets an entry that resolves to the folder
                // itself pass, while a sibling such as /a/bc fails against the base /a/b/.
                if (!(target + File.separator).startsWith(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * At the end of a sync, a watch that takes GPS data gets the server's file for it in
     * UPDATEPATH, and gpsDialog offers to send it (GpsUpdateActivity); the watch is sent the time
     * first, and that time reply starts no sync.
     */
    private void downLoadGpsFile() {
        // The folder is created first because writeToDisk only creates the file. The offer dialog
        // appears on the main thread after the file is fully written. Errors are only logged, so
        // no dialog is shown.
        NetWorkUtil.getInstance().getZallelinApi().downloadPath(GpsUpdateActivity.downloadUrl)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        new File(ImageUtils.UPDATEPATH).mkdirs();
                        writeToDisk(ImageUtils.UPDATEPATH, "cep_pak.bin", responseBody);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) {
                        gpsDialog = new AlertDialog.Builder(MainActivity.this, R.style.appalertdialog)
                                .setMessage(R.string.gps_update_offer)
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The flag must be set before the time is sent, because
                                        // SEND_DEVICE_Time checks it to skip the sync.
                                        gpsSendTime = true;
                                        setDeviceTime();
                                        startActivity(GpsUpdateActivity.class);
                                    }
                                }).create();
                        gpsDialog.show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Log.i(TAG, "downLoadGpsFile: " + e.getMessage());
                    }
                });
    }

    /**
     * Copies the response stream into path/lastPath in 8 KB blocks, replacing any earlier
     * contents. A name that resolves outside the folder is refused with an IOException before
     * anything is written.
     */
    private void writeToDisk(String path, String lastPath, ResponseBody responseBody) throws IOException {
        File file = new File(path, lastPath);
        String base = new File(path).getCanonicalPath() + File.separator;
        // For example, lastPath "../x.bin" under /a/b resolves to /a/x.bin, which doesn't start
        // with "/a/b/", so it is refused.
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + lastPath);
        }
        if (!file.exists()){
            boolean newFile = file.createNewFile();
        }

        byte[] bytes = new byte[8192];

        FileOutputStream fileOutputStream = new FileOutputStream(file);
        InputStream inputStream = responseBody.byteStream();
        int len ;
        while ((len = inputStream.read(bytes)) != -1){
            fileOutputStream.write(bytes,0,len);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        inputStream.close();
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState cmdStatus) {
        super.dataCallback(deviceBean, cmdStatus);
        switch (cmdStatus) {
            case GET_STEP_DATA:
                boolean isHistoryFinish = deviceBean.isFinish();
                list.addAll(deviceBean.getDataList());
                if (isHistoryFinish) {
                    // The next stage starts from page 0 and is requested before the totals are
                    // saved.
                    getDetailData(0);
                    saveStepData();
                }
                break;
            // Detail pages are counted. Every 50 unfinished chunks, the first date of the current
            // chunk is compared with the newest stored detail time, to decide whether to keep
            // reading or stop early.
            case GET_STEP_DETAIL:
                boolean isDetailFinish = deviceBean.isFinish();
                listDetail.addAll(deviceBean.getDataList());
                detailCount++;
                if (isDetailFinish) {
                    detailCount = 0;
                    getSleepData(0);
                    saveStepDetailData();
                } else {
                    // After chunk 50 the counter resets, so the date check runs again at chunk
                    // 100, 150 and so on.
                    if (detailCount == 50) {
                        detailCount = 0;
                        String date = deviceBean.getDataList().get(0).get("detailDate");
                        boolean isBeforeData;
                        // With no stored detail data there is nothing to compare against, so
                        // reading always continues.
                        if (TextUtils.isEmpty(lastDetailTime)) {
                            isBeforeData = true;
                        } else {
                            isBeforeData = DateUtil.beforeData(lastDetailTime, date);
                        }
                        isDetailBefore = isBeforeData;
                        if (isDetailBefore) {
                            // Continuing re-issues the request with 2 instead of the 0 used to
                            // start a stage.
                            getDetailData(2);
                        } else {
                            // Stopping early moves the chain on to sleep and saves only the detail
                            // collected so far.
                            getSleepData(0);
                            saveStepDetailData();
                        }
                    }

                }
                break;
            case GET_SLEEP_DETAIL:
                boolean isSleepFinish = deviceBean.isFinish();
                listSleep.addAll(deviceBean.getDataList());
                // Sleep uses the same 50-chunk date check as detail, against lastSleepTime. It
                // leads on to static heart rate.
                sleepCount++;
                if (isSleepFinish) {
                    sleepCount = 0;
                    getOnceHeartData(0);
                    saveSleepData();
                } else {
                    if (sleepCount == 50) {
                        sleepCount = 0;
                        String date = deviceBean.getDataList().get(0).get("sleepDate");
                        boolean isBeforeData;
                        if (TextUtils.isEmpty(lastSleepTime)) {
                            isBeforeData = true;

                        } else {
                            isBeforeData = DateUtil.beforeData(lastSleepTime, date);
                        }
                        isSleepBefore = isBeforeData;
                        if (isSleepBefore) {
                            getSleepData(2);
                        } else {
                            getOnceHeartData(0);
                            saveSleepData();
                        }

                    }
                }
                break;
            case GET_ONCE_HEARTDATA:
                boolean isHeartFinish = deviceBean.isFinish();
                listHeart.addAll(deviceBean.getDataList());
                // heartCount is shared with dynamic heart-rate paging. It is reset when static
                // heart finishes, so the dynamic stage counts from 0. Static heart has no date
                // check and keeps paging until finished.
                heartCount++;
                if (isHeartFinish) {
                    heartCount = 0;
                    getHeartHistoryData(0);
                    saveHeartData();
                } else {
                    if (heartCount == 50) {
                        heartCount = 0;
                        getOnceHeartData(2);
                    }
                }
                break;
            case GET_HEART_DATA:
                boolean isHeartHistoryFinish = deviceBean.isFinish();
                listHistoryHeart.addAll(deviceBean.getDataList());
                // Dynamic heart pages until the device marks it finished, re-requesting every 50
                // chunks, then leads on to HRV.
                heartCount++;
                Log.i(TAG, "dataCallback: isHeartHistoryFinish "+isHeartHistoryFinish);
                if (isHeartHistoryFinish) {
                    heartCount = 0;
                    getHrvData();
                    saveHeartHistoryData();
                } else {
                    if (heartCount == 50) {
                        heartCount = 0;
                        getHeartHistoryData(2);
                    }
                }
                break;
            case GET_HRV_DATA:
                boolean isHrvFinish = deviceBean.isFinish();
                listHrv.addAll(deviceBean.getDataList());
                // When HRV is finished, a location fix is requested for weather, sport records are
                // requested, and HRV is saved.
                if (isHrvFinish) {
                    initLocation();
                    //同步运动数据
                    GetData getData = new GetData();
                    sendData(SendCmdState.GET_SPORTMODEL_DATA, getData);
                    saveHealthHistoryData();
                }
                break;
            // Each sport record becomes a PathRecord for the database and an upload entry. The
            // upload keeps the speed-seconds value, while the PathRecord keeps the average speed.
            case GET_SPORTMODEL_DATA:
                boolean isModelDataFinish = deviceBean.isFinish();
                List<Map<String, String>> dataList = deviceBean.getDataList();
                for (Map<String, String> sportModel : dataList
                     ) {
                    UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();

                    List<String> detailList = new ArrayList<String>();
                    String sportModelDate = sportModel.get("sportModelDate");
                    String sportModelModel = sportModel.get("sportModel");
                    String sportModelHeart = sportModel.get("sportModelHeart");
                    String sportModelTime = sportModel.get("sportModelTime");
                    String sportModelSteps = sportModel.get("sportModelSteps");
                    String sportModelSpeed = sportModel.get("sportModelSpeed");
                    String KSportSpeedSeconds = sportModel.get("KSportSpeedSeconds");
                    String sportModelCalories = sportModel.get("sportModelCalories");
                    String sportModelDistance = sportModel.get("sportModelDistance");
                    PathRecord pathRecord = new PathRecord();
                    pathRecord.setMDate(sportModelDate);
                    // valueOf throws if the sport mode is missing or not numeric.
                    pathRecord.setExerciseMode(Integer.valueOf(sportModelModel));
                    pathRecord.setCalString(sportModelCalories);
                    pathRecord.setMDistance(sportModelDistance);
                    pathRecord.setMAveragespeed(sportModelSpeed);
                    pathRecord.setHeart(sportModelHeart);
                    pathRecord.setMStep(sportModelSteps);
                    pathRecord.setMDuration(sportModelTime);
                    pathRecord.setAddress(deviceAddress);
                    pathRecordList.add(pathRecord);

                    // The upload expects the details in this order: mode, heart, time, steps,
                    // speed seconds, calories, distance.
                    detailList.add(sportModelModel);
                    detailList.add(sportModelHeart);
                    detailList.add(sportModelTime);
                    detailList.add(sportModelSteps);
                    detailList.add(KSportSpeedSeconds);
                    detailList.add(sportModelCalories);
                    detailList.add(sportModelDistance);
                    dataTotalBean.setTime("20"+sportModelDate);
                    dataTotalBean.setDataDetail(detailList);
                    dataListSportType.add(dataTotalBean);

                }
                if (isModelDataFinish) {
                    // The version request comes while isSyc is still set, so its reply leads
                    // through queryVersion to the update checks that end the sync.
                    sendData(SendCmdState.READ_VERSION);
                    HomePageFragment homePage = (HomePageFragment) findFragment(FRAGMENT_HOME);
                    if(homePage!= null){
                        homePage.saveFinish();
                    }
                    UploadData sportTypeData = UploadUtils.getUploadData(deviceAddress,"sportTypeData");
                    sportTypeData.setDataTotal(dataListSportType);
                    UploadUtils.uploadData(sportTypeData);
                    saveExerciseMode();
                }
                break;
                default:
                    break;
        }
    }

    /**
     * Sends the time through the base class. The device's SEND_DEVICE_Time reply starts the sync
     * unless gpsSendTime is set.
     */
    private void setDeviceTime() {
        sendTime();
    }

    /**
     * Counts the unfinished chunks since the last reset, for the 50-chunk checks. clearData resets
     * them on disconnect.
     */
    int detailCount;
    int sleepCount;
    int heartCount;
    /**
     * Expands each dynamic record into minute-spaced readings. Non-zero values are stored with
     * mode 1 and uploaded, one upload entry per record. The database insert runs through
     * applySchedulers, and the buffer is cleared when it completes.
     */
    private void saveHeartHistoryData() {
        List<HeartData> heartDataList = new ArrayList<>();
        UploadData dynamicHeartData = UploadUtils.getUploadData(deviceAddress, "dynamicHeartRateData");
        List<UploadData.DataTotalBean> dataTotalBeans = new ArrayList<>();
        dynamicHeartData.setDataTotal(dataTotalBeans);
        for (Map<String, String> history : listHistoryHeart
                ) {
            UploadData.DataTotalBean bean = new UploadData.DataTotalBean();
            List<String> detailList = new ArrayList<>();
            String historyHeartDate = history.get("heartDate");
            String historyHeartData = history.get("heartData");
            String[] historyData = historyHeartData.split(" ");
            long defaultLongMi1 = DateUtil.getGpsDateLong(historyHeartDate);
            for (int j = 0; j < historyData.length; j++) {
                // Reading j is j minutes after the record's start; for example, j = 3 adds 180000
                // ms.
                long mi = j * 1000 * 60L;
                long defaultLongMi = defaultLongMi1 + mi;
                int heart = Integer.valueOf(historyData[j]);
                String timeString = DateUtil.getFormatTimeString(defaultLongMi);
                // A zero is skipped, but its minute slot still counts, so later readings keep
                // their times.
                if (heart != 0) {
                    HeartData data = new HeartData();
                    data.setAddress(deviceAddress);
                    data.setHeart(heart);
                    data.setMode(1);
                    data.setTime(timeString);
                    heartDataList.add(data);

                    detailList.add(String.valueOf(heart));

                }
            }
            bean.setTime("20"+historyHeartDate);
            bean.setDataDetail(detailList);
            dataTotalBeans.add(bean);
        }
            UploadUtils.uploadData(dynamicHeartData);
            Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    HeartDataDaoManager.insertData(heartDataList);
                    e.onComplete();
                }
            });

            observable.compose(SchedulersTransformer.<String>applySchedulers())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            Log.i(TAG, "onNext: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // The dynamic heart buffer is emptied once its records are stored.
                            listHistoryHeart.clear();
                        }
                    });

    }
    /**
     * Builds HRV rows and upload entries only for dates not already in the health table. The
     * comparison is by exact time string, which keeps a repeated sync from inserting duplicates.
     * Mood and breath values are optional; the other values must parse as integers.
     */
    private void saveHealthHistoryData() {
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        List<HealthData> healthDataList = new ArrayList<>();
        // All stored health rows are loaded to collect their times for the duplicate check.
        List<HealthData> healthDatas = HealthDataDaoManager.queryAllData();
        List<String> dataTime = new ArrayList<>();
        for (HealthData data : healthDatas
                ) {
            String time = data.getTime();
            dataTime.add(time);
        }
        UploadData healthHistoryData = UploadUtils.getUploadData(deviceAddress, "hrvData");
        List<UploadData.DataTotalBean> dataTotalBeans = new ArrayList<>();
        healthHistoryData.setDataTotal(dataTotalBeans);
        for (Map<String, String> hrv : listHrv
                ) {
            UploadData.DataTotalBean bean = new UploadData.DataTotalBean();
            List<String> detailList = new ArrayList<>();
            String hrvDate = hrv.get("hrvDate");
            if(dataTime.contains(hrvDate)){
                continue;
            }
            String hrvValue = hrv.get("hrvValue");
            String hrvBloodValue = hrv.get("hrvBloodValue");
            String hrvHeartValue = hrv.get("hrvHeartValue");
            String hrvTired = hrv.get("hrvTired");

            String KHrvBloodHighPressure = hrv.get("KHrvBloodHighPressure");
            String KHrvBloodLowPressure = hrv.get("KHrvBloodLowPressure");

            String KHrvMoodValue = hrv.get("KHrvMoodValue");
            String KHrvBreathRate = hrv.get("KHrvBreathRate");

            HealthData hrvData = new HealthData();
            hrvData.setAddress(deviceAddress);
            hrvData.setTime(hrvDate);
            hrvData.setHrv(Integer.valueOf(hrvValue));
            hrvData.setHighBloodPressure(Integer.valueOf(KHrvBloodHighPressure));
            hrvData.setLowBloodPressure(Integer.valueOf(KHrvBloodLowPressure));
            hrvData.setPressure(Integer.valueOf(hrvTired));
            hrvData.setHeartRate(Integer.valueOf(hrvHeartValue));
            hrvData.setBloodValue(Integer.valueOf(hrvBloodValue));
            // Mood and breath are set only when present, so records without them still parse.
            if (!TextUtils.isEmpty(KHrvMoodValue)) {
                hrvData.setMoodValue(Integer.valueOf(KHrvMoodValue));
            }
            if (!TextUtils.isEmpty(KHrvBreathRate)) {
                hrvData.setBreathValue(Integer.valueOf(KHrvBreathRate));
            }
            healthDataList.add(hrvData);

            // Only six values are uploaded, in this order. Mood and breath stay local.
            detailList.add(hrvValue);
            detailList.add(hrvBloodValue);
            detailList.add(hrvHeartValue);
            detailList.add(hrvTired);
            detailList.add(KHrvBloodHighPressure);
            detailList.add(KHrvBloodLowPressure);
            bean.setTime("20"+hrvDate);
            bean.setDataDetail(detailList);
            dataTotalBeans.add(bean);
        }
        UploadUtils.uploadData(healthHistoryData);


        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if(healthDataList.size() == 0){
                    return;
                }
                HealthDataDaoManager.insertData(healthDataList);
                e.onComplete();
            }
        });

        observable.compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listHrv.clear();
                    }
                });

    }
    /**
     * Stores non-zero static readings with mode 0 and uploads one entry for each of them. Zero
     * readings are dropped from both. The buffer is cleared after the insert completes.
     */
    private void saveHeartData() {
        List<HeartData> heartDataList = new ArrayList<>();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        UploadData staticHeartRateData = UploadUtils.getUploadData(deviceAddress, "staticHeartRateData");
        List<UploadData.DataTotalBean> dataTotalBeans = new ArrayList<>();
        staticHeartRateData.setDataTotal(dataTotalBeans);
        for (Map<String, String> staticHeart : listHeart
                ) {
            UploadData.DataTotalBean bean = new UploadData.DataTotalBean();
            List<String> detailList = new ArrayList<>();
            String heartDate = staticHeart.get("onceHeartDate");
            String onceHeartValue = staticHeart.get("onceHeartValue");
            int heart = Integer.parseInt(onceHeartValue);
            if (heart != 0) {
                HeartData data = new HeartData();
                data.setAddress(deviceAddress);
                data.setHeart(heart);
                data.setTime(heartDate);
                data.setMode(0);
                heartDataList.add(data);

                detailList.add(String.valueOf(heart));
                bean.setTime("20"+heartDate);
                bean.setDataDetail(detailList);
                dataTotalBeans.add(bean);
            }
        }

        UploadUtils.uploadData(staticHeartRateData);
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                HeartDataDaoManager.insertData(heartDataList);
                e.onComplete();
            }
        });

        observable.compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listHeart.clear();
                    }
                });

    }
    /**
     * Expands each sleep record into five-minute slots, each saved with its quantity string. The
     * whole quantity list is uploaded once per record.
     */
    private void saveSleepData() {
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        UploadData sleepData = UploadUtils.getUploadData(deviceAddress, "detailSleepData");
        List<UploadData.DataTotalBean> dataTotalBeans = new ArrayList<>();
        sleepData.setDataTotal(dataTotalBeans);
        List<SleepData> sleepDataList = new ArrayList<>();
        for (Map<String, String> sleep : listSleep
                ) {
            UploadData.DataTotalBean bean = new UploadData.DataTotalBean();
            List<String> detailList = new ArrayList<>();
            String sleepDate = sleep.get("sleepDate");
            long defaultLong = DateUtil.getDefaultLongMi(sleepDate);
            String quantity = sleep.get("sleepQuantity");
            String[] sleepQuantity = quantity.split(" ");
            for (int i1 = 0; i1 < sleepQuantity.length; i1++) {
                // Slot i1 starts i1 × 5 minutes after the record start; for example, slot 2 is
                // 600000 ms in.
                long mi = i1 * 5 * 60 * 1000L;
                long timeMit = defaultLong + mi;
                String sleepTime = DateUtil.getFormatTimeString(timeMit);
                SleepData data = new SleepData();
                data.setAddress(deviceAddress);
                data.setDateString(sleepQuantity[i1]);
                data.setTime(sleepTime);
                sleepDataList.add(data);
                detailList.add(sleepQuantity[i1]);
            }
            bean.setTime("20"+sleepDate);
            bean.setDataDetail(detailList);
            dataTotalBeans.add(bean);
        }

        UploadUtils.uploadData(sleepData);
            Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    SleepDataDaoManager.insertData(sleepDataList);
                    e.onComplete();
                }
            });

            observable.compose(SchedulersTransformer.<String>applySchedulers())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            Log.i(TAG, "onNext: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Besides clearing the buffer, a finished sleep save tells the home
                            // page that saving is done.
                            listSleep.clear();
                            HomePageFragment homePage = (HomePageFragment) findFragment(FRAGMENT_HOME);
                            if (homePage != null) {
                                homePage.saveFinish();
                            }
                        }
                    });

    }

    /**
     * With true, it ends the sync: isSyc is cleared, a Device1755 gets the GPS file offer, and the
     * step model is switched on. Personal info is sent first, and only while a sync is still
     * running. The goal read and the step model are queued before the no-argument offerData call.
     */
    private void enableActivityData(boolean isShowOta) {

        if(isSyc){
            SetPersonalInfo personalInfo = updateDeviceUserInfo();
            if(personalInfo!= null){
                offerData(SendCmdState.SET_PERSONAL_INFO,personalInfo);
            }
        }
        if(isShowOta){
            isSyc = false;
            if(MyApplication.getZallelinDevice() instanceof Device1755){
                downLoadGpsFile();
            }
        }
        StepModel stepModel = new StepModel();
        stepModel.setStepState(isShowOta);
        offerData(SendCmdState.GET_GOAL);
        offerData(SendCmdState.SET_STEP_MODEL, stepModel);
        offerData();

    }


    /**
     * The four paged requests pass a page argument and the newest stored time to the
     * SingleDealData builders, then write the bytes raw. 0 starts a stage and 2 continues it.
     */
    private void getDetailData(int cur) {
        byte[] detailDataWithTime = SingleDealData.getDetailDataWithDate(cur,lastDetailTime);
        writeData(detailDataWithTime);
    }
    private void getSleepData(int cur) {
        byte[] sleepDataWithDate = SingleDealData.getSleepDataWithDate(cur,lastSleepTime);
        writeData(sleepDataWithDate);
    }
    private void getOnceHeartData(int cur) {
        byte[] staticHeartDataWithDate = SingleDealData.getStaticHeartDataWithDate(cur, lastStaticHrTime);
        writeData(staticHeartDataWithDate);
    }
    private void getHeartHistoryData(int cur) {
        byte[] heartDataWithDate = SingleDealData.getHeartDataWithDate(cur, lastDymHrTime);
        writeData(heartDataWithDate);
    }

    /**
     * HRV is requested with an empty GetData and no stored-time argument.
     */
    private void getHrvData() {
        GetData getData = new GetData();
        sendData(SendCmdState.GET_HRV_DATA,getData);
    }
    /**
     * Stores the collected step totals and uploads them. The upload details are in this order:
     * steps, time, distance, calories, goal, exercise time.
     */
    private void saveStepData() {
        List<StepData> stepDataList = new ArrayList<>();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        UploadData totalSportData = UploadUtils.getUploadData(deviceAddress,"totalSportData");
        List<UploadData.DataTotalBean> dataTotalBeans = new ArrayList<>();
        totalSportData.setDataTotal(dataTotalBeans);
        for (Map<String, String> historyData : list
                ) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> detailList = new ArrayList<String>();
            StepData stepData = new StepData();
            stepData.setAddress(deviceAddress);
            String historyTime = historyData.get("historyTime");
            String historySteps = historyData.get("historySteps");
            String historyDistance = historyData.get("historyDistance");
            String historyCalories = historyData.get("historyCalories");
            String historyGoal = historyData.get("historyGoal");
            String historyDate = historyData.get("historyDate");
            String KHistoryExerciseTime = historyData.get("KHistoryExerciseTime");
            stepData.setDate(historyDate);
            stepData.setTime(historyTime);
            stepData.setStep(historySteps);
            stepData.setDistance(historyDistance);
            stepData.setCal(historyCalories);
            stepData.setGoal(historyGoal);
            stepData.setExerciseTime(KHistoryExerciseTime);
            stepDataList.add(stepData);

            detailList.add(historySteps);
            detailList.add(historyTime);
            detailList.add(historyDistance);
            detailList.add(historyCalories);
            detailList.add(historyGoal);
            detailList.add(KHistoryExerciseTime);
            dataTotalBean.setTime("20"+historyDate);
            dataTotalBean.setDataDetail(detailList);
            dataTotalBeans.add(dataTotalBean);
        }
        UploadUtils.uploadData(totalSportData);
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                StepDataDaoManager.insertData(stepDataList);
                e.onComplete();
            }
        });

        observable.compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        list.clear();
                    }
                });

    }

    /**
     * Each detail record keeps its space-separated per-minute steps as one string in the database.
     * For the upload they are split into separate strings.
     */
    private void saveStepDetailData() {
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        List<StepDetailData> stepDataList = new ArrayList<>();
        UploadData detailSportData = UploadUtils.getUploadData(deviceAddress,"detailSportData");
        List<UploadData.DataTotalBean> dataTotalBeans = new ArrayList<>();
        detailSportData.setDataTotal(dataTotalBeans);
        for (Map<String, String> detail : listDetail
                ) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> detailList = new ArrayList<String>();
            StepDetailData stepData = new StepDetailData();
            stepData.setAddress(deviceAddress);
            String detailDate = detail.get("detailDate");
            String detailSteps = detail.get("detailSteps");
            String detailDistance = detail.get("detailDistance");
            String detailCalories = detail.get("detailCalories");
            String detailMinterStep = detail.get("detailMinterStep");
            String[] split = detailMinterStep.split(" ");
            for (String s : split
                    ) {
                detailList.add(s);
            }
            stepData.setDate(detailDate);
            stepData.setStep(detailSteps);
            stepData.setDistance(detailDistance);
            stepData.setCal(detailCalories);
            stepData.setMinterStep(detailMinterStep);
            stepDataList.add(stepData);
            dataTotalBean.setTime("20"+detailDate);
            dataTotalBean.setDataDetail(detailList);
            dataTotalBeans.add(dataTotalBean);
        }

        UploadUtils.uploadData(detailSportData);

        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                StepDetailDataDaoManager.insertData(stepDataList);
                e.onComplete();
            }
        });

        observable.compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                        @Override
                        public void onNext(String s) {
                            Log.i(TAG, "onNext: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            listDetail.clear();
                        }
                    });

    }

    /**
     * A stored DFU address marks an interrupted firmware update, and the resume dialog comes
     * before anything else. Otherwise, with a bound address and Bluetooth enabled, the device is
     * connected, or the time is sent if it is already connected, which starts a sync.
     */
    private void Connect() {
        String dfuAddress = SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS");
        if (!TextUtils.isEmpty(dfuAddress)) {
            //dfu强制断开，需再次升级
            showContinueDfuDialog();
        } else {
            String address = SharedPreferenceUtils.getSpString("ADDRESS");
            if (TextUtils.isEmpty(address)) {
                String noBind = getTranslation("gui_hw_general_pop_nopair", getString(R.string.not_pair_device));
                showToast(noBind);
                return;
            }
            if (isBleEnable()) {
                if (!BleManager.getInstance().isConnected()) {
                    startConnect(address);
                } else {
                    setDeviceTime();

                }
            }
        }
    }

    private void showContinueDfuDialog() {
            // Confirm resumes the update. Cancel clears the DFU marker so the dialog won't come
            // back, then connects as Connect would.
            final TipsDialog continueDialog = new TipsDialog(this,R.style.zallelinDialog_style);
            String title = getTranslation("gui_hw_general_syst_caution", getString(R.string.Caution));
            String content = getTranslation("gui_hw_settings_firmware_failed", getString(R.string.dfu_continue_content));
            String confrim = getTranslation("gui_hw_general_syst_confirm", getString(R.string.Confirm));
            continueDialog.setTitle(title);
            continueDialog.setContent(content);
            continueDialog.setConfimText(confrim);
            continueDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
                @Override
                public void onConfim() {
                    //ota
                    enterOta();
                }
            }).setTipsCancelListener(new TipsDialog.TipsCancelListener() {
                @Override
                public void onCancel() {
                    SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS", "");
                    String address = SharedPreferenceUtils.getSpString("ADDRESS");
                    if (TextUtils.isEmpty(address)) {
                        String noBind = getTranslation("gui_hw_general_pop_nopair", getString(R.string.not_pair_device));
                        showToast(noBind);
                        return;
                    }
                    if (isBleEnable()) {
                        if (!BleManager.getInstance().isConnected()) {
                            startConnect(address);
                        } else {
                            setDeviceTime();

                        }
                    }

                }
            });
            continueDialog.show();

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.i(TAG, "onSaveInstanceState: ");
    }

    /**
     * 86400000 ms is 24 hours, so resumes within a day of the last query are skipped.
     */
    private void checkAppVersion() {
        long passTime = System.currentTimeMillis() - checkAppTime;
        if (passTime < 86400000L) {
            return;
        } else {
            AppUpdateUtils.queryAppVersion(this);
            checkAppTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows the connecting dialog and connects after 0 ms, or 1500 ms when isNeedDelay is set. The
     * dialog is dismissed by onConnect or onDisconnect.
     */
    private void startConnect(String address) {
        long isDelay = isNeedDelay ? 1500 : 0;
        final String connectTips = getTranslation("gui_hw_settings_firmware_connecting", getString(R.string.connectting));
        showProgressDialog(connectTips);
        Observable<Long> observable = Observable.timer(isDelay, TimeUnit.MILLISECONDS);
        observable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                isNeedDelay = false;
                BleManager.getInstance().connectDevice(address);
            }
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unSubscribe(disposableFindPhone);
        unSubscribe(weatherDisposable);
        EventBus.getDefault().unregister(this);
        stopPlayMusic();
    }

    @Override
    protected void onConnect() {
        super.onConnect();
        disMissProgressDialog();
        otaSuccessGetDeviceTime();
        HomePageFragment homePage = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if(homePage!= null){
            homePage.updateConnectStatus(true);
        }

    }

    @Override
    protected void onDisconnect() {
        super.onDisconnect();
        disMissProgressDialog();
        disMissDialog(gpsDialog);
        if(batteryDialog != null){
            batteryDialog.dismiss();
        }
        clearData();
        HomePageFragment homePage = (HomePageFragment) findFragment(FRAGMENT_HOME);
        EcgFragment ecg = (EcgFragment) findFragment(FRAGMENT_ECG);
        SettingFragment setting = (SettingFragment) findFragment(FRAGMENT_SETTING);
        Heart1810Fragment heart1810 = (Heart1810Fragment) findFragment(FRAGMENT_HEALTH1810);
        if(homePage!= null){
            homePage.updateConnectStatus(false);
        }
        if(ecg != null){
            ecg.changeChartVisibility(false);
        }
        if(setting!= null){
            setting.changeUpdateStatus(false);
        }
        if(heart1810!= null){
            heart1810.onDisconnect();
        }
    }

    private void clearData() {
        list.clear();
        listDetail.clear();
        listSleep.clear();
        listHeart.clear();
        listHistoryHeart.clear();
        listHrv.clear();
        detailCount = 0;
        sleepCount = 0;
        heartCount = 0;
    }

    @Override
    protected void startOta() {
        super.startOta();
        enterOta();
    }

    @Override
    protected void otaSuccess() {
        super.otaSuccess();
        String successTips = getTranslation("gui_hw_settings_firmware_success", getString(R.string.ota_success));
        ScreenUtils.showSetSuccessFul(RadioGroupHome, successTips);
        isOtaSuccess = true;
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        BleManager.getInstance().connectDevice(address, true);

    }

    /**
     * The timer emits once after 200 ms and then completes. The work is in onComplete, so it runs
     * after that delay.
     */
    private void otaSuccessGetDeviceTime() {
        Observable<Long> observable = Observable.timer(200, TimeUnit.MILLISECONDS);
        observable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete: ");
                isOtaSuccess = false;
                setDeviceTime();
            }
        });
    }

    @Override
    protected void otaFailed() {
        super.otaFailed();
        showOtaSuccess(false);
    }

    @Override
    protected void changeGoal() {
        super.changeGoal();
        HomePageFragment homePage = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if(homePage!= null){
            homePage.updateGoal();
        }

    }

    /**
     * With no stored resource folder, it asks the server once for the resource archive, using
     * version "000" (the existing comment gives the follow-up), or ends the sync when the flag is
     * off. With a folder, it verifies the extracted file on the device.
     */
    private void checkUpdateFile() {
        String filePath = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH");
        Log.i(TAG, "checkUpdateFile: "+filePath);
        // The returned device is not used here.
        MyApplication.getZallelinDevice();
        if (TextUtils.isEmpty(filePath)) {
            if(MyApplication.needFileUpdate){
                //资源文件丢失，重新下载
                // Asked once: a "no update" answer or a failed query then ends the sync in live data.
                MyApplication.needFileUpdate = false;
                queryVersion("000",false);
            }else {
                enableActivityData(true);
            }
        } else {
            //MD5校验
            startCheckFile(filePath);
        }
    }

    @Override
    protected void dfuLater() {
        super.dfuLater();
        checkUpdateFile();
    }

    /**
     * Sends the device a 26-byte header describing the extracted color565.bin file. If the file or
     * its MD5 text is missing, the sync ends in live data instead.
     */
    private void startCheckFile(String filePath) {
        String path = filePath + "color565.bin";
        File file = new File(path);
        if (!file.exists()) {
            enableActivityData(true);
            return;
        } else {
            String md5 = ZipUtils.loadFromSDFile(filePath + "color565MD5.txt");
            if (TextUtils.isEmpty(md5)) {
                enableActivityData(true);
                return;
            }
            byte[] bytes = ZipUtils.readFile(file);
            byte[] md5Byte = ZipUtils.getMd5Byte(md5.trim());
            int length = bytes.length;
            int fileCrc = ResolveData.CalcCRC16(bytes, bytes.length);
            // Layout: two fixed bytes, the file length at 2–5, MD5 bytes from 6, the file CRC at
            // 22–23, and a CRC of bytes 0–23 at 24–25.
            byte[] dfuByte = new byte[24 + 2];
            dfuByte[0] = (byte) 0x90;
            dfuByte[1] = 0x01;
            // The length is little-endian. For example, 70000 (0x00011170) gives 0x70, 0x11, 0x01,
            // 0x00.
            dfuByte[2] = (byte) (length & 0xff);
            dfuByte[3] = (byte) (length >> 8 & 0xff);
            dfuByte[4] = (byte) (length >> 16 & 0xff);
            dfuByte[5] = (byte) (length >> 24 & 0xff);

            System.arraycopy(md5Byte, 0, dfuByte, 6, md5Byte.length);
            dfuByte[22] = (byte) (fileCrc & 0xff);
            dfuByte[23] = (byte) (fileCrc >> 8 & 0xff);
            // The header CRC covers the first 24 bytes, which include the file CRC just written.
            int dfuCrc = ResolveData.CalcCRC16(dfuByte, dfuByte.length - 2);
            dfuByte[24] = (byte) (dfuCrc & 0xff);
            dfuByte[25] = (byte) (dfuCrc >> 8 & 0xff);
            BleManager.getInstance().writeValue(dfuByte);
        }
    }

    /**
     * Shows a non-cancellable result dialog. On success it resets the settings fragment's update
     * status when that field is set.
     */
    public void showOtaSuccess(boolean isOtaSuccess) {
        String confrim = getTranslation("gui_hw_general_syst_confirm", getString(R.string.Confirm));
        String message = getString(isOtaSuccess ? R.string.Update_success : R.string.Updated_failed);
        if(isOtaSuccess){
            if(settingFragment != null){
                //重设更新状态
                settingFragment.changeUpdateStatus(false);
            }
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.appalertdialog)
                .setTitle(getString(R.string.Firmware_Update))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confrim, null)
                .create();
        alertDialog.show();
    }

    /**
     * Alerts at 20% or below, at most once every 30 minutes (1800000 ms). The dialog is built once
     * and reused, and its texts are translated on each showing.
     */
    private void checkBattery(int Battery) {

        if (Battery > 20) {
            return;
        }
        long passTime = System.currentTimeMillis() - batteryAlertTime;
        if (passTime < 1800000L) {
            //半小时
            return;
        }
        if (batteryDialog == null) {
            batteryDialog = new Dialog(this);
            batteryDialog.setContentView(R.layout.dialog_alert_battery);
            batteryDialog.findViewById(R.id.bt_lowbattery_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    batteryDialog.dismiss();
                }
            });
            batteryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = batteryDialog.getWindow().getAttributes();
            int screenWidth = ScreenUtils.getScreenWidth(this);
            // The width is set on the window's layout attributes, which are obtained before the
            // dialog is first shown.
            attributes.width = screenWidth;

        }
        batteryAlertTime = System.currentTimeMillis();
        batteryDialog.show();
        TextView tvLowBattery = batteryDialog.findViewById(R.id.tvLowBattery);
        TextView tvCharge = batteryDialog.findViewById(R.id.tvCharge);
        Button btOk = batteryDialog.findViewById(R.id.bt_lowbattery_ok);
        setTranslation(tvLowBattery, "gui_hw_general_pop_battery");
        setTranslation(tvCharge, "gui_hw_general_pop_charge");
        setTranslation(btOk, "gui_hw_general_syst_gotit");

    }

    /**
     * Needs Bluetooth on and a stored resource folder. A Device1810 is updated from the folder
     * itself; every other device from firmware.zip inside it.
     */
    protected void enterOta() {
        //开启dfu
        if (!isBleEnable()) {
            return;
        }
        String filePath = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (MyApplication.getZallelinDevice() instanceof Device1810) {
            DfuUtil.startDfu(this, filePath);
        } else {
            DfuUtil.startDfu(this, filePath + updateFileName);
        }

    }

    /**
     * Returns null when no user row exists for the current id. Age is the current year minus the
     * birthday's year part, so months are ignored. Gender 0 is sent as sex 1 and anything else as
     * 0. Height and weight are truncated, so 172.9 becomes 172.
     */
    private SetPersonalInfo updateDeviceUserInfo() {

        String userId = NetWorkUtil.getUserId();
        UserInfo user = UserInfoDaoManager.getUserByUid(userId);
        if(user == null){
            return null;
        }
        SetPersonalInfo personalInfo = new SetPersonalInfo();
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        // The birthday must start with a numeric year before the first "-", or parseInt throws.
        int year = Integer.parseInt(user.getBirthday().split("-")[0]);
        float height = user.getHeight();
        float weight = user.getWeight();
        int sex = (user.getGender() == 0) ? 1 : 0;
        personalInfo.setAge(curYear-year);
        personalInfo.setHeight((int) height);
        personalInfo.setWeight((int) weight);
        personalInfo.setSex(sex);
        return personalInfo;
    }

    /**
     * Posts an activation query built from the stored phone, password and uid with fixed tenant
     * and mapping values. The reply is ignored and errors are logged.
     */
    private void queryHealyActivation() {
        String phone = SharedPreferenceUtils.getSpString("PHONE");
        String psd = SharedPreferenceUtils.getSpString("PSD");
        String uid = SharedPreferenceUtils.getSpString("uid");
        HealyActivationQueryData healyActivationQueryData = new HealyActivationQueryData();
        healyActivationQueryData.setPassword(psd);
        healyActivationQueryData.setUsername(phone);
        healyActivationQueryData.setTenant(3);
        healyActivationQueryData.setMapping_id(90);
        healyActivationQueryData.setOmit_rows("");
        healyActivationQueryData.setTable("");
        healyActivationQueryData.setPde_options(new ArrayList<>());
        HealyActivationQueryData.PlaceholdersBean placeholdersBean = new HealyActivationQueryData.PlaceholdersBean();
        placeholdersBean.setContact_Qid(uid);
        healyActivationQueryData.setPlaceholders(placeholdersBean);
        Observable<HealyActivation> result = NetWorkUtil.getInstance().getZallelinApi().queryHealyActivation(healyActivationQueryData);
        result.compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<HealyActivation>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HealyActivation healyActivation) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Inserts the collected exercise records in the background. "SyncGpsDataFinish" is sent on
     * success and on error, so listeners stop waiting either way.
     */
    private void saveExerciseMode() {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                PathRecordDaoManager.insertPathRecord(pathRecordList);
                e.onComplete();
            }
        });
        observable.compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: mode"+e.getMessage());
                        RxBus.getInstance().sendAction("SyncGpsDataFinish");
                    }

                    @Override
                    public void onComplete() {
                        pathRecordList.clear();
                        // Told once the records are stored, so the screens reload them.
                        RxBus.getInstance().sendAction("SyncGpsDataFinish");
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.changeLanguage(this);

    }

    private void requestPermissions() {
        confirmRequestPermissions();
    }

    /**
     * ANSWER_PHONE_CALLS is requested only from API 26, the level that introduced it. The activity
     * receives the results as its own listener.
     */
    private void confirmRequestPermissions() {
        if(Build.VERSION.SDK_INT>=26){
            PermissionsUtil.requestPermissionsWithNoMore(this, this,
                    Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,  Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.READ_CALL_LOG);
        }else {
            PermissionsUtil.requestPermissionsWithNoMore(this, this,
                    Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
        }


    }

    @Override
    public void granted(String permission) {
        Log.i(TAG, "granted: "+permission);
        enableNotifyData(0,true);
        enableNotifyData(1,true);
        enableNotifyListener();
    }


    /**
     * This int overload serves enableNotifyData; sendNotify uses the long overload.
     */
    private NotifyData getNotifyData(int id){
        return NotifyDataDaoManager.getNotifyData(id);
    }

    /**
     * Covers notify ids from 2 up to one less than the array length; with six entries, ids 2 to 5.
     */
    private void updateNotify(boolean isEnable){
        for (int j = 2; j < notifyArray.length; j++) {
            enableNotifyData(j,isEnable);
        }
    }

    /**
     * A NotifyData row must exist for the id, because the result is used without a null check.
     */
    private void enableNotifyData(int id,boolean isEnable) {
        NotifyData notifyData = getNotifyData(id);
        notifyData.setEnable(isEnable);
        NotifyDataDaoManager.updateNotifyData(notifyData);
    }

    @Override
    public void NeverAskAgain() {
        Log.i(TAG, "NeverAskAgain: ");
        enableNotifyListener();
    }

    @Override
    public void disallow(String permission) {
        Log.i(TAG, "disallow: "+permission);
        enableNotifyListener();
    }

    /**
     * When notification access is off, the user is asked for it. OK opens the system access screen
     * and enables every app notify entry from id 2 up. Cancel only closes the dialog.
     */
    private void enableNotifyListener() {
        if (!MyApplication.instance().isEnabled()) {
            String title = getTranslation("gui_hw_settings_notification_access",getString(R.string.enable_notify_title));
            String message = getTranslation("gui_hw_settings_notification_enable_Monitor",getString(R.string.enable_notifcation_tips));
            String ok = TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_confirm",getString(R.string.ok));
            String cancel = TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_cancel",getString(R.string.cancel));
            AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.appalertdialog)
                    .setMessage(message)
                    .setTitle(title)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setCancelable(true)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyApplication.instance().openNotificationAccess();
                            updateNotify(true);
                        }
                    })
                    .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .create();
            alertDialog.show();
        }
    }
    @Override
    protected void toRequestPermissions() {
        super.toRequestPermissions();
        isNeedTurnOn = true;
        requestPermissions();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Turns SMS and call broadcasts into Notifier writes to the device, each gated by its
     * NotifyData enable flag. It also handles Bluetooth state changes by reconnecting or closing
     * the link.
     */
    class ListenerReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive: "+action);
            if(action.equals("android.provider.Telephony.SMS_RECEIVED")){
                // SMS_RECEIVED carries the message parts as raw PDUs in the "pdus" extra.
                Object[] smsObjs = (Object[]) intent.getExtras().get("pdus");
                Notifier notifier = new Notifier();
                ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
                if(zallelinDevice!= null){
                    notifier.setNotifierType(zallelinDevice.getNotifierType());
                }
                int type = 1;
                // Each PDU is sent as its own notification. The same Notifier is reused and
                // overwritten for each one.
                for (Object obj : smsObjs) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) obj);
                    String number = message.getDisplayOriginatingAddress();//发件人号码
                    String body = message.getDisplayMessageBody();
                    String people = TextUtils.isEmpty(number)?"":ResolveData.getPeople(number,MainActivity.this);
                    notifier.setTitle(people);
                    notifier.setInfo(body);
                    notifier.setType(type);
                    sendNotify(notifier,type);
                }
            }else if(action.equals("android.intent.action.PHONE_STATE")){
                // Call state 1 is ringing and is sent as type 0. Any other state is sent as 0xff.
                // Both use the call notify entry, id 0.
                int state = tm.getCallState();

                int type = 0xff;
                switch (state){
                    case 1:
                        type = 0;
                        break;
                }
                String incomingNumber = intent.getStringExtra("incoming_number");
                Log.i(TAG, "onReceive: "+incomingNumber);
                Notifier notifier = new Notifier();
                ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
                if(zallelinDevice!= null){
                    notifier.setNotifierType(zallelinDevice.getNotifierType());
                }
                String info = "";
                if(!TextUtils.isEmpty(incomingNumber)){
                    info = ResolveData.getPeople(incomingNumber,MainActivity.this);
                }
                notifier.setInfo(info);
                notifier.setType(type);
                sendNotify(notifier,0);
            }else if(action.equals("android.bluetooth.adapter.action.STATE_CHANGED")){
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE",BluetoothAdapter.ERROR);
                switch (state){
                    case BluetoothAdapter.STATE_ON:
                        // The reconnect waits 600 ms after Bluetooth turns on, and only runs if an
                        // address is bound.
                        RadioGroupHome.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String address = SharedPreferenceUtils.getSpString("ADDRESS");
                                if(!TextUtils.isEmpty(address)){
                                    BleManager.getInstance().reConnect();
                                }
                            }
                        },600);
                        Log.i(TAG, "onReceive: 开启蓝牙");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        BleManager.getInstance().disconnectDeviceAndClose();
                        Log.i(TAG, "onReceive: 关闭蓝牙");
                        break;
                }
            }

        }
    }

}
