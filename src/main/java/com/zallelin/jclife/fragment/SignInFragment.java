/*
 * Registers a new account. The account kind (phone or e-mail) comes from preferences, and for
 * phone accounts a country code picked in CountryPage is put in front of the number. The user
 * first asks for a verification code, which starts a 60-second lock on that button, then submits
 * the code and a password. Both requests go through send, which manages the progress dialog and
 * the error toasts. A successful sign-up saves the account, password and country code that
 * LoginFragment reads, and posts "FinishSignIn".
 */
package com.zallelin.jclife.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.countrylibrary.CountryPage;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.EditTextWithDelete;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Signs up with a phone number (with its country code) or an e-mail: gets a verification code,
 * then registers with the code and a password. On success the account is kept for the login page
 * and "FinishSignIn" is posted.
 */
public class SignInFragment extends BaseFragment {
    private static final int REQUEST_COUNTRY = 1;
    EditText etSigninPhonenumber;
    EditTextWithDelete etSigninVerificationCode;
    Button btSigninGetVerificationCode;
    EditText etSigninPassword;
    Button btSigninSignin;
    Button btSigninCountrycode;
    TextView signinTips;
    TextView tvToRegister;
    ImageView btLoginWechat;
    ImageView btLoginFacebook;
    ImageView btLoginTwitter;
    Button viewLeft;
    TextView tvOr;
    Button viewRight;
    Unbinder unbinder;
    private boolean isPhoneAccount;
    /**
     * Kept in the "00<code>-" form; it stays "0086-" until a country is picked.
     */
    private String countryCode = "0086-";
    /**
     * The countdown after a code request; disposed in onDestroyView.
     */
    private Disposable timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        switchAccountType(SharedPreferenceUtils.getBoolean("KEY_account_type", true));
        return view;
    }

    @Override
    public void switchAccountType(boolean isChina) {
        isPhoneAccount = isChina;
        // The country code button only makes sense for phone numbers, so it is hidden for e-mail.
        etSigninPhonenumber.setHint(isChina ? R.string.login_input_phone : R.string.login_input_email);
        btSigninCountrycode.setVisibility(isChina ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_signin_countrycode:
                startActivityForResult(new Intent(getActivity(), CountryPage.class), REQUEST_COUNTRY);
                break;
            case R.id.bt_signin_get_Verification_Code:
                getVerificationCode();
                break;
            case R.id.bt_signin_signin:
                register();
                break;
            case R.id.tv_to_register:
                // Leaves sign-up by finishing the activity.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            String id = data.getStringExtra("id");
            btSigninCountrycode.setText("+" + id);
            // A picked id "49" shows "+49" on the button and stores "0049-" for the requests.
            countryCode = "00" + id + "-";
        }
    }

    /**
     * Builds the shared account part of both requests: the country code plus the number for a
     * phone account, or the bare e-mail.
     */
    private Map<String, String> accountParams(String account) {
        Map<String, String> params = new HashMap<>();
        if (isPhoneAccount) {
            params.put("phone", countryCode + account);
        } else params.put("userEmail", account);
        return params;
    }

    private void getVerificationCode() {
        String account = etSigninPhonenumber.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email));
            return;
        }
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        Map<String, String> params = accountParams(account);
        String language = getResources().getConfiguration().locale.getLanguage();
        // A "zh" locale gets "zh" and every other language gets "en_zh".
        params.put("reqType", language.equals("zh") ? "zh" : "en_zh");
        NetWorkUtil.addSHA1(params);
        ZallelinApi api = NetWorkUtil.getInstance().getZallelinApi();
        // The same parameters go to the SMS endpoint or the e-mail endpoint, depending on the
        // account kind.
        send(isPhoneAccount ? api.getSmsCode(params) : api.getEmailCode(params), R.string.Get_verification_codeing, new Consumer<NetResultData>() {
            @Override
            public void accept(NetResultData resultData) {
                // The countdown starts only after the server reports success.
                startTimer();
                showToast(getString(R.string.Get_verification_code_sucessfule));
            }
        });
    }

    private void register() {
        final String account = etSigninPhonenumber.getText().toString().trim();
        String code = etSigninVerificationCode.getText().toString().trim();
        final String password = etSigninPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        // Passwords shorter than six characters are refused before any request is sent.
        if (password.length() < 6) {
            showToast(getString(R.string.psd_too_short));
            return;
        }
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        Map<String, String> params = accountParams(account);
        params.put("smsCode", code);
        params.put("password", password);
        NetWorkUtil.addSHA1(params);
        send(NetWorkUtil.getInstance().getZallelinApi().register(params), R.string.sign_signing, new Consumer<NetResultData>() {
            @Override
            public void accept(NetResultData resultData) {
                SharedPreferenceUtils.setSpString("PHONE", account);
                SharedPreferenceUtils.setSpString("PSD", password);
                // The country code is saved only for phone accounts, because LoginFragment puts it
                // in front of phone numbers.
                if (isPhoneAccount) SharedPreferenceUtils.setSpString("CountryCode", countryCode);
                showToast(getString(R.string.sign_success));
                // Posted so the screens listening on the RxBus can close sign-up.
                RxBus.getInstance().sendAction("FinishSignIn");
            }
        });
    }

    /**
     * Sends a call with a progress dialog; a success goes to onSuccess, any other code shows the
     * server's message.
     */
    private <T extends NetResultData> void send(Observable<T> call, int progress, final Consumer<NetResultData> onSuccess) {
        showProgressDialog(getString(progress));
        // Nothing is kept from this subscription, so it is not disposed when the view goes away.
        call.compose(SchedulersTransformer.<T>applySchedulers()).subscribe(new Consumer<T>() {
            @Override
            public void accept(T resultData) throws Exception {
                disMissProgressDialog();
                // Only the success code reaches onSuccess; every other code shows the message
                // NetWorkConast maps to it.
                if (resultData.getMsgCode() == NetWorkConast.SUCCESS) {
                    onSuccess.accept(resultData);
                } else showToast(NetWorkConast.getResult(resultData.getMsgCode(), getActivity()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                disMissProgressDialog();
                // Transport errors show one generic message.
                showToast(getString(R.string.network_bad));
            }
        });
    }

    private void startTimer() {
        // Disabled at once so repeated taps cannot send more code requests during the countdown.
        btSigninGetVerificationCode.setEnabled(false);
        // Emits 1 through 60, the first one right away and then one per second, so the label
        // counts down from 59 to 0.
        timer = Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) {
                        btSigninGetVerificationCode.setText(String.format(getString(R.string.formatsecond), 60 - value));
                        // The last value, 60, enables the button again and restores its label.
                        if (value == 60) {
                            btSigninGetVerificationCode.setEnabled(true);
                            btSigninGetVerificationCode.setText(R.string.sign_get_vcode);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the countdown stops further ticks from updating the button after unbind.
        unSubscribe(timer);
        unbinder.unbind();
    }
}
