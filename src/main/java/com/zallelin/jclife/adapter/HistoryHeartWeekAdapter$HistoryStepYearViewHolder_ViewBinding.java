/*
 * Fills a HistoryStepYearViewHolder's two Button fields from the row views with ids
 * button_history_year and button_history_year_data. ButterKnife.bind in that holder's constructor
 * finds this class by the holder's binary name plus _ViewBinding. A missing id throws
 * IllegalStateException naming the field. unbind nulls both fields and throws if it is called
 * again.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryHeartWeekAdapter$HistoryStepYearViewHolder_ViewBinding implements Unbinder {
  private HistoryHeartWeekAdapter.HistoryStepYearViewHolder target;

  public HistoryHeartWeekAdapter$HistoryStepYearViewHolder_ViewBinding(
      HistoryHeartWeekAdapter.HistoryStepYearViewHolder target, View source) {
    this.target = target;

    target.buttonHistoryYear = Utils.findRequiredViewAsType(source, R.id.button_history_year, "field 'buttonHistoryYear'", Button.class);
    target.buttonHistoryYearData = Utils.findRequiredViewAsType(source, R.id.button_history_year_data, "field 'buttonHistoryYearData'", Button.class);
  }

  @Override
  public void unbind() {
    HistoryHeartWeekAdapter.HistoryStepYearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHistoryYear = null;
    target.buttonHistoryYearData = null;
  }
}
