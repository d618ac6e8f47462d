/*
 * Fills WorkOutActivity's view fields from a view tree, routes two image views' clicks to its
 * onViewClicked, and loads an int array, a string array and four strings from resources. Construct
 * it after setContentView. unbind must run once: it nulls the views and detaches both listeners
 * but leaves the resource fields set.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.GymCircleProgress;

/**
 * Binds WorkOutActivity's views in activity_work_out, its off and settings clicks, and the zone
 * labels, zone colours and unit labels it formats the watch's values with.
 */
public class WorkOutActivity_ViewBinding implements Unbinder {
  private WorkOutActivity target;

  /**
   * Both click views are kept so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View viewWorkoutOff;

  private View viewWorkoutSetting;

  @UiThread
  public WorkOutActivity_ViewBinding(WorkOutActivity target) {
    // The decor view holds the content only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOutActivity_ViewBinding(final WorkOutActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // A missing or mistyped id throws here with the quoted description. The view is then cast into
    // the field and given a debounced listener that ignores repeat taps until a posted reset runs.
    view = Utils.findRequiredView(source, R.id.iv_workout_off, "field 'ivWorkoutOff' and method 'onViewClicked'");
    target.ivWorkoutOff = Utils.castView(view, R.id.iv_workout_off, "field 'ivWorkoutOff'", ImageView.class);
    viewWorkoutOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_workout_setting, "field 'ivWorkoutSetting' and method 'onViewClicked'");
    target.ivWorkoutSetting = Utils.castView(view, R.id.iv_workout_setting, "field 'ivWorkoutSetting'", ImageView.class);
    viewWorkoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Off and settings share one handler, which tells them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    // The field has the same name as its type, so code in the activity that means the class must
    // use its qualified name.
    target.GymCircleProgress = Utils.findRequiredViewAsType(source, R.id.GymCircleProgress, "field 'GymCircleProgress'", GymCircleProgress.class);
    target.tvCalProgress = Utils.findRequiredViewAsType(source, R.id.tv_cal_progress, "field 'tvCalProgress'", TextView.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
    target.tvHrLevel = Utils.findRequiredViewAsType(source, R.id.tv_hr_level, "field 'tvHrLevel'", TextView.class);
    target.btWorkoutTime = Utils.findRequiredViewAsType(source, R.id.bt_workout_time, "field 'btWorkoutTime'", Button.class);
    target.btWorkoutCal = Utils.findRequiredViewAsType(source, R.id.bt_workout_cal, "field 'btWorkoutCal'", Button.class);
    target.btWorkoutHr = Utils.findRequiredViewAsType(source, R.id.bt_workout_hr, "field 'btWorkoutHr'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);

    // The colour and zone arrays are read as a pair; code that indexes one by the other relies on
    // the two resources keeping matching lengths.
    Resources res = source.getContext().getResources();
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.heartArray = res.getStringArray(R.array.heartRange_array);
    target.yogaCalLabel = res.getString(R.string.yoga_cal_laber);
    target.yogaHrLabel = res.getString(R.string.yoga_hr_laber);
    target.yogaTimeLabel = res.getString(R.string.yoga_time_label);
    target.yogaTimeLabel2 = res.getString(R.string.yoga_time_label2);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOutActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.ivWorkoutOff = null;
    target.ivWorkoutSetting = null;
    target.GymCircleProgress = null;
    target.tvCalProgress = null;
    target.tvTimeProgress = null;
    target.tvHrLevel = null;
    target.btWorkoutTime = null;
    target.btWorkoutCal = null;
    target.btWorkoutHr = null;
    target.tvTime = null;
    target.tvCal = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewWorkoutOff.setOnClickListener(null);
    viewWorkoutOff = null;
    viewWorkoutSetting.setOnClickListener(null);
    viewWorkoutSetting = null;
  }
}
