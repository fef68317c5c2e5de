// Stands in for MPAndroidChart's chart-data base: the data sets a chart draws.
package unnamed;

import java.util.List;

public class e00<T> {
    public final List<T> dataSets;
    public boolean drawValues = true;

    public e00(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    /** Draws the value texts of all data sets or none. */
    public void s(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
