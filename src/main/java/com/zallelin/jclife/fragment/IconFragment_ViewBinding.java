/*
 * Binds the icon fragment's title, tip and image views from its layout and makes the image forward
 * clicks to the fragment's onViewClicked. It also loads the change_icon string array into
 * arrayIcon. unbind clears the three views and the click listener, and throws if called twice.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class IconFragment_ViewBinding implements Unbinder {
  private IconFragment target;

  private View iconUsersettingView;

  /**
   * Throws when any of the three ids is missing or the view has the wrong type.
   */
  public IconFragment_ViewBinding(final IconFragment target, View source) {
    this.target = target;

    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_icon_usersetting, "field 'ivIconUsersetting' and method 'onViewClicked'");
    target.ivIconUsersetting = Utils.castView(view, R.id.iv_icon_usersetting, "field 'ivIconUsersetting'", ImageView.class);
    iconUsersettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // arrayIcon comes from resources, not a view, so unbind leaves it set.
    target.arrayIcon = source.getContext().getResources().getStringArray(R.array.change_icon);
  }

  @Override
  public void unbind() {
    IconFragment target = this.target;
    // A null target means the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.ivIconUsersetting = null;

    iconUsersettingView.setOnClickListener(null);
    iconUsersettingView = null;
  }
}
