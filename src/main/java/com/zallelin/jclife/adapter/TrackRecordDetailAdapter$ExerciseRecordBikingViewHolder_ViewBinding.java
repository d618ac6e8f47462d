/*
 * Links the biking view holder's widget fields to views looked up by id under the row's root view,
 * and unlinks them again. The constructor fills every field of the holder in one pass. unbind
 * drops the reference to the holder and nulls the same fields, and it may be called only once for
 * each binding.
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

public class TrackRecordDetailAdapter$ExerciseRecordBikingViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind sets this to null, and that is how a second unbind
     * call is detected.
     */
    private TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target;

    @UiThread
    public TrackRecordDetailAdapter$ExerciseRecordBikingViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing from source or the view has another class. So the biking layout must
        // contain all eight of these ids.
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
        TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before the fields are, so any later unbind call fails at the check above
        // instead of nulling the fields twice.
        this.target = null;

        // Nulling each field means the holder no longer refers to its views after unbinding.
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
