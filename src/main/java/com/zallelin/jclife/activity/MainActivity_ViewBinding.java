/*
 * Fills MainActivity's tab-bar fields from its layout, in the pattern ButterKnife generates. The
 * one-argument constructor searches the activity's decor view, and every id is required, so a
 * layout without one throws during binding. Only iv_more gets a listener; none is set on the radio
 * group here.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

/**
 * ButterKnife binding: finds the tab bar, its radio buttons, the fragment frame and the "more" icon,
 * whose tap goes to onViewClicked; unbind undoes it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View ivMoreView;

  /**
   * Binds against the whole window, so the content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.RadioGroupHome = Utils.findRequiredViewAsType(source, R.id.RadioGroup_home, "field 'RadioGroupHome'", RadioGroup.class);
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.frameLayout_content, "field 'frameLayoutContent'", FrameLayout.class);
    target.RadioButtonHomePage = Utils.findRequiredViewAsType(source, R.id.RadioButton_homePage, "field 'RadioButtonHomePage'", RadioButton.class);
    target.RadioButtonHealth = Utils.findRequiredViewAsType(source, R.id.RadioButton_health, "field 'RadioButtonHealth'", RadioButton.class);
    target.RadioButtonExercise = Utils.findRequiredViewAsType(source, R.id.RadioButton_exercise, "field 'RadioButtonExercise'", RadioButton.class);
    target.RadioButtonMore = Utils.findRequiredViewAsType(source, R.id.RadioButton_more, "field 'RadioButtonMore'", RadioButton.class);
    target.RadioButtonSetting = Utils.findRequiredViewAsType(source, R.id.RadioButton_setting, "field 'RadioButtonSetting'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // Debounced, so a quick double tap on the icon runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RadioGroupHome = null;
    target.frameLayoutContent = null;
    target.RadioButtonHomePage = null;
    target.RadioButtonHealth = null;
    target.RadioButtonExercise = null;
    target.RadioButtonMore = null;
    target.RadioButtonSetting = null;
    target.ivMore = null;

    // Removing the listener drops the handler's hold on the activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
