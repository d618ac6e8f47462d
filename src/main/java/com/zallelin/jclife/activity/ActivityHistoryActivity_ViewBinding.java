/*
 * Binds the five view fields of ActivityHistoryActivity from the inflated layout root passed in by
 * ButterKnife.bind(this, view), then clears them again in unbind; it sets no click listeners. Each
 * findRequiredViewAsType throws IllegalStateException if the id is missing from
 * activity_history_day or the view has another type.
 */
package com.zallelin.jclife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class ActivityHistoryActivity_ViewBinding implements Unbinder {
  private ActivityHistoryActivity target;

  public ActivityHistoryActivity_ViewBinding(ActivityHistoryActivity target, View source) {
    this.target = target;

    target.RecyclerViewDataDay = Utils.findRequiredViewAsType(source, R.id.RecyclerView_data_day, "field 'RecyclerViewDataDay'", RecyclerView.class);
    target.ColumnChartViewDay = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_day, "field 'ColumnChartViewDay'", ComboLineColumnChartView.class);
    target.ActivityHistoryCircleProgress = Utils.findRequiredViewAsType(source, R.id.ActivityHistoryCircleProgress, "field 'ActivityHistoryCircleProgress'", ActivityHistoryCircleProgress.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws. The views are only nulled, so the fragment
    // must not use them after unbind.
    ActivityHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewDataDay = null;
    target.ColumnChartViewDay = null;
    target.ActivityHistoryCircleProgress = null;
    target.llRoot = null;
    target.btTotal = null;
  }
}
