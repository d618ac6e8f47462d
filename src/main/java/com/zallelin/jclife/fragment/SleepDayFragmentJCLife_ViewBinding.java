/*
 * Connects a sleep-day fragment to its inflated layout. The constructor looks up each required
 * view under a source root by resource id, casts it to the type its field expects, and assigns it
 * to the target fragment's fields. It then reads three string arrays from the source context's
 * resources. Three views also get click listeners that all funnel into the same
 * target.onViewClicked, so that method must tell the clicks apart by the view it receives. The
 * binder keeps its own references to the target and to those three clickable views, and unbind
 * releases them once; a second unbind throws.
 */
package com.zallelin.jclife.fragment;

import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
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

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements Butter Knife's Unbinder, so the owner can release every view reference this object
 * assigned through the single unbind call.
 */
public class SleepDayFragmentJCLife_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings. It is set in the constructor and cleared to null at the
     * start of unbind, and that null is what marks the bindings as already released.
     */
    private SleepDayFragmentJCLife target;

    /**
     * The three clickable views are held here rather than read back from target fields. unbind
     * nulls the target fields before it detaches the listeners, so it still needs these references
     * to call setOnClickListener(null).
     */
    private View view2131362407;
    private View view2131362408;
    private View view2131362536;

    /**
     * Must run after the layout holding every id below has been inflated under source. Each lookup
     * is required, so a missing id throws IllegalStateException naming the field from its
     * description string, and a view of the wrong class fails the cast the same way. Assignments
     * happen one by one, so a failure partway leaves the earlier fields on target already set.
     */
    public SleepDayFragmentJCLife_ViewBinding(final SleepDayFragmentJCLife target, View source) {
        this.target = target;

        // Scratch holder for the three views that need both a field and a click listener. Each one
        // is found as a plain View first, so the same reference can be cast, stored for unbind and
        // given a listener.
        View view;
        // The description names both the field and onViewClicked, so an error for this id points
        // at both of its uses.
        view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft' and method 'onViewClicked'");
        target.ivActivityHistoryLeft = Utils.castView(view, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft'", ImageView.class);
        // Kept for unbind, which detaches this listener after the target's fields have already
        // been cleared.
        view2131362407 = view;
        // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // doClick, so a fast double tap on this image does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, which is how onViewClicked tells this view apart
                // from the other two views that share it.
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast, so any view class at this id is accepted. The id and
        // the field name differ, so renaming either side means checking the other.
        target.v_holder=Utils.findRequiredView(source,R.id.jclife_v_holder1,"field 'v_holder'");
        // Same pattern as the left image: find the view, cast it to ImageView, store it for
        // unbind, then attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
        target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
        view2131362408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both charts are hellocharts LineChartView instances. The cast only succeeds if the
        // layout element at each id is that class or a subclass.
        target.LineChartViewSleepStatus = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleep_status, "field 'LineChartViewSleepStatus'", LineChartView.class);
        target.LineChartViewSleepHeartChart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeartChart, "field 'LineChartViewSleepHeartChart'", LineChartView.class);
        // The field type is the support-library RecyclerView imported above, so the layout must
        // use that class at this id.
        target.RecyclerViewSleepDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepDetail, "field 'RecyclerViewSleepDetail'", RecyclerView.class);
        target.btNohr = Utils.findRequiredViewAsType(source, R.id.bt_nohr, "field 'btNohr'", Button.class);
        target.btNosleep = Utils.findRequiredViewAsType(source, R.id.bt_nosleep, "field 'btNosleep'", Button.class);
        target.sleepRl = Utils.findRequiredViewAsType(source, R.id.sleep_rl, "field 'sleepRl'", RelativeLayout.class);
        target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
        target.sleepHourtext = Utils.findRequiredViewAsType(source, R.id.sleep_hourtext, "field 'sleepHourtext'", TextView.class);
        target.fenzhongtext = Utils.findRequiredViewAsType(source, R.id.fenzhongtext, "field 'fenzhongtext'", TextView.class);
        target.toptimeRt = Utils.findRequiredViewAsType(source, R.id.toptime_rt, "field 'toptimeRt'", RelativeLayout.class);
        target.timeOfsleep = Utils.findRequiredViewAsType(source, R.id.time_ofsleep, "field 'timeOfsleep'", RelativeLayout.class);
        target.fraction = Utils.findRequiredViewAsType(source, R.id.fraction, "field 'fraction'", TextView.class);
        // Another untyped lookup like v_holder. No cast is made, so the field's declared type must
        // accept a plain View.
        target.jclifeVLine1 = Utils.findRequiredView(source, R.id.jclife_v_line1, "field 'jclifeVLine1'");
        target.sleepQualityvalue = Utils.findRequiredViewAsType(source, R.id.sleep_qualityvalue, "field 'sleepQualityvalue'", TextView.class);
        target.tempTv2 = Utils.findRequiredViewAsType(source, R.id.temp_tv2, "field 'tempTv2'", TextView.class);
        target.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tv_temp1, "field 'tvTemp1'", TextView.class);
        // Each sleep stage's hour and minute texts use two separate ids. Adding a stage therefore
        // means adding both lookups here and both matching nulls in unbind.
        target.jclifeTvDeepSleepTimeHourText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_deepSleepTimeHourText,"field 'jclifeTvDeepSleepTimeHourText'",TextView.class);
        target.jclifeTvDeepSleepTimeMinText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_deepSleepTimeMinText,"field 'jclifeTvDeepSleepTimeMinText'",TextView.class);
        target.jclifeTvLightSleepTimeHourText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_lightSleepTimeHourText,"field 'jclifeTvLightSleepTimeHourText'",TextView.class);
        target.jclifeTvLightSleepTimeMinText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_lightSleepTimeMinText,"field 'jclifeTvLightSleepTimeMinText'",TextView.class);
        target.jclifeTvRemTimeHourText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_remTimeHourText,"field 'jclifeTvRemTimeHourText'",TextView.class);
        target.jclifeTvRemTimeMinText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_remTimeMinText,"field 'jclifeTvRemTimeMinText'",TextView.class);
        target.jclifeTvAwakeTimeHourText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_awakeTimeHourText,"field 'jclifeTvAwakeTimeHourText'",TextView.class);
        target.jclifeTvAwakeTimeMinText=Utils.findRequiredViewAsType(source,R.id.jclife_tv_awakeTimeMinText,"field 'jclifeTvAwakeTimeMinText'",TextView.class);
        target.tvDataDaySleep0 = Utils.findRequiredViewAsType(source, R.id.tv_data_day_sleep0, "field 'tvDataDaySleep0'", TextView.class);
        target.tvDataDaySleep2 = Utils.findRequiredViewAsType(source, R.id.tv_data_day_sleep2, "field 'tvDataDaySleep2'", TextView.class);
        target.tvDataDaySleep3 = Utils.findRequiredViewAsType(source, R.id.tv_data_day_sleep3, "field 'tvDataDaySleep3'", TextView.class);
        target.jclifeTvAvgSleepHR=Utils.findRequiredViewAsType(source,R.id.jclife_tv_avgSleepHR,"field 'jclifeTvAvgSleepHR'",TextView.class);
        target.jclifeTvAvgSleepHRLevel=Utils.findRequiredViewAsType(source,R.id.jclife_tv_avgSleepHRLevel,"field 'jclifeTvAvgSleepHRLevel'",TextView.class);
        target.sleepDistribution = Utils.findRequiredViewAsType(source, R.id.sleep_distribution, "field 'sleepDistribution'", ImageView.class);
        target.baifenbiOne = Utils.findRequiredViewAsType(source, R.id.baifenbi_one, "field 'baifenbiOne'", TextView.class);
        target.mubiaoOne = Utils.findRequiredViewAsType(source, R.id.mubiao_one, "field 'mubiaoOne'", TextView.class);
        target.mubiaoTwo = Utils.findRequiredViewAsType(source, R.id.mubiao_two, "field 'mubiaoTwo'", TextView.class);
        target.tvSleepDiagram = Utils.findRequiredViewAsType(source, R.id.sleepDiagram, "field 'tvSleepDiagram'", TextView.class);
        target.tvSleepAnalysis = Utils.findRequiredViewAsType(source, R.id.tvSleepAnalysis, "field 'tvSleepAnalysis'", TextView.class);
        target.tvDeepBot = Utils.findRequiredViewAsType(source, R.id.tvDeepBot, "field 'tvDeepBot'", TextView.class);
        target.tvLightBot = Utils.findRequiredViewAsType(source, R.id.tvLightBot, "field 'tvLightBot'", TextView.class);
        target.tvRemBot = Utils.findRequiredViewAsType(source, R.id.tvRemBot, "field 'tvRemBot'", TextView.class);
        target.tvAwakeBot = Utils.findRequiredViewAsType(source, R.id.tvAwakeBot, "field 'tvAwakeBot'", TextView.class);
        target.tvSleepPhase = Utils.findRequiredViewAsType(source, R.id.tvSleepPhase, "field 'tvSleepPhase'", TextView.class);
        target.tvSleepValue = Utils.findRequiredViewAsType(source, R.id.tvSleepValue, "field 'tvSleepValue'", TextView.class);
        target.tvSuitableRange = Utils.findRequiredViewAsType(source, R.id.tvSuitableRange, "field 'tvSuitableRange'", TextView.class);
        // Cast to TextView even though the field name starts with bt. A Button at this id would
        // still pass, since Button extends TextView.
        target.btSleepHr = Utils.findRequiredViewAsType(source, R.id.btSleepHr, "field 'btSleepHr'", TextView.class);
        target.tvHrRange = Utils.findRequiredViewAsType(source, R.id.tvHrRange, "field 'tvHrRange'", TextView.class);
        target.tvRangeDeepSleep = Utils.findRequiredViewAsType(source, R.id.tvRangeDeepSleep, "field 'tvRangeDeepSleep'", TextView.class);
        target.tvRangeLightSleep = Utils.findRequiredViewAsType(source, R.id.tvRangeLightSleep, "field 'tvRangeLightSleep'", TextView.class);
        target.tvRangeRemSleep = Utils.findRequiredViewAsType(source, R.id.tvRangeRemSleep, "field 'tvRangeRemSleep'", TextView.class);
        target.tvRangeWakeSleep = Utils.findRequiredViewAsType(source, R.id.tvRangeWakeSleep, "field 'tvRangeWakeSleep'", TextView.class);
        target.tvRangefallAsleepTime = Utils.findRequiredViewAsType(source, R.id.tvRangefallAsleepTime, "field 'tvRangefallAsleepTime'", TextView.class);
        target.tvRangeEfficiency = Utils.findRequiredViewAsType(source, R.id.tvRangeEfficiency, "field 'tvRangeEfficiency'", TextView.class);
        target.tvDataDayDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_deepSleepTime, "field 'tvDataDayDeepSleepTime'", TextView.class);
        target.tvDataDayLightSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_lightSleepTime, "field 'tvDataDayLightSleepTime'", TextView.class);
        target.tvDataDayAwakeTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_awakeTime, "field 'tvDataDayAwakeTime'", TextView.class);
        // Unlike btSleepHr, this field is cast to Button, so a plain TextView at this id would
        // fail the cast.
        target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
        // The class check uses the app's own ActivityHistoryCircleProgress type, so the layout
        // must inflate that view or a subclass here.
        target.sleepCircleView=Utils.findRequiredViewAsType(source,R.id.sleep_circleView,"field 'sleepCircleView'",ActivityHistoryCircleProgress.class);

        target.tvAvgSleepHR = Utils.findRequiredViewAsType(source, R.id.tv_avgSleepHR, "field 'tvAvgSleepHR'", TextView.class);

        // SleepView and the five stage views further down are app classes. Each lookup fails
        // unless the layout inflates that class or a subclass at its id.
        target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepView.class);
        target.sleep_start_endtime = Utils.findRequiredViewAsType(source, R.id.sleep_start_endtime, "field 'sleep_start_endtime'", TextView.class);
        target.sleep_styletext = Utils.findRequiredViewAsType(source, R.id.sleep_styletext, "field 'sleep_styletext'", TextView.class);
        target.sleep_hourvalue = Utils.findRequiredViewAsType(source, R.id.sleep_hourvalue, "field 'sleep_hourvalue'", TextView.class);
        target.fenzhongvalue = Utils.findRequiredViewAsType(source, R.id.fenzhongvalue, "field 'fenzhongvalue'", TextView.class);
        target.allsleep_vaue = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue, "field 'allsleep_vaue'", TextView.class);
        target.DeepSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_vaue, "field 'DeepSleepView_vaue'", TextView.class);
        target.LightSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue, "field 'LightSleepView_vaue'", TextView.class);
        target.RemView_vaue = Utils.findRequiredViewAsType(source, R.id.RemView_vaue, "field 'RemView_vaue'", TextView.class);
        target.SoberView_vaue = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue, "field 'SoberView_vaue'", TextView.class);
        target.baifenbi_two = Utils.findRequiredViewAsType(source, R.id.baifenbi_two, "field 'baifenbi_two'", TextView.class);
        target.baifenbi_there = Utils.findRequiredViewAsType(source, R.id.baifenbi_there, "field 'baifenbi_there'", TextView.class);
        target.baifenbi_four = Utils.findRequiredViewAsType(source, R.id.baifenbi_four, "field 'baifenbi_four'", TextView.class);
        target.mubiao_there = Utils.findRequiredViewAsType(source, R.id.mubiao_there, "field 'mubiao_there'", TextView.class);
        target.mubiao_four = Utils.findRequiredViewAsType(source, R.id.mubiao_four, "field 'mubiao_four'", TextView.class);
        target.mubiao_five = Utils.findRequiredViewAsType(source, R.id.mubiao_five, "field 'mubiao_five'", TextView.class);
        // These five stage views are paired by name with the value text views above. Each still
        // has its own id, and the cast checks each one independently.
        target.allsleep_view = Utils.findRequiredViewAsType(source, R.id.allsleep_view, "field 'allsleep_view'", AllSleepView.class);
        target.DeepSleepView_view = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_view, "field 'DeepSleepView_view'", DeepSleepView.class);
        target.LightSleepView_view = Utils.findRequiredViewAsType(source, R.id.LightSleepView_view, "field 'LightSleepView_view'", LightSleepView.class);
        target.RemView_view = Utils.findRequiredViewAsType(source, R.id.RemView_view, "field 'RemView_view'", RemView.class);
        target.SoberView_view = Utils.findRequiredViewAsType(source, R.id.SoberView_view, "field 'SoberView_view'", SoberView.class);
        target.allsleep_vaue_info = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue_info, "field 'allsleep_vaue_info'", TextView.class);
        target.baifenbi_vaue_info = Utils.findRequiredViewAsType(source, R.id.baifenbi_vaue_info, "field 'baifenbi_vaue_info'", TextView.class);
        target.LightSleepView_vaue_info = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue_info, "field 'LightSleepView_vaue_info'", TextView.class);
        target.RemView_vaue_info = Utils.findRequiredViewAsType(source, R.id.RemView_vaue_info, "field 'RemView_vaue_info'", TextView.class);
        target.SoberView_vaue_info = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue_info, "field 'SoberView_vaue_info'", TextView.class);

        // The field name differs from the id here. The error description uses the field name, so a
        // failure message names totalSleepProgress rather than the id.
        target.totalSleepProgress=Utils.findRequiredViewAsType(source,R.id.totalSleepViewHealyWatch,"field 'totalSleepProgress'",TotalSleepViewHealyWatch.class);
        target.tv_sleepGoal=Utils.findRequiredViewAsType(source,R.id.jclife_tv_sleepGoal,"field 'tv_sleepGoal'",TextView.class);
        target.tv_totalSleepTime=Utils.findRequiredViewAsType(source,R.id.jclife_tv_totalSleepTime,"field 'tv_totalSleepTime'",TextView.class);
        target.tv_deepPercent=Utils.findRequiredViewAsType(source,R.id.jclife_tv_deepGoalPercent,"field 'tv_deepPercent'",TextView.class);
        target.tv_lightPercent=Utils.findRequiredViewAsType(source,R.id.jclife_tv_lightGoalPercent,"field 'tv_lightPercent'",TextView.class);
        target.tv_remPercent=Utils.findRequiredViewAsType(source,R.id.jclife_tv_remGoalPercent,"field 'tv_remPercent'",TextView.class);
        target.tv_awakePercent=Utils.findRequiredViewAsType(source,R.id.jclife_tv_awakeGoalPercent,"field 'tv_awakePercent'",TextView.class);
        // This layout is bound without a listener. Only the text view bound next, with the related
        // id, receives clicks.
        target.ll_sleepDetailHide=Utils.findRequiredViewAsType(source,R.id.jclife_ll_sleepDetailHide,"field 'll_sleepDetailHide'",LinearLayout.class);
        // Third clickable view. It is found untyped first so it can be cast to TextView, stored in
        // view2131362536 and wired to the same onViewClicked as the two images.
        view=Utils.findRequiredView(source,R.id.jclife_tv_sleepDetailHide,"field 'tv_sleepDetailHide' and method 'onViewClicked'");
        target.tv_sleepDetailHide=Utils.castView(view,R.id.jclife_tv_sleepDetailHide,"field 'tv_sleepDetailHide'",TextView.class);
        view2131362536 = view;
        // Shares onViewClicked with the two image views; the handler receives this TextView as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_sleepDetailBlock=Utils.findRequiredViewAsType(source,R.id.jclife_ll_sleepDetailBlock,"field 'll_sleepDetailBlock'",LinearLayout.class);
        target.tv_deepSleepTimeHourValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_deepSleepTimeHourValue,"field 'tv_deepSleepTimeHourValue'",TextView.class);
        target.tv_deepSleep_TimeMinValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_deepSleepTimeMinValue,"field 'tv_deepSleep_TimeMinValue'",TextView.class);
        target.tv_lightSleepTimeHourValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_lightSleepTimeHourValue,"field 'tv_lightSleepTimeHourValue'",TextView.class);
        target.tv_lightSleepTimeMinValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_lightSleepTimeMinValue,"field 'tv_lightSleepTimeMinValue'",TextView.class);
        target.tv_remSleepTimeHourValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_remTimeHourValue,"field 'tv_remSleepTimeHourValue'",TextView.class);
        target.tv_remSleepTimeMinValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_remTimeMinValue,"field 'tv_remSleepTimeMinValue'",TextView.class);
        target.tv_awakeSleepTimeHourValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_awakeTimeHourValue,"field 'tv_awakeSleepTimeHourValue'",TextView.class);
        target.tv_awakeSleepTimeMinValue=Utils.findRequiredViewAsType(source,R.id.jclife_tv_awakeTimeMinValue,"field 'tv_awakeSleepTimeMinValue'",TextView.class);
        target.tv_fallAsleepTime=Utils.findRequiredViewAsType(source,R.id.jclife_tv_fallAsleepTime,"field 'tv_fallAsleepTime'",TextView.class);
        target.tv_sleepEfficiency=Utils.findRequiredViewAsType(source,R.id.jclife_tv_sleepEfficiency,"field 'tv_sleepEfficiency'",TextView.class);
        // Cast to LinearLayout, so the element at this id must be a LinearLayout or a subclass,
        // whatever the field name suggests.
        target.rl_score=Utils.findRequiredViewAsType(source,R.id.jclife_rl_score,"field 'rl_score'",LinearLayout.class);
        target.tv_scoreNoData=Utils.findRequiredViewAsType(source,R.id.jclife_tv_scoreNoData,"field 'tv_scoreNoData'",TextView.class);
        target.ll_avgSleepHRInfo=Utils.findRequiredViewAsType(source,R.id.jclife_ll_avgSleepHRInfo,"field 'll_avgSleepHRInfo'",LinearLayout.class);
        // Bound as a ListView, separate from the RecyclerView above; the layout must contain both
        // for construction to succeed.
        target.lv=Utils.findRequiredViewAsType(source,R.id.listview_sleepData,"field 'lv'",ListView.class);
        target.ratingBar=Utils.findRequiredViewAsType(source,R.id.jclife_ratingBar,"field 'ratingBar'",RatingBar.class);


        // Resources are taken from the source view's context, so the arrays resolve against that
        // context's configuration, such as its locale.
        Resources resources=source.getContext().getResources();
        // Unlike the view lookups, these arrays get no descriptive error message; a missing array
        // id throws Resources.NotFoundException. unbind does not clear these arrays, so they stay
        // on the fragment afterward.
        target.detailTitle_array=resources.getStringArray(R.array.sleep_detailContent_array);
        target.detailLimit_array=resources.getStringArray(R.array.sleep_detailLimit_array);
        target.arrayBp=resources.getStringArray(R.array.string_bp_array);
    }

    /**
     * Call at most once per binder. It clears the binder's own target reference first, then each
     * bound field on the fragment, then the three click listeners.
     */
    @Override
    public void unbind() {
        SleepDayFragmentJCLife target = this.target;
        // A second call finds target already null and throws, instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before the field resets, so any later call throws even if this call
        // stops partway.
        this.target = null;

        // Each field set in the constructor is reset here in the same order. A field added to the
        // constructor needs a matching null here, or the fragment keeps its reference to the old
        // view.
        target.ivActivityHistoryLeft = null;
        target.v_holder=null;
        target.ivActivityHistoryRight = null;
        target.LineChartViewSleepStatus = null;
        target.LineChartViewSleepHeartChart = null;
        target.RecyclerViewSleepDetail = null;
        target.btNohr = null;
        target.btNosleep = null;
        target.sleepRl = null;
        target.NestedScrollView = null;
        target.sleepHourtext = null;
        target.fenzhongtext = null;
        target.toptimeRt = null;
        target.timeOfsleep = null;
        target.fraction = null;
        target.jclifeVLine1 = null;
        target.sleepQualityvalue = null;
        target.tempTv2 = null;
        target.tvTemp1 = null;
        target.jclifeTvDeepSleepTimeHourText =null;
        target.jclifeTvDeepSleepTimeMinText =null;
        target.jclifeTvLightSleepTimeHourText =null;
        target.jclifeTvLightSleepTimeMinText =null;
        target.jclifeTvRemTimeHourText =null;
        target.jclifeTvRemTimeMinText =null;
        target.jclifeTvAwakeTimeHourText =null;
        target.jclifeTvAwakeTimeMinText =null;
        target.tvDataDaySleep0 = null;
        target.tvDataDaySleep2 = null;
        target.tvDataDaySleep3 = null;
        target.jclifeTvAvgSleepHR=null;
        target.jclifeTvAvgSleepHRLevel=null;
        target.sleepDistribution = null;
        target.baifenbiOne = null;
        target.mubiaoOne = null;
        target.mubiaoTwo = null;
        target.tvSleepDiagram = null;
        target.tvSleepAnalysis = null;
        target.tvDeepBot = null;
        target.tvLightBot = null;
        target.tvRemBot = null;
        target.tvAwakeBot = null;
        target.tvSleepPhase = null;
        target.tvSleepValue = null;
        target.tvSuitableRange = null;
        target.btSleepHr = null;
        target.tvHrRange = null;
        target.tvRangeDeepSleep = null;
        target.tvRangeLightSleep = null;
        target.tvRangeRemSleep = null;
        target.tvRangeWakeSleep = null;
        target.tvRangefallAsleepTime = null;
        target.tvRangeEfficiency = null;
        target.tvDataDayDeepSleepTime = null;
        target.tvDataDayLightSleepTime = null;
        target.tvDataDayAwakeTime = null;
        target.btSleepWeekDate = null;
        target.sleepCircleView=null;

        target.tvAvgSleepHR = null;

        target.sleep_view = null;
        target.sleep_start_endtime = null;
        target.sleep_styletext = null;
        target.sleep_hourvalue = null;
        target.fenzhongvalue = null;
        target.allsleep_vaue = null;
        target.DeepSleepView_vaue = null;
        target.LightSleepView_vaue = null;
        target.RemView_vaue = null;
        target.SoberView_vaue = null;
        target.baifenbi_two = null;
        target.baifenbi_there = null;
        target.baifenbi_four = null;
        target.mubiao_there = null;
        target.mubiao_four = null;
        target.mubiao_five = null;
        target.allsleep_view = null;
        target.DeepSleepView_view = null;
        target.LightSleepView_view = null;
        target.RemView_view = null;
        target.SoberView_view = null;
        target.allsleep_vaue_info = null;
        target.baifenbi_vaue_info = null;
        target.LightSleepView_vaue_info = null;
        target.RemView_vaue_info = null;
        target.SoberView_vaue_info = null;

        // This group mirrors the constructor's second block. It includes the clickable
        // tv_sleepDetailHide, whose listener is removed at the end through its stored reference.
        target.totalSleepProgress=null;
        target.tv_sleepGoal=null;
        target.tv_totalSleepTime=null;
        target.tv_deepPercent=null;
        target.tv_lightPercent=null;
        target.tv_remPercent=null;
        target.tv_awakePercent=null;
        target.ll_sleepDetailHide=null;
        target.tv_sleepDetailHide=null;
        target.ll_sleepDetailBlock=null;
        target.tv_deepSleepTimeHourValue=null;
        target.tv_deepSleep_TimeMinValue=null;
        target.tv_lightSleepTimeHourValue=null;
        target.tv_lightSleepTimeMinValue=null;
        target.tv_remSleepTimeHourValue=null;
        target.tv_remSleepTimeMinValue=null;
        target.tv_awakeSleepTimeHourValue=null;
        target.tv_awakeSleepTimeMinValue=null;
        target.tv_fallAsleepTime=null;
        target.tv_sleepEfficiency=null;
        target.rl_score=null;
        target.tv_scoreNoData=null;
        target.ll_avgSleepHRInfo=null;
        target.lv=null;
        target.ratingBar=null;

        // Listeners are detached through the stored references because the matching target fields
        // are already null. Without this, each view would keep its anonymous listener, which holds
        // the fragment through the captured final target parameter.
        view2131362407.setOnClickListener(null);
        view2131362407 = null;
        view2131362408.setOnClickListener(null);
        view2131362408 = null;
        view2131362536.setOnClickListener(null);
        // After this the binder holds no views and no fragment, and only the string arrays remain
        // assigned on the fragment.
        view2131362536 = null;
    }
}
