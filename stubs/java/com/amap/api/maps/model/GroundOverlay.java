// Stand-in for AMap's com.amap.api.maps.model.GroundOverlay: an overlay the map keeps.
package com.amap.api.maps.model;

public class GroundOverlay {
    public final GroundOverlayOptions options;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }
}
