/*
 * Looks up the date, time, value and level text views of an HRV day row by id and stores them on
 * the holder. Unbind clears them, and a second unbind call throws IllegalStateException because
 * target is already null.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HrvDataAdapter$HrvViewHolder_ViewBinding implements Unbinder {
  private HrvDataAdapter.HrvViewHolder target;

  public HrvDataAdapter$HrvViewHolder_ViewBinding(HrvDataAdapter.HrvViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row layout or is not a TextView,
    // and the exception message names the field that failed.
    target.tvHrvdataDate = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_date, "field 'tvHrvdataDate'", TextView.class);
    target.tvHrvdataTime = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_time, "field 'tvHrvdataTime'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    HrvDataAdapter.HrvViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrvdataDate = null;
    target.tvHrvdataTime = null;
    target.tvHrvValue = null;
    target.tvHrvLevel = null;
  }
}
