/*
 * Attaches WorkOutTypeActivity's title, back image, tips text, list and confirm button by id under
 * a root view, and sends clicks on the back image and confirm button to onViewClicked(View). It
 * also loads the mode_workOutType string array into modeName through the root view's resources, so
 * the activity's init has names even without a translation. unbind clears the view fields and
 * detaches the two listeners, but leaves modeName set.
 */
package com.zallelin.jclife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WorkOutTypeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind. A second unbind finds it null and throws.
   */
  private WorkOutTypeActivity target;

  private View ivBackView;

  private View btWorkoutTypeConfimView;

  public WorkOutTypeActivity_ViewBinding(WorkOutTypeActivity target) {
    // The decor view is the root for every required lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public WorkOutTypeActivity_ViewBinding(final WorkOutTypeActivity target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    // A missing id, or a view that is not the stated type, throws with the quoted field
    // description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkTypeTips = Utils.findRequiredViewAsType(source, R.id.tv_work_type_tips, "field 'tvWorkTypeTips'", TextView.class);
    target.RecyclerViewWorkOutTypes = Utils.findRequiredViewAsType(source, R.id.RecyclerView_workOutTypes, "field 'RecyclerViewWorkOutTypes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_workoutType_confim, "field 'btWorkoutTypeConfim' and method 'onViewClicked'");
    target.btWorkoutTypeConfim = Utils.castView(view, R.id.bt_workoutType_confim, "field 'btWorkoutTypeConfim'", Button.class);
    btWorkoutTypeConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array is loaded here, during binding, so it is ready before init runs.
    target.modeName = source.getContext().getResources().getStringArray(R.array.mode_workOutType);
  }

  @Override
  public void unbind() {
    WorkOutTypeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.tvWorkTypeTips = null;
    target.RecyclerViewWorkOutTypes = null;
    target.btWorkoutTypeConfim = null;

    // Detaches listeners through the stored views, because the activity's fields were just nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btWorkoutTypeConfimView.setOnClickListener(null);
    btWorkoutTypeConfimView = null;
  }
}
