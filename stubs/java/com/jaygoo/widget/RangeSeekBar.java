// Stand-in for RangeSeekBar's com.jaygoo.widget.RangeSeekBar: a bar over a range with tick labels and two thumbs
// (the left one carries a value indicator), drawn plainly; values are kept within the range.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar left = new SeekBar(this), right = new SeekBar(this);
    private CharSequence[] ticks = new CharSequence[0];
    private DecimalFormat format = new DecimalFormat("0.0");
    private float min = 0, max = 100, leftValue, rightValue;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        right.visible = false;
    }

    public void setTickMarkTextArray(CharSequence[] ticks) {
        this.ticks = ticks == null ? new CharSequence[0] : ticks;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float value) {
        setProgress(value, max);
    }

    public void setProgress(float leftValue, float rightValue) {
        this.leftValue = Math.max(min, Math.min(max, leftValue));
        this.rightValue = Math.max(this.leftValue, Math.min(max, rightValue));
        invalidate();
    }

    public float getMinProgress() {
        return min;
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    /**
     * This stub only draws and has no touch handling, so the thumbs move only through setProgress,
     * unlike the library's bar, which the user drags.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density, pad = 12 * density;
        float width = getWidth() - 2 * pad, y = getHeight() / 2f;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(pad, y, pad + width, y, paint);
        paint.setColor(0xFF888888);
        for (int i = 0; i < ticks.length; i++) {
            float x = ticks.length == 1 ? pad : pad + width * i / (ticks.length - 1);
            canvas.drawText(ticks[i].toString(), x, y + 18 * density, paint);
        }
        drawThumb(canvas, left, pad + width * fraction(leftValue), y, density, true);
        drawThumb(canvas, right, pad + width * fraction(rightValue), y, density, false);
    }

    private float fraction(float value) {
        return max > min ? (value - min) / (max - min) : 0;
    }

    private void drawThumb(Canvas canvas, SeekBar bar, float x, float y, float density, boolean indicator) {
        if (!bar.visible) return;
        int r = (int) (8 * density);
        Drawable thumb = bar.thumbDrawableId == 0 ? null : ContextCompat.getDrawable(getContext(), bar.thumbDrawableId);
        paint.setColor(bar.indicatorColor);
        if (thumb != null) {
            thumb.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
            thumb.draw(canvas);
        } else {
            canvas.drawCircle(x, y, r, paint);
        }
        if (indicator) canvas.drawText(format.format(leftValue), x, y - r - 4 * density, paint);
    }
}
