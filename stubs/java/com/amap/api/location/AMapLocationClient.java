// Stand-in for AMap's com.amap.api.location.AMapLocationClient: takes fixes from Android's LocationManager
// (GPS and network providers, as the option's mode says), with country and city from Android's Geocoder
// when one is present, and hands them to its AMapLocationListener on the main thread.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) stopLocation();
            deliver(toAMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Without the location permission the listener gets one fix carrying error code 12. */
    public void startLocation() {
        manager.removeUpdates(fixes);
        try {
            AMapLocationClientOption.AMapLocationMode mode = option.mode;
            List<String> providers = manager.getAllProviders();
            if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving && providers.contains(LocationManager.GPS_PROVIDER))
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, fixes, Looper.getMainLooper());
            if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors && providers.contains(LocationManager.NETWORK_PROVIDER))
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.interval, 0, fixes, Looper.getMainLooper());
        } catch (SecurityException e) {
            final AMapLocation error = new AMapLocation("");
            error.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            error.errorInfo = "no location permission: " + e.getMessage();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(error);
                }
            });
        }
    }

    public void stopLocation() {
        manager.removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The fixes are taken on the main looper whether the app is in front or not: nothing to start. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }

    /** Places are named in Chinese, as AMap names them (the app compares the country with "中国"). */
    private AMapLocation toAMapLocation(Location location) {
        // The coordinates are copied as Android gives them, in WGS-84, while AMap's SDK reports
        // GCJ-02 coordinates for points in mainland China.
        AMapLocation fix = new AMapLocation(location);
        // Without a platform geocoder, or when it fails or finds nothing, country and city stay
        // null here, whereas AMap's SDK looks up the address through its own service.
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fix.country = found.get(0).getCountryName();
                    fix.city = found.get(0).getLocality();
                }
            } catch (Exception e) {
                // no address: the fix itself still stands
            }
        }
        return fix;
    }
}
