/*
 * WheelView passes itself along with the previous and new item indexes.
 */
package com.zallelin.jclife.view.widget.views;

/**
 * Told each time a WheelView's current item changes, by a drag or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
