// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Ignored here; in Play services this adds the email request to the options.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
