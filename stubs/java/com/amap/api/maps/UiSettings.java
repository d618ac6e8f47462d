// Stand-in for AMap's com.amap.api.maps.UiSettings; the plain map has no gestures or controls to switch.
package com.amap.api.maps;

public class UiSettings {
    /**
     * These setters do nothing here; AMap applies them to its gestures, zoom buttons and logo.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
