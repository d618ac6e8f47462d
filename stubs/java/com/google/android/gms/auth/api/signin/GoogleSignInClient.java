// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    /** An Intent no installed app answers: sign-in cannot complete. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN");
    }
}
