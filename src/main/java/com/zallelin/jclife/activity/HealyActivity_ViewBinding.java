/*
 * Attaches a HealyActivity to its views. The constructor stores the back button, the share icon
 * and rgHistory in the activity's fields and routes iv_back clicks to onViewClicked. unbind clears
 * those fields and that listener, and throws if it runs twice.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

/**
 * Binds the title bar and the program/meridian/schedule RadioGroup of activity_healy to a
 * HealyActivity and routes iv_back to onViewClicked; unbind undoes it once.
 */
public class HealyActivity_ViewBinding implements Unbinder {
  private HealyActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for iv_back.
   */
  private View ivBackView;

  public HealyActivity_ViewBinding(HealyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealyActivity_ViewBinding(final HealyActivity target, View source) {
    this.target = target;

    // bt_goal_back and iv_share get fields but no listener is attached to them here.
    target.bt_goal_back = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'bt_goal_back'", Button.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener delivers at most one click per main-thread cycle across all bound
    // views, so a quick double tap on back calls onViewClicked once.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_goal_back = null;
    target.iv_share = null;
    target.rgHistory = null;

    // Detaching the listener drops its reference to the activity, which was captured when the
    // binding was built.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
