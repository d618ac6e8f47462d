/*
 * Binds a HealthFragment's views, click handling and string resources to one inflated view tree,
 * and releases them again. The constructor looks up each view by id in the source tree, casts it
 * where the target field has a specific type, and stores it in the fragment's fields. Every
 * clickable view gets a debouncing listener that forwards to the fragment's single
 * onViewClicked(View), so that method must tell the clicks apart by the view it receives.
 * References to the clickable views are kept here so that unbind, which may run only once, can
 * detach those listeners after clearing the fragment's fields.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Unbinder whose lifetime runs from construction until one unbind call.
 */
public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Also the "already unbound" marker: unbind sets it to null, and a second unbind fails on it.
   */
  private HealthFragment target;

  /**
   * Kept only so unbind can remove the listeners; the fragment's fields are nulled first, so these
   * are the sole remaining handles.
   */
  private View tvHealthHeartView;
  private View tvHealthBloodView;
  private View tvBloodPressureView;
  private View tvHealthHrvView;
  private View tvHrvView;
  private View tvHealthPressureView;
  private View tvBodyPressureView;
  private View btHealthTitleView;
  private View expandIconView;
  /**
   * The tv_health_hr view has no field on the fragment; this reference is the only one kept for
   * it.
   */
  private View tvHealthHrView;

  /**
   * Must run against a tree that contains every id below, because each lookup is required; the
   * first missing id aborts construction with an IllegalStateException naming the field or method
   * in the description string.
   */
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both stored and clickable is fetched once as a plain View, so the same object
    // can be cast for the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, with the field name in the message.
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, which keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step because nothing listens for clicks on the chart.
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_blood, "field 'tvHealthBlood' and method 'onViewClicked'");
    target.tvHealthBlood = Utils.castView(view, R.id.tv_health_blood, "field 'tvHealthBlood'", TextView.class);
    tvHealthBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blood_pressure, "field 'tvBloodPressure' and method 'onViewClicked'");
    target.tvBloodPressure = Utils.castView(view, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    tvBloodPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBloodData = Utils.findRequiredViewAsType(source, R.id.tv_blood_data, "field 'tvBloodData'", TextView.class);
    target.tvLastBlood = Utils.findRequiredViewAsType(source, R.id.tv_last_blood, "field 'tvLastBlood'", TextView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.viewBloodPressure = Utils.findRequiredView(source, R.id.view_blood_pressure, "field 'viewBloodPressure'");
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    // The field name and the id differ here (tvBloodMinValue is bound to tv_blood_avgValue);
    // whatever the fragment writes into this field appears in the view with that id.
    target.tvBloodMinValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_avgValue, "field 'tvBloodMinValue'", TextView.class);
    target.tvBloodMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_maxValue, "field 'tvBloodMaxValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_hrv, "field 'tvHealthHrv' and method 'onViewClicked'");
    target.tvHealthHrv = Utils.castView(view, R.id.tv_health_hrv, "field 'tvHealthHrv'", TextView.class);
    tvHealthHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hrv, "field 'tvHrv' and method 'onViewClicked'");
    target.tvHrv = Utils.castView(view, R.id.tv_hrv, "field 'tvHrv'", TextView.class);
    tvHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHrvMax = Utils.findRequiredViewAsType(source, R.id.tv_hrv_max, "field 'tvHrvMax'", TextView.class);
    target.tvHrvMaxValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_maxValueLevel, "field 'tvHrvMaxValueLevel'", TextView.class);
    target.tvHrvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_maxValue, "field 'tvHrvMaxValue'", TextView.class);
    target.tvHrvMin = Utils.findRequiredViewAsType(source, R.id.tv_hrv_min, "field 'tvHrvMin'", TextView.class);
    target.tvHrvMinValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_minValueLevel, "field 'tvHrvMinValueLevel'", TextView.class);
    target.tvHrvMinValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_minValue, "field 'tvHrvMinValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_pressure, "field 'tvHealthPressure' and method 'onViewClicked'");
    target.tvHealthPressure = Utils.castView(view, R.id.tv_health_pressure, "field 'tvHealthPressure'", TextView.class);
    tvHealthPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_pressure, "field 'tvBodyPressure' and method 'onViewClicked'");
    target.tvBodyPressure = Utils.castView(view, R.id.tv_body_pressure, "field 'tvBodyPressure'", TextView.class);
    tvBodyPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPressureMax = Utils.findRequiredViewAsType(source, R.id.tv_pressure_max, "field 'tvPressureMax'", TextView.class);
    target.tvPressureMaxValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_maxValueLevel, "field 'tvPressureMaxValueLevel'", TextView.class);
    target.tvPressureMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_maxValue, "field 'tvPressureMaxValue'", TextView.class);
    target.tvPressureMin = Utils.findRequiredViewAsType(source, R.id.tv_pressure_min, "field 'tvPressureMin'", TextView.class);
    target.tvPressureMinValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_minValueLevel, "field 'tvPressureMinValueLevel'", TextView.class);
    target.tvPressureMinValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_minValue, "field 'tvPressureMinValue'", TextView.class);
    target.recyclerViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.recyclerView_health_heart, "field 'recyclerViewHealthHeart'", RecyclerView.class);
    target.ivHrv = Utils.findRequiredViewAsType(source, R.id.iv_hrv, "field 'ivHrv'", ImageView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.ivPressure = Utils.findRequiredViewAsType(source, R.id.iv_pressure, "field 'ivPressure'", ImageView.class);
    target.tvPressureLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_level, "field 'tvPressureLevel'", TextView.class);
    target.tvPressureValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_value, "field 'tvPressureValue'", TextView.class);
    target.btHealthTitleLeft = Utils.findRequiredViewAsType(source, R.id.bt_health_titleLeft, "field 'btHealthTitleLeft'", Button.class);
    // Only the right-hand title button is clickable; the left one above is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_health_title, "field 'btHealthTitle' and method 'onViewClicked'");
    target.btHealthTitle = Utils.castView(view, R.id.bt_health_title, "field 'btHealthTitle'", Button.class);
    btHealthTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    // The ExpandIconView is both stored on the fragment and wired to onViewClicked, so code that
    // taps or toggles it from the fragment reaches the same handler as a user tap.
    view = Utils.findRequiredView(source, R.id.ExpandIconView, "field 'ExpandIconView' and method 'onViewClicked'");
    target.ExpandIconView = Utils.castView(view, R.id.ExpandIconView, "field 'ExpandIconView'", ExpandIconView.class);
    expandIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only as a click target, which is why the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "method 'onViewClicked'");
    tvHealthHrView = view;
    // Same forwarding as the other clickables; onViewClicked must handle the tv_health_hr id even
    // though the fragment keeps no field for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // String arrays are read through the source view's context, so they follow that context's
    // locale and configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These three arrays are plain resources, not views, and unbind leaves them in place.
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
    target.bpContent = res.getStringArray(R.array.string_bp_array);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is nulled so the cleanup below can still reach the
    // fragment.
    HealthFragment target = this.target;
    // A second call lands here because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer points at the fragment, even if a
    // later step throws.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view tree be collected while the
    // fragment itself lives on.
    target.tvHealthHeart = null;
    target.LineChartViewHealthHeart = null;
    target.tvHealthBlood = null;
    target.tvBloodPressure = null;
    target.tvBloodData = null;
    target.tvLastBlood = null;
    target.viewBloodPressure = null;
    target.tvBloodAvg = null;
    target.tvBloodMax = null;
    target.tvBloodMinValue = null;
    target.tvBloodMaxValue = null;
    target.tvHealthHrv = null;
    target.tvHrv = null;
    target.tvHrvMax = null;
    target.tvHrvMaxValueLevel = null;
    target.tvHrvMaxValue = null;
    target.tvHrvMin = null;
    target.tvHrvMinValueLevel = null;
    target.tvHrvMinValue = null;
    target.tvHealthPressure = null;
    target.tvBodyPressure = null;
    target.tvPressureMax = null;
    target.tvPressureMaxValueLevel = null;
    target.tvPressureMaxValue = null;
    target.tvPressureMin = null;
    target.tvPressureMinValueLevel = null;
    target.tvPressureMinValue = null;
    target.recyclerViewHealthHeart = null;
    target.ivHrv = null;
    target.tvHrvLevel = null;
    target.tvHrvValue = null;
    target.ivPressure = null;
    target.tvPressureLevel = null;
    target.tvPressureValue = null;
    target.btHealthTitleLeft = null;
    target.btHealthTitle = null;
    target.CalendarViewSleepMonth = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ExpandIconView = null;

    // Each listener's anonymous class captures the fragment, so removing it from the view drops
    // that last link from the view tree back to the fragment.
    tvHealthHeartView.setOnClickListener(null);
    tvHealthHeartView = null;
    tvHealthBloodView.setOnClickListener(null);
    tvHealthBloodView = null;
    tvBloodPressureView.setOnClickListener(null);
    tvBloodPressureView = null;
    tvHealthHrvView.setOnClickListener(null);
    tvHealthHrvView = null;
    tvHrvView.setOnClickListener(null);
    tvHrvView = null;
    tvHealthPressureView.setOnClickListener(null);
    tvHealthPressureView = null;
    tvBodyPressureView.setOnClickListener(null);
    tvBodyPressureView = null;
    btHealthTitleView.setOnClickListener(null);
    btHealthTitleView = null;
    expandIconView.setOnClickListener(null);
    expandIconView = null;
    // tv_health_hr is released the same way, although the fragment never held a field for it.
    tvHealthHrView.setOnClickListener(null);
    tvHealthHrView = null;
  }
}
