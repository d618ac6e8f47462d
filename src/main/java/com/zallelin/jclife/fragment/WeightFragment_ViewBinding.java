/*
 * Binds WeightFragment's two text views and two wheels by id in the constructor, each lookup
 * throwing if the layout lacks the view or it has another type; unbind sets the four fields to
 * null and throws if called a second time.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class WeightFragment_ViewBinding  implements Unbinder {
  private WeightFragment target;

  public WeightFragment_ViewBinding(WeightFragment target, View source) {
    this.target = target;

    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.wheelViewSetuserinfo1 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_1, "field 'wheelViewSetuserinfo1'", WheelView.class);
    target.wheelViewSetuserinfo2 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_2, "field 'wheelViewSetuserinfo2'", WheelView.class);
  }

  @Override
  public void unbind() {
    WeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's text and wheel fields stay null until the next bind.
    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.wheelViewSetuserinfo1 = null;
    target.wheelViewSetuserinfo2 = null;
  }
}
