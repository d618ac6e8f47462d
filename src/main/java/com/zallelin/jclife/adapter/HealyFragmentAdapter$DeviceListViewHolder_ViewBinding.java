/*
 * Connects a HealyFragmentAdapter.DeviceListViewHolder to its row view. It stores the name text,
 * image, value text and clickable container in the holder's fields. unbind clears them.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HealyFragmentAdapter$DeviceListViewHolder_ViewBinding implements Unbinder {
  private HealyFragmentAdapter.DeviceListViewHolder target;

  public HealyFragmentAdapter$DeviceListViewHolder_ViewBinding(
      HealyFragmentAdapter.DeviceListViewHolder target, View source) {
    this.target = target;

    target.healy_name = Utils.findRequiredViewAsType(source, R.id.healy_name, "field 'healy_name'", TextView.class);
    // The image field is filled from the genary_img id, and the container field below is filled
    // from healy_ll, even though the field names differ.
    target.healy_img = Utils.findRequiredViewAsType(source, R.id.genary_img, "field 'healy_img'", ImageView.class);
    target.healy_value = Utils.findRequiredViewAsType(source, R.id.healy_value, "field 'healy_value'", TextView.class);
    target.healy_rt = Utils.findRequiredViewAsType(source, R.id.healy_ll, "field 'healy_rt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealyFragmentAdapter.DeviceListViewHolder target = this.target;
    // Repeated unbind calls fail here, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healy_name = null;
    target.healy_img = null;
    target.healy_value = null;
    target.healy_rt = null;
  }
}
