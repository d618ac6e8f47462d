/*
 * Connects DeviceNotFindFragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. It routes clicks on the close image and the refresh
 * button to the same onViewClicked handler, which tells them apart by the view it receives. unbind
 * clears every field and both listeners.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DeviceNotFindFragment_ViewBinding implements Unbinder {
  private DeviceNotFindFragment target;

  private View ivOffClickView;

  private View btDeviceRefreshClickView;

  /**
   * A missing id or a view of another class throws, and the quoted text names the field, and the
   * bound method when there is one, in that error.
   */
  public DeviceNotFindFragment_ViewBinding(final DeviceNotFindFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_off, "field 'ivOff' and method 'onViewClicked'");
    target.ivOff = Utils.castView(view, R.id.iv_off, "field 'ivOff'", ImageView.class);
    ivOffClickView = view;
    // Debounced, so rapid repeat taps on the close image reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.tvMakesure = Utils.findRequiredViewAsType(source, R.id.tv_makesure, "field 'tvMakesure'", TextView.class);
    target.ivDeviceNotFoundPhone = Utils.findRequiredViewAsType(source, R.id.iv_deviceNotFound_phone, "field 'ivDeviceNotFoundPhone'", ImageView.class);
    target.tvDevicenotfindContent = Utils.findRequiredViewAsType(source, R.id.tv_devicenotfind_content, "field 'tvDevicenotfindContent'", TextView.class);
    target.ivDeviceNotFoundDevice = Utils.findRequiredViewAsType(source, R.id.iv_deviceNotFound_device, "field 'ivDeviceNotFoundDevice'", ImageView.class);
    target.tvDevicenotfindContent2 = Utils.findRequiredViewAsType(source, R.id.tv_devicenotfind_content2, "field 'tvDevicenotfindContent2'", TextView.class);
    // The refresh button shares onViewClicked with ivOff; the handler gets the clicked view as p0.
    view = Utils.findRequiredView(source, R.id.bt_device_refresh, "field 'btDeviceRefresh' and method 'onViewClicked'");
    target.btDeviceRefresh = Utils.castView(view, R.id.bt_device_refresh, "field 'btDeviceRefresh'", Button.class);
    btDeviceRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    DeviceNotFindFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOff = null;
    target.ivBg = null;
    target.btTitle = null;
    target.tvMakesure = null;
    target.ivDeviceNotFoundPhone = null;
    target.tvDevicenotfindContent = null;
    target.ivDeviceNotFoundDevice = null;
    target.tvDevicenotfindContent2 = null;
    target.btDeviceRefresh = null;
    target.space = null;

    // The listeners are removed as well as the fields, since each listener captured the fragment
    // and would otherwise still call into it from the kept click views.
    ivOffClickView.setOnClickListener(null);
    ivOffClickView = null;
    btDeviceRefreshClickView.setOnClickListener(null);
    btDeviceRefreshClickView = null;
  }
}
