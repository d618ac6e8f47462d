/*
 * A SeekBar that refuses all touch input, so its progress can change only from code while it still
 * draws as usual.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar  {


    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        // Uses the platform seekBarStyle attribute as the default style when inflated from XML.
        this(context, attrs, android.R.attr.seekBarStyle);

    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //禁用
        return false;
    }



}
