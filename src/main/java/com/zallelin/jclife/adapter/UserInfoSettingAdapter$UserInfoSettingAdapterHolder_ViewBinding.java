/*
 * Binds the single indicator image of a user-info setting row to its holder, and releases it on
 * unbind; a second unbind throws because the first clears the target.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoSettingAdapter$UserInfoSettingAdapterHolder_ViewBinding implements Unbinder {
  private UserInfoSettingAdapter.UserInfoSettingAdapterHolder target;

  @UiThread
  public UserInfoSettingAdapter$UserInfoSettingAdapterHolder_ViewBinding(
      UserInfoSettingAdapter.UserInfoSettingAdapterHolder target, View source) {
    this.target = target;

    // Throws during holder creation if the layout lacks this id or it is not an ImageView.
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_ecgadapter_show, "field 'iv_show'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingAdapter.UserInfoSettingAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show = null;
  }
}
