/*
 * Drives the watch page by sending commands and reacting to replies. onCreate binds the views, and
 * init sets state from local preferences, wires the setting listeners and the bound-device list,
 * fills stored data through showDevice and queues reads through readDevice. Replies arrive in the
 * two dataCallback overloads, which fill battery, version, serial number, switches, goal,
 * brightness and the workout map; a version reply also starts the firmware query. Dialogs edit
 * those cached values and write them with sendData, whose boolean decides between updating the
 * cache and showing a disconnected toast. Connection changes redraw the header and the device
 * list.
 */
package com.zallelin.jclife.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.BindDeviceInfoAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.model.UpdateData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.GlobalConast;
import com.zallelin.jclife.utils.GlobalConst;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The paired watch's page ("My Healy Watch"): its name, state, battery, version, serial number and
 * MAC, the switches and units written straight to the watch, the rows that open each setting
 * screen, the alarm list, the goal, brightness, workout reminder and notification dialogs, the
 * firmware offer, and the list of bound watches (switch or unbind, BindDeviceInfoAdapter; a
 * further watch is added through the model screen, DeviceTypeActivity).
 */
public class DeviceSettingActivity extends BaseActivity {
    /**
     * Request code for AlarmSetActivity; a RESULT_OK reply carrying it rereads the alarms.
     */
    private static final int REQUEST_CLOCK = 1;

    Button btGoalBack;
    ImageView ivBack;
    ImageView ivShare;
    TextView textItemOther;
    RadioButton RadioButtonKm;
    RadioButton RadioButtonMile;
    RadioGroup RadioGroupDistance;
    RadioButton RadioButton12;
    RadioButton RadioButton24;
    RadioGroup RadioGroupTimemode;
    Button btToClock;
    Button btToNotify;
    SwitchCompat SwitchCompatFindPhone;
    Button btToCamera;
    LinearLayout llFindphone;
    TextView tvIntelligentReminder;
    TextView tvFunctionSetting;
    SwitchCompat SwitchCompatSOS;
    TextView tvSetting;
    RadioButton RadioButtonLeft;
    RadioButton RadioButtonRight;
    RadioGroup RadioGroupWrist;
    SwitchCompat SwitchCompatDefault;
    LinearLayout llDefault;
    RelativeLayout rlTitle;
    ImageView ivProduct;
    ImageView ivBatteryLevel;
    TextView tvDeviceName;
    TextView tvDeviceStatus;
    Button btSettingsOta;
    Button btVersion;
    RelativeLayout rlOta;
    TextView tvNewVersionFound;
    Button btDeviceSerNum;
    Button btSerNumValue;
    Button btDeviceMac;
    Button btDeviceMacValue;
    Button btToWatchStyle;
    Button btToWristOn;
    Button btToBrightness;
    Button btToScreenOntime;
    Button btToVibrtion;
    Button btToActivityClock;
    Button btWorkOutReminder;
    Button btToAutoHealth;
    Button btToGoalSetting;
    Button btToWorkOutPlan;
    LinearLayout llSos;
    LinearLayout LLDeviceSet;
    Button btUnpair;
    Button btSettingDefault;
    Button btWearingWrist;
    Button btToSleepMode;
    Button btSettingSos;
    TextView tvSosDec;
    Button btFindPhone;
    TextView tvFindPhoneDesc;
    TextView tvTakePhotoDesc;
    Button btSettingUnit;
    Button btSettingClock;

