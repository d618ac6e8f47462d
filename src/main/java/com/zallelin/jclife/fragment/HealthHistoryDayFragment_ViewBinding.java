/*
 * Connects HealthHistoryDayFragment fields to its inflated layout. The constructor looks up eight
 * views under the source view by resource id, casting each to its declared type, and loads three
 * string arrays from the source's resources into the fragment. Lookups use ButterKnife's
 * required-view helper, so a layout missing any of these ids fails at bind time, with the quoted
 * field name in the message. unbind releases the view references once and leaves the string arrays
 * on the fragment.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class HealthHistoryDayFragment_ViewBinding implements Unbinder {
  private HealthHistoryDayFragment target;

  /**
   * source must be the root view of the fragment's inflated layout. The string arrays are read
   * through that view's context, so they follow its resource configuration.
   */
  public HealthHistoryDayFragment_ViewBinding(HealthHistoryDayFragment target, View source) {
    this.target = target;

    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", ColumnChartView.class);
    target.LineChartViewHistory = Utils.findRequiredViewAsType(source, R.id.LineChartView_history, "field 'LineChartViewHistory'", LineChartView.class);
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.llHealthBp = Utils.findRequiredViewAsType(source, R.id.ll_health_bp, "field 'llHealthBp'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.arrayHrv = res.getStringArray(R.array.health_hrv);
    target.arrayPressure = res.getStringArray(R.array.health_pressure);
    target.arrayBlood = res.getStringArray(R.array.health_blood);
  }

  @Override
  public void unbind() {
    HealthHistoryDayFragment target = this.target;
    // A second unbind call fails here, because the first call nulls target before it clears the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ColumnChartViewHistory = null;
    target.LineChartViewHistory = null;
    target.RecyclerViewHistoryDetail = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistory = null;
    target.llHealthBp = null;
    target.tvNoData = null;
    target.btTotal = null;
  }
}
