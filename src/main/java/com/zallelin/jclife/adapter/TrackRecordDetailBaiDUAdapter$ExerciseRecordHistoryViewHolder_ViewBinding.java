/*
 * Binds the eleven views of the run row holder, the largest set, which adds pace, step and cadence
 * buttons to the shared ones. The constructor looks up each id in the row view and assigns the
 * holder's package-private field of the same name. unbind drops the target and nulls every one of
 * those fields, so the lookup list and the clearing list must stay in step.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; set to null by unbind, marking the binding as cleared.
   */
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordHistoryViewHolder target;

  /**
   * Walks the row's view tree, so call it on the main thread.
   */
  @UiThread
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordHistoryViewHolder_ViewBinding(
      TrackRecordDetailBaiDUAdapter.ExerciseRecordHistoryViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is absent from the row or
    // the view is of another class than the one given.
    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    // Pace button; bindRun writes the pace text into it.
    target.buttonExerciseSpace = Utils.findRequiredViewAsType(source, R.id.button_exercise_space, "field 'buttonExerciseSpace'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    // Cadence button; bindRun writes the step rate per minute into it.
    target.buttonExerciseStephz = Utils.findRequiredViewAsType(source, R.id.button_exercise_stephz, "field 'buttonExerciseStephz'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailBaiDUAdapter.ExerciseRecordHistoryViewHolder target = this.target;
    // Repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.imageViewExerciseMode = null;
    target.buttonExerciseMode = null;
    target.textViewExerciseDate = null;
    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonExerciseSpace = null;
    target.buttonExerciseStep = null;
    target.buttonExerciseStephz = null;
    target.buttonHeart = null;
  }
}
