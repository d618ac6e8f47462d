/*
 * Connects UserInfoActivity's annotated fields to the back arrow, the title button, the contact
 * header button and both lists. The back arrow and the contact header both get debounced listeners
 * that call onViewClicked with the clicked view, which tells them apart by id. unbind clears the
 * fields and both listeners, and throws if it is called twice.
 */
package com.zallelin.jclife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept so unbind can remove the back arrow's listener.
   */
  private View view2131362409;

  /**
   * Kept so unbind can remove the contact header's listener.
   */
  private View view2131362043;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    // The clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewUserinfo = Utils.findRequiredViewAsType(source, R.id.RecyclerView_userinfo, "field 'RecyclerViewUserinfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_contact, "field 'btContact' and method 'onViewClicked'");
    target.btContact = Utils.castView(view, R.id.bt_contact, "field 'btContact'", Button.class);
    view2131362043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewContact = Utils.findRequiredViewAsType(source, R.id.RecyclerView_contact, "field 'RecyclerViewContact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.RecyclerViewUserinfo = null;
    target.btContact = null;
    target.RecyclerViewContact = null;

    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362043.setOnClickListener(null);
    view2131362043 = null;
  }
}
