/*
 * Shows a fixed BMI explanation and closes on the back arrow. The title and the body text each go
 * through setTranslation with a translation key and the bundled string.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallelin.jclife.R;

/**
 * Explains the BMI shown in the profile: how it is worked out and its ranges.
 */
public class BmiTipsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi_tips);
        setTranslation((Button) findViewById(R.id.bt_title), "gui_hw_general_personal_bmi", getString(R.string.bmi_title));
        setTranslation((TextView) findViewById(R.id.tv_bmi_tips), "gui_hw_general_personal_bmi_desc", getString(R.string.bmi_tips));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
