/*
 * Connects VibrationActivity's fields to views in its layout and routes clicks to it. The
 * constructor looks up each view by id, casts it into the matching activity field and attaches a
 * debounced listener. The back arrow calls the no-argument onViewClicked, while the six level
 * icons and labels call onViewClicked(View) so the activity can branch on the view id. The same
 * six views are also collected into viewList for the activity's selection logic. unbind reverses
 * all of this once, clearing the fields and detaching the listeners.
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

public class VibrationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a second unbind can be detected; null means the bindings were
   * already cleared.
   */
  private VibrationActivity target;

  /**
   * Views that received listeners are kept here so unbind can detach them; the activity's own
   * fields are cleared separately.
   */
  private View ivBackView;
  private View btWristLowView;
  private View btWristMediumView;
  private View btWristHighView;
  private View tvWristLowView;
  private View tvWristMediumView;
  private View tvWristHighView;

  /**
   * Binds against the window's decor view, so it must run after setContentView has inflated the
   * layout, or the required lookups fail.
   */
  public VibrationActivity_ViewBinding(VibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VibrationActivity_ViewBinding(final VibrationActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw an IllegalStateException naming the field when an
    // id is absent or of another type. A layout missing any of these ids therefore fails at bind
    // time rather than later with a null.
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so one tap leads to one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_Wrist_low, "field 'btWristLow' and method 'onViewClicked'");
    target.btWristLow = Utils.castView(view, R.id.bt_Wrist_low, "field 'btWristLow'", ImageView.class);
    btWristLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The level icons and labels pass the clicked view, and the activity chooses the level
        // from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Wrist_medium, "field 'btWristMedium' and method 'onViewClicked'");
    target.btWristMedium = Utils.castView(view, R.id.bt_Wrist_medium, "field 'btWristMedium'", ImageView.class);
    btWristMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Wrist_high, "field 'btWristHigh' and method 'onViewClicked'");
    target.btWristHigh = Utils.castView(view, R.id.bt_Wrist_high, "field 'btWristHigh'", ImageView.class);
    btWristHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Wrist_low, "field 'tvWristLow' and method 'onViewClicked'");
    target.tvWristLow = Utils.castView(view, R.id.tv_Wrist_low, "field 'tvWristLow'", TextView.class);
    tvWristLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Wrist_medium, "field 'tvWristMedium' and method 'onViewClicked'");
    target.tvWristMedium = Utils.castView(view, R.id.tv_Wrist_medium, "field 'tvWristMedium'", TextView.class);
    tvWristMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Wrist_high, "field 'tvWristHigh' and method 'onViewClicked'");
    target.tvWristHigh = Utils.castView(view, R.id.tv_Wrist_high, "field 'tvWristHigh'", TextView.class);
    tvWristHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list holds the three icons and then the three labels. The activity's setSelected scans
    // the whole list, so this order does not change which views end up selected.
    target.viewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.bt_Wrist_low, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.bt_Wrist_medium, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.bt_Wrist_high, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.tv_Wrist_low, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.tv_Wrist_medium, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.tv_Wrist_high, "field 'viewList'"));
  }

  @Override
  public void unbind() {
    VibrationActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.tvBg = null;
    target.btWristLow = null;
    target.btWristMedium = null;
    target.btWristHigh = null;
    target.tvWristLow = null;
    target.tvWristMedium = null;
    target.tvWristHigh = null;
    target.viewList = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which the
    // views would otherwise keep.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btWristLowView.setOnClickListener(null);
    btWristLowView = null;
    btWristMediumView.setOnClickListener(null);
    btWristMediumView = null;
    btWristHighView.setOnClickListener(null);
    btWristHighView = null;
    tvWristLowView.setOnClickListener(null);
    tvWristLowView = null;
    tvWristMediumView.setOnClickListener(null);
    tvWristMediumView = null;
    tvWristHighView.setOnClickListener(null);
    tvWristHighView = null;
  }
}
