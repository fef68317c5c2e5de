// Stands in for MPAndroidChart's XAxis: the horizontal axis of a chart.
package unnamed;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public XAxisPosition position = XAxisPosition.BOTTOM;
    /** Keeps the first and last label inside the chart instead of centring them on their value. */
    public boolean avoidFirstLastClipping;
    /** The smallest step between two labelled x values. */
    public float granularity = 1f;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}
