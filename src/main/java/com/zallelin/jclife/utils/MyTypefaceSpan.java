/*
 * Applies one Typeface to its span for both measuring and drawing.
 */
package com.zallelin.jclife.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in a given Typeface object (the framework span takes a family name only
 * before API 28).
 */
public class MyTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public MyTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Setting the typeface while measuring keeps line widths and breaks in step with the
        // glyphs drawn. Setting it only for drawing would lay the text out in the old font.
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
