/*
 * Connects BreathStartActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each required view by id, casts it into the activity's field, and routes
 * clicks on the close, settings, start and tips views to onViewClicked. unbind undoes all of this
 * exactly once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BreathStartActivity_ViewBinding implements Unbinder {
  private BreathStartActivity target;

  private View ivBreathOffView;

  private View ivBreathSettingView;

  private View btBreathStartView;

  private View ivBreathTipsView;

  /**
   * With no source view given, lookups run against the window's decor view, so the activity's
   * content view must already be set.
   */
  public BreathStartActivity_ViewBinding(BreathStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BreathStartActivity_ViewBinding(final BreathStartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field/method description if the id is missing from
    // the layout, which points at what to fix.
    view = Utils.findRequiredView(source, R.id.iv_breath_off, "field 'ivBreathOff' and method 'onViewClicked'");
    target.ivBreathOff = Utils.castView(view, R.id.iv_breath_off, "field 'ivBreathOff'", ImageView.class);
    ivBreathOffView = view;
    // DebouncingOnClickListener passes the clicked view itself, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_breath_setting, "field 'ivBreathSetting' and method 'onViewClicked'");
    target.ivBreathSetting = Utils.castView(view, R.id.iv_breath_setting, "field 'ivBreathSetting'", ImageView.class);
    ivBreathSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBreathBg = Utils.findRequiredViewAsType(source, R.id.iv_breath_bg, "field 'ivBreathBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_breath_start, "field 'btBreathStart' and method 'onViewClicked'");
    target.btBreathStart = Utils.castView(view, R.id.bt_breath_start, "field 'btBreathStart'", Button.class);
    btBreathStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one step, with no listener.
    target.ivBreathAnim = Utils.findRequiredViewAsType(source, R.id.iv_breath_anim, "field 'ivBreathAnim'", ImageView.class);
    target.tvCountTimer = Utils.findRequiredViewAsType(source, R.id.tv_countTimer, "field 'tvCountTimer'", TextView.class);
    target.tvPrepare = Utils.findRequiredViewAsType(source, R.id.tv_prepare, "field 'tvPrepare'", TextView.class);
    target.tvBreathLevel = Utils.findRequiredViewAsType(source, R.id.tv_breath_level, "field 'tvBreathLevel'", TextView.class);
    target.tvPrepareCountDown = Utils.findRequiredViewAsType(source, R.id.tv_prepare_countDown, "field 'tvPrepareCountDown'", TextView.class);
    // The field idBreathHr is filled from the iv_breath_hr id.
    target.idBreathHr = Utils.findRequiredViewAsType(source, R.id.iv_breath_hr, "field 'idBreathHr'", ImageView.class);
    target.tvBreathHrvalue = Utils.findRequiredViewAsType(source, R.id.tv_breath_hrvalue, "field 'tvBreathHrvalue'", TextView.class);
    target.tvHrLabel = Utils.findRequiredViewAsType(source, R.id.tv_hr_label, "field 'tvHrLabel'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The tips icon has no field in the activity; only its click is bound, which is why it is kept
    // separately for detaching.
    view = Utils.findRequiredView(source, R.id.iv_breathTips, "method 'onViewClicked'");
    ivBreathTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BreathStartActivity target = this.target;
    // A second unbind throws instead of silently passing, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreathOff = null;
    target.ivBreathSetting = null;
    target.ivBreathBg = null;
    target.btBreathStart = null;
    target.ivBreathAnim = null;
    target.tvCountTimer = null;
    target.tvPrepare = null;
    target.tvBreathLevel = null;
    target.tvPrepareCountDown = null;
    target.idBreathHr = null;
    target.tvBreathHrvalue = null;
    target.tvHrLabel = null;
    target.ivLogo = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    ivBreathOffView.setOnClickListener(null);
    ivBreathOffView = null;
    ivBreathSettingView.setOnClickListener(null);
    ivBreathSettingView = null;
    btBreathStartView.setOnClickListener(null);
    btBreathStartView = null;
    ivBreathTipsView.setOnClickListener(null);
    ivBreathTipsView = null;
  }
}
