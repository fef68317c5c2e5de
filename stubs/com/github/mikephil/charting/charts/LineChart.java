// Stands in for MPAndroidChart's LineChart: draws line data sets, the left axis, limit lines, legend and marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ComponentBase;
import unnamed.Entry;
import unnamed.ILineDataSet;
import unnamed.Legend;
import unnamed.LimitLine;
import unnamed.LineDataSet;
import unnamed.MarkerView;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.ChartData;

public class LineChart extends View {
    /**
     * Never drawn, unlike MPAndroidChart, which draws the description text in a corner of the
     * chart when it is enabled.
     */
    private final ComponentBase description = new ComponentBase();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept only for its settings: the right axis is never drawn, unlike MPAndroidChart, where it
     * is enabled and drawn by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    private ChartData<ILineDataSet> data;
    private MarkerView marker;
    private Entry highlighted;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private boolean pinchZoom;
    /** Extra space around the chart area in dp. */
    private float extraLeft, extraTop, extraRight, extraBottom;
    /** Value ranges, set by notifyDataSetChanged(). */
    private boolean empty = true;
    private float xMin, xMax, yMin, yMax;
    /** Chart area of the last draw in px. */
    private float left, top, right, bottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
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

    /**
     * The drag, scale and pinch-zoom flags are stored but never read, so this stub neither pans
     * nor zooms, unlike MPAndroidChart.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(ChartData<ILineDataSet> data) {
        // Only stores the data, unlike MPAndroidChart, whose setData also calls
        // notifyDataSetChanged; here the ranges and the empty flag stay as they were until
        // notifyDataSetChanged runs.
        this.data = data;
    }

    /** Sets the extra offsets (dp) left, top, right and bottom of the chart area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    /** Notifies the chart that its data changed: recomputes the value ranges, drops the highlight. */
    public void notifyDataSetChanged() {
        highlighted = null;
        empty = true;
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.dataSets) {
                for (Entry e : ((LineDataSet) set).entries) {
                    empty = false;
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (!Float.isNaN(axisLeft.axisMinimum)) {
            yMin = axisLeft.axisMinimum;
        }
        if (!Float.isNaN(axisLeft.axisMaximum)) {
            yMax = axisLeft.axisMaximum;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    private float toX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float toY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private DashPathEffect dash(float length, float space, float phase) {
        return length > 0 ? new DashPathEffect(new float[]{length * density, space * density}, phase * density) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (data == null || empty) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float yTextSize = axisLeft.textSize * density;
        float xTextSize = xAxis.textSize * density;
        paint.setTextSize(yTextSize);
        boolean yLabels = axisLeft.enabled && axisLeft.drawLabels;
        boolean xLabels = xAxis.enabled && xAxis.drawLabels;
        left = extraLeft * density + 8 * density
                + (yLabels ? paint.measureText(axisLeft.valueFormatter.getFormattedValue(yMax)) : 0);
        top = extraTop * density;
        right = getWidth() - extraRight * density - 8 * density;
        bottom = getHeight() - extraBottom * density - (xLabels ? xTextSize + 4 * density : 0);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (legend.enabled) {
            drawLegend(canvas);
        }
        paint.setStrokeWidth(density);
        if (axisLeft.enabled) {
            int count = Math.max(axisLeft.labelCount, 2);
            paint.setTextSize(yTextSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < count; i++) {
                float value = yMin + (yMax - yMin) * i / (count - 1);
                float y = toY(value);
                if (axisLeft.drawGridLines) {
                    paint.setColor(axisLeft.gridColor);
                    canvas.drawLine(left, y, right, y, paint);
                }
                if (yLabels) {
                    paint.setColor(axisLeft.textColor);
                    canvas.drawText(axisLeft.valueFormatter.getFormattedValue(value), left - 4 * density, y + yTextSize / 3, paint);
                }
            }
            if (axisLeft.drawAxisLine) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(left, top, left, bottom, paint);
            }
        }
        if (xAxis.enabled) {
            float step = Math.max(xAxis.granularity, (float) Math.ceil((xMax - xMin) / Math.max(xAxis.labelCount - 1, 1)));
            paint.setTextSize(xTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (float value = xMin; value <= xMax; value += step) {
                float x = toX(value);
                if (xAxis.drawGridLines) {
                    paint.setColor(xAxis.gridColor);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                if (xLabels) {
                    String label = xAxis.valueFormatter.getFormattedValue(value);
                    if (xAxis.avoidFirstLastClipping) {
                        float half = paint.measureText(label) / 2;
                        x = Math.max(half, Math.min(x, getWidth() - half));
                    }
                    paint.setColor(xAxis.textColor);
                    // X labels always sit below the chart area, unlike MPAndroidChart, which
                    // places them by the axis position, the top by default.
                    canvas.drawText(label, x, bottom + 2 * density + xTextSize, paint);
                }
            }
            if (xAxis.drawAxisLine) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        if (axisLeft.drawLimitLinesBehindData) {
            drawLimitLines(canvas);
        }
        for (ILineDataSet set : data.dataSets) {
            drawDataSet(canvas, (LineDataSet) set);
        }
        if (!axisLeft.drawLimitLinesBehindData) {
            drawLimitLines(canvas);
        }
        canvas.restore();
        if (highlighted != null && marker != null) {
            marker.refreshContent(highlighted);
            marker.draw(canvas, toX(highlighted.getX()), toY(highlighted.getY()));
        }
    }

    private void drawLegend(Canvas canvas) {
        float size = legend.textSize * density;
        float gap = 4 * density;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (ILineDataSet set : data.dataSets) {
            width += size + gap + paint.measureText(((LineDataSet) set).label) + 2 * gap;
        }
        // Always a centred row at the top, unlike MPAndroidChart, which follows the legend's
        // alignment, orientation and drawInside settings.
        float x = (getWidth() - width) / 2 + legend.xOffset * density;
        float y = size + gap;
        for (ILineDataSet s : data.dataSets) {
            LineDataSet set = (LineDataSet) s;
            paint.setColor(set.lineColor);
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size + gap;
            paint.setColor(legend.textColor);
            canvas.drawText(set.label, x, y, paint);
            x += paint.measureText(set.label) + 2 * gap;
        }
    }

    private void drawLimitLines(Canvas canvas) {
        if (!axisLeft.enabled) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : axisLeft.limitLines) {
            float y = toY(line.limit);
            paint.setColor(line.lineColor);
            paint.setStrokeWidth(line.lineWidth * density);
            paint.setPathEffect(dash(line.dashLength, line.dashSpace, line.dashPhase));
            Path path = new Path();
            path.moveTo(left, y);
            path.lineTo(right, y);
            // Limit-line labels are never drawn, unlike MPAndroidChart, which draws a line's label
            // next to it.
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        for (int i = 0; i < set.entries.size(); i++) {
            Entry e = set.entries.get(i);
            if (i == 0) {
                path.moveTo(toX(e.getX()), toY(e.getY()));
            } else {
                path.lineTo(toX(e.getX()), toY(e.getY()));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.lineColor);
        paint.setStrokeWidth(set.lineWidth * density);
        paint.setPathEffect(dash(set.dashLength, set.dashSpace, set.dashPhase));
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(axisLeft.textSize * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.entries) {
            float x = toX(e.getX());
            float y = toY(e.getY());
            if (set.drawCircles && set.circleRadius > 0) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, set.circleRadius * density, paint);
                paint.setColor(set.circleHoleColor);
                canvas.drawCircle(x, y, set.circleRadius * density / 2, paint);
            }
            if (set.drawValues && data.drawValues) {
                paint.setColor(set.lineColor);
                // Uses the left axis formatter, unlike MPAndroidChart, which formats value texts
                // with the data set's own formatter.
                canvas.drawText(axisLeft.valueFormatter.getFormattedValue(e.getY()), x, y - (set.circleRadius + 2) * density, paint);
            }
        }
    }

    /** A touch (and, with highlight per drag, a drag) highlights the entry nearest the touch x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean highlight = action == MotionEvent.ACTION_DOWN
                || (action == MotionEvent.ACTION_MOVE && highlightPerDragEnabled);
        if (data == null || empty || !highlight) {
            return super.onTouchEvent(event);
        }
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        highlighted = null;
        for (ILineDataSet set : data.dataSets) {
            for (Entry e : ((LineDataSet) set).entries) {
                // Entries outside the shown value range are not visible, so they cannot be touched.
                if (e.getY() < yMin || e.getY() > yMax) {
                    continue;
                }
                float dx = Math.abs(toX(e.getX()) - event.getX());
                float dy = Math.abs(toY(e.getY()) - event.getY());
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    highlighted = e;
                }
            }
        }
        invalidate();
        return true;
    }
}