    private RecyclerView recyclerViewBindDevice;
    private BindDeviceInfoAdapter bindDeviceInfoAdapter;
    /**
     * The alarm list as last read from the watch. It is cleared before each GET_ALARM, filled
     * reply by reply, and passed to AlarmSetActivity as the "CLOCK_LIST" extra.
     */
    private final ArrayList<Clock> clockList = new ArrayList<>();
    /**
     * Battery percent as text from the battery reply. It stays empty until then, which hides the
     * percent in the status line and sends 0 to the firmware screen.
     */
    private String battery = "";
    /** The watch's values as last read: step goal, brightness level, workout reminder (0x29 reply). */
    private int goal = 10000, brightness;
    /**
     * The raw GET_WORKOUT_PERIOD reply map. It is null until that reply arrives, and until then
     * the reminder row shows a toast instead of the dialog.
     */
    private Map<String, String> workout;
    /** Newer firmware the server offers for this watch, or null. */
    private UpdateData.DataBean update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        // ButterKnife.bind must run before init, because init touches the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ivShare.setVisibility(View.GONE);
        // Local preferences give the first state; the GET_DEVICE_INFO reply later replaces units,
        // clock format, wrist and SOS with the watch's values.
        RadioGroupDistance.check(SharedPreferenceUtils.getBoolean(GlobalConst.KEY_DistanceUnit, false) ? R.id.RadioButton_mile : R.id.RadioButton_km);
        RadioGroupTimemode.check(SharedPreferenceUtils.getBoolean(GlobalConst.KEY_TimeMode, true) ? R.id.RadioButton_24 : R.id.RadioButton_12);
        SwitchCompatFindPhone.setChecked(SharedPreferenceUtils.getBoolean(GlobalConst.KEY_Find_Phone, true));
        SwitchCompatSOS.setChecked(SharedPreferenceUtils.getBoolean(GlobalConst.KEY_SOS, false));
        // Only a user's tap writes: the read of the watch's values below checks them without a write.
        View.OnClickListener settingClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingClicked(v);
            }
        };
        // A switch has already toggled by the time its click listener runs, so isChecked in
        // onSettingClicked reads the state after the tap.
        for (View view : new View[]{RadioButtonKm, RadioButtonMile, RadioButton12, RadioButton24, RadioButtonLeft,
                RadioButtonRight, SwitchCompatSOS, SwitchCompatFindPhone}) {
            view.setOnClickListener(settingClick);
        }
        recyclerViewBindDevice = findViewById(R.id.rv_bindDevice);
        recyclerViewBindDevice.setLayoutManager(new LinearLayoutManager(this));
        // The list starts from every stored bound device; onConnect reloads it.
        bindDeviceInfoAdapter = new BindDeviceInfoAdapter(BindDeviceInfoDaoManager.queryAllData());
        recyclerViewBindDevice.setAdapter(bindDeviceInfoAdapter);
        findViewById(R.id.bt_add_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DeviceTypeActivity.class);
            }
        });
        // showDevice fills the page from stored data at once, and readDevice then asks the watch
        // for fresher values.
        showDevice();
        readDevice();
    }

    private void showDevice() {
        // The connected watch is identified by the MAC stored under "ADDRESS". If no stored row
        // matches it, only the MAC and the status are shown.
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        BindDeviceInfo info = BindDeviceInfoDaoManager.queryData(address);
        if (info != null) {
            tvDeviceName.setText(info.getDeviceName());
            btVersion.setText(info.getDeviceVersion());
            btSerNumValue.setText(info.getSerialNumber());
        }
        btDeviceMacValue.setText(address);
        boolean connected = BleManager.getInstance().isConnected();
        // While connected, and once a battery reply has come, the status text is followed by two
        // spaces and the percent, for example 85%. When disconnected, the percent never shows.
        tvDeviceStatus.setText(getString(connected ? R.string.device_connected : R.string.device_disconnected)
                + (connected && !battery.isEmpty() ? "  " + battery + "%" : ""));
    }

    private void readDevice() {
        // Each offerData call with a command adds a request. The final call with no argument
        // follows them, the same pattern used by deleteClock and the workout save, and the replies
        // come back through dataCallback.
        offerData(SendCmdState.READ_DEVICE_BATTERY);
        offerData(SendCmdState.READ_VERSION);
        offerData(SendCmdState.GetSerialNumber);
        offerData(SendCmdState.GET_DEVICE_INFO);
        offerData(SendCmdState.GET_GOAL);
        offerData(SendCmdState.GET_WORKOUT_PERIOD);
        offerData();
    }

    /**
     * The overload with no argument closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_to_clock:
                readClocks();
                break;
            case R.id.bt_to_notify:
                showNotifyDialog();
                break;
            case R.id.bt_toGoalSetting:
                showGoalDialog();
                break;
            case R.id.bt_toBrightness:
                showBrightnessDialog();
                break;
            case R.id.bt_workOutReminder:
                // The reminder row needs the cached reply, because workoutPeriod parses it;
                // without the reply it shows the disconnected toast.
                if (workout == null) showToast(getString(R.string.disonnected));
                else showWorkoutDialog(workoutPeriod());
                break;
            case R.id.bt_settings_ota:
                // update is set only by queryFirmware, when the server reports that an update is
                // needed; otherwise the row says the version is current.
                if (update == null) {
                    showToast(getString(R.string.Latest_Version_Already));
                    break;
                }
                Intent intent = new Intent(this, FileUpdateActivity.class);
                intent.putExtra(FileUpdateActivity.key_url, update.getUrl());
                intent.putExtra(FileUpdateActivity.key_version, update.getVersion());
                // An empty battery string passes 0, so parseInt is never called on it.
                intent.putExtra(FileUpdateActivity.key_battery, battery.isEmpty() ? 0 : Integer.parseInt(battery));
                startActivity(intent);
                break;
            case R.id.bt_toCamera:
                sendData(SendCmdState.ENTER_CAMERA);
                break;
            case R.id.bt_toWatchStyle:
                startActivity(WatchFaceStyleActivity.class);
                break;
            case R.id.bt_toWrist_on:
                startActivity(WristOnActivity.class);
                break;
            case R.id.bt_toScreenOntime:
                startActivity(ScreenOnActivity.class);
                break;
            case R.id.bt_toVibrtion:
                startActivity(VibrationActivity.class);
                break;
            case R.id.bt_toActivity_clock:
                startActivity(ActivityClockActivity.class);
                break;
            case R.id.bt_toAutoHealth:
                startActivity(AutoHeartActivity.class);
                break;
            case R.id.bt_toWorkOutPlan:
                startActivity(WorkOutTypeActivity.class);
                break;
            case R.id.bt_toSleepMode:
                startActivity(SleepModeActivity.class);
                break;
            case R.id.bt_unpair:
                // The unpair row only shows or hides the bound-device list.
                recyclerViewBindDevice.setVisibility(recyclerViewBindDevice.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /** Units, clock format, wrist and SOS go to the watch in one 0x03 write, only the tapped field flagged. */
    private void onSettingClicked(View view) {
        DeviceBaseParameter parameter = new DeviceBaseParameter();
        switch (view.getId()) {
            case R.id.RadioButton_km:
            case R.id.RadioButton_mile:
                boolean mile = view.getId() == R.id.RadioButton_mile;
                SharedPreferenceUtils.setSpBoolean(GlobalConst.KEY_DistanceUnit, mile);
                // The high bit flags the field and the low bit carries the value: mile sends 0x81,
                // km sends 0x80.
                parameter.setDistanceUnit(0x80 | (mile ? 1 : 0));
                break;
            case R.id.RadioButton_12:
            case R.id.RadioButton_24:
                boolean is24 = view.getId() == R.id.RadioButton_24;
                SharedPreferenceUtils.setSpBoolean(GlobalConst.KEY_TimeMode, is24);
                // The value is inverted for the clock format: 24-hour sends 0x80 and 12-hour sends
                // 0x81, matching the hourState of 1 that the reply reads as 12-hour.
                parameter.setShowHour(0x80 | (is24 ? 0 : 1));
                break;
            case R.id.RadioButton_left:
            case R.id.RadioButton_right:
                // No preference is kept for the wrist, so only the GET_DEVICE_INFO reply sets its
                // checked state.
                parameter.setWearingWrist(0x80 | (view.getId() == R.id.RadioButton_right ? 1 : 0));
                break;
            case R.id.SwitchCompat_SOS:
                SharedPreferenceUtils.setSpBoolean(GlobalConst.KEY_SOS, SwitchCompatSOS.isChecked());
                parameter.setSosEnable(0x80 | (SwitchCompatSOS.isChecked() ? 1 : 0));
                break;
            case R.id.SwitchCompat_findPhone:
                // Kept on the phone: MainActivity rings only while this is on.
                SharedPreferenceUtils.setSpBoolean(GlobalConst.KEY_Find_Phone, SwitchCompatFindPhone.isChecked());
                // Returns before the send, so this switch writes nothing to the watch.
                return;
        }
        sendData(SendCmdState.SET_DEVICE_INFO, parameter);
    }

    /** The goal goes to the watch, and the home ring follows it (BaseActivity.changeGoal). */
    private void showGoalDialog() {
        // Thirty choices from 1000 to 30000 steps; item i is (i + 1) * 1000.
        String[] items = new String[30];
        for (int i = 0; i < items.length; i++) {
            items[i] = (i + 1) * 1000 + " " + getString(R.string.Steps_unit);
        }
        // The preselected index comes from the cached goal, which defaults to 10000 and so gives
        // index 9. Integer division rounds down, so 8500 gives 7, the 8000 item, and a goal under
        // 1000 gives -1, which checks nothing.
        new AlertDialog.Builder(this).setTitle(R.string.step_goal)
                .setSingleChoiceItems(items, goal / 1000 - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PersonalGoal personalGoal = new PersonalGoal();
                        personalGoal.setStepGoal((which + 1) * 1000);
                        // The cache, the preference and the bus action change only after the write
                        // is accepted; on failure the old goal stays.
                        if (!sendData(SendCmdState.SET_GOAL, personalGoal)) {
                            showToast(getString(R.string.disonnected));
                            return;
                        }
                        goal = personalGoal.getStepGoal();
                        SharedPreferenceUtils.setSpInteger("KEY_Step_goal", goal);
                        // Listeners for this exact action string pick up the new goal, so the
                        // spelling must match theirs.
                        RxBus.getInstance().sendAction("ACTION_UPDATE_GOA");
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    private void showBrightnessDialog() {
        // Levels 1 to 5 sit at items 0 to 4. brightness starts at 0, so before the device reply
        // the index is -1 and nothing is checked.
        new AlertDialog.Builder(this).setTitle(R.string.brightness)
                .setSingleChoiceItems(new String[]{"1", "2", "3", "4", "5"}, brightness - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeviceBaseParameter parameter = new DeviceBaseParameter();
                        // Uses the same high-bit flag as onSettingClicked, so level 3 is sent as
                        // 0x83.
                        parameter.setBrightnessLevel(which + 1 + 0x80);
                        if (sendData(SendCmdState.SET_DEVICE_INFO, parameter)) {
                            brightness = which + 1;
                        } else {
                            showToast(getString(R.string.disonnected));
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Builds a SportPeriod from the cached reply map. Each numeric key must be present or parseInt
     * throws, and enable is true only for the text "1".
     */
    private SportPeriod workoutPeriod() {
        SportPeriod period = new SportPeriod();
        period.setStartHour(Integer.parseInt(workout.get("sportStartHour")));
        period.setStartMinute(Integer.parseInt(workout.get("sportStartMinter")));
        period.setDays(Integer.parseInt(workout.get("KWorkOutDays")));
        period.setWeek(Integer.parseInt(workout.get("sportWeek")));
        period.setEnable("1".equals(workout.get("KWorkOutReminderEnable")));
        period.setIntervalTime(Integer.parseInt(workout.get("getKWorkOutReminderTimer")));
        return period;
    }

    /** On or off and the days (bit i of the week is day i of R.array.week); the button sets the time. */
    private void showWorkoutDialog(final SportPeriod period) {
        String[] week = getResources().getStringArray(R.array.week);
        // Item 0 is the on/off switch and items 1 to 7 are the days, so day i sits at index i + 1.
        String[] items = new String[8];
        boolean[] checked = new boolean[8];
        items[0] = getString(R.string.workout_remind_me);
        checked[0] = period.isEnable();
        for (int i = 0; i < 7; i++) {
            items[i + 1] = week[i];
            checked[i + 1] = (period.getWeek() >> i & 1) == 1;
        }
        String time = DateUtil.getFormatTimeDisplay(this, period.getStartHour(), period.getStartMinute());
        new AlertDialog.Builder(this).setTitle(R.string.workout_reminder)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // A day tap flips bit which - 1 of the week. Tapping item 3 flips bit 2,
                        // so a week of 5 becomes 1.
                        if (which == 0) period.setEnable(isChecked);
                        else period.setWeek(period.getWeek() ^ 1 << (which - 1));
                    }
                })
                .setNeutralButton(getString(R.string.reminder_time, time), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button closes the dialog, and picking a time reopens it with the
                        // same period object. Day and enable changes made earlier survive, and the
                        // button label shows the new time.
                        new TimePickerDialog(DeviceSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                period.setStartHour(hourOfDay);
                                period.setStartMinute(minute);
                                showWorkoutDialog(period);
                            }
                        }, period.getStartHour(), period.getStartMinute(), SharedPreferenceUtils.getBoolean(GlobalConst.KEY_TimeMode, true)).show();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The watch is read again even when the write fails, so the cached map
                        // follows the watch rather than the dialog.
                        if (!sendData(SendCmdState.SET_WORKOUT_PERIOD, period)) {
                            showToast(getString(R.string.disonnected));
                        }
                        offerData(SendCmdState.GET_WORKOUT_PERIOD);
                        offerData();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** A switch for calls, SMS and each app of R.array.notify_array: NotifyData rows 0, 1, 2.. . */
    private void showNotifyDialog() {
        String[] names = getResources().getStringArray(R.array.notify_names);
        boolean[] checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            // Dialog row i is NotifyData row i, so notify_names must list them in that order.
            checked[i] = NotifyDataDaoManager.getNotifyData(i).isEnable();
        }
        new AlertDialog.Builder(this).setTitle(R.string.notifications)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Each tick is stored at once, and OK only closes the dialog, so there is
                        // no way to discard changes.
                        NotifyData notifyData = NotifyDataDaoManager.getNotifyData(which);
                        notifyData.setEnable(isChecked);
                        NotifyDataDaoManager.updateNotifyData(notifyData);
                    }
                }).setPositiveButton(R.string.ok, null).show();
    }

    /** Asks the server for newer firmware, as MainActivity does after a sync; the row then shows it. */
    private void queryFirmware(String version) {
        Map<String, String> map = new HashMap<>();
        // Dots are stripped from the version before sending, so "1.2.3" becomes "123".
        map.put("version", version.replace(".", ""));
        map.put("type", MyApplication.getZallelinDevice().getUpdateNo());
        map.put("account", SharedPreferenceUtils.getSpString("PHONE"));
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(map)
                .compose(SchedulersTransformer.<UpdateData>io2MainObservable())
                .subscribe(new Consumer<UpdateData>() {
                    @Override
                    public void accept(UpdateData updateData) {
                        // Any message code other than VALUE_NEED_UPDATE leaves update and the row
                        // unchanged.
                        if (updateData.getMsgCode() != GlobalConast.VALUE_NEED_UPDATE) return;
                        update = updateData.getData();
                        tvNewVersionFound.setText(getString(R.string.new_version_found, update.getVersion()));
                        tvNewVersionFound.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    // A network error leaves the row as it was.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void readClocks() {
        // The list is cleared first because GET_ALARM replies append to it; without this, a second
        // read would list each alarm twice.
        clockList.clear();
        if (!sendData(SendCmdState.GET_ALARM, new GetData())) {
            showToast(getString(R.string.disonnected));
        }
    }

    /** Each alarm as its time and days; a tap offers edit or delete, the button adds one. */
    private void showClockDialog() {
        String[] week = getResources().getStringArray(R.array.week);
        // An empty list gives a dialog with only the add and cancel buttons.
        String[] items = new String[clockList.size()];
        for (int i = 0; i < items.length; i++) {
            Clock clock = clockList.get(i);
            // An alarm at 7:05 on days 0 and 2 reads "07:05 " followed by week[0] and week[2],
            // each after a space.
            StringBuilder text = new StringBuilder(String.format("%02d:%02d ", clock.getHour(), clock.getMinute()));
            for (int day = 0; day < 7; day++) {
                if ((clock.getWeek() >> day & 1) == 1) text.append(' ').append(week[day]);
            }
            items[i] = text.toString();
        }
        new AlertDialog.Builder(this).setTitle(R.string.alarm_clock)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        new AlertDialog.Builder(DeviceSettingActivity.this).setTitle(items[which])
                                .setItems(new String[]{getString(R.string.edit), getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int action) {
                                        if (action == 0) editClock(which);
                                        else deleteClock(which);
                                    }
                                }).show();
                    }
                })
                .setPositiveButton(R.string.Add_Alarm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes -1, which matches no list position, in place of an alarm index.
                        editClock(-1);
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void editClock(int clockId) {
        Intent intent = new Intent(this, AlarmSetActivity.class);
        intent.putExtra(AlarmSetActivity.KeyClockId, clockId);
        // The whole list goes along with the chosen index, so the alarm screen has every alarm.
        intent.putExtra("CLOCK_LIST", clockList);
        startActivityForResult(intent, REQUEST_CLOCK);
    }

    /** The watch keeps the whole list, so the rest is written again (or all cleared) and read back. */
    private void deleteClock(int position) {
        clockList.remove(position);
        // Renumbers from 0 after the removal, so there are no gaps: deleting alarm 1 of 0, 1, 2
        // turns the old 2 into 1.
        for (int i = 0; i < clockList.size(); i++) {
            clockList.get(i).setNumber(i);
        }
        // With no alarms left, a clear-all command is queued instead of an empty list.
        offerData(clockList.isEmpty() ? SingleDealData.deleteAllClock() : SingleDealData.setClockData(clockList));
        // Cleared before the read-back, so the GET_ALARM replies rebuild it and showClockDialog
        // reopens with the watch's list.
        clockList.clear();
        offerData(SendCmdState.GET_ALARM, new GetData());
        offerData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the alarm request rereads; a cancel keeps the cached list.
        if (requestCode == REQUEST_CLOCK && resultCode == RESULT_OK) {
            readClocks();
        }
    }

    @Override
    protected void onConnect() {
        showDevice();
        // A watch added meanwhile joins the list.
        bindDeviceInfoAdapter.updateData(BindDeviceInfoDaoManager.queryAllData());
        readDevice();
    }

    @Override
    protected void onDisconnect() {
        showDevice();
        // Redraws the rows without reloading them from storage.
        bindDeviceInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {
        super.dataCallback(deviceBean, state);
        // Only alarm replies are handled here, and each call appends its rows.
        if (state != SendCmdState.GET_ALARM) return;
        for (Map<String, String> map : deviceBean.getDataList()) {
            Clock clock = new Clock();
            clock.setNumber(Integer.parseInt(map.get("clockNumber")));
            // Enable is true only for the text "1"; the numeric keys must be present or parseInt
            // throws.
            clock.setEnable("1".equals(map.get("clockEnable")));
            clock.setType(Integer.parseInt(map.get("clockType")));
            clock.setHour(Integer.parseInt(map.get("clockHour")));
            clock.setMinute(Integer.parseInt(map.get("clockMinute")));
            clock.setWeek(Integer.parseInt(map.get("clockWeek")));
            clock.setContent(map.get("clockContent"));
            clockList.add(clock);
        }
        // The dialog waits for the reply marked finished, so a list that arrives in several parts
        // is shown once, complete.
        if (deviceBean.isFinish()) showClockDialog();
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState state) {
        super.dataCallback(data, state);
        switch (state) {
            case READ_DEVICE_BATTERY:
                // The battery text sets both the icon level and the status percent, so it must be
                // numeric.
                battery = data.get("battery");
                ivBatteryLevel.setImageLevel(Integer.parseInt(battery));
                showDevice();
                break;
            case READ_VERSION:
                btVersion.setText(data.get("Version"));
                bindDeviceInfoAdapter.updateVersion(data.get("Version"));
                // The version reply also starts the firmware check, so every device read can bring
                // up the new-version row.
                queryFirmware(data.get("Version"));
                break;
            case GetSerialNumber:
                btSerNumValue.setText(data.get("KSerialNumber"));
                bindDeviceInfoAdapter.updateSerNo(data.get("KSerialNumber"));
                break;
            case GET_DEVICE_INFO:
                // A flag of 1 selects the second choice: distanceUnit 1 is miles, hourState 1 is
                // 12-hour and handleSign 1 is the right wrist.
                RadioGroupDistance.check("1".equals(data.get("distanceUnit")) ? R.id.RadioButton_mile : R.id.RadioButton_km);
                RadioGroupTimemode.check("1".equals(data.get("hourState")) ? R.id.RadioButton_12 : R.id.RadioButton_24);
                RadioGroupWrist.check("1".equals(data.get("handleSign")) ? R.id.RadioButton_right : R.id.RadioButton_left);
                SwitchCompatSOS.setChecked("1".equals(data.get("SosState")));
                // Cached for the brightness dialog's preselection.
                brightness = Integer.parseInt(data.get("KBrightnessLevel"));
                break;
            case GET_GOAL:
                goal = Integer.parseInt(data.get("stepGoal"));
                break;
            case GET_WORKOUT_PERIOD:
                // Stored whole; workoutPeriod parses it when the reminder row is tapped.
                workout = data;
                break;
        }
    }
}
