// Stands in for MPAndroidChart's Legend: the row naming each data set in its colour.
package unnamed;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.TOP;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    /** Draws the legend inside the chart area or not. */
    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }
}
