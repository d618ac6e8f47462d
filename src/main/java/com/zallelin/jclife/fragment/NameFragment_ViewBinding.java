/*
 * Binds three NameFragment views by id with ButterKnife and clears them in unbind(); no click
 * handlers are attached.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class NameFragment_ViewBinding implements Unbinder {
  private NameFragment target;

  public NameFragment_ViewBinding(NameFragment target, View source) {
    this.target = target;

    // Throws with the named field if the id is missing from source or the view is not the expected
    // type.
    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.etSetuserinfoName = Utils.findRequiredViewAsType(source, R.id.et_setuserinfo_name, "field 'etSetuserinfoName'", EditTextWithDelete.class);
  }

  @Override
  public void unbind() {
    NameFragment target = this.target;
    // A second unbind() throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.etSetuserinfoName = null;
  }
}
