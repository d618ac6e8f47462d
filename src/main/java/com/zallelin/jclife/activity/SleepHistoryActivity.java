/*
 * Hosts sleep history in three tabs (day, week and month), each a fragment placed in one container
 * and switched by a radio group. init first looks up fragments already registered under their
 * class names, so that fragments the fragment manager restored are reused rather than duplicated,
 * and then shows the day tab. startTransaction hides every existing fragment, then either adds the
 * chosen one on first use or shows it again, and records the choice in FRAGMENT_FLAG. The share
 * icon asks the fragment named by FRAGMENT_FLAG to call shoot, and the back icon finishes the
 * activity.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryDateAdapter;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.fragment.SleepDayFragmentJCLife;
import com.zallelin.jclife.fragment.SleepMonthFragment;
import com.zallelin.jclife.fragment.SleepWeekFragment;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepHistoryActivity extends BaseActivity {
    private static final String TAG = "SleepHistoryActivity";
    /**
     * Each tab fragment stays null until it is first shown or is found restored under its tag.
     */
    SleepDayFragmentJCLife sleepDayFragmentJCLIFE;
    SleepWeekFragment sleepWeekFragment;

    Button btGoalBack;
    ImageView ivBack;
    ImageView ivShare;
    RadioButton rbSleepDay;
    RadioButton rbSleepWeek;
    RadioButton rbSleepMonth;
    RadioGroup rgHistory;

    private FragmentManager fragmentManager;
    private HistoryDateAdapter historyDateAdapter;
    private String[] showWeek;
    private List<String> listContent = new ArrayList<String>();
    private HistoryShowAdapter historyShowAdapter;
    private String queryDate;
    SleepMonthFragment sleepMonthFragment;

    private static final int FRAGMENT_SLEEP_DAY = 0;
    private static final int FRAGMENT_SLEEP_WEEK = 1;
    private static final int FRAGMENT_SLEEP_MONTH = 2;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_history);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        TranslationUtils.getInstance().setHistoryRadioTrans(rgHistory);
        setTranslation(btGoalBack, "gui_hw_home_sleep_sleep");
        // This date reaches only the day fragment, through newInstance; the week and month
        // fragments are built without arguments.
        queryDate = getIntent().getStringExtra("KEY_QUERYDATE");
        ScreenUtils.setTitleTypeface(btGoalBack);
        fragmentManager = getSupportFragmentManager();
        // These tags match the ones used by the add calls in startTransaction, so after recreation
        // these lookups return the restored fragments and hideFragment can hide them.
        sleepDayFragmentJCLIFE = (SleepDayFragmentJCLife) fragmentManager.findFragmentByTag(SleepDayFragmentJCLife.class.getName());
        sleepWeekFragment = (SleepWeekFragment) fragmentManager.findFragmentByTag(SleepWeekFragment.class.getName());
        sleepMonthFragment = (SleepMonthFragment) fragmentManager.findFragmentByTag(SleepMonthFragment.class.getName());
        // The day tab is shown directly, before the listener below is attached, so it appears
        // without any radio change.
        startTransaction(FRAGMENT_SLEEP_DAY);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The default is the day tab, so an unmatched checked id shows the day fragment.
                int index = FRAGMENT_SLEEP_DAY;
                switch (checkedId) {
                    case R.id.rb_sleep_day:
                        index = FRAGMENT_SLEEP_DAY;
                        break;
                    case R.id.rb_sleep_week:
                        index = FRAGMENT_SLEEP_WEEK;
                        break;
                    case R.id.rb_sleep_month:
                        index = FRAGMENT_SLEEP_MONTH;
                        break;
                }
                startTransaction(index);

            }
        });
    }

    /**
     * Holds the tab last passed to startTransaction; share reads it to pick a fragment. It starts
     * at the day tab, matching the first call in init.
     */
    int  FRAGMENT_FLAG=FRAGMENT_SLEEP_DAY;

    protected void startTransaction(int pos) {
        FRAGMENT_FLAG=pos;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有fragment
        hideFragment(transaction);
        // Because all three fragments were hidden first, only the chosen one is visible after
        // commit, whether it was just added or shown again.
        switch (pos) {
            case FRAGMENT_SLEEP_DAY:
                // Example: the first tap on the week tab creates a SleepWeekFragment and adds it
                // under its class name; later taps find the field set and only show it.
                if (sleepDayFragmentJCLIFE == null) {
                    sleepDayFragmentJCLIFE = SleepDayFragmentJCLife.newInstance(queryDate, "");
                    transaction.add(R.id.frameLayout_content, sleepDayFragmentJCLIFE, SleepDayFragmentJCLife.class.getName());
                } else {
                    transaction.show(sleepDayFragmentJCLIFE);
                }
                break;
            case FRAGMENT_SLEEP_WEEK:
                if (sleepWeekFragment == null) {
                    sleepWeekFragment = new SleepWeekFragment();
                    transaction.add(R.id.frameLayout_content, sleepWeekFragment, SleepWeekFragment.class.getName());
                } else {
                    transaction.show(sleepWeekFragment);
                }
                break;
            case FRAGMENT_SLEEP_MONTH:
                if (sleepMonthFragment == null) {
                    sleepMonthFragment = new SleepMonthFragment();
                    transaction.add(R.id.frameLayout_content, sleepMonthFragment, SleepMonthFragment.class.getName());
                } else {
                    transaction.show(sleepMonthFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it immediately.
        transaction.commit();
    }

    /**
     * The overload below skips null fragments, so tabs never created are left alone.
     */
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(sleepDayFragmentJCLIFE, transaction);
        hideFragment(sleepMonthFragment, transaction);
        hideFragment(sleepWeekFragment, transaction);

    }

    private void hideFragment(Fragment startFragment, FragmentTransaction ft) {
        if (startFragment != null) {
            ft.hide(startFragment);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    private void share() {
        // startTransaction only ever receives 0, 1 or 2, and it creates the fragment for the flag
        // it sets in that same call, so the fragment chosen here exists.
        if (FRAGMENT_FLAG == FRAGMENT_SLEEP_DAY) {
            sleepDayFragmentJCLIFE.shoot();
        } else if (FRAGMENT_FLAG == FRAGMENT_SLEEP_MONTH) {
            sleepMonthFragment.shoot();
        } else if (FRAGMENT_FLAG == FRAGMENT_SLEEP_WEEK) {
            sleepWeekFragment.shoot();
        }
    }
}
