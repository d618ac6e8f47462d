/*
 * Shows the day, week, month or year history of one health measure, chosen by the launching
 * intent, in a single container that holds one fragment per period. onCreate binds the views,
 * initData reads the intent and seeds separate day, week, month and year cursors, and init reuses
 * any fragments already held by the fragment manager under their class-name tags before showing
 * the day fragment. startTransaction swaps the visible fragment and sets dateType, and the
 * previous and next buttons then move only the cursor for that dateType. Most paths end in
 * showDate, which writes the date label, enables or disables the next button and sends the period
 * string to the fragment if it is attached.
 */
package com.zallelin.jclife.activity;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.BaseFragment;
import com.zallelin.jclife.fragment.HealthHistoryDayFragment;
import com.zallelin.jclife.fragment.HealthHistoryMonthFragment;
import com.zallelin.jclife.fragment.HealthHistoryWeekFragment;
import com.zallelin.jclife.fragment.HealthHistoryYearFragment;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.Calendar;
import java.util.Date;

//总共分四个fragment，日、周、月、年历史数据
public class HealthHistoryActivity extends BaseActivity {

    /**
     * Intent extra keys: the measure type as an int, and the day to open as a string in the
     * DateUtil default format. A missing or empty date falls back to today.
     */
    public static final String KEY_DATA_TYPE = "DATA_TYPE";
    public static final String KEY_DATA_DATE = "DATA_DATE";
    /**
     * Values for KEY_DATA_TYPE. They pick the title in getTextTitle and are passed to the
     * fragments at creation and in updateDate.
     */
    public static final int DATA_HRV = 0;
    public static final int DATA_BLOOD = 1;
    public static final int DATA_PRESSURE = 2;
    Button btGoalBack;
    ImageView ivBack;
    ImageView ivShare;
    RadioButton rbHeartDay;
    RadioButton rbHeartWeek;
    RadioButton rbHeartMonth;
    RadioGroup rgHistory;


    private static final String TAG = "HealthHistoryActivity";
    /**
     * Measure being shown. It stays DATA_HRV when the intent carries no type.
     */
    private int DATA_TYPE = DATA_HRV;

    private FragmentManager fragmentManager;
    /**
     * Positions accepted by startTransaction. They are separate from the dateType values declared
     * below.
     */
    private final static int FRAGMENT_DAY = 0;
    private final static int FRAGMENT_WEEK = 1;
    private final static int FRAGMENT_Month = 2;
    HealthHistoryDayFragment healthHistoryDayFragment;
    HealthHistoryWeekFragment healthHistoryWeekFragment;
    HealthHistoryMonthFragment healthHistoryMonthFragment;
    HealthHistoryYearFragment healthHistoryYearFragment;

    /**
     * Day shown by the day fragment. The previous and next buttons move it one day at a time.
     */
    String queryDate;

