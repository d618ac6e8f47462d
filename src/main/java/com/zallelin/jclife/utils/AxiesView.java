/*
 * Draws a square background grid sized from the view's width: 25 equal columns, with as many rows
 * as fit the height, less paddingCount rows left empty at the bottom. The whole grid goes into one
 * Path, stroked once per onDraw with a 1dp, partly transparent paint.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zallelin.jclife.R;

public class AxiesView extends View {
    private static final String TAG = "AxiesView";
    Paint mPaint;
    int paddingCount = 0;

    public AxiesView(Context context) {
        super(context);
        init(context);
    }

    public AxiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AxiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.view_divider));
        mPaint.setStrokeWidth(ScreenUtils.dip2px(context, 1));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas, mPaint);
    }

    private void drawAxes(Canvas mCanvas, Paint mPaint) {
        Log.i(TAG, "drawAxes: bg");
        Path mPath = new Path();
        float w = getWidth();
        float h = getHeight();
        // Example: width 250 and height 120 give a 10 px cell and count 12; with paddingCount 2,
        // removeCount is 10, so vertical lines run from y 100 to 0 at x 0 to 240, and 11
        // horizontal lines sit at y 0 to 100.
        float divideUnit_X = w / 25;
        float divideUnit_Y = divideUnit_X;
        mPaint.setAlpha(200);
        // Square grid: 25 columns, rows fill the height minus paddingCount
        int count = (int) ((h - 0) / divideUnit_X);
        int removeCount = count - paddingCount;
        // i stops at 24, so no vertical line is drawn at the right edge x = w.
        for (float i = 0; i < 25; i++) {
            float drawX = i * divideUnit_X;
            int drawY = removeCount;
            mPath.moveTo(drawX, drawY * divideUnit_Y);
            mPath.lineTo(drawX, 0);
        }
        for (int i = 0; i <= removeCount; i++) {
            float drawX = (float) i * divideUnit_Y + 0;
            float drawY = 0f;
            mPath.moveTo(drawY, drawX);
            mPath.lineTo(w, drawX);
        }
        mCanvas.drawPath(mPath, mPaint);
        mPath.reset();
    }

    /**
     * Read only in drawAxes, so a new value shows at the next draw.
     */
    public void setPaddingCount(int paddingCount) {
        this.paddingCount = paddingCount;
    }
}
