// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds: the box around the points included.
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng p) {
            boolean first = Double.isNaN(south);
            south = first ? p.latitude : Math.min(south, p.latitude);
            north = first ? p.latitude : Math.max(north, p.latitude);
            // Points at 179 and -179 span the whole globe here; Google Maps takes the narrow box
            // across the antimeridian.
            west = first ? p.longitude : Math.min(west, p.longitude);
            east = first ? p.longitude : Math.max(east, p.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(south)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
