/*
 * Binds the device-settings screen's widgets into a DeviceSettingActivity and sends its button
 * clicks back to it. The constructor looks up each required view under a root view, casts it to
 * the field's widget type and assigns it straight into the activity's fields. For each clickable
 * button it also keeps the view in a private field and attaches a debouncing listener that
 * forwards to the activity's onViewClicked. unbind reverses this exactly once: it nulls the
 * activity's fields, then detaches and drops each stored listener. Every looked-up view must exist
 * in the layout before construction, and unbind must not run twice.
 */
package com.zallelin.jclife.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared by unbind,
   * which treats null here as the already-unbound marker.
   */
  private DeviceSettingActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener. Each view field below likewise
   * pairs with one clickable button in the constructor and is released in unbind.
   */
  private View view2131362409;

  private View view2131362182;

  private View view2131362183;

  private View view2131362174;

  private View view2131362138;

  private View view2131362179;

  private View view2131362181;

  private View view2131362173;

  private View view2131362176;

  private View view2131362178;

  private View view2131362171;

  private View view2131362197;

  private View view2131362172;

  private View view2131362175;

  private View view2131362180;

  private View view2131362190;

  private View view2131362177;

  /**
   * This form searches the activity's whole window through its decor view. It finds the widgets
   * only after the activity has called setContentView; before that, the required-view lookups
   * fail.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it. They call the activity
   * directly rather than going through this binding, so they keep working, and keep the activity
   * reachable, until unbind detaches them.
   */
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is fetched untyped first, so the
    // same instance can be cast into the activity field and also stored in a private field for
    // listener cleanup.
    View view;
    // findRequiredViewAsType fails with an exception that includes the quoted description when the
    // id is absent under source or the view is not a Button. A layout change that removes or
    // retypes a widget therefore shows up here at bind time, not as a later null dereference.
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // The description names both the field and the click method, so a lookup failure message also
    // points at the click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap does not run the handler twice. doClick receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon calls the no-argument onViewClicked. Every other button in this
        // constructor passes the clicked view instead, so the activity can tell those buttons
        // apart.
        target.onViewClicked();
      }
    });
    // Each plain field line does one lookup and cast. The class given must be assignable to the
    // activity's declared field type; for example, ivShare must be declared as ImageView or a
    // supertype for the assignment to compile.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.textItemOther = Utils.findRequiredViewAsType(source, R.id.text_item_other, "field 'textItemOther'", TextView.class);
    target.RadioButtonKm = Utils.findRequiredViewAsType(source, R.id.RadioButton_km, "field 'RadioButtonKm'", RadioButton.class);
    target.RadioButtonMile = Utils.findRequiredViewAsType(source, R.id.RadioButton_mile, "field 'RadioButtonMile'", RadioButton.class);
    // The group is bound separately from its two radio buttons. This class neither reads nor
    // writes their checked state.
    target.RadioGroupDistance = Utils.findRequiredViewAsType(source, R.id.RadioGroup_distance, "field 'RadioGroupDistance'", RadioGroup.class);
    target.RadioButton12 = Utils.findRequiredViewAsType(source, R.id.RadioButton_12, "field 'RadioButton12'", RadioButton.class);
    target.RadioButton24 = Utils.findRequiredViewAsType(source, R.id.RadioButton_24, "field 'RadioButton24'", RadioButton.class);
    target.RadioGroupTimemode = Utils.findRequiredViewAsType(source, R.id.RadioGroup_timemode, "field 'RadioGroupTimemode'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_to_clock, "field 'btToClock' and method 'onViewClicked'");
    // Like the other listener-bearing buttons, the clock button ends up referenced from both its
    // activity field and a private view field. unbind clears both references.
    target.btToClock = Utils.castView(view, R.id.bt_to_clock, "field 'btToClock'", Button.class);
    view2131362182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked bt_to_clock view, so a single onViewClicked(View) shared by many
        // buttons can tell which one fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_to_notify, "field 'btToNotify' and method 'onViewClicked'");
    target.btToNotify = Utils.castView(view, R.id.bt_to_notify, "field 'btToNotify'", Button.class);
    view2131362183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Switches, radio groups, text views and layouts get no listener here. Any change handling for
    // them has to be registered by the activity after binding.
    target.SwitchCompatFindPhone = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_findPhone, "field 'SwitchCompatFindPhone'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.bt_toCamera, "field 'btToCamera' and method 'onViewClicked'");
    target.btToCamera = Utils.castView(view, R.id.bt_toCamera, "field 'btToCamera'", Button.class);
    view2131362174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFindphone = Utils.findRequiredViewAsType(source, R.id.ll_findphone, "field 'llFindphone'", LinearLayout.class);
    target.tvIntelligentReminder = Utils.findRequiredViewAsType(source, R.id.tv_Intelligent_Reminder, "field 'tvIntelligentReminder'", TextView.class);
    target.tvFunctionSetting = Utils.findRequiredViewAsType(source, R.id.tv_Function_Setting, "field 'tvFunctionSetting'", TextView.class);
    target.SwitchCompatSOS = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_SOS, "field 'SwitchCompatSOS'", SwitchCompat.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.RadioButtonLeft = Utils.findRequiredViewAsType(source, R.id.RadioButton_left, "field 'RadioButtonLeft'", RadioButton.class);
    target.RadioButtonRight = Utils.findRequiredViewAsType(source, R.id.RadioButton_right, "field 'RadioButtonRight'", RadioButton.class);
    target.RadioGroupWrist = Utils.findRequiredViewAsType(source, R.id.RadioGroup_wrist, "field 'RadioGroupWrist'", RadioGroup.class);
    target.SwitchCompatDefault = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_default, "field 'SwitchCompatDefault'", SwitchCompat.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.ivBatteryLevel = Utils.findRequiredViewAsType(source, R.id.iv_battery_level, "field 'ivBatteryLevel'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_deviceStatus, "field 'tvDeviceStatus'", TextView.class);
    // A missing or mistyped view aborts the constructor partway through. Fields bound before it
    // stay set, later ones stay null, and later listeners are never attached.
    view = Utils.findRequiredView(source, R.id.bt_settings_ota, "field 'btSettingsOta' and method 'onViewClicked'");
    target.btSettingsOta = Utils.castView(view, R.id.bt_settings_ota, "field 'btSettingsOta'", Button.class);
    view2131362138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btVersion = Utils.findRequiredViewAsType(source, R.id.bt_version, "field 'btVersion'", Button.class);
    target.rlOta = Utils.findRequiredViewAsType(source, R.id.rl_ota, "field 'rlOta'", RelativeLayout.class);
    target.tvNewVersionFound = Utils.findRequiredViewAsType(source, R.id.tv_newVersionFound, "field 'tvNewVersionFound'", TextView.class);
    target.btDeviceSerNum = Utils.findRequiredViewAsType(source, R.id.bt_device_serNum, "field 'btDeviceSerNum'", Button.class);
    target.btSerNumValue = Utils.findRequiredViewAsType(source, R.id.bt_serNumValue, "field 'btSerNumValue'", Button.class);
    target.btDeviceMac = Utils.findRequiredViewAsType(source, R.id.bt_device_mac, "field 'btDeviceMac'", Button.class);
    target.btDeviceMacValue = Utils.findRequiredViewAsType(source, R.id.bt_deviceMacValue, "field 'btDeviceMacValue'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_toWatchStyle, "field 'btToWatchStyle' and method 'onViewClicked'");
    target.btToWatchStyle = Utils.castView(view, R.id.bt_toWatchStyle, "field 'btToWatchStyle'", Button.class);
    view2131362179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toWrist_on, "field 'btToWristOn' and method 'onViewClicked'");
    target.btToWristOn = Utils.castView(view, R.id.bt_toWrist_on, "field 'btToWristOn'", Button.class);
    view2131362181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toBrightness, "field 'btToBrightness' and method 'onViewClicked'");
    target.btToBrightness = Utils.castView(view, R.id.bt_toBrightness, "field 'btToBrightness'", Button.class);
    view2131362173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toScreenOntime, "field 'btToScreenOntime' and method 'onViewClicked'");
    target.btToScreenOntime = Utils.castView(view, R.id.bt_toScreenOntime, "field 'btToScreenOntime'", Button.class);
    view2131362176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toVibrtion, "field 'btToVibrtion' and method 'onViewClicked'");
    target.btToVibrtion = Utils.castView(view, R.id.bt_toVibrtion, "field 'btToVibrtion'", Button.class);
    view2131362178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toActivity_clock, "field 'btToActivityClock' and method 'onViewClicked'");
    target.btToActivityClock = Utils.castView(view, R.id.bt_toActivity_clock, "field 'btToActivityClock'", Button.class);
    view2131362171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_workOutReminder, "field 'btWorkOutReminder' and method 'onViewClicked'");
    target.btWorkOutReminder = Utils.castView(view, R.id.bt_workOutReminder, "field 'btWorkOutReminder'", Button.class);
    view2131362197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toAutoHealth, "field 'btToAutoHealth' and method 'onViewClicked'");
    target.btToAutoHealth = Utils.castView(view, R.id.bt_toAutoHealth, "field 'btToAutoHealth'", Button.class);
    view2131362172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toGoalSetting, "field 'btToGoalSetting' and method 'onViewClicked'");
    target.btToGoalSetting = Utils.castView(view, R.id.bt_toGoalSetting, "field 'btToGoalSetting'", Button.class);
    view2131362175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toWorkOutPlan, "field 'btToWorkOutPlan' and method 'onViewClicked'");
    target.btToWorkOutPlan = Utils.castView(view, R.id.bt_toWorkOutPlan, "field 'btToWorkOutPlan'", Button.class);
    view2131362180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSos = Utils.findRequiredViewAsType(source, R.id.ll_sos, "field 'llSos'", LinearLayout.class);
    target.LLDeviceSet = Utils.findRequiredViewAsType(source, R.id.LL_deviceSet, "field 'LLDeviceSet'", LinearLayout.class);
    // Nothing here treats the unpair button differently from the other buttons. Debouncing is the
    // only guard this class applies against repeated taps on it.
    view = Utils.findRequiredView(source, R.id.bt_unpair, "field 'btUnpair' and method 'onViewClicked'");
    target.btUnpair = Utils.castView(view, R.id.bt_unpair, "field 'btUnpair'", Button.class);
    view2131362190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSettingDefault = Utils.findRequiredViewAsType(source, R.id.btSettingDefault, "field 'btSettingDefault'", Button.class);
    target.btWearingWrist = Utils.findRequiredViewAsType(source, R.id.btWearingWrist, "field 'btWearingWrist'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_toSleepMode, "field 'btToSleepMode' and method 'onViewClicked'");
    target.btToSleepMode = Utils.castView(view, R.id.bt_toSleepMode, "field 'btToSleepMode'", Button.class);
    view2131362177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSettingSos = Utils.findRequiredViewAsType(source, R.id.btSettingSos, "field 'btSettingSos'", Button.class);
    target.tvSosDec = Utils.findRequiredViewAsType(source, R.id.tvSosDec, "field 'tvSosDec'", TextView.class);
    target.btFindPhone = Utils.findRequiredViewAsType(source, R.id.btFindPhone, "field 'btFindPhone'", Button.class);
    target.tvFindPhoneDesc = Utils.findRequiredViewAsType(source, R.id.tvFindPhoneDesc, "field 'tvFindPhoneDesc'", TextView.class);
    target.tvTakePhotoDesc = Utils.findRequiredViewAsType(source, R.id.tvTakePhotoDesc, "field 'tvTakePhotoDesc'", TextView.class);
    target.btSettingUnit = Utils.findRequiredViewAsType(source, R.id.btSettingUnit, "field 'btSettingUnit'", Button.class);
    // Reaching the end means every field and every listener above is in place, and unbind can
    // safely dereference each stored view field.
    target.btSettingClock = Utils.findRequiredViewAsType(source, R.id.btSettingClock, "field 'btSettingClock'", Button.class);
  }

  /**
   * After this returns, the activity's view fields are null, so activity code must not touch them
   * once unbind has run, for example from a late callback.
   */
  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second call finds the marker already cleared and throws IllegalStateException here,
    // instead of failing with a null pointer on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before any other work, so even if a later step throws, a repeated
    // unbind still reports "already cleared".
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree, so the views can be
    // collected even if the activity object outlives its window.
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.textItemOther = null;
    target.RadioButtonKm = null;
    target.RadioButtonMile = null;
    target.RadioGroupDistance = null;
    target.RadioButton12 = null;
    target.RadioButton24 = null;
    target.RadioGroupTimemode = null;
    target.btToClock = null;
    target.btToNotify = null;
    target.SwitchCompatFindPhone = null;
    target.btToCamera = null;
    target.llFindphone = null;
    target.tvIntelligentReminder = null;
    target.tvFunctionSetting = null;
    target.SwitchCompatSOS = null;
    target.tvSetting = null;
    target.RadioButtonLeft = null;
    target.RadioButtonRight = null;
    target.RadioGroupWrist = null;
    target.SwitchCompatDefault = null;
    target.llDefault = null;
    target.rlTitle = null;
    target.ivProduct = null;
    target.ivBatteryLevel = null;
    target.tvDeviceName = null;
    target.tvDeviceStatus = null;
    target.btSettingsOta = null;
    target.btVersion = null;
    target.rlOta = null;
    target.tvNewVersionFound = null;
    target.btDeviceSerNum = null;
    target.btSerNumValue = null;
    target.btDeviceMac = null;
    target.btDeviceMacValue = null;
    target.btToWatchStyle = null;
    target.btToWristOn = null;
    target.btToBrightness = null;
    target.btToScreenOntime = null;
    target.btToVibrtion = null;
    target.btToActivityClock = null;
    target.btWorkOutReminder = null;
    target.btToAutoHealth = null;
    target.btToGoalSetting = null;
    target.btToWorkOutPlan = null;
    target.llSos = null;
    target.LLDeviceSet = null;
    target.btUnpair = null;
    target.btSettingDefault = null;
    target.btWearingWrist = null;
    target.btToSleepMode = null;
    target.btSettingSos = null;
    target.tvSosDec = null;
    target.btFindPhone = null;
    target.tvFindPhoneDesc = null;
    target.tvTakePhotoDesc = null;
    target.btSettingUnit = null;
    target.btSettingClock = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // captured target, and the view is then forgotten here too. This list must cover the same
    // clickable buttons as the constructor, or a listener stays attached.
    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362182.setOnClickListener(null);
    view2131362182 = null;
    view2131362183.setOnClickListener(null);
    view2131362183 = null;
    view2131362174.setOnClickListener(null);
    view2131362174 = null;
    view2131362138.setOnClickListener(null);
    view2131362138 = null;
    view2131362179.setOnClickListener(null);
    view2131362179 = null;
    view2131362181.setOnClickListener(null);
    view2131362181 = null;
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
    view2131362176.setOnClickListener(null);
    view2131362176 = null;
    view2131362178.setOnClickListener(null);
    view2131362178 = null;
    view2131362171.setOnClickListener(null);
    view2131362171 = null;
    view2131362197.setOnClickListener(null);
    view2131362197 = null;
    view2131362172.setOnClickListener(null);
    view2131362172 = null;
    view2131362175.setOnClickListener(null);
    view2131362175 = null;
    view2131362180.setOnClickListener(null);
    view2131362180 = null;
    view2131362190.setOnClickListener(null);
    view2131362190 = null;
    // Only views given a listener in the constructor appear in this section. Each pair touches
    // only its own view, so the detaching order does not matter.
    view2131362177.setOnClickListener(null);
    view2131362177 = null;
  }
}
