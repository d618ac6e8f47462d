/*
 * Fills TrackActivity's view fields from a view tree, sends two image views' clicks to the
 * activity's onViewClicked, and reads a string array and two colours into fields. The constructor
 * must run after the content view is set, because every lookup searches the given tree. unbind is
 * the reverse step: it nulls each field and detaches the two listeners, whose views this class
 * keeps in its own fields. The target is cleared first, so it may be called only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

/**
 * Binds the views, the two clicks and the resources that TrackActivity declares (its @BindView
 * ids in activity_track); the heart-zone labels and colours are read here, as for
 * TrackGoogleActivity.
 */
public class TrackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already gone.
   */
  private TrackActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's own field has been
   * nulled.
   */
  private View viewStartLocation;

  private View viewDown;

  /**
   * Binds against the window's decor view, so it finds the layout's views only once setContentView
   * has run.
   */
  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception that carries the quoted description if the id
   * is absent or the view has the wrong type. A layout change that drops or retypes one of these
   * ids therefore breaks binding at once, not later.
   */
  @UiThread
  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    target.mapTrack = Utils.findRequiredViewAsType(source, R.id.map_track, "field 'mapTrack'", MapView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivFinish'", TrackStopView.class);
    target.tvPullTips = Utils.findRequiredViewAsType(source, R.id.tv_pull_tips, "field 'tvPullTips'", TextView.class);
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'layoutOther'", LinearLayout.class);
    target.llTrackRun0 = Utils.findRequiredViewAsType(source, R.id.ll_track_run0, "field 'llTrackRun0'", LinearLayout.class);
    target.llTrackRun1 = Utils.findRequiredViewAsType(source, R.id.ll_track_run1, "field 'llTrackRun1'", LinearLayout.class);
    target.llTrackHiking0 = Utils.findRequiredViewAsType(source, R.id.ll_track_hiking0, "field 'llTrackHiking0'", LinearLayout.class);
    target.llTrackHiking1 = Utils.findRequiredViewAsType(source, R.id.ll_track_hiking1, "field 'llTrackHiking1'", LinearLayout.class);
    target.rlBottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_bottom_sheet, "field 'rlBottomSheet'", LinearLayout.class);
    // Looked up once as a plain View, so the same object can be cast into the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_start_location, "field 'ivStartLocation' and method 'onViewClicked'");
    target.ivStartLocation = Utils.castView(view, R.id.iv_start_location, "field 'ivStartLocation'", ImageView.class);
    viewStartLocation = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clicks go to the same onViewClicked, which has to tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    viewDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rLBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rLBar'", RelativeLayout.class);
    target.tvTrackDistacne = Utils.findRequiredViewAsType(source, R.id.tv_track_distance, "field 'tvTrackDistacne'", TextView.class);
    target.btExercisePace = Utils.findRequiredViewAsType(source, R.id.bt_track_pace, "field 'btExercisePace'", Button.class);
    target.btExerciseTime = Utils.findRequiredViewAsType(source, R.id.bt_track_time, "field 'btExerciseTime'", Button.class);
    target.btExerciseTimeOther = Utils.findRequiredViewAsType(source, R.id.bt_track_time_other, "field 'btExerciseTimeOther'", Button.class);
    target.btExerciseStep = Utils.findRequiredViewAsType(source, R.id.bt_track_step, "field 'btExerciseStep'", Button.class);
    target.btExerciseHeart = Utils.findRequiredViewAsType(source, R.id.bt_track_heart, "field 'btExerciseHeart'", Button.class);
    target.btExerciseCal = Utils.findRequiredViewAsType(source, R.id.bt_track_cal, "field 'btExerciseCal'", Button.class);
    target.btExerciseHikingStep = Utils.findRequiredViewAsType(source, R.id.bt_hiking_steps, "field 'btExerciseHikingStep'", Button.class);
    target.btExerciseHikingHeart = Utils.findRequiredViewAsType(source, R.id.bt_hiking_heart, "field 'btExerciseHikingHeart'", Button.class);
    target.btExerciseHikingCal = Utils.findRequiredViewAsType(source, R.id.bt_hiking_kcal, "field 'btExerciseHikingCal'", Button.class);
    target.btExerciseHikingTime = Utils.findRequiredViewAsType(source, R.id.bt_hiking_time, "field 'btExerciseHikingTime'", Button.class);
    target.btExerciseCalOther = Utils.findRequiredViewAsType(source, R.id.bt_cal, "field 'btExerciseCalOther'", Button.class);
    target.btExerciseHeartOther = Utils.findRequiredViewAsType(source, R.id.bt_hr, "field 'btExerciseHeartOther'", Button.class);
    target.btGpsrssi = Utils.findRequiredViewAsType(source, R.id.bt_gps_rssi, "field 'btGpsrssi'", Button.class);
    target.ivGpsRssi = Utils.findRequiredViewAsType(source, R.id.iv_gps_rssi, "field 'ivGpsRssi'", ImageView.class);
    target.tvEndTips = Utils.findRequiredViewAsType(source, R.id.tv_track_end, "field 'tvEndTips'", TextView.class);
    target.CoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'CoordinatorLayout'", CoordinatorLayout.class);

    // Resources come from the source view's context and are read after every view has been found.
    Context context = source.getContext();
    target.heartArray = context.getResources().getStringArray(R.array.heartRange_array);
    // ContextCompat.getColor resolves the colour the same way on old and new API levels.
    target.heartColor = ContextCompat.getColor(context, R.color.style_text_color);
    target.hintColor = ContextCompat.getColor(context, R.color.style_text_color);
  }

  /**
   * The target is nulled before any field, so a second call throws IllegalStateException instead
   * of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so code in the activity that runs after unbinding must not
    // touch these views.
    target.mapTrack = null;
    target.ivFinish = null;
    target.tvPullTips = null;
    target.layoutOther = null;
    target.llTrackRun0 = null;
    target.llTrackRun1 = null;
    target.llTrackHiking0 = null;
    target.llTrackHiking1 = null;
    target.rlBottomSheet = null;
    target.ivStartLocation = null;
    target.ivDown = null;
    target.rLBar = null;
    target.tvTrackDistacne = null;
    target.btExercisePace = null;
    target.btExerciseTime = null;
    target.btExerciseTimeOther = null;
    target.btExerciseStep = null;
    target.btExerciseHeart = null;
    target.btExerciseCal = null;
    target.btExerciseHikingStep = null;
    target.btExerciseHikingHeart = null;
    target.btExerciseHikingCal = null;
    target.btExerciseHikingTime = null;
    target.btExerciseCalOther = null;
    target.btExerciseHeartOther = null;
    target.btGpsrssi = null;
    target.ivGpsRssi = null;
    target.tvEndTips = null;
    target.CoordinatorLayout = null;

    // Removing the listeners drops the inner classes' reference to the activity from views that
    // may outlive it.
    viewStartLocation.setOnClickListener(null);
    viewStartLocation = null;
    viewDown.setOnClickListener(null);
    viewDown = null;
  }
}
