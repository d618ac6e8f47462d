/*
 * Connects DeviceFragment to its inflated layout: the constructor looks up each view by id, casts
 * it and stores it in the fragment's fields, and makes the scan button call onClick; unbind
 * reverses this.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View btScanDeviceClickView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, and the
   * quoted description names the field in that error.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.listViewDevice = Utils.findRequiredViewAsType(source, R.id.listView_device, "field 'listViewDevice'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_device, "field 'btScanDevice' and method 'onClick'");
    target.btScanDevice = Utils.castView(view, R.id.bt_scan_device, "field 'btScanDevice'", Button.class);
    btScanDeviceClickView = view;
    // The debouncing listener drops rapid repeat clicks, so onClick, which dismisses the dialog,
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.SPACE = Utils.findRequiredViewAsType(source, R.id.SPACE, "field 'SPACE'", Space.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws; the fields and the click listener are cleared so the fragment no
    // longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewDevice = null;
    target.btScanDevice = null;
    target.btTitle = null;
    target.SPACE = null;

    btScanDeviceClickView.setOnClickListener(null);
    btScanDeviceClickView = null;
  }
}
