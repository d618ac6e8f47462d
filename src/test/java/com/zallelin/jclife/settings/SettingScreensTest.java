/*
 * Drives each watch setting screen reached from the device page through one change and back. Every
 * test opens a screen with openFromHub and checks the value the watch reported. It then changes
 * that value the way a user would. The frame the watch last received under that command byte is
 * compared with one built by the same SingleDealData encoder, from a model that holds the expected
 * fields. The screen is then closed and opened again through reopen, so the new instance must read
 * the stored value rather than keep widget state. The page's own dialogs are driven through
 * dialogList against the hub inherited from WatchScreens.
 */
package com.zallelin.jclife.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.ActivityClockActivity;
import com.zallelin.jclife.activity.AutoHeartActivity;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.activity.ScreenOnActivity;
import com.zallelin.jclife.activity.SleepModeActivity;
import com.zallelin.jclife.activity.VibrationActivity;
import com.zallelin.jclife.activity.WatchFaceStyleActivity;
import com.zallelin.jclife.activity.WorkOutTypeActivity;
import com.zallelin.jclife.activity.WristOnActivity;
import com.zallelin.jclife.view.widget.views.WheelView;

import org.junit.Test;

import java.util.Arrays;

/**
 * Each setting screen opened from the device page: it shows what the watch holds, a change goes
 * out as the frame the code builds, and the screen opened again reads the new value back.
 */
public class SettingScreensTest extends WatchScreens {

    /**
     * Looks up the last frame the watch received under the expected frame's first byte, its
     * command. The mask turns a negative byte such as (byte) 0x81 into key 129 rather than -127.
     * Comparing whole arrays checks every field the screen put in the frame, not only the changed
     * one.
     */
    private void assertSent(byte[] expected) {
        assertArrayEquals(expected, protocol.received(expected[0] & 0xff));
    }

    @Test
    public void screenOnTime() {
        ScreenOnActivity screen = openFromHub(R.id.bt_toScreenOntime, ScreenOnActivity.class);
        SeekBar bar = screen.findViewById(R.id.seekbar_screenTime);
        // Four is the level the watch reported on connect, so this also shows that the screen
        // reads the device state when it opens.
        assertEquals(4, bar.getProgress());
        bar.setProgress(9);
        // setProgress alone sends nothing, because the screen sends when tracking stops. The
        // listener's stop callback is called by hand, as a finger lift would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        DeviceBaseParameter p = new DeviceBaseParameter();
        // Progress 9 goes out as 10 with 128 (the 0x80 bit) added, so the bar position is one less
        // than the number in the frame.
        p.setScreenOnTime(10 + 128);
        assertSent(SingleDealData.sendData(SendCmdState.SET_DEVICE_INFO, p));
        screen = reopen(screen, R.id.bt_toScreenOntime);
        assertEquals(9, ((SeekBar) screen.findViewById(R.id.seekbar_screenTime)).getProgress());
    }

    @Test
    public void vibration() {
        VibrationActivity screen = openFromHub(R.id.bt_toVibrtion, VibrationActivity.class);
        assertTrue(screen.findViewById(R.id.bt_Wrist_medium).isSelected());
        // Tapping the label of the high level selects bt_Wrist_high, which the reopen checks
        // below.
        click(screen.findViewById(R.id.tv_Wrist_high));
        DeviceBaseParameter p = new DeviceBaseParameter();
        p.setVibrationLevel(5 + 128);
        assertSent(SingleDealData.sendData(SendCmdState.SET_DEVICE_INFO, p));
        screen = reopen(screen, R.id.bt_toVibrtion);
        assertTrue(screen.findViewById(R.id.bt_Wrist_high).isSelected());
        assertFalse(screen.findViewById(R.id.bt_Wrist_medium).isSelected());
    }

