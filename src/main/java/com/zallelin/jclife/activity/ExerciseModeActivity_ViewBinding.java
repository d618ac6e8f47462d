/*
 * ButterKnife binder for ExerciseModeActivity. It looks up each required view by id, fills the two
 * string-array fields from resources and routes taps on the back image to onViewClicked through a
 * debouncing listener. unbind nulls the view fields, detaches the click listener and refuses a
 * second call.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ExerciseModeActivity_ViewBinding implements Unbinder {
  private ExerciseModeActivity target;

  private View view7f0a0269;

  @UiThread
  public ExerciseModeActivity_ViewBinding(ExerciseModeActivity target) {
    // The window's decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseModeActivity_ViewBinding(final ExerciseModeActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // One lookup serves both the ivBack field and the click handler. A missing id makes
    // ButterKnife throw, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can remove the listener from this view.
    view7f0a0269 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so onViewClicked does not save
    // and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.RecyclerViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise_mode, "field 'RecyclerViewExerciseMode'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvCalendarDisplay = Utils.findRequiredViewAsType(source, R.id.tvCalendarDisplay, "field 'tvCalendarDisplay'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Filled at bind time. The activity's init may then replace arraySetting with a translated
    // array, so bind must come first.
    target.arraySetting = res.getStringArray(R.array.mode_workOutType);
    target.arrayMode1810 = res.getStringArray(R.array.clock_mode_1810);
  }

  @Override
  public void unbind() {
    ExerciseModeActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.RecyclerViewExerciseMode = null;
    target.rlTitle = null;
    target.tvCalendarDisplay = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view7f0a0269.setOnClickListener(null);
    view7f0a0269 = null;
  }
}
