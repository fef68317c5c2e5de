/*
 * Tests of FirstActivity's first-run form, driven through its binding. Each test sets units with
 * units(), fills fields and presses save or skip. It then checks the stored preferences with
 * stored(), the weight database, and that MainActivity was started while the setup screen
 * finishes. Before each test the day counter is reset and a fresh FirstActivity is built;
 * laterStartGoesStraightToMain builds a second one after writing a profile.
 */
package com.example.weightlosstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.activity.FirstActivity;
import com.example.weightlosstracker.activity.MainActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;

import unnamed.AppPreferences;
import unnamed.DateUtils;
import unnamed.SetupScreenBinding;
import unnamed.WeightDatabaseHelper;
import unnamed.WeightEntry;

/** The first-run setup screen (FirstActivity). */
@RunWith(RobolectricTestRunner.class)
public class SetupScreenTest {

    private AppPreferences prefs;
    private FirstActivity activity;
    private SetupScreenBinding form;

    @Before
    public void openFirstRun() {
        // Static counter: earlier tests in this JVM may have moved it.
        DateUtils.dayCount = 0;
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        activity = open();
        form = activity.binding;
    }

    private static FirstActivity open() {
        // setup() takes the activity through creation to resume, and idle lets posted work run
        // before the test touches the form.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        TestData.idle();
        return first;
    }

    private void units(int height, int weight) {
        // Height positions are 0 = cm and 1 = ft/in; weight positions are 0 = kg and 1 = lb. idle
        // lets the selection callbacks run.
        form.spinnerHeightUnit.setSelection(height);
        form.spinnerWeightUnit.setSelection(weight);
        TestData.idle();
    }

