/*
 * Links the smallest holder, used for the "other" layout, to its six views by id under the row's
 * root view, and unlinks them on unbind. The constructor fills all six fields. unbind forgets the
 * holder, nulls those fields and throws if it is called a second time.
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

public class TrackRecordDetailAdapter$ExerciseRecordOtherViewHolder_ViewBinding implements Unbinder {
    private TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target;

    @UiThread
    public TrackRecordDetailAdapter$ExerciseRecordOtherViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target, View source) {
        this.target = target;

        // Any of these ids missing from source, or bound to a view of another class, makes the
        // lookup throw IllegalStateException naming the field.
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
        TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so a repeated unbind is caught by the null check above.
        this.target = null;

        // Each field is nulled so the holder keeps no views after unbinding.
        target.imageViewExerciseMode = null;
        target.buttonExerciseMode = null;
        target.textViewExerciseDate = null;
        target.buttonExerciseDurtuion = null;
        target.buttonExerciseCal = null;
        target.buttonHeart = null;
    }
}
