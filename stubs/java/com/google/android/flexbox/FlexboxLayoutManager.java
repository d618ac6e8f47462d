// Stand-in for flexbox's FlexboxLayoutManager (support-library RecyclerView): row direction with
// wrapping. Items are laid out left to right and wrap to a new row when the next does not fit; an
// item with a flex basis percent is that share of the width. Hands out its own LayoutParams.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int scrollY, contentHeight;

    public FlexboxLayoutManager(Context context) {}

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private float flexBasisPercent = -1;

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }

        /** Share (0..1) of the row width this item takes; negative means its own width. */
        public void setFlexBasisPercent(float percent) { flexBasisPercent = percent; }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) { return new LayoutParams(c, attrs); }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) { return new LayoutParams(lp); }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) { return lp instanceof LayoutParams; }

    @Override
    public boolean isAutoMeasureEnabled() { return true; }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), width = getWidth() - left - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        // Every item is bound and laid out here, off-screen ones too, unlike the library, which
        // fills only the visible area and recycles the rest.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int margins = lp.leftMargin + lp.rightMargin;
            if (lp.flexBasisPercent >= 0) {
                int w = Math.max(0, (int) (width * lp.flexBasisPercent) - margins);
                child.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, false));
            } else {
                measureChildWithMargins(child, 0, 0);
            }
            int w = getDecoratedMeasuredWidth(child) + margins, h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > width) {
                y += rowHeight;
                x = rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left + x, y - scrollY, left + x + w, y - scrollY + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        int clamped = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
        offsetChildrenVertical(scrollY - clamped);
        scrollY = clamped;
    }

    @Override
    public boolean canScrollVertically() { return true; }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int d = Math.max(-scrollY, Math.min(dy, contentHeight - getHeight() - scrollY));
        if (d == 0) return 0;
        scrollY += d;
        offsetChildrenVertical(-d);
        return d;
    }
}
