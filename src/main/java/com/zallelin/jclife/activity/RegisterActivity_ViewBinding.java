/*
 * Binds RegisterActivity's single FrameLayout field from the layout, failing through ButterKnife
 * if that view is missing or of another type. unbind clears the field again.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.FrameLayout = Utils.findRequiredViewAsType(source, R.id.FrameLayout, "field 'FrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FrameLayout = null;
  }
}
