/*
 * Fills a HeartRangeViewHolder's fields from its row view. ButterKnife.bind in the holder's
 * constructor locates this class by the holder's binary name plus _ViewBinding. The constructor
 * then assigns the progress bar, the two TextViews and the ConstraintLayout by id. Each lookup
 * throws IllegalStateException, quoting the field name, when its id is missing from the row
 * layout. unbind nulls all four fields and throws if it is called a second time.
 */
package com.zallelin.jclife.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryHeartRangeAdapter$HeartRangeViewHolder_ViewBinding implements Unbinder {
  private HistoryHeartRangeAdapter.HeartRangeViewHolder target;

  public HistoryHeartRangeAdapter$HeartRangeViewHolder_ViewBinding(
      HistoryHeartRangeAdapter.HeartRangeViewHolder target, View source) {
    this.target = target;

    target.progressBarHeartRange = Utils.findRequiredViewAsType(source, R.id.progressBar_heartRange, "field 'progressBarHeartRange'", ProgressBar.class);
    target.tvHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvHeartTime'", TextView.class);
    target.tvHeartName = Utils.findRequiredViewAsType(source, R.id.tv_heart_name, "field 'tvHeartName'", TextView.class);
    target.ConstraintLayoutHeartRange = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_heartRange, "field 'ConstraintLayoutHeartRange'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HistoryHeartRangeAdapter.HeartRangeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarHeartRange = null;
    target.tvHeartTime = null;
    target.tvHeartName = null;
    target.ConstraintLayoutHeartRange = null;
  }
}
