/*
 * Binds a HealthHistoryMonthFragment to its inflated layout. The constructor looks up fifteen
 * required views by resource id and stores them in the fragment's fields. It then copies three
 * color int arrays and seven string arrays from the view's resources into further fields. unbind
 * clears only the view fields and drops the target, so each binding can be unbound once; the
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

public class HealthHistoryMonthFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the binding as already cleared.
   */
  private HealthHistoryMonthFragment target;

  public HealthHistoryMonthFragment_ViewBinding(HealthHistoryMonthFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under that id in source, otherwise it fails;
    // the quoted field description names the field in that failure's message.
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail_month, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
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
    target.lineChartViewHealthMonth = Utils.findRequiredViewAsType(source, R.id.lineChartView_health_month, "field 'lineChartViewHealthMonth'", LineChartView.class);
    target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);

    // The resources come from the view's own context, so the arrays are read under the same
    // configuration the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are read as int arrays and labels as string arrays; none of these ten fields is reset
    // in unbind.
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
    // Copying to a local before nulling the field lets the views below still be cleared, while any
    // second call sees null and throws.
    HealthHistoryMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from keeping the detached view hierarchy alive
    // after unbind.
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
    target.lineChartViewHealthMonth = null;
    target.btTotal = null;
  }
}
