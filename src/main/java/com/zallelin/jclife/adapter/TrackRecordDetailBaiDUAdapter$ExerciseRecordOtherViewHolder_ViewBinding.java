/*
 * Binds the six views of the holder used for exercise modes other than run, bike and hiking: mode
 * icon, mode name, date, duration, calories and heart rate, with no distance, speed or step views.
 * The constructor fills the holder's same-named fields from the row view and unbind nulls them
 * again, so both lists must match.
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

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordOtherViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind has run.
   */
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordOtherViewHolder target;

  /**
   * Runs on the main thread, reading the row's view tree.
   */
  @UiThread
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordOtherViewHolder_ViewBinding(
      TrackRecordDetailBaiDUAdapter.ExerciseRecordOtherViewHolder target, View source) {
    this.target = target;

    // Throws, with the quoted field name, if the id is not in the row or the view has another
    // class.
    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailBaiDUAdapter.ExerciseRecordOtherViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call hits the guard above.
    this.target = null;

    target.imageViewExerciseMode = null;
    target.buttonExerciseMode = null;
    target.textViewExerciseDate = null;
    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonHeart = null;
  }
}
