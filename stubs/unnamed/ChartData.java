// Stands in for MPAndroidChart's chart-data base: the data sets a chart draws.
package unnamed;

import java.util.List;

public class ChartData<T> {
    public final List<T> dataSets;
    public boolean drawValues = true;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    /** Draws the value texts of all data sets or none. */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
