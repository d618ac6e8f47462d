package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.HeartHistoryDayFragment;
import com.zallelin.jclife.fragment.HeartHistoryMonthFragment;
import com.zallelin.jclife.fragment.HeartHistoryWeekFragment;

/**
 * Heart-rate history: day, week and month pages, opened on the day of the optional extra
 * "DATA_DATE" (today when absent).
 */
public class HeartHistoryActivity extends BaseActivity {
    private int frameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String date = getIntent().getStringExtra("DATA_DATE");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        RadioGroup tabs = new RadioGroup(this);
        tabs.setOrientation(RadioGroup.HORIZONTAL);
        final String[] names = {"Day", getString(R.string.Week), getString(R.string.Month)};
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(names[i]);
            tabs.addView(button);
        }
        FrameLayout frame = new FrameLayout(this);
        frameId = View.generateViewId();
        frame.setId(frameId);
        layout.addView(tabs);
        layout.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int page = (Integer) group.findViewById(checkedId).getTag();
                Fragment fragment = page == 0 ? HeartHistoryDayFragment.newInstance(date)
                        : page == 1 ? HeartHistoryWeekFragment.newInstance(date, null)
                        : HeartHistoryMonthFragment.newInstance(date, null);
                getSupportFragmentManager().beginTransaction().replace(frameId, fragment).commit();
            }
        });
        ((RadioButton) tabs.getChildAt(0)).setChecked(true);
    }
}
