package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

/**
 * Draws a level bar image the width of the screen less 30dp and 15dp tall, with a 12dp marker
 * placed by getValue. Both constructors store the context used for sizing.
 */
public class StressLevelView extends View{

    Context context;
    public StressLevelView(Context context) {
        super(context);
        this.context=context;
    }
    public StressLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.stress);
        Bitmap scaledBitmap=Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(context)- ScreenUtils.dip2px(context,30),
                ScreenUtils.dip2px(context,15), false);
        // The source bitmap is recycled once scaled; the scaled bar is drawn and not recycled
        // here.
        bitmap.recycle();
        canvas.drawBitmap(scaledBitmap,0,0,null);

        Bitmap bitmap2=BitmapFactory.decodeResource(getResources(),R.drawable.seekbar);
        Bitmap scaledSeekbar=Bitmap.createScaledBitmap(bitmap2, ScreenUtils.dip2px(context,12),
                ScreenUtils.dip2px(context,12), false);
        // Uses the value stored by setValue; the marker's top edge sits at y 0.
        canvas.drawBitmap(scaledSeekbar,getValue(value),0,null);

        bitmap2.recycle();
        scaledSeekbar.recycle();
    }

    /** Maps a stress value to the x offset of the seekbar marker on the level bar. */
    public float getValue(float value){
        if(value<=30) {
            // At or below 30, the marker moves linearly toward a third of the bar less 15dp, so a
            // value of 30 lands at that point.
            value=value * (((ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,30)) / 3f - ScreenUtils.dip2px(context,15)) / 30);
        }else if(30<value&&value<=70) {
            value=value * (((ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,30)) / 3f *2+ScreenUtils.dip2px(context,2)) / 70);
        }else if(value>70&&value<100){
            // Between 70 and 100 the offset runs from near two thirds of the bar up to the pinned
            // end position reached at 100.
            value= ((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f*2-ScreenUtils.dip2px(context,2))
                    +(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f-ScreenUtils.dip2px(context,12)+ScreenUtils.dip2px(context,2))/30f)*(value-70);
        }else if(value>=100){
            // At 100 and above the marker is pinned so its 12dp width ends at the bar's right
            // edge.
            value=ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30)-ScreenUtils.dip2px(context,12);
        }
        return value;
    }

    float value;
    public void setValue(int value){
        this.value=value;
    }
}
