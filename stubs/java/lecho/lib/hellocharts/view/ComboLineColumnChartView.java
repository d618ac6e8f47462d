// Stand-in for hellocharts' ComboLineColumnChartView: keeps the combo data and draws its columns, then its lines.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Both parts share one viewport in extent; lines are drawn last, so they paint over columns.
 */
public class ComboLineColumnChartView extends AbstractChartView {
    public ComboLineColumnChartView(Context context) { super(context); }
    public ComboLineColumnChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setComboLineColumnChartData(ComboLineColumnChartData data) { setData(data); }

    @Override
    protected void extent(Viewport v) {
        ComboLineColumnChartData d = (ComboLineColumnChartData) data;
        columnExtent(d.columnChartData, v);
        lineExtent(d.lineChartData, v);
    }

    @Override
    protected void drawData(Canvas canvas) {
        ComboLineColumnChartData d = (ComboLineColumnChartData) data;
        drawColumns(canvas, d.columnChartData);
        drawLines(canvas, d.lineChartData);
    }
}
