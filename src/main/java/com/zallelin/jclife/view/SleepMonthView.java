/*
 * Month-grid cell renderer for the haibin CalendarView. Every day gets a 2dp grey outlined square
 * covering two thirds of the cell, with its day number in near-black. Days that carry a scheme
 * also get a square outlined in the scheme paint. onDrawSelected draws nothing, so selection adds
 * no mark of its own.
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
import com.haibin.calendarview.MonthView;

public class SleepMonthView extends MonthView {

    /**
     * 当前日期画笔
     */
    private Paint mRingPaint = new Paint();
    /**
     * 选中圆点半径
     */
    private int mRadius;
    private int mRingRadius;

    private Context mContext;

    public SleepMonthView(Context context) {
        super(context);
        mContext = context;
        // A software layer is set because hardware rendering does not apply a BlurMaskFilter.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID);
        mSelectedPaint.setMaskFilter(blurMaskFilter);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 2));

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#cacdc7"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);

    }


    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply. A 90 px cell gives 90 / 6 × 2 = 30 and 90 / 5
        // × 2 = 36.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The square runs a third of the cell on each side of the centre. A 90 × 60 cell at (0, 0)
        // gives left 15, right 75, top 10 and bottom 50.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        Rect mBarRect = new Rect();
        mBarRect.left = cx - mItemWidth / 3;
        mBarRect.right = cx + mItemWidth / 3;
        mBarRect.top = cy - mItemHeight / 3;
        mBarRect.bottom = cy + mItemHeight / 3;

        canvas.drawRect(mBarRect, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // y is added because month rows are offset vertically, and the baseline is raised 1dp.
        final float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cy = y + mItemHeight / 2;

        Rect mBarRect = new Rect();
        mBarRect.left = cx - mItemWidth / 3;
        mBarRect.right = cx + mItemWidth / 3;
        mBarRect.top = cy - mItemHeight / 3;
        mBarRect.bottom = cy + mItemHeight / 3;

        // The grey outline is drawn for every day, with or without a scheme, before the number.
        canvas.drawRect(mBarRect, mRingPaint);
        if (hasScheme) {
            // The colour is reset on every draw, which replaces whatever text colour the paint
            // held before.
            mSchemeTextPaint.setColor(Color.parseColor("#171817"));
            // Days from the neighbouring months use mOtherMonthTextPaint whatever their scheme.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(Color.parseColor("#171817"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }

    /**
     * dp转px
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncating: 2dp at density 2.75 gives 5.5
        // + 0.5, which becomes 6.
        return (int) (dpValue * scale + 0.5f);
    }

}
