/*
 * Connects the title, content and limit text views of one sleep-detail row to a
 * HeartDetailAdapter.ViewHolder. unbind clears the holder reference before nulling the fields, so
 * a second unbind throws.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeartDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeartDetailAdapter.ViewHolder target;

  @UiThread
  public HeartDetailAdapter$ViewHolder_ViewBinding(HeartDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to TextView, so item_sleepdetail must hold text views under all three ids
    // or the row fails to bind.
    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
