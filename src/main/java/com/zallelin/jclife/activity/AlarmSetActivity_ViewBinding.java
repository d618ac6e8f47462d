/*
 * Connects AlarmSetActivity's view fields to views found by id under a root view and routes clicks
 * on the cancel, confirm and week buttons through debounced listeners to onViewClicked. It also
 * loads the default week-name array into weekArray. unbind nulls the view fields and removes the
 * listeners, and it may run only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.MyTimePicker;

public class AlarmSetActivity_ViewBinding implements Unbinder {
  private AlarmSetActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131362040;

  private View view2131362041;

  private View view2131362194;

  public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSetActivity_ViewBinding(final AlarmSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.bt_clock_cancel, "field 'btClockCancel' and method 'onViewClicked'");
    target.btClockCancel = Utils.castView(view, R.id.bt_clock_cancel, "field 'btClockCancel'", Button.class);
    view2131362040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clock_confim, "field 'btClockConfim' and method 'onViewClicked'");
    target.btClockConfim = Utils.castView(view, R.id.bt_clock_confim, "field 'btClockConfim'", Button.class);
    view2131362041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.radioNormal = Utils.findRequiredViewAsType(source, R.id.radio_normal, "field 'radioNormal'", RadioButton.class);
    // Field names differ from ids: radioDrink is bound to radio_pill, radioMedicine to
    // radio_healyDay, and radioFood below to radio_healyNight.
    target.radioDrink = Utils.findRequiredViewAsType(source, R.id.radio_pill, "field 'radioDrink'", RadioButton.class);
    target.radioMedicine = Utils.findRequiredViewAsType(source, R.id.radio_healyDay, "field 'radioMedicine'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.btWeekContent = Utils.findRequiredViewAsType(source, R.id.bt_weekContent, "field 'btWeekContent'", Button.class);
    target.clockSetTitle = Utils.findRequiredViewAsType(source, R.id.clock_set_title, "field 'clockSetTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_week, "field 'btWeek' and method 'onViewClicked'");
    target.btWeek = Utils.castView(view, R.id.bt_week, "field 'btWeek'", Button.class);
    view2131362194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btAlarmType = Utils.findRequiredViewAsType(source, R.id.bt_Alarm_Type, "field 'btAlarmType'", Button.class);
    target.radioFood = Utils.findRequiredViewAsType(source, R.id.radio_healyNight, "field 'radioFood'", RadioButton.class);
    target.TimePicker = Utils.findRequiredViewAsType(source, R.id.TimePicker, "field 'TimePicker'", MyTimePicker.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The resource array is the fallback that init replaces when a translated week array exists;
    // unbind leaves it in place.
    target.weekArray = res.getStringArray(R.array.week);
  }

  @Override
  public void unbind() {
    AlarmSetActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClockCancel = null;
    target.btClockConfim = null;
    target.radioNormal = null;
    target.radioDrink = null;
    target.radioMedicine = null;
    target.radioGroupGender = null;
    target.btWeekContent = null;
    target.clockSetTitle = null;
    target.btWeek = null;
    target.btAlarmType = null;
    target.radioFood = null;
    target.TimePicker = null;

    // Removing the listeners stops the views from holding references to the finished activity.
    view2131362040.setOnClickListener(null);
    view2131362040 = null;
    view2131362041.setOnClickListener(null);
    view2131362041 = null;
    view2131362194.setOnClickListener(null);
    view2131362194 = null;
  }
}
