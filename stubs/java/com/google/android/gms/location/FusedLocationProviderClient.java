// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderClient: fixes come from
// Android's LocationManager (GPS and network for high accuracy, network otherwise) and reach the callback as a
// LocationResult on the given looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each result holds exactly one fix, whereas Play services may batch several
                // locations into one LocationResult.
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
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
        listeners.put(callback, listener);
        List<String> providers = manager.getAllProviders();
        if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY && providers.contains(LocationManager.GPS_PROVIDER))
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, listener, looper);
        if (providers.contains(LocationManager.NETWORK_PROVIDER))
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.interval, 0, listener, looper);
        // The task succeeds even when neither provider exists, so the callback may never hear a
        // fix.
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Task.forResult(null);
    }
}
