/*
 * Binds DanceActivity's five views and four unit label strings from a root view; the one-argument
 * constructor uses the activity window's decor view as that root. Utils.findRequiredViewAsType
 * uses the quoted field description when it reports a view that is missing or of the wrong type.
 * unbind clears the view fields but leaves the label strings, and it nulls target so a second
 * unbind throws.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

public class DanceActivity_ViewBinding implements Unbinder {
  private DanceActivity target;

  public DanceActivity_ViewBinding(DanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DanceActivity_ViewBinding(DanceActivity target, View source) {
    this.target = target;

    target.btDanceCal = Utils.findRequiredViewAsType(source, R.id.bt_dance_cal, "field 'btDanceCal'", Button.class);
    target.btDanceTime = Utils.findRequiredViewAsType(source, R.id.bt_dance_time, "field 'btDanceTime'", Button.class);
    target.btDanceHr = Utils.findRequiredViewAsType(source, R.id.bt_dance_hr, "field 'btDanceHr'", Button.class);
    target.ivDanceBg = Utils.findRequiredViewAsType(source, R.id.iv_dance_bg, "field 'ivDanceBg'", ImageView.class);
    target.TrackStopViewDance = Utils.findRequiredViewAsType(source, R.id.TrackStopView_dance, "field 'TrackStopViewDance'", TrackStopView.class);

    // The labels come from the source view's context resources, so they follow that context's
    // locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.yogaCalLabel = res.getString(R.string.yoga_cal_laber);
    target.yogaHrLabel = res.getString(R.string.yoga_hr_laber);
    target.yogaTimeLabel = res.getString(R.string.yoga_time_label);
    target.yogaTimeLabel2 = res.getString(R.string.yoga_time_label2);
  }

  @Override
  public void unbind() {
    DanceActivity target = this.target;
    // target is nulled on the first unbind, which makes a repeated unbind fail with this exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDanceCal = null;
    target.btDanceTime = null;
    target.btDanceHr = null;
    target.ivDanceBg = null;
    target.TrackStopViewDance = null;
  }
}
