/*
 * Shows and edits the watch's sedentary-reminder settings, which are held in the int fields
 * startHour through week. onCreate draws the defaults and asks the watch for its values, and the
 * READ_SPORT_PERIOD reply in dataCallback overwrites the fields and redraws. Each dialog changes
 * one field and calls showPeriod, so the screen reflects the fields rather than the watch. Nothing
 * is sent until confirm writes all the fields in one SportPeriod.
 */
package com.zallelin.jclife.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.Map;

/**
 * The sedentary reminder: between the start and end time, on the chosen days, the watch reminds
 * the wearer when fewer than the chosen steps were taken in each interval. Read from the watch
 * (READ_SPORT_PERIOD) when the screen opens, written (SET_SPORT_PERIOD) on confirm.
 */
public class ActivityClockActivity extends BaseActivity {

    ImageView ivBack;
    Button button;
    TextView textView;
    Button button6;
    Button buttonStarttime;
    View viewStart;
    Button buttonEnd;
    Button buttonEndtime;
    View viewEndtime;
    Button button8;
    Button buttonInterval;
    View viewInterval;
    Button button9;
    View viewStep;
    TextView tvWeekTitle;
    TextView tvWeekContent;
    Button btActivityclockConfim;
    /**
     * Day names indexed by the week bit they stand for: weekArray[i] labels bit i of week.
     */
    String[] weekArray;

    /** Interval in minutes and step threshold; the watch takes one byte for each. */
    int[] intervals = {30, 45, 60, 90, 120};
    /**
     * The choice dialogs offer exactly these values, so through the UI interval and leastStep take
     * one of them. A value read from the watch is stored as it comes.
     */
    int[] steps = {50, 100, 150, 200, 250};

    /**
     * Defaults shown until the watch replies: 9:00 to 18:00, every 60 minutes, 100 steps. Week
     * 0x7f sets bits 0 to 6, so all seven days are on.
     */
    int startHour = 9, startMinute, endHour = 18, endMinute, interval = 60, leastStep = 100, week = 0x7f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_clock);
        ButterKnife.bind(this);
        // Drawing before the read shows the defaults at once, and the reply replaces them. If no
        // reply arrives, the defaults stay.
        showPeriod();
        sendData(SendCmdState.READ_SPORT_PERIOD);
    }

    private void showPeriod() {
        buttonStarttime.setText(DateUtil.getFormatTimeDisplay(this, startHour, startMinute));
        buttonEndtime.setText(DateUtil.getFormatTimeDisplay(this, endHour, endMinute));
        buttonInterval.setText(interval + " " + getString(R.string.mins));
        ((TextView) findViewById(R.id.button_step)).setText(leastStep + " " + getString(R.string.Steps));
        // Builds a comma-separated list of the set days. For week 0b0000101, bits 0 and 2 are set,
        // which gives weekArray[0] + "," + weekArray[2]. A week of 0 leaves the text empty.
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((week >> i & 1) == 1) {
                days.append(days.length() == 0 ? "" : ",").append(weekArray[i]);
            }
        }
        tvWeekContent.setText(days.toString());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_starttime:
            case R.id.button_endtime:
                // Both time buttons share one dialog; the flag picks which hour and minute pair it
                // starts from and writes back.
                showTimeDialog(view.getId() == R.id.button_starttime);
                break;
            case R.id.button_interval:
                showChoiceDialog(intervals, true);
                break;
            case R.id.button_step:
                showChoiceDialog(steps, false);
                break;
            case R.id.tv_week_title:
            case R.id.tv_week_content:
                showWeekDialog();
                break;
            // Confirm sends every field, not just the ones that changed, and always sets the
            // reminder to enabled.
            case R.id.bt_activityclock_confim:
                SportPeriod period = new SportPeriod();
                period.setStartHour(startHour);
                period.setStartMinute(startMinute);
                period.setEndHour(endHour);
                period.setEndMinute(endMinute);
                period.setIntervalTime(interval);
                period.setLeastStep(leastStep);
                period.setWeek(week);
                period.setEnable(true);
                // The boolean from sendData decides the feedback: true shows the success
                // indication on the confirm button, false shows the disconnected toast.
                if (sendData(SendCmdState.SET_SPORT_PERIOD, period)) {
                    ScreenUtils.showSetSuccessFul(btActivityclockConfim);
                } else {
                    showToast(getString(R.string.disonnected));
                }
                break;
        }
    }

    private void showTimeDialog(final boolean start) {
        // The picker opens at the current start or end time. It uses the 24-hour layout when the
        // "TimeMode" preference is true, which is also its default.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                if (start) {
                    startHour = hourOfDay;
                    startMinute = minute;
                } else {
                    endHour = hourOfDay;
                    endMinute = minute;
                }
                showPeriod();
            }
        }, start ? startHour : endHour, start ? startMinute : endMinute, SharedPreferenceUtils.getBoolean("TimeMode", true)).show();
    }

    /**
     * Turns the int array into label strings. On a pick it stores values[which] in interval or
     * leastStep, depending on isInterval; for example, tapping the third item of intervals sets
     * interval to 60.
     */
    private void showChoiceDialog(final int[] values, final boolean isInterval) {
        String[] items = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = String.valueOf(values[i]);
        }
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isInterval) {
                    interval = values[which];
                } else {
                    leastStep = values[which];
                }
                showPeriod();
            }
        }).show();
    }

    /** Day i of weekArray is bit i of the week byte, as in AlarmSetActivity. */
    private void showWeekDialog() {
        // The dialog edits this copy, and week is rebuilt from it only on OK, so Cancel or a
        // dismiss leaves week unchanged.
        boolean[] checked = new boolean[7];
        for (int i = 0; i < 7; i++) {
            checked[i] = (week >> i & 1) == 1;
        }
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(weekArray, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilds the mask from scratch: checking days 0 and 6 gives 1 | 64 = 65.
                        week = 0;
                        for (int i = 0; i < 7; i++) {
                            week |= checked[i] ? 1 << i : 0;
                        }
                        showPeriod();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState state) {
        // The base handler runs first; this screen then acts only on the READ_SPORT_PERIOD reply.
        super.dataCallback(data, state);
        if (state == SendCmdState.READ_SPORT_PERIOD) {
            // Every key must be present and numeric, or Integer.parseInt throws
            // NumberFormatException. The key spellings must match the reply map exactly.
            startHour = Integer.parseInt(data.get("sportStartHour"));
            startMinute = Integer.parseInt(data.get("sportStartMinter"));
            endHour = Integer.parseInt(data.get("sportEndHour"));
            endMinute = Integer.parseInt(data.get("sportEndMinter"));
            week = Integer.parseInt(data.get("sportWeek"));
            interval = Integer.parseInt(data.get("sportNotifier"));
            leastStep = Integer.parseInt(data.get("sportMinStep"));
            showPeriod();
        }
    }
}
