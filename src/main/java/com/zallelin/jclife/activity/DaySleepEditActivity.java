/*
 * Edits or hides one sleep session held in the shared Common.allData list. The intent's position
 * picks a session, which is a list of SleepForData segments; its first segment's begin time and
 * last segment's end time are shown. Tapping start or end sets timeMode and opens a date picker
 * whose allowed days depend on neighbouring sessions and Common.queryDate. onDateSet then opens a
 * time picker with computed initial, minimum and maximum times, and onTimeSet stores the choice
 * and updates the labels. Save writes the picked values into the first and last segments,
 * recomputes their counts and persists the whole session; delete, once confirmed, marks every
 * segment hidden and persists.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.Common;
import com.zallelin.jclife.daoManager.SleepForDataDaoManager;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ListUtils;
import com.zallelin.jclife.utils.RyansUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.DaySleepEditDeleteDialog;
import com.zallelin.jclife.view.widget.RangeTimePickerDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;
import java.util.Date;

public class DaySleepEditActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.sleep_edit_save)
    Button btn_save;
    @BindView(R.id.sleep_edit_delete)
    Button btn_delete;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_startTimeAMPM)
    TextView tv_startTimeAMPM;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.tv_endTimeAMPM)
    TextView tv_endTimeAMPM;
    @BindView(R.id.tvSleepMeasurement)
    TextView tvSleepMeasurement;
    @BindView(R.id.tvSleepCorrect)
    TextView tvSleepCorrect;
    @BindView(R.id.tvFellAsleep)
    TextView tvFellAsleep;
    @BindView(R.id.tvWokeUp)
    TextView tvWokeUp;
    @BindView(R.id.btGoalBack)
    Button btGoalBack;
    Unbinder unbinder;
    /**
     * Index into Common.allData; it defaults to 0 when the intent carries no "position" extra.
     */
    int position = 0;
    String beginTime, endingTime;
    /**
     * pickedDate and pickedTime apply to the first segment's begin, and pickedDate2 and
     * pickedTime2 to the last segment's end. A value left null means that part is unchanged on
     * save.
     */
    String pickedDate, pickedDate2, pickedTime, pickedTime2;
    /**
     * 0 means the start is being edited and 1 the end. It is set in onclick before the date dialog
     * opens and read later by onDateSet and onTimeSet.
     */
    int timeMode;
    RangeTimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_sleep_edit);
        unbinder = ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", 0);
        // The session must hold at least one segment. Its begin and end are "hour:minute" strings,
        // which are split on the colon below.
        beginTime = Common.allData.get(position).get(0).getBeginTime();
        endingTime = Common.allData.get(position).get(Common.allData.get(position).size() - 1).getEndTime();
        String[] sTime = beginTime.split(":");
        String[] eTime = endingTime.split(":");
        // The formatted display is split on a space: token 0 is the clock text and, in 12-hour
        // mode, token 1 is the AM/PM marker.
        tv_startTime.setText(DateUtil.getFormatTimeDisplay(this, Integer.parseInt(sTime[0]), Integer.parseInt(sTime[1])).split(" ")[0]);
        String formatTimeDisplay = DateUtil.getFormatTimeDisplay(this, Integer.parseInt(sTime[0]), Integer.parseInt(sTime[1]));
        tv_endTime.setText(DateUtil.getFormatTimeDisplay(this, Integer.parseInt(eTime[0]), Integer.parseInt(eTime[1])).split(" ")[0]);
        // The "TimeMode" preference defaults to true, meaning 24-hour display. In that mode the
        // AM/PM views are hidden, and the same flag later sets the time picker's mode.
        is24 = SharedPreferenceUtils.getBoolean("TimeMode", true);
        if (is24) {
            tv_startTimeAMPM.setVisibility(View.INVISIBLE);
            tv_endTimeAMPM.setVisibility(View.INVISIBLE);
        } else {


            tv_startTimeAMPM.setText(DateUtil.getFormatTimeDisplay(this, Integer.parseInt(sTime[0]), Integer.parseInt(sTime[1])).split(" ")[1].toUpperCase());
            tv_endTimeAMPM.setText(DateUtil.getFormatTimeDisplay(this, Integer.parseInt(eTime[0]), Integer.parseInt(eTime[1])).split(" ")[1].toUpperCase());
            tv_startTimeAMPM.setVisibility(View.VISIBLE);
            tv_endTimeAMPM.setVisibility(View.VISIBLE);
        }
        setTranslation(btGoalBack, "gui_hw_home_sleep_editsleeptime_android");
        setTranslation(tvSleepCorrect, "gui_hw_home_sleep_sleepcorrect_android");
        setTranslation(tvFellAsleep, "gui_hw_home_sleep_fellasleep_android");
        setTranslation(tvWokeUp, "gui_hw_home_sleep_wokeup_android");
        setTranslation(btn_delete, "gui_hw_general_personal_sos_delete");
        setTranslation(btn_save, "gui_hw_general_personal_sos_save");
        setTranslation(tvSleepMeasurement, "gui_hw_home_sleep_sleepmeasurement_android");
    }

    private void init() {


    }

    /**
     * startTime is the picker's initial time, endTime its maximum and defaultTime its minimum. An
     * empty string leaves that bound unset, and each value must be in "hour:minute" form.
     */
    private void showTimeDialog(String startTime, String endTime, String defaultTime, boolean is24Mode) {
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, Integer.parseInt(startTime.split(":")[0]), Integer.parseInt(startTime.split(":")[1]), is24Mode);
        if (!TextUtils.isEmpty(endTime)) {
            timePickerDialog.setMaxTime(new Timepoint(Integer.parseInt(endTime.split(":")[0]), Integer.parseInt(endTime.split(":")[1])));
        }
        if (!TextUtils.isEmpty(defaultTime)) {
            timePickerDialog.setMinTime(new Timepoint(Integer.parseInt(defaultTime.split(":")[0]), Integer.parseInt(defaultTime.split(":")[1])));
        }
        timePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sleep_edit_save:
                // Picked values are applied first to the first segment and then to the last one.
                // Each segment's count is recomputed right after its own time is set.
                if (pickedDate != null) {
                    Common.allData.get(position).get(0).setBeginDate(pickedDate);
                }
                if (pickedDate2 != null) {
                    ListUtils.getLastElement(Common.allData.get(position)).setEndDate(pickedDate2);
                }
                if (pickedTime != null) {

                    Common.allData.get(position).get(0).setBeginTime(pickedTime);
                }
                // The count is the absolute distance between the end and begin timestamps, with
                // ":00" seconds appended, so the argument order does not affect the sign.
                int depth = DateUtil.get1MinDistance(
                        Common.allData.get(position).get(0).getEndDate() + " " + Common.allData.get(position).get(0).getEndTime() + ":00",
                        Common.allData.get(position).get(0).getBeginDate() + " " + Common.allData.get(position).get(0).getBeginTime() + ":00");
                Common.allData.get(position).get(0).setCount(Math.abs(depth));
                // For a session with only one segment, the first and last segment are the same
                // object. The second count then overwrites the first, with both the begin and end
                // edits applied.
                if (pickedTime2 != null) {
                    Common.allData.get(position).get(Common.allData.get(position).size() - 1).setEndTime(pickedTime2);
                }
                int depth2 = DateUtil.get1MinDistance(
                        ListUtils.getLastElement(Common.allData.get(position)).getEndDate() + " " + ListUtils.getLastElement(Common.allData.get(position)).getEndTime() + ":00",
                        ListUtils.getLastElement(Common.allData.get(position)).getBeginDate() + " " + ListUtils.getLastElement(Common.allData.get(position)).getBeginTime() + ":00");
                Common.allData.get(position).get(Common.allData.get(position).size() - 1).setCount(Math.abs(depth2));
                // The whole segment list of the session is written back, not only the two edited
                // segments.
                SleepForDataDaoManager.updateAllData(Common.allData.get(position));
                finish();
                break;
            case R.id.sleep_edit_delete:
                DaySleepEditDeleteDialog daySleepEditDeleteDialog = new DaySleepEditDeleteDialog(this, R.style.zallelinDialog_style);
                daySleepEditDeleteDialog.setDaySleepDeleteListener(new DaySleepEditDeleteDialog.DaySleepDeleteListener() {
                    @Override
                    public void onConfirm() {
                        // Deleting sets the hidden flag on each segment and persists it; no rows
                        // are removed from the list.
                        for (SleepForData sd : Common.allData.get(position)) {
                            sd.setIsHidden(1);
                        }
                        SleepForDataDaoManager.updateAllData(Common.allData.get(position));
                        finish();
                    }
                });
                daySleepEditDeleteDialog.show();

                break;
            case R.id.daySleepEdit_tv_startTime:
                timeMode = 0;

                // Both calendars are based on the query date. Despite its name, `today` holds the
                // day before the query date.
                Calendar minDateCalendar = Calendar.getInstance();
                minDateCalendar.setTime(DateUtil.defaultStringToDate(Common.queryDate));
                final DatePickerDialog dp = DatePickerDialog.newInstance(this, minDateCalendar.get(Calendar.YEAR), minDateCalendar.get(Calendar.MONTH), minDateCalendar.get(Calendar.DAY_OF_MONTH));
                Calendar today = (Calendar) minDateCalendar.clone();
                today.add(Calendar.DAY_OF_YEAR, -1);
                // First session: if its first segment ends on a day other than the query date,
                // only the previous day can be picked; if it ends on the query date, the previous
                // day or the query date can be picked.
                if (position == 0 && !Common.queryDate.equals(Common.allData.get(position).get(0).getEndDate())) {
                    dp.setMinDate(today);
                    dp.setMaxDate(today);
                } else if (position == 0 && Common.queryDate.equals(Common.allData.get(position).get(0).getEndDate())) {
                    dp.setMinDate(today);
                    dp.setMaxDate(minDateCalendar);
                } else if (position != 0) {

                    // Later session: if the previous session's last segment ends on the query
                    // date, only the query date is allowed; otherwise the previous day or the
                    // query date.
                    String testDate = ListUtils.getLastElement(Common.allData.get(position - 1)).getEndDate();
                    if (testDate.equals(Common.queryDate)) {
                        dp.setMinDate(minDateCalendar);
                        dp.setMaxDate(minDateCalendar);


                    } else {
                        dp.setMinDate(today);
                        dp.setMaxDate(minDateCalendar);
                    }

                }
                dp.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.daySleepEdit_tv_endTime:
                timeMode = 1;
                minDateCalendar = Calendar.getInstance();
                minDateCalendar.setTime(DateUtil.defaultStringToDate(Common.queryDate));
                final DatePickerDialog dp2 = DatePickerDialog.newInstance(this, minDateCalendar.get(Calendar.YEAR), minDateCalendar.get(Calendar.MONTH), minDateCalendar.get(Calendar.DAY_OF_MONTH));
                // This default maximum is overwritten in every branch below, because the three
                // conditions together cover every position.
                dp2.setMaxDate(minDateCalendar);
                today = (Calendar) minDateCalendar.clone();
                today.add(Calendar.DAY_OF_YEAR, -1);
                // Last session: if its last segment begins on a day other than the query date, the
                // previous day or the query date can be picked; if it begins on the query date,
                // only the query date.
                if (position == Common.allData.size() - 1 && !Common.queryDate.equals(ListUtils.getLastElement(Common.allData.get(position)).getBeginDate())) {

                    dp2.setMinDate(today);
                    dp2.setMaxDate(minDateCalendar);
                } else if (position == (Common.allData.size() - 1) && Common.queryDate.equals(ListUtils.getLastElement(Common.allData.get(position)).getBeginDate())) {
                    dp2.setMinDate(minDateCalendar);
                    dp2.setMaxDate(minDateCalendar);
                } else if (position != (Common.allData.size() - 1)) {
                    // For an earlier session, if the next one begins on a day other than the query
                    // date, the end is fixed to the previous day; otherwise the previous day or the
                    // query date may be picked.
                    String testDate2 = Common.allData.get(position + 1).get(0).getBeginDate();
                    if (!testDate2.equals(Common.queryDate)) {
                        dp2.setMinDate(today);
                        dp2.setMaxDate(today);

                    } else {
                        dp2.setMinDate(today);
                        dp2.setMaxDate(minDateCalendar);
                    }

                }
                dp2.show(getFragmentManager(), "Datepickerdialog");
                break;
            default:
                break;
        }
    }

    boolean is24 = false;

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // These are the defaults for the time picker: initial 12:00, minimum 00:00 and maximum
        // 23:59. The branches below narrow them.
        String defaultPickedTime = "12:00";
        String startPickedTime = "00:00";
        String lastPickedTime = "23:59";
        String definedLastPickedTime = "23:59";
        if (timeMode == 0) {//handle StartTime
            pickedDate = DateUtil.getDefaultFormatTime(new Date(year, monthOfYear, dayOfMonth));
            // A later session's start cannot go before the end time of the previous session's last
            // segment.
            if (position != 0) {
                startPickedTime = ListUtils.getLastElement(Common.allData.get(position - 1)).getEndTime();

            } else {
                // For the first session, picking any day other than the query date raises the
                // minimum to 12:00.
                if (!pickedDate.equals(Common.queryDate)) {
                    startPickedTime = defaultPickedTime;
                }

            }
            // On the segment's own begin date, the picker opens at the current start and is capped
            // at the first segment's end time when the segment ends that day too.
            if (Common.allData.get(position).get(0).getBeginDate().equals(pickedDate)) {
                defaultPickedTime = Common.allData.get(position).get(0).getBeginTime();
                if (pickedDate.equals(Common.allData.get(position).get(0).getEndDate()))
                    lastPickedTime = Common.allData.get(position).get(0).getEndTime();
            } else {
                // When the picked query date is not the segment's begin date, the picker opens at
                // 00:00 and is capped at 11:59.
                if (pickedDate.equals(Common.queryDate)) {
                    defaultPickedTime = "00:00";
                    lastPickedTime = "11:59";
                }
            }
        } else {//handle EndingTime
            pickedDate2 = DateUtil.getDefaultFormatTime(new Date(year, monthOfYear, dayOfMonth));
            // For the last session, the maximum is 23:59 on the previous day and 11:59 on the
            // query date. It is lowered to the current clock time when the picked date is today on
            // the device.
            if (position == Common.allData.size() - 1) {
                if (!pickedDate2.equals(Common.queryDate)) {

                    definedLastPickedTime = "23:59";
                } else {
                    definedLastPickedTime = "11:59";

                }
                if (DateUtil.getDateLong(DateUtil.getDefaultFormatTime(new Date())) == DateUtil.getDateLong(pickedDate2)) {
                    definedLastPickedTime = DateUtil.getHourMinuteFormatString(this, Calendar.getInstance());
                }
            } else {
                // For an earlier session, the end is capped at the begin time of the next
                // session's last segment.
                definedLastPickedTime = ListUtils.getLastElement(Common.allData.get(position + 1)).getBeginTime();
            }
            // If the picked date is the last segment's own begin date, the picker opens at its
            // current end, with the segment's begin time as minimum and the bound computed above
            // as maximum.
            if (ListUtils.getLastElement(Common.allData.get(position)).getBeginDate().equals(pickedDate2)) {
                defaultPickedTime = ListUtils.getLastElement(Common.allData.get(position)).getEndTime();
                startPickedTime = ListUtils.getLastElement(Common.allData.get(position)).getBeginTime();
                lastPickedTime = definedLastPickedTime;

            } else {
                // On any other day the minimum becomes 12:00; on the query date the picker opens
                // at 00:00 with a maximum of 11:59. Either way the maximum drops to the current
                // time if the picked date is today.
                if (!pickedDate2.equals(Common.queryDate)) {

                    startPickedTime = "12:00";
                } else {
                    defaultPickedTime = "00:00";
                    lastPickedTime = "11:59";

                }
                if (DateUtil.getDateLong(DateUtil.getDefaultFormatTime(new Date())) == DateUtil.getDateLong(pickedDate2)) {
                    lastPickedTime = DateUtil.getHourMinuteFormatString(this, Calendar.getInstance());
                }

            }

        }
        // The arguments map to the initial time, the maximum and the minimum, in line with
        // showTimeDialog's parameter order.
        showTimeDialog(defaultPickedTime, lastPickedTime, startPickedTime, is24);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        // The display string has one token in 24-hour mode and two in 12-hour mode, so the AM/PM
        // label is only updated when a second token exists.
        String formatTime = DateUtil.getFormatTimeDisplay(this, hourOfDay, minute);
        String[] split = formatTime.split(" ");
        if (timeMode == 0) {
            // The stored value is built from the raw 24-hour hour and minute joined by a colon, so
            // save and the later splits on ":" read it in the same form as the segments' times.
            pickedTime = RyansUtils.concateZero(hourOfDay) + ":" + RyansUtils.concateZero(minute);
            tv_startTime.setText(split[0]);

            if(split.length==2){
                tv_startTimeAMPM.setText(split[1].toUpperCase());
            }
        } else {
            pickedTime2 = RyansUtils.concateZero(hourOfDay) + ":" + RyansUtils.concateZero(minute);
            tv_endTime.setText(split[0]);
            if(split.length==2){
                tv_endTimeAMPM.setText(split[1].toUpperCase());
            }

        }

    }


}
