/*
 * Binds the nine views of a hiking row holder to their layout ids, the biking set plus a
 * step-count button, and clears them in unbind. The constructor finds each id in the row view and
 * stores it in the holder's matching package-private field. unbind nulls the same fields, so any
 * view added to one list must be added to the other.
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

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordHikingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is the state the guard in unbind tests.
   */
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordHikingViewHolder target;

  /**
   * Reads the row's view tree, so it belongs on the main thread.
   */
  @UiThread
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordHikingViewHolder_ViewBinding(
      TrackRecordDetailBaiDUAdapter.ExerciseRecordHikingViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the row has no view with this id or it has another
    // class.
    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    // Step button is the one view this holder has beyond the biking holder.
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailBaiDUAdapter.ExerciseRecordHikingViewHolder target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above sees it on any later call.
    this.target = null;

    target.imageViewExerciseMode = null;
    target.buttonExerciseMode = null;
    target.textViewExerciseDate = null;
    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonExerciseStep = null;
    target.buttonHeart = null;
  }
}
