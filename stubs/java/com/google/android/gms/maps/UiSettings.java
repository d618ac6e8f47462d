// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings; the plain map has no controls or gestures.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
