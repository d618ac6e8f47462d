/*
 * Connects a FeedBackAdapter.FeedBackOtherViewHolder to its row view by storing the row's feedback
 * button in the holder. unbind clears that field again.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FeedBackAdapter$FeedBackOtherViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.FeedBackOtherViewHolder target;

  public FeedBackAdapter$FeedBackOtherViewHolder_ViewBinding(
      FeedBackAdapter.FeedBackOtherViewHolder target, View source) {
    this.target = target;

    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btClockModeName'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackAdapter.FeedBackOtherViewHolder target = this.target;
    // Guards against a repeated unbind, because the first call sets the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClockModeName = null;
  }
}
