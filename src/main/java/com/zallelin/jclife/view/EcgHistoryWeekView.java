/*
 * Draws each day cell of a single-week row for the calendar library's WeekView, in the same way as
 * the month view: the day number, a filled blue disc behind the selected day, and outline circles
 * of radius mRingRadius around other days, with today's scheme circle filled grey. Only x is
 * passed for each cell, so every vertical position is taken from the row itself and centred at
 * mItemHeight / 2.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class EcgHistoryWeekView extends WeekView {

    private Paint mRingPaint = new Paint();
    private int mRadius;
    private int mRingRadius;

    public EcgHistoryWeekView(Context context) {
        super(context);
        // Each setLayerType call replaces the previous one, so the view ends with a software layer
        // whose paint is mRingPaint. The software layer lets the BlurMaskFilter set below render.
        setLayerType(LAYER_TYPE_SOFTWARE,mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30,BlurMaskFilter.Blur.SOLID));
        setLayerType(LAYER_TYPE_SOFTWARE,mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context,1));
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#0038AC"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context,2));
        setLayerType(LAYER_TYPE_SOFTWARE,mRingPaint);
    }
    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        // Integer division runs first: a 140 by 100 cell gives a minimum of 100, so mRingRadius is
        // 100 / 5 * 2 = 40.
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(),17));
    }
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx,cy,mRingRadius,mRingPaint);
        // Returns false for days with a scheme and true otherwise; the base class reads this
        // result.
        return !hasScheme;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        if (calendar.isCurrentDay()){
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
            mSchemePaint.setStyle(Paint.Style.FILL);
        } else {
            // The stroke colour is not set in this branch, so it is whichever colour mSchemePaint
            // last received, such as the grey set in onDrawText.
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx,cy,mRingRadius,mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Unlike the month grid, no y offset is added, because no row position is passed in; the
        // baseline is only raised by 1dp.
        float baselineY = mTextBaseLine - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        Rect rect = new Rect();
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
        mCurMonthTextPaint.setColor(isSelected ? 0xFFFFFFFF : Color.parseColor("#171817"));
        canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                baselineY,
                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        // For days without a scheme, this sets the grey outline that drawEcgData uses. Selected
        // days get no outline.
        if (!hasScheme) {
            mSchemePaint.setStyle(Paint.Style.STROKE);
            mSchemePaint.setColor(Color.parseColor("#cacdc7"));
            if(!isSelected){
                drawEcgData(canvas,x);
            }
        }
    }

    private void drawEcgData(Canvas canvas,int x) {
        int upDis = dipToPx(getContext(),22);
        int dowmDis = dipToPx(getContext(),8);
        int cy = mItemHeight/2;
        canvas.drawCircle(x+mItemWidth/2,mItemHeight/2,mRingRadius,mSchemePaint);
    }

    private static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel: 1dp at density 2.75 is 2.75 + 0.5, which truncates to 3.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
