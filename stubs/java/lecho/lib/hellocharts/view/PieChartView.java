// Stand-in for the hellocharts fork's PieChartView: keeps the PieChartData and draws its arcs as a ring
// with the centre circle and up to three centre text lines.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.PieChartData;

/**
 * onDraw draws everything itself; arcs go clockwise from the top, each sweeping its share of 360
 * degrees, and only the selected arc keeps the full radius while others are inset 2 px.
 */
public class PieChartView extends AbstractChartView {
    public PieChartView(Context context) { super(context); }
    public PieChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPieChartData(PieChartData data) { setData(data); }
    public void setChartRotationEnabled(boolean b) {} // the ring never rotates here

    @Override
    protected void onDraw(Canvas canvas) {
        PieChartData d = (PieChartData) data;
        if (d == null) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - sp(4);
        if (r <= 0) return;
        float total = 0;
        for (ArcValue a : d.values) total += a.value;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        float start = -90;
        // With a zero total no arcs are drawn.
        for (int i = 0; i < d.values.size() && total > 0; i++) {
            ArcValue a = d.values.get(i);
            float sweep = a.value / total * 360;
            paint.setColor(a.color);
            boolean selected = selectedValue != null && selectedValue.firstIndex == i;
            canvas.drawArc(selected ? oval : new RectF(oval.left + 2, oval.top + 2, oval.right - 2, oval.bottom - 2),
                    start + a.arcSpacing / 2f, Math.max(0, sweep - a.arcSpacing), true, paint);
            start += sweep;
        }
        if (d.hasCenterCircle) {
            paint.setColor(d.centerCircleColor);
            canvas.drawCircle(cx, cy, r * d.centerCircleScale, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float height = 0;
        for (int i = 0; i < 3; i++) if (d.centerTexts[i] != null) height += sp(d.centerTextSizes[i]) * 1.2f;
        float y = cy - height / 2;
        for (int i = 0; i < 3; i++) {
            if (d.centerTexts[i] == null) continue;
            paint.setTextSize(sp(d.centerTextSizes[i]));
            paint.setColor(d.centerTextColors[i]);
            paint.setTypeface(d.centerTypefaces[i]);
            y += sp(d.centerTextSizes[i]) * 1.2f;
            canvas.drawText(d.centerTexts[i].trim(), cx, y - sp(d.centerTextSizes[i]) * 0.2f, paint);
        }
    }

    @Override protected void drawData(Canvas canvas) {}
}
