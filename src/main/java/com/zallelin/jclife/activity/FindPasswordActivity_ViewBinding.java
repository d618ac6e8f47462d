/*
 * Wires FindPasswordActivity to activity_find_password. The constructor looks up each required
 * view and stores it in the activity's matching field. It routes the back text, the
 * verification-code button, the submit button and iv_switch_login to the activity's single
 * onClick(View), which must tell them apart by view id. unbind reverses this once: it clears the
 * activity's fields and detaches the four listeners. The views must already be inflated when the
 * binding is built, or the required lookups fail.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

/**
 * Binds activity_find_password's views into FindPasswordActivity's fields and routes the back
 * text, the two buttons and the account switch to its onClick.
 */
public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private FindPasswordActivity target;
  /**
   * These four views are held only so unbind can remove their click listeners. iv_switch_login has
   * no field in the activity, so this is the only reference to it here.
   */
  private View btFindpasswordBackView;
  private View btFindpasswordGetVerificationCodeView;
  private View btFindpasswordFindpasswordView;
  private View ivSwitchLoginView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's view hierarchy.
   */
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the description when the id is absent, and
    // castView fails when the view is not a TextView. The description names both the field and the
    // method because this view serves both.
    view = Utils.findRequiredView(source, R.id.bt_findpassword_back, "field 'btFindpasswordBack' and method 'onClick'");
    target.btFindpasswordBack = Utils.castView(view, R.id.bt_findpassword_back, "field 'btFindpasswordBack'", TextView.class);
    btFindpasswordBackView = view;
    // DebouncingOnClickListener ignores clicks until the main thread next runs queued work. Its
    // enabled flag is shared by all such listeners, so a quick double tap, or a tap on another
    // bound view in that moment, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFindpasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_findpassword_phonenumber, "field 'etFindpasswordPhonenumber'", EditTextWithDelete.class);
    // Same steps as the back view; only the cast type, Button, differs.
    view = Utils.findRequiredView(source, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode' and method 'onClick'");
    target.btFindpasswordGetVerificationCode = Utils.castView(view, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode'", Button.class);
    btFindpasswordGetVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFindpasswordVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_findpassword_verification_code, "field 'etFindpasswordVerificationCode'", EditTextWithDelete.class);
    target.etFindpasswordPassword = Utils.findRequiredViewAsType(source, R.id.et_findpassword_password, "field 'etFindpasswordPassword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.bt_findpassword_findpassword, "field 'btFindpasswordFindpassword' and method 'onClick'");
    target.btFindpasswordFindpassword = Utils.castView(view, R.id.bt_findpassword_findpassword, "field 'btFindpasswordFindpassword'", Button.class);
    btFindpasswordFindpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btFindpasswordCountrycode = Utils.findRequiredViewAsType(source, R.id.bt_findpassword_countrycode, "field 'btFindpasswordCountrycode'", Button.class);
    // These views are bound without click listeners, and any handling of them is left to the
    // activity.
    target.RadioButtonSignPhone = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_phone, "field 'RadioButtonSignPhone'", RadioButton.class);
    target.RadioButtonSignEmail = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_email, "field 'RadioButtonSignEmail'", RadioButton.class);
    target.rgAccount = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'rgAccount'", RadioGroup.class);
    // This view is bound only for its click, so it is looked up but never cast or stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_switch_login, "method 'onClick'");
    ivSwitchLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.btFindpasswordBack = null;
    target.etFindpasswordPhonenumber = null;
    target.btFindpasswordGetVerificationCode = null;
    target.etFindpasswordVerificationCode = null;
    target.etFindpasswordPassword = null;
    target.btFindpasswordFindpassword = null;
    target.btFindpasswordCountrycode = null;
    target.RadioButtonSignPhone = null;
    target.RadioButtonSignEmail = null;
    target.rgAccount = null;

    // Removing each listener drops the reference its anonymous listener holds to the activity. The
    // binding's own view references are cleared afterwards.
    btFindpasswordBackView.setOnClickListener(null);
    btFindpasswordBackView = null;
    btFindpasswordGetVerificationCodeView.setOnClickListener(null);
    btFindpasswordGetVerificationCodeView = null;
    btFindpasswordFindpasswordView.setOnClickListener(null);
    btFindpasswordFindpasswordView = null;
    ivSwitchLoginView.setOnClickListener(null);
    ivSwitchLoginView = null;
  }
}
