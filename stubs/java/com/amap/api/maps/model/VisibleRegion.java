// Stand-in for AMap's com.amap.api.maps.model.VisibleRegion: the corners of the shown area.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLng nearLeft, nearRight, farLeft, farRight;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
    }
}
