// Stand-in for the hellocharts fork's Line (gradient, max/min and bed bitmaps, chained setters).
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private List<PointValue> values = new ArrayList<>();
    public int color = Color.CYAN, pointColor = Color.CYAN, strokeWidth = 3, pointRadius = 6, labelTextColor = Color.WHITE;
    public boolean hasPoints = true, cubic, filled, gradient, labelsOnlyForSelected;
    public ValueShape shape = ValueShape.CIRCLE;
    public int[] gradientColors;
    public float[] positions;
    public Bitmap maxBitmap, minBitmap, goBedBitmap, upBedBitmap;
    public List<Integer> goBedList, upBedList;

    public List<PointValue> getValues() { return values; }
    /**
     * A null list is kept as null here; stock hellocharts substitutes an empty list.
     */
    public Line setValues(List<PointValue> values) { this.values = values; return this; }
    /**
     * Also overwrites pointColor, so a later setColor replaces a colour given by setPointColor; in
     * stock hellocharts the point colour follows the line colour only while it is unset.
     */
    public Line setColor(int c) { color = c; pointColor = c; return this; }
    public Line setHasPoints(boolean b) { hasPoints = b; return this; }
    public Line setStrokeWidth(int w) { strokeWidth = w; return this; }
    public Line setCubic(boolean b) { cubic = b; return this; }
    public Line setFilled(boolean b) { filled = b; return this; }
    public Line setPointRadius(int r) { pointRadius = r; return this; }
    public Line setShape(ValueShape s) { shape = s; return this; }
    public Line setHasLabelsOnlyForSelected(boolean b) { labelsOnlyForSelected = b; return this; }
    public Line setPointColor(int c) { pointColor = c; return this; }
    public Line setGradient(boolean b) { gradient = b; return this; }
    public Line setGradientColor(int[] c) { gradientColors = c; return this; }
    public Line setPositions(float[] p) { positions = p; return this; }
    public Line setMaxBitmap(Bitmap b) { maxBitmap = b; return this; }
    public Line setMinBitmap(Bitmap b) { minBitmap = b; return this; }
    public Line setGoBedList(List<Integer> l) { goBedList = l; return this; }
    public Line setUpBedList(List<Integer> l) { upBedList = l; return this; }
    public Line setGoBedBitmap(Bitmap b) { goBedBitmap = b; return this; }
    public Line setUpBedBitmap(Bitmap b) { upBedBitmap = b; return this; }
    public Line setLaberTextColor(int c) { labelTextColor = c; return this; }
}
