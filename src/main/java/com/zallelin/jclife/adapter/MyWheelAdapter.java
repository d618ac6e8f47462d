/*
 * Holds a list of texts and a current index. getTextSize and getTextColor compare each index with
 * the current one to give the centre item a larger size and its own colour. The wheel moves the
 * index through setCurrentItem, so the styling follows the selection.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import java.util.List;

/**
 * Texts of a WheelView: the current item in maxsize sp and the centre colour, the others in
 * minsize sp and grey. The wheel keeps the current item here as it moves.
 */
public class MyWheelAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * An index into list that the wheel updates; an index outside the list simply matches no item.
     */
    private int currentItem;
    private final int maxsize;
    private final int minsize;
    /**
     * Black until setCenterColor is called.
     */
    private int centerColor = Color.BLACK;

    public MyWheelAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.list = list;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public int getItemsCount() {
        return list.size();
    }

    public String getItemText(int index) {
        return list.get(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    /**
     * Sizes are in sp and are converted to pixels with the display's scaled density. For example,
     * maxsize 20 at a scaled density of 2.0 gives 40 px.
     */
    public float getTextSize(int index) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxsize : minsize,
                context.getResources().getDisplayMetrics());
    }

    public int getTextColor(int index) {
        // Every item other than the current one is grey, whatever the centre colour.
        return index == currentItem ? centerColor : Color.GRAY;
    }
}
