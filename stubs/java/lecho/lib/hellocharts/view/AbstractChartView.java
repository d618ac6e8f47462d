// Stand-in for the hellocharts fork's AbstractChartView: keeps the data and viewports it is given,
// maps data space to the view, draws axes plus columns/lines plainly, and scrolls within the maximum viewport.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;

public abstract class AbstractChartView extends View {
    protected AbstractChartData data;
    private Viewport current = new Viewport();
    private final Viewport maximum = new Viewport();
    private boolean viewportCalculation = true, scrollEnabled = true, containerScroll;
    protected SelectedValue selectedValue;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    private float lastTouchX;

    public AbstractChartView(Context context) { this(context, null); }
    public AbstractChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AbstractChartData getChartData() { return data; }
    public Viewport getCurrentViewport() { return current; }
    /**
     * The animate flag is ignored, and the passed object itself becomes the current viewport
     * without being limited to the maximum one; stock hellocharts constrains it and can animate
     * the change.
     */
    public void setCurrentViewport(Viewport viewport, boolean animate) { current = viewport; invalidate(); }
    public void setMaximumViewport(Viewport viewport) { copy(viewport, maximum); }
    public void setViewportCalculationEnabled(boolean b) { viewportCalculation = b; }
    public void setScrollEnabled(boolean b) { scrollEnabled = b; }
    /** Zoom and value selection are not offered by this plain view. */
    public void setZoomEnabled(boolean b) {}
    public void setZoomType(ZoomType type) {}
    public void setValueSelectionEnabled(boolean b) {}
    /**
     * The type is ignored, and while this is on every drag stops the parent from intercepting;
     * stock hellocharts uses the type to choose which direction it shares with the scrolling
     * parent.
     */
    public void setContainerScrollEnabled(boolean b, ContainerScrollType type) { containerScroll = b; }
    public void selectValue(SelectedValue value) { selectedValue = value; invalidate(); }

    /** Keeps the data object; recomputes the viewports from it only while viewport calculation is on. */
    protected void setData(AbstractChartData d) {
        data = d;
        if (viewportCalculation && d != null) {
            Viewport v = new Viewport();
            v.left = v.bottom = Float.MAX_VALUE;
            v.right = v.top = -Float.MAX_VALUE;
            extent(v);
            if (v.left <= v.right) {
                if (v.top == v.bottom) v.top = v.bottom + 1;
                copy(v, maximum);
                copy(v, current);
            }
        }
        invalidate();
    }

    /** Widens v to hold the data (subclasses). */
    protected void extent(Viewport v) {}

    protected abstract void drawData(Canvas canvas);

    private static void copy(Viewport from, Viewport to) {
        to.left = from.left; to.top = from.top; to.right = from.right; to.bottom = from.bottom;
    }

    protected static void lineExtent(LineChartData d, Viewport v) {
        if (d == null) return;
        for (Line line : d.lines)
            for (PointValue p : line.getValues()) {
                v.left = Math.min(v.left, p.getX()); v.right = Math.max(v.right, p.getX());
                v.bottom = Math.min(v.bottom, p.getY()); v.top = Math.max(v.top, p.getY());
            }
    }

    protected static void columnExtent(ColumnChartData d, Viewport v) {
        if (d == null || d.columns.isEmpty()) return;
        v.left = Math.min(v.left, -0.5f); v.right = Math.max(v.right, d.columns.size() - 0.5f);
        v.bottom = Math.min(v.bottom, 0);
        for (Column c : d.columns) v.top = Math.max(v.top, sum(c.values));
        if (d.bpValues != null) for (BpValue bp : d.bpValues) v.top = Math.max(v.top, bp.getHighValue());
    }

    private static float sum(List<ColumnValue> values) {
        float s = 0;
        for (ColumnValue cv : values) s += cv.value;
        return s;
    }

    protected float px(float x) {
        float w = current.right - current.left;
        return content.left + (w == 0 ? 0 : (x - current.left) / w * content.width());
    }

    protected float py(float y) {
        float h = current.top - current.bottom;
        return content.bottom - (h == 0 ? 0 : (y - current.bottom) / h * content.height());
    }

