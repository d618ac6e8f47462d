/*
 * Binds the date, value and level text views of an HRV year row to the holder. It also loads three
 * string array resources (stress, blood pressure and HRV levels) into the holder. Unbind nulls
 * only the three views; the arrays stay on the holder.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HrvYearDataAdapter$HrvViewHolder_ViewBinding implements Unbinder {
  private HrvYearDataAdapter.HrvViewHolder target;

  public HrvYearDataAdapter$HrvViewHolder_ViewBinding(HrvYearDataAdapter.HrvViewHolder target,
      View source) {
    this.target = target;

    target.tvHrvdataDate = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_date, "field 'tvHrvdataDate'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
    // The arrays are read through the context of the source view, so they use the resources of the
    // context that inflated the row.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arrayStressString = res.getStringArray(R.array.string_pressure_array);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
    target.arrayHrvString = res.getStringArray(R.array.string_hrv_array);
  }

  @Override
  public void unbind() {
    HrvYearDataAdapter.HrvViewHolder target = this.target;
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrvdataDate = null;
    target.tvHrvValue = null;
    target.tvHrvLevel = null;
  }
}
