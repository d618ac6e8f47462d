/*
 * Shows step history for a chosen day, week or month: a radio group picks the period,
 * startTransaction swaps the matching fragment into FrameLayout_health, and the previous and next
 * controls move the period back or forward. Period state lives in queryDate for days, thisWeek for
 * weeks and monthDates with thisMonth for months, and dateType selects which one is active. Each
 * navigation step ends in showDate, which sets the date label, the next button's enabled state
 * and, when the fragment is attached, the fragment's date. One fragment instance serves both the
 * week and the month views.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.BaseFragment;
import com.zallelin.jclife.fragment.StepHistoryWeekFragment;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.Calendar;
import java.util.Date;

public class StepHistoryActivity extends BaseActivity {
    private static final String TAG = "HealthHistoryActivity";

    /**
     * Filled by StepHistoryActivity_ViewBinding; null until ButterKnife.bind runs and again after
     * unbind.
     */
    Button btTitle;
    ImageView ivBack;
    ImageView ivTitleShare;
    RadioButton rbHeartDay;
    RadioButton rbHeartWeek;
    RadioButton rbHeartMonth;
    RadioGroup rgHistory;
    ImageView btSleepWeekPre;
    Button btSleepWeekDate;
    ImageView btSleepWeekNext;
    LinearLayout llDate;
    FrameLayout FrameLayoutHealth;
    NestedScrollView llNestedScrollView;

    /**
     * Tab identifiers passed to startTransaction; each maps one-to-one onto the dateDay, dateWeek
     * or dateMonth value stored in dateType.
     */
    private static final int FRAGMENT_DAY = 0; // 天的索引
    private static final int FRAGMENT_WEEK = 1;
    private static final int FRAGMENT_Month = 2;

    public static final int dateDay = 0;
    public static final int dateWeek = 1;
    public static final int dateMonth = 2;
    /**
     * Decides which period fields navigation and showDate read; it is assigned only inside
     * startTransaction.
     */
    public int dateType = dateDay;
    private String queryDate; // 显示的日期
    private String thisMonth; // 当前月
    /**
     * Indices 0 and 6 are read as the ends of the week range shown in the label.
     */
    private String thisWeek[]; // 当前周
    private String monthDates[]; // 当前月的所有天

    /**
     * Used as the day fragment; it and the week fragment are found again by their class-name tags
     * after recreation.
     */
    private ActivityHistoryActivity healthHistoryDayFragment;
    private StepHistoryWeekFragment healthHistoryWeekFragment;

    private FragmentManager fragmentManager;

    /**
     * Always 0 here; it is only handed to the day fragment's newInstance.
     */
    private int DATA_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_history);
        // Must follow setContentView because the binding searches the inflated view tree, and init
        // below uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        String date = intent.getStringExtra("DATA_DATE");
        // A missing or empty DATA_DATE extra falls back to today in DateUtil's default format.
        queryDate = TextUtils.isEmpty(date) ? DateUtil.getDefaultFormatTime(new Date()) : date;
        thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores fragments under their tags; picking them
        // up here makes startTransaction show them instead of adding a second copy.
        healthHistoryDayFragment = (ActivityHistoryActivity) fragmentManager.findFragmentByTag(ActivityHistoryActivity.class.getName());
        healthHistoryWeekFragment = (StepHistoryWeekFragment) fragmentManager.findFragmentByTag(StepHistoryWeekFragment.class.getName());
        // Opens on the day view; the radio listener is attached afterwards, so this first call
        // does not go through it.
        startTransaction(FRAGMENT_DAY);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_heart_day:
                        startTransaction(FRAGMENT_DAY);
                        break;
                    case R.id.rb_heart_week:
                        startTransaction(FRAGMENT_WEEK);
                        break;
                    case R.id.rb_heart_month:
                        startTransaction(FRAGMENT_Month);
                        break;
                }
            }
        });
        initTrans();
    }

    private void initTrans() {
        setTranslation(btTitle, "gui_hw_general_unit_data_step");
        TranslationUtils.getInstance().setHistoryRadioTrans(rgHistory);
    }

    /**
     * Target of the binding's click listeners; ids not listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_title_share:
                share();
                break;
            case R.id.bt_sleep_week_pre:
                showPreDate();
                break;
            case R.id.bt_sleep_week_next:
                showNextDate();
                break;
        }
    }


    private void showPreDate() {
        // Re-enabled before moving; showDate recomputes it for the new period.
        btSleepWeekNext.setEnabled(true);
        String showDate = "";
        BaseFragment baseFragment = null;
        switch (dateType) {
            case dateDay:
                showDate = DateUtil.getYesterdayDateString(queryDate);
                queryDate = showDate;
                baseFragment = healthHistoryDayFragment;
                break;
            case dateWeek:
                // Replaces the whole week with the array DateUtil.getWeekString derives from the
                // current first day; the label then reads the new indices 0 and 6.
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                showDate = thisWeek[0] + "-" + thisWeek[6];
                baseFragment = healthHistoryWeekFragment;
                break;
            case dateMonth:
                // thisMonth is kept in step, but the label and the fragment are driven by
                // monthDates[0].
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                showDate = getShowDate(monthDates[0]);
                baseFragment = healthHistoryWeekFragment;
                break;
        }
        showDate(showDate, baseFragment);
    }

    private void showNextDate() {
        Calendar calendar = Calendar.getInstance();
        String showDate = "";
        BaseFragment baseFragment = null;
        switch (dateType) {
            case dateDay:
                String today = DateUtil.getDefaultFormatTime(new Date());
                // Based on the date before it advances; showDate recomputes it once queryDate has
                // moved.
                btSleepWeekNext.setEnabled(!queryDate.equals(today));
                showDate = DateUtil.getTomorrowDateString(queryDate);
                queryDate = showDate;
                baseFragment = healthHistoryDayFragment;
                break;
            case dateWeek:
                String nowTiem = DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekNext.setEnabled(true);
                // If today's formatted date equals one of the entries checked, next is disabled
                // and the method returns without moving the week or calling showDate.
                for (int i = 0; i < thisWeek.length - 1; i++) {
                    if (thisWeek[i].equals(nowTiem)) {
                        btSleepWeekNext.setEnabled(false);
                        return;
                    }
                }
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                showDate = thisWeek[0] + "-" + thisWeek[6];
                baseFragment = healthHistoryWeekFragment;
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth, +1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                showDate = getShowDate(monthDates[0]);
                baseFragment = healthHistoryWeekFragment;
                break;
        }
        showDate(showDate, baseFragment);
    }


    /**
     * Hands the scroll view holding the history to ScreenUtils.shareFile.
     */
    private void share() {
        ScreenUtils.shareFile(this,llNestedScrollView);

    }

    /**
     * 切换到指定Fragment
     *
     * @param fragmentTag
     */
    protected void startTransaction(int fragmentTag) {
        // Both fragments are hidden first and then only the selected one is added or shown, so at
        // most one is visible after commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        String showDate = "";
        BaseFragment baseFragment = null;
        switch (fragmentTag) {
            case FRAGMENT_DAY:
                dateType = dateDay;
                showDate = queryDate;
                if (healthHistoryDayFragment == null) {
                    healthHistoryDayFragment = ActivityHistoryActivity.newInstance(DATA_TYPE, queryDate);
                    // Tagged with the class name so the lookup in init can find it after
                    // recreation.
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryDayFragment, ActivityHistoryActivity.class.getName());
                } else {
                    fragmentTransaction.show(healthHistoryDayFragment);
                }
                baseFragment = healthHistoryDayFragment;
                break;
            case FRAGMENT_WEEK:
                dateType = dateWeek;
                showDate = thisWeek[0] + "-" + thisWeek[6];
                if (healthHistoryWeekFragment == null) {
                    healthHistoryWeekFragment = StepHistoryWeekFragment.newInstance(dateType, showDate);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryWeekFragment, StepHistoryWeekFragment.class.getName());
                } else {
                    fragmentTransaction.show(healthHistoryWeekFragment);
                }
                baseFragment = healthHistoryWeekFragment;
                break;
            // Month reuses the week fragment: if the week tab created it first, it is only shown
            // here and gets the month through updateDate rather than newInstance.
            case FRAGMENT_Month:
                dateType = dateMonth;
                showDate = getShowDate(monthDates[0]);
                if (healthHistoryWeekFragment == null) {
                    healthHistoryWeekFragment = StepHistoryWeekFragment.newInstance(dateType, showDate);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryWeekFragment, StepHistoryWeekFragment.class.getName());
                } else {
                    fragmentTransaction.show(healthHistoryWeekFragment);
                }
                baseFragment = healthHistoryWeekFragment;
                break;
        }
        // Runs before commit, so a fragment added in this same transaction is not yet attached;
        // showDate skips its updateDate, and it starts from the date given to newInstance.
        showDate(showDate, baseFragment);
        fragmentTransaction.commit();
    }


    /**
     * Each branch reads the state for the current dateType, so callers must update that state
     * before calling.
     */
    private void showDate(String showDate, BaseFragment baseFragment) {
        switch (dateType) {
            case dateDay:
                String today = DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekDate.setText(DateUtil.getShowDay(this, showDate));
                // Next is disabled when the day shown is today.
                btSleepWeekNext.setEnabled(!queryDate.equals(today));
                break;
            case dateWeek:
                btSleepWeekDate.setText(DateUtil.getShowWeekDate(this, thisWeek[0]) + " - " + DateUtil.getShowWeekDate(this, thisWeek[6]));
                String nowTiem = DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekNext.setEnabled(true);
                for (int i = 0; i < thisWeek.length - 1; i++) {
                    if (thisWeek[i].equals(nowTiem)) {
                        btSleepWeekNext.setEnabled(false);
                        break;
                    }
                }
                break;
            case dateMonth:
                String text = DateUtil.getShowMonthDate(this, monthDates[0]);
                btSleepWeekDate.setText(text);
                // DateUtil.monthEnable decides from the label text whether next is available.
                btSleepWeekNext.setEnabled(DateUtil.monthEnable(this, text));
                break;
        }
        // Fragments not yet attached are skipped, and this method does not retry them later.
        if (baseFragment != null&&baseFragment.isAdded()) {

            baseFragment.updateDate(showDate,dateType);
        }
    }


    /**
     * @return yyyy-MM
     */
    private String getShowDate(String dateString) {
        // Parses the date to milliseconds and reformats it with the pattern yyyy-MM, so any day
        // string collapses to its year and month.
        long dateLong = DateUtil.getDateLong(dateString);
        String text = DateUtil.getFormatTimeString(dateLong, "yyyy-MM");
        return text;
    }

    /**
     * 暂时隐藏所有的Fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Null fragments are skipped, so this also works before either fragment exists.
        hideFragment(healthHistoryWeekFragment, fragmentTransaction);
        hideFragment(healthHistoryDayFragment, fragmentTransaction);
    }

    /**
     * 隐藏单个Fragment
     */
    private void hideFragment(Fragment fragment, FragmentTransaction fragmentTransaction) {
        if (fragment != null)
            fragmentTransaction.hide(fragment);
    }
}
