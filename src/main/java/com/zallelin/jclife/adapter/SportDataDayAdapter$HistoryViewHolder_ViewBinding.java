/*
 * Connects a day-history tile holder to its four views: the constructor finds each by resource id
 * in source and stores it in the holder, and unbind nulls those fields. The target reference is
 * cleared first, so a second unbind hits the check and throws.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SportDataDayAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private SportDataDayAdapter.HistoryViewHolder target;

  @UiThread
  public SportDataDayAdapter$HistoryViewHolder_ViewBinding(
      SportDataDayAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent from source, naming the field in the
    // message.
    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDataDayAdapter.HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
