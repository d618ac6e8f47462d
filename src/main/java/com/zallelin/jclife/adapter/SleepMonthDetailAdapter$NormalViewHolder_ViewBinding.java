/*
 * Connects a sleep-average row holder to the views of its inflated row: the constructor finds each
 * view by its resource id inside source and stores it in the holder's matching field, and unbind
 * later sets those fields back to null. unbind may run once per binding, since it clears its
 * target before the fields.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SleepMonthDetailAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SleepMonthDetailAdapter.NormalViewHolder target;

  @UiThread
  public SleepMonthDetailAdapter$NormalViewHolder_ViewBinding(
      SleepMonthDetailAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source; the quoted field name only
    // feeds that error message.
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleepTime, "field 'tvSleepTime'", TextView.class);
    target.tvSleepDescription = Utils.findRequiredViewAsType(source, R.id.tv_sleepDescription, "field 'tvSleepDescription'", TextView.class);
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMonthDetailAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepTime = null;
    target.tvSleepDescription = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
  }
}
