// Stand-in for AMap's com.amap.api.maps.model.PolylineOptions: points, colour and width of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    public int color = 0xFF000000;
    public float width = 10f;
    public List<Integer> colorValues;
    public boolean gradient;

    public PolylineOptions add(LatLng p) {
        points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        this.colorValues = colors;
        return this;
    }

    public PolylineOptions useGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    /** Drawing order is the order lines are added. */
    public PolylineOptions zIndex(float zIndex) {
        return this;
    }

    /**
     * The flag is ignored here, while in AMap it decides whether the line is drawn above the map's
     * mask layer.
     */
    public PolylineOptions aboveMaskLayer(boolean above) {
        return this;
    }
}
