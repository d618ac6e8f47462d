/*
 * Connects BirthdayFragment's annotated view fields to the views of its inflated layout and clears
 * them again. The fragment keeps this object as its Unbinder and calls unbind in onDestroyView.
 */
package com.zallelin.jclife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  /**
   * Looks up each ID in source and casts it to the field's type; findRequiredViewAsType throws if
   * a view is missing, naming the quoted field.
   */
  @UiThread
  public BirthdayFragment_ViewBinding(BirthdayFragment target, View source) {
    this.target = target;

    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.wheelViewSetuserinfo1 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_1, "field 'wheelViewSetuserinfo1'", WheelView.class);
    target.wheelViewSetuserinfo2 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_2, "field 'wheelViewSetuserinfo2'", WheelView.class);
    target.wheelViewSetuserinfo3 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_3, "field 'wheelViewSetuserinfo3'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayFragment target = this.target;
    // A second unbind throws because target is already null. The view fields are then cleared so
    // the fragment no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.wheelViewSetuserinfo1 = null;
    target.wheelViewSetuserinfo2 = null;
    target.wheelViewSetuserinfo3 = null;
  }
}
