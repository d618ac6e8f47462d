/*
 * Connects Heart1810Fragment's fields to the views of the inflated layout and to resources, and
 * later undoes that. The constructor looks up each view by id, casts it to the field's type, and
 * gives four views debounced click listeners that call the matching onViewClicked overload. It
 * finishes by loading the heart-level name and color arrays. unbind sets every view field to null
 * and removes the listeners, so the fragment must not touch its views afterwards, and a second
 * call throws.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class Heart1810Fragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private Heart1810Fragment target;

  /**
   * These views are kept separately so unbind can remove their click listeners.
   */
  private View llDateView;
  private View tvHealthHeartView;
  private View tvHealthHrView;
  private View tvHeartMeasureStartView;

  @UiThread
  public Heart1810Fragment_ViewBinding(final Heart1810Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, naming the quoted field in the message.
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    // View lookup and cast are separate steps here, so the untyped view can also get a listener
    // and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // ll_date calls the no-argument onViewClicked; the other three views share
    // onViewClicked(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "field 'tvHealthHr' and method 'onViewClicked'");
    target.tvHealthHr = Utils.castView(view, R.id.tv_health_hr, "field 'tvHealthHr'", TextView.class);
    tvHealthHrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.ivHeartMeasureBg = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure_bg, "field 'ivHeartMeasureBg'", ImageView.class);
    target.tvHeartMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_measure_time, "field 'tvHeartMeasureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heart_measure_start, "field 'tvHeartMeasureStart' and method 'onViewClicked'");
    target.tvHeartMeasureStart = Utils.castView(view, R.id.tv_heart_measure_start, "field 'tvHeartMeasureStart'", TextView.class);
    tvHeartMeasureStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivHeartMeasureLine = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure_line, "field 'ivHeartMeasureLine'", ImageView.class);
    target.ivHeartMeasure = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure, "field 'ivHeartMeasure'", ImageView.class);
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
    target.tvHr1810Value = Utils.findRequiredViewAsType(source, R.id.tv_hr1810_value, "field 'tvHr1810Value'", TextView.class);
    target.tvHrLevel = Utils.findRequiredViewAsType(source, R.id.tv_hr_level, "field 'tvHrLevel'", TextView.class);

    // The fragment uses one range index for both arrays, so each level name sits at the same
    // position as its color.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.heartArray = res.getStringArray(R.array.heartRange_array);
  }

  @Override
  public void unbind() {
    Heart1810Fragment target = this.target;
    // The first call clears target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btEcghistoryDate = null;
    target.ivDate = null;
    target.llDate = null;
    target.CalendarViewSleepMonth = null;
    target.tvHealthHeart = null;
    target.tvHealthHr = null;
    target.LineChartViewHealthHeart = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ivHeartMeasureBg = null;
    target.tvHeartMeasureTime = null;
    target.tvHeartMeasureStart = null;
    target.ivHeartMeasureLine = null;
    target.ivHeartMeasure = null;
    target.tvBpm = null;
    target.tvHr1810Value = null;
    target.tvHrLevel = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    llDateView.setOnClickListener(null);
    llDateView = null;
    tvHealthHeartView.setOnClickListener(null);
    tvHealthHeartView = null;
    tvHealthHrView.setOnClickListener(null);
    tvHealthHrView = null;
    tvHeartMeasureStartView.setOnClickListener(null);
    tvHeartMeasureStartView = null;
  }
}
