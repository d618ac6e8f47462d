/*
 * ButterKnife binder for ExerciseRecordListActivity. It looks up the list, title, total-time
 * texts, refresh hint views and the PullRefreshLayout by id, and fails with an exception naming
 * the field when the layout lacks one. Taps on the back image go through a debouncing listener to
 * onViewClicked. Unlike the mode screen's binder, it binds no resource arrays. unbind nulls every
 * view field and detaches the listener, and a second call throws.
 */
package com.zallelin.jclife.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zallelin.jclife.R;

public class ExerciseRecordListActivity_ViewBinding implements Unbinder {
  private ExerciseRecordListActivity target;

  private View view7f0a0269;

  @UiThread
  public ExerciseRecordListActivity_ViewBinding(ExerciseRecordListActivity target) {
    // Uses the window's decor view as the root, which exists only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseRecordListActivity_ViewBinding(final ExerciseRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    target.RecyclerViewExerciseRecord = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise_Record, "field 'RecyclerViewExerciseRecord'", RecyclerView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // One lookup serves both the ivBack field and the click handler, and the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can later detach the click listener.
    view7f0a0269 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTrackTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_track_totalTime, "field 'tvTrackTotalTime'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvRefreshTips = Utils.findRequiredViewAsType(source, R.id.tv_refresh_tips, "field 'tvRefreshTips'", TextView.class);
    target.ivRefreshTips = Utils.findRequiredViewAsType(source, R.id.iv_refresh_tips, "field 'ivRefreshTips'", ImageView.class);
    target.rlRefreshTips = Utils.findRequiredViewAsType(source, R.id.rl_refresh_tips, "field 'rlRefreshTips'", RelativeLayout.class);
    // Must be bound before the activity's initRefreshLayout registers its refresh listener, and
    // ButterKnife.bind in onCreate comes first.
    target.SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'SwipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseRecordListActivity target = this.target;
    // Guards against a second unbind by throwing instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later callback touching them, such as
    // syncGpsDataFinished, would fail.
    target.RecyclerViewExerciseRecord = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTrackTotalTime = null;
    target.rlTitle = null;
    target.tvTotalTime = null;
    target.tvRefreshTips = null;
    target.ivRefreshTips = null;
    target.rlRefreshTips = null;
    target.SwipeRefreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f0a0269.setOnClickListener(null);
    view7f0a0269 = null;
  }
}
