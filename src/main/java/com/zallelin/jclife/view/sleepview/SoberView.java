/*
 * SoberView draws a rounded track along the bottom 15dp of the view and a single filled bar over
 * it, sized avgvalue pixels per unit of fenzhong, with no ticks or labels. init derives the insets
 * and avgvalue once from the screen width. setDataSource caps the value at 600 and calls
 * invalidate, and onDraw then reads it.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.utils.ScreenUtils;

public class SoberView extends View {
	Context context;
	Paint back_ground;
	Paint back_groundcc;
	// 柱状图的宽度
	float linewith;
	// 柱状图的高度
	float lineheight;
	float startX = 0;
	float stopX = 0;

	// 每分钟的宽度
	float avgvalue;
	/**
	 * Bar length. A value of 0 leaves only the track visible, and setDataSource stores at most
	 * 600.
	 */
	int fenzhong = 0;

	/**
	 * Every constructor sets context before init runs.
	 */
	public SoberView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SoberView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	/**
	 * greencolor fills the bar, while defaultcolor paints the track and is the bar paint's colour
	 * until the first bar is drawn.
	 */
	int greencolor = Color.parseColor("#FC7B3A");
	int defaultcolor = Color.parseColor("#19424f");

	public SoberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before the view has a size, only the base View drawing runs.
		if (getWidth() <= 0 || getHeight() <= 0) {
			super.onDraw(canvas);
			return;
		}

		// The right edge uses the screen width minus stopX, not getWidth(), so the track matches
		// the geometry computed in init.
		RectF r2 = new RectF(startX, getHeight() - (ScreenUtils.dip2px(context, 15)),
				ScreenUtils.getScreenWidth(context) - stopX, getHeight());
		canvas.drawRoundRect(r2, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
		if (fenzhong != 0) {
			back_groundcc.setColor(greencolor);
			// For example, with startX 60 px and avgvalue 1.25 px, a fenzhong of 300 gives a bar
			// ending at 435 px plus 0.25dp.
			canvas.drawRoundRect(new RectF(startX, getHeight() - (ScreenUtils.dip2px(context, 15)),
					startX + avgvalue * fenzhong + ScreenUtils.dip2px(context, 0.25f), getHeight()),
					ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundcc);
		}
		super.onDraw(canvas);
	}

	/**
	 * Values of 600 or more are stored as 600, so the bar cannot pass the track's right end.
	 */
	public void setDataSource(int fenzhong) {
		if (fenzhong >= 10 * 60) {
			this.fenzhong = 10 * 60;
		} else {
			this.fenzhong = fenzhong;
		}
		invalidate();
	}

	private void init() {
		startX = ScreenUtils.dip2px(context, 20);
		stopX = ScreenUtils.dip2px(context, 90);
		linewith = ScreenUtils.dip2px(context, 0.5f);
		lineheight = ScreenUtils.dip2px(context, 6);
		// The track width in pixels; dividing it by 600 gives the pixels per unit used to size the
		// bar.
		float allvalue = ScreenUtils.getScreenWidth(context) - (startX + stopX);
		avgvalue = allvalue / (10 * 60);
		back_ground = new Paint();
		back_ground.setColor(defaultcolor);
		back_ground.setDither(true);
		back_ground.setAntiAlias(true);

		back_groundcc = new Paint();
		back_groundcc.setColor(defaultcolor);
		back_groundcc.setDither(true);
		back_groundcc.setAntiAlias(true);
	}

	@SuppressWarnings("unused")
	private static int getTextWith(Paint p, String text) {
		p.measureText(text);
		Rect bound = new Rect();
		p.getTextBounds(text, 0, text.length(), bound);
		return bound.width();
	}

}
