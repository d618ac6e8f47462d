/*
 * Converts a point by adding a latitude and a longitude offset that depend on where the point
 * lies. transform computes each offset from polynomial and sine terms around 105°E, 35°N. It then
 * turns the offsets into degrees through the ellipsoid's radii of curvature at the point's
 * latitude. Both public methods share transform and differ only in which map library's LatLng they
 * return.
 */
package com.zallelin.jclife.utils;

import com.amap.api.maps.model.LatLng;

/**
 * WGS-84 (what GPS and the watch give) to GCJ-02 (what maps of mainland China draw on), by the
 * published offset formula; points outside China are returned unchanged.
 */
public class CoordinateUtil {

    /**
     * Ellipsoid semi-major axis and squared eccentricity, used only to turn the offsets into
     * degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static LatLng transformFromWGSToGCJ(LatLng latLng) {
        double[] p = transform(latLng.latitude, latLng.longitude);
        return new LatLng(p[0], p[1]);
    }

    /** For the Google map screens; transformer false keeps the WGS-84 point as it is. */
    public static com.google.android.gms.maps.model.LatLng transformFromWGSToGCJGoogle(double lat, double lon, boolean transformer) {
        double[] p = transformer ? transform(lat, lon) : new double[]{lat, lon};
        return new com.google.android.gms.maps.model.LatLng(p[0], p[1]);
    }

    private static double[] transform(double lat, double lon) {
        // A plain rectangle stands in for the country. Inside it every point gets an offset, and
        // outside it every point passes through, e.g. longitude 139.7 comes back unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        // Offsets are computed from the distance to 105°E, 35°N, in degrees.
        double x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the length of one degree of latitude at this latitude: the meridian radius
        // A(1-EE)/(1-EE·sin²φ)^1.5 times π/180.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // One degree of longitude is the parallel's radius A/√(1-EE·sin²φ)·cosφ times π/180, so
        // the same offset spans more degrees further north.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }
}
