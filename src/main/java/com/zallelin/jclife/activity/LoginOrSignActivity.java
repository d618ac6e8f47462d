/*
 * Decides the first screen and, for a logged-out user, sets up the login page. The login form and
 * its account type belong to LoginFragment; this activity only stores the choice and passes it on
 * through switchAccountType. The privacy screen is started for a result on top of the login page.
 * Only a RESULT_OK answer records the consent, so closing it any other way asks again on the next
 * start.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.LoginFragment;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

/**
 * The launcher. It fetches the newer translations of the app's language. A logged-in user
 * ("lOGIN") goes straight to MainActivity; otherwise it shows the login page with the choice of
 * phone or e-mail account (pref "KEY_account_type") and the way to sign up, and on the first start
 * asks for the privacy consent.
 */
public class LoginOrSignActivity extends BaseActivity {
    /**
     * Request code that matches the privacy screen's answer in onActivityResult.
     */
    private static final int REQUEST_PROVICY = 1;
    private LoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every launch, logged in or not, with no callback.
        TranslationUtils.getInstance().updateTranslation(null);
        if (SharedPreferenceUtils.getBoolean("lOGIN", false)) {
            startActivity(MainActivity.class);
            finish();
            // Returns before any layout is set, so a logged-in user never sees this screen.
            return;
        }
        setContentView(R.layout.activity_login_or_sign);
        loginFragment = new LoginFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.FrameLayout, loginFragment).commit();
        RadioGroup rgAccount = findViewById(R.id.rg_account);
        // With no stored choice, the phone account is preselected.
        rgAccount.check(SharedPreferenceUtils.getBoolean("KEY_account_type", true) ? R.id.RadioButton_sign_phone : R.id.RadioButton_sign_email);
        rgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean isChina = checkedId == R.id.RadioButton_sign_phone;
                // The choice is stored before the fragment switches, so the next start preselects
                // it.
                SharedPreferenceUtils.setSpBoolean("KEY_account_type", isChina);
                loginFragment.switchAccountType(isChina);
            }
        });
        findViewById(R.id.tv_to_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.class);
            }
        });
        if (!SharedPreferenceUtils.getBoolean("KEY_Provicy_Agreed", false)) {
            startActivityForResult(new Intent(this, ProvicyActivity.class), REQUEST_PROVICY);
        }
    }

    /**
     * A sign-up is done: its account is filled in on the login page.
     */
    @Override
    protected void finishSignIn() {
        loginFragment.showAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROVICY && resultCode == RESULT_OK) {
            SharedPreferenceUtils.setSpBoolean("KEY_Provicy_Agreed", true);
        }
    }
}
