/*
 * Wires a sleep-day fragment to its layout and later undoes that wiring. The constructor looks up
 * each view it needs inside the root view passed in, casts it to the declared widget class and
 * stores it straight into the fragment's fields. Three of those views also get a click listener
 * that forwards to the fragment's single onViewClicked handler. It then copies three string arrays
 * from resources into the fragment. unbind must run once, after the constructor, and clears the
 * view fields and the three listeners so the fragment holds no views once its layout is gone.
 */
package com.zallelin.jclife.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;
import com.zallelin.jclife.view.SleepView;
import com.zallelin.jclife.view.sleepview.AllSleepView;
import com.zallelin.jclife.view.sleepview.DeepSleepView;
import com.zallelin.jclife.view.sleepview.LightSleepView;
import com.zallelin.jclife.view.sleepview.RemView;
import com.zallelin.jclife.view.sleepview.SoberView;
import com.zallelin.jclife.view.sleepview.TotalSleepViewHealyWatch;
import com.zallelin.jclife.view.widget.MyNestedScrollView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every binding
 * through that one interface method.
 */
public class SleepDayFragmentJCLife_bak_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is also how a
   * second unbind call is detected.
   */
  private com.zallelin.jclife.fragment.SleepDayFragmentJCLife_bak target;

  /**
   * Kept only so unbind can detach the left arrow's click listener. unbind nulls the fragment's
   * fields before it removes listeners, so those fields cannot be used for that step.
   */
  private View view2131362407;

  /**
   * Same role for the right arrow image.
   */
  private View view2131362408;

  /**
   * Same role for the tv_sleepDetailHide text view, the third clickable view.
   */
  private View view2131362536;

  /**
   * Every lookup searches source's hierarchy by id. The text argument only names the field or
   * method in the exception thrown when a view is absent, so a layout lacking any of these ids
   * makes construction fail instead of leaving a null field. target is final because the anonymous
   * listeners below capture it.
   */
  public SleepDayFragmentJCLife_bak_ViewBinding(final com.zallelin.jclife.fragment.SleepDayFragmentJCLife_bak target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns an untyped View and the cast follows as a separate step, because
    // this view also needs a listener. Views with no listener use findRequiredViewAsType, which
    // looks up and casts in one call.
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not an ImageView, for example
    // when the layout changes the widget type behind this id.
    target.ivActivityHistoryLeft = Utils.castView(view, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft'", ImageView.class);
    // Saved before the listener is attached, so unbind can clear that listener later.
    view2131362407 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread after
    // the first click has run. A quick double tap on the arrow therefore reaches the fragment only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onViewClicked gets the same kind of argument for left,
        // right and detail-hide clicks and must tell them apart from v itself.
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so a widget of any class with this id is accepted.
    target.v_holder = Utils.findRequiredView(source, R.id.jclife_v_holder1, "field 'v_holder'");
    view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
    target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    view2131362408 = view;
    // A second listener with the same shape. Each clickable view gets its own instance, and each
    // instance keeps a reference to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // None of the views from here to the next listener needs a click handler.
    // findRequiredViewAsType looks up and casts in one step and throws on a missing id or a
    // mismatched class.
    target.RecyclerViewDataDay =  Utils.findRequiredViewAsType(source, R.id.RecyclerView_data_day, "field 'RecyclerViewDataDay'", RecyclerView.class);
    target.LineChartViewSleepStatus =  Utils.findRequiredViewAsType(source, R.id.LineChartView_sleep_status, "field 'LineChartViewSleepStatus'", LineChartView.class);
    target.LineChartViewSleepHeartChart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeartChart, "field 'LineChartViewSleepHeartChart'", LineChartView.class);
    target.RecyclerViewSleepDetail =  Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepDetail, "field 'RecyclerViewSleepDetail'", RecyclerView.class);
    target.btNohr =  Utils.findRequiredViewAsType(source, R.id.bt_nohr, "field 'btNohr'", Button.class);
    target.btNosleep = Utils.findRequiredViewAsType(source, R.id.bt_nosleep, "field 'btNosleep'", Button.class);
    target.sleepRl =  Utils.findRequiredViewAsType(source, R.id.sleep_rl, "field 'sleepRl'",RelativeLayout.class);
    // The layout's view with this id must be a MyNestedScrollView or a subclass of it, or binding
    // fails.
    target.NestedScrollView =  Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", MyNestedScrollView.class);
    target.tvDataDayDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_deepSleepTime, "field 'tvDataDayDeepSleepTime'", TextView.class);
    target.tvDataDayLightSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_lightSleepTime, "field 'tvDataDayLightSleepTime'", TextView.class);
    target.tvDataDayAwakeTime =  Utils.findRequiredViewAsType(source, R.id.tv_data_day_awakeTime, "field 'tvDataDayAwakeTime'", TextView.class);
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    // Like the other app widgets bound here, this cast requires the XML element to create an
    // ActivityHistoryCircleProgress, not some other progress view.
    target.sleepCircleView = Utils.findRequiredViewAsType(source, R.id.sleep_circleView, "field 'sleepCircleView'", ActivityHistoryCircleProgress.class);
    target.tvAvgSleepHR =  Utils.findRequiredViewAsType(source, R.id.tv_avgSleepHR, "field 'tvAvgSleepHR'", TextView.class);



    target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepView.class);

    target.sleep_start_endtime = Utils.findRequiredViewAsType(source, R.id.sleep_start_endtime, "field 'sleep_start_endtime'", TextView.class);
    target.sleep_styletext = Utils.findRequiredViewAsType(source, R.id.sleep_styletext, "field 'sleep_styletext'", TextView.class);

    target. sleep_hourvalue = Utils.findRequiredViewAsType(source, R.id.sleep_hourvalue, "field 'sleep_hourvalue'", TextView.class);
    target. fenzhongvalue = Utils.findRequiredViewAsType(source, R.id.fenzhongvalue, "field 'fenzhongvalue'", TextView.class);
    target. allsleep_vaue = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue, "field 'allsleep_vaue'", TextView.class);

    target. DeepSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_vaue, "field 'DeepSleepView_vaue'", TextView.class);
    target. LightSleepView_vaue= Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue, "field 'LightSleepView_vaue'", TextView.class);
    target. RemView_vaue = Utils.findRequiredViewAsType(source, R.id.RemView_vaue, "field 'RemView_vaue'", TextView.class);
    target. SoberView_vaue = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue, "field 'SoberView_vaue'", TextView.class);


    target. baifenbi_one = Utils.findRequiredViewAsType(source, R.id.baifenbi_one, "field 'baifenbi_one'", TextView.class);
    target. baifenbi_two= Utils.findRequiredViewAsType(source, R.id.baifenbi_two, "field 'baifenbi_two'", TextView.class);
    target. baifenbi_there= Utils.findRequiredViewAsType(source, R.id.baifenbi_there, "field 'baifenbi_there'", TextView.class);
    target. baifenbi_four = Utils.findRequiredViewAsType(source, R.id.baifenbi_four, "field 'baifenbi_four'", TextView.class);

    target. mubiao_two = Utils.findRequiredViewAsType(source, R.id.mubiao_two, "field 'mubiao_two'", TextView.class);
    target. mubiao_there= Utils.findRequiredViewAsType(source, R.id.mubiao_there, "field 'mubiao_there'", TextView.class);
    target. mubiao_four= Utils.findRequiredViewAsType(source, R.id.mubiao_four, "field 'mubiao_four'", TextView.class);
    target. mubiao_five = Utils.findRequiredViewAsType(source, R.id.mubiao_five, "field 'mubiao_five'", TextView.class);


    target. sleep_qualityvalue = Utils.findRequiredViewAsType(source, R.id.sleep_qualityvalue, "field 'sleep_qualityvalue'", TextView.class);


    // Each of these five ids is paired with its own view class, so the layout must use the
    // matching class for every id or the constructor throws.
    target.allsleep_view = Utils.findRequiredViewAsType(source, R.id.allsleep_view, "field 'allsleep_view'", AllSleepView.class);
    target.DeepSleepView_view = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_view, "field 'DeepSleepView_view'", DeepSleepView.class);
    target.LightSleepView_view = Utils.findRequiredViewAsType(source, R.id.LightSleepView_view, "field 'LightSleepView_view'", LightSleepView.class);
    target.RemView_view = Utils.findRequiredViewAsType(source, R.id.RemView_view, "field 'RemView_view'", RemView.class);
    target.SoberView_view = Utils.findRequiredViewAsType(source, R.id.SoberView_view, "field 'SoberView_view'", SoberView.class);

    target. allsleep_vaue_info = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue_info, "field 'allsleep_vaue_info'", TextView.class);
    target. baifenbi_vaue_info = Utils.findRequiredViewAsType(source, R.id.baifenbi_vaue_info, "field 'baifenbi_vaue_info'", TextView.class);

    target. LightSleepView_vaue_info = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue_info, "field 'LightSleepView_vaue_info'", TextView.class);
    target. RemView_vaue_info = Utils.findRequiredViewAsType(source, R.id.RemView_vaue_info, "field 'RemView_vaue_info'", TextView.class);
    target. SoberView_vaue_info = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue_info, "field 'SoberView_vaue_info'", TextView.class);
    // The field name differs from the id. The lookup goes by the id totalSleepViewHealyWatch,
    // while the error text names totalSleepProgress.
    target.totalSleepProgress = Utils.findRequiredViewAsType(source, R.id.totalSleepViewHealyWatch, "field 'totalSleepProgress'", TotalSleepViewHealyWatch.class);
    target.tv_sleepGoal = Utils.findRequiredViewAsType(source, R.id.jclife_tv_sleepGoal, "field 'tv_sleepGoal'", TextView.class);
    target.tv_totalSleepTime = Utils.findRequiredViewAsType(source, R.id.jclife_tv_totalSleepTime, "field 'tv_totalSleepTime'", TextView.class);
    target.tv_deepPercent = Utils.findRequiredViewAsType(source, R.id.jclife_tv_deepGoalPercent, "field 'tv_deepPercent'", TextView.class);
    target.tv_lightPercent = Utils.findRequiredViewAsType(source, R.id.jclife_tv_lightGoalPercent, "field 'tv_lightPercent'", TextView.class);
    target.tv_remPercent = Utils.findRequiredViewAsType(source, R.id.jclife_tv_remGoalPercent, "field 'tv_remPercent'", TextView.class);
    target.tv_awakePercent = Utils.findRequiredViewAsType(source, R.id.jclife_tv_awakeGoalPercent, "field 'tv_awakePercent'", TextView.class);
    target.ll_sleepDetailHide = Utils.findRequiredViewAsType(source, R.id.jclife_ll_sleepDetailHide, "field 'll_sleepDetailHide'", LinearLayout.class);
    // The third clickable view is wired the same way as the two arrows: looked up untyped, cast to
    // TextView, saved for unbind, then given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.jclife_tv_sleepDetailHide, "field 'tv_sleepDetailHide' and method 'onViewClicked'");
    target.tv_sleepDetailHide = Utils.castView(view, R.id.jclife_tv_sleepDetailHide, "field 'tv_sleepDetailHide'", TextView.class);
    view2131362536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.ll_sleepDetailBlock = Utils.findRequiredViewAsType(source, R.id.jclife_ll_sleepDetailBlock, "field 'll_sleepDetailBlock'", LinearLayout.class);
    // Hour and minute values for each sleep stage are separate TextViews, so each stage needs two
    // ids in the layout, eight lookups in all.
    target.tv_deepSleepTimeHourValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_deepSleepTimeHourValue, "field 'tv_deepSleepTimeHourValue'", TextView.class);
    target.tv_deepSleep_TimeMinValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_deepSleepTimeMinValue, "field 'tv_deepSleep_TimeMinValue'", TextView.class);
    target.tv_lightSleepTimeHourValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_lightSleepTimeHourValue, "field 'tv_lightSleepTimeHourValue'", TextView.class);
    target.tv_lightSleepTimeMinValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_lightSleepTimeMinValue, "field 'tv_lightSleepTimeMinValue'", TextView.class);
    target.tv_remSleepTimeHourValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_remTimeHourValue, "field 'tv_remSleepTimeHourValue'", TextView.class);
    target.tv_remSleepTimeMinValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_remTimeMinValue, "field 'tv_remSleepTimeMinValue'", TextView.class);
    target.tv_awakeSleepTimeHourValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_awakeTimeHourValue, "field 'tv_awakeSleepTimeHourValue'", TextView.class);
    target.tv_awakeSleepTimeMinValue = Utils.findRequiredViewAsType(source, R.id.jclife_tv_awakeTimeMinValue, "field 'tv_awakeSleepTimeMinValue'", TextView.class);
    target.tv_fallAsleepTime = Utils.findRequiredViewAsType(source, R.id.jclife_tv_fallAsleepTime, "field 'tv_fallAsleepTime'", TextView.class);
    target.tv_sleepEfficiency = Utils.findRequiredViewAsType(source, R.id.jclife_tv_sleepEfficiency, "field 'tv_sleepEfficiency'", TextView.class);


    // Cast to LinearLayout, so the view with this id must be a LinearLayout or a subclass of it.
    target.rl_score = Utils.findRequiredViewAsType(source, R.id.jclife_rl_score, "field 'rl_score'", LinearLayout.class);
    target.tv_scoreNoData= Utils.findRequiredViewAsType(source, R.id.jclife_tv_scoreNoData, "field 'tv_scoreNoData'", TextView.class);
    target.ll_avgSleepHRInfo = Utils.findRequiredViewAsType(source, R.id.jclife_ll_avgSleepHRInfo, "field 'll_avgSleepHRInfo'", LinearLayout.class);
    target.lv= Utils.findRequiredViewAsType(source, R.id.listview_sleepData, "field 'lv'", ListView.class);
    target.ratingBar= Utils.findRequiredViewAsType(source, R.id.jclife_ratingBar, "field 'ratingBar'", RatingBar.class);


    // Resources come from the root view's context, so the arrays follow that context's current
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    // The arrays are read once at bind time. unbind leaves these three fields set, since they hold
    // strings rather than views.
    target.detailTitle_array = res.getStringArray(R.array.sleep_detailContent_array);
    target.detailLimit_array = res.getStringArray(R.array.sleep_detailLimit_array);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);



  }


  /**
   * Must be called at most once per binding. It drops the fragment's view references and detaches
   * the three click listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled next, and the rest of the method still needs
    // the fragment.
    com.zallelin.jclife.fragment.SleepDayFragmentJCLife_bak target = this.target;
    // A second call fails here instead of clearing a fragment that may already hold views from a
    // newer layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding stops referencing the fragment even though the
    // remaining steps use the local copy.
    this.target = null;

    // Each view field set in the constructor is reset to null here, so the fragment keeps no view
    // from the layout being discarded.
    target.ivActivityHistoryLeft = null;
    target.v_holder = null;
    target.ivActivityHistoryRight = null;
    target.RecyclerViewDataDay = null;
    target.LineChartViewSleepStatus = null;
    target.LineChartViewSleepHeartChart = null;
    target.RecyclerViewSleepDetail = null;
    target.btNohr = null;
    target.btNosleep = null;
    target.sleepRl = null;
    target.NestedScrollView = null;
    target.tvDataDayDeepSleepTime = null;
    target.tvDataDayLightSleepTime = null;
    target.tvDataDayAwakeTime = null;
    target.btSleepWeekDate = null;
    target.sleepCircleView = null;
    target.tvAvgSleepHR = null;
    target.sleep_view = null;

    target.sleep_start_endtime = null;
    target. sleep_styletext = null;
    target. sleep_hourvalue = null;
    target. fenzhongvalue = null;
    target.allsleep_vaue = null;

    target. DeepSleepView_vaue = null;
    target. LightSleepView_vaue = null;
    target. RemView_vaue = null;
    target. SoberView_vaue = null;

    target. baifenbi_one = null;
    target. baifenbi_two = null;
    target. baifenbi_there= null;
    target. baifenbi_four = null;

    target. mubiao_two = null;
    target. mubiao_there = null;
    target. mubiao_four = null;
    target. mubiao_five = null;

    target.sleep_qualityvalue = null;

    target. allsleep_view = null;
    target. DeepSleepView_view = null;
    target. LightSleepView_view= null;
    target. RemView_view= null;
    target. SoberView_view= null;

    target. allsleep_vaue_info= null;
    target. baifenbi_vaue_info= null;
    target. LightSleepView_vaue_info= null;
    target. RemView_vaue_info= null;
    target. SoberView_vaue_info= null;

    target.totalSleepProgress = null;
    target.tv_sleepGoal = null;
    target.tv_totalSleepTime = null;
    target.tv_deepPercent = null;
    target.tv_lightPercent = null;
    target.tv_remPercent = null;
    target.tv_awakePercent = null;
    target.ll_sleepDetailHide = null;
    target.tv_sleepDetailHide = null;
    target.ll_sleepDetailBlock = null;
    target.tv_deepSleepTimeHourValue = null;
    target.tv_deepSleep_TimeMinValue = null;
    target.tv_lightSleepTimeHourValue = null;
    target.tv_lightSleepTimeMinValue = null;
    target.tv_remSleepTimeHourValue = null;
    target.tv_remSleepTimeMinValue = null;
    target.tv_awakeSleepTimeHourValue = null;
    target.tv_awakeSleepTimeMinValue = null;
    target.tv_fallAsleepTime = null;
    target.tv_sleepEfficiency = null;
    target.rl_score = null;
    target.tv_scoreNoData = null;
    target.ll_avgSleepHRInfo = null;
    target.lv= null;

    target.ratingBar= null;


    // Listeners are removed through the saved views because the fragment's fields are already
    // null. Each listener captures the fragment, so a view still holding one would keep the
    // fragment reachable.
    view2131362407.setOnClickListener(null);
    view2131362407 = null;
    view2131362408.setOnClickListener(null);
    view2131362408 = null;
    // After this the binding holds no references at all, and any later unbind call throws at the
    // state check above.
    view2131362536.setOnClickListener(null);
    view2131362536 = null;
  }
}
