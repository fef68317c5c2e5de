// Stands in for MPAndroidChart's axis base: the settings the x and y axes share.
package unnamed;

import android.graphics.Color;

public class AxisBase extends ComponentBase {
    public int labelCount = 6;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public int gridColor = Color.LTGRAY;
    public ValueFormatter valueFormatter = new ValueFormatter();

    /** Sets how many labels the axis shows. */
    public void R(int labelCount) {
        this.labelCount = labelCount;
    }

    /** Draws the axis line or not. */
    public void K(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** Draws a grid line at each label or not. */
    public void L(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** Draws the labels or not. */
    public void M(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Sets the grid line colour. */
    public void Q(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
