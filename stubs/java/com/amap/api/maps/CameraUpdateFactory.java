// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null, 0);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, Float.NaN, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, Float.NaN, bounds, padding);
    }
}
