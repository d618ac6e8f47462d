/*
 * Draws a bitmap clipped to a circle. A clamped BitmapShader carries the bitmap into the paint.
 * onBoundsChange rescales and centres that shader each time the bounds change, and draw fills a
 * circle inscribed in the bounds. The crop is only right once onBoundsChange has set the shader
 * matrix for the current bounds.
 */
package com.zallelin.jclife.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Drawable showing an avatar bitmap cropped to a circle, scaled to fill the bounds it is given.
 */
public class HeadCircleView extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader shader;

    public HeadCircleView(Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int size = Math.min(bounds.width(), bounds.height());
        // The bitmap's shorter side is scaled to the bounds' shorter side, so the circle is always
        // covered. For example, a 200x100 bitmap in 50x80 bounds gives size 50 and scale 0.5,
        // which makes a 100x50 image.
        float scale = size / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap on the bounds. In the 50x80 example at the origin the offsets
        // are 25-50=-25 and 40-25=15, so the extra width overhangs both sides equally.
        matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2, bounds.centerY() - bitmap.getHeight() * scale / 2);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side, which equals half the scaled bitmap's shorter side,
        // so no clamped edge pixels show.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the circle is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
