// Stand-in for PullRefreshLayout's com.baoyz.widget.PullRefreshLayout: wraps a list; pulling it down from its top
// past a threshold starts refreshing and calls the OnRefreshListener. setRefreshing only shows or hides the
// indicator (a plain arc).
package com.baoyz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFF4CAF50);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    private boolean childAtTop() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && childAtTop()
                && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return childAtTop();
        }
        // Only the finger's total travel at release counts: the list stays in place while pulled,
        // unlike the library's layout, which slides its child down with the drag.
        if (action == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            if (listener != null) listener.onRefresh();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) dragging = false;
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing) return;
        float r = 16 * getResources().getDisplayMetrics().density, cx = getWidth() / 2f, cy = 2 * r;
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90, 270, false, paint);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
