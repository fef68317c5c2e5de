// Stands in for MPAndroidChart's LineData: the data sets of a line chart.
package unnamed;

import java.util.Arrays;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
