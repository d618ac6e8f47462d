// Stand-in for the hellocharts fork's LineChartData (adds a background colour and bitmap).
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class LineChartData extends AbstractChartData {
    public List<Line> lines;
    public int bgChartColor;
    public Bitmap bitmap;

    public LineChartData() { this(new ArrayList<Line>()); }
    public LineChartData(List<Line> lines) { this.lines = lines; }

    /**
     * A null list is kept as null here; stock hellocharts substitutes an empty list.
     */
    public LineChartData setLines(List<Line> lines) { this.lines = lines; return this; }
    public void setBgChartColor(int c) { bgChartColor = c; }
    public void setBitmap(Bitmap b) { bitmap = b; }
}
