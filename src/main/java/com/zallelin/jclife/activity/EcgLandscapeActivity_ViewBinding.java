/*
 * Looks up each of the activity's bound views by id, casts it to the field's type and stores it in
 * the activity. It also routes clicks on iv_change_display to onViewClicked. The findRequired
 * helpers throw when an id is missing or the type differs. unbind nulls every field and removes
 * the listener, and may be called only once.
 */
package com.zallelin.jclife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.AxiesView;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgLandscapeActivity_ViewBinding implements Unbinder {

  private EcgLandscapeActivity target;
  private View ivChangeDisplayView;


  public EcgLandscapeActivity_ViewBinding(EcgLandscapeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target,target.getWindow().getDecorView());
  }
  @UiThread
  public EcgLandscapeActivity_ViewBinding(final EcgLandscapeActivity target, View source) {
    this.target = target;

    target.textViewEcgHr = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hr, "field 'textViewEcgHr'", TextView.class);
    target.textViewEcgHrv = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hrv, "field 'textViewEcgHrv'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", ImageView.class);
    target.buttonHrvLevel = Utils.findRequiredViewAsType(source, R.id.button_hrv_level, "field 'buttonHrvLevel'", ImageView.class);
    View view;
    // This view is looked up once and used for both the field and the click. It is kept in
    // ivChangeDisplayView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_change_display, "field 'ivChangeDisplay' and method 'onViewClicked'");
    target.ivChangeDisplay = Utils.castView(view, R.id.iv_change_display, "field 'ivChangeDisplay'", ImageView.class);
    ivChangeDisplayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.lineChartViewPpg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ppg, "field 'lineChartViewPpg'", LineChartView.class);
    target.tvPpg = Utils.findRequiredViewAsType(source, R.id.tv_ppg, "field 'tvPpg'", TextView.class);
    target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
    target.tvEcg = Utils.findRequiredViewAsType(source, R.id.tv_ecg, "field 'tvEcg'", TextView.class);
    target.axiesViewEcg = Utils.findRequiredViewAsType(source, R.id.axiesView_ecg, "field 'axiesViewEcg'", AxiesView.class);
    target.axiesViewPPg = Utils.findRequiredViewAsType(source, R.id.axiesView_PPg, "field 'axiesViewPPg'", AxiesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgLandscapeActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEcgHr = null;
    target.textViewEcgHrv = null;
    target.button3 = null;
    target.buttonHrvLevel = null;
    target.ivChangeDisplay = null;
    target.lineChartViewPpg = null;
    target.tvPpg = null;
    target.lineChartViewEcg = null;
    target.tvEcg = null;
    target.axiesViewEcg = null;
    target.axiesViewPPg = null;

    // Clears the listener so the view no longer holds the closure that references the activity.
    ivChangeDisplayView.setOnClickListener(null);
    ivChangeDisplayView = null;
  }
}
