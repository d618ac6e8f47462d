/*
 * Resets a forgotten password by phone number or e-mail. The user first requests a verification
 * code, then submits it with a new password. Both requests build a parameter map, have
 * NetWorkUtil.addSHA1 process it, run on an IO thread, and report on the main thread through a
 * progress dialog and a toast. The account type comes from shared preferences and is changed by
 * the radio group; each change clears the inputs and hides or shows the country-code button. A
 * successful code request starts a 60-second countdown on the request button, whose Disposable is
 * the only one released in onDestroy.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.EditTextWithDelete;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FindPasswordActivity extends BaseActivity {

    private static final String TAG = "FinPasswordActivity";

    @BindView(R.id.bt_findpassword_back)
    TextView btFindpasswordBack;
    @BindView(R.id.et_findpassword_phonenumber)
    EditTextWithDelete etFindpasswordPhonenumber;
    @BindView(R.id.bt_findpassword_get_Verification_Code)
    Button btFindpasswordGetVerificationCode;
    @BindView(R.id.et_findpassword_verification_code)
    EditTextWithDelete etFindpasswordVerificationCode;
    @BindView(R.id.et_findpassword_password)
    EditTextWithDelete etFindpasswordPassword;
    @BindView(R.id.bt_findpassword_findpassword)
    Button btFindpasswordFindpassword;
    @BindView(R.id.bt_findpassword_countrycode)
    Button btFindpasswordCountrycode;
    @BindView(R.id.RadioButton_sign_phone)
    RadioButton RadioButtonSignPhone;
    @BindView(R.id.RadioButton_sign_email)
    RadioButton RadioButtonSignEmail;
    @BindView(R.id.rg_account)
    RadioGroup rgAccount;

    /**
     * Device language code read at creation; it picks the reqType sent with the code request.
     */
    private String language;
    /**
     * Disposable of the countdown only; the network calls are not kept.
     */
    private Disposable subscription;
    /**
     * Result handler for the password reset. Success and RESET_FAILED get their own messages, and
     * any other code uses the text from NetWorkConast.getResult.
     */
    Observer<NetResultData> observer = new Observer<NetResultData>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(NetResultData resultData) {
            disMissProgressDialog();
            int code = resultData.getMsgCode();
            String msg = NetWorkConast.getResult(code, FindPasswordActivity.this);
            if (code == NetWorkConast.SUCCESS) {
                msg = getString(R.string.find_pwd_successful);
            } else if (code == NetWorkConast.RESET_FAILED) {
                msg = getString(R.string.find_pwd_failed);
            }
            showToast(msg);
        }

        @Override
        public void onError(Throwable e) {
            // Errors only hide the dialog; no toast is shown.
            disMissProgressDialog();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Prefix for phone accounts. Example: number "12345" is sent as "0086-12345".
     */
    private String countryCode = "0086-";
    /**
     * True for phone, false for e-mail. It selects the request, the parameter key and whether the
     * country-code button shows.
     */
    private boolean isPhoneAccount = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        showStatusBar();

        language = getResources().getConfiguration().locale.getLanguage();

        // The saved account type decides which radio button starts checked.
        isPhoneAccount = SharedPreferenceUtils.getBoolean("KEY_account_type", true);

        if (isPhoneAccount) {
            RadioButtonSignPhone.setChecked(true);
        } else
            RadioButtonSignEmail.setChecked(true);

        rgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Every radio change sets the flag and then resets the inputs through
                // changeUserAccount.
                switch (checkedId) {
                    case R.id.RadioButton_sign_phone:
                        isPhoneAccount = true;
                        break;
                    case R.id.RadioButton_sign_email:
                        isPhoneAccount = false;
                        break;
                }
                changeUserAccount();
            }
        });

        changeUserAccount();
        btFindpasswordBack.setText(Html.fromHtml(getString(R.string.findpsd_link)));
    }

    /**
     * Clears the account and password fields, but not the verification code, and switches the
     * hint. The country code is hidden for e-mail because it is only prefixed to phone numbers.
     */
    private void changeUserAccount() {

        etFindpasswordPassword.setText("");
        etFindpasswordPhonenumber.setText("");
        etFindpasswordPhonenumber.setHint(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email);
        btFindpasswordCountrycode.setVisibility(isPhoneAccount ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_switch_login, R.id.bt_findpassword_back, R.id.bt_findpassword_findpassword, R.id.bt_findpassword_get_Verification_Code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_findpassword_back:
                finish();
                break;
            case R.id.iv_switch_login:
                // Flips the account type directly without changing the radio buttons, then resets
                // the inputs.
                isPhoneAccount = !isPhoneAccount;
                changeUserAccount();
                break;
            case R.id.bt_findpassword_findpassword:
                findPassword();
                break;
            case R.id.bt_findpassword_get_Verification_Code:
                getVerificationCode();
                break;
        }
    }

    private void findPassword() {
        if (!NetWorkUtil.isNetworkConnected(FindPasswordActivity.this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phoneNumber = etFindpasswordPhonenumber.getText().toString();
        String password = etFindpasswordPassword.getText().toString();
        String verificationCode = etFindpasswordVerificationCode.getText().toString();

        // All three fields must be filled before any length check.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        // A 5-character password is rejected, while 6 passes.
        if (password.length() < 6) {
            showToast(getString(R.string.psd_too_short));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The same input field holds a phone number or an e-mail, sent as "phone" with the country
        // prefix or as "userEmail".
        if (isPhoneAccount) {
            params.put("phone", countryCode + phoneNumber);
        } else params.put("userEmail", phoneNumber);
        params.put("smsCode", verificationCode);
        params.put("password", password);

        // addSHA1 runs after every other entry is in the map.
        NetWorkUtil.addSHA1(params);

        NetWorkUtil.getInstance().getZallelinApi().findPassword(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.Find_Passwording));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void finishSignIn() {
        String phoneNumber = etFindpasswordPhonenumber.getText().toString();
        String psd = etFindpasswordPassword.getText().toString();

        SharedPreferenceUtils.setSpString("PHONE", phoneNumber);
        SharedPreferenceUtils.setSpString("PSD", psd);

        ActionData actionData = new ActionData();
        actionData.setAction("FinishSignIn");
        RxBus.getInstance().post(actionData);
        finish();
    }

    private void getVerificationCode() {
        if (!NetWorkUtil.isNetworkConnected(FindPasswordActivity.this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phoneNumber = etFindpasswordPhonenumber.getText().toString();
        // Only the account field is checked here; the code and password are needed later by
        // findPassword.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.login_input_phone));
            return;
        }
        Map<String, String> params = new HashMap<>();
        Observable<NetResultData> call;
        ZallelinApi zallelinApi = NetWorkUtil.getInstance().getZallelinApi();
        // The Observable is obtained before its parameters are put, but the map is fully filled
        // before the subscribe call below.
        if (isPhoneAccount) {
            call = zallelinApi.getSmsCode(params);
            params.put("phone", countryCode + phoneNumber);
        } else {
            call = zallelinApi.getEmailCode(params);
            params.put("userEmail", phoneNumber);
        }
        // Any language other than "zh" is sent as "en_zh".
        String language = this.language.equals("zh") ? "zh" : "en_zh";
        params.put("reqType", language);
        NetWorkUtil.addSHA1(params);
        call.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.Get_verification_codeing));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData resultData) {
                        disMissProgressDialog();
                        int code = resultData.getMsgCode();
                        String msg = NetWorkConast.getResult(code, FindPasswordActivity.this);
                        Log.i(TAG, "onNext: " + resultData.toString());
                        // The countdown starts only when the server returns SUCCESS, so a failed
                        // request leaves the button usable.
                        if (code == NetWorkConast.SUCCESS) {
                            startTimer();
                            msg = getString(R.string.Get_verification_code_sucessfule);
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    /**
     * Disables the code button and counts down on it once per second.
     */
    private void startTimer() {
        btFindpasswordGetVerificationCode.setEnabled(false);
        // Emits 0 to 59, the first at once and then one per second.
        Observable.intervalRange(0, 15 * 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        btFindpasswordGetVerificationCode.
                                setText(String.format(getResources().getString(R.string.formatsecond), 15 * 4 - value));
                        // At the last tick (59) the button is enabled again, its label restored,
                        // and the timer disposed.
                        if (value == 15 * 4 - 1) {
                            btFindpasswordGetVerificationCode.setEnabled(true);
                            btFindpasswordGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Disposes only the countdown; it is called both when the count ends and from onDestroy.
     */
    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
