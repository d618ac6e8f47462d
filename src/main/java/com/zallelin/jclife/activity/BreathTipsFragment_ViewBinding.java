/*
 * Attaches BreathTipsFragment's title, body and confirm button to the inflated dialog view and
 * routes confirm clicks to onViewClicked. unbind clears those fields and the listener.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BreathTipsFragment_ViewBinding implements Unbinder {
  private BreathTipsFragment target;

  private View btAgreeView;

  public BreathTipsFragment_ViewBinding(final BreathTipsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProivcy = Utils.findRequiredViewAsType(source, R.id.tv_proivcy, "field 'tvProivcy'", TextView.class);
    // The lookup fails with the quoted description if bt_agree is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", Button.class);
    btAgreeView = view;
    // The fragment's handler takes no argument, so the clicked view is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BreathTipsFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProivcy = null;
    target.btAgree = null;

    // Removing the listener stops later clicks from reaching a fragment that is no longer bound.
    btAgreeView.setOnClickListener(null);
    btAgreeView = null;
  }
}
