// Stand-in for hellocharts' ColumnChartView: keeps the ColumnChartData it is given and draws it plainly.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Hands column data to the base view's column bounds and drawing helpers.
 */
public class ColumnChartView extends AbstractChartView {
    public ColumnChartView(Context context) { super(context); }
    public ColumnChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setColumnChartData(ColumnChartData data) { setData(data); }

    @Override protected void extent(Viewport v) { columnExtent((ColumnChartData) data, v); }
    @Override protected void drawData(Canvas canvas) { drawColumns(canvas, (ColumnChartData) data); }
}
