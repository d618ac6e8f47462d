// Stand-in for Google Maps' com.google.android.gms.maps.model.PolylineOptions: points and colour of a line.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public int color = 0xFF000000;

    public PolylineOptions addAll(Iterable<LatLng> ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** The plain map has no line clicks. */
    public PolylineOptions clickable(boolean clickable) {
        return this;
    }
}
