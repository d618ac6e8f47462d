/*
 * Fills `GenderFragment`'s five view fields from an inflated layout by resource id, and clears
 * them again. The constructor does the lookups and remembers the target. `unbind` nulls the fields
 * and may be called only once per binding.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class GenderFragment_ViewBinding implements Unbinder {
  private GenderFragment target;

  public GenderFragment_ViewBinding(GenderFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is absent from the layout or the view is
    // not of the given type; the quoted field name appears in that error.
    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    GenderFragment target = this.target;
    // A null target means `unbind` already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped, then each view field is nulled so the fragment no longer
    // holds the destroyed views.
    this.target = null;

    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
  }
}
