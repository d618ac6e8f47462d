/*
 * Links the hiking view holder's widget fields to views looked up by id under the row's root view,
 * and unlinks them again. The constructor assigns all nine fields at once. unbind forgets the
 * holder and then nulls those fields, and a second call throws. The set of fields is the biking
 * set plus a step button.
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

public class TrackRecordDetailAdapter$ExerciseRecordHikingViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. A null value here means unbind has already run.
     */
    private TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target;

    @UiThread
    public TrackRecordDetailAdapter$ExerciseRecordHikingViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException that names the quoted field if the id is absent
        // or the view is not of the requested class. So the hiking layout has to define all nine
        // ids.
        target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
        target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
        target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
        target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
        target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
        target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
        target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
        // Only the hiking holder and the run holder bind button_exercise_step.
        target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
        target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a repeated unbind trips the
        // check above.
        this.target = null;

        // Every field assigned in the constructor is reset here, so the holder keeps no views
        // after unbinding.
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
