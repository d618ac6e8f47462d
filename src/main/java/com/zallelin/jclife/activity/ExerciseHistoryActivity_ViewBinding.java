/*
 * Connects ExerciseHistoryActivity to the views in its layout. The constructor looks up each view
 * the activity needs by resource id and stores it in one of the activity's fields. It attaches
 * click handlers to three of those views, then loads string, string-array and int-array resources
 * into further fields. unbind undoes the view part by clearing the view fields and removing the
 * three click listeners. The activity stays in target from construction until unbind, and unbind
 * may run only once.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements ButterKnife's Unbinder, whose single unbind method is the only way to release the
 * references this object sets up.
 */
public class ExerciseHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as its already-cleared
   * marker.
   */
  private ExerciseHistoryActivity target;

  /**
   * The three views that get listeners are kept again as plain View references, apart from the
   * activity's typed fields, so unbind can still detach their listeners after it has nulled those
   * fields.
   */
  private View imageView6Clickable;
  private View imageView7Clickable;
  private View btHeartRangeClickable;

  /**
   * Binds against the window's decor view, so the activity must have set its content view first;
   * otherwise none of the required lookups below find a view and the first one throws.
   */
  public ExerciseHistoryActivity_ViewBinding(ExerciseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired* call throws IllegalStateException, naming the quoted field, when the
   * id is missing from source or the view has the wrong class. A layout change that drops or
   * retypes any of these views therefore fails here, not later with a NullPointerException.
   */
  public ExerciseHistoryActivity_ViewBinding(final ExerciseHistoryActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped reference is needed both for the cast into the
    // activity field and for registering the listener.
    View view;
    target.mapRecordDetail = Utils.findRequiredViewAsType(source, R.id.mapRecordDetail, "field 'mapRecordDetail'", MapView.class);
    target.recyclerViewTrackDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerViewTrackDetail'", RecyclerView.class);
    target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
    target.LineChartViewHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartViewHeart'", LineChartView.class);
    // Clickable views are found untyped and then cast, so the same instance goes into the activity
    // field and is remembered for removing its listener later.
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'onViewClicked'");
    target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", ImageView.class);
    imageView6Clickable = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap reaches onViewClicked once. The anonymous class captures target,
    // which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the single handler shared by imageView6 and imageView7
        // receives the view that was clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView7, "field 'imageView7' and method 'onViewClicked'");
    target.imageView7 = Utils.castView(view, R.id.imageView7, "field 'imageView7'", ImageView.class);
    imageView7Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTrackhistoryStephz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_stephz, "field 'btTrackhistoryStephz'", Button.class);
    target.btTrackhistoryAvghz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avghz, "field 'btTrackhistoryAvghz'", Button.class);
    target.btSpeed = Utils.findRequiredViewAsType(source, R.id.bt_speed, "field 'btSpeed'", Button.class);
    target.btHeart = Utils.findRequiredViewAsType(source, R.id.bt_heart, "field 'btHeart'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_heart_range, "field 'btHeartRange' and method 'onViewClicked'");
    target.btHeartRange = Utils.castView(view, R.id.bt_heart_range, "field 'btHeartRange'", Button.class);
    btHeartRangeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload of onViewClicked. Unlike the image views, this handler
        // gets no view.
        target.onViewClicked();
      }
    });
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    target.btTrackHistorySpace = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_space, "field 'btTrackHistorySpace'", Button.class);
    target.btPaceLow = Utils.findRequiredViewAsType(source, R.id.bt_pace_low, "field 'btPaceLow'", TextView.class);
    target.btSpaceFast = Utils.findRequiredViewAsType(source, R.id.bt_space_fast, "field 'btSpaceFast'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.tvPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_pace_label, "field 'tvPaceLabel'", TextView.class);
    target.RecyclerViewPace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pace, "field 'RecyclerViewPace'", RecyclerView.class);
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btTrackhistoryAvgHeart = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avgHeart, "field 'btTrackhistoryAvgHeart'", Button.class);
    target.buttonTitle = Utils.findRequiredViewAsType(source, R.id.button_title, "field 'buttonTitle'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.btNoHeartdata = Utils.findRequiredViewAsType(source, R.id.bt_no_heartdata, "field 'btNoHeartdata'", Button.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    // Fields typed as plain View use findRequiredView, so no class check is made and any view type
    // in the layout is accepted.
    target.viewHidden = Utils.findRequiredView(source, R.id.view_hidden, "field 'viewHidden'");
    target.tvHeartLevel0 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level0, "field 'tvHeartLevel0'", TextView.class);
    target.tvHeartLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level1, "field 'tvHeartLevel1'", TextView.class);
    target.tvHeartLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level2, "field 'tvHeartLevel2'", TextView.class);
    target.tvHeartLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level3, "field 'tvHeartLevel3'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.ivReportHrLevel = Utils.findRequiredViewAsType(source, R.id.iv_report_hr_level, "field 'ivReportHrLevel'", ImageView.class);
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'ConstraintLayout'", ConstraintLayout.class);
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
    target.viewMapSpace = Utils.findRequiredView(source, R.id.view_map_space, "field 'viewMapSpace'");
    target.viewSpacePace = Utils.findRequiredView(source, R.id.view_space_pace, "field 'viewSpacePace'");
    target.viewSpaceStride = Utils.findRequiredView(source, R.id.view_space_stride, "field 'viewSpaceStride'");
    target.viewSpaceHeart = Utils.findRequiredView(source, R.id.view_space_heart, "field 'viewSpaceHeart'");
    target.viewSpace0 = Utils.findRequiredView(source, R.id.view_space0, "field 'viewSpace0'");
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.viewSpace2 = Utils.findRequiredView(source, R.id.view_space2, "field 'viewSpace2'");
    target.viewSpace1 = Utils.findRequiredView(source, R.id.view_space1, "field 'viewSpace1'");
    target.viewSpace3 = Utils.findRequiredView(source, R.id.view_space3, "field 'viewSpace3'");
    target.tvResultLevel = Utils.findRequiredViewAsType(source, R.id.tv_result_level, "field 'tvResultLevel'", TextView.class);
    target.viewSpace4 = Utils.findRequiredView(source, R.id.view_space4, "field 'viewSpace4'");
    // Resources are read through source's context. getStringArray, getIntArray and getString throw
    // Resources.NotFoundException if an id has no value, so a missing resource also aborts
    // binding.
    Resources resources = source.getContext().getResources();
    target.detailArray = resources.getStringArray(R.array.track_historydetail_array);
    target.modeName = resources.getStringArray(R.array.mode_name);
    // Read with getIntArray, so each item of this array resolves to a plain int on the activity.
    target.heartReportColor = resources.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = resources.getString(R.string.heart_tips_0);
    target.heartTips1 = resources.getString(R.string.heart_tips_1);
    target.heartTips2 = resources.getString(R.string.heart_tips_2);
    target.heartTips3 = resources.getString(R.string.heart_tips_3);
  }

  /**
   * Throws on a second call, because the first call nulled target. target is cleared before the
   * field resets, so a retry still throws even if a later line fails.
   */
  @Override
  public void unbind() {
    ExerciseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the strings and arrays loaded in the constructor stay on the
    // activity after unbind.
    target.mapRecordDetail = null;
    target.recyclerViewTrackDetail = null;
    target.ColumnChartView_stephz = null;
    target.LineChartViewHeart = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.btTrackhistoryStephz = null;
    target.btTrackhistoryAvghz = null;
    target.btSpeed = null;
    target.btHeart = null;
    target.btHeartRange = null;
    target.btHeartReport = null;
    target.btTrackHistorySpace = null;
    target.btPaceLow = null;
    target.btSpaceFast = null;
    target.ivColor = null;
    target.tvPaceLabel = null;
    target.RecyclerViewPace = null;
    target.RecyclerViewHeartRange = null;
    target.btTrackhistoryAvgHeart = null;
    target.buttonTitle = null;
    target.tvResult = null;
    target.btNoHeartdata = null;
    target.ScrollView = null;
    target.viewHidden = null;
    target.tvHeartLevel0 = null;
    target.tvHeartLevel1 = null;
    target.tvHeartLevel2 = null;
    target.tvHeartLevel3 = null;
    target.llTitle = null;
    target.ivReportHrLevel = null;
    target.ConstraintLayout = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;
    target.viewMapSpace = null;
    target.viewSpacePace = null;
    target.viewSpaceStride = null;
    target.viewSpaceHeart = null;
    target.viewSpace0 = null;
    target.viewSpace = null;
    target.viewSpace2 = null;
    target.viewSpace1 = null;
    target.viewSpace3 = null;
    target.tvResultLevel = null;
    target.viewSpace4 = null;

    // Removing each listener drops that listener's captured reference to the activity. These views
    // are non-null here because the constructor either stored all three or threw before unbind
    // could exist.
    imageView6Clickable.setOnClickListener(null);
    imageView6Clickable = null;
    imageView7Clickable.setOnClickListener(null);
    imageView7Clickable = null;
    btHeartRangeClickable.setOnClickListener(null);
    btHeartRangeClickable = null;
  }
}
