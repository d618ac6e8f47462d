// Stand-in for hellocharts' LineChartView: keeps the LineChartData it is given and draws it plainly.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Hands line data to the base view's line bounds and drawing helpers.
 */
public class LineChartView extends AbstractChartView {
    public LineChartView(Context context) { super(context); }
    public LineChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLineChartData(LineChartData data) { setData(data); }

    @Override protected void extent(Viewport v) { lineExtent((LineChartData) data, v); }
    @Override protected void drawData(Canvas canvas) { drawLines(canvas, (LineChartData) data); }
}
