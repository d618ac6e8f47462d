/*
 * Connects SleepMonthFragment to its inflated layout. The constructor looks up each required view
 * by id in the source view, casts it to the field's type and stores it on the fragment. It also
 * routes clicks on the previous-month and next-month arrows to the fragment's onViewClicked.
 * unbind reverses all of this: it nulls every field, detaches the two listeners and may run only
 * once per binding.
 */
package com.zallelin.jclife.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepMonthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private SleepMonthFragment target;

  /**
   * Holds the previous-month arrow so unbind can still detach its listener after the fragment
   * field has been nulled.
   */
  private View view2131231133;

  private View view2131231140;

  public SleepMonthFragment_ViewBinding(final SleepMonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view has another type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre' and method 'onViewClicked'");
    target.btSleepMonthPre = Utils.castView(view, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre'", ImageView.class);
    view2131231133 = view;
    // The debouncing listener drops repeated taps arriving in quick succession, so one tap calls
    // onViewClicked once. The fragment tells the arrows apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSleepMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_month_date, "field 'btSleepMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_next, "field 'btSleepMonthNext' and method 'onViewClicked'");
    target.btSleepMonthNext = Utils.castView(view, R.id.bt_sleep_month_next, "field 'btSleepMonthNext'", ImageView.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", ScrollView.class);
    target.ColumnChartViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleepMonth, "field 'ColumnChartViewSleepMonth'", ComboLineColumnChartView.class);
    target.LineChartViewSleepHeartMonth = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeart_month, "field 'LineChartViewSleepHeartMonth'", LineChartView.class);
    target.RecyclerViewSleepMonthDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepMonth_detail, "field 'RecyclerViewSleepMonthDetail'", RecyclerView.class);
    target.btMonthAvgHr = Utils.findRequiredViewAsType(source, R.id.bt_month_avgHr, "field 'btMonthAvgHr'", Button.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.btHrTitle = Utils.findRequiredViewAsType(source, R.id.btHrTitle, "field 'btHrTitle'", Button.class);
    // viewSpace2 is declared as a plain View, so it is stored without a cast.
    target.viewSpace2 = Utils.findRequiredView(source, R.id.view_space2, "field 'viewSpace2'");
    target.btSleepDetails = Utils.findRequiredViewAsType(source, R.id.btSleepDetails, "field 'btSleepDetails'", Button.class);
  }

  @Override
  public void unbind() {
    SleepMonthFragment target = this.target;
    // A second unbind fails here instead of reading fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSleepMonthPre = null;
    target.btSleepMonthDate = null;
    target.btSleepMonthNext = null;
    target.NestedScrollView = null;
    target.ColumnChartViewSleepMonth = null;
    target.LineChartViewSleepHeartMonth = null;
    target.RecyclerViewSleepMonthDetail = null;
    target.btMonthAvgHr = null;
    target.llDate = null;
    target.btHrTitle = null;
    target.viewSpace2 = null;
    target.btSleepDetails = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listener classes.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
