/*
 * Links the run holder's eleven widget fields to views looked up by id under the row's root view,
 * and unlinks them on unbind. This holder has the largest field set. It adds pace, step and
 * cadence buttons to the fields the other holders share. The constructor assigns everything in one
 * pass. unbind clears the holder reference first and then nulls each field, and it throws if
 * called again.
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

public class TrackRecordDetailAdapter$ExerciseRecordHistoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null once unbind has run.
     */
    private TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target;

    @UiThread
    public TrackRecordDetailAdapter$ExerciseRecordHistoryViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes findRequiredViewAsType throw
        // IllegalStateException with the quoted field name. So the run layout must define all
        // eleven ids.
        target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
        target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
        target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
        target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
        target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
        target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
        target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
        // button_exercise_space and button_exercise_stephz are bound only here. bindRun writes the
        // pace text and the cadence text into them.
        target.buttonExerciseSpace = Utils.findRequiredViewAsType(source, R.id.button_exercise_space, "field 'buttonExerciseSpace'", Button.class);
        target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
        target.buttonExerciseStephz = Utils.findRequiredViewAsType(source, R.id.button_exercise_stephz, "field 'buttonExerciseStephz'", Button.class);
        target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is nulled before the fields, so a second unbind fails at the check
        // above.
        this.target = null;

        // Resetting every field lets the holder drop its views after unbinding.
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
