// Stand-in for the hellocharts fork's ArcValue (stock: SliceValue): one arc of a pie.
package lecho.lib.hellocharts.model;

public class ArcValue {
    public final float value;
    public final int color;
    public int arcSpacing;

    public ArcValue(float value, int color) { this.value = value; this.color = color; }

    public ArcValue setArcSpacing(int spacing) { arcSpacing = spacing; return this; }
}
