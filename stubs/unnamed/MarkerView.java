// Stands in for MPAndroidChart's MarkerView: a layout the chart draws at the touched point.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

public class MarkerView extends RelativeLayout {
    private LineChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        this.chart = chart;
    }

    /** Subclasses fill their views for the entry first, then call this to size the marker. */
    public void refreshContent(Entry e) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker centred above (x, y), or below it near the top, kept inside the chart. */
    public void draw(Canvas canvas, float x, float y) {
        float left = x - getWidth() / 2f;
        float top = y - getHeight();
        if (chart != null) {
            left = Math.max(0, Math.min(left, chart.getWidth() - getWidth()));
        }
        if (top < 0) {
            top = y;
        }
        canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restore();
    }
}
