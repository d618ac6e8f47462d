/*
 * Connects TrackHistoryGoogleActivity's annotated fields to views in its layout, and sends
 * back-arrow clicks to onViewClicked through a debounced listener. The constructor fills the
 * fields from the decor view or a given root. unbind reverses this once and throws if it is called
 * again.
 */
package com.zallelin.jclife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackHistoryGoogleActivity_ViewBinding implements Unbinder {
  private TrackHistoryGoogleActivity target;

  /**
   * Keeps the back-arrow view so unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View view2131362409;

  @UiThread
  public TrackHistoryGoogleActivity_ViewBinding(TrackHistoryGoogleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackHistoryGoogleActivity_ViewBinding(final TrackHistoryGoogleActivity target,
      View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackHistoryGoogleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131362409.setOnClickListener(null);
    view2131362409 = null;
  }
}
