/*
 * Finds the date, value and level text views of a blood pressure range row by id and stores them
 * in a BpWeekAdapter.HistoryBpYearViewHolder. unbind clears them, and only once.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BpWeekAdapter$HistoryBpYearViewHolder_ViewBinding implements Unbinder {
  private BpWeekAdapter.HistoryBpYearViewHolder target;

  @UiThread
  public BpWeekAdapter$HistoryBpYearViewHolder_ViewBinding(
      BpWeekAdapter.HistoryBpYearViewHolder target, View source) {
    this.target = target;

    target.tvHrvdataDate = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_date, "field 'tvHrvdataDate'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpWeekAdapter.HistoryBpYearViewHolder target = this.target;
    // Calling unbind again after it has cleared the target throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrvdataDate = null;
    target.tvHrvValue = null;
    target.tvHrvLevel = null;
  }
}
