// Stands in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn.
package unnamed;

import android.graphics.Color;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public final List<Entry> entries;
    public final String label;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public int lineColor = Color.GRAY;
    public int circleColor = Color.GRAY;
    public int circleHoleColor = Color.WHITE;
    /** Line width and circle radius in dp. */
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public boolean drawCircles = true;
    public boolean drawValues = true;
    /** Dash and gap lengths and phase in dp; a length of 0 draws a solid line. */
    public float dashLength, dashSpace, dashPhase;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    /** Sets the line colour. */
    public void setColor(int color) {
        lineColor = color;
    }

    /** Sets the colour of the hole inside each circle. */
    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** Draws a circle at each entry or not. */
    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** Draws each entry's value above it or not. */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** Draws the line dashed. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        dashSpace = spaceLength;
        dashPhase = phase;
    }
}
