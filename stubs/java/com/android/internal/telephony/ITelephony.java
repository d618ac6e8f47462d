// Compile-time stand-in for Android's hidden com.android.internal.telephony.ITelephony, declaring the endCall()
// that MainActivity calls on API < 28 (the android-all jar built against lacks it). At run time the platform's own
// class is loaded instead of this one, by Robolectric's sandbox as on a device, so this body never runs.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {
    boolean endCall() throws RemoteException;

    abstract class Stub extends android.os.Binder implements ITelephony {
        public static ITelephony asInterface(IBinder binder) {
            // Throws here, whereas the platform's Stub.asInterface wraps the binder in a proxy.
            throw new UnsupportedOperationException("compile-time stand-in: the platform's ITelephony is used at run time");
        }
    }
}
