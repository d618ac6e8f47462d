/*
 * Looks up each view of a bound-device row by its id and stores it in the matching field of a
 * BindDeviceInfoAdapter.BindDeviceInfoHolder, then clears those fields again on unbind. The
 * constructor fills every field from the given source view. unbind nulls the same nine fields and
 * drops the target, so each binding can be cleared only once.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BindDeviceInfoAdapter$BindDeviceInfoHolder_ViewBinding implements Unbinder {
  private BindDeviceInfoAdapter.BindDeviceInfoHolder target;

  @UiThread
  public BindDeviceInfoAdapter$BindDeviceInfoHolder_ViewBinding(
      BindDeviceInfoAdapter.BindDeviceInfoHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // row layout or the view has a different type, so a layout change surfaces here rather than as
    // a null later.
    target.tvDeviceSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_serialNumber, "field 'tvDeviceSerialNumber'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvDeviceVersion'", TextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tvDeviceAddress'", TextView.class);
    target.ivDeviceRssi = Utils.findRequiredViewAsType(source, R.id.iv_device_rssi, "field 'ivDeviceRssi'", ImageView.class);
    // The view is fetched as a TextView to match the holder field's declared type.
    target.btDeviceState = Utils.findRequiredViewAsType(source, R.id.bt_device_state, "field 'btDeviceState'", TextView.class);
    target.btUnbindDevice = Utils.findRequiredViewAsType(source, R.id.bt_unbind_device, "field 'btUnbindDevice'", Button.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before the views are cleared, so a
    // second call finds null and throws instead of clearing twice.
    BindDeviceInfoAdapter.BindDeviceInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceSerialNumber = null;
    target.imageView2 = null;
    target.tvDeviceTitle = null;
    target.tvDeviceVersion = null;
    target.tvDeviceAddress = null;
    target.ivDeviceRssi = null;
    target.btDeviceState = null;
    target.btUnbindDevice = null;
    target.rlDevice = null;
  }
}