    private String stored(String... keys) {
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            // A missing key appends as "null", as the empty-age test expects; trim drops the
            // trailing space.
            values.append(prefs.get(key)).append(' ');
        }
        return values.toString().trim();
    }

    private static void assertMainOpened(FirstActivity first) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    private void assertVisible(boolean visible, View... views) {
        for (View view : views) {
            assertEquals(visible ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }

    @Test
    public void firstRunShowsFormWithDefaultUnitsAndGender() {
        // The defaults are ft/in for height and kg for weight.
        assertEquals("ft/in kg", form.spinnerHeightUnit.getSelectedItem() + " " + form.spinnerWeightUnit.getSelectedItem());
        assertVisible(true, form.edtAge, form.layoutFtIn, form.layoutKg, form.edtGoalWeight);
        assertVisible(false, form.layoutCm, form.layoutLb);
        assertEquals("kg", form.txtGoalUnit.getText().toString());
        // Switching to cm and lb swaps the visible layouts and changes the goal unit label to lb.
        units(0, 1);
        assertVisible(true, form.layoutCm, form.layoutLb);
        assertVisible(false, form.layoutFtIn, form.layoutKg);
        assertEquals("lb", form.txtGoalUnit.getText().toString());
        // Male starts selected with the accent tint; tapping female swaps the two tints.
        assertEquals(tint(R.color.colorAccent), form.imgMale.getColorFilter());
        assertEquals(tint(R.color.lightgrey), form.imgFemale.getColorFilter());
        form.imgFemale.performClick();
        assertEquals(tint(R.color.lightgrey), form.imgMale.getColorFilter());
        assertEquals(tint(R.color.colorAccent), form.imgFemale.getColorFilter());
    }

    @Test
    public void saveWithEmptyAgeShowsErrorAndStoresNothing() {
        form.edtKg.setText("80");
        form.saveButton.performClick();
        // An empty age sets an error on the age field and stops the save: isFirstLoad isn't
        // written, no entry is added and no activity starts.
        assertEquals(activity.getString(R.string.age_validation), form.edtAge.getError().toString());
        assertEquals("null null null", stored("Age", "Unit", "isFirstLoad"));
        assertTrue(new WeightDatabaseHelper(activity).getAllEntries().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertSaved(String profile, float kg) {
        // The first six values come from profile, followed by isFirstLoad true and a measurement
        // count of 1.
        assertEquals(profile + " true 1",
                stored("Age", "Unit", "height_unit", "height_cm", "goalWeight_kg", "Gender", "isFirstLoad", "measurement"));
        ArrayList<WeightEntry> entries = new WeightDatabaseHelper(activity).getAllEntries();
        assertEquals(1, entries.size());
        // The single entry is dated today.
        assertEquals(TestData.date(0), entries.get(0).getDate());
        assertEquals(kg, entries.get(0).getWeight(), 0.0001f);
        assertMainOpened(activity);
    }

    @Test
    public void saveInCmKgStoresProfileAndTodaysWeight() {
        units(0, 0);
        form.edtAge.setText("30");
        form.edtCm.setText("180");
        form.edtKg.setText("82.4");
        form.edtGoalWeight.setText("75");
        form.saveButton.performClick();
        // Height and goal are stored with one decimal, and the default gender is stored
        // capitalised as "Male".
        assertSaved("30 " + activity.getString(R.string.cm_kg) + " cm 180.0 75.0 Male", 82.4f);
    }

    @Test
    public void saveInFtInLbStoresCmAndKg() {
        units(1, 1);
        form.imgFemale.performClick();
        form.edtAge.setText("41");
        form.edtFt.setText("5");
        form.edtInch.setText("11");
        form.edtLb.setText("181");
        form.edtGoalWeight.setText("165");
        form.saveButton.performClick();
        // 71 in = 180.34 cm; 181 lb = 82.10 kg; 165 lb = 74.84 kg
        assertSaved("41 " + activity.getString(R.string.ft_in_lb) + " ft/in 180.3 74.8 Female", 82.1f);
    }

    @Test
    public void saveWithEmptyWeightStoresNoEntry() {
        form.edtAge.setText("30");
        form.saveButton.performClick();
        // Without a weight no entry is stored and the count is 0, but setup still completes and
        // opens Main.
        assertEquals("30 true 0", stored("Age", "isFirstLoad", "measurement"));
        assertTrue(new WeightDatabaseHelper(activity).getAllEntries().isEmpty());
        assertMainOpened(activity);
    }

    @Test
    public void saveWithALonePointCountsAsEmpty() {
        units(0, 0);
        form.edtAge.setText("30");
        form.edtCm.setText(".");
        form.edtKg.setText(".");
        form.edtGoalWeight.setText(".");
        form.saveButton.performClick();
        // A lone "." stores 0.0 for height and goal and adds no weight entry.
        assertEquals("30 0.0 0.0 true 0", stored("Age", "height_cm", "goalWeight_kg", "isFirstLoad", "measurement"));
        assertTrue(new WeightDatabaseHelper(activity).getAllEntries().isEmpty());
        assertMainOpened(activity);
    }

    @Test
    public void skipStoresDefaultsWithChosenGender() {
        form.imgFemale.performClick();
        form.skipButton.performClick();
        // Skip stores age 25, 150 cm and cm/kg units, and keeps the gender chosen before skipping.
        assertEquals("25 150 " + activity.getString(R.string.cm_kg) + " cm Female true",
                stored("Age", "height_cm", "Unit", "height_unit", "Gender", "isFirstLoad"));
        assertMainOpened(activity);
    }

    @Test
    public void laterStartGoesStraightToMain() {
        // With a profile and one entry already stored, FirstActivity never binds the form and goes
        // straight to Main; the measurement count reads 1.
        TestData.profile(true, 30, 180, 75, "Male");
        TestData.entry(0, 80, 0);
        FirstActivity later = open();
        assertNull(later.binding);
        assertMainOpened(later);
        assertEquals(1, prefs.getInt("measurement"));
    }

    @Test
    public void focusChainFollowsVisibleFieldsAndDoneHidesKeyboard() {
        // With ft/in and kg, focus moves age → ft → inch → kg; after switching to cm and lb it
        // moves age → cm → lb.
        assertEquals(R.id.edt_ft, form.edtAge.getNextFocusDownId());
        assertEquals(R.id.edt_inch, form.edtFt.getNextFocusDownId());
        assertEquals(R.id.edt_kg, form.edtInch.getNextFocusDownId());
        units(0, 1);
        assertEquals(R.id.edt_cm, form.edtAge.getNextFocusDownId());
        assertEquals(R.id.edt_lb, form.edtCm.getNextFocusDownId());
        ShadowInputMethodManager keyboard = shadowOf(activity.getSystemService(InputMethodManager.class));
        // The keyboard starts visible. Done on the lb field hides it and moves focus to
        // focusTarget.
        assertTrue(keyboard.isSoftInputVisible());
        form.edtLb.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(keyboard.isSoftInputVisible());
        assertTrue(form.focusTarget.isFocused());
    }
}
