/*
 * A square Drawable that paints the track_history bitmap with a distance number in white over it.
 * It sizes itself from the bitmap, reporting the bitmap's shorter edge as both intrinsic width and
 * height.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class MapDistanceView extends Drawable {
    int textSize ;
 int   distance=0;
    public MapDistanceView(Context context,int distance){
        this.distance=distance;
      mBitmap=  BitmapFactory.decodeResource(context.getResources(),R.drawable.track_history );
        // Integer side of the square, also returned by getIntrinsicWidth and getIntrinsicHeight.
        mWidth= Math.min(mBitmap.getWidth(),mBitmap.getHeight());
        mPaint =  new Paint();
        textSize = ScreenUtils.dip2px(context,9);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(textSize);
        Rect  textRect= new Rect();
        String text = String.valueOf(distance);
        mPaint.getTextBounds(text,0,text.length(),textRect);
        int textHeight = textRect.height();
        int textWidth = textRect.width();
        // Centres the bitmap in the square using integer math. For a 60x80 bitmap, mWidth is 60
        // and the top is 30 - 40 = -10, so the longer side reaches past the square.
        canvas.drawBitmap(mBitmap,mWidth/2-mBitmap.getWidth()/2,mWidth/2-mBitmap.getHeight()/2,mPaint);
        // The text starts 5/8 of its width left of centre, so it sits slightly left of the middle.
        // The baseline is half the text height below centre, which centres the glyphs vertically.
        canvas.drawText(text,mWidth/2-textWidth*5/8,mWidth/2+textHeight/2,mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mWidth;
    }

    /**
     * The alpha and the colour filter both go into the one paint that draws the bitmap and the
     * text.
     */
    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private Bitmap mBitmap;
    private Paint mPaint;
    private int mWidth;
    private int outWidth;
}
