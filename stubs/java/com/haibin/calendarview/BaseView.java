// Stand-in for the calendarview fork's shared cell view: sizes the 7-column grid, calls the
// subclass draw hooks per day and turns a tap into a day pick (a horizontal swipe pages the month).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

abstract class BaseView extends View {
    protected Paint mSelectedPaint = paint(0xFF3F8CEB), mSchemePaint = paint(0xFFE53935), mSelectTextPaint = paint(Color.WHITE),
            mCurMonthTextPaint = paint(0xFF333333), mOtherMonthTextPaint = paint(0xFFBBBBBB), mSchemeTextPaint = paint(0xFF333333);
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    CalendarView mCalendarView;
    private float downX;

    BaseView(Context context) { super(context); }

    private Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(14 * getContext().getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    /** Called once the cell size is known, before drawing. */
    protected void onPreviewHook() {}

    abstract boolean drawSelected(Canvas canvas, Calendar c, int x, int y, boolean hasScheme);
    abstract void drawScheme(Canvas canvas, Calendar c, int x, int y);
    abstract void drawText(Canvas canvas, Calendar c, int x, int y, boolean hasScheme, boolean isSelected);

    /** The days shown, after sizing the cells to them. */
    private List<Calendar> cells() {
        List<Calendar> days = mCalendarView.cells(this instanceof WeekView);
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / (days.size() / 7);
        return days;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null) return;
        List<Calendar> days = cells();
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar c = days.get(i);
            int x = i % 7 * mItemWidth, y = i / 7 * mItemHeight;
            boolean hasScheme = mCalendarView.mark(c), selected = c.toString().equals(mCalendarView.selected.toString());
            boolean drawScheme = !selected || drawSelected(canvas, c, x, y, hasScheme);
            if (hasScheme && drawScheme) drawScheme(canvas, c, x, y);
            drawText(canvas, c, x, y, hasScheme, selected);
            ExerciseRecodeData e = mCalendarView.exercise.get(String.format("%04d.%02d.%02d", c.getYear(), c.getMonth(), c.getDay()));
            for (int b = 0; e != null && b < 4; b++) {
                float h = Math.min(e.getBarMins()[b], 60) / 60f * mItemHeight / 4, left = x + mItemWidth * (0.3f + b * 0.1f);
                canvas.drawRect(left, y + mItemHeight - 2 - h, left + mItemWidth * 0.06f, y + mItemHeight - 2, mSchemePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCalendarView == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - downX;
        // This view turns the page itself when a swipe passes a quarter of its width, whereas the
        // calendarview library pages months through a ViewPager that slides them.
        if (Math.abs(dx) > getWidth() / 4f && this instanceof MonthView) {
            if (dx < 0) mCalendarView.scrollToNext(); else mCalendarView.scrollToPre();
            return true;
        }
        List<Calendar> days = cells();
        if (mItemWidth == 0 || mItemHeight == 0) return true;
        int i = Math.min((int) event.getY() / mItemHeight, days.size() / 7 - 1) * 7 + Math.min((int) event.getX() / mItemWidth, 6);
        if (i >= 0) mCalendarView.pick(days.get(i), i, event.getX(), event.getY());
        return true;
    }

    // Plain drawing for when no subclass is named in the layout.
    boolean defaultSelected(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    void defaultScheme(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, Math.min(mItemWidth, mItemHeight) * 0.06f, mSchemePaint);
    }

    void defaultText(Canvas canvas, Calendar c, int x, int y, boolean isSelected) {
        canvas.drawText(String.valueOf(c.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : c.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
