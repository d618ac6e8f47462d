/*
 * Wires an EcgHistoryFragment to its layout views and resources in one constructor call, and takes
 * that wiring back in unbind. The constructor fills each view field by id and fails if any id is
 * missing. It then gives one shared click listener to the twelve clickable views and copies seven
 * resource arrays onto the fragment. clickViews is the state shared by the two halves, because
 * unbind walks it to detach the listeners. unbind may run once only; after it, the target
 * reference is gone.
 */
package com.zallelin.jclife.fragment;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jaygoo.widget.RangeSeekBar;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Binds the views of fragment_ecg_history to an EcgHistoryFragment, routes the twelve clickable
 * views of its @OnClick list to onViewClicked and loads the level arrays; unbind undoes it once.
 */
public class EcgHistoryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private EcgHistoryFragment target;

  /** The views given a click listener, kept so unbind can clear them. */
  private View[] clickViews;

  /**
   * source is the view searched for every id, so it must already hold the inflated layout.
   */
  public EcgHistoryFragment_ViewBinding(final EcgHistoryFragment target, View source) {
    this.target = target;
    // Each lookup throws if the id is not under source, naming the field in the message. A layout
    // change that drops an id therefore fails here instead of leaving a null field.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.Healy_tv = Utils.findRequiredViewAsType(source, R.id.Healy_tv, "field 'Healy_tv'", TextView.class);
    target.HealyTv = Utils.findRequiredViewAsType(source, R.id.HealyTv, "field 'HealyTv'", TextView.class);
    target.btEcg = Utils.findRequiredViewAsType(source, R.id.btECG, "field 'btEcg'", TextView.class);
    target.MeridianClock = Utils.findRequiredViewAsType(source, R.id.MeridianClock, "field 'MeridianClock'", TextView.class);
    target.tvHealthHr = Utils.findRequiredViewAsType(source, R.id.tvHealthHR, "field 'tvHealthHr'", TextView.class);
    target.tvBodyPressure = Utils.findRequiredViewAsType(source, R.id.tvBodyPressure, "field 'tvBodyPressure'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", Button.class);
    target.tvLastHrv = Utils.findRequiredViewAsType(source, R.id.tvLastHrv, "field 'tvLastHrv'", TextView.class);
    target.tvEcgvalue = Utils.findRequiredViewAsType(source, R.id.tvEcgvalue, "field 'tvEcgvalue'", TextView.class);
    // The chart field is bound to the RemoteView2 id; only the id decides which view a field
    // receives, not the field's name.
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.RemoteView2, "field 'LineChartViewHealthHeart'", LineChartView.class);
    target.sbSingleHrv = Utils.findRequiredViewAsType(source, R.id.sb_single_hrv, "field 'sbSingleHrv'", RangeSeekBar.class);
    target.sbSingleStress = Utils.findRequiredViewAsType(source, R.id.sb_single_stress, "field 'sbSingleStress'", RangeSeekBar.class);
    target.ivNoecgData = Utils.findRequiredViewAsType(source, R.id.ivNoecgData, "field 'ivNoecgData'", ImageView.class);
    target.tvHrv = Utils.findRequiredViewAsType(source, R.id.tvHrv, "field 'tvHrv'", TextView.class);
    target.tvStressValue = Utils.findRequiredViewAsType(source, R.id.tvStressValue, "field 'tvStressValue'", TextView.class);
    target.rlHeartRate = Utils.findRequiredViewAsType(source, R.id.rl_heartRate, "field 'rlHeartRate'", RelativeLayout.class);
    target.rlHrv = Utils.findRequiredViewAsType(source, R.id.rl_hrv, "field 'rlHrv'", RelativeLayout.class);
    target.rlStress = Utils.findRequiredViewAsType(source, R.id.rl_stress, "field 'rlStress'", RelativeLayout.class);
    target.ivInfoBra = Utils.findRequiredViewAsType(source, R.id.iv_info_bra, "field 'ivInfoBra'", ImageView.class);
    target.ivInfoHr = Utils.findRequiredViewAsType(source, R.id.iv_info_hr, "field 'ivInfoHr'", ImageView.class);
    target.ivInfoBpa = Utils.findRequiredViewAsType(source, R.id.iv_info_bpa, "field 'ivInfoBpa'", ImageView.class);
    target.ivInfoStress = Utils.findRequiredViewAsType(source, R.id.iv_info_stress, "field 'ivInfoStress'", ImageView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.ivDate, "field 'ivDate'", ImageView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarViewSleepMonth, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.btn_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.btDetailTitle = Utils.findRequiredViewAsType(source, R.id.btDetailTitle, "field 'btDetailTitle'", Button.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tvHrvValue, "field 'tvHrvValue'", TextView.class);
    target.tvNoChart = Utils.findRequiredViewAsType(source, R.id.tvNoChart, "field 'tvNoChart'", TextView.class);
    target.tvNochartTips = Utils.findRequiredViewAsType(source, R.id.tvNochartTips, "field 'tvNochartTips'", TextView.class);
    // ScrollView here is a field of type NestedScrollView, not the platform ScrollView class.
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.day_data = Utils.findRequiredViewAsType(source, R.id.day_data, "field 'day_data'", TextView.class);
    target.day_value = Utils.findRequiredViewAsType(source, R.id.day_value, "field 'day_value'", TextView.class);
    target.tv_dayvalue = Utils.findRequiredViewAsType(source, R.id.tv_dayvalue, "field 'tv_dayvalue'", TextView.class);
    target.Healy_RT = Utils.findRequiredViewAsType(source, R.id.Healy_RT, "field 'Healy_RT'", RelativeLayout.class);
    target.hour_rt = Utils.findRequiredViewAsType(source, R.id.hour_rt, "field 'hour_rt'", RelativeLayout.class);
    target.day_rt = Utils.findRequiredViewAsType(source, R.id.day_rt, "field 'day_rt'", RelativeLayout.class);
    target.Healy_RecyclerView = Utils.findRequiredViewAsType(source, R.id.Healy_RecyclerView, "field 'Healy_RecyclerView'", RecyclerView.class);
    target.HealyTvimg = Utils.findRequiredViewAsType(source, R.id.Healy_tvimg, "field 'HealyTvimg'", ImageView.class);
    target.Healy_linetwo = Utils.findRequiredViewAsType(source, R.id.Healy_linetwo, "field 'Healy_linetwo'", View.class);
    target.HealyLinetwo = Utils.findRequiredViewAsType(source, R.id.HealyLinetwo, "field 'HealyLinetwo'", View.class);
    target.Healy_line = Utils.findRequiredViewAsType(source, R.id.Healy_line, "field 'Healy_line'", View.class);
    target.tvLastStress = Utils.findRequiredViewAsType(source, R.id.tvLastStress, "field 'tvLastStress'", TextView.class);
    // HealyTop and HealyBottom are filled from the Healy_RTHealy and Healy_BottomHealy ids.
    target.HealyTop = Utils.findRequiredViewAsType(source, R.id.Healy_RTHealy, "field 'HealyTop'", RelativeLayout.class);
    target.HealyBottom = Utils.findRequiredViewAsType(source, R.id.Healy_BottomHealy, "field 'HealyBottom'", RelativeLayout.class);
    target.RecyclerViewEcgDatas = Utils.findRequiredViewAsType(source, R.id.Recycler_ecgdatas, "field 'RecyclerViewEcgDatas'", RecyclerView.class);
    target.viewpagerEcg = Utils.findRequiredViewAsType(source, R.id.viewpager_ecg, "field 'viewpagerEcg'", ViewPager.class);
    target.viewpagerRl = Utils.findRequiredViewAsType(source, R.id.viewpager_rl, "field 'viewpagerRl'", RelativeLayout.class);
    // One debouncing listener serves every @OnClick id, so a double tap runs onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked tells the twelve sources apart by view
        // id.
        target.onViewClicked(p0);
      }
    };
    // Each view is looked up again by id, even where a field already holds it. bloodcirculation
    // has no field, so this is its only binding. A missing id throws here as well.
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.bloodcirculation, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.iv_info_bra, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.iv_info_hr, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.iv_info_bpa, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.iv_info_stress, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.rl_heartRate, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.rl_hrv, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.rl_stress, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.Healy_tvimg, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.hour_rt, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.Healy_RT, "method 'onViewClicked'")};
    // Every view gets the same listener instance.
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
    // Tick labels run from the lowest level up ("value\nlevel"); the content and colour arrays are
    // indexed by HealthDataUtils.getHrvLevel/getStressLevel.
    Resources res = source.getContext().getResources();
    // The arrays are resolved through the source view's context, so they follow the fragment's
    // current configuration, such as its locale.
    target.arrayHrvString = res.getStringArray(R.array.ecg_hrv_marks);
    target.markStressArray = res.getStringArray(R.array.ecg_stress_marks);
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
    target.hrvAdvice = res.getStringArray(R.array.ecg_hrv_advice);
    target.stressAdvice = res.getStringArray(R.array.ecg_stress_advice);
    // Colours are read as ints, one per level, like the string arrays.
    target.hrvColor = res.getIntArray(R.array.color_hrv_array);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated call throw instead of
    // clearing twice.
    EcgHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the detached views be collected while the fragment instance
    // lives on. The resource arrays are left in place on the target.
    target.rl = null;
    target.Healy_tv = null;
    target.HealyTv = null;
    target.btEcg = null;
    target.MeridianClock = null;
    target.tvHealthHr = null;
    target.tvBodyPressure = null;
    target.tvTime = null;
    target.tvLastHrv = null;
    target.tvEcgvalue = null;
    target.LineChartViewHealthHeart = null;
    target.sbSingleHrv = null;
    target.sbSingleStress = null;
    target.ivNoecgData = null;
    target.tvHrv = null;
    target.tvStressValue = null;
    target.rlHeartRate = null;
    target.rlHrv = null;
    target.rlStress = null;
    target.ivInfoBra = null;
    target.ivInfoHr = null;
    target.ivInfoBpa = null;
    target.ivInfoStress = null;
    target.ivDate = null;
    target.llDate = null;
    target.CalendarLayout = null;
    target.CalendarViewSleepMonth = null;
    target.btEcghistoryDate = null;
    target.btDetailTitle = null;
    target.tvHrvValue = null;
    target.tvNoChart = null;
    target.tvNochartTips = null;
    target.ScrollView = null;
    target.day_data = null;
    target.day_value = null;
    target.tv_dayvalue = null;
    target.Healy_RT = null;
    target.hour_rt = null;
    target.day_rt = null;
    target.Healy_RecyclerView = null;
    target.HealyTvimg = null;
    target.Healy_linetwo = null;
    target.HealyLinetwo = null;
    target.Healy_line = null;
    target.tvLastStress = null;
    target.HealyTop = null;
    target.HealyBottom = null;
    target.RecyclerViewEcgDatas = null;
    target.viewpagerEcg = null;
    target.viewpagerRl = null;

    // Removing the listeners stops the views from referring back to the fragment through the
    // listener.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped along with the views; the target check above keeps a repeated call from reaching the
    // loop with a null array.
    clickViews = null;
  }
}
