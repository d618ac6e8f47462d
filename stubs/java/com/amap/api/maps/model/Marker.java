// Stand-in for AMap's com.amap.api.maps.model.Marker: a marker the map keeps and draws.
package com.amap.api.maps.model;

public class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
