// Stand-in for NeuroSky's com.neurosky.AlgoSdk.NskAlgoSdk (ECG algorithms). The SDK is licensed and this project
// holds no licence key, so NskAlgoInit refuses every licence with the licence-failure code, as the SDK's licence
// check does without a valid key. Nothing is ever initialised: every later call reports "not initialised", no
// profile is stored and the listeners are kept but never called.
package com.neurosky.AlgoSdk;

public class NskAlgoSdk {
    /** Returned by NskAlgoInit when the licence does not pass the check. */
    public static final int NSK_ALGO_RET_LICENSE_INVALID = -6;
    /** Returned by calls that need a successful NskAlgoInit first. */
    public static final int NSK_ALGO_RET_NOT_INITIALIZED = -2;

    private OnSignalQualityListener signalQualityListener;
    private OnECGAlgoIndexListener ecgAlgoIndexListener;

    public void setOnSignalQualityListener(OnSignalQualityListener listener) {
        signalQualityListener = listener;
    }

    public void setOnECGAlgoIndexListener(OnECGAlgoIndexListener listener) {
        ecgAlgoIndexListener = listener;
    }

    /** The licence can't be verified without the vendor's key, which the project does not have. */
    public static int NskAlgoInit(int algoTypes, String storagePath, String license) {
        return NSK_ALGO_RET_LICENSE_INVALID;
    }

    public static int NskAlgoUninit() {
        return NSK_ALGO_RET_NOT_INITIALIZED;
    }

    public boolean setBaudRate(int dataType, int baudRate) {
        return false;
    }

    public static int NskAlgoStart(boolean background) {
        return NSK_ALGO_RET_NOT_INITIALIZED;
    }

    public static int NskAlgoStop() {
        return NSK_ALGO_RET_NOT_INITIALIZED;
    }

    public static int NskAlgoDataStream(int type, short[] data, int length) {
        return NSK_ALGO_RET_NOT_INITIALIZED;
    }

    public static NskAlgoProfile[] NskAlgoProfiles() {
        return new NskAlgoProfile[0];
    }

    public static boolean NskAlgoProfileUpdate(NskAlgoProfile profile) {
        return false;
    }

    public static int NskAlgoProfileActive(int userId) {
        return NSK_ALGO_RET_NOT_INITIALIZED;
    }

    public static boolean NskAlgoProfileSetBaseline(int userId, int type, byte[] baseline) {
        return false;
    }

    public interface OnSignalQualityListener {
        void onSignalQuality(int level);

        void onOverallSignalQuality(int level);
    }

    public interface OnECGAlgoIndexListener {
        void onECGAlgoIndex(int type, int value);
    }
}
