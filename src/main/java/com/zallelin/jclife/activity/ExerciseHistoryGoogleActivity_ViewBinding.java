/*
 * Connects ExerciseHistoryGoogleActivity to the views in its layout. The constructor fills the
 * activity's view fields by id and puts click handlers on imageView6, imageView7 and the heart
 * range button. It then copies string, string-array and int-array resources into the activity.
 * unbind clears the view fields and detaches those listeners, after which the object can't be used
 * again.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * ButterKnife Unbinder for ExerciseHistoryGoogleActivity; unbind is the single release point for
 * the view references and listeners created in the constructor.
 */
public class ExerciseHistoryGoogleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means bindings were already cleared.
   */
  private ExerciseHistoryGoogleActivity target;

  /**
   * Untyped copies of the three clickable views, kept so unbind can call setOnClickListener(null)
   * on them after nulling the activity's fields.
   */
  private View imageView6Clickable;
  private View imageView7Clickable;
  private View btHeartRangeClickable;

  /**
   * Uses the window's decor view as the lookup root, which only holds these ids once the
   * activity's content view is set.
   */
  public ExerciseHistoryGoogleActivity_ViewBinding(ExerciseHistoryGoogleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup below throws IllegalStateException, with the quoted field name, if the
   * id is missing or the view's class doesn't match. Binding is all-or-nothing: any failure aborts
   * the constructor.
   */
  public ExerciseHistoryGoogleActivity_ViewBinding(final ExerciseHistoryGoogleActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast and listener registration.
    View view;
    target.recyclerViewTrackDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerViewTrackDetail'", RecyclerView.class);
    target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
    target.LineChartViewHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartViewHeart'", LineChartView.class);
    // Found without a type first so the same instance can be cast into the activity field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'onViewClicked'");
    target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", ImageView.class);
    imageView6Clickable = view;
    // The debouncing base class lets only one click through until the main thread re-enables
    // clicks, so repeated fast taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the tapped view; both image views share this handler and it receives the one
        // that was clicked.
        target.onViewClicked(p0);
      }
    });
    // The heart-level images are looked up between the two image views. Each lookup is
    // independent, so this order has no effect beyond which missing view is reported first.
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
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
    // The heart range button also gets a debounced listener, stored in btHeartRangeClickable for
    // removal in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the parameterless onViewClicked overload, so this handler is not told which view
        // fired.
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
    // The view with this id must be an android.widget.ScrollView or a subclass of it, or the class
    // check throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.btNoHeartdata = Utils.findRequiredViewAsType(source, R.id.bt_no_heartdata, "field 'btNoHeartdata'", Button.class);
    // findRequiredView gives an untyped View, matching fields that only need View methods; no
    // class check is done.
    target.viewMapSpace = Utils.findRequiredView(source, R.id.view_map_space, "field 'viewMapSpace'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.viewSpacePace = Utils.findRequiredView(source, R.id.view_space_pace, "field 'viewSpacePace'");
    target.viewSpaceStride = Utils.findRequiredView(source, R.id.view_space_stride, "field 'viewSpaceStride'");
    target.viewSpaceHeart = Utils.findRequiredView(source, R.id.view_space_heart, "field 'viewSpaceHeart'");
    target.viewSpace0 = Utils.findRequiredView(source, R.id.view_space0, "field 'viewSpace0'");
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.viewSpace2 = Utils.findRequiredView(source, R.id.view_space2, "field 'viewSpace2'");
    target.viewSpace1 = Utils.findRequiredView(source, R.id.view_space1, "field 'viewSpace1'");
    target.viewSpace3 = Utils.findRequiredView(source, R.id.view_space3, "field 'viewSpace3'");
    target.ivReportHrLevel = Utils.findRequiredViewAsType(source, R.id.iv_report_hr_level, "field 'ivReportHrLevel'", ImageView.class);
    target.tvResultLevel = Utils.findRequiredViewAsType(source, R.id.tv_result_level, "field 'tvResultLevel'", TextView.class);
    target.tvHeartLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level2, "field 'tvHeartLevel2'", TextView.class);
    target.tvHeartLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level1, "field 'tvHeartLevel1'", TextView.class);
    target.tvHeartLevel0 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level0, "field 'tvHeartLevel0'", TextView.class);
    target.tvHeartLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level3, "field 'tvHeartLevel3'", TextView.class);
    target.viewSpace4 = Utils.findRequiredView(source, R.id.view_space4, "field 'viewSpace4'");
    // tvNotice is the last required view; it must exist in this layout or binding fails here.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // Lookups go through source's context; a missing resource id throws
    // Resources.NotFoundException and ends binding.
    Resources resources = source.getContext().getResources();
    target.detailArray = resources.getStringArray(R.array.track_historydetail_array);
    target.modeName = resources.getStringArray(R.array.mode_name);
    target.heartReportColor = resources.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = resources.getString(R.string.heart_tips_0);
    target.heartTips1 = resources.getString(R.string.heart_tips_1);
    target.heartTips2 = resources.getString(R.string.heart_tips_2);
    target.heartTips3 = resources.getString(R.string.heart_tips_3);
  }

  /**
   * Nulls target before anything else, so a second unbind fails at the null check instead of
   * touching cleared fields.
   */
  @Override
  public void unbind() {
    ExerciseHistoryGoogleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set; resource values are left on the activity.
    target.recyclerViewTrackDetail = null;
    target.ColumnChartView_stephz = null;
    target.LineChartViewHeart = null;
    target.imageView6 = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;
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
    target.scrollView = null;
    target.btNoHeartdata = null;
    target.viewMapSpace = null;
    target.llTitle = null;
    target.viewSpacePace = null;
    target.viewSpaceStride = null;
    target.viewSpaceHeart = null;
    target.viewSpace0 = null;
    target.viewSpace = null;
    target.viewSpace2 = null;
    target.viewSpace1 = null;
    target.viewSpace3 = null;
    target.ivReportHrLevel = null;
    target.tvResultLevel = null;
    target.tvHeartLevel2 = null;
    target.tvHeartLevel1 = null;
    target.tvHeartLevel0 = null;
    target.tvHeartLevel3 = null;
    target.viewSpace4 = null;
    target.tvNotice = null;

    // Detaching each listener frees the activity reference held by its anonymous class; all three
    // views are present because construction either stored them or threw.
    imageView6Clickable.setOnClickListener(null);
    imageView6Clickable = null;
    imageView7Clickable.setOnClickListener(null);
    imageView7Clickable = null;
    btHeartRangeClickable.setOnClickListener(null);
    btHeartRangeClickable = null;
  }
}
