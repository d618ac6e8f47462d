/*
 * Binds DeviceTypeActivity's title, back icon, header layout and device list by looking each
 * required view up under a root and assigning it into the activity's fields. The back icon also
 * gets a debouncing listener that calls onViewClicked. unbind clears those fields, detaches that
 * listener and marks the binding as used, so a second unbind throws. The one-argument constructor
 * searches the window's decor view, so it must run after setContentView.
 */
package com.zallelin.jclife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DeviceTypeActivity_ViewBinding implements Unbinder {
  private DeviceTypeActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View view2131362409;

  public DeviceTypeActivity_ViewBinding(DeviceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTypeActivity_ViewBinding(final DeviceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.btDeviceTitle = Utils.findRequiredViewAsType(source, R.id.bt_device_title, "field 'btDeviceTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // A missing RecyclerView_deviceType aborts binding with an exception. init in the activity
    // depends on this field being set.
    target.RecyclerViewDeviceType = Utils.findRequiredViewAsType(source, R.id.RecyclerView_deviceType, "field 'RecyclerViewDeviceType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call throws IllegalStateException above instead of touching the
    // already-nulled view.
    this.target = null;

    target.btDeviceTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.RecyclerViewDeviceType = null;

    view2131362409.setOnClickListener(null);
    view2131362409 = null;
  }
}
