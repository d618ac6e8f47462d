/*
 * Looks up the icon image and the name button inside an icon row view and stores them in the
 * IconViewHolder's fields. unbind clears both fields and the held target.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.IconViewHolder target;

  public SettingAdapter$IconViewHolder_ViewBinding(SettingAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without these ids fails when the holder is built rather than later during binding.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'iv_icon'", ImageView.class);
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_name, "field 'btSettingRight'", Button.class);
  }

  @Override
  public void unbind() {
    SettingAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.btSettingRight = null;
  }
}
