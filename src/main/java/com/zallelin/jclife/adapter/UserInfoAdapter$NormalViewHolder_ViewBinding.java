/*
 * Looks up the title button, divider view and value button of a normal user-info row and stores
 * them in its holder. Unbind releases all three and can run only once, since it clears the target
 * before touching any field.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.NormalViewHolder target;

  @UiThread
  public UserInfoAdapter$NormalViewHolder_ViewBinding(UserInfoAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    // The untyped lookup fits because viewSpace is only a plain View, but a missing id still
    // throws.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_right, "field 'btSettingRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what turns any repeated unbind into an
    // IllegalStateException.
    this.target = null;

    target.btSettingPosition = null;
    target.viewSpace = null;
    target.btSettingRight = null;
  }
}
