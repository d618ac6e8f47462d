/*
 * Binds the eight views of a biking row holder to their layout ids and later clears them. The
 * constructor looks up each id in the row view and writes the result into the holder's
 * package-private field of the same name, and unbind nulls exactly those fields, so the two lists
 * must change together when the holder gains or loses a view.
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

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordBikingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target;

  /**
   * Must run on the main thread, as it reads the view tree of the row passed in as source.
   */
  @UiThread
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordBikingViewHolder_ViewBinding(
      TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the row or the view
    // is not of the given class, so a layout lacking any of these ids cannot be bound.
    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target = this.target;
    // A second unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewExerciseMode = null;
    target.buttonExerciseMode = null;
    target.textViewExerciseDate = null;
    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonHeart = null;
  }
}
