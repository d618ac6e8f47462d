/*
 * A TimePicker that asks its parent chain, when a finger first goes down, not to intercept the
 * rest of the gesture, so an enclosing scroll container does not take over drags inside the
 * picker. It never intercepts touches itself, so its child views still receive them.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.TimePicker;

public class MyTimePicker extends TimePicker {

    public MyTimePicker(Context context) {
        super(context);
    }

    public MyTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int aciton = ev.getActionMasked();
        switch (aciton){
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Requested only on ACTION_DOWN because the request lasts for the current
                    // gesture and has to be made again for each new one.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // False lets every event reach the picker's children instead of this view's onTouchEvent.
        return false;
    }
}
