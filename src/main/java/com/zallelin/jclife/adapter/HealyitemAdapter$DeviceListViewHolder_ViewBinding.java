/*
 * Connects the icon, text and clickable container of one item cell to a
 * HealyitemAdapter.DeviceListViewHolder. unbind clears the holder reference and then the three
 * fields. A second call throws.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HealyitemAdapter$DeviceListViewHolder_ViewBinding implements Unbinder {
  private HealyitemAdapter.DeviceListViewHolder target;

  @UiThread
  public HealyitemAdapter$DeviceListViewHolder_ViewBinding(HealyitemAdapter.DeviceListViewHolder target,
      View source) {
    this.target = target;

    target.img_value = Utils.findRequiredViewAsType(source, R.id.img_value, "field 'img_value'", ImageView.class);
    target.healy_value = Utils.findRequiredViewAsType(source, R.id.healy_value, "field 'healy_value'", TextView.class);
    // healy_1 is cast to RelativeLayout, so the view with this id in the cell layout must be one,
    // or binding fails.
    target.healy_1 = Utils.findRequiredViewAsType(source, R.id.healy_1, "field 'healy_1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealyitemAdapter.DeviceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_value = null;
    target.healy_value = null;
    target.healy_1 = null;
  }
}
