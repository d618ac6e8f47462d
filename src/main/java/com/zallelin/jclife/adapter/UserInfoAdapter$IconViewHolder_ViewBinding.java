/*
 * Binds the avatar image and title button of a user-info icon row to the holder's fields when
 * constructed, and nulls them again on unbind. A second unbind throws, because the first one
 * clears the target reference.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.IconViewHolder target;

  @UiThread
  public UserInfoAdapter$IconViewHolder_ViewBinding(UserInfoAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of the wrong type, so a layout
    // mismatch fails at holder creation rather than on first use.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_icon'", ImageView.class);
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_icon_right, "field 'btSettingRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.btSettingRight = null;
  }
}
