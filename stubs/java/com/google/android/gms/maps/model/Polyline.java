// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline: a line the map keeps and draws.
package com.google.android.gms.maps.model;

public final class Polyline {
    public final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
