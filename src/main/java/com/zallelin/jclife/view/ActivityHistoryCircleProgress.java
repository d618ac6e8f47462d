/*
 * Custom view that draws a grey full ring, a green arc from the top for progress, and a centred
 * label. Callers set the values through update or startAnimSleep, which store them and invalidate.
 * onDraw derives every size from the view's current dimensions.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring of the step and sleep day pages: an arc for the share of the goal reached (full
 * at 1 and above) around a centre text (the steps, or the sleep time). The step page passes the
 * day's goal as the watch stores it, in percent reached.
 */
public class ActivityHistoryCircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int[] colors = {Color.LTGRAY, Color.rgb(0x4C, 0xAF, 0x50)};
    private float percent;
    private String text = "";

    public ActivityHistoryCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * goalPercent 75 gives 0.75, a three-quarter arc; 150 becomes 1.5 and is capped to a full
     * ring.
     */
    public void update(int step, int goalPercent) {
        startAnimSleep(String.valueOf(step), goalPercent / 100f);
    }

    public void startAnimSleep(String text, float percent) {
        this.text = text;
        // Capping at 1 keeps the arc from sweeping past a full circle.
        this.percent = Math.min(percent, 1f);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and the oval is inset by a whole stroke so
        // the ring stays inside the view. A 240 px view gets a 20 px stroke, 40 px text, and a
        // baseline one stroke below the centre to roughly centre the text vertically.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(colors[0]);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(colors[colors.length - 1]);
        // -90 degrees starts at the top, and a positive sweep of 360 × percent runs clockwise.
        canvas.drawArc(oval, -90, 360 * percent, false, ringPaint);
        textPaint.setTextSize(stroke * 2);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + stroke, textPaint);
    }
}
