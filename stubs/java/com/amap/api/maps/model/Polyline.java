// Stand-in for AMap's com.amap.api.maps.model.Polyline: a line the map keeps and draws.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    public final PolylineOptions options;
    private final Runnable changed;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, Runnable changed) {
        this.options = options;
        this.changed = changed;
        this.points = new ArrayList<>(options.getPoints());
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed.run();
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
