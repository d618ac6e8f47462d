/*
 * Attaches WristOnActivity's title, buttons, switch, divider, radio buttons, radio group and tip
 * texts by id under a root view. Only the back image gets a click listener, which calls the
 * activity's no-argument onViewClicked. The switch and radio group listeners are set by the
 * activity itself. Each lookup is required and throws with the quoted field description if the id
 * is missing or the type does not match. unbind nulls every field, detaches the back listener and
 * can run only once.
 */
package com.zallelin.jclife.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WristOnActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. A null here marks bindings already cleared.
   */
  private WristOnActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's ivBack field is nulled.
   */
  private View ivBackView;

  public WristOnActivity_ViewBinding(WristOnActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WristOnActivity_ViewBinding(final WristOnActivity target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    // Found as a plain view first, so the same instance is both cast into ivBack and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.btWristOn = Utils.findRequiredViewAsType(source, R.id.bt_Wrist_on, "field 'btWristOn'", Button.class);
    target.SwitchCompatLiftTheWrist = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_Lift_the_wrist, "field 'SwitchCompatLiftTheWrist'", SwitchCompat.class);
    // The divider is stored as a plain View, so only its presence is checked, not its type.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.btWristLow = Utils.findRequiredViewAsType(source, R.id.bt_Wrist_low, "field 'btWristLow'", RadioButton.class);
    target.btWristMedium = Utils.findRequiredViewAsType(source, R.id.bt_Wrist_medium, "field 'btWristMedium'", RadioButton.class);
    target.btWristHigh = Utils.findRequiredViewAsType(source, R.id.bt_Wrist_high, "field 'btWristHigh'", RadioButton.class);
    target.RadioGroupWrist = Utils.findRequiredViewAsType(source, R.id.RadioGroup_wrist, "field 'RadioGroupWrist'", RadioGroup.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvWristonTips = Utils.findRequiredViewAsType(source, R.id.tv_wristonTips, "field 'tvWristonTips'", TextView.class);
  }

  @Override
  public void unbind() {
    WristOnActivity target = this.target;
    // A second call reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.btWristOn = null;
    target.SwitchCompatLiftTheWrist = null;
    target.viewDivider = null;
    target.btWristLow = null;
    target.btWristMedium = null;
    target.btWristHigh = null;
    target.RadioGroupWrist = null;
    target.tvTips = null;
    target.tvWristonTips = null;

    // Only the back image had a listener, so it is the only one detached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
