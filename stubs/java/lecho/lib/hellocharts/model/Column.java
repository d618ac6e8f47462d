// Stand-in for the hellocharts fork's Column (ColumnValue list, rounded rect, gradient, top bitmap).
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.List;

public class Column {
    public final List<ColumnValue> values;
    public boolean hasRectF;
    public Bitmap bitmap;
    public float[] positions;
    public int[] gradientColors;

    public Column(List<ColumnValue> values) { this.values = values; }

    public Column setHasRectF(boolean b) { hasRectF = b; return this; }
    public void setBitmap(Bitmap b) { bitmap = b; }
    public Column setPositions(float[] p) { positions = p; return this; }
    public Column setGradientColor(int[] c) { gradientColors = c; return this; }
}
