/*
 * Binds a work-out type row's views onto its view holder. The constructor looks up the mode text
 * view and the selection check image in the row view and stores them on the holder, and unbind
 * clears those fields and its own holder reference.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WorkOutTypeCheckInAdapter$WorkOutTypeViewHolder_ViewBinding implements Unbinder {
  private WorkOutTypeCheckInAdapter.WorkOutTypeViewHolder target;

  public WorkOutTypeCheckInAdapter$WorkOutTypeViewHolder_ViewBinding(WorkOutTypeCheckInAdapter.WorkOutTypeViewHolder target,
      View source) {
    this.target = target;

    target.btExerciseMode = Utils.findRequiredViewAsType(source, R.id.bt_exercise_mode, "field 'btExerciseMode'", TextView.class);
    target.ivSelectedWorkOutType = Utils.findRequiredViewAsType(source, R.id.iv_selected_workOutType, "field 'ivSelectedWorkOutType'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkOutTypeCheckInAdapter.WorkOutTypeViewHolder target = this.target;
    // A second unbind call finds the reference already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btExerciseMode = null;
    target.ivSelectedWorkOutType = null;
  }
}
