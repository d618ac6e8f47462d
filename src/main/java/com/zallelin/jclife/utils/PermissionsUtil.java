/*
 * Wraps RxPermissions so a screen can request several runtime permissions in one flow and get one
 * callback. requestEachCombined merges the answers into a single Permission: granted is true only
 * if every permission was granted, and the name joins the requested names. The two public entry
 * points differ only in whether a permanent refusal is reported apart from an ordinary one. A
 * location-service check sits alongside for screens that need GPS.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Asks for runtime permissions together and reports the combined answer once: granted with the
 * permission names, disallow when refused, NeverAskAgain when refused for good.
 */
public class PermissionsUtil {

    /**
     * Receives the combined answer; one of the three methods is called for it.
     */
    public interface PermissionListener {
        void granted(String permission);

        void disallow(String permission);

        void NeverAskAgain();
    }

    public static void requestPermissions(FragmentActivity activity, PermissionListener listener, String... permissions) {
        request(activity, listener, true, permissions);
    }

    /** As requestPermissions, but a refusal for good is reported as disallow too. */
    public static void requestPermissionsWithNoMore(FragmentActivity activity, PermissionListener listener, String... permissions) {
        request(activity, listener, false, permissions);
    }

    /**
     * With neverAsk true, a refusal without rationale (the user chose not to be asked again)
     * reaches NeverAskAgain; with false, it goes to disallow.
     */
    private static void request(FragmentActivity activity, final PermissionListener listener, final boolean neverAsk, String... permissions) {
        new RxPermissions(activity).requestEachCombined(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    listener.granted(permission.name);
                } else if (permission.shouldShowRequestPermissionRationale || !neverAsk) {
                    listener.disallow(permission.name);
                } else {
                    listener.NeverAskAgain();
                }
            }
        });
    }

    /** Whether GPS or network location is switched on. */
    public static boolean isLocServiceEnable(Context context) {
        // Either provider being enabled is enough; the result is false only when GPS and network
        // location are both off.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