    @Test
    public void wristRaise() {
        WristOnActivity screen = openFromHub(R.id.bt_toWrist_on, WristOnActivity.class);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.SwitchCompat_Lift_the_wrist)).isChecked());
        assertEquals(R.id.bt_Wrist_medium, ((RadioGroup) screen.findViewById(R.id.RadioGroup_wrist)).getCheckedRadioButtonId());
        click(screen.findViewById(R.id.bt_Wrist_high));
        DeviceBaseParameter p = new DeviceBaseParameter();
        // Both fields go out in one frame. The raise switch is still on (0x81) while the
        // sensitivity changes to 3 with the 0x80 bit set.
        p.setRainHandEnable(0x81);
        p.setWristOnSensitivity(3 + 0x80);
        assertSent(SingleDealData.sendData(SendCmdState.SET_DEVICE_INFO, p));
        screen = reopen(screen, R.id.bt_toWrist_on);
        assertEquals(R.id.bt_Wrist_high, ((RadioGroup) screen.findViewById(R.id.RadioGroup_wrist)).getCheckedRadioButtonId());
    }

    @Test
    public void automaticHeartRate() {
        AutoHeartActivity screen = openFromHub(R.id.bt_toAutoHealth, AutoHeartActivity.class);
        WheelView wheel = screen.findViewById(R.id.wheelView_autoHeart);
        // Item 2 is the interval the watch holds. Item 6 goes out as 30 in setTime, alongside an
        // end of 23:59 and a week mask of 255, every bit of the byte.
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCurrentItem(6);
        // Turning the wheel sends nothing; the confirm button builds and sends the frame.
        click(screen.findViewById(R.id.bt_goal_confim));
        AutomicHeart heart = new AutomicHeart();
        heart.setOpen(2);
        heart.setEndHour(23);
        heart.setEndMinute(59);
        heart.setWeek(255);
        heart.setTime(30);
        assertSent(SingleDealData.sendData(SendCmdState.SET_AUTOMIC_HEART, heart));
        screen = reopen(screen, R.id.bt_toAutoHealth);
        assertEquals(6, ((WheelView) screen.findViewById(R.id.wheelView_autoHeart)).getCurrentItem());
    }

    @Test
    public void sleepMode() {
        SleepModeActivity screen = openFromHub(R.id.bt_toSleepMode, SleepModeActivity.class);
        SwitchCompat on = screen.findViewById(R.id.SwitchCompat_Lift_the_wrist);
        assertFalse(on.isChecked());
        // The switch starts off, yet the start time still shows 22:00. The frame below keeps that
        // time together with 07:00 as the end.
        assertEquals("22:00", ((TextView) screen.findViewById(R.id.button_starttime)).getText().toString());
        on.performClick();
        click(screen.findViewById(R.id.bt_activityclock_confim));
        assertSent(SingleDealData.setSleepMode(true, 22, 0, 7, 0));
        // Settles pending work before the screen is closed and reopened; only this test does so
        // between the send and the reopen.
        Screens.settle();
        screen = reopen(screen, R.id.bt_toSleepMode);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.SwitchCompat_Lift_the_wrist)).isChecked());
    }

    @Test
    public void watchFace() {
        WatchFaceStyleActivity screen = openFromHub(R.id.bt_toWatchStyle, WatchFaceStyleActivity.class);
        assertTrue(screen.findViewById(R.id.button_style1).isSelected());
        click(screen.findViewById(R.id.button_style2));
        // The second style button goes out as style number 3.
        assertSent(SingleDealData.setWatchFaceStyle(3));
        screen = reopen(screen, R.id.bt_toWatchStyle);
        assertTrue(screen.findViewById(R.id.button_style2).isSelected());
        assertFalse(screen.findViewById(R.id.button_style1).isSelected());
    }

    @Test
    public void workoutTypes() {
        WorkOutTypeActivity screen = openFromHub(R.id.bt_toWorkOutPlan, WorkOutTypeActivity.class);
        RecyclerView list = screen.findViewById(R.id.RecyclerView_workOutTypes);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. 1080 by 1920 leaves room for the rows
        // used here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The taps toggle rows 1 and 2 against the types the watch already holds. The confirm then
        // sends the whole resulting list of type numbers, not just the taps.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(screen.findViewById(R.id.bt_workoutType_confim));
        assertSent(SingleDealData.setWorkOutType(Arrays.asList(0, 2, 5, 6, 8)));
        screen = reopen(screen, R.id.bt_toWorkOutPlan);
        // A fresh screen has a fresh RecyclerView, which needs its own layout pass before its rows
        // exist.
        list = screen.findViewById(R.id.RecyclerView_workOutTypes);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_selected_workOutType).getVisibility());
    }

    @Test
    public void sedentaryReminder() {
        ActivityClockActivity screen = openFromHub(R.id.bt_toActivity_clock, ActivityClockActivity.class);
        TextView interval = screen.findViewById(R.id.button_interval);
        // The interval text begins with the number the watch holds, 60, followed by a space and a
        // unit.
        assertTrue(interval.getText().toString().startsWith("60 "));
        click(interval);
        // Item 3 of the interval dialog goes out as 90 in setIntervalTime. The other expected
        // fields are 9 to 18, 100 steps and the low seven week bits (0x7f), enabled.
        latestDialog().getListView().performItemClick(null, 3, 3);
        click(screen.findViewById(R.id.bt_activityclock_confim));
        SportPeriod period = new SportPeriod();
        period.setStartHour(9);
        period.setEndHour(18);
        period.setIntervalTime(90);
        period.setLeastStep(100);
        period.setWeek(0x7f);
        period.setEnable(true);
        assertSent(SingleDealData.sendData(SendCmdState.SET_SPORT_PERIOD, period));
        screen = reopen(screen, R.id.bt_toActivity_clock);
        assertTrue(((TextView) screen.findViewById(R.id.button_interval)).getText().toString().startsWith("90 "));
    }

    /** The list of the dialog that the page's row opens, laid out as the user sees it. */
    private ListView dialogList(int row) {
        click(hub.findViewById(row));
        ListView list = latestDialog().getListView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The goal, brightness and workout reminder dialogs of the page itself. */
    @Test
    public void goalBrightnessAndWorkoutReminder() {
        ListView goals = dialogList(R.id.bt_toGoalSetting);
        // Nine is the goal position the watch reported. Item 19 goes out as 20000 steps, and a
        // goal click sends at once, with no confirm button.
        assertEquals(9, goals.getCheckedItemPosition());
        goals.performItemClick(null, 19, 19);
        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(20000);
        assertSent(SingleDealData.sendData(SendCmdState.SET_GOAL, goal));

        // Brightness item 3 goes out as level 4 plus 128, one more than the item index, as with
        // the screen-on bar.
        dialogList(R.id.bt_toBrightness).performItemClick(null, 3, 3);
        DeviceBaseParameter p = new DeviceBaseParameter();
        p.setBrightnessLevel(4 + 128);
        assertSent(SingleDealData.sendData(SendCmdState.SET_DEVICE_INFO, p));

        ListView reminder = dialogList(R.id.bt_workOutReminder);
        // The reminder is a multi-choice list. Item 0 starts unchecked and item 7 checked, and the
        // two clicks flip both before the positive button sends.
        assertFalse(reminder.isItemChecked(0));
        assertTrue(reminder.isItemChecked(7));
        reminder.performItemClick(null, 0, 0);
        reminder.performItemClick(null, 7, 7);
        // Unlike the goal and brightness lists, the reminder sends only on the positive button.
        // Its frame carries start hour 19, 3 days, the low six week bits (0x3f) and interval 30.
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        SportPeriod period = new SportPeriod();
        period.setStartHour(19);
        period.setDays(3);
        period.setWeek(0x3f);
        period.setEnable(true);
        period.setIntervalTime(30);
        assertSent(SingleDealData.sendData(SendCmdState.SET_WORKOUT_PERIOD, period));

        // These dialogs belong to the page itself, so the hub is closed and opened anew rather
        // than passed to reopen. The new page must show the sent values as checked.
        Screens.close(hub);
        hub = Screens.open(DeviceSettingActivity.class, null);
        assertEquals(19, dialogList(R.id.bt_toGoalSetting).getCheckedItemPosition());
        assertEquals(3, dialogList(R.id.bt_toBrightness).getCheckedItemPosition());
        reminder = dialogList(R.id.bt_workOutReminder);
        assertTrue(reminder.isItemChecked(0));
        assertFalse(reminder.isItemChecked(7));
    }
}
