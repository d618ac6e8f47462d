/*
 * Connects an ExerciseRecordBikingViewHolder to the views of its row and later disconnects it.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * _ViewBinding and calls this constructor, which stores each view in the holder field of the same
 * name; unbind clears those fields again.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordAdapter$ExerciseRecordBikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordAdapter.ExerciseRecordBikingViewHolder target;

  public TrackRecordAdapter$ExerciseRecordBikingViewHolder_ViewBinding(TrackRecordAdapter.ExerciseRecordBikingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under source
    // or the view has another class, so a layout change fails when the holder is created rather
    // than later at bind time.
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
  public void unbind() {
    TrackRecordAdapter.ExerciseRecordBikingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of clearing twice.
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
