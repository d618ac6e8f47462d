/*
 * Saves two breathing preferences to SharedPreferences on each tap, with no save button. The level
 * radio group maps its checked button id back to an index, and the duration group is built in code
 * with one button per entry of MINUTES.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

/**
 * Breathing settings read by BreathStartActivity: the rhythm level "KEY_level" (0 to 2, the
 * inhale and exhale lengths of startPractice) and the session length "KEY_DURATION" in minutes.
 */
public class BreathSettingActivity extends BaseActivity {
    /**
     * Session lengths offered, in minutes. A stored KEY_DURATION that is not in this list leaves
     * no button checked.
     */
    private static final int[] MINUTES = {1, 2, 3, 5};
    /**
     * The index in this array is the stored level, so the ids must stay in the order of levels 0,
     * 1 and 2.
     */
    private static final int[] LEVELS = {R.id.radioButton_level0, R.id.radioButton_level1, R.id.radioButton_level2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_setting);
        RadioGroup radioGroupLevel = findViewById(R.id.radioGroup_level);
        // The stored level indexes LEVELS directly, so a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        radioGroupLevel.check(LEVELS[SharedPreferenceUtils.getInteger("KEY_level", 0)]);
        radioGroupLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A reverse lookup from view id to index: checking radioButton_level2 stores 2.
                for (int i = 0; i < LEVELS.length; i++) {
                    if (LEVELS[i] == checkedId) {
                        SharedPreferenceUtils.setSpInteger("KEY_level", i);
                    }
                }
            }
        });
        RadioGroup radioGroupDuration = findViewById(R.id.radioGroup_duration);
        // Defaults to 1 minute, the first entry of MINUTES.
        int duration = SharedPreferenceUtils.getInteger("KEY_DURATION", 1);
        for (final int minutes : MINUTES) {
            RadioButton radioButton = new RadioButton(this);
            // With an id the group unticks the others when this one is picked.
            radioButton.setId(View.generateViewId());
            radioButton.setText(getString(R.string.breath_minutes, minutes));
            radioButton.setChecked(minutes == duration);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button's listener stores the minutes it captured, so no lookup from id
                    // to value is needed as there is for the levels.
                    SharedPreferenceUtils.setSpInteger("KEY_DURATION", minutes);
                }
            });
            radioGroupDuration.addView(radioButton);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
