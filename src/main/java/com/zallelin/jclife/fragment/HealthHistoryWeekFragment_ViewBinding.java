/*
 * Wires a HealthHistoryWeekFragment to its inflated layout by looking up each chart, list, button
 * and text view by resource id and assigning it to the fragment's fields. It then fills the
 * fragment's label and color arrays from resources. The constructor does all the binding at once,
 * and unbind() later drops the view references. The two must pair: one construction, then at most
 * one unbind.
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

public class HealthHistoryWeekFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null means the bindings have already been cleared.
   */
  private HealthHistoryWeekFragment target;

  public HealthHistoryWeekFragment_ViewBinding(HealthHistoryWeekFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id and casts to the given class. It fails when
    // a view is missing or has another type, and the quoted field name is used in that error
    // message. A layout lacking any of these ids therefore breaks binding at construction.
    target.PieChartViewHistory = Utils.findRequiredViewAsType(source, R.id.PieChartView_history, "field 'PieChartViewHistory'", PieChartView.class);
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.tvCountNormal = Utils.findRequiredViewAsType(source, R.id.tv_count_normal, "field 'tvCountNormal'", TextView.class);
    target.tvBpNormal = Utils.findRequiredViewAsType(source, R.id.tv_bp_normal, "field 'tvBpNormal'", TextView.class);
    target.tvCountLow = Utils.findRequiredViewAsType(source, R.id.tv_count_low, "field 'tvCountLow'", TextView.class);
    target.tvBpLow = Utils.findRequiredViewAsType(source, R.id.tv_bp_low, "field 'tvBpLow'", TextView.class);
    target.tvCountHigh = Utils.findRequiredViewAsType(source, R.id.tv_count_high, "field 'tvCountHigh'", TextView.class);
    target.tvBpHigh = Utils.findRequiredViewAsType(source, R.id.tv_bp_high, "field 'tvBpHigh'", TextView.class);
    target.tvCountError = Utils.findRequiredViewAsType(source, R.id.tv_count_error, "field 'tvCountError'", TextView.class);
    target.tvBpError = Utils.findRequiredViewAsType(source, R.id.tv_bp_error, "field 'tvBpError'", TextView.class);
    target.ConstraintLayoutBp = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_bp, "field 'ConstraintLayoutBp'", ConstraintLayout.class);
    target.lineChartViewHealthWeek = Utils.findRequiredViewAsType(source, R.id.lineChartView_health_week, "field 'lineChartViewHealthWeek'", LineChartView.class);
    target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);

    // Arrays are read through the source view's context, so their values follow that context's
    // resource configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.weekString = res.getStringArray(R.array.week_chartstep);
    // Color arrays are loaded as int arrays, while the label arrays below are string arrays.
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
    // The target is copied to a local before the field is nulled, so the remaining lines can still
    // clear its views. A second unbind() finds null and throws.
    HealthHistoryWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The resource arrays assigned in the constructor stay set
    // on the fragment.
    target.PieChartViewHistory = null;
    target.RecyclerViewHistoryDetail = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistory = null;
    target.tvCountNormal = null;
    target.tvBpNormal = null;
    target.tvCountLow = null;
    target.tvBpLow = null;
    target.tvCountHigh = null;
    target.tvBpHigh = null;
    target.tvCountError = null;
    target.tvBpError = null;
    target.ConstraintLayoutBp = null;
    target.lineChartViewHealthWeek = null;
    target.btTotal = null;
  }
}
