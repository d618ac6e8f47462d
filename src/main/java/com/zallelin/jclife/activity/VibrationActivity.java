/*
 * Lets the user pick one of three wrist vibration strengths for the connected device. On creation
 * it binds views, requests device info and fills the option labels from a translation table. The
 * device's reply arrives in dataCallback, which highlights the matching option. Tapping an icon or
 * its label highlights that pair through the shared viewList and sends the new level. Highlighting
 * and the sent value stay in step only while the index order of vibrationLevels matches the low,
 * medium, high cases.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.List;
import java.util.Map;

public class VibrationActivity extends BaseActivity {

    ImageView ivBack;
    Button btTitle;
    TextView tvBg;
    ImageView btWristLow;
    ImageView btWristMedium;
    ImageView btWristHigh;


    TextView tvWristLow;
    TextView tvWristMedium;
    TextView tvWristHigh;

    /**
     * Device level for each option index: low 0 maps to 1, medium 1 to 3, high 2 to 5.
     * dataCallback matches the same three values when reading the device's answer.
     */
    int vibrationLevels[]=new int[]{1,3,5};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vibration);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        sendData(SendCmdState.GET_DEVICE_INFO);
        /* 多语言适配*/
        setTranslation(btTitle,"gui_hw_settings_device_vibration",getString(R.string.vibration_level));
        // The option text is one translated string split on "/" and read in low, medium, high
        // order. When the lookup yields null or a single piece, the layout's own labels are kept.
        String[] vibrationOption=TranslationUtils.getInstance().getSplitArray("gui_hw_settings_device_vibration_option","/");
        if(vibrationOption==null||vibrationOption.length==1){
            return;
        }
        tvWristLow.setText(vibrationOption[0]);
        tvWristMedium.setText(vibrationOption[1]);
        tvWristHigh.setText(vibrationOption[2]);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_Wrist_low:
            case R.id.tv_Wrist_low:
                setSelected(R.id.bt_Wrist_low,R.id.tv_Wrist_low);
                setVibrationLevel(0);
                break;
            case R.id.bt_Wrist_medium:
            case R.id.tv_Wrist_medium:
                setSelected(R.id.bt_Wrist_medium,R.id.tv_Wrist_medium);
                setVibrationLevel(1);
                break;
            case R.id.bt_Wrist_high:
            case R.id.tv_Wrist_high:
                setSelected(R.id.bt_Wrist_high,R.id.tv_Wrist_high);
                setVibrationLevel(2);
                break;
        }
    }
    /**
     * Marks as selected each view in viewList whose id equals either given id and clears every
     * other one, so one icon and its label appear chosen together.
     */
    private void setSelected(int resibtBt, int resTv){
        for (View view : viewList) {
            view.setSelected(view.getId() == resibtBt || view.getId() == resTv);
        }
    }

    List<View> viewList;

    public void onViewClicked() {
        finish();
    }

    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState cmdState) {
        super.dataCallback(dataMap, cmdState);
        switch (cmdState) {
            case GET_DEVICE_INFO:
                // A reported level other than 1, 3 or 5 leaves the current selection unchanged.
                int motorLevel = Integer.parseInt(dataMap.get("KMotorLevel"));
                if (motorLevel == 1) {
                    setSelected(R.id.bt_Wrist_low,R.id.tv_Wrist_low);
                } else if (motorLevel == 3) {
                    setSelected(R.id.bt_Wrist_medium,R.id.tv_Wrist_medium);
                } else if (motorLevel == 5) {
                    setSelected(R.id.bt_Wrist_high,R.id.tv_Wrist_high);
                }
                break;
        }
    }

    private void setVibrationLevel(int mode) {
         DeviceBaseParameter deviceBaseParameter =new DeviceBaseParameter();
         // Sends the table value plus 128; for example, medium gives 3 + 128 = 131.
         deviceBaseParameter.setVibrationLevel(vibrationLevels[mode]+128);
         sendData(SendCmdState.SET_DEVICE_INFO,deviceBaseParameter);
    }
}
