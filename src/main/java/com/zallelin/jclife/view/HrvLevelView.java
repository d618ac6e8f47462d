/*
 * Draws an HRV scale bitmap across the width and places a 12dp marker on it through getValue().
 * Unlike HeartLevelView, the context and value belong to each instance. setValue() only stores the
 * reading, so the view must be invalidated afterwards.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class HrvLevelView extends View {
    Context context;

    float value;

    public HrvLevelView(Context context) {
        super(context);
        this.context=context;
    }

    public HrvLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.hrv);
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30), ScreenUtils.dip2px(context,15), false);
        bitmap.recycle();
        canvas.drawBitmap(scaleBitmap,0f,0f,null);

        Bitmap bitmap1=BitmapFactory.decodeResource(getResources(),R.drawable.seekbar);
        Bitmap scaleBitmap1 = Bitmap.createScaledBitmap(bitmap1, ScreenUtils.dip2px(context,12), ScreenUtils.dip2px(context,12), false);
        canvas.drawBitmap(scaleBitmap1,getValue(value),0f,null);
        bitmap1.recycle();
        scaleBitmap1.recycle();
    }

    /**
     * W is the screen width minus 30dp, and readings up to 80 scale linearly so that 80 lands at
     * W/2 - 3dp. Readings of 100 or more place the marker at W - 12dp, the right end of the bar.
     * Between 80 and 100, W/160 is integer division: with W = 990 the factor is 6, so 90 gives
     * 540.
     */
    public float getValue(float value){
        float result=0;
        if(value<=80){
            result=value*(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/2f-ScreenUtils.dip2px(context,3))/80f);
        }else if(value>80 && value<100){
            result=  value*(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/160));
        }else{
            result=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))-ScreenUtils.dip2px(context,12);
        }
        return result;
    }

    public void setValue(int value) {
         this.value = value;
    }
}
