// Stand-in for hellocharts' AbstractChartData: the axes and label size shared by all chart data.
package lecho.lib.hellocharts.model;

public abstract class AbstractChartData {
    public Axis axisXBottom, axisYLeft, axisYRight;
    public int valueLabelTextSize = 12;

    public void setAxisXBottom(Axis a) { axisXBottom = a; }
    public void setAxisYLeft(Axis a) { axisYLeft = a; }
    public void setAxisYRight(Axis a) { axisYRight = a; }
    public void setValueLabelTextSize(int s) { valueLabelTextSize = s; }
}
