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

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** Draws a grid line at each label or not. */
    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
