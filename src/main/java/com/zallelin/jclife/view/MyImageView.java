/*
 * Lets the ImageView measure itself normally, then replaces the result with a square whose side is
 * the measured width.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int heidht = getMeasuredHeight();
        // Height becomes width, so a 200 px wide measure reports 200 x 200 whatever height the
        // spec allowed.
        setMeasuredDimension(width, width);
    }
}
