/*
 * Connects a MeridianFragment to its layout through ButterKnife. The constructor looks up seven
 * views by id into the fragment's fields and gives the kidney and meridian-clock views debouncing
 * click listeners that forward to onViewClicked. unbind() clears those fields and listeners, and
 * it throws if called a second time.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.MyImageView;

public class MeridianFragment_ViewBinding implements Unbinder {
  private MeridianFragment target;

  /**
   * Kept so unbind() can remove this view's listener; meridianClockView below serves the same
   * role.
   */
  private View kidneyView;

  private View meridianClockView;

  public MeridianFragment_ViewBinding(final MeridianFragment target, View source) {
    this.target = target;

    View view;
    target.meridian_timevalue = Utils.findRequiredViewAsType(source, R.id.meridian_timevalue, "field 'meridian_timevalue'", TextView.class);
    target.id_start_btn = Utils.findRequiredViewAsType(source, R.id.id_start_btn, "field 'id_start_btn'", MyImageView.class);
    // Fetched as a plain View so one instance serves both the field cast and the listener; a
    // missing id or a wrong view type throws with this description.
    view = Utils.findRequiredView(source, R.id.kidney, "field 'kidney' and method 'onViewClicked'");
    target.kidney = Utils.castView(view, R.id.kidney, "field 'kidney'", TextView.class);
    kidneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views route to onViewClicked, which switches on the view id.
        target.onViewClicked(v);
      }
    });
    target.hour_rt = Utils.findRequiredViewAsType(source, R.id.hour_rt, "field 'hour_rt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.meridian_clock, "field 'meridianClock' and method 'onViewClicked'");
    target.meridianClock = Utils.castView(view, R.id.meridian_clock, "field 'meridianClock'", TextView.class);
    meridianClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idLuckyTurntable = Utils.findRequiredViewAsType(source, R.id.id_lucky_turntable, "field 'idLuckyTurntable'", MyImageView.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeridianFragment target = this.target;
    // target doubles as the still-bound flag, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meridian_timevalue = null;
    target.id_start_btn = null;
    target.kidney = null;
    target.hour_rt = null;
    target.meridianClock = null;
    target.idLuckyTurntable = null;
    target.NestedScrollView = null;

    // Clearing the listener drops the anonymous listener's reference back to the fragment.
    kidneyView.setOnClickListener(null);
    kidneyView = null;
    meridianClockView.setOnClickListener(null);
    meridianClockView = null;
  }
}
