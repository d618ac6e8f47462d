// Stand-in for the hellocharts fork's Axis (adds setHasAxisLines, setCustomColors, setScale).
package lecho.lib.hellocharts.model;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    public List<AxisValue> values = new ArrayList<>();
    public int textSize = 12, textColor = Color.LTGRAY, lineColor = Color.DKGRAY, maxLabelChars = 3;
    public boolean hasLines, hasAxisLines = true, inside;
    public Typeface typeface;
    public int[] customColors;
    public float scale = 1;

    /**
     * A null list is kept as null here; stock hellocharts substitutes an empty list.
     */
    public Axis setValues(List<AxisValue> values) { this.values = values; return this; }
    public Axis setTextSize(int s) { textSize = s; return this; }
    public Axis setTextColor(int c) { textColor = c; return this; }
    public Axis setLineColor(int c) { lineColor = c; return this; }
    public Axis setHasLines(boolean b) { hasLines = b; return this; }
    public Axis setHasAxisLines(boolean b) { hasAxisLines = b; return this; }
    /**
     * No range check here; stock hellocharts clamps maxLabelChars to 0..32.
     */
    public Axis setMaxLabelChars(int n) { maxLabelChars = n; return this; }
    public Axis setTypeface(Typeface t) { typeface = t; return this; }
    public Axis setInside(boolean b) { inside = b; return this; }
    public Axis setCustomColors(int[] c) { customColors = c; return this; }
    public Axis setScale(float s) { scale = s; return this; }

    /** Colour of label i: the custom colour list (cycled) if given, else the text colour. */
    public int labelColor(int i) {
        return customColors != null && customColors.length > 0 ? customColors[i % customColors.length] : textColor;
    }
}
