// Stand-in for Play services' com.google.android.gms.location.LocationRequest: how often and how precisely to locate.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    long interval = 3600000;
    int priority = 102;

    public LocationRequest setInterval(long millis) {
        // Negative intervals are kept here; Play services rejects them with
        // IllegalArgumentException.
        interval = millis;
        return this;
    }

    /** Android's providers are asked at the interval; they have no separate fastest rate. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
