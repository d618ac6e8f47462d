// Stand-in for AMap's com.amap.api.maps.model.GroundOverlayOptions (an image laid on the ground).
package com.amap.api.maps.model;

public class GroundOverlayOptions {
    public LatLng position;
    public float width, height;
    public BitmapDescriptor image;

    public GroundOverlayOptions position(LatLng position, float widthMetres, float heightMetres) {
        this.position = position;
        this.width = widthMetres;
        this.height = heightMetres;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        // The z-index is ignored here; AMap's options keep it to order overlays.
        return this;
    }
}
