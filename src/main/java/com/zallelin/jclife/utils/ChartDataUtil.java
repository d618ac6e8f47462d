/*
 * Builds hellocharts data models for step, sleep, heart-rate, health-value, blood-pressure, ECG
 * and PPG charts, and sets fixed viewports on chart views. Each builder turns caller-supplied
 * arrays, maps or lists into AxisValue labels plus Column/ColumnValue or Line/PointValue series,
 * attaches the axes and returns a ColumnChartData, LineChartData or ComboLineColumnChartData. A
 * few methods instead push data and bounds straight into a view through initDataChartView. Many
 * column builders pair their columns with a transparent filled Line over the same non-zero points.
 * The PPG path shares static state across calls (the IIR8 coefficient arrays, the tmp_x/tmp_y
 * filter history and showMills), with both getPPgData variants locking on the class and the
 * per-sample variant depending on call order, since each output feeds the next.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.SleepShowData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Every member is static, so the class is used without an instance and its static fields are
 * shared by every caller.
 */
public class ChartDataUtil {
    static int colorBgChart = Color.parseColor("#012e3d");
    private static final String TAG = "ChartDataUtil";

    /**
     * Writes the given bounds into the view's current Viewport object and passes that same object
     * as both the maximum and the current viewport, so the visible area starts out equal to the
     * whole allowed area. Scrolling and zoom on both axes are enabled within those bounds.
     */
    public static void initDataChartView(AbstractChartView chartView, float left, float top, float right, float bottom) {
        Viewport viewport = chartView.getCurrentViewport();


        viewport.top = top;
        viewport.bottom = bottom;
        viewport.left = left;
        viewport.right = right;
        chartView.setScrollEnabled(true);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);

        // With viewport calculation off, the bounds written above are kept as set instead of being
        // derived from the chart data.
        chartView.setViewportCalculationEnabled(false);
        // Disable viewport recalculations.

        chartView.setMaximumViewport(viewport);

        chartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);

        chartView.setCurrentViewport(viewport, false);


    }
    /**
     * Same fixed-bounds setup as initDataChartView, but it leaves scrolling untouched and turns
     * zoom off, for a chart that only ever shows left..right by bottom..top.
     */
    public static void initChartViewDisableZoom(AbstractChartView chartView, float left, float top, float right, float bottom) {
        Viewport viewport = chartView.getCurrentViewport();


        viewport.top = top;
        viewport.bottom = bottom;
        viewport.left = left;
        viewport.right = right;
        chartView.setViewportCalculationEnabled(false);
        // Disable viewport recalculations.

        chartView.setMaximumViewport(viewport);

        chartView.setZoomEnabled(false);
        chartView.setCurrentViewport(viewport, false);


    }

    /**
     * The full left..right range becomes the maximum viewport, while only newLeft..newRight is
     * made visible, so the chart opens on part of the data and can be scrolled inside the rest.
     * Example: left 0, right 288, newLeft 144, newRight 288 shows the second half and lets the
     * user pan back to the first. The zoom type is horizontal only.
     */
    public static void initDataSleepChartView(AbstractChartView chartView, float left, float top, float right, float bottom, float newRight, float newLeft) {
        Viewport viewport = chartView.getCurrentViewport();
        viewport.top = top;
        viewport.bottom = bottom;
        viewport.left = left;
        viewport.right = right;
        chartView.setScrollEnabled(true);
        // Uses ContainerScrollType.HORIZONTAL_IN_ScrollView here, unlike the VERTICAL type in
        // initDataChartView.
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL_IN_ScrollView);

        chartView.setViewportCalculationEnabled(false);
        // Disable viewport recalculations.

        chartView.setMaximumViewport(viewport);

        chartView.setZoomType(ZoomType.HORIZONTAL);

        // These writes reuse the Viewport object already handed to setMaximumViewport, and they
        // happen only after the maximum has been set from the full range.
        viewport.left = newLeft;
        viewport.right = newRight;
        chartView.setCurrentViewport(viewport, false);
    }

    /**
     * Millisecond timestamp shared by all callers; getPpgChartData sets it to the current time
     * when the filtered range is under 10 and more than 4000 ms have passed since the stored
     * value.
     */
    public static long showMills=0;
    /**
     * The hour comes from value / 60 shifted by 12 and wrapped into 0..23, and the minutes are
     * always printed as 00. Example: value 90 gives 1 + 12 = 13, label "13:00"; value 750 gives 12
     * + 12 = 24, wrapped to "00:00".
     */
    private static AxisValue getAxisValue(int value) {
        // Minutes counted from noon, shown as the hour of day
        int hour = value / 60 + 12;
        // Integer division drops whole days: for hour 30, 30 / 24 * 24 = 24, leaving 6; for hours
        // 0..23 nothing is subtracted.
        hour = hour - hour / 24 * 24;
        return new AxisValue(value, String.format("%1$02d:%2$02d", hour, 0).toCharArray());
    }

    /**
     * Expects values to hold at least 1440 per-minute counts and sums each block of 60 into one
     * hourly column coloured by getStepDayColor. The Y axis carries just two labels, at maxValue
     * and maxValue / 2, so the caller picks the scale. A transparent filled line over the same
     * hourly totals is returned together with the columns.
     */
    public static ComboLineColumnChartData getStepDayColumnChart(Context context, int[] values, float maxValue, Typeface typeface) {

        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        // Only hours divisible by 3 get a label, giving eight ticks at 0, 3, ..., 21, each text
        // formatted by DateUtil.getChartFormatTimeDisplay.
        for (int i = 0; i < 24; i++) {
            if (i % 3 != 0) continue;
            axisXValues.add(new AxisValue(i, DateUtil.getChartFormatTimeDisplay(context, i).toCharArray()));
        }
        axisY.setHasLines(false);
        NumberFormat numberInstance = NumberFormat.getNumberInstance();

        numberInstance.setMaximumFractionDigits(1);
        // Labels use the truncated integer while the tick positions keep the float: maxValue
        // 7500.9 puts "7500" at 7500.9 and "3750" (7500 / 2 in int) at 3750.45.
        int maxProgress = (int) maxValue;
        axisValues.add(new AxisValue(maxValue).setLabel(String.valueOf(maxProgress).toCharArray()));
        axisValues.add(new AxisValue(maxValue / 2).setLabel(String.valueOf(maxProgress / 2).toCharArray()));

        // Label width grows to five characters from 10000 upward so five-digit counts fit; below
        // that four are reserved.
        axisY.setValues(axisValues).setMaxLabelChars(maxValue >= 10000 ? 5 : 4).setLineColor(Color.parseColor("#DFE2DC"));
        axisY.setValues(axisValues);
        axisY.setHasAxisLines(false).setTypeface(typeface);
        axisX.setValues(axisXValues);
        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values1;
        List<PointValue> pointValues = new ArrayList<>();
        // A Column is added for every hour, even an empty one, so column index i always matches
        // hour i; only hours with a non-zero total get a ColumnValue and a point.
        for (int i = 0; i < 24; i++) {
            values1 = new ArrayList<>();
            int totalMinuteValue = 0;
            int startPosition = i * 60;
            // For hour 5 this sums values[300] through values[359].
            for (int j = 0; j < 60; j++)
                totalMinuteValue += values[startPosition + j];//24*60=1440
            if (totalMinuteValue != 0) {
                values1.add(new ColumnValue(totalMinuteValue, getStepDayColor(totalMinuteValue)));
                pointValues.add(new PointValue(i, totalMinuteValue));
            }
            Column column = new Column(values1).setHasRectF(true);
            columns.add(column);
        }
        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData();
        comboLineColumnChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        comboLineColumnChartData.setAxisYLeft(axisY.setHasLines(true));
        // Fill ratio 1 lets each column span its whole slot, so neighbouring hours touch.
        ColumnChartData columnChartData = new ColumnChartData(columns).setFillRatio(1);
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        // The stroke is transparent and points are hidden, so only the fill shows; because zero
        // hours add no point, the fill runs straight between the neighbouring non-zero hours.
        Line pointLine = new Line();
        pointLine.setColor(Color.TRANSPARENT);
        pointLine.setFilled(true);
        pointLine.setGradientColor(new int[]{Color.parseColor("#fafafa")});
        pointLine.setHasPoints(false);
        pointLine.setValues(pointValues);
        lines.add(pointLine);
        lineChartData.setLines(lines);


        comboLineColumnChartData.setColumnChartData(columnChartData);
        comboLineColumnChartData.setLineChartData(lineChartData);
        return comboLineColumnChartData;
    }

    //年月周数据柱状图
    public static ComboLineColumnChartData getStepHistoryColumnChart(Map<String, Float> data, String[] strings, String[] trans, float maxValue, int stepMode, Typeface typeface) {
        // Column i reads data under the key strings[i], while X label i comes from trans[i]; the
        // two arrays are matched only by position, and labels beyond strings.length have no column
        // under them.
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        //底部周日期
        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < trans.length; i++) {
            axisXValues.add(new AxisValue(i, trans[i].toCharArray()));
        }
        //左侧刻度线
        axisY.setHasLines(false);
        // Grouping is off so 12000 formats as "12000", matching the five-character label width
        // below. stepMode 0 rounds to whole numbers and any other mode keeps one decimal, so
        // maxValue 12.36 with stepMode 1 gives "12.4" and a midpoint label "6.2".
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setGroupingUsed(false);
        numberInstance.setMaximumFractionDigits(stepMode == 0 ? 0 : 1);
        String maxLabel = numberInstance.format(maxValue);
        String midLabel = numberInstance.format((maxValue / 2));
        axisValues.add(new AxisValue(maxValue).setLabel(String.valueOf(maxLabel).toCharArray()));
        axisValues.add(new AxisValue(maxValue / 2).setLabel(String.valueOf(midLabel).toCharArray()));
        //如果maxvalue>=1w，显示 5 个字符
        axisY.setValues(axisValues).setMaxLabelChars(maxValue >= 10000 ? 5 : 4).setLineColor(Color.parseColor("#DFE2DC"));

        axisY.setHasAxisLines(false);

        axisX.setValues(axisXValues).setTypeface(typeface);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values;
        List<PointValue> pointValues = new ArrayList<>();
        // A missing key counts as 0, and a zero keeps an empty Column so that column i still lines
        // up with strings[i] and label i.
        for (int i = 0; i < strings.length; i++) {
            Float value = data.get(strings[i]);
            value = value == null ? 0 : value;
            values = new ArrayList<>();
            //为0不输出
            if (value != 0) {
                pointValues.add(new PointValue(i, value));
                // Colour comes from the getStepColor bands, e.g. 4000 falls in the (2000, 5000]
                // band.
                values.add(new ColumnValue(value, getStepColor(value)));
            }
            Column t = new Column(values);
            t.setHasRectF(true);
            columns.add(t);

        }

        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData();
        comboLineColumnChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        comboLineColumnChartData.setAxisYLeft(axisY.setHasLines(true));
        ColumnChartData columnChartData = new ColumnChartData(columns);
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line pointLine = new Line();
        pointLine.setColor(Color.TRANSPARENT);
        pointLine.setGradientColor(new int[]{Color.parseColor("#fafafa")});
        pointLine.setHasPoints(false);
        pointLine.setValues(pointValues);
        pointLine.setFilled(true);

        lines.add(pointLine);
        lineChartData.setLines(lines);
        // Fill ratio 0.2 draws each bar at a fifth of its slot width.
        columnChartData.setFillRatio(0.2f);

        comboLineColumnChartData.setColumnChartData(columnChartData);
        comboLineColumnChartData.setLineChartData(lineChartData);


        return comboLineColumnChartData;
    }

    /**
     * Month variant: one column per entry of strings, and the X axis shows only days 1, 10, 20 and
     * 30 at indexes 0, 9, 19 and 29. Y labels follow stepMode the same way as
     * getStepHistoryColumnChart.
     */
    public static ComboLineColumnChartData getStepHistoryMonthColumnChart(Map<String, Float> data, String[] strings, float maxValue, int stepMode) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        //底部周日期
        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        int[] days = {1, 10, 20, 30};
        for (int i = 0; i < 4; i++) {
            int day = days[i];
            // The fourth tick moves to the real last day when the month is not 30 days long: 31
            // entries put "31" at index 30, and 28 entries put "28" at index 27.
            if (strings.length == 30 || i != 3) {
                axisXValues.add(new AxisValue(day - 1, String.valueOf(day).toCharArray()));

            } else
                axisXValues.add(new AxisValue(strings.length - 1, String.valueOf(strings.length).toCharArray()));
        }

        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setGroupingUsed(false);
        numberInstance.setMaximumFractionDigits(stepMode == 0 ? 0 : 1);
        String maxLabel = numberInstance.format(maxValue);
        String midLabel = numberInstance.format((maxValue / 2));
        axisValues.add(new AxisValue(maxValue).setLabel(String.valueOf(maxLabel).toCharArray()));
        axisValues.add(new AxisValue(maxValue / 2).setLabel(String.valueOf(midLabel).toCharArray()));
        //如果maxvalue>=1w，显示 5 个字符
        axisY.setValues(axisValues).setMaxLabelChars(maxValue >= 10000 ? 5 : 4).setLineColor(Color.parseColor("#DFE2DC"));
        axisY.setHasAxisLines(false);

        axisX.setValues(axisXValues);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values;
        // Missing or zero days keep an empty Column and add no point, so the overlay fill bridges
        // them while the column indexes stay aligned with strings.
        for (int i = 0; i < strings.length; i++) {
            Float value = data.get(strings[i]);
            value = value == null ? 0 : value;
            values = new ArrayList<>();
            //为0不输出
            if (value != 0) {
                pointValues.add(new PointValue(i, value));
                values.add(new ColumnValue(value, getStepColor(value)));
            }

            Column t = new Column(values);
            t.setHasRectF(true);
            columns.add(t);
        }

        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData();
        comboLineColumnChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        comboLineColumnChartData.setAxisYLeft(axisY.setHasLines(true));
        ColumnChartData columnChartData = new ColumnChartData(columns);
        // Bars take 0.6 of their slot, wider than the 0.2 used by getStepHistoryColumnChart.
        columnChartData.setFillRatio(0.6f);
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line pointLine = new Line();
        pointLine.setColor(Color.TRANSPARENT);
        pointLine.setFilled(true);
        pointLine.setGradientColor(new int[]{Color.parseColor("#fafafa")});
        pointLine.setHasPoints(false);
        pointLine.setValues(pointValues);
        lines.add(pointLine);
        lineChartData.setLines(lines);

        comboLineColumnChartData.setColumnChartData(columnChartData);
        comboLineColumnChartData.setLineChartData(lineChartData);


        return comboLineColumnChartData;
    }
    /**
     * Three-argument overload that behaves like the stepMode 0 version: Y labels are always
     * rounded to whole numbers.
     */
    public static ComboLineColumnChartData getStepHistoryMonthColumnChart(Map<String, Float> data, String[] strings, float maxValue) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        //底部周日期
        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        int[] days = {1, 10, 20, 30};
        for (int i = 0; i < 4; i++) {
            int day = days[i];
            if (strings.length == 30 || i != 3) {
                axisXValues.add(new AxisValue(day - 1, String.valueOf(day).toCharArray()));

            } else
                axisXValues.add(new AxisValue(strings.length - 1, String.valueOf(strings.length).toCharArray()));
        }

        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setGroupingUsed(false);
        numberInstance.setMaximumFractionDigits(0);
        String maxLabel = numberInstance.format(maxValue);
        String midLabel = numberInstance.format((maxValue / 2));
        axisValues.add(new AxisValue(maxValue).setLabel(String.valueOf(maxLabel).toCharArray()));
        axisValues.add(new AxisValue(maxValue / 2).setLabel(String.valueOf(midLabel).toCharArray()));
        //如果maxvalue>=1w，显示 5 个字符
        axisY.setValues(axisValues).setMaxLabelChars(maxValue >= 10000 ? 5 : 4).setLineColor(Color.parseColor("#DFE2DC"));
        axisY.setHasAxisLines(false);

        axisX.setValues(axisXValues);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values;
        for (int i = 0; i < strings.length; i++) {
            Float value = data.get(strings[i]);
            value = value == null ? 0 : value;
            values = new ArrayList<>();
            //为0不输出
            if (value != 0) {
                pointValues.add(new PointValue(i, value));
                values.add(new ColumnValue(value, getStepColor(value)));
            }

            Column t = new Column(values);
            t.setHasRectF(true);
            columns.add(t);
        }

        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData();
        comboLineColumnChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        comboLineColumnChartData.setAxisYLeft(axisY.setHasLines(true));
        ColumnChartData columnChartData = new ColumnChartData(columns);
        columnChartData.setFillRatio(0.6f);
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line pointLine = new Line();
        pointLine.setColor(Color.TRANSPARENT);
        pointLine.setFilled(true);
        pointLine.setGradientColor(new int[]{Color.parseColor("#fafafa")});
        pointLine.setHasPoints(false);
        pointLine.setValues(pointValues);
        lines.add(pointLine);
        lineChartData.setLines(lines);

        comboLineColumnChartData.setColumnChartData(columnChartData);
        comboLineColumnChartData.setLineChartData(lineChartData);


        return comboLineColumnChartData;
    }


    /**
     * Year variant: data must hold at least 12 monthly values, labelled 1 to 12. Unlike the day,
     * history and month builders, every month gets a ColumnValue and a point even when its value
     * is 0.
     */
    public static ComboLineColumnChartData getStepHistoryYearColumnChart(float[] data, float maxValue, int stepMode) {

        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        //底部月份
        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            axisXValues.add(new AxisValue(i, String.valueOf(i + 1).toCharArray()));
        }
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setGroupingUsed(false);
        numberInstance.setMaximumFractionDigits(stepMode == 0 ? 0 : 1);
        String maxLabel = numberInstance.format(maxValue);
        String midLabel = numberInstance.format((maxValue / 2));
        axisValues.add(new AxisValue(maxValue).setLabel(String.valueOf(maxLabel).toCharArray()));
        axisValues.add(new AxisValue(maxValue / 2).setLabel(String.valueOf(midLabel).toCharArray()));
        //如果maxvalue>=1w，显示 5 个字符
        axisY.setValues(axisValues).setMaxLabelChars(maxValue >= 10000 ? 5 : 4).setLineColor(Color.parseColor("#DFE2DC"));

        axisY.setHasAxisLines(false);
        axisX.setValues(axisXValues);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values;
        for (int i = 0; i < 12; i++) {
            float value = data[i];
            values = new ArrayList<>();

            pointValues.add(new PointValue(i, value));
            // A zero month still gets a colour: 0 fails every band in getStepColor and takes the
            // final else colour.
            values.add(new ColumnValue(value, getStepColor(value)));
            Column t = new Column(values);
            t.setHasRectF(true);
            columns.add(t);
        }

        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData();
        comboLineColumnChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        comboLineColumnChartData.setAxisYLeft(axisY.setHasLines(true));
        ColumnChartData columnChartData = new ColumnChartData(columns);
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line pointLine = new Line();
        pointLine.setColor(Color.TRANSPARENT);
        pointLine.setFilled(true);
        pointLine.setGradientColor(new int[]{Color.parseColor("#fafafa")});
        pointLine.setHasPoints(false);
        pointLine.setValues(pointValues);
        lines.add(pointLine);
        lineChartData.setLines(lines);


        comboLineColumnChartData.setColumnChartData(columnChartData);
        comboLineColumnChartData.setLineChartData(lineChartData);
        // Called after the column data is attached to the combo; it still takes effect because it
        // changes that same ColumnChartData object.
        columnChartData.setFillRatio(0.6f);

        return comboLineColumnChartData;
    }

    /**
     * Bands are (0, 2000], (2000, 5000], (5000, 10000) and everything else, which covers 10000 and
     * above as well as zero and negative values. Example: 5000 takes the second colour and 10000
     * the last.
     */
    private static int getStepColor(float value) {
        if (value > 0 && value <= 2000)
            return Color.parseColor("#f37864");
        else if (value > 2000 && value <= 5000)
            return Color.parseColor("#fdbb30");
        else if (value > 5000 && value < 10000)
            return Color.parseColor("#79cccd");
        else {

            return Color.parseColor("#415daa");
        }
    }

    /**
     * Hourly bands are (0, 500], (500, 2000], (2000, 5000) and a final colour for 5000 and up,
     * zero or negative.
     */
    private static int getStepDayColor(float value) {
        if (value > 0 && value <= 500)
            return Color.parseColor("#264cef");
        else if (value > 500 && value <= 2000)
            return Color.parseColor("#5fbbf9");
        else if (value > 2000 && value < 5000)
            return Color.parseColor("#f8ef6c");
        else {
            return Color.parseColor("#e9603c");
        }
    }

    /**
     * type 0 picks from the HRV colour array by ResolveData.getHrvLevel and type 2 from the stress
     * array by ResolveData.getStressLevel; any other type returns 0, a fully transparent colour
     * int. The level returned must be a valid index into its resource array.
     */
    private static int getHealthDataColor(Context context, int type, int value) {
        int[] colors = context.getResources().getIntArray(R.array.color_hrv_array);
        int[] stressColors = context.getResources().getIntArray(R.array.stress_color_arrays);
        if (type == 0) return colors[ResolveData.getHrvLevel(value)];
        if (type == 2) {
            int stressLevel = ResolveData.getStressLevel(value);
            return stressColors[stressLevel];
        }
        return 0;
    }

    /**
     * Uses the same type codes as getHealthDataColor: 0 reads getHrv, 2 reads getPressure, and any
     * other value yields 0.
     */
    public static int getHealthData(int type, HealthData healthData) {
        if (type == 0) {
            return healthData.getHrv();
        }
        if (type == 2) return healthData.getPressure();
        return 0;
    }

    /**
     * stepMode 2 multiplies by 1000, so 1.5 becomes 1500; every other mode returns the value
     * unchanged.
     */
    private static float getStepData(float value, int stepMode) {
        if (stepMode == 2)
            return value * 1000;
        else
            return value;
    }

    /**
     * Draws a sleep-stage curve with one point per entry of sleep_values and Y levels 20, 40 and
     * 60 labelled deep, light and awake from string resources. bedValues holds alternating
     * go-to-bed and get-up values that are handed to the line together with their icons. The X
     * labels assume 12 samples per hour starting at 12:00.
     */
    public static LineChartData getSleepDayChart(Context context, int[] sleep_values, List<Integer> bedValues,  Typeface typeface) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();

        List<AxisValue> axisYValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<Integer> goBedList = new ArrayList<>();
        List<Integer> upBedList = new ArrayList<>();
        for (int i = 0; i < sleep_values.length; i++) {
            // Every 24th sample gets a label, which under 12 samples per hour is every two hours.
            if (i % 24 != 0) continue;
            // The hour is i / 12 + 12, minus 24 once i reaches 144: i = 24 gives "14:00", i = 144
            // gives 24 − 24 = "00:00", and i = 264 gives 34 − 24 = "10:00".
            axisXValues.add(new AxisValue(i).setLabel(String.format("%02d:00", (i / 12 + 12) - (i / 144) * 24).toCharArray()));

        }

        int[] colors = new int[]{context.getResources().getColor(R.color.week_sleep_awake_chart), context.getResources().getColor(R.color.week_sleep_light_chart), context.getResources().getColor(R.color.week_sleep_deep_chart)};
        // The first two entries are the awake and light resource colours and the last two are
        // fixed colours; each is placed at the matching entry of positions below.
        int[] gradientColors = new int[]{colors[0], colors[1], Color.parseColor("#6E78E1"), Color.parseColor("#806E78E1")};

        axisYValues.add(new AxisValue(60).setLabel(context.getString(R.string.Awake).toCharArray()));
        axisYValues.add(new AxisValue(40).setLabel(context.getString(R.string.Light_Sleep).toCharArray()));
        axisYValues.add(new AxisValue(20).setLabel(context.getString(R.string.Deep_Sleep).toCharArray()));

        axisY.setValues(axisYValues);

        axisY.setHasLines(false).setTypeface(typeface);
        // colors holds awake, light and deep in the same order as the three Y labels added above.
        axisY.setHasAxisLines(false).setCustomColors(colors);
        axisX.setValues(axisXValues);
        List<Line> lineList = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();

        for (int i = 0; i < sleep_values.length; i++) {
            PointValue value = new PointValue();
            // Samples above 80 are capped, so a value of 95 plots as 80.
            value.set(i, sleep_values[i]>80?80:sleep_values[i]);
            pointValues.add(value);

        }
        Line line = new Line();
        if(bedValues.size()!=0){
            // Values are read two at a time: index 2k is a go-to-bed value and 2k + 1 the matching
            // get-up value, and an odd last element is ignored because size / 2 rounds down.
            // Example: [10, 90, 120, 200] gives goBed [10, 120] and upBed [90, 200].
            for (int i = 0; i < bedValues.size()/2; i++) {
                goBedList.add(bedValues.get(i*2));
                upBedList.add(bedValues.get(i*2+1));
            }
            Bitmap goBedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.go_bed);
            Bitmap upBedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_bed);

            line.setGoBedList(goBedList) ;
            line.setUpBedList(upBedList);
            line.setGoBedBitmap(goBedBitmap);
            line.setUpBedBitmap(upBedBitmap);
        }
        line.setCubic(true);
        line.setColor(Color.RED).setHasPoints(false).setStrokeWidth(2).setGradient(true).setGradientColor(gradientColors);
        //必须要有序，保证图形连续
        float[] positions = new float[]{0, 0.5f, 0.75f, 1};

        // positions[k] places gradientColors[k], so both arrays need four entries.
        line.setPositions(positions);
        line.setValues(pointValues);
        lineList.add(line);

        LineChartData lineChartData = new LineChartData(lineList);

        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        // Seven label characters leave room for the stage names on the left axis.
        lineChartData.setAxisYLeft(axisY.setMaxLabelChars(7));
        return lineChartData;
    }

    /**
     * Plots heart-rate samples taken every measureSlot minutes, with short dropouts filled from
     * the next reading. The left axis ticks at 40, 55, 65 and 70 with grid lines; the right axis,
     * drawn inside the chart, carries three translated band labels.
     */
    public static LineChartData getSleepHeartDayChart(Context context, int[] values, Typeface typeface, int measureSlot, float maxValue) {
        Axis axisX = new Axis();

        Axis axisYRight = new Axis();
        Axis axisYLeft = new Axis();
        axisYRight.setTextSize(10);
        axisYLeft.setTextSize(10);

        List<AxisValue> axisYLeftValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // A label is placed wherever i × measureSlot lands on a whole hour.
            if ((i * measureSlot) % 60 != 0) continue;
            // With m = i × measureSlot, the hour is m / 60 + 12, minus 24 once m / 60 reaches 12.
            // Example with measureSlot 5: i = 12 gives 13, i = 144 gives 24 − 24 = 0, and i = 216
            // gives 30 − 24 = 6.
            String time = DateUtil.getChartFormatTimeDisplay(context, (i * measureSlot) / 60 + 12 - ((i * measureSlot) / 60 / 12) * 24);
            axisXValues.add(new AxisValue(i).setLabel(time.toCharArray()));

        }
        axisYLeftValues.add(new AxisValue(40));
        axisYLeftValues.add(new AxisValue(55));
        axisYLeftValues.add(new AxisValue(65));
        axisYLeftValues.add(new AxisValue(70));

        List<AxisValue> axisYRightValues = new ArrayList<>();
        // Texts come from TranslationUtils with the resource strings as fallbacks; go by the keys,
        // since highText holds the value for the normal key and normalText the value for the high
        // key.
        String lowText = TranslationUtils.getInstance().getSettingValue("gui_hw_general_data_low", context.getString(R.string.low));
        String highText = TranslationUtils.getInstance().getSettingValue("gui_hw_general_data_normal", context.getString(R.string.bp_normal));
        String normalText = TranslationUtils.getInstance().getSettingValue("gui_hw_general_data_high", context.getString(R.string.high));

        // The right axis width is set to the longest of the three texts so the widest label fits.
        int textMaxLen = Math.max(normalText.length(), Math.max(lowText.length(), highText.length()));
        // By position, 45 shows the low text, 57 the normal-key text and 75 the high-key text.
        axisYRightValues.add(new AxisValue(45).setLabel(lowText.toCharArray()));
        axisYRightValues.add(new AxisValue(57).setLabel(highText.toCharArray()));
        axisYRightValues.add(new AxisValue(75).setLabel(normalText.toCharArray()));
        axisYRight.setValues(axisYRightValues).setMaxLabelChars(textMaxLen).setInside(true).setHasLines(false).setHasAxisLines(false);

        axisYLeft.setValues(axisYLeftValues);
        axisYLeft.setHasLines(true);
        axisYLeft.setHasAxisLines(false);//当前只绘制割线，不绘制xy 轴线
        axisX.setValues(axisXValues).setScale(2.8f);


        List<Line> lineList = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        float temp = 0;
        // temp holds the previously plotted value; a zero that follows a non-zero sample is
        // replaced by the next non-zero reading within the next 60 positions, plus a random 0 to
        // 5. Since a filled value becomes temp, a whole run of zeros is filled while a reading
        // lies ahead within reach. Example: [70, 0, 0, 72] plots about 70, 72, 72, 72.
        for (int i = 0; i < values.length; i++) {
            float value = values[i];
            if (value == 0 && temp != 0) {
                // The look-ahead covers indexes i up to end − 1, with end limited to values.length
                // − 1.
                int end = i + 60 >= values.length - 1 ? values.length - 1 : i + 60;
                for (int j = i; j < end; j++) {
                    if (values[j] != 0) {
                        // Math.random() is in [0, 1), so the added jitter stays below 5.
                        value = (float) (values[j] + (Math.random() * 5));
                        break;
                    }
                }
            }
            PointValue value1 = new PointValue();
            // When no reading is found the zero is plotted and temp resets, so the remaining zeros
            // of that run stay zero as well.
            if (value != 0) {
                value1.set(i, value);
                pointValues.add(value1);
                temp = value;

            } else {
                value1.set(i, 0);
                pointValues.add(value1);
                temp = 0;
            }
        }
        Line line = new Line();
        line.setCubic(true);
        line.setColor(Color.parseColor("#fc3259")).setHasPoints(false).setStrokeWidth(2);
        line.setValues(pointValues).setFilled(true);
        line.setGradientColor(new int[]{Color.parseColor("#20940621"), Color.parseColor("#60fc0435")});

        // One heart icon serves as both the maximum and the minimum marker.
        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        line.setMaxBitmap(maxBitmap);
        line.setMinBitmap(maxBitmap);
        lineList.add(line);
        LineChartData lineChartData = new LineChartData(lineList);

        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));

        lineChartData.setAxisYLeft(axisYLeft);
        lineChartData.setAxisYRight(axisYRight);


        return lineChartData;
    }

    /**
     * One column per weekday whose height is that day's sleep level, topped by an icon for levels
     * 1 to 4. dates must have at least seven entries, each looked up in datas; a day with no entry
     * becomes a zero column with the default icon. Y ticks at 0.8, 1.9, 3.0 and 4.1 carry the four
     * week_sleep labels in four resource colours.
     */
    public static ColumnChartData getWeekTopColumnChart(Context context, String[] dates, HashMap<String, SleepShowData> datas, Typeface typeface) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        int[] colors = new int[]{context.getResources().getColor(R.color.week_sleep_bad), context.getResources().getColor(R.color.week_sleep_mid), context.getResources().getColor(R.color.week_sleep_normal), context.getResources().getColor(R.color.week_sleep_good)};
        String[] sleepLabels = context.getResources().getStringArray(R.array.week_sleep);
        //最高层
        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部周日期
        String[] weekDays = context.getResources().getStringArray(R.array.week_chart);
        for (int i = 0; i < 7; i++) {
            axisXValues.add(new AxisValue(i).setLabel(weekDays[i].toCharArray()));
        }
        // The tick positions differ from the levels: level 1 sits just above the 0.8 label and
        // level 4 just below 4.1.
        axisValues.add(new AxisValue(0.8f).setLabel(sleepLabels[0].toCharArray()));
        axisValues.add(new AxisValue(1.9f).setLabel(sleepLabels[1].toCharArray()));
        axisValues.add(new AxisValue(3.0f).setLabel(sleepLabels[2].toCharArray()));
        axisValues.add(new AxisValue(4.1f).setLabel(sleepLabels[3].toCharArray()));

        axisY.setValues(axisValues).setTypeface(typeface).setCustomColors(colors);

        axisX.setValues(axisXValues).setTypeface(typeface);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> columnValues;
        List<PointValue> pointValues = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            columnValues = new ArrayList<>();
            // The default icon is decoded first and replaced only for levels 1 to 4, so any other
            // level keeps it.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_no);

            SleepShowData showData = datas.get(dates[i]);
            if (showData != null) {
                int level = showData.getSleepLevel();
                // Every column uses colors[0]; the level only sets the height and the icon.
                columnValues.add(new ColumnValue(level, colors[0]));

                if (level == 4) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_well);
                } else if (level == 3) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_good);
                } else if (level == 2) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_normal);
                } else if (level == 1) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_bad);
                }
            } else {
                columnValues.add(new ColumnValue(0, colors[0]));
            }

            Column column = new Column(columnValues);
            column.setBitmap(bitmap);
            columns.add(column);


        }
        ColumnChartData columnChartData = new ColumnChartData(columns);
        columnChartData.setFillRatio(0.2f);
        // Set before the axis is attached to the column data below.
        axisX.setTextSize(11);
        columnChartData.setAxisXBottom(axisX.setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        columnChartData.setAxisYLeft(axisY.setHasAxisLines(false).setMaxLabelChars(8));

        return columnChartData;
    }

    /**
     * Stacked weekly sleep columns: each of seven days is one bar of height total + awake + light
     * + deep, painted with a four-colour gradient whose stops come from cumulative shares. Day
     * names come from TranslationUtils when it returns an array, otherwise from the week_chart
     * resource. A transparent filled line over the same heights is returned with the columns.
     */
    public static ComboLineColumnChartData getWeekSleepColumnChart(Context context, String[] dates, HashMap<String, SleepShowData> datas, Typeface typeface) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10).setLineColor(context.getResources().getColor(R.color.style_text_color));

        int[] colors = new int[]{context.getResources().getColor(R.color.week_sleep_awake), context.getResources().getColor(R.color.week_sleep_light), context.getResources().getColor(R.color.week_sleep_deep)};
        String[] weekDays = context.getResources().getStringArray(R.array.week_chart);
        String[] arraysTrans = TranslationUtils.getInstance().getWeekArraysTrans(1);
        weekDays = arraysTrans == null ? weekDays : arraysTrans;
        //最高层
        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部周日期

        for (int i = 0; i < 7; i++) {
            axisXValues.add(new AxisValue(i).setLabel(weekDays[i].toCharArray()));
        }
        // Fifteen Y ticks labelled 0 to 14.
        for (int i = 0; i < 15; i++) {
            axisValues.add(new AxisValue(i).setLabel(String.valueOf(i).toCharArray()));
        }

        axisY.setValues(axisValues).setTypeface(typeface);

        axisX.setValues(axisXValues).setTypeface(typeface);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> columnValues;
        List<PointValue> pointValues = new ArrayList<>();
        int[] gradientColors = new int[]{Color.parseColor("#F6352D"), Color.parseColor("#8431BE"), Color.parseColor("#878FE7"), Color.parseColor("#3A45E4")};
        for (int i = 0; i < 7; i++) {
            columnValues = new ArrayList<>();

            SleepShowData showData = datas.get(dates[i]);
            Column column = new Column(columnValues);
            float[] positions = new float[4];

            if (showData != null) {
                float totalTime = showData.getTotalTime();
                float awakeTime = showData.getAwakeTime();
                float lightTime = showData.getLightTime();
                float deepTime = showData.getDeepTime();

                // The sum is the bar height, so totalTime counts as a segment of its own next to
                // awake, light and deep.
                float totalLevel = totalTime + awakeTime + lightTime + deepTime;
                pointValues.add(new PointValue().set(i, totalLevel));

                columnValues.add(new ColumnValue(totalLevel, colors[0]));
                // Stops run deep, then light, then awake, then 1. Example: total 6, awake 0.5,
                // light 3, deep 2.5 give a height of 12 and stops 0.208, 0.458, 0.5 and 1, so the
                // top half of the bar belongs to totalTime.
                positions[0] = deepTime / totalLevel;
                positions[1] = positions[0] + lightTime / totalLevel;
                positions[2] = positions[1] + awakeTime / totalLevel;
                positions[3] = 1;
                column.setHasRectF(true);
                Log.i(TAG, "getWeekSleepColumnChart: "+
                        positions[0]+" "+awakeTime / totalLevel+" "+lightTime / totalLevel+" "+totalTime / totalLevel);
            } else {

                columnValues.add(new ColumnValue(0, colors[0]));
            }

            // Days without data keep an all-zero positions array and a zero-height column.
            column.setPositions(positions).setGradientColor(gradientColors);
            columns.add(column);

        }

        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData();
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line pointLine = new Line();
        pointLine.setColor(Color.TRANSPARENT);
        pointLine.setGradientColor(new int[]{Color.parseColor("#fafafa")});
        pointLine.setHasPoints(false);
        pointLine.setValues(pointValues);
        pointLine.setFilled(true);
        lines.add(pointLine);
        lineChartData.setLines(lines);

        ColumnChartData columnData = new ColumnChartData(columns);
        columnData.setFillRatio(0.2f);

        comboLineColumnChartData.setColumnChartData(columnData);
        comboLineColumnChartData.setLineChartData(lineChartData);

        axisX.setTextSize(11);
        comboLineColumnChartData.setAxisXBottom(axisX.setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        comboLineColumnChartData.setAxisYLeft(axisY.setHasLines(true));
        return comboLineColumnChartData;
    }

    /**
     * Monthly form of getWeekSleepColumnChart: one column per entry of dates labelled 1, 2, 3 and
     * so on, the same stacking and gradient stops, a fill ratio of 0.7 and no Y tick values set.
     */
    public static ComboLineColumnChartData getMonthColumnChart(Context context, String[] dates, HashMap<String, SleepShowData> datas) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);


        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部日期


        for (int i = 0; i < dates.length; i++) {
            // This list is the one given to the X axis below, despite its name.
            axisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        int[] colors = new int[]{context.getResources().getColor(R.color.week_sleep_awake), context.getResources().getColor(R.color.week_sleep_light), context.getResources().getColor(R.color.week_sleep_deep)};
        axisX.setValues(axisValues);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> columnValues;
        List<PointValue> pointValues = new ArrayList<>();
        int[] gradientColors = new int[]{Color.parseColor("#F6352D"), Color.parseColor("#8431BE"), Color.parseColor("#878FE7"), Color.parseColor("#3A45E4")};
        for (int i = 0; i < dates.length; i++) {
            columnValues = new ArrayList<>();
            SleepShowData showData = datas.get(dates[i]);
            float positions[] = new float[4];
            Column column = new Column(columnValues);
            if (showData != null) {
                float totalTime = showData.getTotalTime();
                float awakeTime = showData.getAwakeTime();
                float lightTime = showData.getLightTime();
                float deepTime = showData.getDeepTime();
                // Same cumulative stops as the weekly chart: deep share, plus light share, plus
                // awake share, then 1.
                float totalLevel = totalTime + awakeTime + lightTime + deepTime;
                pointValues.add(new PointValue().set(i, totalLevel));

                columnValues.add(new ColumnValue(totalLevel, colors[0]));
                positions[0] = deepTime / totalLevel;
                positions[1] = positions[0] + lightTime / totalLevel;
                positions[2] = positions[1] + awakeTime / totalLevel;
                positions[3] = 1;
                column.setHasRectF(true);
            } else {
                columnValues.add(new ColumnValue(0, colors[0]));
            }
            column.setPositions(positions).setGradientColor(gradientColors);
            columns.add(column);
        }

        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData();
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line pointLine = new Line();
        pointLine.setColor(Color.TRANSPARENT);
        pointLine.setGradientColor(new int[]{Color.parseColor("#fafafa")});
        pointLine.setHasPoints(false);
        pointLine.setValues(pointValues);
        pointLine.setFilled(true);
        lines.add(pointLine);
        lineChartData.setLines(lines);

        ColumnChartData columnData = new ColumnChartData(columns);
        columnData.setFillRatio(0.7f);

        comboLineColumnChartData.setColumnChartData(columnData);
        comboLineColumnChartData.setLineChartData(lineChartData);

        axisX.setTextSize(11);
        comboLineColumnChartData.setAxisXBottom(axisX.setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        comboLineColumnChartData.setAxisYLeft(axisY.setHasLines(true).setLineColor(context.getResources().getColor(R.color.style_text_color)));

        return comboLineColumnChartData;
    }

    /**
     * One point per date, taken from datas or 0 when the date has no entry, so days without data
     * pull the cubic line down to zero. Y ticks run 0 to 100 in steps of 10 without grid lines; X
     * labels are day numbers starting at 1.
     */
    public static LineChartData getSleepMonthHeartChart(Context context, String[] dates, HashMap<String, Float> datas) {

        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);


        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部日期


        for (int i = 0; i < dates.length; i++) {
            axisXValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        for (int i = 0; i < 11; i++) {
            axisValues.add(new AxisValue(i * 10).setLabel(String.valueOf(i * 10).toCharArray()));
        }

        axisY.setValues(axisValues);
        axisY.setHasLines(false);
        axisY.setHasAxisLines(false);
        axisX.setValues(axisXValues);

        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();

        for (int i = 0; i < dates.length; i++) {
            Float tmp = datas.get(dates[i]);
            PointValue value = new PointValue();
            if (tmp != null) {
                value.set(i, tmp);

            } else {
                value.set(i, 0);
            }
            pointValues.add(value);

        }
        Line line1 = new Line();
        line1.setCubic(true);
        line1.setColor(Color.parseColor("#d51f2f")).setHasPoints(false).setStrokeWidth(2);
        line1.setValues(pointValues);
        lines.add(line1);

        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);
        return lineChartData;
    }

    /**
     * Weekly form of getSleepMonthHeartChart: the loop runs over weekDays.length, so dates must
     * have at least that many entries; weekday names come from TranslationUtils when it returns an
     * array.
     */
    public static LineChartData getSleepWeekHeartChart(Context context, String[] dates, HashMap<String, Float> datas, Typeface typeface) {

        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部周日期
        String[] weekDays = context.getResources().getStringArray(R.array.week_chart);
        String[] arraysTrans = TranslationUtils.getInstance().getWeekArraysTrans(1);
        weekDays = arraysTrans == null ? weekDays : arraysTrans;
        for (int i = 0; i < weekDays.length; i++) {
            axisXValues.add(new AxisValue(i).setLabel(weekDays[i].toCharArray()));
        }
        for (int i = 0; i < 11; i++) {
            axisValues.add(new AxisValue(i * 10).setLabel(String.valueOf(i * 10).toCharArray()));
        }

        axisY.setValues(axisValues);
        axisY.setHasLines(false);
        axisY.setHasAxisLines(false);
        axisX.setValues(axisXValues).setTypeface(typeface);

        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();

        for (int i = 0; i < weekDays.length; i++) {
            Float tmp = datas.get(dates[i]);
            PointValue value = new PointValue();
            if (tmp != null) {
                value.set(i, tmp);

            } else {
                value.set(i, 0);
            }
            pointValues.add(value);

        }
        Line line1 = new Line();
        line1.setCubic(true);
        line1.setColor(Color.parseColor("#d51f2f")).setHasPoints(false).setStrokeWidth(2);
        line1.setValues(pointValues);
        lines.add(line1);

        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);
        return lineChartData;
    }

    /**
     * Y ticks sit at 40, 40 + s and 40 + 2s with s = (int) ((maxValue − 40) / 2): maxValue 130
     * gives 40, 85, 130, while 125 gives s = 42 and ticks 40, 82, 124. Each date must have an
     * entry in dayNormalVlues, since the Integer is compared with 0 by unboxing.
     */
    public static LineChartData getWeekHeartHistoryChart(Context context, String[] datas, HashMap<String, Integer> dayNormalVlues, Typeface typeface, float maxValue) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        List<AxisValue> axisValues = new ArrayList<>();
        int middleSpaceY = (int) ((maxValue - 40) / 2);
        for (int i = 0; i < 3; i++) {
            axisValues.add(new AxisValue(40 + i * middleSpaceY));
        }
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部周日期
        String[] weekDays = context.getResources().getStringArray(R.array.week_chart);
        String[] arraysTrans = TranslationUtils.getInstance().getWeekArraysTrans(1);
        weekDays = arraysTrans == null ? weekDays : arraysTrans;
        for (int i = 0; i < weekDays.length; i++) {
            axisXValues.add(new AxisValue(i).setLabel(weekDays[i].toCharArray()));
        }

        List<PointValue> pointValues = new ArrayList<>();
        axisY.setHasLines(true);
        axisY.setHasAxisLines(false).setValues(axisValues);

        axisX.setValues(axisXValues).setTypeface(typeface);

        List<Line> lineList = new ArrayList<>();

        for (int i = 0; i < weekDays.length; i++) {
            Integer currnetData = dayNormalVlues.get(datas[i]);
            // Zero days add no point but the index i is kept, so the line joins the neighbouring
            // days across the gap.
            if (currnetData == 0) {
                continue;
            }
            pointValues.add(new PointValue(i, currnetData));
        }

        Line pointLine = new Line();
        pointLine.setCubic(true);
        pointLine.setColor(Color.parseColor("#fc3259")).setHasPoints(false).setStrokeWidth(2);
        pointLine.setValues(pointValues).setFilled(true);
        pointLine.setGradientColor(new int[]{Color.parseColor("#20940621"), Color.parseColor("#60fc0435")});

        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        pointLine.setMaxBitmap(maxBitmap);
        pointLine.setMinBitmap(maxBitmap);
        lineList.add(pointLine);


        LineChartData lineChartData = new LineChartData(lineList);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);

        return lineChartData;
    }

    /**
     * Monthly heart chart that splits the data into separate line segments at zero days and marks
     * the first highest and first lowest non-zero values with the heart icon. Y ticks follow the
     * same 40-based scheme as getWeekHeartHistoryChart, and X ticks the 1/10/20/30 scheme. Each
     * date needs an entry in dayNormalVlues for the same unboxing reason.
     */
    public static LineChartData getMonthHeartHistoryChart(Context context, String[] datas, HashMap<String, Integer> dayNormalVlues, float maxValue) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        List<AxisValue> axisValues = new ArrayList<>();
        int middleSpaceY = (int) ((maxValue - 40) / 2);
        for (int i = 0; i < 3; i++) {
            axisValues.add(new AxisValue(40 + i * middleSpaceY));
        }
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部日期


        int[] days = {1, 10, 20, 30};
        for (int i = 0; i < 4; i++) {
            int day = days[i];
            if (datas.length == 30 || i != 3) {
                axisXValues.add(new AxisValue(day - 1, String.valueOf(day).toCharArray()));

            } else
                axisXValues.add(new AxisValue(datas.length - 1, String.valueOf(datas.length).toCharArray()));
        }


        List<PointValue> pointValues = new ArrayList<>();


        axisY.setHasLines(true);
        axisY.setHasAxisLines(false).setValues(axisValues);

        axisX.setValues(axisXValues);
        List<Line> lineList = new ArrayList<>();
        // max starts at 0 and min at 300 and only non-zero values update them, so with no data
        // they stay 0 and 300 and no marker matches.
        int max = 0;
        int min = 300;
        boolean showEmpty = false;
        int tempIndex = 0;
        for (int i = 0; i < datas.length; i++) {

            Integer currnetData = dayNormalVlues.get(datas[i]);
            if (currnetData != 0) {
                if (currnetData > max) {
                    max = (currnetData);
                }
                if (currnetData < min) {
                    min = (currnetData);
                }
            }
            // A zero value after data marks a gap; the next non-zero value starts a new line
            if (i == 0) {
                lineList.add(getHeartLine(context));
            }
            if (currnetData == 0) {
                // tempIndex is the index of the last non-zero day (0 at first), so any zero after
                // index 0 raises the flag. Example [0, 80, 0, 0, 75]: index 0 starts segment one,
                // 80 joins it, the zeros at 2 and 3 raise the flag, and 75 starts segment two.
                // Zeros at indexes 0 and 1 before any data also raise it, leaving the first
                // segment without points.
                if (i - tempIndex >= 1 && !showEmpty) {
                    Log.i(TAG, "getHistoryHeartDayChart: new");
                    showEmpty = true;
                }
            } else {
                if (showEmpty) {
                    lineList.add(getHeartLine(context));
                    showEmpty = false;
                }
                // Points are added through the list that getValues returns for the newest segment.
                lineList.get(lineList.size() - 1).getValues().add(new PointValue(i, currnetData));
                tempIndex = i;
            }
        }

        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        boolean done1 = false;
        boolean done2 = false;
        // Walks the segments in order; done1 and done2 let only the first point equal to max and
        // the first equal to min set a marker, each on the segment that holds it. getY is a float,
        // but the values come from Integers, so the equality test matches exactly.
        for (Line line : lineList) {
            for (PointValue value : line.getValues()) {
                if (value.getY() == max && !done1) {
                    line.setMaxBitmap(maxBitmap);
                    done1 = true;
                }
                if (value.getY() == min && !done2) {
                    line.setMinBitmap(maxBitmap);
                    done2 = true;
                }
            }
        }

        LineChartData lineChartData = new LineChartData(lineList);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);

        return lineChartData;
    }

    /**
     * Builds one styled segment (cubic, filled, gradient, no points) with no values set here;
     * getMonthHeartHistoryChart and getHistoryHeartDayChart append points to it afterwards.
     */
    private static Line getHeartLine(Context context) {
        Line pointLine = new Line();
        pointLine.setCubic(true);
        pointLine.setColor(Color.parseColor("#fc3259")).setHasPoints(false).setStrokeWidth(2);
        pointLine.setFilled(true);
        pointLine.setGradientColor(new int[]{Color.parseColor("#20940621"), Color.parseColor("#60fc0435")});
        return pointLine;
    }

    /**
     * dayNormalVlues is keyed by month number 1 to 12, and a month with no entry is plotted as 0.
     * All twelve points form one line, which gets the heart icon as both its max and min marker.
     */
    public static LineChartData getYearHeartHistoryChart(Context context, HashMap<Integer, Integer> dayNormalVlues, float maxValue) {

        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);


        List<AxisValue> axisYValues = new ArrayList<>();
        int middleSpaceY = (int) ((maxValue - 40) / 2);
        for (int i = 0; i < 3; i++) {
            axisYValues.add(new AxisValue(40 + i * middleSpaceY));
        }
        List<AxisValue> axisXValues = new ArrayList<>();

        //底部月份


        for (int i = 0; i < 12; i++) {
            axisXValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }


        List<PointValue> pointValues = new ArrayList<>();


        axisY.setHasLines(true);
        axisY.setHasAxisLines(false).setValues(axisYValues);

        axisX.setValues(axisXValues);
        List<Line> lineList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {

            Integer currnetData = dayNormalVlues.get(i + 1);
            pointValues.add(new PointValue(i, currnetData == null ? 0 : currnetData));

        }
        Line line = new Line();
        line.setCubic(true);
        line.setColor(Color.parseColor("#fc3259")).setHasPoints(false).setStrokeWidth(2);
        line.setValues(pointValues).setFilled(true).setLaberTextColor(context.getResources().getColor(R.color.style_text_color));
        line.setGradientColor(new int[]{Color.parseColor("#20940621"), Color.parseColor("#60fc0435")});

        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        line.setMaxBitmap(maxBitmap);
        line.setMinBitmap(maxBitmap);

        lineList.add(line);
        LineChartData lineChartData = new LineChartData(lineList);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);
        return lineChartData;
    }

    /**
     * Per-minute step columns for a track: one X label per minute of exciseTime and one column per
     * non-zero entry of values, plus the index of the largest entry for the max-step icon.
     */
    public static ColumnChartData getTrackStepColumnChart(Context context, float exciseTime, List<Integer> values) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        // exciseTime / 60 + 1 is truncated: 150 gives 3.5, so three labels "1", "2", "3".
        int chartTime = (int) (exciseTime / 60 + 1);
        for (int i = 0; i < chartTime; i++) {
            axisXValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }

        axisX.setValues(axisXValues);

        List<Column> columns = new ArrayList<>();
        List<ColumnValue> columnValues;
        List<PointValue> pointValues = new ArrayList<>();
        int stepColor = context.getResources().getColor(R.color.exercise_step_color);
        int maxMinute = 0;
        int maxStep = 0;
        for (int i = 0; i < values.size(); i++) {
            // Strict > keeps the first index on ties; maxMinute is an index into values.
            if (values.get(i) > maxStep) {
                maxStep = values.get(i);
                maxMinute = i;
            }
            columnValues = new ArrayList<>();
            // Zero entries add no Column at all, so columns is shorter than values whenever zeros
            // occur.
            if (values.get(i) != 0) {
                columnValues.add(new ColumnValue(values.get(i), stepColor));
                Column t = new Column(columnValues);
                t.setHasRectF(true);
                columns.add(t);
            }


        }

        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.max_step);
        ColumnChartData columnData = new ColumnChartData(columns);
        axisX.setTextSize(11);
        columnData.setMaxIndex(maxMinute);
        columnData.setValueLabelTextSize(10);

        // With fewer than 10 values the bars are narrowed to 0.2 of their slot; otherwise the
        // default ratio is kept.
        if (values.size() < 10)
            columnData.setFillRatio(0.2f);
        columnData.setMaxStepBitmap(maxBitmap);
        columnData.setAxisXBottom(axisX.setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        columnData.setAxisYLeft(axisY.setHasAxisLines(false));


        return columnData;
    }

    /**
     * Uses the caller's list directly as the line values, with one X label per point numbered from
     * 1 and Y ticks at 30, 60, ..., 180.
     */
    public static LineChartData getTrackHistoryHeartChart(Context context, List<PointValue> values) {


        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);

        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            axisValues.add(new AxisValue((1 + i) * 30));
        }
        List<AxisValue> axisXValues = new ArrayList<>();

        for (int i = 0; i < values.size(); i++) {

            axisXValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }

        axisY.setValues(axisValues);
        axisY.setHasLines(false);
        axisY.setHasAxisLines(false);
        axisX.setValues(axisXValues);


        List<Line> lineList = new ArrayList<>();

        Line line = new Line();
        line.setCubic(true);
        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        line.setMaxBitmap(maxBitmap);
        line.setMinBitmap(maxBitmap);
        line.setColor(Color.parseColor("#aaFF0000")).setHasPoints(false).setStrokeWidth(1);

        line.setValues(values);
        line.setFilled(true);
        line.setGradientColor(new int[]{Color.parseColor("#20940621"), Color.parseColor("#60fc0435")});
        lineList.add(line);
        LineChartData lineChartData = new LineChartData(lineList);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);

        return lineChartData;
    }

    /**
     * Day heart chart with one value per index: X labels every 240 indexes show hour i / 60, so
     * 1440 per-minute values give 0, 4, 8, 12, 16 and 20. Readings are split into segments at long
     * gaps, and the first highest and lowest values get the heart icon as in
     * getMonthHeartHistoryChart.
     */
    public static LineChartData getHistoryHeartDayChart(Context context, int[] values, Typeface typeface, int measureSlot, float maxValue) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();

        List<AxisValue> axisYValues = new ArrayList<>();


        // Y ticks at 30, 30 + s and 30 + 2s with s = (int) ((maxValue − 30) / 2); maxValue 180
        // gives 30, 105, 180.
        int middleSpaceY = (int) ((maxValue - 30) / 2);
        for (int i = 0; i < 3; i++) {
            axisYValues.add(new AxisValue(30 + i * middleSpaceY));
        }
        List<AxisValue> axisXValues = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {
            if (i % 240 != 0) continue;
            String time = DateUtil.getChartFormatTimeDisplay(context, i / 60);

            axisXValues.add(new AxisValue(i, time.toCharArray()));

        }

        List<Line> lineList = new ArrayList<>();

        int max = 0;
        int min = 300;
        boolean showEmpty = false;
        int tempIndex = 0;
        for (int i = 0; i < values.length; i++) {

            Integer currnetData = values[i];
            if (currnetData != 0) {
                if (currnetData > max) {
                    max = (currnetData);
                }
                if (currnetData < min) {
                    min = (currnetData);
                }
            }
            // A gap of more than 60 zero values starts a new line at the next non-zero value
            if (i == 0) {
                lineList.add(getHeartLine(context));
            }
            if (currnetData == 0) {
                // The gap is counted from the last non-zero index: a reading at 100 followed by
                // zeros raises the flag at index 161 (161 − 100 = 61), while readings at 100 and
                // 150 stay in one segment.
                if (i - tempIndex > 60 && !showEmpty) {
                    Log.i(TAG, "getHistoryHeartDayChart: new");
                    showEmpty = true;
                }
            } else {
                if (showEmpty) {
                    lineList.add(getHeartLine(context));
                    showEmpty = false;
                }
                lineList.get(lineList.size() - 1).getValues().add(new PointValue(i, currnetData));
                tempIndex = i;
            }
        }

        Bitmap maxBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        boolean done1 = false;
        boolean done2 = false;
        for (Line line : lineList) {
            for (PointValue value : line.getValues()) {
                if (value.getY() == max && !done1) {
                    line.setMaxBitmap(maxBitmap);
                    done1 = true;
                }
                if (value.getY() == min && !done2) {
                    line.setMinBitmap(maxBitmap);
                    done2 = true;
                }
            }
        }

        axisY.setHasLines(true).setValues(axisYValues);
        axisY.setHasAxisLines(false);
        axisX.setValues(axisXValues).setTypeface(typeface);
        Color.parseColor("#20940621");
        Color.parseColor("#60fc0435");

        LineChartData lineChartData = new LineChartData(lineList);
        // Here the X axis also draws grid lines, unlike the other heart charts.
        lineChartData.setAxisXBottom(axisX.setHasLines(true));
        lineChartData.setAxisYLeft(axisY);
        return lineChartData;
    }

    /**
     * One point per HealthData record, valued by type through getHealthData, with X labels taken
     * from each record's time. Y ticks sit at 0, maxHrv / 2 and twice that, using integer
     * division: maxHrv 101 gives 0, 50, 100.
     */
    public static LineChartData getHealthDayLineChart(Context context, int type, List<HealthData> healthDataList, int maxHrv) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisX.setTextSize(8);
        List<AxisValue> axisYValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        int headerSpaceY = maxHrv / 2;
        for (int i = 0; i < 3; i++) {
            axisYValues.add(new AxisValue(i * headerSpaceY, String.valueOf(i * headerSpaceY).toCharArray()));
        }
        axisY.setHasLines(false);
        axisY.setValues(axisYValues);
        axisY.setHasAxisLines(false);

        // The list is still empty here; the loop below fills this same list object.
        axisX.setValues(axisXValues);

        List<PointValue> pointValues = new ArrayList<>();
        int maxNameSize = 0;
        for (int i = 0; i < healthDataList.size(); i++) {
            HealthData healthData = healthDataList.get(i);
            // getTime() must hold a space followed by at least "HH:mm"; a time part "08:05:30"
            // gives hour 8 and minute 5.
            String time = healthData.getTime().split(" ")[1];
            int healthData1 = getHealthData(type, healthData);
            pointValues.add(new PointValue(i, healthData1));
            String[] s = time.substring(0, 5).split(":");
            String formatTimeDisplay = DateUtil.getFormatTimeDisplay(context, Integer.valueOf(s[0]), Integer.valueOf(s[1]));
            // maxNameSize tracks the longest formatted label so the X axis reserves room for it.
            maxNameSize = Math.max(formatTimeDisplay.length(), maxNameSize);
            axisXValues.add(new AxisValue(i, formatTimeDisplay.toCharArray()));
        }
        axisX.setMaxLabelChars(maxNameSize);
        Line line = new Line();
        line.setColor(Color.parseColor("#fcca03"));
        line.setStrokeWidth(2);
        line.setPointRadius(5);
        line.setShape(ValueShape.ZALLELIN_circle);
        // Points are drawn, and their value labels appear only for the selected point.
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        line.setPointColor(Color.parseColor("#e9603c"));

        line.setValues(pointValues);
        LineChartData dayLineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        dayLineChartData.setLines(lines);
        dayLineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        dayLineChartData.setAxisYLeft(axisY);
        return dayLineChartData;
    }

    /**
     * Health values by date: with more than seven dates the X axis uses the 1/10/20/30 month
     * ticks, otherwise the seven weekday names. Dates absent from datas add no point, but the
     * others keep their index, so each point stays over its own day. Y ticks follow the same 0,
     * half, full scheme as getHealthDayLineChart.
     */
    public static LineChartData getHealthWeekLineChart(Context context, HashMap<String, Integer> datas, int maxHrv, String[] normalDates) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisX.setTextSize(10);
        List<AxisValue> axisYValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        int headerSpaceY = maxHrv / 2;
        for (int i = 0; i < 3; i++) {
            axisYValues.add(new AxisValue(i * headerSpaceY, String.valueOf(i * headerSpaceY).toCharArray()));
        }
        String[] weekDays = context.getResources().getStringArray(R.array.week_chart);
        String[] arrayTrans = TranslationUtils.getInstance().getWeekArraysTrans(1);
        weekDays = arrayTrans == null ? weekDays : arrayTrans;
        if (normalDates.length > 7) {
            int[] days = {1, 10, 20, 30};
            for (int i = 0; i < 4; i++) {
                int day = days[i];
                if (normalDates.length == 30 || i != 3) {
                    axisXValues.add(new AxisValue(day - 1, String.valueOf(day).toCharArray()));

                } else
                    axisXValues.add(new AxisValue(normalDates.length - 1, String.valueOf(normalDates.length).toCharArray()));
            }
        } else {
            for (int i = 0; i < 7; i++) {
                axisXValues.add(new AxisValue(i).setLabel(weekDays[i].toCharArray()));
            }
        }

        axisY.setHasLines(false);
        axisY.setValues(axisYValues);
        axisY.setHasAxisLines(false);

        axisX.setValues(axisXValues);

        List<PointValue> pointValues = new ArrayList<>();
        for (int i = 0; i < normalDates.length; i++) {
            Integer f = datas.get(normalDates[i]);
            if (f != null)
                pointValues.add(new PointValue(i, f));
        }
        Line line = new Line();
        line.setColor(Color.parseColor("#fcca03"));
        line.setStrokeWidth(2);
        line.setPointRadius(5);
        line.setShape(ValueShape.ZALLELIN_circle);
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        line.setPointColor(Color.parseColor("#e9603c"));

        line.setValues(pointValues);
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        lineChartData.setLines(lines);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);
        return lineChartData;
    }

    /**
     * Twelve month labels 1 to 12; months whose value is exactly 0 get no point and the rest keep
     * their index. Y ticks are 0, maxHrv / 2 and twice that, truncated: 95 gives 0, 47, 94.
     */
    public static LineChartData getHealthYearLineChart(float[] datas, float maxHrv) {
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisX.setTextSize(8);
        List<AxisValue> axisYValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        int headerSpaceY = (int) (maxHrv / 2);
        for (int i = 0; i < 3; i++) {
            axisYValues.add(new AxisValue(i * headerSpaceY, String.valueOf(i * headerSpaceY).toCharArray()));
        }
        for (int i = 0; i < 12; i++) {
            axisXValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));

        }
        axisY.setHasLines(false);
        axisY.setValues(axisYValues);
        axisY.setHasAxisLines(false);

        axisX.setValues(axisXValues);

        List<PointValue> pointValues = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            float f = datas[i];
            if (f != 0)
                pointValues.add(new PointValue(i, f));
        }
        Line line = new Line();
        line.setColor(Color.parseColor("#fcca03"));
        line.setStrokeWidth(2);
        line.setPointRadius(5);
        line.setShape(ValueShape.ZALLELIN_circle);
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        line.setPointColor(Color.parseColor("#e9603c"));

        line.setValues(pointValues);
        LineChartData lineChartData = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        lineChartData.setLines(lines);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        lineChartData.setAxisYLeft(axisY);
        return lineChartData;
    }

    /**
     * Blood-pressure chart drawn from BpValue objects rather than column values: eight empty
     * columns provide the slots, and the BpValue list with the high and low icons is handed to the
     * column data. X labels are the first five characters of each date; Y ticks run 0 to 180 in
     * steps of 30 and the right axis shows only "90".
     */
    public static ColumnChartData getHealthDayBloodColumnChart(Context context, List<BpValue> bpValueList, float maxBlood) {


        Axis axisX = new Axis();
        Axis axisY = new Axis();
        Axis yAxisRight = new Axis();
        yAxisRight.setCustomColors(new int[]{Color.parseColor("#06D095")});
        List<AxisValue> yAxisRightValues = new ArrayList<>();
        yAxisRightValues.add(new AxisValue(90, "90".toCharArray()));
        yAxisRight.setValues(yAxisRightValues);

        Bitmap highBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.high_tips);
        Bitmap lowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.low_tips);

        axisY.setTextSize(10);

        List<AxisValue> axisYValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < bpValueList.size(); i++) {
            BpValue bpValue = bpValueList.get(i);
            String date = bpValue.getDate();

            // Each date string must have at least five characters.
            axisXValues.add(new AxisValue(i, date.substring(0, 5).toCharArray()));
        }

        for (int i = 0; i < 7; i++) {
            axisYValues.add(new AxisValue(i * 30, String.valueOf(i * 30).toCharArray()));
        }

        axisY.setValues(axisYValues);


        axisY.setHasLines(true);
        axisY.setHasAxisLines(false);
        axisX.setValues(axisXValues);


        List<Column> columns = new ArrayList<>();
        List<BpValue> bpValues = new ArrayList<>();
        // Indexes past the input add BpValue(0, 0); a null entry within the input is skipped with
        // no placeholder, so bpValues then holds fewer than eight items. Input beyond eight
        // entries stays out of bpValues while still labelled on the X axis.
        for (int i = 0; i < 8; i++) {
            // Pad with empty values up to 8 columns
            ArrayList<ColumnValue> columnValues = new ArrayList<>();
            if (i < bpValueList.size()) {
                BpValue bpValue = bpValueList.get(i);
                if (bpValue != null) {
                    bpValues.add(bpValue);
                }

            } else {
                bpValues.add(new BpValue(0, 0));
            }
            Column column = new Column(columnValues);

            column.setHasRectF(true);
            columns.add(column);


        }

        final ColumnChartData columnChartData = new ColumnChartData(columns);


        columnChartData.setAxisXBottom(axisX.setHasAxisLines(false).setTextSize(10));
        columnChartData.setAxisYLeft(axisY);
        columnChartData.setAxisYRight(yAxisRight);

        columnChartData.setBpValues(bpValues);
        columnChartData.setHighBitmap(highBitmap);
        columnChartData.setLowBitmap(lowBitmap);
        columnChartData.setFillRatio(0.15f);


        return columnChartData;
    }

    /**
     * Draws one equal arc per colour (weight 1 each, arc spacing 2) and writes data in the centre.
     * index −1 means nothing is highlighted and the text is white; otherwise the text takes
     * colors[index] and that arc is selected. size sets the centre circle width.
     */
    public static void setHeartPieChartView(PieChartView pieChart, int[] colors, String data, int index, int size) {
        List<ArcValue> pieValues = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            pieValues.add(new ArcValue(1, colors[i]).setArcSpacing(2));
        }
        PieChartData pieChartData = new PieChartData(pieValues);
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterText1Color(index == -1 ? Color.WHITE : colors[index]);

        pieChartData.setCenterText1(data);
        pieChartData.setCenterText1FontSize(12);
        pieChartData.setCenterCircleWidth(size);
        pieChartData.setCenterCircleColor(Color.parseColor("#181c2a"));
        pieChart.setPieChartData(pieChartData);
        if (index != -1)
            pieChart.selectValue(new SelectedValue(index, 0, 0));

    }

    /**
     * Plots a window of (contentSize − 1) × 512 samples starting at indx, re-based so the first
     * sample sits at x = 0. Example: contentSize 6 and indx 1000 read values 1000 to 3559 and
     * label "0s" to "5s" at 50, 530, ..., 2450.
     */
    public static LineChartData getEcgLineChartData(Context context, List<Double> values, int color, int contentSize, int indx) {
        LineChartData lineChartData = new LineChartData();

        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> points = new ArrayList<>();

        List<AxisValue> axisValues = new ArrayList<>();
        Axis axisX = new Axis();
        for (int i = 0; i < contentSize; i++) {
            axisValues.add(new AxisValue(i * 480 + 50, String.valueOf(i + "s").toCharArray()));
        }
        axisX.setValues(axisValues);
        axisX.setTextSize(14);
        axisX.setTypeface(TypeFaceUtils.getDefaultFont(context));

        int size = values.size();
        int count = (contentSize - 1) * 512;
        for (int j = 0; j < count; j++) {
            int index = j + indx;
            // Stops early when the window runs past the end of values.
            if (index >= size) {
                break;
            }
            Double value = values.get(index);
            PointValue point = new PointValue();
            // A null sample is skipped, leaving a gap at that x.
            if (value != null) {
                point.set(j, (float) value.doubleValue());
                points.add(point);
            }
        }

        line.setValues(points);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        lineChartData.setLines(lines);

        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        return lineChartData;
    }
    /**
     * Whole ECG recording with one label per full 512 samples: 1300 values give "0s" at 0 and "1s"
     * at 512. Each entry is unboxed, so values must contain no nulls.
     */
    public static LineChartData getEcgReportLineChartData(Context context, List<Double>  values, int color) {
        LineChartData lineChartData = new LineChartData();

        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> points = new ArrayList<>();

        List<AxisValue> axisValues = new ArrayList<>();
        Axis axisX = new Axis();
        int second=values.size()/512;
        for (int i = 0; i < second; i++) {
            axisValues.add(new AxisValue(i * 512, String.valueOf(i + "s").toCharArray()));
        }
        axisX.setValues(axisValues);


        for (int j = 0; j < values.size(); j++) {
            double value = values.get(j);
            PointValue point = new PointValue();
            point.set(j, (float) value);
            points.add(point);
        }

        line.setValues(points);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(2);
        line.setHasPoints(false);
        lines.add(line);
        lineChartData.setLines(lines).setBgChartColor(context.getResources().getColor(R.color.view_divider));

        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        return lineChartData;
    }
    /**
     * Same layout as the ECG report chart but with a label every 200 samples: 450 values give "0s"
     * at 0 and "1s" at 200.
     */
    public static LineChartData getPpgLineChartData(Context context,List<Float> values, int color) {
        LineChartData lineChartData = new LineChartData();

        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> points = new ArrayList<>();

        List<AxisValue> axisValues = new ArrayList<>();
        Axis axisX = new Axis();
        int second=values.size()/200;
        for (int i = 0; i < second; i++) {
            axisValues.add(new AxisValue(i * 200, String.valueOf(i + "s").toCharArray()));
        }
        axisX.setValues(axisValues);


        for (int j = 0; j < values.size(); j++) {

            float value = values.get(j);
            PointValue point = new PointValue();
            point.set(j, value);
            points.add(point);
        }

        line.setValues(points);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        lineChartData.setLines(lines);

        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        return lineChartData;
    }
    /**
     * Builds the PPG line and applies it straight to view, fixing the viewport to x
     * 0..values.size() and to the sample range scaled by 1.2 at both ends: samples between 1000
     * and 20000 give top 24000 and bottom 1200.
     */
    public static void getPpgLineChartData(LineChartView view ,Context context,List<Float> values, int color) {
        LineChartData lineChartData = new LineChartData();

        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> points = new ArrayList<>();

        List<AxisValue> axisValues = new ArrayList<>();
        Axis axisX = new Axis();
        int second=values.size()/200;
        for (int i = 0; i < second; i++) {
            axisValues.add(new AxisValue(i * 200, String.valueOf(i + "s").toCharArray()));
        }
        axisX.setValues(axisValues);
        // top starts at 0 and bottom at 33000; with no values they stay at those starting points.
        double top=0d,bottom=33000d;

        for (int j = 0; j < values.size(); j++) {

            float value = values.get(j);
            PointValue point = new PointValue();
            point.set(j, value);
            points.add(point);
            top=Math.max(top,value);
            bottom=Math.min(bottom,value);
        }

        initDataChartView(view,0, (float) (top*1.2f),values.size(), (float) (bottom*1.2f));
        line.setValues(points);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        lineChartData.setLines(lines);
        lineChartData.setBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.bg_ecg_h));

        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        view.setLineChartData(lineChartData);
    }
    /**
     * One step of a second-order filter over a stream of raw samples; the first call starts from
     * all-zero history, and each later result depends on every earlier call.
     */
    public static synchronized float getPPgData(int ppgData){
        // Interpret the raw value as a signed 16-bit sample
        double val = (ppgData >= 0x8000 ) ? (ppgData - 65536) : ppgData;
        for (int i = 2; i > 0; i--) // Shift the filter history
        {
           // Only slots 0 to 2 move; slots 3 and 4 are not used by this method.
           tmp_x[i] = tmp_x[i - 1];
           tmp_y[i] = tmp_y[i-1];
        }
        tmp_x[0] = val;
        // y0 = B0·x0 + B1·x1 + B2·x2 − A1·y1 − A2·y2, using only the first three coefficients of
        // each five-entry array; A0 is 1 and left out.
        tmp_y[0] = (IIR8_B [0] * tmp_x[0] + IIR8_B [1] * tmp_x[1] + IIR8_B [2] * tmp_x[2] - IIR8_A [1] * tmp_y[1] - IIR8_A [2] * tmp_y[2]);
        // The clamp to ±199 is stored back into tmp_y[0], so the clipped value rather than the raw
        // result feeds the next call's feedback.
        if(tmp_y[0]  >199 ){
            tmp_y[0] = 199;
        }
        if(tmp_y[0] < -199){
            tmp_y[0] = -199;
        }
        return (float) tmp_y[0];
    }

    //移动平均法即滤波
    public static double[] getPPgData(List<Float> values){
        // Locks the same class monitor as the per-sample method, though this batch version keeps
        // its working data in local arrays.
        synchronized (ChartDataUtil.class) {
            Float[] all = values.toArray(new Float[values.size()]);
        // Smoothing works in place, so each average already includes smoothed earlier entries: [5,
        // 5, 5, 5, 10, 10] becomes (10+5+5+5+5)/5 = 6 at index 4 and (10+6+5+5+5)/5 = 6.2 at index
        // 5. Each entry is unboxed, so values must contain no nulls.
        for (int i = 4; i < all.length; i++) {
            all[i]=(all[i]+all[i-1]+all[i-2]+all[i-3]+all[i-4])/5;
        }
        // Fewer than four samples return four zeros; exactly four give an empty result, since the
        // first four entries are dropped below.
        if(all.length<4){
            return new double[4];
        }
        Float[] datas= new Float[all.length-4];
        // The first four entries, which never had a full window, are dropped, so datas has
        // all.length − 4 items.
        System.arraycopy(all, 4, datas, 0,datas.length);
        double[] res=new double[datas.length];

        // A fourth-order difference equation: all five B coefficients, each scaled by 0.0001,
        // apply to the current and four previous inputs, and A1 to A4 to the four previous
        // outputs. Outputs 0 to 3 stay 0 and serve as the starting history, so 10 input samples
        // give 6 results whose first four are 0.
        for (int y = 4; y <datas.length; y++) {
                    res[y]=(IIR8_B [0] * 0.0001*datas[y] + IIR8_B [1] *0.0001* datas[y-1] + IIR8_B [2] *0.0001* datas[y-2]
                            + IIR8_B [3] *0.0001* datas[y-3]+ IIR8_B [4] *0.0001* datas[y-4]
                            - IIR8_A [1] * res[y-1] - IIR8_A [2] * res[y-2]
                            - IIR8_A [3] * res[y-3] - IIR8_A [4] * res[y-4]
                    );
        }

        return res;
        }
    }
    // IIR filter coefficients: B feedforward, A feedback
    static double[] IIR8_B = new double[]{2.740724471807023,0,-5.481448943614046,0,2.740724471807023};
    /**
     * A[0] is 1 and is never multiplied in; both filters subtract only the terms from A[1] onward.
     */
    static double[] IIR8_A = new double[]{1,-3.966563683749257,5.903228691653986,-3.906734871440351,0.97007082286983};
    /**
     * Input history for the per-sample getPPgData: slot 0 is the newest sample, slots 1 and 2 the
     * two before. Being static, it is shared by every caller, so feeding two signals alternately
     * would mix their histories.
     */
    static double[] tmp_x = new double[5];
    /**
     * Output history matching tmp_x, holding the clamped results of earlier calls.
     */
    static double[] tmp_y =new double[5];

    /**
     * Filters the PPG list with the batch getPPgData, plots the filtered values and sets the
     * view's viewport to x 0..values.size() with a Y range taken from the filtered maximum and
     * minimum. The data is returned for the caller to set on the view.
     */
    public static LineChartData getPpgChartData(LineChartView view ,Context context,List<Float> values, int color) {
        LineChartData lineChartData = new LineChartData();

        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> points = new ArrayList<>();

        List<AxisValue> yValues = new ArrayList<>();
        Axis axisX = new Axis();
        int t = 20;
        int size=values.size()/200;
        // Labels run from 0 to values.size() / 200 inclusive at 20 + 188 × i: 450 values give
        // "0s", "1s", "2s" at 20, 208 and 396.
        for (int i = 0; i <= size; i++) {
            int v = i * 188 + t;
            yValues.add(new AxisValue(v, String.valueOf(i + "s").toCharArray()));
        }
        axisX.setValues(yValues);
        axisX.setTextSize(14);

        axisX.setTypeface(TypeFaceUtils.getDefaultFont(context));
        float bottom, top;

        // For four or more samples vs has values.size() − 4 entries, so the points end four short
        // of the viewport's right edge at values.size().
        double[] vs = getPPgData(values);//低通后
        // max starts at 0 and min at 10000, so a signal whose filtered values never rise above 0
        // leaves max at 0 and takes the zero range below.
        float max=0,min=10000;
        for (int j = 0; j < vs.length; j++) {

            float value = (float) vs[j];
            max=Math.max(max,value);
            min=Math.min(min,value);

            PointValue point = new PointValue();

            point.set(j, value);
            points.add(point);

        }
        if(max!=0) {

            Log.i(TAG, "getPpgChartData: "+max+" "+min);
            float chart=max-min;
            // A range under 40 is widened to 50 centred on the data: max 30 and min 10 give a
            // delta of 15, top 45 and bottom −5. A wider range scales both ends by 1.25: max 100
            // and min −80 give 125 and −100.
            if(chart<40){
                float delta=(50-chart)/2;
                top=max+delta;
                bottom=min-delta;
                // Below a range of 10 a warning is logged and showMills is refreshed if more than
                // 4000 ms have passed since it was last set.
                if(chart<10){
                    Log.i(TAG, "getPpgChartData: 按压太紧或者漏光");
                    if(System.currentTimeMillis()-showMills>4000){
                        showMills =System.currentTimeMillis();
                    }
                }
            }else {
                top=max*1.25f;
                bottom=min*1.25f;
            }

        } else {
            bottom = 0f;
            top = 0f;
        }


        Log.i(TAG, "getPpgChartData: top "+top+" "+bottom);
        initDataChartView(view,0, top, values.size(), bottom);
        line.setValues(points);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        lineChartData.setLines(lines);
        lineChartData.setAxisXBottom(axisX.setHasAxisLines(false));
        return lineChartData;
    }

}
