/*
 * Looks up each required view in the given root and stores it on the activity's fields. It then
 * sets one debouncing listener on five clickable views, which forwards to the activity's onclick.
 * unbind clears every field and listener and drops the target, so a second call throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

/**
 * Binds the views of DaySleepEditActivity and sends back, save, delete and the start and end
 * pickers to onclick(View); unbind() reverses each step.
 */
public class DaySleepEditActivity_ViewBinding implements Unbinder {
  private DaySleepEditActivity target;

  /**
   * Kept so that unbind can detach the listener from the same five views.
   */
  private View[] clickViews;

  public DaySleepEditActivity_ViewBinding(DaySleepEditActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DaySleepEditActivity_ViewBinding(final DaySleepEditActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.sleep_edit_save, "field 'btn_save'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.sleep_edit_delete, "field 'btn_delete'", Button.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_startTimeAMPM = Utils.findRequiredViewAsType(source, R.id.tv_startTimeAMPM, "field 'tv_startTimeAMPM'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.tv_endTimeAMPM = Utils.findRequiredViewAsType(source, R.id.tv_endTimeAMPM, "field 'tv_endTimeAMPM'", TextView.class);
    target.tvSleepMeasurement = Utils.findRequiredViewAsType(source, R.id.tvSleepMeasurement, "field 'tvSleepMeasurement'", TextView.class);
    target.tvSleepCorrect = Utils.findRequiredViewAsType(source, R.id.tvSleepCorrect, "field 'tvSleepCorrect'", TextView.class);
    target.tvFellAsleep = Utils.findRequiredViewAsType(source, R.id.tvFellAsleep, "field 'tvFellAsleep'", TextView.class);
    target.tvWokeUp = Utils.findRequiredViewAsType(source, R.id.tvWokeUp, "field 'tvWokeUp'", TextView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.btGoalBack, "field 'btGoalBack'", Button.class);
    // One listener is shared by all five views. doClick passes the tapped view to onclick, which
    // tells the views apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    };
    // The start and end pickers respond on daySleepEdit_tv_startTime and daySleepEdit_tv_endTime,
    // not on the tv_startTime and tv_endTime text fields bound above.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'"),
        Utils.findRequiredView(source, R.id.sleep_edit_save, "method 'onclick'"),
        Utils.findRequiredView(source, R.id.sleep_edit_delete, "method 'onclick'"),
        Utils.findRequiredView(source, R.id.daySleepEdit_tv_startTime, "method 'onclick'"),
        Utils.findRequiredView(source, R.id.daySleepEdit_tv_endTime, "method 'onclick'")};
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    DaySleepEditActivity target = this.target;
    // A null target means the bindings were already cleared, so unbind works once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch these fields, because they are null.
    target.iv_back = null;
    target.btn_save = null;
    target.btn_delete = null;
    target.tv_startTime = null;
    target.tv_startTimeAMPM = null;
    target.tv_endTime = null;
    target.tv_endTimeAMPM = null;
    target.tvSleepMeasurement = null;
    target.tvSleepCorrect = null;
    target.tvFellAsleep = null;
    target.tvWokeUp = null;
    target.btGoalBack = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
