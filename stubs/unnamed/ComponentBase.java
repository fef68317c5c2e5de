// Stands in for MPAndroidChart's component base: what the legend, the axes and the description share.
package unnamed;

import android.graphics.Color;

public class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    /** Horizontal shift in dp. */
    public float xOffset;
    /** Text size in dp. */
    public float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Sets the horizontal offset in dp. */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    /** Sets the text size in dp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
