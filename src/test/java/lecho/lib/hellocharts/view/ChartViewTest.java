package lecho.lib.hellocharts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {

    private static void draw(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 300);
        v.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void keepsTheGivenListsAndTheViewportSetBeforeTheData() {
        ComboLineColumnChartView view = new ComboLineColumnChartView(RuntimeEnvironment.getApplication());
        // As the app's ChartDataUtil.initDataChartView does: viewport first, then data.
        Viewport viewport = view.getCurrentViewport();
        viewport.left = -0.5f; viewport.right = 6.5f; viewport.top = 100; viewport.bottom = 0;
        view.setViewportCalculationEnabled(false);
        view.setMaximumViewport(viewport);
        view.setCurrentViewport(viewport, false);

        List<ColumnValue> values = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        Column column = new Column(values).setHasRectF(true);
        column.setPositions(new float[]{0.2f, 0.5f, 0.6f, 1}).setGradientColor(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.BLACK});
        columns.add(column);
        values.add(new ColumnValue(40, Color.RED)); // added after new Column(list), as the sleep charts do
        Line line = new Line().setCubic(true).setFilled(true);
        line.getValues().add(new PointValue(0, 40));
        line.getValues().add(new PointValue(1, 70));
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        ComboLineColumnChartData data = new ComboLineColumnChartData();
        ColumnChartData columnData = new ColumnChartData(columns);
        data.setColumnChartData(columnData);
        data.setLineChartData(new LineChartData().setLines(lines));
        data.setAxisXBottom(new Axis().setHasLines(true));
        view.setComboLineColumnChartData(data);
        draw(view);

        ComboLineColumnChartData held = (ComboLineColumnChartData) view.getChartData();
        assertSame(columns, held.columnChartData.columns);
        assertSame(values, held.columnChartData.columns.get(0).values);
        assertSame(lines, held.lineChartData.lines);
        assertEquals(100, view.getCurrentViewport().top, 0);
        assertEquals(6.5f, view.getCurrentViewport().right, 0);
    }
}
