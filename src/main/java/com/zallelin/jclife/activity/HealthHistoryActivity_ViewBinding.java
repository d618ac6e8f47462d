/*
 * Assigns HealthHistoryActivity's view fields from views found by id in a root view, and routes
 * clicks on back, share, previous and next to its onViewClicked. Each lookup is required, so a
 * layout missing any of these ids fails at construction with a message naming the field. The
 * clicked views are also kept here so unbind can remove their listeners. unbind nulls the
 * activity's fields, may run only once and throws IllegalStateException on a second call.
 */
package com.zallelin.jclife.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HealthHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it, which is how a repeated unbind is detected.
   */
  private HealthHistoryActivity target;

  /**
   * Views that received a click listener, held so unbind can detach it.
   */
  private View ivBackView;
  private View ivShareView;
  private View btSleepWeekPreView;
  private View btSleepWeekNextView;

  /**
   * Searches from the window's decor view, so the content view must already be set, as onCreate
   * does before binding.
   */
  public HealthHistoryActivity_ViewBinding(HealthHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthHistoryActivity_ViewBinding(final HealthHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // The raw view is kept for the listener while the cast view goes into the field. The message
    // string names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listener forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbHeartDay = Utils.findRequiredViewAsType(source, R.id.rb_heart_day, "field 'rbHeartDay'", RadioButton.class);
    target.rbHeartWeek = Utils.findRequiredViewAsType(source, R.id.rb_heart_week, "field 'rbHeartWeek'", RadioButton.class);
    target.rbHeartMonth = Utils.findRequiredViewAsType(source, R.id.rb_heart_month, "field 'rbHeartMonth'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    btSleepWeekPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    btSleepWeekNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same id that startTransaction uses as the fragment container.
    target.FrameLayoutHealth = Utils.findRequiredViewAsType(source, R.id.FrameLayout_health, "field 'FrameLayoutHealth'", FrameLayout.class);
    target.llNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ll_NestedScrollView, "field 'llNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HealthHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above rejects any later call.
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rbHeartDay = null;
    target.rbHeartWeek = null;
    target.rbHeartMonth = null;
    target.rgHistory = null;
    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.FrameLayoutHealth = null;
    target.llNestedScrollView = null;

    // Removing the listeners drops the anonymous listeners that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btSleepWeekPreView.setOnClickListener(null);
    btSleepWeekPreView = null;
    btSleepWeekNextView.setOnClickListener(null);
    btSleepWeekNextView = null;
  }
}
