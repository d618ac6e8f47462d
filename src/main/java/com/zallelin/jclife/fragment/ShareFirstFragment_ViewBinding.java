/*
 * Connects each view field of ShareFirstFragment to the view with the matching id under the given
 * root, and clears those fields again on unbind. findRequiredViewAsType fails with an exception if
 * an id is missing or the view has the wrong type. The string argument names the field in that
 * error message.
 */
package com.zallelin.jclife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;

public class ShareFirstFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings have already been cleared.
   */
  private ShareFirstFragment target;

  @UiThread
  public ShareFirstFragment_ViewBinding(ShareFirstFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvSlowst = Utils.findRequiredViewAsType(source, R.id.tv_slowst, "field 'tvSlowst'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
    target.ivSharePace = Utils.findRequiredViewAsType(source, R.id.iv_share_pace, "field 'ivSharePace'", ImageView.class);
    target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exerciseTime, "field 'tvExerciseTime'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tv_Pace, "field 'tvPace'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'ivShareIcon'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvShareUserId = Utils.findRequiredViewAsType(source, R.id.tv_share_userId, "field 'tvShareUserId'", TextView.class);
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
    target.btDeviceName = Utils.findRequiredViewAsType(source, R.id.bt_device_name, "field 'btDeviceName'", Button.class);
    target.ivShareText = Utils.findRequiredViewAsType(source, R.id.iv_share_text, "field 'ivShareText'", ImageView.class);
    target.ivShareUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_userIcon, "field 'ivShareUserIcon'", ImageView.class);
    target.CardView = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'CardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFirstFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds on to
    // the fragment.
    this.target = null;

    // After this, mapView is null, which the fragment's handler checks before it draws.
    target.mapView = null;
    target.tvSlowst = null;
    target.tvFast = null;
    target.ivSharePace = null;
    target.tvExerciseTime = null;
    target.tvPace = null;
    target.tvCal = null;
    target.llData = null;
    target.ivShareIcon = null;
    target.tvDistance = null;
    target.tvShareUserId = null;
    target.tvShareTime = null;
    target.btDeviceName = null;
    target.ivShareText = null;
    target.ivShareUserIcon = null;
    target.CardView = null;
  }
}
