/*
 * ButterKnife binding for HeartHistoryDayFragment. The constructor looks up each required view by
 * id in the inflated layout, casts it, and stores it in the fragment's fields. It gives the
 * previous arrow, the next arrow and the range button debounced click listeners that call
 * onViewClicked, and it loads the report colours and tip strings. unbind, called from
 * onDestroyView, reverses this by nulling the fields and removing the listeners.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null here means the bindings are already cleared.
   */
  private HeartHistoryDayFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131362164;

  private View view2131362163;

  private View view2131362109;

  @UiThread
  public HeartHistoryDayFragment_ViewBinding(final HeartHistoryDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    view2131362164 = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    view2131362163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
    target.LineChartViewHeartDay = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart_day, "field 'LineChartViewHeartDay'", LineChartView.class);
    target.btTotalDay = Utils.findRequiredViewAsType(source, R.id.bt_total_day, "field 'btTotalDay'", Button.class);
    target.RecyclerViewHeartDayTotal = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'RecyclerViewHeartDayTotal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_heart_range, "field 'btHeartRange' and method 'onViewClicked'");
    target.btHeartRange = Utils.castView(view, R.id.bt_heart_range, "field 'btHeartRange'", Button.class);
    view2131362109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultLevel = Utils.findRequiredViewAsType(source, R.id.tv_result_level, "field 'tvResultLevel'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.viewSpace0 = Utils.findRequiredView(source, R.id.view_space0, "field 'viewSpace0'");
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.viewSpace2 = Utils.findRequiredView(source, R.id.view_space2, "field 'viewSpace2'");
    target.viewSpace1 = Utils.findRequiredView(source, R.id.view_space1, "field 'viewSpace1'");
    target.viewSpace3 = Utils.findRequiredView(source, R.id.view_space3, "field 'viewSpace3'");
    target.ivReportHrLevel = Utils.findRequiredViewAsType(source, R.id.iv_report_hr_level, "field 'ivReportHrLevel'", ImageView.class);
    target.btNoHeartdata = Utils.findRequiredViewAsType(source, R.id.bt_no_heartdata, "field 'btNoHeartdata'", Button.class);
    target.tvHeartLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level2, "field 'tvHeartLevel2'", TextView.class);
    target.tvHeartLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level1, "field 'tvHeartLevel1'", TextView.class);
    target.tvHeartLevel0 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level0, "field 'tvHeartLevel0'", TextView.class);
    target.tvHeartLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level3, "field 'tvHeartLevel3'", TextView.class);
    target.viewSpace4 = Utils.findRequiredView(source, R.id.view_space4, "field 'viewSpace4'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colour array used by getHeartReport; it is indexed by level 0 to 3.
    target.heartReportColor = res.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartHistoryDayFragment target = this.target;
    // A second call to unbind ends here with an exception instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // The fields are nulled so the fragment holds no views from the destroyed layout.
    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;
    target.LineChartViewHeartDay = null;
    target.btTotalDay = null;
    target.RecyclerViewHeartDayTotal = null;
    target.btHeartRange = null;
    target.RecyclerViewHeartRange = null;
    target.btHeartReport = null;
    target.tvNoData = null;
    target.tvResult = null;
    target.tvResultLevel = null;
    target.tvNotice = null;
    target.viewSpace0 = null;
    target.viewSpace = null;
    target.viewSpace2 = null;
    target.viewSpace1 = null;
    target.viewSpace3 = null;
    target.ivReportHrLevel = null;
    target.btNoHeartdata = null;
    target.tvHeartLevel2 = null;
    target.tvHeartLevel1 = null;
    target.tvHeartLevel0 = null;
    target.tvHeartLevel3 = null;
    target.viewSpace4 = null;

    // Removing each listener stops the old views from keeping a reference to the fragment through
    // the listener.
    view2131362164.setOnClickListener(null);
    view2131362164 = null;
    view2131362163.setOnClickListener(null);
    view2131362163 = null;
    view2131362109.setOnClickListener(null);
    view2131362109 = null;
  }
}
