/*
 * Draws a systolic blood-pressure level bar, scaled to the screen width less 30dp and 15dp tall,
 * at the view's top-left. It then overlays a 12dp square marker whose x offset comes from getValue
 * applied to the value stored by setValue. Each draw decodes both images again.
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

public class SystolicLevelView extends View{

    Context context;
    public SystolicLevelView(Context context) {
        super(context);
        this.context=context;
    }
    public SystolicLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.systolicbp);
        Bitmap scaledBitmap=Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(context)- ScreenUtils.dip2px(context,30),
                ScreenUtils.dip2px(context,15), false);
        bitmap.recycle();
        canvas.drawBitmap(scaledBitmap,0,0,null);

        Bitmap bitmap2=BitmapFactory.decodeResource(getResources(),R.drawable.seekbar);
        Bitmap scaledSeekbar=Bitmap.createScaledBitmap(bitmap2, ScreenUtils.dip2px(context,12),
                ScreenUtils.dip2px(context,12), false);
        canvas.drawBitmap(scaledSeekbar,getValue(value),0,null);

        bitmap2.recycle();
        scaledSeekbar.recycle();
    }

    /** Maps a systolic value to the x offset of the seekbar marker on the level bar. */
    public float getValue(float value){

        // Call the bar width W (screen width less 30dp). Up to 60 the value scales linearly from 0
        // and reaches W/3 − 9dp at 60. Values at or below zero give zero or negative offsets.
        if(value<=60) {
            value=value * (((ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,30)) / 3f - ScreenUtils.dip2px(context,15)+ScreenUtils.dip2px(context,6)) / 60);
        }else if(60<value&&value<=80) {
            // From 60 to 80 the offset is value × (2W/3 − 4dp)/80, so 80 lands on 2W/3 − 4dp,
            // which is where the next branch starts.
            value=value * (((ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,30)) / 3f *2-ScreenUtils.dip2px(context,4)) / 80);
        }else if(value>80&&value<120){
            // Between 80 and 120 the offset runs from two thirds of the bar less 4dp up to the
            // pinned end position reached at 120.
            value= ((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f*2-ScreenUtils.dip2px(context,4))
                    +(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f+ScreenUtils.dip2px(context,4)-ScreenUtils.dip2px(context,12))/40f)*(value-80);
        }else if(value>=120){
            // At 120 the previous branch also gives 2W/3 − 4dp + (W/3 − 8dp) = W − 12dp. Pinning
            // here keeps the 12dp marker's right edge at the bar's end for every larger value.
            value=ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30)-ScreenUtils.dip2px(context,12);
        }
        return value;
    }

    float value;
    /**
     * This only stores the value and requests no redraw, so the marker moves on the next onDraw.
     */
    public void setValue(int value){
        this.value=value;
    }
}