    protected float sp(float size) { return size * getResources().getDisplayMetrics().scaledDensity; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float pad = sp(8);
        content.set(getPaddingLeft() + pad, getPaddingTop() + pad, getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        if (data.axisYLeft != null && !data.axisYLeft.inside) content.left += labelWidth(data.axisYLeft);
        if (data.axisYRight != null && !data.axisYRight.inside) content.right -= labelWidth(data.axisYRight);
        if (data.axisXBottom != null) content.bottom -= sp(data.axisXBottom.textSize) * 1.5f;
        if (content.width() <= 0 || content.height() <= 0) return;
        drawAxis(canvas, data.axisXBottom, true, false);
        drawAxis(canvas, data.axisYLeft, false, false);
        drawAxis(canvas, data.axisYRight, false, true);
        canvas.save();
        canvas.clipRect(content.left - pad, 0, content.right + pad, getHeight());
        // Value labels are never drawn here, so valueLabelTextSize and the
        // labels-only-for-selected flags have no effect, unlike in stock hellocharts.
        drawData(canvas);
        canvas.restore();
    }

    private float labelWidth(Axis axis) {
        paint.setTextSize(sp(axis.textSize));
        return paint.measureText("0") * axis.maxLabelChars + sp(4);
    }

    private List<AxisValue> axisValues(Axis axis, boolean horizontal) {
        // An empty list always gets five evenly spaced labels rounded to whole numbers, even after
        // setValues; stock hellocharts generates labels only for an axis left in auto mode and
        // picks rounded steps that fit the space.
        if (!axis.values.isEmpty()) return axis.values;
        List<AxisValue> auto = new ArrayList<>();
        float from = horizontal ? current.left : current.bottom, to = horizontal ? current.right : current.top;
        for (int i = 0; i <= 4; i++) {
            float v = from + (to - from) * i / 4;
            auto.add(new AxisValue(v, String.valueOf(Math.round(v)).toCharArray()));
        }
        return auto;
    }

    private void drawAxis(Canvas canvas, Axis axis, boolean horizontal, boolean right) {
        if (axis == null) return;
        paint.setShader(null);
        paint.setStrokeWidth(1);
        paint.setTypeface(axis.typeface);
        paint.setTextSize(sp(axis.textSize));
        List<AxisValue> values = axisValues(axis, horizontal);
        for (int i = 0; i < values.size(); i++) {
            AxisValue av = values.get(i);
            String text = av.text();
            if (horizontal) {
                float x = px(av.value);
                if (x < content.left - 1 || x > content.right + 1) continue;
                if (axis.hasLines) { paint.setColor(axis.lineColor); canvas.drawLine(x, content.top, x, content.bottom, paint); }
                paint.setColor(axis.labelColor(i));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, content.bottom + sp(axis.textSize) * 1.2f, paint);
            } else {
                float y = py(av.value);
                if (axis.hasLines) { paint.setColor(axis.lineColor); canvas.drawLine(content.left, y, content.right, y, paint); }
                paint.setColor(axis.labelColor(i));
                paint.setTextAlign(right == axis.inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = right ? (axis.inside ? content.right - sp(2) : content.right + sp(4))
                        : (axis.inside ? content.left + sp(2) : content.left - sp(4));
                canvas.drawText(text, x, y + sp(axis.textSize) / 3, paint);
            }
        }
        if (axis.hasAxisLines) {
            paint.setColor(axis.lineColor);
            if (horizontal) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            else { float x = right ? content.right : content.left; canvas.drawLine(x, content.top, x, content.bottom, paint); }
        }
    }

    private static int[] two(int[] colors) { return colors.length == 1 ? new int[]{colors[0], colors[0]} : colors; }

    protected void drawColumns(Canvas canvas, ColumnChartData d) {
        if (d == null) return;
        float half = d.fillRatio * Math.abs(px(1) - px(0)) / 2;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < d.columns.size(); i++) {
            Column column = d.columns.get(i);
            float x = px(i), base = 0, top = py(0);
            for (ColumnValue cv : column.values) {
                // Values of zero or below are skipped here, whereas stock hellocharts draws
                // negative values downward from zero.
                if (cv.value <= 0) continue;
                RectF r = new RectF(x - half, py(base + cv.value), x + half, py(base));
                paint.setColor(cv.color);
                paint.setShader(null);
                if (column.gradientColors != null && column.gradientColors.length > 0) {
                    float[] pos = column.positions != null && column.positions.length == column.gradientColors.length ? column.positions : null;
                    paint.setShader(new LinearGradient(0, r.bottom, 0, r.top, two(column.gradientColors), column.gradientColors.length == 1 ? null : pos, Shader.TileMode.CLAMP));
                }
                if (column.hasRectF) canvas.drawRoundRect(r, half, half, paint); else canvas.drawRect(r, paint);
                base += cv.value;
                top = r.top;
            }
            paint.setShader(null);
            drawBitmap(canvas, column.bitmap, x, top, true);
            if (i == d.maxIndex) drawBitmap(canvas, d.maxStepBitmap, x, top, true);
        }
        if (d.bpValues == null) return;
        for (int i = 0; i < d.bpValues.size(); i++) {
            BpValue bp = d.bpValues.get(i);
            if (bp.getHighValue() <= 0) continue;
            float x = px(i), top = py(bp.getHighValue()), bottom = py(bp.getLowValue());
            paint.setColor(Color.rgb(0xE8, 0x51, 0x4B));
            canvas.drawRoundRect(new RectF(x - half, top, x + half, bottom), half, half, paint);
            drawBitmap(canvas, d.highBitmap, x, top, true);
            drawBitmap(canvas, d.lowBitmap, x, bottom, false);
        }
    }

