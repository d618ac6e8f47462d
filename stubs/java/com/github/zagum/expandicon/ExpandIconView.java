// Stand-in for ExpandIconView's com.github.zagum.expandicon.ExpandIconView: a chevron that points down (more)
// or up (less) and flips on switchState().
package com.github.zagum.expandicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean less;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF888888);
    }

    public void switchState() {
        // Flips at once here, while the library's switchState animates the chevron between its
        // states.
        less = !less;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setStrokeWidth(Math.max(2, h / 10));
        float top = h * 0.35f, bottom = h * 0.65f, tip = less ? top : bottom, ends = less ? bottom : top;
        canvas.drawLine(w * 0.2f, ends, w / 2, tip, paint);
        canvas.drawLine(w / 2, tip, w * 0.8f, ends, paint);
    }
}
