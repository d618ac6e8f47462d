/*
 * Wires a LoginFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id and stores it in the fragment's matching field. For the login button, the
 * three consent text links and the find-password text, it also installs a debouncing click
 * listener that forwards to the fragment's single onClick(View) handler. References to those five
 * clickable views are kept here so unbind() can remove their listeners later. unbind() may run
 * only once, and it leaves the fragment's view fields null again.
 */
package com.zallelin.jclife.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind() and used as the marker that bindings are still live; null here means
   * unbind() already ran.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind() can detach the listener from this view; the four view fields below serve
   * the same role for their views.
   */
  private View btLoginLoginView;

  private View textViewPrivacyStatementView;

  private View textViewTermsofUseView;

  private View textViewDeclarationOfConsentView;

  private View tvFindPsdView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, so it carries the found
    // view through the lookup, cast and listener steps.
    View view;
    // Each lookup throws an exception naming the field from the description string if the id is
    // absent from source or the view has another type, so a layout that drops or retypes a view
    // fails here at bind time rather than later.
    target.etLoginPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etLoginPhonenumber'", EditTextWithDelete.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditTextWithDelete.class);
    // Found as a plain View first because the same instance serves both the Button field and the
    // click listener; castView then checks that it really is a Button.
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin' and method 'onClick'");
    target.btLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'btLoginLogin'", Button.class);
    btLoginLoginView = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled, so a quick double tap on login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call this same onClick, so the fragment has to tell them apart
        // by the id of v.
        target.onClick(v);
      }
    });
    target.btLoginWechat = Utils.findRequiredViewAsType(source, R.id.bt_login_wechat, "field 'btLoginWechat'", ImageView.class);
    target.btLoginFacebook = Utils.findRequiredViewAsType(source, R.id.bt_login_facebook, "field 'btLoginFacebook'", ImageView.class);
    target.btLoginTwitter = Utils.findRequiredViewAsType(source, R.id.bt_login_twitter, "field 'btLoginTwitter'", ImageView.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", ImageView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", TextInputLayout.class);
    target.TextInputLayoutPsd = Utils.findRequiredViewAsType(source, R.id.TextInputLayout_psd, "field 'TextInputLayoutPsd'", TextInputLayout.class);
    target.checkboxPrivacyStatement = Utils.findRequiredViewAsType(source, R.id.checkbox_Privacy_Statement, "field 'checkboxPrivacyStatement'", CheckBox.class);
    target.checkboxTermsofUse = Utils.findRequiredViewAsType(source, R.id.checkbox_TermsofUse, "field 'checkboxTermsofUse'", CheckBox.class);
    target.checkboxDeclarationOfConsent = Utils.findRequiredViewAsType(source, R.id.checkbox_DeclarationOfConsent, "field 'checkboxDeclarationOfConsent'", CheckBox.class);
    target.viewLeft = Utils.findRequiredViewAsType(source, R.id.view_left, "field 'viewLeft'", Button.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.view_right, "field 'viewRight'", Button.class);
    // Same pattern as the login button: this text link and the two after it share the fragment's
    // onClick.
    view = Utils.findRequiredView(source, R.id.TextView_Privacy_Statement, "field 'TextViewPrivacyStatement' and method 'onClick'");
    target.TextViewPrivacyStatement = Utils.castView(view, R.id.TextView_Privacy_Statement, "field 'TextViewPrivacyStatement'", TextView.class);
    textViewPrivacyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView_TermsofUse, "field 'TextViewTermsofUse' and method 'onClick'");
    target.TextViewTermsofUse = Utils.castView(view, R.id.TextView_TermsofUse, "field 'TextViewTermsofUse'", TextView.class);
    textViewTermsofUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView_DeclarationOfConsent, "field 'TextViewDeclarationOfConsent' and method 'onClick'");
    target.TextViewDeclarationOfConsent = Utils.castView(view, R.id.TextView_DeclarationOfConsent, "field 'TextViewDeclarationOfConsent'", TextView.class);
    textViewDeclarationOfConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_findPsd, "field 'tvFindPsd' and method 'onClick'");
    target.tvFindPsd = Utils.castView(view, R.id.tv_findPsd, "field 'tvFindPsd'", TextView.class);
    tvFindPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so this binding adds no click behaviour to it.
    target.rbPsdShow = Utils.findRequiredViewAsType(source, R.id.rb_psdShow, "field 'rbPsdShow'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view tree, so those views can be
    // collected once the fragment's view is gone.
    target.etLoginPhonenumber = null;
    target.etLoginPassword = null;
    target.btLoginLogin = null;
    target.btLoginWechat = null;
    target.btLoginFacebook = null;
    target.btLoginTwitter = null;
    target.tvLoginTitle = null;
    target.rlInput = null;
    target.TextInputLayoutPsd = null;
    target.checkboxPrivacyStatement = null;
    target.checkboxTermsofUse = null;
    target.checkboxDeclarationOfConsent = null;
    target.viewLeft = null;
    target.tvOr = null;
    target.viewRight = null;
    target.TextViewPrivacyStatement = null;
    target.TextViewTermsofUse = null;
    target.TextViewDeclarationOfConsent = null;
    target.tvLoginTips = null;
    target.tvFindPsd = null;
    target.rbPsdShow = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener, and the saved view field is cleared right after.
    btLoginLoginView.setOnClickListener(null);
    btLoginLoginView = null;
    textViewPrivacyStatementView.setOnClickListener(null);
    textViewPrivacyStatementView = null;
    textViewTermsofUseView.setOnClickListener(null);
    textViewTermsofUseView = null;
    textViewDeclarationOfConsentView.setOnClickListener(null);
    textViewDeclarationOfConsentView = null;
    tvFindPsdView.setOnClickListener(null);
    tvFindPsdView = null;
  }
}
