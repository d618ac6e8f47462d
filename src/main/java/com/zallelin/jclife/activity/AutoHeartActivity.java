/*
 * Shows a wheel for picking the automatic heart-rate measurement interval and sends the choice to
 * the BLE device. init requests the current setting, then fills the wheel with the intervals 0 to
 * 60 in steps of 5 followed by an "off" label. When the device reply arrives in dataCallback, the
 * wheel moves to the matching entry. Confirm turns the selected entry into an AutomicHeart command
 * covering the whole day on every day of the week.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoHeartActivity extends BaseActivity {

  private static final String TAG = "AutoHeartActivity";
  WheelView wheelViewAutoHeart;
  Button btGoalBack;
  ImageView ivBack;
  ImageView ivShare;
  TextView tvAutoHeartTips;
  Button btGoalConfim;
  private AlertDialog alertDialog;

  /**
   * Wheel entries, where the wheel position is the list index: thirteen interval strings, then the
   * off label at index 13.
   */
  List<String> list =new ArrayList<>();
  /**
   * Set from resources by the view binding, then replaced in init when a translated label exists.
   */
  String off;
  String autoHeartTips;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auto_heart);
    ButterKnife.bind(this);
    init();
  }

  private void init() {

    TypeFaceUtils.setRegularFont(tvAutoHeartTips);

    sendData(SendCmdState.GET_AUTOMIC_HEART);

    // i from 0 to 12 gives "0", "5", ..., "60".
    for (int i = 0; i <13; i++) {
      String value = String.valueOf(i * 5);
      list.add(value);
    }

    String gui_hw_settings_off = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_off");
    if (!TextUtils.isEmpty(gui_hw_settings_off)){
      off=gui_hw_settings_off;
    }

    // Appended last, so dataCallback can treat list.size()-1 as the off entry.
    list.add(off);


    setTranslation(btGoalBack,"gui_hw_settings_device_function_hrmonitor",getString(R.string.Automatic_health_monitoring));
    String translation = getTranslation("gui_hw_general_unit_time_min", getString(R.string.mins));
    setTranslation(btGoalConfim,"gui_hw_general_syst_confirm");
    setTranslation(tvAutoHeartTips,"gui_hw_settings_device_function_hrmonitor_desc",autoHeartTips);

    TypeFaceUtils.setTitleTypeface(btGoalBack);
    ivShare.setVisibility(View.GONE);

    MyWheelAdapter wheelAdapter = new MyWheelAdapter(this, list, 1, 20, 12);
    wheelViewAutoHeart.setHasLaber(true);
    // The wheel label shows the minute unit next to each value.
    wheelViewAutoHeart.setLaber(translation, ScreenUtils.dip2px(this,10));
    wheelAdapter.setCenterColor(getResources().getColor(R.color.wheelViewCenter_color));
    wheelViewAutoHeart.setViewAdapter(wheelAdapter);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.bt_goal_confim:
        sendAutoHeart();
        break;
    }
  }

  /**
   * Maps the selection to the command: off gives open 0 and time 0; any number gives open 2 and
   * that number as time, e.g. "15" gives open 2, time 15. The window is always 00:00 to 23:59 with
   * week 255.
   */
  private void sendAutoHeart() {
    if (!BleManager.getInstance().isConnected()){
      showToast(getString(R.string.disonnected));
      return;
    }
    //确定位置
    String position = list.get(wheelViewAutoHeart.getCurrentItem());
    int open=2;
    int index=0;
    if (off.equals(position)){
      open=0;
      index=0;
    }else{
      // Every entry other than off is one of the numeric strings built in init, so parseInt
      // succeeds.
      index=Integer.parseInt(position);
    }


    AutomicHeart automicHeart = new AutomicHeart();
    automicHeart.setOpen(open);
    automicHeart.setStartHour(0);
    automicHeart.setStartMinute(0);
    automicHeart.setEndHour(23);
    automicHeart.setEndMinute(59);
    automicHeart.setWeek(255);
    automicHeart.setTime(index);
    sendData(SendCmdState.SET_AUTOMIC_HEART, automicHeart);

    // Success is shown right after sending, without waiting for a device reply.
    ScreenUtils.showSetSuccessFul(btGoalBack);
  }

  @Override
  public void dataCallback(Map<String, String> result, SendCmdState stateCode) {
    super.dataCallback(result, stateCode);

    switch (stateCode) {
      case GET_AUTOMIC_HEART:
        String workTime = result.get("workTime");
        String workModel = result.get("workModel");
        int item = list.indexOf(workTime);
        if (Integer.valueOf(workModel)==0){
          item=list.size()-1;
        }
        wheelViewAutoHeart.setCurrentItem(item);
        Log.i(TAG, "dataCallback: "+workTime);
        break;
    }
  }
}
