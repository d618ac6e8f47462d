/*
 * Logs a user in from the login screen and, on success, stores the session and a local user row
 * before moving on to device binding. The account and password fields start filled from the values
 * saved by the last login or sign-up, and the account kind (phone or e-mail) comes from
 * preferences. A tap on the login button checks the input, the three consent boxes and the
 * network, then sends a signed request. The result flows through saveLogin, which writes the
 * preferences and, for a user not yet stored, a UserInfo row. The pending request is disposed when
 * the view goes away.
 */
package com.zallelin.jclife.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.FindPasswordActivity;
import com.zallelin.jclife.activity.TipsContentActivity;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.EditTextWithDelete;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with a phone number (phone account) or an e-mail and the password, once the privacy
 * statement, the terms of use and the declaration of consent are accepted; then goes on to pairing.
 */
public class LoginFragment extends BaseFragment {
    EditTextWithDelete etLoginPhonenumber;
    EditTextWithDelete etLoginPassword;
    Button btLoginLogin;
    ImageView btLoginWechat;
    ImageView btLoginFacebook;
    ImageView btLoginTwitter;
    ImageView tvLoginTitle;
    TextInputLayout rlInput;
    TextInputLayout TextInputLayoutPsd;
    CheckBox checkboxPrivacyStatement;
    CheckBox checkboxTermsofUse;
    CheckBox checkboxDeclarationOfConsent;
    Button viewLeft;
    TextView tvOr;
    Button viewRight;
    TextView TextViewPrivacyStatement;
    TextView TextViewTermsofUse;
    TextView TextViewDeclarationOfConsent;
    TextView tvLoginTips;
    TextView tvFindPsd;
    CheckBox rbPsdShow;
    Unbinder unbinder;
    /**
     * True for a phone account, false for e-mail; it picks the request field ("phone" or
     * "userEmail") in login and is saved back by saveLogin.
     */
    private boolean isPhoneAccount;
    /**
     * Held so onDestroyView can cancel a login still in flight.
     */
    private Disposable loginDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Checked shows the password as plain text; unchecked masks it again.
        rbPsdShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etLoginPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });
        // Defaults to a phone account when no type was ever saved.
        switchAccountType(SharedPreferenceUtils.getBoolean("KEY_account_type", true));
        showAccount();
        return view;
    }

    /**
     * Shows the account saved by the last login or sign-up.
     */
    public void showAccount() {
        etLoginPhonenumber.setText(SharedPreferenceUtils.getSpString("PHONE"));
        etLoginPassword.setText(SharedPreferenceUtils.getSpString("PSD"));
    }

    @Override
    public void switchAccountType(boolean isChina) {
        isPhoneAccount = isChina;
        // Only the hint changes; text already typed stays in the field.
        rlInput.setHint(getString(isChina ? R.string.login_input_phone : R.string.login_input_email));
    }

    /**
     * Dispatches taps by view id; ids not listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login_login:
                login();
                break;
            case R.id.TextView_Privacy_Statement:
                startActivity(TipsContentActivity.class, TipsContentActivity.TipsType, TipsContentActivity.TipsType_Privacy);
                break;
            case R.id.TextView_TermsofUse:
                startActivity(TipsContentActivity.class, TipsContentActivity.TipsType, TipsContentActivity.TipsType_TermsOfUse);
                break;
            case R.id.TextView_DeclarationOfConsent:
                startActivity(TipsContentActivity.class, TipsContentActivity.TipsType, TipsContentActivity.TipsType_Consent);
                break;
            case R.id.tv_findPsd:
                startActivity(FindPasswordActivity.class);
                break;
        }
    }

    private void login() {
        // The account is trimmed but the password is sent exactly as typed, so surrounding spaces
        // count as part of it.
        final String account = etLoginPhonenumber.getText().toString().trim();
        final String password = etLoginPassword.getText().toString();
        // Checks run in a fixed order (empty fields, then consent, then network), and each failure
        // shows one toast and sends nothing.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        if (!checkboxPrivacyStatement.isChecked() || !checkboxTermsofUse.isChecked() || !checkboxDeclarationOfConsent.isChecked()) {
            showToast(getString(R.string.login_agree_all));
            return;
        }
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (isPhoneAccount) {
            String countryCode = SharedPreferenceUtils.getSpString("CountryCode");
            // A phone number gets the saved country code in front, or "0086-" when none was saved;
            // for example, code "0049-" and account "1701234" give "0049-1701234".
            params.put("phone", (TextUtils.isEmpty(countryCode) ? "0086-" : countryCode) + account);
        } else params.put("userEmail", account);
        params.put("password", password);
        // Runs only once every field is in the map, so the whole map is passed to it.
        NetWorkUtil.addSHA1(params);
        showProgressDialog(getString(R.string.login_logining));
        NetWorkUtil.getInstance().getZallelinApi().login(params)
                .compose(SchedulersTransformer.<NetResultData<Map<String, String>>>applySchedulers())
                .subscribe(new Observer<NetResultData<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept for onDestroyView, which disposes it.
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(NetResultData<Map<String, String>> resultData) {
                        // The dialog is closed before any branch, so it goes away on both success
                        // and server errors.
                        disMissProgressDialog();
                        int code = resultData.getMsgCode();
                        // A non-success code stops here with the server's message; nothing is
                        // saved and the screen stays open.
                        if (code != NetWorkConast.SUCCESS) {
                            showToast(NetWorkConast.getResult(code, getActivity()));
                            return;
                        }
                        saveLogin(account, password, resultData.getData());
                        // The flag tells BindDeviceActivity it was opened from this login; the
                        // hosting activity is then finished.
                        startActivity(BindDeviceActivity.class, "KEY_From_Login", true);
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport failure shows one generic network message, whatever the
                        // cause.
                        disMissProgressDialog();
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keeps what the other screens read: the account, the user id, the tokens and the user's row,
     * filled from the profile the server holds.
     */
    private void saveLogin(String account, String password, Map<String, String> data) {
        // The uid keys both the preferences and the local user row.
        String uid = data.get("uid");
        SharedPreferenceUtils.setSpString("PHONE", account);
        SharedPreferenceUtils.setSpString("PSD", password);
        SharedPreferenceUtils.setSpString("uid", uid);
        SharedPreferenceUtils.setSpString("access_token", data.get("access_token"));
        SharedPreferenceUtils.setSpString("refresh_token", data.get("refresh_token"));
        // Stores the absolute expiry time in milliseconds; for example, expires_in "7200" gives
        // now + 7,200,000. A missing or non-numeric value makes Long.parseLong throw.
        SharedPreferenceUtils.setSpLong("LastTokenTime", System.currentTimeMillis() + Long.parseLong(data.get("expires_in")) * 1000);
        // Remembers the account kind so the next start of this screen and of sign-up shows the
        // same kind.
        SharedPreferenceUtils.setSpBoolean("KEY_account_type", isPhoneAccount);
        SharedPreferenceUtils.setSpBoolean("lOGIN", true);
        // A row already stored for this uid is kept as it is; the server profile fills only a new
        // row.
        if (UserInfoDaoManager.getUserByUid(uid) != null) {
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(uid);
        userInfo.setPhone(account);
        userInfo.setName(data.get("nikeName"));
        userInfo.setIconPath(data.get("iconUrl"));
        // Only "male" maps to 0; any other value, including an unknown one, maps to 1.
        if (data.containsKey("gender")) userInfo.setGender("male".equals(data.get("gender")) ? 0 : 1);
        if (data.containsKey("birthday")) userInfo.setBirthday(data.get("birthday"));
        // The row keeps the profile wheels' positions, as HealyUserInfoSettingActivity converts them.
        boolean inches = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_NEW", 0) == 1;
        // Unit choice 1 means pounds here and inches in the line above; any other value, 0 by
        // default, means kg and cm.
        boolean pounds = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_NEW", 0) == 1;
        if (data.containsKey("stature")) {
            int cm = Integer.parseInt(data.get("stature"));
            // Converts to the wheel position: 170 cm gives 140 in cm mode, and in inch mode gives
            // round(66.93) = 67, minus 12 = 55.
            userInfo.setHeight(inches ? Math.round(cm / 2.54f) - 12 : cm - 30);
        }
        if (data.containsKey("weight")) {
            int kg = Integer.parseInt(data.get("weight"));
            // 70 kg gives 65 in kg mode, and in pound mode gives round(154.19) = 154, minus 10 =
            // 144. Non-numeric input makes parseInt throw.
            userInfo.setWeight(pounds ? Math.round(kg / 0.454f) - 10 : kg - 5);
        }
        UserInfoDaoManager.insertUser(userInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is disposed before the views are unbound, so a late result is no longer
        // delivered to this fragment.
        unSubscribe(loginDisposable);
        unbinder.unbind();
    }
}
