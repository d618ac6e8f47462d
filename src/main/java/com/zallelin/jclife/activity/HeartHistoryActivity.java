/*
 * Keeps one fragment per range in the fragments array and switches between them by hiding and
 * showing, so each page keeps its state. onCreate first recovers the pages the fragment manager
 * restored, by their "page" + index tags, then shows the day page. The radio listener maps the
 * checked button to an index for startTransaction.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.HeartHistoryDayFragment;
import com.zallelin.jclife.fragment.HeartHistoryMonthFragment;
import com.zallelin.jclife.fragment.HeartHistoryWeekFragment;
import com.zallelin.jclife.utils.TranslationUtils;

/**
 * Heart-rate history: day, week and month pages in one container, switched by a radio group as
 * in SleepHistoryActivity; each page moves through its own dates. The day page opens on the
 * optional extra "DATA_DATE" (today when absent).
 */
public class HeartHistoryActivity extends BaseActivity {
    /**
     * Index 0 is day, 1 week, 2 month; an entry stays null until that page is first shown.
     */
    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_history);
        RadioGroup rgHistory = findViewById(R.id.rg_history);
        TranslationUtils.getInstance().setHistoryRadioTrans(rgHistory);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < fragments.length; i++) {
            // After a recreation the manager has already re-added the pages. Looking them up by
            // tag keeps startTransaction from adding a second copy.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
        }
        startTransaction(0);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than week or month selects the day page, including -1 when the
                // group is cleared.
                startTransaction(checkedId == R.id.rb_heart_week ? 1 : checkedId == R.id.rb_heart_month ? 2 : 0);
            }
        });
    }

    /** Creates a page on its first selection, then only hides and shows it, keeping its state. */
    private void startTransaction(int pos) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // All known pages are hidden first, so only the chosen page is visible after the
            // commit.
            if (fragment != null) transaction.hide(fragment);
        }
        if (fragments[pos] == null) {
            // Only the day page takes the date extra; week and month get null arguments.
            fragments[pos] = pos == 0 ? HeartHistoryDayFragment.newInstance(getIntent().getStringExtra("DATA_DATE"))
                    : pos == 1 ? HeartHistoryWeekFragment.newInstance(null, null)
                    : HeartHistoryMonthFragment.newInstance(null, null);
            transaction.add(R.id.frameLayout_content, fragments[pos], "page" + pos);
        } else {
            transaction.show(fragments[pos]);
        }
        transaction.commit();
    }
}
