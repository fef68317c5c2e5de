// Stands in for MPAndroidChart's LimitLine: a horizontal line at one value of a y axis.
package unnamed;

import android.graphics.Color;

public class LimitLine {
    public final float limit;
    public final String label;
    public float lineWidth = 2f;
    public int lineColor = Color.RED;
    /** Dash and gap lengths and phase in dp; a length of 0 draws a solid line. */
    public float dashLength, dashSpace, dashPhase;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        dashSpace = spaceLength;
        dashPhase = phase;
    }
}
