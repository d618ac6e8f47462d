/*
 * Connects HeartHistoryMonthFragment's view fields to views in the inflated layout and sends
 * clicks on the two arrow buttons to onViewClicked. The constructor does all the lookups at once,
 * and the fragment keeps this object as the Unbinder returned by ButterKnife.bind. unbind reverses
 * every assignment and removes both listeners, and it may be called only once.
 */
package com.zallelin.jclife.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryMonthFragment_ViewBinding implements Unbinder {
  private HeartHistoryMonthFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View btSleepWeekPreView;
  private View btSleepWeekNextView;

  public HeartHistoryMonthFragment_ViewBinding(final HeartHistoryMonthFragment target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an error that quotes the given
    // description, naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    btSleepWeekPreView = view;
    // The debouncing listener drops clicks that arrive too quickly after one already handled. Both
    // arrows share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Finds the view and casts it to the field's type in one call, failing with the description if
    // the view is missing.
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    btSleepWeekNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.LineChartViewHeartWeek = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart_week, "field 'LineChartViewHeartWeek'", LineChartView.class);
    target.RecyclerViewHeartTotal = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heart_total, "field 'RecyclerViewHeartTotal'", RecyclerView.class);
    target.btThisWeek = Utils.findRequiredViewAsType(source, R.id.bt_thisWeek, "field 'btThisWeek'", Button.class);
    target.RecyclerViewHeartWeek = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartWeek, "field 'RecyclerViewHeartWeek'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", Button.class);
    target.btLast = Utils.findRequiredViewAsType(source, R.id.bt_last, "field 'btLast'", Button.class);
    target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);
    target.viewSpace0 = Utils.findRequiredView(source, R.id.view_space0, "field 'viewSpace0'");
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.rlWeekHeartRange = Utils.findRequiredViewAsType(source, R.id.rl_weekHeartRange, "field 'rlWeekHeartRange'", RelativeLayout.class);
    target.viewSpace2 = Utils.findRequiredView(source, R.id.view_space2, "field 'viewSpace2'");
  }

  @Override
  public void unbind() {
    HeartHistoryMonthFragment target = this.target;
    // target is cleared below, so a second unbind is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment keeps no references to views of a destroyed layout.
    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.LineChartViewHeartWeek = null;
    target.RecyclerViewHeartTotal = null;
    target.btThisWeek = null;
    target.RecyclerViewHeartWeek = null;
    target.tvNoData = null;
    target.btLast = null;
    target.btTotal = null;
    target.viewSpace0 = null;
    target.viewSpace = null;
    target.rlWeekHeartRange = null;
    target.viewSpace2 = null;

    // Removing the listeners drops the views' references back to the fragment through the click
    // callbacks.
    btSleepWeekPreView.setOnClickListener(null);
    btSleepWeekPreView = null;
    btSleepWeekNextView.setOnClickListener(null);
    btSleepWeekNextView = null;
  }
}
