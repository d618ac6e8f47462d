/*
 * Connects a HeartDetailAdapter.ContentViewHolder for one heart-rate range row: four views are
 * found by id and the heartRange_array strings are loaded. unbind clears the holder reference and
 * the four view fields. It throws if called a second time.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeartDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private HeartDetailAdapter.ContentViewHolder target;

  @UiThread
  public HeartDetailAdapter$ContentViewHolder_ViewBinding(HeartDetailAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Each view is cast to its field's type, so item_heart_content must hold a ProgressBar and
    // three TextViews under these ids.
    target.progressBarHeartRange = Utils.findRequiredViewAsType(source, R.id.progressBar_heartRange, "field 'progressBarHeartRange'", ProgressBar.class);
    target.tvHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvHeartTime'", TextView.class);
    target.tvHeartName = Utils.findRequiredViewAsType(source, R.id.tv_heart_name, "field 'tvHeartName'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
    // The array is read through the row's context, so its strings follow that context's resource
    // configuration, such as its locale.
    target.heartArray = source.getContext().getResources().getStringArray(R.array.heartRange_array);
  }

  @Override
  public void unbind() {
    HeartDetailAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarHeartRange = null;
    target.tvHeartTime = null;
    target.tvHeartName = null;
    target.tvSleepDetialLimit = null;
  }
}
