/*
 * Connects ThirdDataActivity's two buttons to its onViewClicked handler and detaches them again on
 * unbind.
 */
package com.zallelin.jclife.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ThirdDataActivity_ViewBinding implements Unbinder {
  private ThirdDataActivity target;

  private View view2131362234;

  private View view2131362245;

  /**
   * Uses the window's decor view as the root in which both buttons are looked up.
   */
  public ThirdDataActivity_ViewBinding(ThirdDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdDataActivity_ViewBinding(final ThirdDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and DebouncingOnClickListener drops
    // clicks that arrive in quick succession, so a rapid double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.button_googleFit, "method 'onViewClicked'");
    view2131362234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_strava, "method 'onViewClicked'");
    view2131362245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdDataActivity target = this.target;
    // Unbinding twice throws; clearing the listeners stops the buttons from referencing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362234.setOnClickListener(null);
    view2131362234 = null;
    view2131362245.setOnClickListener(null);
    view2131362245 = null;
  }
}
