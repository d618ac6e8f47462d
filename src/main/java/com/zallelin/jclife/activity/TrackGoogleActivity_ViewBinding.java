/*
 * Wires the views of a TrackGoogleActivity layout into the activity's fields by id, gives three of
 * them click handlers, and loads a string array and two colours from resources into the activity.
 * The constructor does every lookup under one root view, so it must run after the activity's
 * content view is set, and each id must be present or the lookup throws. unbind reverses the view
 * wiring: it clears the view fields, detaches the three click listeners and drops the target,
 * after which a second unbind call throws.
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

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

public class TrackGoogleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TrackGoogleActivity target;

  /**
   * The ivDown view, kept here so unbind can still remove its click listener after the activity's
   * own field has been nulled.
   */
  private View view2131362442;

  /**
   * The ivStartLocation view, kept for the same listener removal in unbind.
   */
  private View view2131362495;

  /**
   * The ivFinish view, kept for the same listener removal in unbind.
   */
  private View view2131362451;

  @UiThread
  public TrackGoogleActivity_ViewBinding(TrackGoogleActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the window can be
    // found; the window must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackGoogleActivity_ViewBinding(final TrackGoogleActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts it to the given class;
    // the quoted text names the field in the error raised when the id is missing or the type does
    // not match.
    target.rlBottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_bottom_sheet, "field 'rlBottomSheet'", LinearLayout.class);
    target.CoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.CoordinatorLayout, "field 'CoordinatorLayout'", CoordinatorLayout.class);
    target.rLBar = Utils.findRequiredViewAsType(source, R.id.rL_bar, "field 'rLBar'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split so the raw view can be stored for
    // unbind and given a listener; the description names both the field and the handler for the
    // error text.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view2131362442 = view;
    // All three clickable views call the same onViewClicked, which has to tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btExerciseTime = Utils.findRequiredViewAsType(source, R.id.bt_exercise_time, "field 'btExerciseTime'", Button.class);
    target.btExerciseCal = Utils.findRequiredViewAsType(source, R.id.bt_exercise_cal, "field 'btExerciseCal'", Button.class);
    target.btExercisePace = Utils.findRequiredViewAsType(source, R.id.bt_exercise_pace, "field 'btExercisePace'", Button.class);
    target.btExerciseHeart = Utils.findRequiredViewAsType(source, R.id.bt_exercise_heart, "field 'btExerciseHeart'", Button.class);
    target.tvTrackDistacne = Utils.findRequiredViewAsType(source, R.id.tv_track_distacne, "field 'tvTrackDistacne'", TextView.class);
    target.ivGpsRssi = Utils.findRequiredViewAsType(source, R.id.iv_gps_rssi, "field 'ivGpsRssi'", ImageView.class);
    target.btGpsrssi = Utils.findRequiredViewAsType(source, R.id.bt_gpsrssi, "field 'btGpsrssi'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_start_location, "field 'ivStartLocation' and method 'onViewClicked'");
    target.ivStartLocation = Utils.castView(view, R.id.iv_start_location, "field 'ivStartLocation'", ImageView.class);
    view2131362495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    // ivFinish is cast to TrackStopView, so the element with this id in the layout must be that
    // type or a subclass.
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", TrackStopView.class);
    view2131362451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTrackRun0 = Utils.findRequiredViewAsType(source, R.id.ll_track_run_0, "field 'llTrackRun0'", LinearLayout.class);
    target.llTrackRun1 = Utils.findRequiredViewAsType(source, R.id.ll_track_run_1, "field 'llTrackRun1'", LinearLayout.class);
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
    target.btExerciseTimeOther = Utils.findRequiredViewAsType(source, R.id.bt_exercise_time_other, "field 'btExerciseTimeOther'", Button.class);
    target.btExerciseHeartOther = Utils.findRequiredViewAsType(source, R.id.bt_exercise_heart_other, "field 'btExerciseHeartOther'", Button.class);
    target.btExerciseCalOther = Utils.findRequiredViewAsType(source, R.id.bt_exercise_cal_other, "field 'btExerciseCalOther'", Button.class);
    target.btExerciseStep = Utils.findRequiredViewAsType(source, R.id.bt_exercise_step, "field 'btExerciseStep'", Button.class);
    target.btExerciseHikingStep = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_step, "field 'btExerciseHikingStep'", Button.class);
    target.btExerciseHikingTime = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_time, "field 'btExerciseHikingTime'", Button.class);
    target.llTrackHiking0 = Utils.findRequiredViewAsType(source, R.id.ll_track_hiking_0, "field 'llTrackHiking0'", LinearLayout.class);
    target.btExerciseHikingCal = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_cal, "field 'btExerciseHikingCal'", Button.class);
    target.btExerciseHikingHeart = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_heart, "field 'btExerciseHikingHeart'", Button.class);
    target.llTrackHiking1 = Utils.findRequiredViewAsType(source, R.id.ll_track_hiking_1, "field 'llTrackHiking1'", LinearLayout.class);
    target.tvEndTips = Utils.findRequiredViewAsType(source, R.id.tv_endTips, "field 'tvEndTips'", TextView.class);
    target.tvPullTips = Utils.findRequiredViewAsType(source, R.id.tv_pullTips, "field 'tvPullTips'", TextView.class);
    // Resource values are read through the root view's context rather than through a view field.
    Context context = source.getContext();
    target.heartArray = context.getResources().getStringArray(R.array.heartRange_array);
    // heartColor and hintColor both come from style_text_color, so both start out equal.
    target.heartColor = ContextCompat.getColor(context, R.color.style_text_color);
    target.hintColor = ContextCompat.getColor(context, R.color.style_text_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackGoogleActivity target = this.target;
    // The null check together with clearing this.target below makes unbind single-use: a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; heartArray, heartColor and hintColor keep their values after
    // unbind.
    target.rlBottomSheet = null;
    target.CoordinatorLayout = null;
    target.rLBar = null;
    target.ivDown = null;
    target.btExerciseTime = null;
    target.btExerciseCal = null;
    target.btExercisePace = null;
    target.btExerciseHeart = null;
    target.tvTrackDistacne = null;
    target.ivGpsRssi = null;
    target.btGpsrssi = null;
    target.ivStartLocation = null;
    target.ivFinish = null;
    target.llTrackRun0 = null;
    target.llTrackRun1 = null;
    target.layoutOther = null;
    target.btExerciseTimeOther = null;
    target.btExerciseHeartOther = null;
    target.btExerciseCalOther = null;
    target.btExerciseStep = null;
    target.btExerciseHikingStep = null;
    target.btExerciseHikingTime = null;
    target.llTrackHiking0 = null;
    target.btExerciseHikingCal = null;
    target.btExerciseHikingHeart = null;
    target.llTrackHiking1 = null;
    target.tvEndTips = null;
    target.tvPullTips = null;

    // Listeners are removed through the stored references because the activity's ivDown,
    // ivStartLocation and ivFinish fields were already nulled above.
    view2131362442.setOnClickListener(null);
    view2131362442 = null;
    view2131362495.setOnClickListener(null);
    view2131362495 = null;
    view2131362451.setOnClickListener(null);
    view2131362451 = null;
  }
}
