/*
 * Connects HistoryActivity's fields to the views of its layout and routes four taps to its
 * handlers, in the pattern ButterKnife generates. Either constructor does all the work at once;
 * the one-argument form searches the activity's decor view. Every lookup is required, so a layout
 * missing any of these ids throws during binding instead of leaving a null field. The four
 * clickable views are also kept in fields here, so unbind can remove their listeners after
 * clearing the target's fields.
 */
package com.zallelin.jclife.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;

/**
 * Binds the views of HistoryActivity: back calls onViewClicked(), previous, next and share call
 * onViewClicked(View); the week chart's day labels come from the week_chartstep array; unbind()
 * reverses each step.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound and null after unbind, which is how a second unbind is detected.
   */
  private HistoryActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackClick;
  private View preClick;
  private View nextClick;
  private View shareClick;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and throws if it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops taps that follow a handled tap too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back calls the no-argument handler. The other three pass the tapped view, so
        // HistoryActivity can tell them apart by id.
        target.onViewClicked();
      }
    });
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.btDataMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_data_month_date, "field 'btDataMonthDate'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth' and method 'onViewClicked'");
    target.btDataMonthPreMonth = Utils.castView(view, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth'", ImageView.class);
    preClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth' and method 'onViewClicked'");
    target.btDataMonthNextMonth = Utils.castView(view, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth'", ImageView.class);
    nextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", ComboLineColumnChartView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scroll_view, "field 'llScrollView'", NestedScrollView.class);
    // The radio group and its two buttons are bound only as fields; no listener is set on them
    // here.
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    target.rbHistoryWeek = Utils.findRequiredViewAsType(source, R.id.rb_history_week, "field 'rbHistoryWeek'", RadioButton.class);
    target.rbHistoryMonth = Utils.findRequiredViewAsType(source, R.id.rb_history_month, "field 'rbHistoryMonth'", RadioButton.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);

    // The week chart labels are read once, at bind time, from the context of the bound view.
    target.weekString = source.getContext().getResources().getStringArray(R.array.week_chartstep);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btGoalBack = null;
    target.btTotal = null;
    target.btHistoryDataType = null;
    target.btDataMonthDate = null;
    target.RecyclerViewHistory = null;
    target.btDataMonthPreMonth = null;
    target.btDataMonthNextMonth = null;
    target.RecyclerViewHistoryDetail = null;
    target.ColumnChartViewHistory = null;
    target.ivShare = null;
    target.llScrollView = null;
    target.rgHistory = null;
    target.rbHistoryWeek = null;
    target.rbHistoryMonth = null;
    target.rlTitle = null;
    target.llChild = null;

    // Removing the listeners stops the views from holding the activity through the captured
    // target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    preClick.setOnClickListener(null);
    preClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
  }
}
