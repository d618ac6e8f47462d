/*
 * Week-strip cell renderer for the haibin CalendarView. Each day gets a dark filled square
 * covering two thirds of the cell, with a white day number. Days carrying a scheme also get a 1dp
 * outline in the scheme paint. The week strip is a single row, so positions use only x, and
 * onDrawSelected draws nothing for selection.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SleepWeekView extends WeekView {

    /**
     * 当前日期画笔
     */
    private Paint mRingPaint = new Paint();
    /**
     * 选中圆点半径
     */
    private int mRadius;
    private int mRingRadius;

    public SleepWeekView(Context context) {
        super(context);

        // A software layer is set because hardware rendering does not apply a BlurMaskFilter.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID);
        mSelectedPaint.setMaskFilter(blurMaskFilter);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#012e3d"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }


    @Override
    protected void onPreviewHook() {
        // Integer division runs first. A 90 px cell gives a radius of 30 and a ring radius of 36.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        // The week view passes no y, so the only row's centre is half the item height from the
        // top.
        int cy = mItemHeight / 2;

        Rect mBarRect = new Rect();
        // Spans two thirds of the cell. A 90 px wide cell at x = 90 gives left 105 and right 165.
        mBarRect.left = cx - mItemWidth / 3;
        mBarRect.right = cx + mItemWidth / 3;
        mBarRect.top = cy - mItemHeight / 3;
        mBarRect.bottom = cy + mItemHeight / 3;

        canvas.drawRect(mBarRect, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The baseline is the library value raised by 1dp, with no row offset because there is
        // only one row.
        final float baselineY = mTextBaseLine - dipToPx(getContext(), 1);
        int cy = mItemHeight / 2;

        Rect mBarRect = new Rect();
        mBarRect.left = cx - mItemWidth / 3;
        mBarRect.right = cx + mItemWidth / 3;
        mBarRect.top = cy - mItemHeight / 3;
        mBarRect.bottom = cy + mItemHeight / 3;

        // The filled square goes first so that the white number is drawn on top of it.
        canvas.drawRect(mBarRect, mRingPaint);
        if (hasScheme) {
            // White keeps the number readable on the dark fill, and it is set on every draw.
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * dp转px
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1dp at density 1.5 gives 1.5 + 0.5, which becomes 2.
        return (int) (dpValue * scale + 0.5f);
    }

}
