/*
 * Tests that open the Settings tab through open(metric), tap its rows and work the AlertDialog
 * each row opens. row() keeps that dialog in d, and in, field, tap, pick and enter all act on d,
 * so they must follow a row() call. Results are checked through the preferences p, the row texts
 * on screen and the intents the activity started.
 */
package com.example.weightlosstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppPreferences;

/** The Settings tab's rows, profile dialogs and links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /**
     * Store URI expected when the market link resolves.
     */
    private static final String STORE = "market://details?id=com.example.weighttracker";
    private MainActivity a;
    private AppPreferences p;
    private AlertDialog d;

    private void open(boolean metric) {
        // A second open() in one test writes a new profile and starts a new activity, replacing a
        // and p.
        p = TestData.profile(metric, 30, 180f, 70f, "male");
        a = TestData.startMain();
        ((ViewGroup) a.binding.tabLayout.getChildAt(0)).getChildAt(4).performClick();
        TestData.idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Taps a settings row and keeps the dialog it opens.
    private void row(int id) {
        a.findViewById(id).performClick();
        TestData.idle();
        // Rows that only start an activity leave d holding an older dialog, and the tests then
        // read intents instead.
        d = ShadowAlertDialog.getLatestAlertDialog();
    }

    private View in(int id) {
        return d.findViewById(id);
    }

    private String field(int id) {
        return ((TextView) in(id)).getText().toString();
    }

    private void tap(int id) {
        in(id).performClick();
        TestData.idle();
    }

    private void pick(int spinnerId, int position) {
        ((Spinner) in(spinnerId)).setSelection(position);
        // idle runs after setSelection so the spinner's selection callback, and the unit
        // conversion it triggers, happen before the fields are read.
        TestData.idle();
    }

    private void enter(int id, String value) {
        ((TextView) in(id)).setText(value);
    }

    private String opened() {
        // Throws NullPointerException if no activity was started.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    @Test
    public void rowsShowProfileInChosenUnits() {
        open(true);
        assertEquals("30", text(R.id.txt_age));
        assertEquals("male", text(R.id.txt_gender));
        assertEquals("180.0 cm", text(R.id.txt_height));
        assertEquals("70.0 kg", text(R.id.txt_weight_goal));
        open(false);
        // 180 cm is 70.87 in, or 5 ft 10.87 in, which displays as 5'11".
        assertEquals("5'11\"", text(R.id.txt_height));
        // 70 kg displays as about 154.3 lb.
        assertEquals("154.3 lb", text(R.id.txt_weight_goal));
    }

    @Test
    public void ageDialogStoresOnlyAScrolledAgeOnOk() {
        open(true);
        // Scroll and Cancel, then OK without scrolling, then scroll and OK; 0 is no scroll.
        int[] scrollTo = {40, 0, 45};
        String[] stored = {"30", "30", "45"};
        for (int i = 0; i < 3; i++) {
            row(R.id.rAge_setting);
            NumberPicker np = (NumberPicker) in(R.id.age_number_picker);
            // The picker ranges from 3 to 200 and opens on the stored 30.
            assertEquals(3, np.getMinValue());
            assertEquals(200, np.getMaxValue());
            assertEquals(30, np.getValue());
            if (scrollTo[i] > 0) {
                np.setValue(scrollTo[i]);
                // setValue does not notify listeners, so the scroll is delivered by calling the
                // listener.
                shadowOf(np).getOnValueChangeListener().onValueChange(np, 30, scrollTo[i]);
            }
            // Cancel after scrolling to 40 keeps 30; OK with no scroll also keeps 30; only the
            // scrolled 45 followed by OK is stored.
            tap(i == 0 ? R.id.txtCancel_age : R.id.txtOk_age);
            assertFalse(d.isShowing());
            assertEquals(stored[i], p.getString("Age"));
        }
        assertEquals("45", text(R.id.txt_age));
    }

    @Test
    public void genderChoiceIsStoredAtOnceAndCancelCloses() {
        open(true);
        row(R.id.rGender_setting);
        assertEquals(0, d.getListView().getCheckedItemPosition());
        // Each item click stores the gender and updates the row at once; the dialog stays open
        // until the negative button is pressed.
        shadowOf(d).clickOnItem(1);
        assertEquals("female", p.getString("Gender"));
        assertEquals("female", text(R.id.txt_gender));
        shadowOf(d).clickOnItem(0);
        assertEquals("male", p.getString("Gender"));
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestData.idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void heightDialogConvertsBetweenUnitsAndStoresCm() {
        open(true);
        row(R.id.rHeight_setting);
        assertEquals(View.VISIBLE, in(R.id.layout_height_cm).getVisibility());
        assertEquals("180.0", field(R.id.edt_cm));
        // Position 1 is ft/in; switching hides the cm layout and converts 180.0 cm to 5 ft 11 in.
        pick(R.id.height_spinner, 1);
        assertEquals(View.GONE, in(R.id.layout_height_cm).getVisibility());
        assertEquals("5", field(R.id.edt_ft));
        assertEquals("11", field(R.id.edt_inch));
        tap(R.id.txtOk_height);
        // Saving from ft/in stores 71 in × 2.54 = 180.34 cm, not the original 180, along with the
        // unit "ft/in".
        assertEquals(180.34f, Float.parseFloat(p.getString("height_cm")), 0.01f);
        assertEquals("ft/in", p.getString("height_unit"));
        assertEquals("5'11\"", text(R.id.txt_height));

        row(R.id.rHeight_setting);
        // The reopened dialog keeps ft/in, and switching back shows 180.34 in cm.
        assertEquals(View.VISIBLE, in(R.id.layout_height_ft_in).getVisibility());
        pick(R.id.height_spinner, 0);
        assertEquals(180.34f, Float.parseFloat(field(R.id.edt_cm)), 0.01f);
        // An empty cm field on OK keeps 180.34, yet the unit change to "cm" is still stored.
        enter(R.id.edt_cm, "");
        tap(R.id.txtOk_height);
        assertEquals(180.34f, Float.parseFloat(p.getString("height_cm")), 0.01f);
        assertEquals("cm", p.getString("height_unit"));

        row(R.id.rHeight_setting);
        // A lone "." is ignored the same way.
        enter(R.id.edt_cm, ".");
        tap(R.id.txtOk_height);
        assertEquals(180.34f, Float.parseFloat(p.getString("height_cm")), 0.01f);
    }

    @Test
    public void goalWeightDialogStoresKgAndSwitchesUnit() {
        open(true);
        row(R.id.rGoal_weight_setting);
        assertEquals("70.0", field(R.id.edt_kg));
        pick(R.id.weight_spinner, 1);
        // 70 kg converts to 154.3 lb.
        assertEquals("154.3", field(R.id.edt_lb));
        enter(R.id.edt_lb, "110.2");
        tap(R.id.txtOk_weight);
        // 110.2 lb stores 50.0 kg (110.2 / 2.2046 ≈ 49.99) and sets Unit to Imperial; the Settings
        // row and the Overview goal both show the pounds value.
        assertEquals("50.0", p.getString("goalWeight_kg"));
        assertEquals("Imperial", p.getString("Unit"));
        assertEquals("110.2 lb", text(R.id.txt_weight_goal));
        assertEquals("110.2 lb", text(R.id.txt_goal));

        row(R.id.rGoal_weight_setting);
        assertEquals(View.VISIBLE, in(R.id.layout_weight_lb).getVisibility());
        pick(R.id.weight_spinner, 0);
        assertEquals("50.0", field(R.id.edt_kg));
        enter(R.id.edt_kg, "65");
        tap(R.id.txtOk_weight);
        // A kg entry is stored as typed, "65", while the rows display "65.0 kg".
        assertEquals("65", p.getString("goalWeight_kg"));
        assertEquals("Metric", p.getString("Unit"));
        assertEquals("65.0 kg", text(R.id.txt_goal));

        row(R.id.rGoal_weight_setting);
        pick(R.id.weight_spinner, 1);
        // An empty lb field changes nothing; Unit stays Metric even though lb was selected.
        enter(R.id.edt_lb, "");
        tap(R.id.txtOk_weight);
        assertEquals("65", p.getString("goalWeight_kg"));
        assertEquals("Metric", p.getString("Unit"));

        row(R.id.rGoal_weight_setting);
        // A lone "." in kg is also ignored.
        enter(R.id.edt_kg, ".");
        tap(R.id.txtOk_weight);
        assertEquals("65", p.getString("goalWeight_kg"));
        assertEquals("65.0 kg", text(R.id.txt_weight_goal));
    }

    @Test
    public void feedbackShareReviewAndMoreAppsOpenTheirLinks() {
        open(true);
        row(R.id.rSend_feedback);
        Intent mail = shadowOf(a).getNextStartedActivity();
        // The feedback mail targets the Gmail package and carries a fixed subject.
        assertEquals("mailto:feedback@app.example", mail.getDataString());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("Weight Tracker - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        row(R.id.rShare_app);
        Intent share = shadowOf(a).getNextStartedActivity();
        // Share wraps its intent in a chooser; the inner text is the share-link string followed by
        // the package id.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(a.getString(R.string.menu_share_link) + "com.example.weighttracker",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        row(R.id.rWrite_review);
        assertEquals(STORE, opened());
        row(R.id.rMore_app);
        assertEquals("market://search?q=pub:Example Apps", opened());
    }

    @Test
    public void reviewAndMoreAppsFallBackToTheWeb() {
        open(true);
        String review = a.getString(R.string.menu_share_link) + "com.example.weighttracker";
        String more = "http://play.google.com/store/apps/developer?id=Example Apps";
        // Only the web URLs get a browser resolution. With checkActivities(true), only intents
        // that resolve get started, so the market links fail and the code falls back to these web
        // links.
        for (String url : new String[]{review, more}) {
            ResolveInfo web = new ResolveInfo();
            web.activityInfo = new ActivityInfo();
            web.activityInfo.packageName = "browser";
            web.activityInfo.name = "Browser";
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), web);
        }
        shadowOf(a.getApplication()).checkActivities(true);
        row(R.id.rWrite_review);
        assertEquals(review, opened());
        row(R.id.rMore_app);
        assertEquals(more, opened());
    }
}
