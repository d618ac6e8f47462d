/*
 * Attaches the six views of a type 4 record row to ExerciseRecordOtherViewHolder and detaches them
 * on unbind. ButterKnife.bind in the holder constructor creates this class, and each lookup below
 * throws if the row lacks the id or holds another widget type.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordAdapter$ExerciseRecordOtherViewHolder_ViewBinding implements Unbinder {
  private TrackRecordAdapter.ExerciseRecordOtherViewHolder target;

  public TrackRecordAdapter$ExerciseRecordOtherViewHolder_ViewBinding(TrackRecordAdapter.ExerciseRecordOtherViewHolder target,
      View source) {
    this.target = target;

    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    // No distance, speed or step views are bound here, matching bindOther, which sets only the
    // mode, date, duration, calories and heart.
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordAdapter.ExerciseRecordOtherViewHolder target = this.target;
    // unbind works only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewExerciseMode = null;
    target.buttonExerciseMode = null;
    target.textViewExerciseDate = null;
    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonHeart = null;
  }
}
