/*
 * Connects BindDeviceActivity to its layout: it finds each annotated view, checks its type and
 * stores it in the activity's fields, and gives four views debounced click listeners that all
 * forward to the activity's single onClick. It also loads the fliter_name string array into
 * filteName. unbind reverses this by clearing the fields and listeners, and it throws if bindings
 * are cleared twice.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  private View viewBindViewDevice;

  private View viewBtBindDevice;

  private View viewBtSkip;

  private View viewIvBack;

  /**
   * Binds against the window's decor view, so the layout must already be set with setContentView.
   */
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.bind_device, "field 'BindViewDevice' and method 'onClick'");
    target.BindViewDevice = Utils.castView(view, R.id.bind_device, "field 'BindViewDevice'", ImageView.class);
    viewBindViewDevice = view;
    // The debouncing listener passes the clicked view on, so onClick must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_device, "field 'btBindDevice' and method 'onClick'");
    target.btBindDevice = Utils.castView(view, R.id.bt_bind_device, "field 'btBindDevice'", Button.class);
    viewBtBindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are only looked up and cast, so no View reference is kept for
    // them.
    target.tvMakesure = Utils.findRequiredViewAsType(source, R.id.tv_makesure, "field 'tvMakesure'", TextView.class);
    target.tvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_tips, "field 'tvBindTips'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'onClick'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", Button.class);
    viewBtSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btDeviceTitle = Utils.findRequiredViewAsType(source, R.id.bt_device_title, "field 'btDeviceTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Assigned during binding, before the activity's initData runs, so it serves as the default
    // filter list when no device type is passed.
    target.filteName = res.getStringArray(R.array.fliter_name);
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BindViewDevice = null;
    target.btBindDevice = null;
    target.tvMakesure = null;
    target.tvBindTips = null;
    target.tvSearch = null;
    target.btSkip = null;
    target.btDeviceTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ivLogo = null;

    // Listeners are removed from the kept views so they no longer refer back to the activity.
    viewBindViewDevice.setOnClickListener(null);
    viewBindViewDevice = null;
    viewBtBindDevice.setOnClickListener(null);
    viewBtBindDevice = null;
    viewBtSkip.setOnClickListener(null);
    viewBtSkip = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