    private void drawBitmap(Canvas canvas, Bitmap b, float x, float y, boolean above) {
        if (b != null) canvas.drawBitmap(b, x - b.getWidth() / 2f, above ? y - b.getHeight() : y, null);
    }

    protected void drawLines(Canvas canvas, LineChartData d) {
        if (d == null) return;
        if (d.bitmap != null) canvas.drawBitmap(d.bitmap, null, content, null);
        for (Line line : d.lines) {
            List<PointValue> values = line.getValues();
            if (values.isEmpty()) continue;
            Path path = new Path();
            PointValue max = values.get(0), min = values.get(0);
            float lx = 0, ly = 0;
            for (int i = 0; i < values.size(); i++) {
                PointValue p = values.get(i);
                float x = px(p.getX()), y = py(p.getY());
                if (i == 0) path.moveTo(x, y);
                else if (line.cubic) path.cubicTo((lx + x) / 2, ly, (lx + x) / 2, y, x, y);
                else path.lineTo(x, y);
                lx = x; ly = y;
                if (p.getY() > max.getY()) max = p;
                if (p.getY() < min.getY()) min = p;
            }
            int[] gradient = line.gradientColors != null && line.gradientColors.length > 0 ? two(line.gradientColors) : null;
            float[] pos = line.positions != null && gradient != null && line.positions.length == gradient.length ? line.positions : null;
            if (line.filled) {
                Path fill = new Path(path);
                fill.lineTo(lx, content.bottom);
                fill.lineTo(px(values.get(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.color);
                paint.setAlpha(0x40);
                paint.setShader(gradient == null ? null : new LinearGradient(0, content.top, 0, content.bottom, gradient, pos, Shader.TileMode.CLAMP));
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            // Half the width, scaled by the font density here; stock hellocharts converts
            // strokeWidth and pointRadius from dp and does not halve them.
            paint.setStrokeWidth(sp(line.strokeWidth) / 2);
            paint.setColor(line.color);
            paint.setShader(line.gradient && gradient != null ? new LinearGradient(0, content.top, 0, content.bottom, gradient, pos, Shader.TileMode.CLAMP) : null);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            if (line.hasPoints) {
                paint.setColor(line.pointColor);
                // Always circles here, so line.shape is ignored; stock hellocharts also draws
                // squares and diamonds.
                for (PointValue p : values) canvas.drawCircle(px(p.getX()), py(p.getY()), sp(line.pointRadius) / 2, paint);
            }
            drawBitmap(canvas, line.maxBitmap, px(max.getX()), py(max.getY()), true);
            drawBitmap(canvas, line.minBitmap, px(min.getX()), py(min.getY()), false);
            drawBeds(canvas, line.goBedList, line.goBedBitmap);
            drawBeds(canvas, line.upBedList, line.upBedBitmap);
        }
    }

    private void drawBeds(Canvas canvas, List<Integer> xs, Bitmap b) {
        if (xs != null) for (Integer x : xs) drawBitmap(canvas, b, px(x), content.bottom, true);
    }

    /** A horizontal drag scrolls the current viewport inside the maximum one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled || data == null) return super.onTouchEvent(event);
        // Only a drag moves the viewport here; a release never flings and a pinch never zooms,
        // unlike in stock hellocharts.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content.width() > 0) {
            float dx = (lastTouchX - event.getX()) / content.width() * (current.right - current.left);
            dx = Math.max(maximum.left - current.left, Math.min(maximum.right - current.right, dx));
            current.left += dx;
            current.right += dx;
            if (containerScroll && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        }
        lastTouchX = event.getX();
        return true;
    }
}
