/*
 * Draws a heart-rate scale bitmap across the width and places a 12dp marker on it at an x offset
 * derived from value. Both the context and the value are static, so every instance shares them.
 * getValue() uses the context of the most recently constructed view. setValue() only stores the
 * reading, so callers must invalidate the view to see it.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class HeartLevelView extends View {
    public static  Context context;
    public static float  value;

    public HeartLevelView(Context context) {
        super(context);
        HeartLevelView.context = context;
    }

    public HeartLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HeartLevelView.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Enables anti-aliasing and bitmap filtering on this canvas for the scaled bitmaps.
        PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(drawFilter);

        // Both bitmaps are decoded, scaled and recycled within each draw, so nothing is cached
        // between frames.
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.heartrate);
        // The bar is the screen width minus 30dp wide and 15dp tall, drawn from the view's
        // top-left corner.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30), ScreenUtils.dip2px(context,15), false);
        bitmap.recycle();

        canvas.drawBitmap(scaleBitmap,0f,0f,null);
        scaleBitmap.recycle();

        Bitmap bitmap1=BitmapFactory.decodeResource(getResources(),R.drawable.seekbar);
        Bitmap scaleBitmap1 = Bitmap.createScaledBitmap(bitmap1, ScreenUtils.dip2px(context,12), ScreenUtils.dip2px(context,12), false);
        // The marker is 12dp square, with its left edge at getValue(value) and its top edge at 0.
        canvas.drawBitmap(scaleBitmap1,getValue(value),0f,null);
        bitmap1.recycle();
        scaleBitmap1.recycle();
    }

    /**
     * Maps the reading piecewise onto bar width W, the screen width minus 30dp. Readings up to 60
     * (negatives included) scale to at most W/3 - 15dp, and readings up to 100 to at most 2W/3 -
     * 4dp. From 100 to 180 the offset rises linearly to W - 12dp, and 180 or more stays there.
     * Example with W = 990px at 3px per dp: 150 gives 648 + 306/80*50 = 839.25.
     */
    public static float getValue(float value){
        float result=value;
        if(value<=60f){
            result=value*(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f-ScreenUtils.dip2px(context,15))/60f);
        }else if(60f<value && value<=100f){
            result=value*(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f*2f-ScreenUtils.dip2px(context,4))/100f);
        }else if(value>100f && value<180f){
            result=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f*2f-ScreenUtils.dip2px(context,4)+((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f+ScreenUtils.dip2px(context,4)-ScreenUtils.dip2px(context,12))/80f*(value-100f);
        }else if(value>=180f){
            result=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))-ScreenUtils.dip2px(context,12);
        }
        return result;
    }

    public void setValue(int value) {
        HeartLevelView.value = value;
    }
}
