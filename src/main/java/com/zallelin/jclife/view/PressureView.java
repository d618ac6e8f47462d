/*
 * Draws a horizontal gauge: a bar image scaled to the screen width less 30 units and 15 units
 * tall, with a 12-unit marker image laid over it at an x position from getValue. getValue maps the
 * stored value piecewise onto the bar, and setValue only stores the value that the next onDraw
 * will use.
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

public class PressureView extends View {
    float value;
    Context context;
    public PressureView(Context context) {
        super(context);
        this.context=context;
    }

    public PressureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both images are decoded and scaled again on every draw, and each source bitmap is
        // recycled once its scaled copy has been drawn or made.
        Bitmap src =BitmapFactory.decodeResource(getResources(),R.drawable.systolicbp);
        Bitmap bitmap =android.graphics.Bitmap.createScaledBitmap(src,ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30),ScreenUtils.dip2px(context,15),false);
        src.recycle();
        canvas.drawBitmap(bitmap,0,0,null);
        Bitmap sor =BitmapFactory.decodeResource(getResources(),R.drawable.seekbar);
        Bitmap bm =android.graphics.Bitmap.createScaledBitmap(sor,ScreenUtils.dip2px(context,12),ScreenUtils.dip2px(context,12),false);
        canvas.drawBitmap(bm,
               getValue(value),0,null);
        sor.recycle();
        bm.recycle();
    }


    /**
     * With W the bar width, values up to 20 scale linearly up to W/3 minus 9 units, values above
     * 20 up to 60 use one factor that reaches 2W/3 minus 4 at 60, values from 60 to 100 run on to
     * W minus 12, and 100 or more stays at W minus 12 so the marker stays on the bar. For example,
     * with W 300 and the unit sizes as plain pixels, 80 gives 196 + 92/40 × 20 = 242.
     */
    public float getValue(float leftValue) {
        if (leftValue<=20){//<20%
            leftValue*=((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f-ScreenUtils.dip2px(context,15)+ScreenUtils.dip2px(context,6))/20f;

        } else  if (20<leftValue&&leftValue<=60){    //20%-60%
            leftValue*=((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f*2f-ScreenUtils.dip2px(context,4))/60f;

        }else   if (60<leftValue&&leftValue<100){   //60%-100%
            leftValue=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f*2f-ScreenUtils.dip2px(context,4)+((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3f+ScreenUtils.dip2px(context,4)-ScreenUtils.dip2px(context,12))/40f*(leftValue-60f);
        }else if (leftValue>=100)  //100%的时候
        {
            leftValue=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30)-ScreenUtils.dip2px(context,12));
        }

        return leftValue;
    }

    /**
     * The int is widened to float, and no redraw is requested here.
     */
    public void setValue(int value) {
        this.value=value;
    }
}
