/*
 * Connects the five views of one schedule row to the fields of a
 * HealyScheduleAdapter.DeviceListViewHolder. The constructor finds each view by id inside the
 * row's root view and stores it in the holder. unbind first drops the holder reference and then
 * nulls every field, so the bindings can be released once.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HealyScheduleAdapter$DeviceListViewHolder_ViewBinding implements Unbinder {
  private HealyScheduleAdapter.DeviceListViewHolder target;

  @UiThread
  public HealyScheduleAdapter$DeviceListViewHolder_ViewBinding(HealyScheduleAdapter.DeviceListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a bad layout fails when the row is created.
    target.day_vue = Utils.findRequiredViewAsType(source, R.id.day_vue, "field 'day_vue'", TextView.class);
    target.day_time = Utils.findRequiredViewAsType(source, R.id.day_time, "field 'day_time'", TextView.class);
    target.day_RecyclerView = Utils.findRequiredViewAsType(source, R.id.day_RecyclerView, "field 'day_RecyclerView'", RecyclerView.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
  }

  @Override
  public void unbind() {
    HealyScheduleAdapter.DeviceListViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_vue = null;
    target.day_time = null;
    target.day_RecyclerView = null;
    target.line_view = null;
    target.bottom_view = null;
  }
}
