// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLng: a point in degrees. Serializable,
// as the app passes lists of them in an Intent extra.
package com.google.android.gms.maps.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    private static final long serialVersionUID = 1L;
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Values are stored as given; Google Maps clamps latitude to -90..90 and wraps longitude
        // into -180..180.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
