/*
 * Binds the views of an ExerciseFragment layout to its package-visible fields and sends clicks on
 * the previous-month, next-month and workout-settings views to onViewClicked. It also fills
 * modeName from the mode_name string array resource. The constructor looks up and casts each view
 * and keeps the three clickable ones so unbind can detach their listeners. unbind clears the view
 * fields once and throws on a second call.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  private ExerciseFragment target;

  private View view2131362161;

  private View view2131362160;

  private View view2131362486;

  /**
   * Every lookup is required, so binding fails immediately unless the layout holds each id used
   * here with a matching view type. ExerciseFragment.init runs only after this constructor has
   * returned.
   */
  public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
    this.target = target;

    View view;
    target.btExerciseTitle = Utils.findRequiredViewAsType(source, R.id.bt_exercise_title, "field 'btExerciseTitle'", Button.class);
    target.RecyclerViewExercise = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise, "field 'RecyclerViewExercise'", RecyclerView.class);
    // The same view is cast into the field and also kept in view2131362161, so unbind can still
    // reach it after the fragment's field is cleared.
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre' and method 'onViewClicked'");
    target.btSleepMonthPre = Utils.castView(view, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre'", ImageView.class);
    view2131362161 = view;
    // The debounced click goes to the fragment's shared handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btSleepMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_month_date, "field 'btSleepMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_next, "field 'btSleepMonthNext' and method 'onViewClicked'");
    target.btSleepMonthNext = Utils.castView(view, R.id.bt_sleep_month_next, "field 'btSleepMonthNext'", ImageView.class);
    view2131362160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llExerciseDate = Utils.findRequiredViewAsType(source, R.id.ll_exercise_date, "field 'llExerciseDate'", LinearLayout.class);
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    // The settings view opens the mode settings screen through the same handler. Its result later
    // triggers a reload in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_setting_workout, "field 'ivSettingWorkout' and method 'onViewClicked'");
    target.ivSettingWorkout = Utils.castView(view, R.id.iv_setting_workout, "field 'ivSettingWorkout'", ImageView.class);
    view2131362486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTrackTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_track_totalTime, "field 'tvTrackTotalTime'", TextView.class);
    target.RecyclerViewExerciseRecord = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise_Record, "field 'RecyclerViewExerciseRecord'", RecyclerView.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", android.support.v4.widget.NestedScrollView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // modeName comes from resources rather than from a view, so unbind leaves it set. init may
    // replace it with a translated array.
    target.modeName = res.getStringArray(R.array.mode_name);
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btExerciseTitle = null;
    target.RecyclerViewExercise = null;
    target.btSleepMonthPre = null;
    target.btSleepMonthDate = null;
    target.btSleepMonthNext = null;
    target.llExerciseDate = null;
    target.CalendarViewSleepMonth = null;
    target.ivSettingWorkout = null;
    target.tvTrackTotalTime = null;
    target.RecyclerViewExerciseRecord = null;
    target.NestedScrollView = null;
    target.tvTotalTime = null;

    // Detaching the listeners drops their references to the fragment, which each listener holds
    // through the captured target.
    view2131362161.setOnClickListener(null);
    view2131362161 = null;
    view2131362160.setOnClickListener(null);
    view2131362160 = null;
    view2131362486.setOnClickListener(null);
    view2131362486 = null;
  }
}
