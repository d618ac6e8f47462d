/*
 * TotalSleepViewHealyWatch draws a vertically centred rounded track with deep, light, REM and
 * awake segments laid left to right, separated by 1dp white gaps. Each segment's width is its
 * duration's share of actualDuration, the larger of the total and the target. A goal tick and an
 * "Xh Ym" label mark the target, with a translated goal word below the track. When totalDuration
 * is not positive, two lines of no-data text are drawn instead. setDataSource stores the durations
 * and invalidates. onDraw reads them together with the insets set in init, and draws the segments
 * in an offscreen layer so they show only inside the rounded track.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

public class TotalSleepViewHealyWatch extends View {
	Context context;
	/**
	 * 左边预留的空间
	 */
	float reservedLeftSpace = 0;
	/**
	 * 右边预留的空间
	 */
	float reservedRightSpace = 0;

	/**
	 * 进度条的高度
	 */
	float progressHeight = 0;
	/**
	 * Recomputed on every onDraw from the view's own width minus both insets.
	 */
	float progressWidth = 0;

	/**
	 * 设置进度显示条的总时长
	 */
	int totalDuration = 0;
	/**
	 * Stage durations, in the same unit as totalDuration. They are only read as fractions of
	 * actualDuration.
	 */
	int deepDuration = 0;
	int lightDuration = 0;
	int remDuration = 0;
	int awakeDuration = 0;
	/**
	 * 实际睡眠时间和睡眠目标时间最大的。即UI实际显示的睡眠总时间
	 */
	int actualDuration = 570;
	/**
	 * 实际睡眠目标
	 */
	int targetDurationOriginal = 0;

	/**
	 * Paint for the white background, the track, the segments and the gaps; its colour and
	 * xfermode change several times within one draw.
	 */
	Paint viewPaint;
	Paint linePaint;
	Paint linePaint2;
	Paint textPaint;
	Paint textPaint2;

	/**
	 * Segment colours in drawing order: deep, then light, then REM, then awake.
	 */
	private int wakeColor = Color.parseColor("#D8D8D8");
	private int remColor = Color.parseColor("#878FE7");
	private int lightSleepColor = Color.parseColor("#A75BDE");
	private int deepSleepColor = Color.parseColor("#F82D2D");

	private int backgroundColor = Color.parseColor("#F7F7F7");
	private int goalLineColor = Color.parseColor("#BEBEBE");

	float lineWidth;
	float lineHeight;
	float allValue;
	float avgValue;

	int greencolor = Color.parseColor("#EAFF01");
	int defaultcolor = Color.parseColor("#19424f");

	Paint back_ground;

	public TotalSleepViewHealyWatch(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TotalSleepViewHealyWatch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	public TotalSleepViewHealyWatch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Both insets are 20dp and the track is 12dp tall; onDraw derives everything else from these
	 * values and the view size.
	 */
	private void init() {
		reservedLeftSpace = ScreenUtils.dip2px(context, 20);
		reservedRightSpace = ScreenUtils.dip2px(context, 20);
		lineWidth = ScreenUtils.dip2px(context, 0.5f);
		lineHeight = ScreenUtils.dip2px(context, 6);
		allValue = ScreenUtils.getScreenWidth(context) - (reservedLeftSpace + reservedRightSpace);
		avgValue = (ScreenUtils.getScreenWidth(context) - (reservedLeftSpace + reservedRightSpace))
				/ (10 * 60);

		back_ground = new Paint();
		back_ground.setColor(Color.parseColor("#ff19424f"));
		back_ground.setDither(true);
		back_ground.setAntiAlias(true);

		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#ff19424f"));
		linePaint.setDither(true);
		linePaint.setAntiAlias(true);

		linePaint2 = new Paint();
		linePaint2.setColor(Color.parseColor("#ff19424f"));
		linePaint2.setDither(true);
		linePaint2.setAntiAlias(true);

		viewPaint = new Paint();
		viewPaint.setColor(defaultcolor);
		linePaint2.setDither(true);
		viewPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#19424f"));
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(ScreenUtils.dip2px(context, 9));

		textPaint2 = new Paint();
		textPaint2.setColor(Color.parseColor("#19424f"));
		textPaint2.setDither(true);
		textPaint2.setAntiAlias(true);
		textPaint2.setStyle(Paint.Style.FILL);
		textPaint2.setTextSize(ScreenUtils.dip2px(context, 9));

		// 单个进度条的高度
		progressHeight = ScreenUtils.dip2px(context, 12);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Shaders are cleared so that each paint fills with the flat colour set below.
		back_ground.setShader(null);
		linePaint.setShader(null);
		linePaint2.setShader(null);
		textPaint.setShader(null);
		textPaint2.setShader(null);
		viewPaint.setShader(null);

		// The white fill matches the colour of the gap blocks, so the gaps read as breaks in the
		// bar.
		viewPaint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, getWidth(), getHeight(), viewPaint);

		// 进度条的总宽度
		progressWidth = getWidth() - (reservedLeftSpace + reservedRightSpace);
		// 新建一个层
		int layerId = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), viewPaint, Canvas.ALL_SAVE_FLAG);
		// SRC_IN keeps the new pixels only where the layer already holds the rounded track, so the
		// square segment ends are clipped to its corners.
		Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

		// The track is centred vertically. getHeight() / 2 is integer division, so a height of 101
		// gives a top of 50 minus half of progressHeight.
		float top = getHeight() / 2 - progressHeight / 2;
		viewPaint.setColor(backgroundColor);
		RectF bgRectF = new RectF(reservedLeftSpace, top, getWidth() - reservedRightSpace, top + progressHeight);

		viewPaint.setXfermode(null);// 必须先置空，否则上层圆角背景被入侵了
		// The track is drawn in normal mode first, so it becomes the shape that the SRC_IN
		// segments are clipped to.
		canvas.drawRoundRect(bgRectF, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), viewPaint);

		// Only a positive totalDuration draws the bar; 0 or less takes the no-data branch.
		if (totalDuration > 0) {
			float deepLen = deepDuration;

			// For example, with deep 120, actual 480 and progressWidth 1000 px, the deep segment
			// is 250 px wide. Light 180 gives 375 px, REM 60 gives 125 px and awake 30 gives 62.5
			// px.
			deepLen = (deepLen / actualDuration) * progressWidth;
			float lightPercent = ((float) lightDuration / actualDuration);
			float remPercent = ((float) remDuration / actualDuration);
			float awakePercent = ((float) awakeDuration / actualDuration);

			// 分段只画在圆角背景之内
			viewPaint.setXfermode(xfermode);
			viewPaint.setColor(deepSleepColor);
			// rectF is the same object as bgRectF, so moving its edges moves bgRectF too; bgRectF
			// is not read again after the track is drawn.
			RectF rectF = bgRectF;
			rectF.right = rectF.left + deepLen;
			// 深睡模块
			canvas.drawRect(rectF, viewPaint);
			// 分隔块，颜色和画布背景一样
			rectF.left = rectF.right;
			// Each 1dp gap starts where the previous segment ends, so the segments plus three gaps
			// are 3dp wider than the durations alone.
			rectF.right = rectF.left + ScreenUtils.dip2px(context, 1);
			viewPaint.setColor(Color.WHITE);
			canvas.drawRect(rectF, viewPaint);

			// 浅睡模块
			rectF.left = rectF.right;
			rectF.right = rectF.left + progressWidth * lightPercent;
			viewPaint.setColor(lightSleepColor);
			canvas.drawRect(rectF, viewPaint);
			// 分隔块，颜色和画布背景一样
			rectF.left = rectF.right;
			rectF.right = rectF.left + ScreenUtils.dip2px(context, 1);
			viewPaint.setColor(Color.WHITE);
			canvas.drawRect(rectF, viewPaint);

			// REM模块
			rectF.left = rectF.right;
			rectF.right = rectF.left + progressWidth * remPercent;
			viewPaint.setColor(remColor);
			canvas.drawRect(rectF, viewPaint);
			// 分隔块，颜色和画布背景一样
			rectF.left = rectF.right;
			rectF.right = rectF.left + ScreenUtils.dip2px(context, 1);
			viewPaint.setColor(Color.WHITE);
			canvas.drawRect(rectF, viewPaint);

			// 清醒模块
			rectF.left = rectF.right;
			rectF.right = rectF.left + progressWidth * awakePercent;
			viewPaint.setColor(wakeColor);
			canvas.drawRect(rectF, viewPaint);
			linePaint.setColor(Color.BLACK);
			// The xfermode is removed so that the goal line and text draw normally on the layer.
			viewPaint.setXfermode(null);
			linePaint.setXfermode(null);
			linePaint.setColor(goalLineColor);
			// 根据设置的睡眠目标画线
			linePaint.setStrokeWidth(lineWidth);

			// When the total exceeds the target, the tick sits at target / actual of the width,
			// for example 480 / 600 * 1000 px = 800 px after the left inset. Otherwise it sits 5dp
			// before the right end. Either way it runs from 3dp above to 5dp below the track.
			if (actualDuration > targetDurationOriginal) {
				float percent = (float) targetDurationOriginal / actualDuration;

				canvas.drawLine(reservedLeftSpace + (percent * progressWidth), top - ScreenUtils.dip2px(context, 3),
						(reservedLeftSpace + (percent * progressWidth)), top + progressHeight + ScreenUtils.dip2px(context, 5), linePaint);

			} else {
				canvas.drawLine(reservedLeftSpace + progressWidth - ScreenUtils.dip2px(context, 5), top - ScreenUtils.dip2px(context, 3),
						reservedLeftSpace + progressWidth - ScreenUtils.dip2px(context, 5), top + progressHeight + ScreenUtils.dip2px(context, 5), linePaint);

			}

			// Minutes split into hours and remainder, for example 450 becomes "7h 30m".
			String goalText = String.format("%dh %dm", targetDurationOriginal / 60, targetDurationOriginal % 60);

			// xgoal repeats the tick's x so the label is centred on the tick.
			float xgoal = 0;
			if (actualDuration > targetDurationOriginal) {
				xgoal = (float) targetDurationOriginal / actualDuration;
				xgoal = reservedLeftSpace + xgoal * progressWidth;
			} else {
				xgoal = reservedLeftSpace + progressWidth - ScreenUtils.dip2px(context, 5);
			}
			canvas.drawText(goalText, xgoal - getTextWidth(textPaint, goalText) / 2f, top - ScreenUtils.dip2px(context, 8), textPaint);

			// The word comes from TranslationUtils.getSettingValue, given the key and the
			// R.string.Goal_str text, and is drawn centred on xgoal 20dp below the track's bottom.
			String goal = TranslationUtils.getInstance().getSettingValue("gui_hw_home_sleep_goal_android",  getContext().getString(R.string.Goal_str));
			getTextHeight(textPaint, goal);
			getTextWidth(textPaint, goal);
			canvas.drawText(goal, xgoal - getTextWidth(textPaint, goal) / 2, (top + progressHeight + ScreenUtils.dip2px(context, 20)), textPaint);

		} else {
			// The resource strings are used unless TranslationUtils returns a non-null array, in
			// which case its first two entries replace them.
			String no1= context.getResources().getString(R.string.no_sleepdata1);
			String no2= context.getResources().getString(R.string.no_sleepdata2);
			
			String[] string = TranslationUtils.getInstance().getLongTextArray("gui_hw_general_nodata_sleep");
            if (string!=null){
                    no1=string[0];
                    no2=string[1];
            }
			
			// textPaint keeps this black colour and 15dp size afterwards, since no other line in
			// the class sets them again.
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(ScreenUtils.dip2px(context, 15));
			float width1 = getTextWidth(textPaint, no1);
			float width2 = getTextWidth(textPaint, no2);
			getTextHeight(textPaint, no1);
			getTextHeight(textPaint, no2);

			// Both lines are centred horizontally. The first baseline is 2dp above the track's
			// top, and the second is two track heights plus 2dp below that top.
			canvas.drawText(no1, getWidth() / 2 - width1 / 2, top - ScreenUtils.dip2px(context, 2), textPaint);
			canvas.drawText(no2, getWidth() / 2 - width2 / 2, top + progressHeight * 2 + ScreenUtils.dip2px(context, 2), textPaint);
		}

		// Restoring the layer composites the clipped segments, the tick and the text onto the
		// view's canvas.
		canvas.restoreToCount(layerId);

	}

	/**
	 * Casts the drawable to GradientDrawable, sets its fill colour on that same object, and draws
	 * it into a new width by height bitmap. The bitmap uses RGB_565 when the drawable reports
	 * PixelFormat.OPAQUE and ARGB_8888 otherwise.
	 */
	public static final Bitmap drawableToBitmap(Drawable drawable, int colorid, final Context context, int width, int height) {
        final GradientDrawable drawable1 = (GradientDrawable) drawable;
        drawable1.setColor(colorid);
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        drawable1.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable1.setBounds(0, 0, width, height);
        drawable1.draw(canvas);
        return bitmap;
    }

	/**
	 * 
	 * @param totalDuration
	 *            总时间
	 * @param targetDurationOriginal
	 *            目标时间
	 * @param deepDuration
	 *            深睡时间
	 * @param lightDuration
	 *            浅睡时间
	 * @param remDuration
	 *            快速眼动时间
	 * @param awakeDuration
	 *            清醒时间
	 */
	public void setDataSource(int totalDuration, int targetDurationOriginal, int deepDuration, int lightDuration, int remDuration, int awakeDuration) {
		this.totalDuration = totalDuration;
		this.targetDurationOriginal = targetDurationOriginal;
		// For example, a total of 420 with a target of 480 gives 480, so the segments fill 420 /
		// 480 of the track and the tick goes 5dp before the end.
		this.actualDuration = Math.max(totalDuration, targetDurationOriginal);
		this.deepDuration = deepDuration;
		this.lightDuration = lightDuration;
		this.remDuration = remDuration;
		this.awakeDuration = awakeDuration;
		invalidate();
	}

	/**
	 * Width of the tight glyph box from getTextBounds, used to centre the goal and no-data text.
	 */
	private static int getTextWidth(Paint p, String text) {
		p.measureText(text);
		Rect bound = new Rect();
		p.getTextBounds(text, 0, text.length(), bound);
		return bound.width();
	}

	/**
	 * Height of the same tight glyph box.
	 */
	private static int getTextHeight(Paint p, String text) {
		p.measureText(text);
		Rect bound = new Rect();
		p.getTextBounds(text, 0, text.length(), bound);
		return bound.height();
	}

}
