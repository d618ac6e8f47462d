/*
 * Shows one SignInFragment inside the activity's frame and finishes the activity when the base
 * class calls finishSignIn, which returns the user to the screen below.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.SignInFragment;

/**
 * Hosts the sign-up fragment; closes when the sign-up is done ("FinishSignIn"), back on the login
 * page.
 */
public class RegisterActivity extends BaseActivity {
    FrameLayout FrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // This runs on every onCreate, including after a recreation, and replace swaps out
        // whatever fragment the frame already holds instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.FrameLayout, new SignInFragment()).commit();
    }

    @Override
    protected void finishSignIn() {
        finish();
    }
}
