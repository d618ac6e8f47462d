/*
 * Links the support title holder's text view to the view with that id in its layout, and nulls
 * that field on unbind. A second unbind throws, because the first one clears the target reference
 * before the field.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SupportAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter.OtherViewHolder target;

  @UiThread
  public SupportAdapter$OtherViewHolder_ViewBinding(SupportAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupport = null;
  }
}
