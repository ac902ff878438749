// Stand-in for MPAndroidChart (BarChart, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A bar chart view: keeps its data and axes, draws bars, grid lines and labels plainly, and
 * highlights the bar tapped (showing the marker over it). No zooming or dragging.
 */
public class BarChart extends View implements BarDataProvider {

    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarChartRenderer renderer;
    private BarData data;
    private IMarker marker;
    private Highlight[] highlighted;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private float downX;
    private float downY;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public IMarker getMarker() { return marker; }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarData getData() { return data; }

    /** Highlights these values; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    @Override public BarData getBarData() { return data; }
    /**
     * These return fixed false here, while MPAndroidChart's BarChart returns its settable
     * bar-shadow and full-bar-highlight flags and the axis's own inverted setting, so bars here
     * are never shadowed or inverted.
     */
    @Override public boolean isDrawBarShadowEnabled() { return false; }
    @Override public boolean isHighlightFullBarEnabled() { return false; }
    @Override public boolean isInverted(YAxis.AxisDependency axis) { return false; }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        labelPaint.setTextSize(Utils.convertDpToPixel(10f));
        if (data == null) {
            labelPaint.setColor(Color.rgb(247, 189, 51));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, labelPaint);
            return;
        }
        float pad = Utils.convertDpToPixel(8f);
        float labelHeight = labelPaint.getFontSpacing();
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        viewPortHandler.restrainViewPort(
                pad + (axisLeft.isEnabled() ? labelWidth(axisLeft) : 0),
                pad + labelHeight,
                pad + (axisRight.isEnabled() ? labelWidth(axisRight) : 0),
                pad + (xAxis.isEnabled() ? labelHeight + pad : 0));

        float barWidth = data.getBarWidth();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0f, yMin = 0f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
                yMin = Math.min(yMin, e.getY());
            }
        }
        if (xMin > xMax) { xMin = 0; xMax = 0; }
        // Both transformers get one range built from every data set, whereas MPAndroidChart ranges
        // each axis over only the sets that depend on it and adds the axis's top and bottom
        // spacing.
        prepare(leftTransformer, axisLeft, xMin - barWidth / 2f, xMax - xMin + barWidth, yMin, yMax);
        prepare(rightTransformer, axisRight, xMin - barWidth / 2f, xMax - xMin + barWidth, yMin, yMax);

        drawYAxis(canvas, axisLeft, yMin, yMax, true);
        drawYAxis(canvas, axisRight, yMin, yMax, false);

        renderer.initBuffers();
        renderer.drawData(canvas);
        if (highlighted != null) renderer.drawHighlighted(canvas, highlighted);
        renderer.drawValues(canvas);
        drawXAxis(canvas, xMin, xMax);

        if (marker != null && highlighted != null) {
            for (Highlight h : highlighted) {
                IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
                BarEntry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
                if (e == null) continue;
                marker.refreshContent(e, h);
                marker.draw(canvas, h.getDrawX(), h.getDrawY());
            }
        }
    }

    private static float axisMin(AxisBase axis, float dataMin) {
        return axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMin;
    }

    private static float axisMax(AxisBase axis, float dataMax) {
        return axis.isAxisMaxCustom() ? axis.getAxisMaximum() : dataMax;
    }

    private void prepare(Transformer t, YAxis axis, float xMin, float xRange, float yMin, float yMax) {
        float min = axisMin(axis, yMin);
        t.prepareMatrixValuePx(xMin, xRange, axisMax(axis, yMax) - min, min);
        t.prepareMatrixOffset(isInverted(axis.getAxisDependency()));
    }

    private float labelWidth(YAxis axis) {
        String widest = axis.getValueFormatter().getFormattedValue(axisMax(axis, 100f));
        return labelPaint.measureText(widest) + Utils.convertDpToPixel(4f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, boolean left) {
        if (!axis.isEnabled()) return;
        float min = axisMin(axis, yMin);
        float max = axisMax(axis, yMax);
        int count = axis.getLabelCount();
        Transformer t = getTransformer(axis.getAxisDependency());
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        if (axis.getTypeface() != null) labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
        gridPaint.setPathEffect(axis.getGridDashPathEffect());
        for (int i = 0; i < count; i++) {
            // Labels are spaced evenly from min to max: with min 0, max 50 and count 6, the step
            // is 50 / 5, giving 0, 10, 20, 30, 40 and 50. MPAndroidChart instead rounds the label
            // interval to a nice value.
            float value = count == 1 ? min : min + (max - min) * i / (count - 1);
            float[] pt = {0f, value};
            t.pointValuesToPixel(pt);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(viewPortHandler.contentLeft(), pt[1], viewPortHandler.contentRight(), pt[1], gridPaint);
            }
            float x = left ? viewPortHandler.contentLeft() - Utils.convertDpToPixel(4f)
                    : viewPortHandler.contentRight() + Utils.convertDpToPixel(4f);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), x, pt[1] + labelPaint.getTextSize() / 3f, labelPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax) {
        if (!xAxis.isEnabled() || data.getDataSetCount() == 0) return;
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
        if (xAxis.getTypeface() != null) labelPaint.setTypeface(xAxis.getTypeface());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float y = bottom ? viewPortHandler.contentBottom() + labelPaint.getFontSpacing()
                : viewPortHandler.contentTop() - Utils.convertDpToPixel(4f);
        // There is one label per whole x value in range: with xMin -0.4 and xMax 3, the labels are
        // 0, 1, 2 and 3. MPAndroidChart spaces x labels by label count and granularity instead.
        for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
            float[] pt = {x, 0f};
            leftTransformer.pointValuesToPixel(pt);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), pt[0], y, labelPaint);
        }
    }

    /** A tap on a bar highlights it (a second tap on it clears the highlight). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) return true;
                Highlight h = highlightAt(event.getX());
                if (h == null || (highlighted != null && h.equalTo(highlighted[0]))) highlightValues(null);
                else highlightValues(new Highlight[]{h});
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Highlight highlightAt(float touchX) {
        float half = data.getBarWidth() / 2f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] edges = {e.getX() - half, 0f, e.getX() + half, 0f};
                t.pointValuesToPixel(edges);
                // Only the touch x is tested, so a tap anywhere in a bar's column picks that bar,
                // and the first matching data set wins. MPAndroidChart's highlighter also weighs
                // the touch y to choose the closest set.
                if (touchX >= edges[0] && touchX <= edges[2]) return new Highlight(e.getX(), e.getY(), i);
            }
        }
        return null;
    }
}
