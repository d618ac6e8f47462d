// Stand-in for hellocharts' ComboLineColumnChartData: columns with lines over them (kept by reference).
package lecho.lib.hellocharts.model;

/**
 * Both parts stay null until set, whereas stock hellocharts starts with empty ones.
 */
public class ComboLineColumnChartData extends AbstractChartData {
    public ColumnChartData columnChartData;
    public LineChartData lineChartData;

    public void setColumnChartData(ColumnChartData d) { columnChartData = d; }
    public void setLineChartData(LineChartData d) { lineChartData = d; }
}
