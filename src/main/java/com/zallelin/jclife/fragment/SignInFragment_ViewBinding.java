/*
 * Connects a SignInFragment to its inflated layout: the constructor looks up fourteen views by id
 * and stores them in the fragment's fields. Four of them, the verification-code button, the
 * sign-in button, the country-code button and the register text, also get click listeners that
 * forward to the fragment's single onClick method. Those four views are kept in this object's own
 * fields so unbind can later detach their listeners. The constructor runs once on an inflated view
 * tree, and unbind may then be called only once; it clears the fragment's fields and the
 * listeners.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class SignInFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private SignInFragment target;

    /**
     * The clickable views are held in these fields only so unbind can remove the listeners the
     * constructor set on them.
     */
    private View view2131362155;

    private View view2131362156;

    private View view2131362154;

    private View view2131363173;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so the
     * layout must contain every id used here; the quoted strings name the field for that error
     * message.
     */
    public SignInFragment_ViewBinding(final SignInFragment target, View source) {
        this.target = target;

        // view is reused for all four clickable lookups, so each result is copied into its own
        // field before the next lookup overwrites it.
        View view;
        target.etSigninPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_signin_phonenumber, "field 'etSigninPhonenumber'", EditText.class);
        target.etSigninVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_signin_Verification_Code, "field 'etSigninVerificationCode'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode' and method 'onClick'");
        target.btSigninGetVerificationCode = Utils.castView(view, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode'", Button.class);
        view2131362155 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once; the fragment tells the four views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSigninPassword = Utils.findRequiredViewAsType(source, R.id.et_signin_password, "field 'etSigninPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_signin_signin, "field 'btSigninSignin' and method 'onClick'");
        target.btSigninSignin = Utils.castView(view, R.id.bt_signin_signin, "field 'btSigninSignin'", Button.class);
        view2131362156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_signin_countrycode, "field 'btSigninCountrycode' and method 'onClick'");
        target.btSigninCountrycode = Utils.castView(view, R.id.bt_signin_countrycode, "field 'btSigninCountrycode'", Button.class);
        view2131362154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.signinTips = Utils.findRequiredViewAsType(source, R.id.signin_tips, "field 'signinTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
        target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
        view2131363173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btLoginWechat = Utils.findRequiredViewAsType(source, R.id.bt_login_wechat, "field 'btLoginWechat'", ImageView.class);
        target.btLoginFacebook = Utils.findRequiredViewAsType(source, R.id.bt_login_facebook, "field 'btLoginFacebook'", ImageView.class);
        target.btLoginTwitter = Utils.findRequiredViewAsType(source, R.id.bt_login_twitter, "field 'btLoginTwitter'", ImageView.class);
        // viewLeft and viewRight are cast to Button, so the layout views with these ids must be
        // Buttons or the cast throws.
        target.viewLeft = Utils.findRequiredViewAsType(source, R.id.view_left, "field 'viewLeft'", Button.class);
        target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
        target.viewRight = Utils.findRequiredViewAsType(source, R.id.view_right, "field 'viewRight'", Button.class);
    }

    @Override
    public void unbind() {
        SignInFragment target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSigninPhonenumber = null;
        target.etSigninVerificationCode = null;
        target.btSigninGetVerificationCode = null;
        target.etSigninPassword = null;
        target.btSigninSignin = null;
        target.btSigninCountrycode = null;
        target.signinTips = null;
        target.tvToRegister = null;
        target.btLoginWechat = null;
        target.btLoginFacebook = null;
        target.btLoginTwitter = null;
        target.viewLeft = null;
        target.tvOr = null;
        target.viewRight = null;

        // Each listener captures target, so removing them stops the views from still reaching the
        // fragment after unbind.
        view2131362155.setOnClickListener(null);
        view2131362155 = null;
        view2131362156.setOnClickListener(null);
        view2131362156 = null;
        view2131362154.setOnClickListener(null);
        view2131362154 = null;
        view2131363173.setOnClickListener(null);
        view2131363173 = null;
    }
}
