/*
 * Fills the four view fields of a NormalViewHolder from a setting row view: the label button, the
 * spacer, the right-side button and the bottom divider. It nulls them again on unbind. The two
 * buttons are cast to Button, while the spacer and divider are kept as plain View.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.NormalViewHolder target;

  public SettingAdapter$NormalViewHolder_ViewBinding(SettingAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_right, "field 'btSettingRight'", Button.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
    SettingAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a repeated unbind hits the exception above
    // instead of touching the holder twice.
    this.target = null;

    target.btSettingPosition = null;
    target.viewSpace = null;
    target.btSettingRight = null;
    target.viewBottom = null;
  }
}
