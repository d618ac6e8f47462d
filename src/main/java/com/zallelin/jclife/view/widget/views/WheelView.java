/*
 * A custom view that draws five rows of MyWheelAdapter text centred on currentItem, with two grey
 * lines framing the middle row. Vertical drags build up in dragged and move currentItem one row at
 * a time through setCurrentItem. setCurrentItem also updates the adapter and tells every
 * registered OnWheelChangedListener. Until setViewAdapter has been called, drawing is skipped and
 * touches are not taken.
 */
package com.zallelin.jclife.view.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallelin.jclife.adapter.MyWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows the adapter's items around the current one, moves one item per
 * row height dragged, and draws an optional label beside the centre item.
 */
public class WheelView extends View {
    /**
     * The view's height is split into this many rows, and the middle row (row 2) holds
     * currentItem.
     */
    private static final int VISIBLE_ITEMS = 5;
    private MyWheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Drawn to the right of the centre item's text, and only while hasLaber is true and this is
     * not null.
     */
    private String laber;
    private int laberOffset;
    private boolean hasLaber = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the y of the previous touch event, and below it the drag distance not yet turned into
     * item steps; a positive value means the finger moved up.
     */
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The default label gap is 8 dp in pixels, for example 16 px at density 2.
        laberOffset = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /** Takes the adapter and shows its current item; no listener is told. */
    public void setViewAdapter(MyWheelAdapter adapter) {
        this.adapter = adapter;
        // Starts at the adapter's own current item and does not notify listeners.
        currentItem = adapter.getCurrentItem();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Indexes outside the adapter's items are ignored. */
    public void setCurrentItem(int index) {
        // An unchanged index returns early, so listeners only hear real changes, and a drag past
        // either end stops at the first or last item.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        adapter.setCurrentItem(index);
        // Iterates over a copy, so a listener may add or remove listeners inside onChanged without
        // a ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void setHasLaber(boolean hasLaber) {
        this.hasLaber = hasLaber;
        invalidate();
    }

    public void setLaber(String laber) {
        this.laber = laber;
        invalidate();
    }

    /** The label and its gap in pixels from the centre item's text. */
    public void setLaber(String laber, int offset) {
        laberOffset = offset;
        setLaber(laber);
    }

    private float itemHeight() {
        // Before layout the height is 0. A row height of 0 would make the drag loop endless, since
        // subtracting 0 never shrinks dragged, so 1 is used instead.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Keeps a scrolling parent from taking over the vertical gesture once it has
                // started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastY minus the new y is positive when the finger moves up.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Dragging up by a row shows the next item; down, the previous one.
                while (Math.abs(dragged) >= itemHeight()) {
                    // With a 500 px tall view the rows are 100 px, so a 250 px upward drag steps
                    // forward twice and carries 50 px into the next move.
                    int step = dragged > 0 ? 1 : -1;
                    dragged -= step * itemHeight();
                    // At either end the step is ignored but dragged has already dropped, so
                    // surplus drag past the end is used up rather than saved.
                    setCurrentItem(currentItem + step);
                }
                return true;
            default:
                // Up, cancel and other actions are taken with no change; any leftover drag is
                // reset at the next down.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float rowHeight = itemHeight();
        float centreX = getWidth() / 2f;
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            // Row 2 is the centre. With currentItem 0, rows 0 and 1 map to indexes -2 and -1 and
            // stay blank.
            int index = currentItem - VISIBLE_ITEMS / 2 + row;
            if (index < 0 || index >= adapter.getItemsCount()) continue;
            paint.setTextSize(adapter.getTextSize(index));
            paint.setColor(adapter.getTextColor(index));
            // Centres the text vertically in its row. ascent is negative, so subtracting half of
            // descent plus ascent moves the baseline below the row's midpoint.
            float baseline = rowHeight * row + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            String text = adapter.getItemText(index);
            canvas.drawText(text, centreX, baseline, paint);
            if (index == currentItem && hasLaber && laber != null) {
                // Switches to left alignment so the label starts at the computed x, then restores
                // the alignment for the following rows.
                Paint.Align align = paint.getTextAlign();
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(adapter.getTextSize(index) * 0.6f);
                // The label's x is the centre plus the item text's width, measured at the label
                // size just set (0.6 of the item size), plus laberOffset.
                canvas.drawText(laber, centreX + paint.measureText(text) + laberOffset, baseline, paint);
                paint.setTextAlign(align);
            }
        }
        // The lines mark the top and bottom of row 2; with 100 px rows they sit at y 200 and y
        // 300.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, rowHeight * 2, getWidth(), rowHeight * 2, paint);
        canvas.drawLine(0, rowHeight * 3, getWidth(), rowHeight * 3, paint);
    }
}
