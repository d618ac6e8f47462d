/*
 * Fills a DateViewHolder's two TextView fields from its row view. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus _ViewBinding and calls this
 * constructor. unbind clears the fields and can run only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryDateAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private HistoryDateAdapter.DateViewHolder target;

  public HistoryDateAdapter$DateViewHolder_ViewBinding(HistoryDateAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException quoting the field name if the row layout lacks this id, so
    // item_history_date must contain both ids.
    target.tvHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_history_date, "field 'tvHistoryDate'", TextView.class);
    target.tvHistoryWeek = Utils.findRequiredViewAsType(source, R.id.tv_history_week, "field 'tvHistoryWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDateAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryDate = null;
    target.tvHistoryWeek = null;
  }
}
