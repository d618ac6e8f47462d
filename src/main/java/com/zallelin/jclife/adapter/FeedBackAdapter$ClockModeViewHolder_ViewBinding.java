/*
 * Connects a FeedBackAdapter.ClockModeViewHolder to its row view. The constructor looks up the
 * feedback button and the spacer view inside the row and stores them in the holder's fields.
 * unbind releases them, so the holder no longer refers to the row's views.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FeedBackAdapter$ClockModeViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.ClockModeViewHolder target;

  public FeedBackAdapter$ClockModeViewHolder_ViewBinding(FeedBackAdapter.ClockModeViewHolder target,
      View source) {
    this.target = target;

    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btClockModeName'", Button.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  public void unbind() {
    FeedBackAdapter.ClockModeViewHolder target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClockModeName = null;
    target.viewSpace = null;
  }
}
