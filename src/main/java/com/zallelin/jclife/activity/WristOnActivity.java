/*
 * Controls the device's lift-wrist feature: a switch turns it on or off, and a radio group picks
 * low, medium or high sensitivity. On start it requests device info, and the GET_DEVICE_INFO reply
 * sets the radio group and the switch. Any change to either control sends SET_DEVICE_INFO with
 * both values through setWristOnLevel. wristOnLevel remembers the last sensitivity index, so
 * toggling the switch resends the current sensitivity together with the new on/off state.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.Map;

public class WristOnActivity extends BaseActivity {
  /**
   * Maps a radio index (0 to 2) to the sensitivity value sent to the device (1 to 3). These match
   * the KSensitivity values read back in dataCallback.
   */
  int[] wristOnLevels = new int[]{1, 2, 3};
  Button btTitle;
  ImageView ivBack;
  Button btWristOn;
  SwitchCompat SwitchCompatLiftTheWrist;
  View viewDivider;
  RadioButton btWristLow;
  RadioButton btWristMedium;
  RadioButton btWristHigh;
  RadioGroup RadioGroupWrist;
  TextView tvTips;
  TextView tvWristonTips;

  /**
   * An index into wristOnLevels, not the device value. It starts at 0, meaning low.
   */
  int wristOnLevel = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wrist_on);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    btTitle.setText(getString(R.string.Wrist_on));
    setTranslation(btTitle,"gui_hw_settings_device_wriston");
    setTranslation(btWristOn, "gui_hw_settings_device_wriston_function");
    setTranslation(tvTips, "gui_hw_settings_device_wriston_offdesc");
    TranslationUtils.getInstance().setRadioGroupTextWithSplit(RadioGroupWrist, "gui_hw_settings_device_wriston_option");
    String desc = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_device_wriston_desc");
    String attention = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_device_wriston_attention");

    // The tips text is replaced only when both translations exist. Otherwise the layout's own text
    // stays.
    if(!TextUtils.isEmpty(desc)&&!TextUtils.isEmpty(attention)){
      tvWristonTips.setText(desc + "\n\n" + attention);
    }


    ScreenUtils.setSwitchColor(SwitchCompatLiftTheWrist);
    SwitchCompatLiftTheWrist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showWristMode(isChecked);
      }
    });

    RadioGroupWrist.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unrecognised id falls back to index 0, meaning low.
        int level = 0;
        switch (checkedId) {
          case R.id.bt_Wrist_low:
            level = 0;
            break;
          case R.id.bt_Wrist_medium:
            level = 1;
            break;
          case R.id.bt_Wrist_high:
            level = 2;
            break;
        }
        setWristOnLevel(level);
      }
    });

    // Sent after both listeners are attached. When the reply changes the radio group or the
    // switch, those listeners fire and send SET_DEVICE_INFO.
    sendData(SendCmdState.GET_DEVICE_INFO);
  }

  private void setWristOnLevel(int level) {
    DeviceBaseParameter deviceBaseParameter = new DeviceBaseParameter();
    // The low bit carries the switch state; 0x80 is set in both cases.
    int handEnable = SwitchCompatLiftTheWrist.isChecked() ? 0x81 : 0x80;
    deviceBaseParameter.setRainHandEnable(handEnable);
    // For example, medium is index 1, which gives 2 + 0x80 = 0x82 (130). An index outside 0 to 2
    // would throw ArrayIndexOutOfBoundsException.
    deviceBaseParameter.setWristOnSensitivity(wristOnLevels[level] + 0x80);
    sendData(SendCmdState.SET_DEVICE_INFO, deviceBaseParameter);
    // Remembered so that a later switch toggle resends this same sensitivity.
    wristOnLevel = level;
  }

  private void showWristMode(boolean isChecked) {
    RadioGroupWrist.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    tvWristonTips.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    // Resends with the stored level, so the device receives the new enable bit without the
    // sensitivity changing.
    setWristOnLevel(wristOnLevel);
  }


  /**
   * The binding wires this to the back image. It closes the screen.
   */
  public void onViewClicked() {
    finish();
  }

  @Override
  public void dataCallback(Map<String, String> data, SendCmdState state) {
    super.dataCallback(data, state);
    switch (state) {
      case GET_DEVICE_INFO:
        // Both values must be present and numeric, or parsing throws. A handleEnable of 1 means
        // on.
        int wristenable = Integer.parseInt(data.get("KSensitivity"));
        int handleEnable = Integer.parseInt(data.get("handleEnable"));
        // Starts at low, so a KSensitivity outside 1 to 3 shows low.
        int wristLevel = R.id.bt_Wrist_low;
        if (wristenable == 1) {
          wristLevel = R.id.bt_Wrist_low;
        } else if (wristenable == 2) {
          wristLevel = R.id.bt_Wrist_medium;
        } else if (wristenable == 3) {
          wristLevel = R.id.bt_Wrist_high;
        }
        RadioGroupWrist.check(wristLevel);
        SwitchCompatLiftTheWrist.setChecked(handleEnable == 1);
        // Visibility is set here directly because setChecked calls the listener, and so
        // showWristMode, only when the state actually changes.
        RadioGroupWrist.setVisibility(SwitchCompatLiftTheWrist.isChecked() ? View.VISIBLE : View.GONE);
        tvWristonTips.setVisibility(SwitchCompatLiftTheWrist.isChecked() ? View.VISIBLE : View.GONE);
        break;
    }
  }


}
