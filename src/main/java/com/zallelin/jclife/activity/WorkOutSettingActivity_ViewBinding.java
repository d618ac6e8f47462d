/*
 * Attaches WorkOutSettingActivity's view fields to views found by id under a root view, and
 * connects four click handlers to them. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required: a missing id, or a view of the wrong type,
 * throws an exception whose text names the field. The close image calls the no-argument
 * onViewClicked, and the three calorie labels call onViewClicked(View) with the tapped view.
 * unbind nulls the fields and detaches the listeners, and it may run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WorkOutSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null here means the bindings are already cleared.
   */
  private WorkOutSettingActivity target;

  /**
   * Clickable views are kept in their own fields so unbind can still detach their listeners after
   * it has nulled the activity's fields.
   */
  private View breathSettingOffView;

  private View gymCal0View;

  private View gymCal1View;

  private View gymCal2View;

  public WorkOutSettingActivity_ViewBinding(WorkOutSettingActivity target) {
    // Uses the decor view so that lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public WorkOutSettingActivity_ViewBinding(final WorkOutSettingActivity target, View source) {
    this.target = target;

    View view;
    // Finds the raw view first, so the same instance can be cast into the field and also given a
    // click listener. The quoted text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_breath_setting_off, "field 'ivBreathSettingOff' and method 'onViewClicked'");
    target.ivBreathSettingOff = Utils.castView(view, R.id.iv_breath_setting_off, "field 'ivBreathSettingOff'", ImageView.class);
    breathSettingOffView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views that have no handler are found and cast in one step with findRequiredViewAsType.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.radioButtonBeginner = Utils.findRequiredViewAsType(source, R.id.radioButton_Beginner, "field 'radioButtonBeginner'", RadioButton.class);
    target.radioButtonJunior = Utils.findRequiredViewAsType(source, R.id.radioButton_Junior, "field 'radioButtonJunior'", RadioButton.class);
    target.radioButtonSkilled = Utils.findRequiredViewAsType(source, R.id.radioButton_Skilled, "field 'radioButtonSkilled'", RadioButton.class);
    target.radioGroupLevel = Utils.findRequiredViewAsType(source, R.id.radioGroup_level, "field 'radioGroupLevel'", RadioGroup.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.radioButtonDuration1 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration1, "field 'radioButtonDuration1'", RadioButton.class);
    target.radioButtonDuration2 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration2, "field 'radioButtonDuration2'", RadioButton.class);
    target.radioButtonDuration3 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration3, "field 'radioButtonDuration3'", RadioButton.class);
    target.radioGroupDuration = Utils.findRequiredViewAsType(source, R.id.radioGroup_duration, "field 'radioGroupDuration'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_gymCal0, "field 'tvGymCal0' and method 'onViewClicked'");
    target.tvGymCal0 = Utils.castView(view, R.id.tv_gymCal0, "field 'tvGymCal0'", TextView.class);
    gymCal0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the activity can choose the calorie button by its id. All
        // three labels share this path.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gymCal1, "field 'tvGymCal1' and method 'onViewClicked'");
    target.tvGymCal1 = Utils.castView(view, R.id.tv_gymCal1, "field 'tvGymCal1'", TextView.class);
    gymCal1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gymCal2, "field 'tvGymCal2' and method 'onViewClicked'");
    target.tvGymCal2 = Utils.castView(view, R.id.tv_gymCal2, "field 'tvGymCal2'", TextView.class);
    gymCal2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local first, so its fields can still be cleared after this.target
    // is set to null.
    WorkOutSettingActivity target = this.target;
    // A second unbind reaches this point with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreathSettingOff = null;
    target.tvLevel = null;
    target.radioButtonBeginner = null;
    target.radioButtonJunior = null;
    target.radioButtonSkilled = null;
    target.radioGroupLevel = null;
    target.tvDuration = null;
    target.radioButtonDuration1 = null;
    target.radioButtonDuration2 = null;
    target.radioButtonDuration3 = null;
    target.radioGroupDuration = null;
    target.tvGymCal0 = null;
    target.tvGymCal1 = null;
    target.tvGymCal2 = null;

    // Removing the listeners stops the views from keeping references to the anonymous classes,
    // which capture the activity.
    breathSettingOffView.setOnClickListener(null);
    breathSettingOffView = null;
    gymCal0View.setOnClickListener(null);
    gymCal0View = null;
    gymCal1View.setOnClickListener(null);
    gymCal1View = null;
    gymCal2View.setOnClickListener(null);
    gymCal2View = null;
  }
}
