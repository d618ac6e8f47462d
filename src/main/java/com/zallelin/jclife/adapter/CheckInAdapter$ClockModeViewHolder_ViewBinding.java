/*
 * Finds the bar image, name button and workout-type icon of a check-in row by id, and loads the
 * bar_colors integer array into the holder. Both happen once per holder. unbind clears only the
 * three views.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class CheckInAdapter$ClockModeViewHolder_ViewBinding implements Unbinder {
  private CheckInAdapter.ClockModeViewHolder target;

  @UiThread
  public CheckInAdapter$ClockModeViewHolder_ViewBinding(CheckInAdapter.ClockModeViewHolder target,
      View source) {
    this.target = target;

    target.ivClockMode = Utils.findRequiredViewAsType(source, R.id.iv_clockMode, "field 'ivClockMode'", ImageView.class);
    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_clock_modeName, "field 'btClockModeName'", Button.class);
    // The icon is fetched as an ImageView, matching the holder field's type.
    target.btWorkOutType = Utils.findRequiredViewAsType(source, R.id.bt_workOutType, "field 'btWorkOutType'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // colors is read from resources per holder and is not a view, so unbind leaves it in place.
    target.colors = res.getIntArray(R.array.bar_colors);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInAdapter.ClockModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.ivClockMode = null;
    target.btClockModeName = null;
    target.btWorkOutType = null;
  }
}
