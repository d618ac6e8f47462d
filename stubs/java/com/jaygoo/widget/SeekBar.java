// Stand-in for RangeSeekBar's com.jaygoo.widget.SeekBar: one thumb of a RangeSeekBar (not a View).
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar bar;
    boolean visible = true;
    int indicatorColor = 0xFF4CAF50;
    int thumbDrawableId;

    SeekBar(RangeSeekBar bar) {
        this.bar = bar;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        bar.invalidate();
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorColor = color;
        bar.invalidate();
    }

    public void setThumbDrawableId(int id) {
        thumbDrawableId = id;
        bar.invalidate();
    }
}
