/*
 * Lets the user choose how long the device screen stays on with a seek bar. The current value is
 * read from the device at start, and a new one is written when the user releases the bar. Commands
 * go out through BaseActivity's sendData, and replies come back in dataCallback. The seek bar
 * shows its position plus one as seconds.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.jclife.R;

import java.util.Map;

public class ScreenOnActivity extends BaseActivity {
    private static final String TAG = "ScreenOnActivity";

    ImageView ivBack;
    Button btTitle;
    TextView tvDefalutOn;
    TextView tvScreenTimeSec;
    SeekBar seekbarScreenTime;
    ImageView ivTimeMax;
    TextView tvBg;
    TextView tvAttention;

    private int defaultLevel = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_on);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        btTitle.setText(getString(R.string.screen_on_time));
        setTranslation(btTitle,"gui_hw_settings_device_screenon",getString(R.string.screen_on_time));
        // The label starts at 0 until the device reply moves the seek bar.
        setTranslationFormat(tvScreenTimeSec,"gui_hw_settings_device_screenon",getString(R.string.screen_on_time_format_sec),0);
        setTranslation(tvAttention,"gui_hw_settings_device_screenon_attention");
        seekbarScreenTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(TAG, "onProgressChanged: " + progress);
                // The label shows progress plus one, so progress 0 reads as 1.
                setTranslationFormat(tvScreenTimeSec,"gui_hw_settings_device_screenon",getString(R.string.screen_on_time_format_sec),progress+1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch: stop " + seekBar.getProgress());
                // The value is sent only on release, not on every drag step, so the device gets
                // one command per gesture; progress 4 sends 5.
                setScreenTime(seekBar.getProgress() + 1);
            }
        });

        sendData(SendCmdState.GET_DEVICE_INFO);
    }

    private void setScreenTime(int progress) {
        DeviceBaseParameter parameter = new DeviceBaseParameter();
        // The device value is the chosen count plus 128, so a count of 5 is sent as 133.
        parameter.setScreenOnTime(progress+128);
        sendData(SendCmdState.SET_DEVICE_INFO,parameter);
    }


    public void onViewClicked() {
        finish();
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState sendCmdState) {
        super.dataCallback(map, sendCmdState);
        switch (sendCmdState){
            case GET_DEVICE_INFO:
                int erxangeScreeOnTime = Integer.parseInt(map.get("KScreenOnTime"));

                // Reverses the plus-one display offset: a reported 5 sets progress 4, which reads
                // as 5. A reported 1 sets progress 1 rather than 0.
                seekbarScreenTime.setProgress(erxangeScreeOnTime==1?1:erxangeScreeOnTime-1);
                break;
        }
    }
}
