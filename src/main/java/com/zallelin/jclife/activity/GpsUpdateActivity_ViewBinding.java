/*
 * Binds the four views GpsUpdateActivity uses, looking each one up by ID in its layout and failing
 * if it is missing or of another type. The one-argument constructor searches from the window's
 * decor view. unbind clears the fields again.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class GpsUpdateActivity_ViewBinding implements Unbinder {
  private GpsUpdateActivity target;

  public GpsUpdateActivity_ViewBinding(GpsUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GpsUpdateActivity_ViewBinding(GpsUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws when the ID is absent; the quoted field name appears in that error.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivFileupdateBg = Utils.findRequiredViewAsType(source, R.id.iv_fileupdate_bg, "field 'ivFileupdateBg'", ImageView.class);
    target.tvGpsUpdateTips1 = Utils.findRequiredViewAsType(source, R.id.tv_gps_update_tips1, "field 'tvGpsUpdateTips1'", TextView.class);
    target.ivUpdateCircle = Utils.findRequiredViewAsType(source, R.id.iv_update_circle, "field 'ivUpdateCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    GpsUpdateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.ivFileupdateBg = null;
    target.tvGpsUpdateTips1 = null;
    target.ivUpdateCircle = null;
  }
}
