// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions: a marker's place and icon.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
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

    /** Markers are drawn facing the screen. */
    public MarkerOptions flat(boolean flat) {
        return this;
    }
}
