/*
 * Lets the user choose a workout type for one of four bars, whose choices live in the preferences
 * "WorkOutTypeBar_0" to "WorkOutTypeBar_3", with -1 meaning none. It collects the types the other
 * bars hold so the adapter can refuse them, then hands the adapter the current bar's type and
 * index. The adapter handles the taps.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.WorkOutTypeCheckInAdapter;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the workout type of one calendar bar (extra "WorkOutTypeBar", 0 to 3): a tap keeps the
 * type in "WorkOutTypeBar_<bar>", types the other bars show are refused. Returns RESULT_OK, so
 * ExerciseModeActivity redraws its bars.
 */
public class CheckInWorkOutTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_work_out_type);
        int bar = getIntent().getIntExtra("WorkOutTypeBar", 0);
        Button btTitle = findViewById(R.id.bt_title);
        setTranslation(btTitle, "gui_hw_workout_calendar", getString(R.string.Check_in));
        String[] modeNames = TranslationUtils.getInstance().getWorkOutTypesArraysTrans();
        // Falls back to the bundled type names when no translated list is available.
        if (modeNames == null) {
            modeNames = getResources().getStringArray(R.array.mode_workOutType);
        }
        List<Integer> otherBars = new ArrayList<>();
        // Bars run from 0 to 3. A bar with no stored type (-1) blocks nothing, and the current bar
        // is skipped so its own type stays selectable.
        for (int i = 0; i < 4; i++) {
            int type = SharedPreferenceUtils.getInteger("WorkOutTypeBar_" + i, -1);
            if (i != bar && type != -1) {
                otherBars.add(type);
            }
        }
        WorkOutTypeCheckInAdapter adapter = new WorkOutTypeCheckInAdapter(Arrays.asList(modeNames));
        adapter.setAllSelectedList(otherBars);
        adapter.setSelectedList(SharedPreferenceUtils.getInteger("WorkOutTypeBar_" + bar, -1), bar);
        RecyclerView recyclerView = findViewById(R.id.RecyclerView_workOutTypes);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The result is set before any tap, so the caller gets RESULT_OK even when the user leaves
        // without a change.
        setResult(RESULT_OK);
    }
}
