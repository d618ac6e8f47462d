// Stand-in for hellocharts' AxisValue: a labelled position on an axis.
package lecho.lib.hellocharts.model;

public class AxisValue {
    public final float value;
    public char[] label;

    public AxisValue(float value) { this.value = value; }
    public AxisValue(float value, char[] label) { this.value = value; this.label = label; }

    public AxisValue setLabel(char[] label) { this.label = label; return this; }

    public String text() { return label != null ? new String(label) : String.valueOf(value); }
}
