/*
 * Draws a diastolic pressure scale: a background strip as wide as the screen minus 30dp and 15dp
 * tall, with a 12dp square marker on it. The marker's x offset comes from getValue applied to the
 * value stored by setValue.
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

public class DiastolicLevelView  extends View{
	float value;
	Context context;
	public DiastolicLevelView(Context context) {
		super(context);
		this.context= context;
	}
	public DiastolicLevelView(Context context,AttributeSet attrs){
		super(context, attrs);
		this.context= context;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diastolicbp);
		Bitmap bit=Bitmap.createScaledBitmap(bitmap,ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30), ScreenUtils.dip2px(context,15),false);
		// The source bitmap is recycled once the scaled copy exists, and the scaled copy is
		// recycled after drawing. Both bitmaps are decoded again on every draw.
		bitmap.recycle();
		canvas.drawBitmap(bit,0,0,null);
		bit.recycle();
		Bitmap header=BitmapFactory.decodeResource(getResources(),R.drawable.seekbar);
		Bitmap headerbit=Bitmap.createScaledBitmap(header,ScreenUtils.dip2px(context,12),ScreenUtils.dip2px(context,12),false);
		canvas.drawBitmap(headerbit,getValue(value),0,null);
		header.recycle();
		headerbit.recycle();
	}
	/**
	 * Maps a reading to a pixel offset along a track of width W (screen width minus 30dp) using
	 * three linear pieces: one up to 20, one from 20 to 60 that ends at 2W/3 - 4dp, and one from
	 * 60 to 100 that ends at W - 12dp. At W - 12dp the marker's right edge meets the track end,
	 * and any value of 100 or more is pinned there. For example, 80 gives 2W/3 - 4dp + (W/3 -
	 * 8dp)·20/40 = 5W/6 - 8dp.
	 */
	public float getValue(float value) {
		if (value<=20) {
			value=(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3F-ScreenUtils.dip2px(context, 15)+ScreenUtils.dip2px(context, 6))/20F)*value;
		}else if(20<value&&value<=60){
			value=(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3F*2-ScreenUtils.dip2px(context, 4))/60F)*value;
		}else if(value>60&&value<100){
			value=((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3F*2-ScreenUtils.dip2px(context, 4))+(((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30))/3F-ScreenUtils.dip2px(context, 12)+ScreenUtils.dip2px(context, 4))/40F)*(value-60);
		}else if(value>=100){
			value=ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,30)-ScreenUtils.dip2px(context, 12);
		}
		return value;
	}
	/**
	 * The stored value is used on the next onDraw.
	 */
	public void setValue(int value) {
		this.value = value;
	}
	
	
	
}
