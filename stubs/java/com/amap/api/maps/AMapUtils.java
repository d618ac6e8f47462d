// Stand-in for AMap's com.amap.api.maps.AMapUtils: great-circle distance between two points.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    /** Distance in metres along the great circle (haversine). */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
