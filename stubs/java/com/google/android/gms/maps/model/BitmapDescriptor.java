// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: an image by bitmap or resource id.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap getBitmap(Resources res) {
        if (bitmap == null && resId != 0) bitmap = BitmapFactory.decodeResource(res, resId);
        return bitmap;
    }
}
