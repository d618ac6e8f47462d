/*
 * Binds the fragment's 14 annotated view fields by resource ID and loads its three colour arrays
 * and six string arrays from resources. Unbinding sets only the view fields back to null, so the
 * resource arrays stay on the fragment.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryYearFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private HealthHistoryYearFragment target;

  public HealthHistoryYearFragment_ViewBinding(HealthHistoryYearFragment target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing from the layout or the view has another type, and
    // the quoted field name goes into that message.
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.PieChartViewHistory = Utils.findRequiredViewAsType(source, R.id.PieChartView_history, "field 'PieChartViewHistory'", PieChartView.class);
    target.tvCountNormal = Utils.findRequiredViewAsType(source, R.id.tv_count_normal, "field 'tvCountNormal'", TextView.class);
    target.tvBpNormal = Utils.findRequiredViewAsType(source, R.id.tv_bp_normal, "field 'tvBpNormal'", TextView.class);
    target.tvCountLow = Utils.findRequiredViewAsType(source, R.id.tv_count_low, "field 'tvCountLow'", TextView.class);
    target.tvBpLow = Utils.findRequiredViewAsType(source, R.id.tv_bp_low, "field 'tvBpLow'", TextView.class);
    target.tvCountHigh = Utils.findRequiredViewAsType(source, R.id.tv_count_high, "field 'tvCountHigh'", TextView.class);
    target.tvBpHigh = Utils.findRequiredViewAsType(source, R.id.tv_bp_high, "field 'tvBpHigh'", TextView.class);
    target.tvCountError = Utils.findRequiredViewAsType(source, R.id.tv_count_error, "field 'tvCountError'", TextView.class);
    target.tvBpError = Utils.findRequiredViewAsType(source, R.id.tv_bp_error, "field 'tvBpError'", TextView.class);
    target.ConstraintLayoutBp = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_bp, "field 'ConstraintLayoutBp'", ConstraintLayout.class);
    target.lineChartViewHealthYear = Utils.findRequiredViewAsType(source, R.id.lineChartView_health_year, "field 'lineChartViewHealthYear'", LineChartView.class);

    // The arrays are loaded from the inflated view's context, so setListContent and initText can
    // read them once binding is done.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bpColorArray = res.getIntArray(R.array.bp_color_arrays);
    target.stressColorArray = res.getIntArray(R.array.stress_color_arrays);
    target.hrvColorArray = res.getIntArray(R.array.color_hrv_array);
    target.arrayHrv = res.getStringArray(R.array.health_hrv);
    target.arrayPressure = res.getStringArray(R.array.health_pressure);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
    target.arrayHrvString = res.getStringArray(R.array.string_hrv_array);
    target.arrayStressString = res.getStringArray(R.array.string_pressure_array);
    target.arrayBlood = res.getStringArray(R.array.health_blood);
  }

  @Override
  public void unbind() {
    HealthHistoryYearFragment target = this.target;
    // A second unbind fails here, before it can clear any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the label and colour arrays stay set.
    target.RecyclerViewHistoryDetail = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistory = null;
    target.PieChartViewHistory = null;
    target.tvCountNormal = null;
    target.tvBpNormal = null;
    target.tvCountLow = null;
    target.tvBpLow = null;
    target.tvCountHigh = null;
    target.tvBpHigh = null;
    target.tvCountError = null;
    target.tvBpError = null;
    target.ConstraintLayoutBp = null;
    target.lineChartViewHealthYear = null;
  }
}
