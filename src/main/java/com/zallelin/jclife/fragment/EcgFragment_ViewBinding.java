/*
 * Connects EcgFragment to its layout. The constructor resolves every required view by id, casts it
 * to the field's type and stores it on the fragment, and gives four views a click listener. The
 * display toggle and the three time-option layouts all call the one onViewClicked(View), so that
 * handler tells them apart by the view passed in. unbind drops the fragment reference, nulls every
 * field and removes the four listeners; a second call throws.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.AxiesView;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgFragment_ViewBinding implements Unbinder {
  private EcgFragment target;

  /**
   * The four click views are kept separately so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View ivChangeDisplayClickView;

  private View rbEcgtime15ClickView;

  private View rbEcgtime5ClickView;

  private View rbEcgtime7ClickView;

  public EcgFragment_ViewBinding(final EcgFragment target, View source) {
    this.target = target;

    View view;
    // An id missing from the layout, or a view of another class, throws on lookup, and the quoted
    // description names the field in that error. So each id here must exist in the layout
    // EcgFragment inflates.
    target.textViewEcgHr = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hr, "field 'textViewEcgHr'", TextView.class);
    target.textViewEcgHrv = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hrv, "field 'textViewEcgHrv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_display, "field 'ivChangeDisplay' and method 'onViewClicked'");
    target.ivChangeDisplay = Utils.castView(view, R.id.iv_change_display, "field 'ivChangeDisplay'", ImageView.class);
    ivChangeDisplayClickView = view;
    // The debouncing listener drops rapid repeat taps, so one tap on the display toggle reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineChartViewPpg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ppg, "field 'lineChartViewPpg'", LineChartView.class);
    target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
    target.buttonHrvLevel = Utils.findRequiredViewAsType(source, R.id.button_hrv_level, "field 'buttonHrvLevel'", ImageView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", ImageView.class);
    target.tvPpg = Utils.findRequiredViewAsType(source, R.id.tv_ppg, "field 'tvPpg'", TextView.class);
    target.tvEcg = Utils.findRequiredViewAsType(source, R.id.tv_ecg, "field 'tvEcg'", TextView.class);
    // rgEcgTime and the three time options are bound as LinearLayout, so changing them in the
    // layout to a class that is not a LinearLayout makes the cast throw.
    target.rgEcgTime = Utils.findRequiredViewAsType(source, R.id.rg_ecg_time, "field 'rgEcgTime'", LinearLayout.class);
    target.tvEcgBgTop = Utils.findRequiredViewAsType(source, R.id.tv_ecg_bg_top, "field 'tvEcgBgTop'", TextView.class);
    target.ivEcgMonitor = Utils.findRequiredViewAsType(source, R.id.iv_ecg_monitor, "field 'ivEcgMonitor'", ImageView.class);
    target.tvEcgMonitor = Utils.findRequiredViewAsType(source, R.id.tv_ecg_monitor, "field 'tvEcgMonitor'", TextView.class);
    target.rlEcgBg = Utils.findRequiredViewAsType(source, R.id.rl_ecg_bg, "field 'rlEcgBg'", RelativeLayout.class);
    // AxiesView comes from the app's utils package; the layout must declare these ids with that
    // class.
    target.axiesViewPPg = Utils.findRequiredViewAsType(source, R.id.axiesView_PPg, "field 'axiesViewPPg'", AxiesView.class);
    target.axiesViewEcg = Utils.findRequiredViewAsType(source, R.id.axiesView_ecg, "field 'axiesViewEcg'", AxiesView.class);
    target.tvMin1 = Utils.findRequiredViewAsType(source, R.id.tv_Min1, "field 'tvMin1'", TextView.class);
    target.tvMin5 = Utils.findRequiredViewAsType(source, R.id.tv_Min5, "field 'tvMin5'", TextView.class);
    target.tvMin75 = Utils.findRequiredViewAsType(source, R.id.tv_Min75, "field 'tvMin75'", TextView.class);
    target.tvStart0 = Utils.findRequiredViewAsType(source, R.id.tvStart0, "field 'tvStart0'", TextView.class);
    // The time options rb_ecgtime_15, rb_ecgtime_5 and rb_ecgtime_7 each get their own listener
    // object but the same handler, so the view id is what distinguishes them.
    view = Utils.findRequiredView(source, R.id.rb_ecgtime_15, "field 'rbEcgtime15' and method 'onViewClicked'");
    target.rbEcgtime15 = Utils.castView(view, R.id.rb_ecgtime_15, "field 'rbEcgtime15'", LinearLayout.class);
    rbEcgtime15ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStart1 = Utils.findRequiredViewAsType(source, R.id.tvStart1, "field 'tvStart1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_ecgtime_5, "field 'rbEcgtime5' and method 'onViewClicked'");
    target.rbEcgtime5 = Utils.castView(view, R.id.rb_ecgtime_5, "field 'rbEcgtime5'", LinearLayout.class);
    rbEcgtime5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStart2 = Utils.findRequiredViewAsType(source, R.id.tvStart2, "field 'tvStart2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_ecgtime_7, "field 'rbEcgtime7' and method 'onViewClicked'");
    target.rbEcgtime7 = Utils.castView(view, R.id.rb_ecgtime_7, "field 'rbEcgtime7'", LinearLayout.class);
    rbEcgtime7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EcgFragment target = this.target;
    // A second unbind throws IllegalStateException because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment keeps no reference to these views once unbound.
    target.textViewEcgHr = null;
    target.textViewEcgHrv = null;
    target.ivChangeDisplay = null;
    target.lineChartViewPpg = null;
    target.lineChartViewEcg = null;
    target.buttonHrvLevel = null;
    target.button3 = null;
    target.tvPpg = null;
    target.tvEcg = null;
    target.rgEcgTime = null;
    target.tvEcgBgTop = null;
    target.ivEcgMonitor = null;
    target.tvEcgMonitor = null;
    target.rlEcgBg = null;
    target.axiesViewPPg = null;
    target.axiesViewEcg = null;
    target.tvMin1 = null;
    target.tvMin5 = null;
    target.tvMin75 = null;
    target.tvStart0 = null;
    target.rbEcgtime15 = null;
    target.tvStart1 = null;
    target.rbEcgtime5 = null;
    target.tvStart2 = null;
    target.rbEcgtime7 = null;

    // The listeners are removed from the retained click views, because each listener captured the
    // fragment and would otherwise still reach it.
    ivChangeDisplayClickView.setOnClickListener(null);
    ivChangeDisplayClickView = null;
    rbEcgtime15ClickView.setOnClickListener(null);
    rbEcgtime15ClickView = null;
    rbEcgtime5ClickView.setOnClickListener(null);
    rbEcgtime5ClickView = null;
    rbEcgtime7ClickView.setOnClickListener(null);
    rbEcgtime7ClickView = null;
  }
}
