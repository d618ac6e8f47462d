/*
 * Edits a device's sleep mode, which is an on/off switch plus a start time and an end time, kept
 * in step with a band over BLE. init first shows defaults of 23:00 and 7:00, then passes the
 * request from SingleDealData.getSleepMode to writeData. When dataCallback receives a GetSleepMode
 * reply, it overwrites the four time fields, both button labels and the switch. Tapping a time
 * button sets timeMode and opens a picker seeded from the matching fields, and the picked time
 * goes back into those fields. Saving sends the switch state and all four values only while
 * connected; a SetSleepMode reply calls ScreenUtils.showSetSuccessFul on the end-time button.
 */
package com.zallelin.jclife.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.Map;

public class SleepModeActivity extends BaseActivity {
    private static final String TAG = "SleepModeActivity";
    Button btTitle;
    SwitchCompat SwitchCompatLiftTheWrist;
    ImageView ivBack;
    Button btActivityclockConfim;
    Button button6;
    Button buttonEnd;
    Button btSleepModeOn;
    TextView tvSleepMode1;
    TextView tvSleepMode4;
    TextView tvSleepMode2;
    View viewStart;

    /**
     * These hours are used until the device replies: 23 for the start and 7 for the end, with both
     * minute fields starting at 0.
     */
    int        defaultStart = 23;
    int        defaultEnd   = 7;
    String[]   weekArray;
    private AlertDialog weekDialog;

    Button buttonStarttime;
    Button buttonEndtime;
    private TimePickerDialog timePickerDialog;
    /**
     * 0 means the picker edits the start time and 1 the end time; onViewClicked sets it just
     * before calling showTimeDialog.
     */
    private int timeMode;


    /**
     * Field initializers run in textual order, so these already read the defaultStart and
     * defaultEnd values set above.
     */
    int realStartHourOfDay = defaultStart;
    int realEndHourOfDay = defaultEnd;
    int realStartMinute;
    int realEndMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_mode);
        ButterKnife.bind(this);
        init();
    }



    private void init() {
        ScreenUtils.setSwitchColor(SwitchCompatLiftTheWrist);
        buttonStarttime.setText(DateUtil.getFormatTimeDisplay(this, realStartHourOfDay, realStartMinute));
        buttonEndtime.setText(DateUtil.getFormatTimeDisplay(this, realEndHourOfDay, realEndMinute));
           // The request is sent after the labels show the defaults, so the screen has values
           // before any reply arrives.
           writeData(SingleDealData.getSleepMode());
        setTranslation(btTitle, "gui_hw_settings_device_function_sleepmode", getString(R.string.sleep_mode));
        setTranslation(btActivityclockConfim, "gui_hw_general_syst_save");
        setTranslation(btSleepModeOn, "gui_hw_settings_device_function_sleepmode");
        setTranslation(tvSleepMode1, "gui_hw_settings_device_function_sleepmode_desc");
        setTranslation(tvSleepMode4, "gui_hw_settings_device_function_sleepmode_select");
        setTranslation(button6, "gui_hw_settings_device_sedentary_start");
        setTranslation(buttonEnd, "gui_hw_settings_device_sedentary_end");

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();

                break;
            case R.id.button_starttime:
                timeMode = 0;
                showTimeDialog();
                break;
            case R.id.button_endtime:
                timeMode = 1;
                showTimeDialog();
                break;
            case R.id.bt_activityclock_confim:
                setSleepMode();
                break;
        }
    }

    private void setSleepMode() {
        boolean isNotice = SwitchCompatLiftTheWrist.isChecked();
        // Without a connection the save stops here with a toast, and the chosen times stay only in
        // these fields.
        if (!BleManager.getInstance().isConnected()){
            showToast(getTranslation("gui_hw_settings_device_disconnected", getString(R.string.disonnected)));
            return;
        }
        writeData((SingleDealData.setSleepMode(isNotice, realStartHourOfDay, realStartMinute, realEndHourOfDay, realEndMinute)));
    }

    private void showTimeDialog() {
        // The picker opens at the time being edited; for example, timeMode 1 with the defaults
        // opens at 7:00.
        int hour = timeMode == 0 ? realStartHourOfDay : realEndHourOfDay;
        int minute = timeMode == 0 ? realStartMinute : realEndMinute;
        // The stored "TimeMode" preference, which defaults to true, chooses between a 24-hour and
        // a 12-hour picker.
        boolean is24Hour =SharedPreferenceUtils.getBoolean("TimeMode",true);
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = DateUtil.getFormatTimeDisplay(SleepModeActivity.this, hourOfDay, minute);
                // The picked time goes into the pair that timeMode selects, and the matching
                // button is relabeled.
                if (timeMode == 0) {
                    realStartHourOfDay = hourOfDay;
                    realStartMinute = minute;
                    buttonStarttime.setText(time);
                } else {
                    realEndHourOfDay = hourOfDay;
                    realEndMinute = minute;
                    buttonEndtime.setText(time);
                }
                Log.i(TAG, "onTimeSet: "+hourOfDay+" "+minute);
            }
        }, hour, minute, is24Hour
        );

        timePickerDialog.show();
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState state) {
        super.dataCallback(data, state);
        switch (state) {
            case GetSleepMode:
                // The keys are read exactly as the reply map spells them; Integer.valueOf throws
                // NumberFormatException if a key is missing.
                realStartHourOfDay = Integer.valueOf(data.get("StartHour"));
                realStartMinute = Integer.valueOf(data.get("StartMinter"));

                realEndHourOfDay = Integer.valueOf(data.get("EndHour"));
                realEndMinute = Integer.valueOf(data.get("EndMinter"));
                // A status of 1 turns the switch on; any other value turns it off.
                int status = Integer.valueOf(data.get("KSleepModeEnable"));
                buttonStarttime.setText(DateUtil.getFormatTimeDisplay(this, realStartHourOfDay, realStartMinute));
                buttonEndtime.setText(DateUtil.getFormatTimeDisplay(this, realEndHourOfDay, realEndMinute));
                SwitchCompatLiftTheWrist.setChecked(status == 1);
                break;
            case SetSleepMode:
                ScreenUtils.showSetSuccessFul(buttonEndtime);
                break;
        }
    }

}
