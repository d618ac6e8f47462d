/*
 * Connects the two Button fields of a history year row holder to their views in the row layout,
 * and clears them again when the binding is undone.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryStepYearAdapter$HistoryStepYearViewHolder_ViewBinding implements Unbinder {
  private HistoryStepYearAdapter.HistoryStepYearViewHolder target;

  public HistoryStepYearAdapter$HistoryStepYearViewHolder_ViewBinding(HistoryStepYearAdapter.HistoryStepYearViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // Button, and the message names the field, so a layout without these ids fails when the holder
    // is built.
    target.buttonHistoryYear = Utils.findRequiredViewAsType(source, R.id.button_history_year, "field 'buttonHistoryYear'", Button.class);
    target.buttonHistoryYearData = Utils.findRequiredViewAsType(source, R.id.button_history_year_data, "field 'buttonHistoryYearData'", Button.class);
  }

  @Override
  public void unbind() {
    HistoryStepYearAdapter.HistoryStepYearViewHolder target = this.target;
    // target is set to null by the first unbind call, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHistoryYear = null;
    target.buttonHistoryYearData = null;
  }
}
