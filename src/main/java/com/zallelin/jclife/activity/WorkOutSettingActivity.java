/*
 * Lets the user pick a workout level and a calorie target, saves each pick in shared preferences
 * and restores both when the screen opens. init reads the saved values (level defaults to 1,
 * calories to 180), checks the matching radio buttons and attaches listeners that write every new
 * choice back. The calorie group also sets the selected state of three text labels, and tapping a
 * label checks the matching calorie button, which runs that same listener. Views must be bound
 * before init runs.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

public class WorkOutSettingActivity extends BaseActivity {


    ImageView ivBreathSettingOff;
    RadioButton radioButtonBeginner;
    RadioButton radioButtonJunior;
    RadioButton radioButtonSkilled;
    RadioGroup radioGroupLevel;
    RadioButton radioButtonDuration1;
    RadioButton radioButtonDuration2;
    RadioButton radioButtonDuration3;
    RadioGroup radioGroupDuration;
    TextView tvGymCal0;
    TextView tvGymCal1;
    TextView tvGymCal2;
    TextView tvDuration;
    TextView tvLevel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out_setting);
        setHiddenBack(true);
        // Binding must come before init, because init calls methods on the radio groups that this
        // call fills in; without it they are null and init throws.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Calories are read as a float and later compared exactly with 180, 360 and 540. The level
        // is stored under "KEY_WORKOUT_TIME".
        float workOutCal = SharedPreferenceUtils.getFloat("KEY_WORKOUT_CAL", 180f);
        int workOutLevel = SharedPreferenceUtils.getInteger("KEY_WORKOUT_TIME", 1);
        // The saved level is applied before the listener below is attached, so restoring it does
        // not write the value back. Values other than 1 or 2 select Skilled.
        if (workOutLevel == 1) {
            radioGroupLevel.check(R.id.radioButton_Beginner);
        } else if (workOutLevel == 2) {
            radioGroupLevel.check(R.id.radioButton_Junior);
        } else {
            radioGroupLevel.check(R.id.radioButton_Skilled);
        }
        radioGroupLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unrecognised id keeps the default of 1, so something is always saved.
                int level=1;
                switch (checkedId) {
                    case R.id.radioButton_Beginner:
                        level=1;
                        break;
                    case R.id.radioButton_Junior:
                        level=2;
                        break;
                    case R.id.radioButton_Skilled:
                        level=3;
                        break;
                }
                SharedPreferenceUtils.setSpInteger("KEY_WORKOUT_TIME",level);
            }
        });

        // This listener is attached before the saved calorie value is checked below. Restoring the
        // value therefore also runs setSelected to highlight the matching label, and it writes the
        // same value back to preferences.
        radioGroupDuration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                float calorie = 180f;
                switch (checkedId) {
                    case R.id.radioButton_duration1:
                        calorie = 180f;
                        break;
                    case R.id.radioButton_duration2:
                        calorie = 360f;
                        break;
                    case R.id.radioButton_duration3:
                        calorie = 540f;
                        break;
                }
                // Divides by 180 to get a label index: 180 gives 1, 360 gives 2 and 540 gives 3,
                // which select tvGymCal0, tvGymCal1 and tvGymCal2.
                setSelected((int) (calorie / 180f));
                SharedPreferenceUtils.setSpFloat("KEY_WORKOUT_CAL", calorie);
            }
        });
        // Any stored value other than exactly 180 or 360 (for example 200) falls through to the
        // third button.
        if (workOutCal == 180f) {
            radioGroupDuration.check(R.id.radioButton_duration1);
        } else if (workOutCal == 360f) {
            radioGroupDuration.check(R.id.radioButton_duration2);
        } else {
            radioGroupDuration.check(R.id.radioButton_duration3);
        }
    }


    /**
     * The binding class wires this to the iv_breath_setting_off image. It closes the screen.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * Each calorie label checks its radio button. RadioGroup only calls the listener when the
     * checked id actually changes, so tapping the label that is already chosen does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gymCal0:
                radioGroupDuration.check(R.id.radioButton_duration1);
                break;
            case R.id.tv_gymCal1:
                radioGroupDuration.check(R.id.radioButton_duration2);
                break;
            case R.id.tv_gymCal2:
                radioGroupDuration.check(R.id.radioButton_duration3);
                break;
        }
    }

    /**
     * Exactly one label is selected for an index from 1 to 3. Any other index deselects all three.
     */
    private void setSelected(int index) {
        tvGymCal0.setSelected(index == 1);
        tvGymCal1.setSelected(index == 2);
        tvGymCal2.setSelected(index == 3);
    }

}
