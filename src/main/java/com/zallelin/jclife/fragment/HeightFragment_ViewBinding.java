/*
 * Gives HeightFragment its views: the constructor looks up two text views and two wheel views by
 * resource id under the given root view and stores them in the fragment's fields, and unbind later
 * sets those fields back to null.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class HeightFragment_ViewBinding implements Unbinder {
  private HeightFragment target;

  public HeightFragment_ViewBinding(HeightFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception message when the id is absent or the
    // view has another type, so a layout change fails here at bind time rather than later.
    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.wheelViewSetuserinfo1 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_1, "field 'wheelViewSetuserinfo1'", WheelView.class);
    target.wheelViewSetuserinfo2 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_2, "field 'wheelViewSetuserinfo2'", WheelView.class);
  }

  @Override
  public void unbind() {
    HeightFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.wheelViewSetuserinfo1 = null;
    target.wheelViewSetuserinfo2 = null;
  }
}
