package unnamed;

import java.util.ArrayList;

/**
 * X-axis labels: a point's x value is its index in labels. Values outside the list get "".
 */
public class DateAxisFormatter extends ValueFormatter {

    private final ArrayList<String> labels;

    public DateAxisFormatter(ArrayList<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
