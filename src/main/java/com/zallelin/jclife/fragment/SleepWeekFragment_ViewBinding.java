/*
 * Connects SleepWeekFragment to its inflated layout. The constructor looks up each required view
 * by id in the source view, casts it to the field's type and stores it on the fragment. It also
 * routes clicks on the previous-week arrow, the next-week arrow and the heart tips button to
 * onViewClicked. unbind nulls every field, detaches the three listeners and may run only once per
 * binding.
 */
package com.zallelin.jclife.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepWeekFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private SleepWeekFragment target;

  /**
   * Holds the previous-week arrow so unbind can detach its listener after the fragment field is
   * nulled.
   */
  private View view2131231132;

  private View view2131231141;

  /**
   * Holds the heart tips button so its listener can also be removed in unbind.
   */
  private View view2131231113;

  public SleepWeekFragment_ViewBinding(final SleepWeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    view2131231132 = view;
    // Debounced so that a rapid double tap calls onViewClicked only once. The fragment tells the
    // three buttons apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ColumnChartViewSleepWeekDetail = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleep_week_detail, "field 'ColumnChartViewSleepWeekDetail'", ComboLineColumnChartView.class);
    target.LineChartViewSleepWeekHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleep_week_heart, "field 'LineChartViewSleepWeekHeart'", LineChartView.class);
    target.btWeekAvgHr = Utils.findRequiredViewAsType(source, R.id.bt_week_avgHr, "field 'btWeekAvgHr'", Button.class);
    // The support-library NestedScrollView is bound here, and the fragment passes it to the
    // screenshot share in shoot.
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    target.RecyclerViewSleepWeekAvg = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepWeekAvg, "field 'RecyclerViewSleepWeekAvg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sleepHeartTips, "field 'btSleepHeartTips' and method 'onViewClicked'");
    target.btSleepHeartTips = Utils.castView(view, R.id.bt_sleepHeartTips, "field 'btSleepHeartTips'", Button.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewSpace2 is declared as a plain View, so it is stored without a cast.
    target.viewSpace2 = Utils.findRequiredView(source, R.id.view_space2, "field 'viewSpace2'");
  }

  @Override
  public void unbind() {
    SleepWeekFragment target = this.target;
    // A second unbind fails here rather than reading fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.ColumnChartViewSleepWeekDetail = null;
    target.LineChartViewSleepWeekHeart = null;
    target.btWeekAvgHr = null;
    target.NestedScrollView = null;
    target.RecyclerViewSleepWeekAvg = null;
    target.btSleepHeartTips = null;
    target.viewSpace2 = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listener classes.
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
  }
}
