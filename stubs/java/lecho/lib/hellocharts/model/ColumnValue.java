// Stand-in for the hellocharts fork's ColumnValue (stock: SubcolumnValue): one value of a column.
package lecho.lib.hellocharts.model;

public class ColumnValue {
    public final float value;
    public final int color;

    public ColumnValue(float value, int color) { this.value = value; this.color = color; }
}
