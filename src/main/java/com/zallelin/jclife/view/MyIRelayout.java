/*
 * Measures as an ordinary RelativeLayout, then overrides the result so the reported height always
 * equals the measured width, which makes the layout a square sized by its width.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyIRelayout extends RelativeLayout {

    public MyIRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MyIRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int heidht = getMeasuredHeight();
        // Width is passed for both sides, so the measured height is dropped; children have already
        // been measured against the original height spec by super.onMeasure.
        setMeasuredDimension(width, width);
    }
}
