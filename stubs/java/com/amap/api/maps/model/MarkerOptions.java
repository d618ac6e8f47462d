// Stand-in for AMap's com.amap.api.maps.model.MarkerOptions: a marker's place and icon.
package com.amap.api.maps.model;

public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
