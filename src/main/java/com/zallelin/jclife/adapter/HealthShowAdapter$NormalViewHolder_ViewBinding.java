/*
 * Connects a HealthShowAdapter.NormalViewHolder to its row view. The constructor finds the two
 * text views and the horizontal and vertical line views and stores them in the holder. unbind
 * clears all four fields.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HealthShowAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private HealthShowAdapter.NormalViewHolder target;

  public HealthShowAdapter$NormalViewHolder_ViewBinding(HealthShowAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    // findRequiredView fails at once if the row layout lacks this id, instead of leaving the field
    // null.
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthShowAdapter.NormalViewHolder target = this.target;
    // A second unbind is rejected, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
