/*
 * Fills SleepHistoryActivity's title button, back and share icons, three tab radio buttons and the
 * radio group from its layout. Taps on the back and share icons are routed to onViewClicked(View).
 * Both icons are stored on the activity and also kept here, so unbind can still detach their
 * listeners after it nulls the activity's fields. Every lookup is required, so a missing or
 * wrongly typed view fails at construction. unbind works once; a second call throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SleepHistoryActivity_ViewBinding implements Unbinder {
  private SleepHistoryActivity target;

  private View ivBackView;

  private View ivShareView;

  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepHistoryActivity_ViewBinding(final SleepHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons share one handler, and the activity tells them apart by view id.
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
    target.rbSleepDay = Utils.findRequiredViewAsType(source, R.id.rb_sleep_day, "field 'rbSleepDay'", RadioButton.class);
    target.rbSleepWeek = Utils.findRequiredViewAsType(source, R.id.rb_sleep_week, "field 'rbSleepWeek'", RadioButton.class);
    target.rbSleepMonth = Utils.findRequiredViewAsType(source, R.id.rb_sleep_month, "field 'rbSleepMonth'", RadioButton.class);
    // init attaches its own OnCheckedChangeListener to this group, so the group must be bound
    // first; ButterKnife.bind in onCreate runs before init.
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SleepHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rbSleepDay = null;
    target.rbSleepWeek = null;
    target.rbSleepMonth = null;
    target.rgHistory = null;

    // Listeners are detached through the kept references, because target.ivBack and target.ivShare
    // have already been nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
