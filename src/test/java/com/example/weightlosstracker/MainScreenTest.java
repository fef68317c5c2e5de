/*
 * Robolectric tests that start MainActivity on a stored profile and drive its tab bar, back
 * button, rating dialog and exit dialog with clicks. They then check visibility, colours, stored
 * counters and started intents. The helpers tab, select and backOnOverview reach the tab views and
 * fire clicks or back presses, while assertShown and assertHighlighted check the whole tab state
 * in one call. Each test uses the activity and the preferences object built in setUp, so a write
 * through p such as "ratingCnt" or "ratingGiven" changes what the next back press does.
 */
package com.example.weightlosstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.DimensUtils;

/** The main screen's tabs, back and exit flow, rating dialog and banner area. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Indexed by tab position; index 2 is the empty middle tab, which has no title.
     */
    private static final String[] TITLES = {"Overview", "Statistics", "", "History", "Settings"};
    /**
     * Runs parallel to TITLES; index 2 holds 0 because the middle tab has no layout, so the loops
     * below skip it rather than call findViewById(0).
     */
    private static final int[] LAYOUTS = {R.id.rOverView_layout, R.id.rStatistic_layout, 0,
            R.id.rHistory_layout, R.id.rSetting_layout};
    private MainActivity a;
    private AppPreferences p;

    @Before
    public void setUp() {
        // The profile is metric, age 30, 180 cm, goal 70 kg and male, which are the values the
        // Settings rows show in SettingsTabTest.
        p = TestData.profile(true, 30, 180f, 70f, "male");
        a = TestData.startMain();
    }

    private View tab(int i) {
        // The first child of the tab layout holds the tab views in order, so getChildAt(i) is the
        // view of tab i, whose nav_icon and nav_label the assertions read.
        return ((ViewGroup) a.binding.tabLayout.getChildAt(0)).getChildAt(i);
    }

    private void select(int i) {
        // The tab view is clicked, as a user would tap it, and TestData.idle() runs before any
        // assertion reads the screen.
        tab(i).performClick();
        TestData.idle();
    }

    private void assertHighlighted(int selected) {
        // Index 2 is skipped. The selected tab's label text and icon filter both use colorPrimary
        // and every other tab uses gray; filters are compared by building an equal SRC_ATOP filter
        // of the same colour.
        for (int i : new int[]{0, 1, 3, 4}) {
            int c = a.getColor(i == selected ? R.color.colorPrimary : R.color.gray);
            assertEquals(c, ((TextView) tab(i).findViewById(R.id.nav_label)).getCurrentTextColor());
            assertEquals(new PorterDuffColorFilter(c, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) tab(i).findViewById(R.id.nav_icon)).getColorFilter());
        }
    }

    // Exactly tab i's layout shows, with its title; the period selector only on Overview.
    private void assertShown(int i) {
        // j skips 2 because LAYOUTS[2] is 0.
        for (int j : new int[]{0, 1, 3, 4}) {
            assertEquals(i == j ? View.VISIBLE : View.GONE, a.findViewById(LAYOUTS[j]).getVisibility());
        }
        assertEquals(TITLES[i], a.binding.titleText.getText().toString());
        assertEquals(i == 0 ? View.VISIBLE : View.GONE, a.binding.overviewAction.getVisibility());
        // The TabLayout's own selected position must match as well, so its state and what is drawn
        // can't drift apart.
        assertEquals(i, a.binding.tabLayout.getSelectedTabPosition());
        assertHighlighted(i);
    }

    private Dialog backOnOverview() {
        a.onBackPressed();
        TestData.idle();
        // Returns the most recent dialog. In these tests that is null when a back press has shown
        // none, which is how backFromOtherTabsReturnsToOverview tells that no prompt appeared.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveTabsWithIconsLabelsAndDisabledEmptyMiddle() {
        int[] icons = {R.drawable.home, R.drawable.statistic, 0, R.drawable.history, R.drawable.settings};
        assertEquals(5, a.binding.tabLayout.getTabCount());
        for (int i = 0; i < 5; i++) {
            ImageView icon = tab(i).findViewById(R.id.nav_icon);
            assertEquals(TITLES[i], ((TextView) tab(i).findViewById(R.id.nav_label)).getText().toString());
            // The middle tab expects 0 and has a null drawable, so the ternary avoids calling
            // shadowOf on null.
            assertEquals(icons[i], i == 2 ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Only the middle tab is disabled.
            assertEquals(i != 2, tab(i).isEnabled());
        }
        assertNull(((ImageView) tab(2).findViewById(R.id.nav_icon)).getDrawable());
        assertHighlighted(0);
    }

    @Test
    public void selectingATabShowsItAndRefreshesItsData() {
        // One entry today at 80 kg, flag 0. Age is written after the activity has started, so
        // seeing "41" on Settings shows that selecting a tab reloads its data rather than keeping
        // start-up values.
        TestData.entry(0, 80f, 0);
        p.putString("Age", "41");
        int[] ids = {R.id.txt_current, R.id.txt_measurement, 0, R.id.txt_weight_item, R.id.txt_age};
        // Expected texts by tab index: the current weight, a measurement count of 1 for the single
        // entry, the history row and the new age.
        String[] data = {"80.0 kg", "1", "", "80.0 kg", "41"};
        // The order 1, 3, 4, 0 visits every content tab and returns to Overview last, so Overview
        // is also checked after it has been left.
        for (int i : new int[]{1, 3, 4, 0}) {
            select(i);
            assertShown(i);
            assertEquals(data[i], ((TextView) a.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void backFromOtherTabsReturnsToOverview() {
        for (int i : new int[]{1, 3, 4}) {
            select(i);
            // A back press on a non-Overview tab shows no dialog and lands on Overview; the next
            // iteration selects the next tab from there.
            assertNull(backOnOverview());
            assertShown(0);
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void backOnOverviewPromptsRatingAtCountZeroOrPromptCountElseExits() {
        // Trace: at count 0 the rating prompt shows and the count becomes 1. At ratingPromptCount
        // − 1 the exit AlertDialog shows and the count becomes ratingPromptCount. At
        // ratingPromptCount the prompt shows again and the count resets to 1.
        for (int c : new int[]{0, DimensUtils.ratingPromptCount - 1, DimensUtils.ratingPromptCount}) {
            p.putInt("ratingCnt", c);
            Dialog d = backOnOverview();
            boolean prompt = c == 0 || c == DimensUtils.ratingPromptCount;
            assertEquals(prompt ? 1 : c + 1, p.getInt("ratingCnt"));
            // The rating dialog is recognised by its okay view and the exit dialog by being an
            // AlertDialog; each is dismissed so the dialogs don't stack up.
            assertEquals(prompt, d.findViewById(R.id.okay) != null);
            assertEquals(!prompt, d instanceof AlertDialog);
            d.dismiss();
        }
        // Once ratingGiven is true, a count of 0 no longer prompts and is not incremented.
        p.putBoolean("ratingGiven", true);
        p.putInt("ratingCnt", 0);
        assertTrue(backOnOverview() instanceof AlertDialog);
        assertEquals(0, p.getInt("ratingCnt"));
    }

    @Test
    public void rateRecordsWhenOnlineOpensStoreAndFinishes() {
        // In the fresh setup the first back press on Overview shows the rating dialog.
        Dialog d = backOnOverview();
        d.findViewById(R.id.okay).performClick();
        assertTrue(p.getBoolean("ratingGiven"));
        // The store intent's data names the app id.
        assertEquals("market://details?id=com.example.weighttracker",
                shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateOfflineRecordsNothing() {
        // A null active network makes the device look offline; okay then leaves ratingGiven false
        // but still finishes.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        backOnOverview().findViewById(R.id.okay).performClick();
        assertFalse(p.getBoolean("ratingGiven"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void closeOnlyDismissesWhileCancelFinishes() {
        Dialog d = backOnOverview();
        // Close only dismisses the dialog. showRatingDialog then reopens it without a back press,
        // and cancel both dismisses and finishes without starting any activity.
        d.findViewById(R.id.loutClose).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.showRatingDialog();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void exitDialogAsksThenExitFinishesAndNoStays() {
        p.putBoolean("ratingGiven", true);
        // ratingGiven true forces the exit AlertDialog path.
        AlertDialog d = (AlertDialog) backOnOverview();
        assertEquals("Weight Tracker", shadowOf(d).getTitle());
        assertEquals(a.getString(R.string.exit_msg), shadowOf(d).getMessage());
        // The negative button dismisses the dialog and keeps the activity; a second back press
        // shows a new dialog whose positive button finishes.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestData.idle();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        ((AlertDialog) backOnOverview()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestData.idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerAreaIs60dpAndEmpty() {
        // 60 dp converts to pixels by density and rounds; for example, density 2.625 gives 157.5,
        // which rounds to 158.
        assertEquals(Math.round(60 * a.getResources().getDisplayMetrics().density),
                a.binding.bannerView.getLayoutParams().height);
        // The banner container has no child views.
        assertEquals(0, a.binding.bannerView.getChildCount());
    }
}
