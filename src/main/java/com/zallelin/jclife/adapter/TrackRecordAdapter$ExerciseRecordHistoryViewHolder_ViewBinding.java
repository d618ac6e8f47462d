/*
 * Binds the views of a type 1 record row to ExerciseRecordHistoryViewHolder, the holder with the
 * most fields. ButterKnife.bind in the holder constructor locates this class by name and invokes
 * its constructor with the holder and the inflated row. Every field the constructor sets is
 * cleared again by unbind, which may be called only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordAdapter$ExerciseRecordHistoryViewHolder_ViewBinding implements Unbinder {
  private TrackRecordAdapter.ExerciseRecordHistoryViewHolder target;

  /**
   * The constructor fills every field before returning, so bindRun can use them without null
   * checks; a missing id aborts holder creation instead.
   */
  public TrackRecordAdapter$ExerciseRecordHistoryViewHolder_ViewBinding(TrackRecordAdapter.ExerciseRecordHistoryViewHolder target,
      View source) {
    this.target = target;

    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    // The pace and cadence buttons are bound only by this class, matching the two extra values
    // bindRun computes.
    target.buttonExerciseSpace = Utils.findRequiredViewAsType(source, R.id.button_exercise_space, "field 'buttonExerciseSpace'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonExerciseStephz = Utils.findRequiredViewAsType(source, R.id.button_exercise_stephz, "field 'buttonExerciseStephz'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordAdapter.ExerciseRecordHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields turns a repeated unbind into an
    // IllegalStateException.
    this.target = null;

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
