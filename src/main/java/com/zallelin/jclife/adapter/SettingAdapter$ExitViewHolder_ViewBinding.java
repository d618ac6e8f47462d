/*
 * Connects the exit button of an ExitViewHolder to the view with id bt_exit inside the row view,
 * and clears that reference again on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingAdapter$ExitViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.ExitViewHolder target;

  public SettingAdapter$ExitViewHolder_ViewBinding(SettingAdapter.ExitViewHolder target,
      View source) {
    this.target = target;

    target.exit = Utils.findRequiredViewAsType(source, R.id.bt_exit, "field 'exit'", Button.class);
  }

  @Override
  public void unbind() {
    SettingAdapter.ExitViewHolder target = this.target;
    // A second unbind on the same binding fails here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
  }
}
