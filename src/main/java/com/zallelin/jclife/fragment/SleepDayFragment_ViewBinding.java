/*
 * Binds SleepDayFragment's views for one inflated layout. The constructor looks up each required
 * view under source, stores it in the matching fragment field, hooks three clickable views to
 * target.onViewClicked, and reads two string arrays from resources. unbind reverses this by
 * nulling the view fields and detaching the listeners. It can run only once per binding and throws
 * on a second call, so it must follow the constructor and be called at most once.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;

import lecho.lib.hellocharts.view.LineChartView;

public class SleepDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private SleepDayFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the two fields below serve
   * the same purpose.
   */
  private View view2131296505;

  private View view2131296513;

  private View view2131296458;

  /**
   * Each required lookup fails with an exception carrying the quoted description if the id is
   * absent under source, so the layout must contain every id used here.
   */
  public SleepDayFragment_ViewBinding(final SleepDayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft' and method 'onViewClicked'");
    target.ivActivityHistoryLeft = Utils.castView(view, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft'", ImageView.class);
    view2131296505 = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to one
    // shared handler, which serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
    target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewDataDay = Utils.findRequiredViewAsType(source, R.id.RecyclerView_data_day, "field 'RecyclerViewDataDay'", RecyclerView.class);
    target.LineChartViewSleepStatus = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleep_status, "field 'LineChartViewSleepStatus'", LineChartView.class);
    target.LineChartViewSleepHeartChart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeartChart, "field 'LineChartViewSleepHeartChart'", LineChartView.class);
    target.RecyclerViewSleepDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepDetail, "field 'RecyclerViewSleepDetail'", RecyclerView.class);
    target.btNohr = Utils.findRequiredViewAsType(source, R.id.bt_nohr, "field 'btNohr'", Button.class);
    target.btNosleep = Utils.findRequiredViewAsType(source, R.id.bt_nosleep, "field 'btNosleep'", Button.class);
    target.sleepRl = Utils.findRequiredViewAsType(source, R.id.sleep_rl, "field 'sleepRl'", RelativeLayout.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    target.tvDataDayDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_deepSleepTime, "field 'tvDataDayDeepSleepTime'", TextView.class);
    target.tvDataDayLightSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_lightSleepTime, "field 'tvDataDayLightSleepTime'", TextView.class);
    target.tvDataDayAwakeTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_awakeTime, "field 'tvDataDayAwakeTime'", TextView.class);
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    target.sleepCircleView = Utils.findRequiredViewAsType(source, R.id.sleep_circleView, "field 'sleepCircleView'", ActivityHistoryCircleProgress.class);
    target.btAvgSleepHR = Utils.findRequiredViewAsType(source, R.id.bt_avgSleepHR, "field 'btAvgSleepHR'", Button.class);
    // This view is wired for clicks only; no fragment field keeps it.
    view = Utils.findRequiredView(source, R.id.bt_sleepHeartTips, "method 'onViewClicked'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrays are read once, at bind time, from the layout's own context, so they reflect that
    // context's resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.detailTitle_array = res.getStringArray(R.array.sleep_detailContent_array);
    target.detailLimit_array = res.getStringArray(R.array.sleep_detailLimit_array);
  }

  @Override
  public void unbind() {
    SleepDayFragment target = this.target;
    // Copying to a local lets the field be nulled first, so a repeated call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding its view hierarchy after the view
    // is destroyed.
    target.ivActivityHistoryLeft = null;
    target.ivActivityHistoryRight = null;
    target.RecyclerViewDataDay = null;
    target.LineChartViewSleepStatus = null;
    target.LineChartViewSleepHeartChart = null;
    target.RecyclerViewSleepDetail = null;
    target.btNohr = null;
    target.btNosleep = null;
    target.sleepRl = null;
    target.NestedScrollView = null;
    target.tvDataDayDeepSleepTime = null;
    target.tvDataDayLightSleepTime = null;
    target.tvDataDayAwakeTime = null;
    target.btSleepWeekDate = null;
    target.sleepCircleView = null;
    target.btAvgSleepHR = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable; the stored view references are then dropped as well.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
