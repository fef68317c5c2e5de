package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

import java.util.ArrayList;

/**
 * The chart marker: shows the touched point's date and weight. A point's x value is its index
 * in dateLabels.
 */
public class WeightMarkerView extends MarkerView {

    private final TextView dateText;
    private final TextView weightText;
    private final DateAxisFormatter dateFormatter;

    public WeightMarkerView(Context context, int layoutResource, ArrayList<String> dateLabels) {
        super(context, layoutResource);
        dateText = findViewById(R.id.txt_marker_date);
        weightText = findViewById(R.id.txt_marker_weight);
        dateFormatter = new DateAxisFormatter(dateLabels);
    }

    @Override
    public void refreshContent(Entry e) {
        dateText.setText(dateFormatter.getFormattedValue(e.getX()));
        weightText.setText(DateUtils.formatOneDecimal(e.getY()));
        super.refreshContent(e);
    }
}
