// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount (never created here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
