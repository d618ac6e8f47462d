// Stand-in for AMap's com.amap.api.location.CoordinateConverter: whether AMap has map data for a point.
package com.amap.api.location;

public class CoordinateConverter {
    /** AMap's data covers China: true inside China's bounding box (3.86-53.56 N, 73.66-135.05 E). */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.56 && longitude >= 73.66 && longitude <= 135.05;
    }
}
