// Stand-in for Play services' com.google.android.gms.fitness.Fitness. Google Fit is not rebuilt: its clients'
// tasks fail at once.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
