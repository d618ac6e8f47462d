// Stand-in for the hellocharts fork's ColumnChartData (adds max-column bitmap and blood-pressure bars).
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.List;

public class ColumnChartData extends AbstractChartData {
    public final List<Column> columns;
    public float fillRatio = 0.75f;
    public int maxIndex = -1;
    public Bitmap maxStepBitmap, highBitmap, lowBitmap;
    public List<BpValue> bpValues;

    public ColumnChartData(List<Column> columns) { this.columns = columns; }

    /**
     * Not clamped here; stock hellocharts keeps fillRatio within 0..1.
     */
    public ColumnChartData setFillRatio(float r) { fillRatio = r; return this; }
    public void setMaxIndex(int i) { maxIndex = i; }
    public void setMaxStepBitmap(Bitmap b) { maxStepBitmap = b; }
    public void setBpValues(List<BpValue> v) { bpValues = v; }
    public void setHighBitmap(Bitmap b) { highBitmap = b; }
    public void setLowBitmap(Bitmap b) { lowBitmap = b; }
}
