/*
 * Opens the Statistics tab of MainActivity over data written by TestData, then compares the
 * trimmed texts of chosen TextViews, each followed by '|', with expected strings. profile() and
 * entry() run before openStats() so the activity reads them at start. normalRangeAndDifference
 * later changes the data and switches tabs away and back to redraw. bmiRules calls
 * RangeCalculator, BmiCalculator, BmiWeightCalculator and UnitConverter directly, with no screen.
 */
package com.example.weightlosstracker;

import static com.example.weightlosstracker.TestData.entry;
import static com.example.weightlosstracker.TestData.idle;
import static com.example.weightlosstracker.TestData.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.activity.MainActivity;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BmiCalculator;
import unnamed.BmiWeightCalculator;
import unnamed.RangeCalculator;
import unnamed.UnitConverter;

/** The Statistics tab's tiles, BMI, category, healthy range and difference. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTabTest {

    /**
     * Set by openStats(); tab() and texts() read it.
     */
    private MainActivity main;

    // Taps tab i (1 = Statistics) and lets layout run.
    private void tab(int i) {
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(i).performClick();
        idle();
    }

    /**
     * Every text gets a trailing '|', so expected strings end in '|', and an empty view shows as
     * "||".
     */
    private String texts(int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) main.findViewById(id)).getText().toString().trim()).append('|');
        }
        return s.toString();
    }

    private void openStats() {
        main = TestData.startMain();
        tab(1);
    }

    @Test
    public void tilesInPoundsFromTheFlaggedEntry() {
        // Imperial, so the tiles are in pounds. The high of 85 kg is 187.4 lb, the low of 82 kg is
        // 180.8 lb, and the mean of the four entries, 83.5 kg, is 184.1 lb. The count of 4 comes
        // from the four entry() calls.
        profile(false, 30, 180, 76, "Male");
        entry(40, 85, 0);
        entry(20, 84, 1);
        entry(6, 83, 0);
        entry(0, 82, 0);
        openStats();
        // The flagged entry (20 days ago, 84 kg) starts the averages: -2 kg in 20 days.
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals("-2.2 lb|-4.4 lb|187.4 lb|180.8 lb|184.1 lb|-1.5 lb|"
                        + String.format("%.1f lb", -0.1 * days / 0.45359237) + "|63|4|",
                texts(R.id.txt_last7_day_value, R.id.txt_last30_day_value, R.id.txt_hight, R.id.txt_low,
                        R.id.txt_avg, R.id.txt_avg_change_week, R.id.txt_avg_change_month, R.id.txt_estimate,
                        R.id.txt_measurement));
    }

    @Test
    public void bmiCategoryColourBoundsAndArrow() {
        // Metric with 81.9 kg as the latest entry: 81.9 / 1.8² = 81.9 / 3.24 ≈ 25.28, shown as
        // 25.3 and in the Overweight category.
        profile(true, 30, 180, 76, "Male");
        entry(3, 85, 0);
        entry(0, 81.9f, 0);
        openStats();
        assertEquals("25.3|Overweight|17|18.5|25|30|", texts(R.id.tv_bmi, R.id.txt_category,
                R.id.tv_first, R.id.tv_second, R.id.tv_third, R.id.tv_fourth));
        int overweight = main.getColor(R.color.overweight);
        TextView bmi = main.findViewById(R.id.tv_bmi);
        View arrow = main.findViewById(R.id.img_arrow);
        assertEquals(overweight, bmi.getCurrentTextColor());
        assertEquals(overweight, arrow.getBackgroundTintList().getDefaultColor());
        // Fourth segment of five: 25 at its start, 30 at its end.
        int segment = main.findViewById(R.id.layout_ColorView).getWidth() / 5;
        // Guards that layout has run; otherwise the colour bar has no width to place the arrow
        // against.
        assertTrue(segment > 0);
        // Three segments in, less a quarter of the arrow's width, plus the share of the fourth
        // segment that the BMI passes 25 by. A segment spans 5 BMI units, so 0.28 / 5 of a
        // segment, with one pixel of tolerance.
        assertEquals(segment * 3 - arrow.getWidth() / 4 + (81.9f / 3.24f - 25) * segment / 5, arrow.getX(), 1);
    }

    @Test
    public void normalRangeAndDifference() {
        // Adult man at 25.3: whole-number band checks put him inside, so no difference shows.
        profile(true, 30, 180, 76, "Male");
        entry(0, 81.9f, 0);
        openStats();
        // The band is 18.5 × 3.24 ≈ 59.9 kg to 25 × 3.24 = 81.0 kg.
        assertEquals("59.9 - 81.0 kg||", texts(R.id.txt_normal_weight, R.id.txt_difference));
        // A 10-year-old girl, 4 ft 11 in, 45 kg: BMI 20 is above her 13.7 - 19.4 band.
        profile(false, 10, 150, 40, "Female");
        entry(0, 45, 0);
        // Switching away and back makes the Statistics tab redraw from the new profile and
        // entries.
        tab(0);
        tab(1);
        assertEquals("20.0|Healthy weight|91.6 - 123.8 lb|5.0 lb|", texts(R.id.tv_bmi, R.id.txt_category,
                R.id.txt_normal_weight, R.id.txt_difference));
    }

    @Test
    public void agesOneToFourShowNoBmiOrDifference() {
        // Age 2 falls in the 1 to 4 range, where both views show the "..." placeholder.
        profile(true, 2, 90, 12, "Male");
        entry(0, 13, 0);
        openStats();
        assertEquals("...|...|", texts(R.id.tv_bmi, R.id.txt_difference));
    }

    @Test
    public void rangeAndDifferenceInCommaAndArabicDigitLocales() {
        // The girl of normalRangeAndDifference: her difference is formatted, then parsed for lb.
        profile(false, 10, 150, 40, "Female");
        entry(0, 45, 0);
        // A new MainActivity starts under each default locale, and the expected text is the same
        // as in the default locale, with '.' decimals and ASCII digits.
        for (Locale locale : new Locale[]{Locale.GERMANY, new Locale("ar", "EG")}) {
            Locale.setDefault(locale);
            openStats();
            assertEquals("20.0|91.6 - 123.8 lb|5.0 lb|", texts(R.id.tv_bmi, R.id.txt_normal_weight,
                    R.id.txt_difference));
        }
    }

    @Test
    public void overviewSaveRefreshesTiles() {
        profile(true, 30, 180, 76, "Male");
        entry(5, 80, 0);
        openStats();
        // A single entry gives no change, so the weekly change is 0.0 and the estimate shows "-".
        assertEquals("80.0 kg|0.0 kg|-|1|", texts(R.id.txt_low, R.id.txt_avg_change_week, R.id.txt_estimate,
                R.id.txt_measurement));
        main.findViewById(R.id.btnAdd_weight).performClick();
        NumberPicker whole = ShadowDialog.getLatestDialog().findViewById(R.id.whole_picker);
        whole.setValue(78);
        // NumberPicker.setValue does not notify its listener, so the change from 80 to 78 is
        // passed to the listener by hand, as a user scroll would.
        shadowOf(whole).getOnValueChangeListener().onValueChange(whole, 80, 78);
        ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
        idle();
        // From the earliest entry, 80 to 78 kg in 5 days (6 counted), 2 kg from the goal: 6 more days.
        assertEquals("78.0 kg|-2.8 kg|6|2|", texts(R.id.txt_low, R.id.txt_avg_change_week, R.id.txt_estimate,
                R.id.txt_measurement));
    }

    @Test
    public void bmiRules() {
        String[] names = {"Very Severely Underweight", "Severely Underweight", "Underweight", "Healthy weight",
                "Overweight", "Obese Class I", "Obese Class II", "Obese Class III"};
        double[] edges = {16, 17, 18.5, 25, 30, 35, 40};
        RangeCalculator range = new RangeCalculator();
        // A value just below each edge maps to the lower category and the edge itself to the next
        // one, so each lower bound is inclusive; age 30 selects the adult table.
        for (int i = 0; i < edges.length; i++) {
            assertEquals(names[i], range.categoryFor(edges[i] - 0.01, 30));
            assertEquals(names[i + 1], range.categoryFor(edges[i], 30));
        }
        // 72.25 / 1.7² = 72.25 / 2.89 = 25.0.
        BmiCalculator bmi = new BmiCalculator(72.25, 170);
        assertEquals(25.0, bmi.calculate(bmi.getWeight(), bmi.getHeight()), 1e-9);
        // 18.5 × 2.89 ≈ 53.47 kg and 25 × 2.89 = 72.25 kg, each to one decimal; in pounds they are
        // about 117.9 and 159.3.
        assertEquals("53.5 - 72.3 kg", bmi.metricWeightRange(18.5, 25, 170));
        assertEquals("117.9 - 159.3 lb", bmi.imperialWeightRange(18.5, 25, 170));

        // Adult band 18.5 - 25 at 1.70 m is 53.65 - 72.5 kg, checked with whole-number BMIs.
        BmiWeightCalculator weights = new BmiWeightCalculator();
        double[] at170 = {50, 1.7};
        // 50 kg is below the 53.65 kg lower bound, so the difference is 50 − 53.65 = −3.65 kg.
        assertEquals("54.0 - 73.0 kg:-3.65 kg", weights.getWeightRange(30, "17.3", at170, "Male", "kg"));
        at170[0] = 73.4;
        assertEquals("54.0 - 73.0 kg:...", weights.getWeightRange(30, "25.4", at170, "Male", "kg"));
        assertEquals("119.0 - 161.0 lb:...", weights.getWeightRange(30, "25.4", at170, "Male", "lbs"));
        at170[0] = 80;
        // 80 kg is above the 72.5 kg upper bound, so the difference is +7.50 kg.
        assertEquals("54.0 - 73.0 kg:+7.50 kg", weights.getWeightRange(30, "27.7", at170, "Male", "kg"));
        assertEquals("119.0 - 161.0 lb:17.0 lb", weights.getWeightRange(30, "27.7", at170, "Female", "lbs"));
        // Children use their age and gender table; ages 1 to 4 get no range.
        double[] child = {45, 1.5};
        assertEquals("30.0 - 43.0 kg:+2.32 kg", weights.getWeightRange(10, "20.0", child, "Female", "kg"));
        assertEquals("31.0 - 41.0 kg:+3.64 kg", weights.getWeightRange(10, "20.0", child, "Male", "kg"));
        // Settings stores the gender as "male".
        assertEquals("31.0 - 41.0 kg:+3.64 kg", weights.getWeightRange(10, "20.0", child, "male", "kg"));
        // Age 3 gets no range or difference, only the placeholder.
        assertEquals("...", weights.getWeightRange(3, "20.0", child, "Male", "kg"));

        UnitConverter units = new UnitConverter();
        assertEquals(150, units.kgToLb(units.lbToKg(150)), 1e-3);
        // 5 ft 7 in is 67 in × 2.54 = 170.18 cm.
        assertEquals(170.18, units.feetInchesToCm(5, 7), 1e-3);
        assertEquals("5,7", units.cmToFeetInches("170"));
        // 182.8 cm is about 71.97 in, which rounds to 72 in and carries into the feet as "6,0".
        assertEquals("6,0", units.cmToFeetInches("182.8"));
        assertEquals("5,11", units.cmToFeetInches(String.valueOf(units.feetInchesToCm(5, 11))));
        // 6 ft is 72 in × 0.0254 = 1.8288 m.
        assertEquals(1.8288, units.feetInchesToMetric(6, 0), 1e-4);
    }
}
