/*
 * Connects SettingFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's field. For the eight buttons it also installs a debouncing
 * click listener that forwards to onViewClicked, where the fragment switches on the view id. It
 * keeps its own references to those clicked views, so unbind() can remove the listeners after
 * clearing the fragment's fields. The icon, name and battery views are bound without listeners.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already released.
   */
  private SettingFragment target;

  /**
   * Kept apart from the fragment fields, which unbind nulls first, so the listeners can still be
   * detached afterwards.
   */
  private View btSettingsPersonalView;
  private View btDeviceSettingView;
  private View btDataSharingView;
  private View btSettingsResetView;
  private View btAboutUsView;
  private View btSettingsFeedbackView;
  private View btExitView;
  private View btLanguageView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method in the message. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_settings_personal, "field 'btSettingsPersonal' and method 'onViewClicked'");
    target.btSettingsPersonal = Utils.castView(view, R.id.bt_settings_personal, "field 'btSettingsPersonal'", Button.class);
    btSettingsPersonalView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards the clicked view itself, and onViewClicked tells the buttons apart
        // by getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Device_Setting, "field 'btDeviceSetting' and method 'onViewClicked'");
    target.btDeviceSetting = Utils.castView(view, R.id.bt_Device_Setting, "field 'btDeviceSetting'", Button.class);
    btDeviceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_data_sharing, "field 'btDataSharing' and method 'onViewClicked'");
    target.btDataSharing = Utils.castView(view, R.id.bt_data_sharing, "field 'btDataSharing'", Button.class);
    btDataSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_settings_reset, "field 'btSettingsReset' and method 'onViewClicked'");
    target.btSettingsReset = Utils.castView(view, R.id.bt_settings_reset, "field 'btSettingsReset'", Button.class);
    btSettingsResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_about_us, "field 'btAboutUs' and method 'onViewClicked'");
    target.btAboutUs = Utils.castView(view, R.id.bt_about_us, "field 'btAboutUs'", Button.class);
    btAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_settings_feedback, "field 'btSettingsFeedback' and method 'onViewClicked'");
    target.btSettingsFeedback = Utils.castView(view, R.id.bt_settings_feedback, "field 'btSettingsFeedback'", Button.class);
    btSettingsFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: bound by type without a click listener, so they have no view reference
    // to release in unbind().
    target.ivSettingIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'ivSettingIcon'", ImageView.class);
    target.btSettingName = Utils.findRequiredViewAsType(source, R.id.bt_setting_name, "field 'btSettingName'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    btExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBatteryLevel = Utils.findRequiredViewAsType(source, R.id.iv_battery_level, "field 'ivBatteryLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_language, "field 'btLanguage' and method 'onViewClicked'");
    target.btLanguage = Utils.castView(view, R.id.bt_language, "field 'btLanguage'", Button.class);
    btLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind() fails fast with IllegalStateException instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingsPersonal = null;
    target.btDeviceSetting = null;
    target.btDataSharing = null;
    target.btSettingsReset = null;
    target.btAboutUs = null;
    target.btSettingsFeedback = null;
    target.ivSettingIcon = null;
    target.btSettingName = null;
    target.btExit = null;
    target.ivBatteryLevel = null;
    target.btLanguage = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the released
    // views cannot call back into it.
    btSettingsPersonalView.setOnClickListener(null);
    btSettingsPersonalView = null;
    btDeviceSettingView.setOnClickListener(null);
    btDeviceSettingView = null;
    btDataSharingView.setOnClickListener(null);
    btDataSharingView = null;
    btSettingsResetView.setOnClickListener(null);
    btSettingsResetView = null;
    btAboutUsView.setOnClickListener(null);
    btAboutUsView = null;
    btSettingsFeedbackView.setOnClickListener(null);
    btSettingsFeedbackView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;
    btLanguageView.setOnClickListener(null);
    btLanguageView = null;
  }
}
