/*
 * Drives the watch-pairing screen: it asks for fine location permission, makes sure Bluetooth and
 * location services are on, then runs a 10-second BLE scan whose matching results feed a
 * DeviceFragment list. When the user picks an address, the scan stops, the address is saved under
 * "ADDRESS", and BleManager connects to it. Results come back on the RxBus as BleData actions. A
 * descriptor-write action counts as paired and closes the screen. A GATT-disconnect action resets
 * the search animation. If the scan ends with no match, a DeviceNotFindFragment is shown, and
 * either fragment calls back into this activity through its listener interface.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.DeviceFragment;
import com.zallelin.jclife.fragment.DeviceNotFindFragment;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BindDeviceActivity extends BaseActivity implements DeviceFragment.OnFragmentInteractionListener, DeviceNotFindFragment.OnFragmentInteractionListener {
    private static final String TAG = "BindViewDeviceActivity";
    @BindView(R.id.bind_device)
    ImageView BindViewDevice;
    @BindView(R.id.bt_bind_device)
    Button btBindDevice;
    @BindView(R.id.tv_makesure)
    TextView tvMakesure;
    @BindView(R.id.tv_bind_tips)
    TextView tvBindTips;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.bt_skip)
    Button btSkip;
    /**
     * True from startLeScan until the timeout runnable or startScan(false) stops the scan;
     * onDestroy reads it to stop a scan still running.
     */
    private boolean isScanning;
    private Handler mHandler = new Handler();
    /**
     * Request code passed to the system Bluetooth enable dialog; onActivityResult is not
     * overridden here, so the result is not read in this class.
     */
    private final static int REQUEST_ENABLE_BT = 974;
    private BluetoothAdapter mBluetoothAdapter;
    private Disposable subscription;
    private List<BindDeviceInfo> bindDeviceInfoList;
    /**
     * Read from the "KEY_Is_First" preference, defaulting to true; it is cleared once a pairing
     * succeeds or the user skips.
     */
    boolean isFirst;
    private AnimationDrawable animationDrawable;
    DeviceFragment fragment;
    public static final String DeviceRefreshAction = "DeviceRefreshAction";
    private String deviceAddress;
    public static final String BindFinishAction="BindFinishAction";
    @BindView(R.id.bt_device_title)
    Button btDeviceTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    boolean fromLogin;
    /**
     * Filled first from the fliter_name string array during ButterKnife.bind, then replaced in
     * initData by the single filter name of the passed device type when one was given.
     */
    String[] filteName;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    ZallelinDevice zallelinDevice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 权限判定和申请
     *
     */

    private void requestPermissions() {
        // Labels are refreshed on every call, so they are set again each time the pair button
        // retries the permission flow.
        setTranslation(btDeviceTitle,"gui_hw_settings_my_healy_watch");
        setTranslation(btBindDevice,"gui_hw_settings_pair_device");
        setTranslation(tvBindTips,"gui_hw_settings_search_device");
        RxPermissions rxPermission = new RxPermissions(this);
        // With a single permission, the combined request emits one Permission result, which picks
        // one of three branches.
        rxPermission.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Granted starts the search; a plain denial shows a dialog that asks
                        // again; a denial with "never ask again" can only be undone in app
                        // settings.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            startSerchDevice();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showNeedPermission();
                            // Denied permission without ask never again
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            showToEnable();
                        }
                    }
                });
    }
    //判别是开启定位，才允许添加设备
    private int GPS_REQUEST_CODE = 330;
    /**
     * Non-cancelable rationale dialog; "require now" loops back into requestPermissions, while
     * cancel just closes it and leaves the screen idle.
     */
    private void showNeedPermission() {
        AlertDialog dialog = new AlertDialog.Builder(BindDeviceActivity.this,R.style.appalertdialog).setCancelable(false)
                .setTitle(getString(R.string.permission_requierd))
                .setMessage(String.format(getString(R.string.permisson_neverask),"Gps"))
                .
                        setPositiveButton(getString(R.string.require_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                }).setNegativeButton(getString(R.string.require_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }
//当禁止的时候，提醒前往开启权限界面
    private void showToEnable() {
        AlertDialog dialog = new AlertDialog.Builder(BindDeviceActivity.this,R.style.appalertdialog).setCancelable(false)
                .setTitle(R.string.Enable_Access_title)
                .setMessage(R.string.access_content)
                .setPositiveButton(R.string.access_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page in system settings, built from a
                        // package: URI, so the user can grant location by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.access_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }

    /**
     * Disposes the RxBus subscription so events stop reaching a destroyed activity; it is safe to
     * call when it is null or already disposed.
     */
    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    private void initData() {
       // True when the login flow opened this screen; this changes what happens after a successful
       // connection.
       fromLogin=getIntent().getBooleanExtra("KEY_From_Login",false);
       zallelinDevice=(ZallelinDevice)getIntent().getSerializableExtra(DeviceTypeActivity.deviceType);
       if(zallelinDevice!=null)filteName=new String[]{zallelinDevice.getFilterName()};
       // Events are observed on the main thread because the handler changes views, dialogs and
       // fragments.
       subscription = RxBus.getInstance().toObservable(BleData.class)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Consumer<BleData>() {
                   @Override
                   public void accept(BleData data) throws Exception {
                       String action = data.getAction();
                       // A descriptor write is the signal that pairing is done: it hides the
                       // pairing UI, routes first-run or post-login users on, posts
                       // BindFinishAction and closes.
                       if ("net.healyworld.healywatch.onDescriptorWrite".equals(action)) {
                           String connected=getString(R.string.connected_success);
                           connected=getTranslation("gui_hw_settings_device_connected",connected);
                           showToast(connected);
                           btBindDevice.setVisibility(View.GONE);
                           tvMakesure.setVisibility(View.INVISIBLE);
                           tvBindTips.setVisibility(View.INVISIBLE);
                           tvSearch.setVisibility(View.GONE);
                           disMissProgressDialog();
                           if (isFirst || fromLogin) {
                               SharedPreferenceUtils.setSpBoolean("KEY_Is_First",false);
                               UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                               // No stored user, or a user with an empty icon path, goes to the
                               // profile setup screen; otherwise the user goes to MainActivity.
                               Class className = userInfo==null?HealyUserInfoSettingActivity.class: TextUtils.isEmpty(userInfo.getIconPath()) ? HealyUserInfoSettingActivity.class: MainActivity.class;
                               startActivity(className);
                           }
                           sendBindFinishAction();
                           finish();
                       }else if("net.healyworld.healywatch.ACTION_GATT_DISCONNECTED".equals(action)){
                           String disconnected=getString(R.string.disonnected);
                           disconnected=getTranslation("gui_hw_settings_device_disconnected",disconnected);
                           showToast(disconnected);
                           disMissProgressDialog();
                           displayView(false);
                       }
                   }
               });

        ScreenUtils.setTitleTypeface(btDeviceTitle);
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager.getAdapter();
        // Devices without a Bluetooth adapter close the screen at once, before any permission
        // request or scan.
        if (mBluetoothAdapter == null) {
            finish();
            return;
        }
        isFirst = SharedPreferenceUtils.getBoolean("KEY_Is_First",true);
        requestPermissions();
    }
//广播通知刷新界面
    private void sendBindFinishAction() {
        // Other screens listening on the RxBus for BindFinishAction refresh when it arrives; the
        // event carries no data.
        RxBus rxBus=RxBus.getInstance();
        BleData data=new BleData();
        data.setAction(BindFinishAction);
        rxBus.post(data);
    }

    @OnClick({R.id.bind_device, R.id.bt_bind_device, R.id.bt_skip,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The bind_device image is also routed here but matches no case, so tapping it does
            // nothing.
            case R.id.bt_bind_device:
                requestPermissions();
                break;
            case R.id.bt_skip:
                // Skipping on first run clears the first-run flag and opens profile setup; later
                // skips just close the screen.
                if(isFirst){
                    SharedPreferenceUtils.setSpBoolean("KEY_Is_First",false);
                    startActivity(HealyUserInfoSettingActivity.class);
                }
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Order of checks: Bluetooth must be on, then location services, and only then does scanning
     * start. Each failed check ends with a system prompt rather than a retry.
     */
    private void startSerchDevice() {
        //判断是否支持蓝牙设备并检测是否开启蓝牙，需要开启才能使用
        if (mBluetoothAdapter.isEnabled()) {  //判断蓝牙设备是否打开或正在打开
            //判断手机是否开启定位服务
            if(!PermissionsUtil.isLocServiceEnable(this)){
               showEnableGps();
            }else {
                // The scan starts before the animation so the search state and the scan begin
                // together.
                startScan(true);
                displayView(true);
            }
        } else {
            enableBluetooth();
        }
    }
    //开启定位权限
    private void showEnableGps() {
        // Each label uses the translated setting value, falling back to the bundled string
        // resource.
        String ok=TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_confirm",getString(R.string.ok));
        String cancel=TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_cancel",getString(R.string.cancel));
        String enableGps=TranslationUtils.getInstance().getSettingValue("gui_hw_settings_location_notice",getString(R.string.open_gps_setting_content));
        AlertDialog dialog = new AlertDialog.Builder(BindDeviceActivity.this, R.style.appalertdialog).setMessage(enableGps)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // GPS_REQUEST_CODE is used as the request code, but no result handler in
                        // this class reads it, so scanning starts again only when the user
                        // triggers it.
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(i, GPS_REQUEST_CODE);
                    }
                }).setCancelable(false).create();
        dialog.show();
    }
    //搜索时显示动画，否则停止动画
    private void displayView(boolean isSerching) {
        // The drawable must be read back from the ImageView after setImageResource to get the
        // AnimationDrawable that gets started; stopping falls back to a static image.
        if (isSerching) {
            BindViewDevice.setImageResource(R.drawable.anim_binddevice);
            animationDrawable = (AnimationDrawable) BindViewDevice.getDrawable();
            animationDrawable.start();
        } else {
            if (animationDrawable != null)
                animationDrawable.stop();
            BindViewDevice.setImageResource(R.drawable.scan_device3);

        }
        // While searching, the pair button is hidden and the search tip is shown; when idle it is
        // the other way round.
        btBindDevice.setVisibility(isSerching ? View.INVISIBLE : View.VISIBLE);
        tvBindTips.setVisibility(isSerching ? View.VISIBLE : View.INVISIBLE);
    }
    //弹出扫描设备对话框
    private void showDeviceDialog() {
        DeviceFragment fragment = new DeviceFragment();
       fragment.show(getSupportFragmentManager(),"device");
    }
    //请求开启蓝牙功能
    private void enableBluetooth() {
        // Guarded again so that no enable prompt appears if Bluetooth was turned on in the
        // meantime.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    //扫描设备返回
    @Override
    public void onFragmentInteraction(final String address) {
        // Called by DeviceFragment with the chosen MAC address.
        Log.i(TAG, "onFragmentInteraction: "+address);
        startScan(false);
        // The number of stored bindings picks the path: with exactly one, the flow connects and
        // waits; otherwise the connection switches to the new device.
        List<BindDeviceInfo> deviceInfoList=BindDeviceInfoDaoManager.queryAllData();
        // Saved before connecting so any later reconnect uses the newly chosen address.
        SharedPreferenceUtils.setSpString("ADDRESS",address);
        if(deviceInfoList.size()==1){
            // Connection is deferred 1000 ms after stopping the scan; the progress dialog stays up
            // until the descriptor-write or disconnect event dismisses it.
            tvBindTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleManager.getInstance().connectDevice(address, true);
                }
            },1000);
            String connecting=getString(R.string.connectting);
            connecting=getTranslation("gui_hw_general_pop_connecting",connecting);
            showProgressDialog(connecting);
        }else{
            // Tells bus listeners which address is now selected before the current link is
            // touched.
            broadcastUpdate("ActionDeviceChange",address);
            // Captured once so the fromLogin branch below knows whether the old link was just
            // dropped.
            final boolean wasConnected=BleManager.getInstance().isConnected();
            if(wasConnected){
                BleManager.getInstance().disconnectDevice();
            }else{
                tvBindTips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleManager.getInstance().connectDevice(address, true);
                    }
                },1000);
            }
            // Coming from login, the screen waits for the descriptor-write event to move on.
            // Otherwise it closes right away, with the model screen, and the connection finishes
            // in the background (BleManager connects again to the new ADDRESS after the drop).
            if(fromLogin){
                if(wasConnected) BleManager.getInstance().connectDevice(address);
                String connecting=getString(R.string.connectting);
                connecting=getTranslation("gui_hw_general_pop_connecting",connecting);
                showProgressDialog(connecting);
            }else{
                sendBindFinishAction();
                finish();
            }
        }


    }
    //发送广播
    private void broadcastUpdate(String action,String data) {
        // Wraps an action and a string payload in a BleData and posts it to the RxBus.
        BleData bleData = new BleData();
        bleData.setAction(action);
        bleData.setData(data);
        RxBus.getInstance().post(bleData);
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState state) {
        super.dataCallback(data, state);
        switch (state) {
            case READ_VERSION:
                String version = data.get("Version");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        // Unsubscribing first stops bus events from reaching views that are being torn down; a
        // running scan is then stopped, which also clears the pending timeout.
        unsubscribe();
        if(isScanning)
            startScan(false);
    }

    //扫描回调
    @Override
    public void onFragmentInteraction() {
        // DeviceNotFindFragment's retry goes through the whole permission, Bluetooth and location
        // check again.
        requestPermissions();
    }
    //过滤设备名称,目前通过设备名称过滤
    private boolean isContain(String deviceName) {
        // Lowercases the advertised name and returns true on the first filter entry it contains;
        // the filter entries are used as given.
        boolean flag=false;
        for (String filte : filteName) {
            if(deviceName.toLowerCase().contains(filte)){
                flag=true;
                break;
            }
        }
        return flag;
    }
    //已经绑定设备不需要再扫描出来了
    private boolean isBind(String macAddress) {
        boolean flag=false;
        // Compares exact MAC strings against the binding list loaded when the scan started.
        for (BindDeviceInfo deviceInfo:bindDeviceInfoList){
            if(deviceInfo.getMacAddress().equals(macAddress)){
                flag=true;break;
            }
        }
        return flag;
    }

    /**
     * Filters each advertisement, skipping bound addresses and names that match neither the filter
     * nor "dfu". The first match creates and attaches the DeviceFragment, and every match is added
     * to it.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
                    // Work moves to the UI thread because it changes fragments and reads
                    // deviceFragment, which the timeout runnable also reads on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Nameless devices get a placeholder name, so they pass the name
                            // filter only if that placeholder matches one of the filter entries.
                            final String deviceName=TextUtils.isEmpty(device.getName())?"Unkown Device":device.getName();

                                       if(isBind(device.getAddress()))return;
                            if (isContain(deviceName)||deviceName.toLowerCase().contains("dfu")) { //根据名称过滤设备
                                // A null fragment means this is the first match of the current
                                // scan, since startScan resets it to null.
                                if(deviceFragment==null){
                                     deviceFragment=DeviceFragment.newInstance(device,rssi,deviceName);
                                    FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                                    transaction.add(deviceFragment,"device");
                                    transaction.commitAllowingStateLoss();
                                }
                                // Each matching callback passes the device to the fragment,
                                // including repeat reports of the same device.
                                deviceFragment.addDevice(device,rssi,deviceName);

                            }
                        }
                    });
                }
            };
    /**
     * Set by the first match and reset at every scan start; it is still null at timeout only when
     * nothing matched.
     */
    DeviceFragment deviceFragment;
    //扫描设备
    private void startScan(boolean enable) {
        if (enable) {
            // The binding list must be loaded before startLeScan, because isBind runs through it
            // on every result.
            bindDeviceInfoList=BindDeviceInfoDaoManager.queryAllData();
            deviceFragment=null;
            // Timeout of 10000 ms: it stops the scan, resets the UI, and shows the not-found
            // dialog if no device matched.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    isScanning = false;
                    displayView(false);
                    if(deviceFragment==null)
                        showNotFindDevice();
            }
            }, 10000);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            isScanning = true;
        } else {
            Log.i(TAG, "startScan: false");
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            // The null token clears every pending message on mHandler, including the timeout
            // runnable, so it cannot fire after a manual stop.
            mHandler.removeCallbacksAndMessages(null); //停止之后移除所有消息
            isScanning = false;
        }
    }
//搜索不到设备弹出搜索不到设备对话框
    private void showNotFindDevice() {
        // The timeout can fire after the activity is destroyed, so it returns early; state loss is
        // allowed because the commit may come after onSaveInstanceState.
        if(isDestroyed()) return;
        DeviceNotFindFragment notFind=new DeviceNotFindFragment();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.add(notFind,"deviceNotFind");
        transaction.commitAllowingStateLoss();
    }
}
