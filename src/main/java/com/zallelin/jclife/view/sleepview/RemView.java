/*
 * RemView draws a rounded track along the bottom 15dp of the view and, over it, a filled bar whose
 * length is proportional to fenzhong, which setDataSource caps at 600. All pixel geometry is
 * derived once in init from the screen width, not from the view width, so the track runs from
 * startX to the screen width minus stopX. Two ticks labelled "3.2" and "4.2" sit above the track
 * at fixed minute offsets. Each onDraw pass recolours their four paints from fenzhong.
 * setDataSource stores the value and calls invalidate, so the new length shows on the next draw.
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

import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RemView extends View {
	Context context;
	Paint back_ground;
	// 柱状图的宽度
	float linewith;
	// 柱状图的高度
	float lineheight;
	/**
	 * Left inset of the track and bar in pixels, set in init and used as the x origin for every
	 * minute offset.
	 */
	float startX = 0;
	/**
	 * Right inset in pixels, subtracted from the screen width to get the track's right edge.
	 */
	float stopX = 0;

	// 每分钟的宽度
	float avgvalue;
	float allvalue;
	/**
	 * Bar length in minutes. setDataSource stores values below 600 unchanged and stores 600 for
	 * anything larger, and 0 means no bar is drawn.
	 */
	int fenzhong = 0;

	Paint linePaint;
	Paint textPaint;
	Paint linePaint2;
	Paint textPaint2;
	Paint back_groundvalue;
	List<List<SleepForData>> ALLdata = new ArrayList<List<SleepForData>>();

	public RemView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public RemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		init();
	}

	public RemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	/**
	 * greencolor fills the bar and any tick or label whose threshold fenzhong has reached;
	 * defaultcolor is used for the rest.
	 */
	int greencolor = Color.parseColor("#76C4E8");
	int defaultcolor = Color.parseColor("#19424f");

	public RemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Nothing is drawn before the view has a size.
		if (getWidth() <= 0 || getHeight() <= 0)
			return;

		// The track's top is 15dp above the view's bottom, and its right edge comes from the
		// screen width minus stopX rather than from getWidth().
		RectF r2 = new RectF(startX, getHeight() - (ScreenUtils.dip2px(context, 15)),
				ScreenUtils.getScreenWidth(context) - stopX, getHeight());
		canvas.drawRoundRect(r2, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
		// The paints keep the colour set on the previous pass, so every branch sets all four
		// again, including the case with no bar.
		if (fenzhong != 0) {
			back_groundvalue.setColor(greencolor);
			// Bar right edge = startX + avgvalue * fenzhong + 0.25dp; with startX 60 px and
			// avgvalue 1.25 px, fenzhong 600 ends at 810 px plus 0.25dp, which is the track's end
			// on a 1080 px screen with stopX 270.
			canvas.drawRoundRect(new RectF(startX, getHeight() - (ScreenUtils.dip2px(context, 15)),
					startX + avgvalue * fenzhong + ScreenUtils.dip2px(context, 0.25f), getHeight()),
					ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundvalue);
			// Thresholds are in minutes: 192 lights the first tick and label, 252 or more lights
			// both. Below each threshold the paints use the default colour.
			if (fenzhong >= 32 * 6 && fenzhong < 42 * 6) {
				linePaint.setColor(greencolor);
				textPaint.setColor(greencolor);
				linePaint2.setColor(defaultcolor);
				textPaint2.setColor(defaultcolor);
			} else if (fenzhong >= 42 * 6) {
				linePaint.setColor(greencolor);
				textPaint.setColor(greencolor);
				linePaint2.setColor(greencolor);
				textPaint2.setColor(greencolor);
			} else {
				linePaint.setColor(defaultcolor);
				textPaint.setColor(defaultcolor);
				linePaint2.setColor(defaultcolor);
				textPaint2.setColor(defaultcolor);
			}
		} else {
			linePaint.setColor(defaultcolor);
			textPaint.setColor(defaultcolor);
			linePaint2.setColor(defaultcolor);
			textPaint2.setColor(defaultcolor);
		}
		// 画笔宽度
		linePaint.setStrokeWidth(linewith);
		// Ticks sit at 177 and 237 minutes (29.5 * 6 and 39.5 * 6) from startX and rise lineheight
		// pixels above the track's top edge.
		canvas.drawLine(startX + avgvalue * (29.5f * 6), getHeight() - (ScreenUtils.dip2px(context, 15)) - lineheight,
				startX + avgvalue * (29.5f * 6), getHeight() - (ScreenUtils.dip2px(context, 15)), linePaint);
		canvas.drawLine(startX + avgvalue * (39.5f * 6), getHeight() - (ScreenUtils.dip2px(context, 15)) - lineheight,
				startX + avgvalue * (39.5f * 6), getHeight() - (ScreenUtils.dip2px(context, 15)), linePaint2);

		// Each label is centred on its tick by subtracting half its bounding width. Its baseline
		// is a fixed 3.25dp + 4dp from the top of the view, whatever the view's height.
		canvas.drawText("3.2", startX + (avgvalue * (29.5f * 6)
				- getTextWith(textPaint, "3.2") / 2f),
				(ScreenUtils.dip2px(context, 6.5f) / 2f) + ScreenUtils.dip2px(context, 4), textPaint);
		canvas.drawText("4.2", startX + (avgvalue * (39.5f * 6)
				- getTextWith(textPaint, "4.2") / 2f),
				(ScreenUtils.dip2px(context, 6.5f) / 2f) + ScreenUtils.dip2px(context, 4), textPaint2);

	}

	/**
	 * Caps the value, for example 700 becomes 600, so the bar never runs past the track, then
	 * schedules a redraw.
	 */
	public void setDataSource(int fenzhong) {
		if (fenzhong >= 10 * 60) {
			this.fenzhong = 10 * 60;
		} else {
			this.fenzhong = fenzhong;
		}

		invalidate();
	}

	/**
	 * Called from every constructor, after context is set, so that the paints exist before
	 * onDraw runs.
	 */
	private void init() {
		// The insets, stroke width and tick height are converted to pixels once here; onDraw
		// reuses them on every pass.
		startX = ScreenUtils.dip2px(context, 20);
		stopX = ScreenUtils.dip2px(context, 90);
		linewith = ScreenUtils.dip2px(context, 0.5f);
		lineheight = ScreenUtils.dip2px(context, 6);
		// Pixels per minute, chosen so that 600 minutes span the track. For example, (1080 - 60 -
		// 270) / 600 = 1.25.
		avgvalue = (ScreenUtils.getScreenWidth(context) - (startX + stopX)) / (10 * 60);
		back_ground = new Paint();
		back_ground.setColor(Color.parseColor("#ff19424f"));
		back_ground.setDither(true);
		back_ground.setAntiAlias(true);
		back_ground = new Paint();
		back_ground.setColor(Color.parseColor("#ff19424f"));
		back_ground.setDither(true);
		back_ground.setAntiAlias(true);

		back_groundvalue = new Paint();
		back_groundvalue.setColor(Color.parseColor("#ff19424f"));
		back_groundvalue.setDither(true);
		back_groundvalue.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#19424f"));
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(ScreenUtils.dip2px(context, 9));

		linePaint = new Paint();
		linePaint.setColor(defaultcolor);
		linePaint.setDither(true);
		linePaint.setAntiAlias(true);

		linePaint2 = new Paint();
		linePaint2.setColor(defaultcolor);
		linePaint2.setDither(true);
		linePaint2.setAntiAlias(true);

		textPaint2 = new Paint();
		textPaint2.setColor(Color.parseColor("#19424f"));
		textPaint2.setDither(true);
		textPaint2.setAntiAlias(true);
		textPaint2.setStyle(Paint.Style.FILL);
		textPaint2.setTextSize(ScreenUtils.dip2px(context, 9));

	}

	/**
	 * Returns the width of the tight glyph box from getTextBounds, which onDraw uses to centre a
	 * label.
	 */
	private static int getTextWith(Paint p, String text) {
		p.measureText(text);
		Rect bound = new Rect();
		p.getTextBounds(text, 0, text.length(), bound);
		return bound.width();
	}

}