    /**
     * Period the date bar currently controls. startTransaction sets it, and showDate, showPreDate
     * and showNextDate read it.
     */
    public static final int dateDay = 0;
    public static final int dateWeek = 1;
    public static final int dateMonth = 2;
    public static final int dateYear = 3;
    public int dateType = dateDay;
    ImageView btSleepWeekPre;
    Button btSleepWeekDate;
    ImageView btSleepWeekNext;
    /**
     * Independent cursors for the month, week and year views. Each keeps its value while another
     * tab is shown, so switching back returns to the last browsed period. thisWeek is read at
     * indexes 0 and 6 as the first and last day of the week.
     */
    private String thisMonth;
    private String[] monthDates;
    private String[] thisWeek;
    private int year;
    FrameLayout FrameLayoutHealth;
    NestedScrollView llNestedScrollView;
    private final static int FRAGMENT_Year = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_history);
        // Views must be bound before initData, which uses rgHistory, and before init, which sets
        // text and listeners on bound views.
        ButterKnife.bind(this);
        initData();
        init();
    }

    private void initData() {
        DATA_TYPE = getIntent().getIntExtra(KEY_DATA_TYPE, DATA_HRV);
        String queryDate1 = getIntent().getStringExtra(KEY_DATA_DATE);
        // With no KEY_DATA_DATE extra, queryDate becomes today's date in the default format. That
        // disables the next button in the day view.
        queryDate = TextUtils.isEmpty(queryDate1) ? DateUtil.getDefaultFormatTime(new Date()) : queryDate1;
        // The week, month and year cursors are seeded without reference to queryDate.
        thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0L);
        year = Calendar.getInstance().get(Calendar.YEAR);
        TranslationUtils.getInstance().setHistoryRadioTrans(rgHistory);
    }

    private String getTextTitle() {
        // The HRV title is assigned before the switch, so a DATA_TYPE outside the three cases
        // still gets a title. Each case passes a translation key with the matching string resource
        // as the second argument.
        String title = getTranslation("gui_hw_health_hrv_title", getString(R.string.hrv));
        switch (DATA_TYPE) {
            case DATA_HRV:
                title = getTranslation("gui_hw_health_hrv_title", getString(R.string.hrv));
                break;
            case DATA_BLOOD:
                title = getTranslation("gui_hw_home_bra_bp", getString(R.string.bp));
                break;
            case DATA_PRESSURE:
                title = getTranslation("gui_hw_health_stress_title", getString(R.string.stress));
                break;
        }
        return title;
    }


    /**
     * Fragments found by tag are the ones restored with the activity. Assigning them here, before
     * the first startTransaction, makes startTransaction show them instead of adding duplicates.
     */
    private void init() {
        fragmentManager = getSupportFragmentManager();
        healthHistoryDayFragment = (HealthHistoryDayFragment) fragmentManager.findFragmentByTag(HealthHistoryDayFragment.class.getName());
        healthHistoryWeekFragment = (HealthHistoryWeekFragment) fragmentManager.findFragmentByTag(HealthHistoryWeekFragment.class.getName());
        healthHistoryMonthFragment = (HealthHistoryMonthFragment) fragmentManager.findFragmentByTag(HealthHistoryMonthFragment.class.getName());
        healthHistoryYearFragment = (HealthHistoryYearFragment) fragmentManager.findFragmentByTag(HealthHistoryYearFragment.class.getName());
        startTransaction(FRAGMENT_DAY);
        btGoalBack.setText(getTextTitle());

        ScreenUtils.setTitleTypeface(btGoalBack);

        // Each tab change rebuilds the date label from that tab's own cursor. Checked ids without
        // a case are ignored.
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_heart_day:
                        startTransaction(FRAGMENT_DAY);
                        break;
                    case R.id.rb_heart_month:
                        startTransaction(FRAGMENT_Month);
                        break;
                    case R.id.rb_heart_week:
                        startTransaction(FRAGMENT_WEEK);
                        break;
                }
            }
        });
    }



    /**
     * Hides every fragment, then adds the requested one on first use or shows it again, and sets
     * dateType before showDate reads it. New fragments are tagged with their class name so init
     * can find them after recreation. An unknown position leaves all fragments hidden, and
     * showDate still runs with the previous dateType, an empty string and a null fragment.
     */
    protected void startTransaction(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        String timeDate = "";
        BaseFragment baseFragment = null;
        switch (position) {
            case FRAGMENT_DAY:
                if (healthHistoryDayFragment == null) {
                    // Only the day fragment receives queryDate at creation. The others get only
                    // the data type and receive their period through updateDate.
                    healthHistoryDayFragment = HealthHistoryDayFragment.newInstance(DATA_TYPE, queryDate);
                    transaction.add(R.id.FrameLayout_health, healthHistoryDayFragment, HealthHistoryDayFragment.class.getName());
                } else {
                    transaction.show(healthHistoryDayFragment);
                }
                timeDate = queryDate;
                baseFragment = healthHistoryDayFragment;
                dateType = dateDay;
                break;
            case FRAGMENT_WEEK:
                if (healthHistoryWeekFragment == null) {
                    healthHistoryWeekFragment = HealthHistoryWeekFragment.newInstance(DATA_TYPE);
                    transaction.add(R.id.FrameLayout_health, healthHistoryWeekFragment, HealthHistoryWeekFragment.class.getName());
                } else {
                    transaction.show(healthHistoryWeekFragment);
                }
                // Week period string is the first and last day of thisWeek joined by a hyphen.
                timeDate = thisWeek[0] + "-" + thisWeek[6];
                baseFragment = healthHistoryWeekFragment;
                dateType = dateWeek;
                break;
            case FRAGMENT_Month:
                if (healthHistoryMonthFragment == null) {
                    healthHistoryMonthFragment = HealthHistoryMonthFragment.newInstance(DATA_TYPE);
                    transaction.add(R.id.FrameLayout_health, healthHistoryMonthFragment, HealthHistoryMonthFragment.class.getName());
                } else {
                    transaction.show(healthHistoryMonthFragment);
                }
                // Month period is the first entry of monthDates reformatted as yyyy-MM by
                // getShowDate.
                timeDate = getShowDate(monthDates[0]);
                baseFragment = healthHistoryMonthFragment;
                dateType = dateMonth;
                break;
            case FRAGMENT_Year:
                if (healthHistoryYearFragment == null) {
                    healthHistoryYearFragment = HealthHistoryYearFragment.newInstance(DATA_TYPE);
                    transaction.add(R.id.FrameLayout_health, healthHistoryYearFragment, HealthHistoryYearFragment.class.getName());
                } else {
                    transaction.show(healthHistoryYearFragment);
                }
                // Year period is the year number as a decimal string.
                timeDate =  String.valueOf(year);
                String startYear = timeDate.substring(2, 4);
                String endYear = timeDate.substring(2, 4);
                baseFragment = healthHistoryYearFragment;
                dateType = dateYear;
                break;
            default:
                break;
        }
        // showDate runs before commit. For a fragment created in this call, isAdded is still
        // false, so showDate skips updateDate for it.
        showDate(timeDate, baseFragment);
        transaction.commit();
    }

    /**
     * Refreshes the date button text and the enabled state of the next button for the current
     * dateType. It then sends timeDate and the data type to the fragment, but only when that
     * fragment is attached.
     */
    private void showDate(String timeDate, BaseFragment baseFragment) {
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case dateDay:
                String todatDate = DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekDate.setText(DateUtil.getShowDay(this, timeDate));
                // Next is disabled when the shown day is today. queryDate equals timeDate on every
                // day-view path that reaches here.
                btSleepWeekNext.setEnabled(!queryDate.equals(todatDate));
                break;
            case dateWeek:
                btSleepWeekDate.setText(DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]));

                String todayDate = DateUtil.getDefaultFormatTime(new Date());

                // Next starts enabled and is turned off if today matches one of the entries the
                // loop checks, indexes 0 through length minus 2.
                btSleepWeekNext.setEnabled(true);
                for (int i = 0; i < thisWeek.length - 1; i++) {
                    if (thisWeek[i].equals(todayDate)) {
                        btSleepWeekNext.setEnabled(false);
                        break;
                    }
                }
                break;
            case dateMonth:
                String currentMonth = DateUtil.getShowMonthDate(this, monthDates[0]);
                btSleepWeekDate.setText(currentMonth);
                // Whether a later month may be browsed is decided by DateUtil from the localized
                // label, not from monthDates.
                btSleepWeekNext.setEnabled(DateUtil.monthEnable(this, currentMonth));
                break;
            case dateYear:
                btSleepWeekDate.setText(timeDate);
                int currentYear = calendar.get(Calendar.YEAR);
                // Next is disabled once the year cursor equals the current calendar year.
                btSleepWeekNext.setEnabled(!(year == currentYear));
                break;
        }
        // A null fragment or one not yet attached gets no update. Its label and button state are
        // still refreshed above.
        if (baseFragment != null && baseFragment.isAdded()) {
            baseFragment.updateDate(timeDate, DATA_TYPE);
        }
    }

    /**
     * Parses the date to millis with DateUtil.getDateLong and formats those millis as yyyy-MM.
     */
    private String getShowDate(String date) {
        String language = getResources().getConfiguration().locale.getLanguage();
        long time = DateUtil.getDateLong(date);
        String timeString = DateUtil.getFormatTimeString(time, "yyyy-MM");
        return timeString;
    }

    /**
     * Hides whichever of the four fragments exist, so only the one shown afterwards stays visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(healthHistoryWeekFragment, transaction);
        hideFragment(healthHistoryDayFragment, transaction);
        hideFragment(healthHistoryMonthFragment, transaction);
        hideFragment(healthHistoryYearFragment, transaction);
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    /**
     * Click target for the four views wired in the view binding. Back closes the screen, share
     * captures the scroll view, and the arrow buttons step the current period.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.bt_sleep_week_next:
                showNextDate();
                break;
            case R.id.bt_sleep_week_pre:
                showPreDate();
                break;
        }
    }

    /**
     * Steps the current dateType's cursor one period back. Next is re-enabled first, and showDate
     * then recomputes it for the new period.
     */
    private void showPreDate() {
        btSleepWeekNext.setEnabled(true);
        String timeDate = "";
        BaseFragment baseFragment = null;
        switch (dateType) {
            case dateDay:
                queryDate = DateUtil.getYesterdayDateString(queryDate);
                timeDate = queryDate;
                baseFragment = healthHistoryDayFragment;
                break;
            case dateWeek:
                // The previous week is computed from the first day of the current week.
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                timeDate = thisWeek[0] + "-" + thisWeek[6];
                baseFragment = healthHistoryWeekFragment;
                break;
            case dateMonth:
                // thisMonth and monthDates move back together by one month. Only monthDates feeds
                // the label and the period string.
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                timeDate = getShowDate(monthDates[0]);
                baseFragment = healthHistoryMonthFragment;
                break;
            case dateYear:
                // Pre-decrement changes year before the string is built, so a year cursor of 10
                // yields "9".
                timeDate = String.valueOf(--year);
                baseFragment = healthHistoryYearFragment;
                break;
        }
        showDate(timeDate, baseFragment);
    }

    /**
     * Moves the current cursor one period forward. The week and year cases return early without
     * calling showDate when the cursor already covers today, which leaves the label unchanged and
     * next disabled.
     */
    private void showNextDate() {
        Calendar calendar = Calendar.getInstance();
        String timeDate = "";
        BaseFragment baseFragment = null;
        switch (dateType) {
            case dateDay:
                String todayDate = DateUtil.getDefaultFormatTime(new Date());
                // showDate overwrites this setting after the move, checking the new queryDate
                // against today.
                btSleepWeekNext.setEnabled(!queryDate.equals(todayDate));
                queryDate = DateUtil.getTomorrowDateString(queryDate);
                timeDate = queryDate;
                baseFragment = healthHistoryDayFragment;
                break;
            case dateWeek:
                String today = DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekNext.setEnabled(true);
                // If today is among the checked entries of the current week, this click only
                // disables next.
                for (int i = 0; i < thisWeek.length - 1; i++) {
                    if (thisWeek[i].equals(today)) {
                        btSleepWeekNext.setEnabled(false);
                        return;
                    }
                }

                // The following week is computed from the last day of the current week.
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                timeDate = thisWeek[0] + "-" + thisWeek[6];
                baseFragment = healthHistoryWeekFragment;
                break;
            case dateMonth:
                // thisMonth and monthDates move forward together by one month.
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                timeDate = getShowDate(monthDates[0]);
                baseFragment = healthHistoryMonthFragment;
                break;
            case dateYear:
                int currentYear = calendar.get(Calendar.YEAR);
                btSleepWeekNext.setEnabled(!(year == currentYear));
                // Stops at the current year. Otherwise pre-increment moves year before it is
                // formatted.
                if (currentYear == year) {
                    return;
                }
                timeDate =  String.valueOf(++year);
                baseFragment = healthHistoryYearFragment;
                break;
        }

        showDate(timeDate, baseFragment);
    }


    /**
     * Shares a capture of the scroll view content through ScreenUtils.
     */
    private void share() {
        ScreenUtils.shareFile(this, llNestedScrollView);
    }

}
