// Stand-in for AMap's com.amap.api.maps.model.TileOverlay (only a field type in the app).
package com.amap.api.maps.model;

public class TileOverlay {
}
