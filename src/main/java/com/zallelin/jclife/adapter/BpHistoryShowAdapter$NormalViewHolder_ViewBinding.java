/*
 * Finds the two text views of a history row by id and stores them in a
 * BpHistoryShowAdapter.NormalViewHolder, and clears them again on unbind. A missing or mistyped
 * view fails the lookup with the quoted field name.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BpHistoryShowAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private BpHistoryShowAdapter.NormalViewHolder target;

  @UiThread
  public BpHistoryShowAdapter$NormalViewHolder_ViewBinding(
      BpHistoryShowAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpHistoryShowAdapter.NormalViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.tvTitleHistoryDate = null;
  }
}
