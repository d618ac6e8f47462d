/*
 * Links a support-list button row holder to its button and its about text view by resource id, and
 * sets both fields back to null on unbind. The first unbind clears the target reference, so any
 * later call throws IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SupportAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter.NormalViewHolder target;

  @UiThread
  public SupportAdapter$NormalViewHolder_ViewBinding(SupportAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not a Button.
    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    target.tvItemAbout = Utils.findRequiredViewAsType(source, R.id.tv_item_about, "field 'tvItemAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingPosition = null;
    target.tvItemAbout = null;
  }
}
