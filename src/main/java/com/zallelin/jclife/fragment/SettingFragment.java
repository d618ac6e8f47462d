/*
 * Drives the settings screen. After ButterKnife binds the buttons, init() translates their labels
 * and asks the host activity, through OnFragmentInteractionListener, to read the battery level and
 * firmware version; onHiddenChanged asks again whenever the fragment is shown. The host pushes
 * results back through updateBattery, updateVersion and changeUpdateStatus, which fill battery,
 * updateFilePath, deviceVersion and isNeedUpdate for the update check. onViewClicked, called by
 * the generated binding, sends each button to an activity, the factory-reset dialog or logout.
 * updateBattery and updateUserInfo return early when the fragment is not added.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.AboutUsActivity;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.activity.FeedBackActivity;
import com.zallelin.jclife.activity.FileUpdateActivity;
import com.zallelin.jclife.activity.LanguageActivity;
import com.zallelin.jclife.activity.LoginOrSignActivity;
import com.zallelin.jclife.activity.ThirdDataActivity;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.LastActivityDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.HeadCircleView;
import com.zallelin.jclife.view.TipsDialog;

/**
 * A simple Fragment subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance, which writes the two arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SettingFragment";
    /**
     * Bound views: assigned by the generated binding in onCreateView and nulled again in
     * onDestroyView, so they are null outside that window.
     */
    Button btSettingsPersonal;
    Button btDeviceSetting;
    Button btDataSharing;
    Button btSettingsReset;
    Button btAboutUs;
    Button btSettingsFeedback;
    ImageView ivSettingIcon;
    Button btSettingName;
    Button btExit;
    ImageView ivBatteryLevel;
    Button btLanguage;
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    private String updateFilePath;
    private String otaPath;
    private String deviceVersion;
    private String updateFileName = "firmware.zip";

    AlertDialog alertDialogCharge;
    /**
     * The last battery percentage parsed by updateBattery. It stays 0 until the host reports a
     * level, so the update check treats an unknown level as too low.
     */
    private int battery;
    Unbinder unbinder;

    /**
     * Label keys; init passes some of them to setTranslation together with the button each one
     * labels.
     */
    String gui_hw_settings_personal="gui_hw_settings_personal";
    String gui_hw_settings_pairdevice="gui_hw_settings_pairdevice";
    String gui_hw_settings_devicesettings="gui_hw_settings_devicesettings";
    String gui_hw_settings_firmware="gui_hw_settings_firmware";
    String gui_hw_settings_reset="gui_hw_settings_reset";
    String gui_hw_settings_feedback="gui_hw_settings_feedback";
    String gui_hw_settings_language="gui_hw_settings_language";
    String gui_hw_settings_info="gui_hw_settings_info";
    String gui_hw_settings_logout="gui_hw_settings_logout";

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Set only through changeUpdateStatus; checkVersion offers the firmware update only while it
     * is true.
     */
    private boolean isNeedUpdate;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        // Arguments travel in the Bundle so that a fragment recreated by the platform through the
        // empty constructor still finds param1 and param2 in onCreate.
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the constructor instead of
        // newInstance, which leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
       // Binding must come before init(), because init passes the bound buttons to setTranslation.
       // The Unbinder is kept for onDestroyView.
       unbinder= ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // With no listener (the host does not implement the interface, or the fragment is
        // detached) the read request is skipped, and battery and version stay unset until the host
        // calls the update methods.
        if(mListener!=null){
            mListener.readBatteryAndVersion();
        }
        setTranslation(btSettingsPersonal,gui_hw_settings_personal);
        setTranslation(btSettingsReset,gui_hw_settings_reset);
        setTranslation(btSettingsFeedback,gui_hw_settings_feedback);
        setTranslation(btLanguage,gui_hw_settings_language);
        setTranslation(btAboutUs,gui_hw_settings_info);
        setTranslation(btExit,gui_hw_settings_logout);
        setTranslation(btDeviceSetting,"gui_hw_settings_my_healy_watch");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the avatar and name on every resume, so changes stored in the user database
        // while another screen was in front show up here.
        updateUserInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null; every call site
        // checks for that instead of failing here.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment does not call back into an activity it no longer
        // belongs to.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes their click listeners. The binding throws if unbound
        // twice, so this must run once per onCreateView.
        unbinder.unbind();
    }

    /**
     * Implemented by activities that contain this fragment so that
     * the fragment can ask them to read the battery level and version.
     */
    public interface OnFragmentInteractionListener {
        void readBatteryAndVersion();
    }

    /**
     * Logs out: closes the current activity, sets the "lOGIN" preference flag to false and opens
     * the login screen.
     */
    private void exitLogin(){
        getActivity().finish();
        SharedPreferenceUtils.setSpBoolean("lOGIN",false);
        startActivity(LoginOrSignActivity.class);
    }

    private void checkVersion(){
        // Checks in order: a connected device, then a pending update, then more than 20 percent
        // battery. For example, battery 20 shows the charge warning and battery 21 opens the
        // update screen with updateFilePath.
        if(BleManager.getInstance().isConnected()){
            if (isNeedUpdate) {
                if(battery>20){
                    showUpdateDialog(updateFilePath,battery);
                }else {
                    showChargeDialog();
                }
            }else{
            showToast(getString(R.string.Latest_Version_Already));
            }
        }else {
            showToast(getString(R.string.Bluetooth_Disconnected));
        }
    }

    /*
    功能：电池电量不高于20%时的弹窗提示
     */
    private void showChargeDialog() {
        // Single-button warning: the cancel button is hidden, so the confirm text is the only
        // action.
        TipsDialog mTipsDialog=  new TipsDialog(getActivity(), R.style.zallelinDialog_style);
        mTipsDialog. setContent(getString(R.string.Low_battery_caution_content));
        mTipsDialog. setConfimText(getString(R.string.low_battery_ok));
        mTipsDialog. setButtonCancelGone();
        mTipsDialog.show();
    }

    private void showUpdateDialog(String filePath,int battery) {
        // Hands the update file path, the version last given to updateVersion and the current
        // battery level to the update activity as extras. deviceVersion is null if updateVersion
        // was never called.
        Intent intent = new Intent(getActivity(), FileUpdateActivity.class);
        intent.putExtra("key_url",filePath);
        intent.putExtra("key_version",deviceVersion);
        intent.putExtra("key_battery",battery);
        startActivity(intent);
    }

    private void showResetDialog(){
        // With no connection the reset command could not be sent, so the dialog is not shown and
        // nothing is deleted.
        if(!BleManager.getInstance().isConnected()){
            showToast(getTranslation("gui_hw_settings_device_disconnected",getString(R.string.disonnected)));
            return;
        }
        TipsDialog mTipsDialog=  new TipsDialog(getActivity(), R.style.zallelinDialog_style);
        mTipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
            @Override
            public void onConfim() {
                // Runs only after the user confirms. The factory-reset command is sent before the
                // local tables are wiped.
                sendData(SendCmdState.SET_FACTORY);
                deleteAllData();
            }
        });
        mTipsDialog.show();
    }

    /**
     * Clears the recorded measurement tables. The bound-device and user records are not among
     * them, so the device list and the profile survive a reset.
     */
    private void deleteAllData() {
        GpsDataDaoManager.deleteAll();
        HeartDataDaoManager.deleteAll();
        HealthDataDaoManager.deleteAll();
        PathRecordDaoManager.deleteAll();
        SleepDataDaoManager.deleteAll();
        StepDetailDataDaoManager.deleteAll();
        StepDataDaoManager.deleteAll();
        LastActivityDataDaoManager.deleteAll();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_settings_personal:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.bt_Device_Setting:

                // Makes sure the saved device address has a database record before choosing which
                // screen to open.
                String address= SharedPreferenceUtils.getSpString("ADDRESS");

                if(!TextUtils.isEmpty(address)){
                    BindDeviceInfo deviceInfo = BindDeviceInfoDaoManager.queryData(address);
                    if(deviceInfo==null){
                        deviceInfo=new BindDeviceInfo();
                        deviceInfo.setMacAddress(address);
                        // Builds the default name from the tail of the address. For
                        // "AA:BB:CC:DD:EE:FF", substring(12) is "EE:FF", and removing the colons
                        // gives the suffix "EEFF". An address shorter than 12 characters throws
                        // here.
                        deviceInfo.setDeviceName("Healy Watch-"+address.substring(12).replace(":",""));
                        BindDeviceInfoDaoManager.insertData(deviceInfo);
                    }
                }
                List<BindDeviceInfo> list = BindDeviceInfoDaoManager.queryAllData();

                // With no bound device at all, the user goes to the pairing screen; otherwise to
                // the device settings screen.
                if (list.size() == 0) {
                    startActivity(BindDeviceActivity.class);
                } else {
                    startActivity(DeviceSettingActivity.class);
                }
                break;
            case R.id.bt_data_sharing:
                startActivity(ThirdDataActivity.class);
                break;
            case R.id.bt_settings_reset:
                showResetDialog();
                break;

            case R.id.bt_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.bt_settings_feedback:
                startActivity(FeedBackActivity.class);

                break;
            case R.id.bt_exit:
                exitLogin();
                break;
            case R.id.bt_language:
                startActivity(LanguageActivity.class);
                break;
            default:
                break;
        }
    }

    public void updateBattery(String batteryStr) {
        if (!isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(batteryStr)) {
            // Parses the leading number: "85%" splits to ["85"], giving battery 85, which becomes
            // the battery icon's image level. An empty string skips this and keeps the previous
            // level. Text without an integer before the first "%" makes Integer.valueOf throw.
            String[]strings= batteryStr.split("%");
            battery=Integer.valueOf(strings[0].trim());
            ivBatteryLevel.setVisibility(View.VISIBLE);
            ivBatteryLevel.setImageLevel(battery);
        }
        Log.i(TAG, "updateBattery: " + batteryStr);
    }

    public void updateUserInfo() {
        if (!isAdded()) {
            return;
        }
        // Ensures a user row exists for the current id, inserting an empty one the first time so
        // later reads find it.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userInfo);
        }
        Uri iconUri = ImageUtils.getIconUri(getActivity(), userInfo.getUserId());
        String name = userInfo.getName();
        String info = "";

        Bitmap imageBit = ImageUtils.findHeadBitmap(getActivity(), iconUri);
        // Falls back to the bundled user icon when no stored head image is found at the user's
        // icon uri.
        if (imageBit == null) {
            imageBit = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.user_icon);
        }
        HeadCircleView headCircleView = new HeadCircleView(imageBit);
        // The views are null after onDestroyView unbinds them; returning here also leaves the name
        // label unchanged.
        if (ivSettingIcon == null) {
            return;
        }
        ivSettingIcon.setImageDrawable(headCircleView);

        // An empty or null name is shown as an empty label.
        if (TextUtils.isEmpty(name)) {
            name = info;
        }
        btSettingName.setText(name);
    }

/**
 * Stores the firmware file path and device version reported by the host for a later update. It
 * touches no view, so it needs no isAdded() check.
 */
public void updateVersion(String devicePath,String version){
    version.replace(".","");
    updateFilePath=devicePath;
    this.deviceVersion=version;
}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hide/show transitions do not call onResume, so becoming visible again triggers a fresh
        // battery and version read.
        if(!hidden){
            if(mListener!=null){
                mListener.readBatteryAndVersion();
            }
        }
    }

    /**
     * Flag supplied by the host; checkVersion reads it.
     */
    public void changeUpdateStatus(boolean status){
        this.isNeedUpdate =status;
    }
}
