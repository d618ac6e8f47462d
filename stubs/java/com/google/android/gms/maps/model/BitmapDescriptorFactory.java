// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        // Works before any map exists, unlike Google Maps, which needs the maps library
        // initialized first.
        return new BitmapDescriptor(null, resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }
}
