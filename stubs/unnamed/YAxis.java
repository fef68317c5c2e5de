// Stands in for MPAndroidChart's YAxis: a vertical value axis with its limit lines.
package unnamed;

import java.util.ArrayList;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }

    public final ArrayList<LimitLine> limitLines = new ArrayList<>();
    public boolean drawLimitLinesBehindData;
    /** Exactly labelCount labels, evenly spread from the minimum to the maximum. */
    public boolean forceLabelCount;
    /** NaN until set: the range then follows the data. */
    public float axisMaximum = Float.NaN;
    public float axisMinimum = Float.NaN;

    public void setDrawLimitLinesBehindData(boolean drawLimitLinesBehindData) {
        this.drawLimitLinesBehindData = drawLimitLinesBehindData;
    }

    public void setForceLabelCount(boolean forceLabelCount) {
        this.forceLabelCount = forceLabelCount;
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }
}
