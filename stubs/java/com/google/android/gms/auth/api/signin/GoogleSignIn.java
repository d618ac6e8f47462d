// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignIn. Google sign-in is not rebuilt:
// nobody is ever signed in, no account holds any permission, and a permission request only logs.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return false;
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, FitnessOptions options) {
        Log.w("GoogleSignIn", "Google sign-in is not available: no permissions requested");
    }
}
