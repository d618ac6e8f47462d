/*
 * Connects the title, content and limit text views of a sleep-detail row to the ViewHolder's
 * fields by their ids. On unbind it clears them together with the held target, and a second unbind
 * throws because target is already null.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SleepDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepDetailAdapter.ViewHolder target;

  public SleepDetailAdapter$ViewHolder_ViewBinding(SleepDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the row layout or is not a TextView.
    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
