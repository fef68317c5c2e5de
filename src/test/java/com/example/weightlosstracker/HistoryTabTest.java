/*
 * Robolectric tests of the History tab. Each test seeds a profile and weight entries through
 * TestData, starts MainActivity, and opens the fourth tab. It then compares compact strings: row
 * renders what a list row shows, dialogState what the edit dialog shows, and stored dumps the
 * database rows. The list shows dates in the MMM dd, yyyy form built by shown, while the database
 * keeps TestData's date form. Entry ages are given in days before today, so expected strings are
 * computed at run time.
 */
package com.example.weightlosstracker;

import static com.example.weightlosstracker.TestData.date;
import static com.example.weightlosstracker.TestData.entry;
import static com.example.weightlosstracker.TestData.idle;
import static com.example.weightlosstracker.TestData.profile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.WeightDatabaseHelper;
import unnamed.WeightEntry;

/** The History tab's list, edit dialog, flag, delete and reload. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

    private MainActivity main;

    private void openHistory() {
        // Clicks child 3 of the tab strip, the History tab, then idles so the tab switch and the
        // list layout complete.
        main = TestData.startMain();
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(3).performClick();
        idle();
    }

    private ViewGroup rows() {
        // Walks two first-child levels below rv_history to the group whose children are the rows.
        // A layout change at those levels breaks every row lookup.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.rv_history)).getChildAt(0)).getChildAt(0);
    }

    // "date weight diff arrow-rotation-or-none [F]" as row i shows it.
    private String row(int i) {
        View row = rows().getChildAt(i);
        // The arrow's rotation becomes a token: the expectations use 270 for a drop, 90 for a
        // rise, and none when the arrow is hidden.
        View arrow = row.findViewById(R.id.img_diff);
        return text(row, R.id.txt_date_item) + " " + text(row, R.id.txt_weight_item) + " "
                + text(row, R.id.txt_weight_diff_item) + " "
                + (arrow.getVisibility() == View.VISIBLE ? String.valueOf((int) arrow.getRotation()) : "none")
                + (row.findViewById(R.id.img_flag).getVisibility() == View.VISIBLE ? " F" : "");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String shown(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Uses the default locale and clock, so the month name and day match what the list renders
        // for the same day.
        return new SimpleDateFormat("MMM dd, yyyy").format(day.getTime());
    }

    private Dialog tapRow(int i) {
        rows().getChildAt(i).performClick();
        // Clicking a row opens its edit dialog; getLatestDialog returns the most recently shown
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static String stored() {
        StringBuilder s = new StringBuilder();
        // A fresh helper on the application reads what the screen saved. The rows come in
        // getAllEntries order, not the list's newest-first order.
        for (WeightEntry e : new WeightDatabaseHelper(RuntimeEnvironment.getApplication()).getAllEntries()) {
            s.append(e.getDate()).append(' ').append(e.getWeight()).append(' ').append(e.getFlag()).append(';');
        }
        return s.toString();
    }

    private static void pick(Dialog dialog, int id, int value) {
        NumberPicker picker = dialog.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the dialog's listener is called
        // by hand with the old and new values.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void listsNewestFirstWithDifferencesAndFlag() {
        profile(true, 30, 180, 76, "Male");
        // Entries are inserted out of date order, so a correct result shows the list sorting them.
        entry(5, 81, 1);
        entry(0, 79.5f, 0);
        entry(10, 80, 0);
        openHistory();
        assertEquals(3, rows().getChildCount());
        // 79.5 minus 81 gives -1.5, a drop, so the arrow shows 270. The oldest row has nothing
        // older to compare with, so it shows 0.0 and no arrow.
        assertEquals(shown(0) + " 79.5 kg -1.5 kg 270", row(0));
        // 81 minus 80 gives 1.0, a rise, shown at 90; the F comes from this entry's flag of 1.
        assertEquals(shown(5) + " 81.0 kg 1.0 kg 90 F", row(1));
        assertEquals(shown(10) + " 80.0 kg 0.0 kg none", row(2));
        assertEquals(main.getColor(R.color.goal_green),
                ((TextView) rows().getChildAt(0).findViewById(R.id.txt_weight_diff_item)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.red),
                ((TextView) rows().getChildAt(1).findViewById(R.id.txt_weight_diff_item)).getCurrentTextColor());
    }

    @Test
    public void editDialogShowsTheEntryInPounds() {
        profile(false, 30, 180, 76, "Male");
        entry(5, 80, 1);
        entry(0, 79.5f, 0);
        openHistory();
        Dialog dialog = tapRow(1);
        // 80 kg is 176.4 lb.
        assertEquals(date(5) + " lb 176.4 true " + View.GONE, dialogState(dialog));
        dialog.findViewById(R.id.cancel_button).performClick();
        // 79.5 kg is 175.3 lb (79.5 / 0.45359237 = 175.27). The unflagged newest entry shows its
        // delete button, and the flagged entry above hides it.
        assertEquals(date(0) + " lb 175.3 false " + View.VISIBLE, dialogState(tapRow(0)));
    }

    private static String dialogState(Dialog d) {
        return ((TextView) d.findViewById(R.id.date_text)).getText() + " "
                + ((TextView) d.findViewById(R.id.unit_text)).getText() + " "
                + ((NumberPicker) d.findViewById(R.id.whole_picker)).getValue() + "."
                + ((NumberPicker) d.findViewById(R.id.decimal_picker)).getValue() + " "
                + ((CheckBox) d.findViewById(R.id.flag_check_box)).isChecked() + " "
                + d.findViewById(R.id.delete_button).getVisibility();
    }

    @Test
    public void saveWritesPoundsAsKilogramsAndMovesTheFlag() {
        profile(false, 30, 180, 76, "Male");
        entry(5, 80, 1);
        entry(0, 79.5f, 0);
        openHistory();
        Dialog dialog = tapRow(0);
        // Sets 170.0 lb. Ticking the box then moves the start flag from the older entry to this
        // one, which stored() confirms.
        pick(dialog, R.id.whole_picker, 170);
        pick(dialog, R.id.decimal_picker, 0);
        dialog.findViewById(R.id.flag_check_box).performClick();
        dialog.findViewById(R.id.save_button).performClick();
        // 170 lb is 77.1 kg.
        assertEquals(date(5) + " 80.0 0;" + date(0) + " 77.1 1;", stored());
        // 170 minus 176.37 gives -6.4, and the difference is shown in pounds.
        assertEquals(shown(0) + " 170.0 lb -6.4 lb 270 F", row(0));
    }

    @Test
    public void editInACommaLocale() {
        Locale.setDefault(Locale.GERMANY);
        profile(true, 30, 180, 76, "Male");
        entry(0, 79.5f, 0);
        openHistory();
        Dialog dialog = tapRow(0);
        // Only the decimal changes, from 79.5 to 79.0, under a locale that writes decimals with a
        // comma.
        pick(dialog, R.id.decimal_picker, 0);
        dialog.findViewById(R.id.save_button).performClick();
        assertEquals(date(0) + " 79.0 0;", stored());
    }

    @Test
    public void deleteRemovesCountsDownAndTellsTheOverview() {
        profile(true, 30, 180, 76, "Male");
        entry(5, 80, 1);
        entry(0, 79.5f, 0);
        openHistory();
        // Deletes the newest entry, which leaves the flagged one.
        tapRow(0).findViewById(R.id.delete_button).performClick();
        idle();
        assertEquals(date(5) + " 80.0 1;", stored());
        // The measurement preference drops to 1, matching the one entry left.
        assertEquals(1, new AppPreferences(main).getInt("measurement"));
        assertEquals(1, rows().getChildCount());
        assertEquals(shown(5) + " 80.0 kg 0.0 kg none F", row(0));
        // The overview's current weight moves back to the remaining entry.
        assertEquals("80.0 kg", ((TextView) main.findViewById(R.id.txt_current)).getText().toString());
    }

    @Test
    public void overviewSaveReloadsTheList() {
        profile(true, 30, 180, 76, "Male");
        entry(5, 80, 0);
        openHistory();
        main.findViewById(R.id.btnAdd_weight).performClick();
        // Saves the add dialog without changes, so today's entry takes the 80.0 kg the dialog
        // opened with.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
        // Idling lets the History list reload after the overview's save, with no tab switch.
        idle();
        assertEquals(2, rows().getChildCount());
        assertEquals(shown(0) + " 80.0 kg 0.0 kg 270", row(0));
    }
}
