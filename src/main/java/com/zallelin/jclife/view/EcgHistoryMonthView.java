/*
 * Draws each day cell of a month grid for the calendar library's MonthView: the day number, a
 * filled blue disc behind the selected day, and outline circles of radius mRingRadius around other
 * days, with today's scheme circle filled grey. The base class supplies the cell size, the paints
 * and each cell's x and y. onPreviewHook sizes the circles, and the draw hooks then share
 * mSchemePaint, whose colour and style one hook sets and a later one reuses.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class EcgHistoryMonthView extends MonthView {

    private static final String TAG = "EcgHistoryMonthView";
    private Context mContext;
    private Paint mRingPaint = new Paint();
    private int mRadius;
    private int mRingRadius;

    public EcgHistoryMonthView(Context context) {
        super(context);
        mContext = context;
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
        // Integer division runs first: a 150 by 120 cell gives a minimum of 120, so mRingRadius is
        // 120 / 5 * 2 = 48.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(),17));
    }
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Log.i(TAG, "onDrawSelected: "+calendar.getMonth()+" "+calendar.getDay());
        canvas.drawCircle(cx,cy,mRingRadius,mRingPaint);
        // Returns false for days with a scheme and true otherwise; the base class reads this
        // result.
        return !hasScheme;
    }
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (calendar.isCurrentDay()){
            mSchemePaint.setStyle(Paint.Style.FILL);
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
        }else {
            // The stroke colour is not set in this branch, so it is whichever colour mSchemePaint
            // last received, such as the grey set in onDrawText.
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }

        canvas.drawCircle(cx,cy,mRingRadius,mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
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
            // For days without a scheme, this sets the grey outline that drawEcgData uses.
            // Selected days get no outline.
            if (!hasScheme) {
            mSchemePaint.setStyle(Paint.Style.STROKE);
            mSchemePaint.setColor(Color.parseColor("#cacdc7"));
                if(!isSelected){
                    drawEcgData(canvas,x,y);
                }
        }
    }

    private void drawEcgData(Canvas canvas,int x, int y) {
        int upDis = dipToPx(getContext(),22);
        int dowmDis = dipToPx(getContext(),8);
        int cy = y + mItemHeight/2;
        canvas.drawCircle(x+mItemWidth/2,y+mItemHeight/2,mRingRadius,mSchemePaint);
    }

    private static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel: 17dp at density 2.75 is 46.75 + 0.5, which truncates to 47.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
