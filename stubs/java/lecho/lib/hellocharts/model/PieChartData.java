// Stand-in for the hellocharts fork's PieChartData (ArcValue list, centre circle, three centre texts).
package lecho.lib.hellocharts.model;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.List;

public class PieChartData extends AbstractChartData {
    public final List<ArcValue> values;
    public boolean hasCenterCircle, labelsOnlyForSelected;
    public int centerCircleColor = Color.TRANSPARENT, centerCircleWidth;
    public float centerCircleScale = 0.6f;
    /** Centre text lines 1..3 (index 0..2). */
    public final String[] centerTexts = new String[3];
    public final int[] centerTextColors = {Color.BLACK, Color.BLACK, Color.BLACK};
    /**
     * All three sizes default to 14 here, whereas stock hellocharts defaults centre text 1 to 42
     * and centre text 2 to 16.
     */
    public final int[] centerTextSizes = {14, 14, 14};
    public final Typeface[] centerTypefaces = new Typeface[3];

    public PieChartData(List<ArcValue> values) { this.values = values; }

    public void setHasCenterCircle(boolean b) { hasCenterCircle = b; }
    public void setHasLabelsOnlyForSelected(boolean b) { labelsOnlyForSelected = b; }
    public void setCenterCircleColor(int c) { centerCircleColor = c; }
    public void setCenterCircleScale(float s) { centerCircleScale = s; }
    public void setCenterCircleWidth(int w) { centerCircleWidth = w; }
    public void setCenterText1(String t) { centerTexts[0] = t; }
    public void setCenterText1Color(int c) { centerTextColors[0] = c; }
    public void setCenterText1FontSize(int s) { centerTextSizes[0] = s; }
    public void setCenterText1Typeface(Typeface t) { centerTypefaces[0] = t; }
    public void setCenterText2(String t) { centerTexts[1] = t; }
    public void setCenterText2Color(int c) { centerTextColors[1] = c; }
    public void setCenterText2FontSize(int s) { centerTextSizes[1] = s; }
    public void setCenterText2Typeface(Typeface t) { centerTypefaces[1] = t; }
    public void setCenterText3(String t) { centerTexts[2] = t; }
    public void setCenterText3Color(int c) { centerTextColors[2] = c; }
    public void setCenterText3FontSize(int s) { centerTextSizes[2] = s; }
    public void setCenterText3Typeface(Typeface t) { centerTypefaces[2] = t; }
}
