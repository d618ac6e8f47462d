/*
 * Connects UserInfoSettingActivity's fields to the step title and tips, three wheel pickers, a
 * name field, gender radio buttons and group, a next button and an icon image. It also loads the
 * weight, height and birthday label arrays from resources into fields. Both the next button and
 * the icon image get debounced listeners that call the activity's onClick with the clicked view.
 * unbind clears the view fields and both listeners, but leaves the label arrays set.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.widget.views.WheelView;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  private UserInfoSettingActivity target;

  /**
   * Kept so unbind can remove the next button's listener.
   */
  private View view2131362141;

  /**
   * Kept so unbind can remove the icon image's listener.
   */
  private View view2131362464;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // The decor view is the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.wheelViewSetuserinfo1 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_1, "field 'wheelViewSetuserinfo1'", WheelView.class);
    target.etSetuserinfoName = Utils.findRequiredViewAsType(source, R.id.et_setuserinfo_name, "field 'etSetuserinfoName'", EditTextWithDelete.class);
    // The same onClick handles both clickable views, so it must branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.bt_setuserinfo_next, "field 'btSetuserinfoNext' and method 'onClick'");
    target.btSetuserinfoNext = Utils.castView(view, R.id.bt_setuserinfo_next, "field 'btSetuserinfoNext'", Button.class);
    view2131362141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_usersetting, "field 'ivIconUsersetting' and method 'onClick'");
    target.ivIconUsersetting = Utils.castView(view, R.id.iv_icon_usersetting, "field 'ivIconUsersetting'", ImageView.class);
    view2131362464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.wheelViewSetuserinfo2 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_2, "field 'wheelViewSetuserinfo2'", WheelView.class);
    target.wheelView3 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_3, "field 'wheelView3'", WheelView.class);
    // The label arrays come from the root view's context, so they follow that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These string arrays are not views and are not cleared by unbind.
    target.weightLabels = res.getStringArray(R.array.weight_labels);
    target.heightLabels = res.getStringArray(R.array.height_labels);
    target.birthdayLabels = res.getStringArray(R.array.birthday_labels);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.wheelViewSetuserinfo1 = null;
    target.etSetuserinfoName = null;
    target.btSetuserinfoNext = null;
    target.ivIconUsersetting = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.wheelViewSetuserinfo2 = null;
    target.wheelView3 = null;

    // Detaching the listeners drops their references to the activity.
    view2131362141.setOnClickListener(null);
    view2131362141 = null;
    view2131362464.setOnClickListener(null);
    view2131362464 = null;
  }
}
