// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker the map keeps and draws.
package com.google.android.gms.maps.model;

public final class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
