/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which the package registry
 * does not serve. Only the members GraphActivity and CustomMarkerView use; written from those
 * callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A line chart view: keeps the LineData it is given, draws each data set as a straight line in its
 * colour with its points in their colours, the left axis with labels and the x labels, and the
 * selected point's MarkerView. A tap selects the nearest point and tells the listener.
 */
public class LineChart extends View {

    private final float density = getResources().getDisplayMetrics().density;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept only for its getter: nothing in this stub draws it or takes a range from it, whereas
     * MPAndroidChart draws a right axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    private LineData data;
    private Highlight highlight;
    private MarkerView markerView;
    private OnChartValueSelectedListener listener;
    private String description = "";
    private boolean touchEnabled = true;
    /**
     * Here drag only gates highlight-per-drag in onTouchEvent; the chart never pans, whereas
     * MPAndroidChart moves a zoomed chart when dragged.
     */
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    /**
     * Stored but never read, like pinchZoom below: this stub never zooms, whereas MPAndroidChart
     * scales by pinch or double tap while scaling is enabled.
     */
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float borderWidth = 1f;
    private int borderColor = 0xFF000000;

    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(10 * density);
        setWillNotDraw(false);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /**
     * Width in dp.
     */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public LineData getData() {
        return data;
    }

    /**
     * New data drops the current selection.
     */
    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
        invalidate();
    }

    /**
     * Selects a point without telling the listener; null clears the selection.
     */
    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeBounds();

        if (drawGridBackground) {
            fillPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, fillPaint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas);

        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                drawDataSet(canvas, data.getDataSetByIndex(i));
            }
        }

        if (drawBorders) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(borderColor);
            linePaint.setStrokeWidth(borderWidth * density);
            canvas.drawRect(content, linePaint);
        }
        if (!description.isEmpty()) {
            textPaint.setColor(0xFF000000);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), textPaint);
        }
        drawMarker(canvas);
    }

    /**
     * Value ranges come from the axes where set, else from the data; the content rectangle leaves
     * room for the axis labels.
     */
    private void computeBounds() {
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        int lastIndex = 0;
        if (data != null) {
            lastIndex = Math.max(0, data.getXValCount() - 1);
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    dataMin = Math.min(dataMin, e.getVal());
                    dataMax = Math.max(dataMax, e.getVal());
                    lastIndex = Math.max(lastIndex, e.getXIndex());
                }
            }
        }
        if (dataMin > dataMax) {
            dataMin = 0;
            dataMax = 1;
        }
        xMin = xAxis.getAxisMinValue() != null ? xAxis.getAxisMinValue() : 0;
        xMax = xAxis.getAxisMaxValue() != null ? xAxis.getAxisMaxValue() : lastIndex;
        yMin = axisLeft.getAxisMinValue() != null ? axisLeft.getAxisMinValue() : dataMin;
        yMax = axisLeft.getAxisMaxValue() != null ? axisLeft.getAxisMaxValue() : dataMax;
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;

        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft() + (showLabels(axisLeft) ? textPaint.measureText(format(yMax)) + 6 * density : 4 * density);
        float bottom = getHeight() - getPaddingBottom() - (showLabels(xAxis) ? textHeight + 6 * density : 4 * density);
        content.set(left, getPaddingTop() + textHeight / 2, getWidth() - getPaddingRight() - 4 * density, bottom);
    }

    private boolean showLabels(com.github.mikephil.charting.components.AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float toX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) return;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(axisLeft.getTextColor());
        if (axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisLeft.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
            canvas.drawLine(content.left, toY(0), content.right, toY(0), linePaint);
        }
        // Label steps are multiples of the granularity, at most about six of them.
        float granularity = axisLeft.getGranularity() > 0 ? axisLeft.getGranularity() : (yMax - yMin) / 5;
        float step = granularity * (float) Math.ceil((yMax - yMin) / granularity / 6);
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax; v += step) {
            float y = toY(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(format(v), content.left - 3 * density, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(xAxis.getTextColor());
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
        }
        if (data == null || data.getXValCount() == 0) return;
        // Without labels to skip set, labels are spaced so that they do not overlap.
        float labelWidth = textPaint.measureText(data.getXVals().get(0)) + 8 * density;
        int count = data.getXValCount();
        int every = xAxis.getLabelsToSkip() != null ? xAxis.getLabelsToSkip() + 1
                : Math.max(1, (int) Math.ceil(count * labelWidth / Math.max(1f, content.width())));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i += every) {
            float x = toX(i);
            if (x < content.left || x > content.right) continue;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(data.getXVals().get(i), x, content.bottom + textPaint.getTextSize() + 3 * density, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Path path = new Path();
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (j == 0) {
                path.moveTo(toX(e.getXIndex()), toY(e.getVal()));
            } else {
                path.lineTo(toX(e.getXIndex()), toY(e.getVal()));
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(set.getColor());
        canvas.drawPath(path, linePaint);

        // Only the line and the circles are drawn, with no value text, whereas MPAndroidChart data
        // sets draw each value's text by default.
        if (set.isDrawCirclesEnabled()) {
            fillPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                fillPaint.setColor(set.getCircleColor(j));
                canvas.drawCircle(toX(e.getXIndex()), toY(e.getVal()), 3 * density, fillPaint);
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        if (highlight == null || markerView == null) return;
        Entry entry = findEntry(highlight);
        if (entry == null) return;
        markerView.refreshContent(entry, highlight);
        markerView.measureAndLayout();
        float px = toX(entry.getXIndex());
        float py = toY(entry.getVal());
        canvas.save();
        canvas.translate(px + markerView.getXOffset(px), py + markerView.getYOffset(py));
        markerView.draw(canvas);
        canvas.restore();
    }

    /**
     * The entry at the highlight's x index, looked up in its data set first, then in the others.
     */
    private Entry findEntry(Highlight h) {
        if (data == null) return null;
        int first = h.getDataSetIndex();
        for (int k = -1; k < data.getDataSetCount(); k++) {
            int index = k < 0 ? first : k;
            if (index < 0 || index >= data.getDataSetCount()) continue;
            ILineDataSet set = data.getDataSetByIndex(index);
            for (int j = 0; j < set.getEntryCount(); j++) {
                if (set.getEntryForIndex(j).getXIndex() == h.getXIndex()) {
                    return set.getEntryForIndex(j);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && highlightPerDragEnabled) {
                    selectNearest(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                selectNearest(event.getX(), event.getY());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Selects the point nearest to the touch (among data sets that allow highlighting) and tells
     * the listener when the selection changes; with no point it clears the selection and reports
     * nothing selected.
     */
    private void selectNearest(float touchX, float touchY) {
        computeBounds();
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                if (!set.isHighlightEnabled()) continue;
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    float dx = toX(e.getXIndex()) - touchX;
                    float dy = toY(e.getVal()) - touchY;
                    float distance = dx * dx + dy * dy;
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
        }
        if (nearest == null) {
            highlight = null;
            invalidate();
            if (listener != null) listener.onNothingSelected();
            return;
        }
        if (highlight != null && highlight.getXIndex() == nearest.getXIndex() && highlight.getDataSetIndex() == nearestSet) {
            return;
        }
        highlight = new Highlight(nearest.getXIndex(), nearestSet);
        invalidate();
        if (listener != null) listener.onValueSelected(nearest, nearestSet, highlight);
    }

    private static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }
}
