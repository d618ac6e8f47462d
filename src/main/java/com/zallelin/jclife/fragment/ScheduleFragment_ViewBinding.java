/*
 * Looks up the required RecyclerView in the inflated view and stores it in the fragment's field;
 * unbind() later nulls that field and the target.
 */
package com.zallelin.jclife.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    target.shedule_mianRC = Utils.findRequiredViewAsType(source, R.id.shedule_mianRC, "field 'shedule_mianRC'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    // A second unbind() fails fast, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shedule_mianRC = null;
  }
}
