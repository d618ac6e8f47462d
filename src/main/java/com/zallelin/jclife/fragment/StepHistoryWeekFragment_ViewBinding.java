/*
 * Connects StepHistoryWeekFragment to its layout: the constructor finds each required view by id
 * and assigns it to the fragment's field, then copies the weekday array and label strings from
 * resources into the fields the fragment reads later. unbind clears only the view fields; the
 * strings stay set.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class StepHistoryWeekFragment_ViewBinding  implements Unbinder {
  private StepHistoryWeekFragment target;

  public StepHistoryWeekFragment_ViewBinding(StepHistoryWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all five views.
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", ComboLineColumnChartView.class);
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);

    // Strings are read once here, so the fragment's getDataString sees them only after binding has
    // run.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.weekString = res.getStringArray(R.array.week_chartstep);
    target.dayAvg = res.getString(R.string.day_avg);
    target.monthAvg = res.getString(R.string.month_avg);
    target.weekAvg = res.getString(R.string.week_avg);
    target.goalFinishDays = res.getString(R.string.Reach_Goal);
    target.totalSteps = res.getString(R.string.total_steps);
    target.totalDistance = res.getString(R.string.total_distance);
    target.totalSExerciseTime = res.getString(R.string.total_exercise_time);
    target.totalSportTime = res.getString(R.string.total_sport_time);
    target.totalCal = res.getString(R.string.total_sport_cal);
  }

  @Override
  public void unbind() {
    StepHistoryWeekFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ColumnChartViewHistory = null;
    target.RecyclerViewHistoryDetail = null;
    target.RecyclerViewHistory = null;
    target.btHistoryDataType = null;
    target.btTotal = null;
  }
}
