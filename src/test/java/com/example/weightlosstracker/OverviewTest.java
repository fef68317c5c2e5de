/*
 * Robolectric tests of the Overview tab, driven through MainActivity's overviewTabController. Each
 * test seeds preferences and dated weight entries with open(), starts the activity and reads the
 * controller's views. refresh() sends the "overView_fragment" intent through BroadcastSender, and
 * the tests rely on it to make the controller re-read a preference or entry written behind its
 * back. Native graphics mode lets inked() draw views into real bitmaps, which checks that
 * something paints and also renders the chart so a touch can be mapped to a point. Private chart
 * fields are read through field() with reflection.
 */
package com.example.weightlosstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.activity.MainActivity;
import com.example.weightlosstracker.custom.TextProgressBar;
import com.example.weightlosstracker.custom.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.BroadcastSender;
import unnamed.Entry;
import unnamed.LineDataSet;
import unnamed.WeightDatabaseHelper;
import unnamed.WeightEntry;
import unnamed.WeightOverviewController;
import unnamed.YAxis;
import unnamed.ChartData;

/** The Overview tab: summary, progress, chart and periods, add-weight dialog, custom views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverviewTest {
    /** daysAgo, kg, flag: 80 on day 10 is the flagged start, 76.5 yesterday the current weight. */
    private static final float[] SEED = {20, 85, 0, 10, 80, 1, 5, 78, 0, 1, 76.5f, 0};
    private MainActivity a;
    private WeightOverviewController c;

    /**
     * e holds (daysAgo, kg, flag) triples read in steps of 3; days and flags are cast back to int
     * because varargs are float. A length that is not a multiple of 3 throws
     * ArrayIndexOutOfBoundsException. The profile is metric, age 30, 170 cm and male, with the
     * given goal.
     */
    private void open(float goalKg, float... e) {
        TestData.profile(true, 30, 170f, goalKg, "Male");
        for (int i = 0; i < e.length; i += 3) {
            TestData.entry((int) e[i], e[i + 1], (int) e[i + 2]);
        }
        a = TestData.startMain();
        c = a.overviewTabController;
    }

    private void refresh() {
        // The later assertions depend on the controller rebuilding its views after this broadcast
        // once idle has run.
        BroadcastSender.getInstance(a).send(new Intent("overView_fragment"));
        TestData.idle();
    }

    private String summary() {
        // Joins the start, current, goal, remaining and change texts with '|' so that one
        // assertEquals covers all five.
        return c.startText.getText() + "|" + c.currentText.getText() + "|" + c.goalText.getText() + "|"
                + c.remainingText.getText() + "|" + c.changeText.getText();
    }

    private static String bar(ProgressBar p) {
        // Formats the bar as "max progress secondaryProgress".
        return p.getMax() + " " + p.getProgress() + " " + p.getSecondaryProgress();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static boolean inked(View v) {
        // createBitmap needs a width and height above 0, so the view must already be laid out; the
        // check returns true as soon as any pixel is non-zero.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] px = new int[v.getWidth() * v.getHeight()];
        b.getPixels(px, 0, v.getWidth(), 0, 0, v.getWidth(), v.getHeight());
        return Arrays.stream(px).anyMatch(p -> p != 0);
    }

    @Test
    public void summaryInKgAndLb() {
        // The 90 kg entry from 30 days ago is stored last yet is the oldest. The expected start of
        // 80 shows that start is the flagged entry, not the earliest or first stored. Remaining is
        // 76.5 − 70 = 6.5 and change is 80 − 76.5 = 3.5, with rotation 180 for this loss.
        open(70, 20, 85, 0, 10, 80, 1, 5, 78, 0, 1, 76.5f, 0, 30, 90, 0); // oldest stored last
        assertEquals("80.0 kg|76.5 kg|70.0 kg|6.5 kg|3.5 kg", summary());
        assertEquals(View.VISIBLE, c.changeImage.getVisibility());
        assertEquals(180f, c.changeImage.getRotation(), 0);
        new AppPreferences(a).putString("Unit", "Imperial");
        refresh();
        // The values fit about 2.2046 lb per kg, each rounded to one decimal: 76.5 kg gives
        // 168.65, shown as 168.7, and 3.5 kg gives 7.72, shown as 7.7.
        assertEquals("176.4 lb|168.7 lb|154.3 lb|14.3 lb|7.7 lb", summary());
    }

    @Test
    public void progressBarFollowsStartGoalAndCurrent() {
        open(70, SEED);
        // For this loss, max 80 is the start and progress 70 the goal. The secondary 73 equals 70
        // + (80 − 76.5) = 73.5 truncated.
        assertEquals("80 70 73", bar(c.progressBar));
    }

    @Test
    public void gainTowardsHigherGoalStartsAtEarliestAndFloorsRemaining() {
        // With no flagged entry, start falls to the earliest, 60. Remaining is 70 − 65 = 5 and
        // change is 65 − 60 = 5, with rotation 0 for a gain. The bar becomes max 70 (goal),
        // progress 60 (start) and secondary 65 (current).
        open(70, 10, 60, 0, 1, 65, 0);
        assertEquals("60.0 kg|65.0 kg|70.0 kg|5.0 kg|5.0 kg", summary());
        assertEquals(0f, c.changeImage.getRotation(), 0);
        assertEquals(View.VISIBLE, c.changeImage.getVisibility());
        assertEquals("70 60 65", bar(c.progressBar));
        // Today's 72 passes the 70 goal; remaining shows 0.0 rather than −2.0.
        TestData.entry(0, 72, 0);
        refresh();
        assertEquals("0.0 kg", c.remainingText.getText().toString());
    }

    @Test
    public void nothingStoredNoGoal() {
        // With goal 0 and no entries, the no-data text replaces the chart, remaining shows a dash,
        // and periodRange(6) returns an empty string.
        open(0);
        assertEquals(View.VISIBLE, c.noDataText.getVisibility());
        assertEquals(View.GONE, c.lineChart.getVisibility());
        assertEquals("- kg", c.remainingText.getText().toString());
        assertNotEquals(View.VISIBLE, c.changeImage.getVisibility());
        assertEquals("", c.periodRange(6));
    }

    @Test
    public void chartOfTwoWeeksWithGoalAndAverage() throws Exception {
        open(70, SEED);
        // The default two-week period gives 15 labels: today and the 14 days before it, oldest
        // first.
        assertEquals(15, c.dateLabels.size());
        assertEquals(TestData.date(14), c.dateLabels.get(0));
        assertEquals(TestData.date(0), c.dateLabels.get(14));
        // The labels use yyyy/MM/dd, so dropping the first five characters leaves MM/dd, which is
        // what the x-axis formatter shows.
        assertEquals(TestData.date(14).substring(5), c.lineChart.getXAxis().valueFormatter.getFormattedValue(0));
        StringBuilder points = new StringBuilder();
        ChartData<?> data = (ChartData<?>) field(c.lineChart, "data");
        for (Entry e : ((LineDataSet) data.dataSets.get(0)).entries) {
            points.append(e.getX()).append(':').append(e.getY()).append(' ');
        }
        // x is the label index within the 15 days: 10 days ago is index 4, 5 days ago is 9 and
        // yesterday is 13. The 20-day entry lies outside the window and today has no entry.
        assertEquals("4.0:80.0 9.0:78.0 13.0:76.5 ", points.toString());
        YAxis y = c.lineChart.getAxisLeft();
        assertEquals(70, y.limitLines.get(0).limit, 0);
        assertEquals(79.9, y.limitLines.get(1).limit, 0.01);
        assertEquals(70, y.axisMinimum, 0);
        // The minimum sits at the goal, and the maximum of 86 lies above the 85 kg entry even
        // though that entry is outside the two-week window.
        assertEquals(86, y.axisMaximum, 0);
        new AppPreferences(a).putString("Unit", "Imperial");
        refresh();
        // After switching to Imperial, the goal line and axis minimum become 70 kg in pounds,
        // about 154.3.
        assertEquals(154.3, y.limitLines.get(0).limit, 0.1);
        assertEquals(154.3, y.axisMinimum, 0.1);
    }

    @Test
    public void periodMenuChangesRangeAndLabel() {
        open(70, SEED);
        // The ids follow the menu order and end with two weeks, so the final size check confirms
        // the default range comes back.
        int[] ids = {R.id.txt_1m, R.id.txt_3m, R.id.txt_6m, R.id.txt_1y, R.id.txt_all, R.id.txt_2w};
        int[] labels = {R.string._1m, R.string._3m, R.string._6m, R.string._1y, R.string.all, R.string._2w};
        int[] months = {1, 3, 6, 12};
        for (int i = 0; i < ids.length; i++) {
            // Each pass opens the popup again and taps the item in the most recent popup window.
            c.periodLayout.performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(ids[i]).performClick();
            assertEquals(a.getString(labels[i]), c.periodText.getText().toString());
            // The first four periods start today minus 1, 3, 6 or 12 months and end today.
            if (i < 4) {
                Calendar start = Calendar.getInstance();
                start.add(Calendar.MONTH, -months[i]);
                // Month arithmetic on days 29 to 31 is left to the code's lenient Calendar.
                if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 28) {
                    assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(start.getTime()), c.dateLabels.get(0));
                }
                assertEquals(TestData.date(0), c.dateLabels.get(c.dateLabels.size() - 1));
            }
            if (i == 4) {
                // "All" lists only days that have entries, oldest first, instead of every day in a
                // range.
                assertEquals(Arrays.asList(TestData.date(20), TestData.date(10), TestData.date(5), TestData.date(1)),
                        c.dateLabels);
            }
        }
        assertEquals(15, c.dateLabels.size());
    }

    @Test
    public void touchingAPointShowsItsDateAndWeight() throws Exception {
        open(70, SEED);
        LineChart chart = c.lineChart;
        // The chart is drawn before the touch and again after it, and the marker's texts are read
        // after the second draw. Touching at x = width − 1 targets the rightmost point,
        // yesterday's 76.5.
        inked(chart);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.getWidth() - 1, 10, 0));
        inked(chart);
        View marker = (View) field(chart, "marker");
        assertEquals(TestData.date(1), ((TextView) marker.findViewById(R.id.txt_marker_date)).getText().toString());
        assertEquals("76.5", ((TextView) marker.findViewById(R.id.txt_marker_weight)).getText().toString());
    }

    private static void pick(Dialog d, int whole) {
        NumberPicker w = d.findViewById(R.id.whole_picker);
        // NumberPicker.setValue does not notify listeners, so the stored listener is called by
        // hand with an old value of 0.
        w.setValue(whole);
        shadowOf(w).getOnValueChangeListener().onValueChange(w, 0, whole);
    }

    @Test
    public void addWeightUpdatesOrInsertsAndRefreshesTabs() {
        open(70, SEED);
        c.addButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog prefills the latest weight, 76.5, split into whole part 76 and decimal part
        // 5.
        assertEquals(76, ((NumberPicker) d.findViewById(R.id.whole_picker)).getValue());
        assertEquals(5, ((NumberPicker) d.findViewById(R.id.decimal_picker)).getValue());
        TextView date = d.findViewById(R.id.date_text);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), date.getText().toString());
        long now = System.currentTimeMillis();
        date.performClick();
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The maximum date is now, within 5 seconds, so future days can't be picked.
        assertEquals(now, p.getDatePicker().getMaxDate(), 5000);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -10);
        // The date callback is fired directly to choose 10 days ago, the day of the flagged 80 kg
        // entry.
        shadowOf(p).getOnDateSetListenerCallback().onDateSet(p.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Whole 79 with the decimal part still at 5 saves as 79.5.
        pick(d, 79);
        d.findViewById(R.id.save_button).performClick();
        TestData.idle();
        WeightDatabaseHelper db = new WeightDatabaseHelper(a);
        AppPreferences prefs = new AppPreferences(a);
        // Saving on an existing date replaces its weight and keeps flag 1, so the count stays at 4
        // and start now shows 79.5.
        WeightEntry flagged = db.getEntryByDate(TestData.date(10));
        assertEquals(79.5f, flagged.getWeight(), 0);
        assertEquals(1, flagged.getFlag());
        assertEquals(4, db.getAllEntries().size());
        assertEquals(4, prefs.getInt("measurement"));
        assertEquals("79.5 kg", c.startText.getText().toString());

        // Today has no entry in SEED, so this save inserts a fifth entry. Statistics' count and
        // the History list are refreshed as well.
        c.addButton.performClick();
        d = ShadowDialog.getLatestDialog();
        pick(d, 75);
        d.findViewById(R.id.save_button).performClick();
        TestData.idle();
        assertEquals(5, db.getAllEntries().size());
        assertEquals(5, prefs.getInt("measurement"));
        assertEquals("75.5 kg", c.currentText.getText().toString());
        assertEquals("5", ((TextView) a.findViewById(R.id.txt_measurement)).getText().toString());
        ArrayList<View> rows = new ArrayList<>();
        a.findViewById(R.id.rv_history).findViewsWithText(rows, "75.5 kg", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(rows.isEmpty());
    }

    @Test
    public void addWeightInACommaLocale() {
        // In the German locale the decimal separator is a comma, yet the stored weight still
        // parses as 75.5.
        Locale.setDefault(Locale.GERMANY);
        open(70, SEED);
        c.addButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d, 75);
        d.findViewById(R.id.save_button).performClick();
        TestData.idle();
        assertEquals(75.5f, new WeightDatabaseHelper(a).getEntryByDate(TestData.date(0)).getWeight(), 0);
        assertEquals("75.5 kg", c.currentText.getText().toString());
    }

    @Test
    public void verticalTextViewAndProgressBarDefaults() {
        open(70);
        VerticalTextView v = c.weightLabel;
        // The two labels start with directions 1 and 2. measure(0, 0) is UNSPECIFIED, so direction
        // 1 comes out taller than wide, and direction 2 swaps the width and height exactly.
        assertEquals(1, v.direction);
        assertEquals(2, c.dateLabel.direction);
        v.measure(0, 0);
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        assertTrue(w < h);
        v.setDirection(2);
        v.measure(0, 0);
        assertEquals(h, v.getMeasuredWidth());
        assertEquals(w, v.getMeasuredHeight());
        // Directions 0 to 3 must all paint something.
        for (int d = 0; d < 4; d++) {
            v.setDirection(d);
            v.measure(0, 0);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            assertTrue("direction " + d, inked(v));
        }
        // With only the horizontal style in its attributes, a new TextProgressBar defaults to max
        // 30, progress 12 and secondary 20.
        assertEquals("30 12 20", bar(new TextProgressBar(a, Robolectric.buildAttributeSet()
                .setStyleAttribute("@android:style/Widget.ProgressBar.Horizontal").build())));
    }
}
