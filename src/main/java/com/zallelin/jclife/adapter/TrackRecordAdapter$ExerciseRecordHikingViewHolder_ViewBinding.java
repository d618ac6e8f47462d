/*
 * Assigns the views of a hiking record row to the fields of ExerciseRecordHikingViewHolder and can
 * release them again. The constructor runs from ButterKnife.bind during holder creation and
 * searches only beneath source; unbind is the reverse and may run once. The holder's fields stay
 * package-private because they are written from here.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordAdapter$ExerciseRecordHikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordAdapter.ExerciseRecordHikingViewHolder target;

  public TrackRecordAdapter$ExerciseRecordHikingViewHolder_ViewBinding(TrackRecordAdapter.ExerciseRecordHikingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if the layout lacks the id or holds a
    // different widget class.
    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordAdapter.ExerciseRecordHikingViewHolder target = this.target;
    // A null target means the bindings were already released, so repeating unbind is an error, not
    // a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder keeps no references to the row's views.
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
