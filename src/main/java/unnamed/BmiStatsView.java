/*
 * Fills a weight-statistics screen from AppPreferences and WeightDatabaseHelper: high, low and
 * average weight, seven- and thirty-day change, weekly and monthly average rate, a days-to-goal
 * estimate, and a BMI readout with a category, range bar and arrow. The constructor binds the
 * views and registers settingsReceiver, and that receiver and reloadSettings run the same refresh
 * sequence, which first sets isMetric and unitLabel for every tile that follows. refreshBmi and
 * updateCategory share state through fields: refreshBmi fills feet, inches, currentWeight and
 * alternateWeight for updateCategory, which in turn sets healthyMinWeight and differenceValue for
 * refreshBmi and the refresh sequence to read afterwards. Arrow placement is deferred to a global
 * layout listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BmiStatsView {

    public TextView last7DayValue, last30DayValue;
    public TextView highValue, lowValue,
            avgChangeWeek, avgChangeMonth,
            estimateText, avgText,
            measurementText, categoryText, normalWeightText,
            differenceText, bmiText, firstRangeText, secondRangeText,
            thirdRangeText, fourthRangeText;

    /**
     * Captured in bindViews from the arrow's X at bind time; positionArrow returns the arrow here
     * for any BMI of 1 or less, including the "0" used when no BMI is shown.
     */
    public float arrowStartX;
    public LinearLayout colorView;
    public ImageView arrowImage;

    public AppPreferences prefs;
    public WeightDatabaseHelper database;

    public String heightCm, healthyMinWeight, unitLabel;
    public String gender = "Male";
    public String feet, inches, currentWeight, alternateWeight, differenceValue, normalWeightValue;
    /**
     * Database dates are parsed with this pattern, and updateWeekChange and updateMonthChange
     * format their query bounds with it; a stored date in another form makes parse throw
     * ParseException.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Set only by reloadSettings and settingsReceiver and passed to DateUtils.convertIfImperial by
     * every weight tile; until one of them runs it is false and unitLabel is null.
     */
    public boolean isMetric;

    public Activity context;

    public final RangeCalculator rangeCalculator = new RangeCalculator();
    /**
     * Refilled by updateCategory from BmiWeightCalculator.getBmiLabels; indices 2 to 5 are read,
     * so the list needs at least six labels.
     */
    public final ArrayList<String> ranges = new ArrayList<>();
    /**
     * The one layout listener that places the arrow; updateCategory replaces it on each call.
     */
    public ViewTreeObserver.OnGlobalLayoutListener arrowLayoutListener;


    /**
     * Must be built after the activity's content view is set, because bindViews looks every view
     * up with findViewById and reads the arrow's X at once. settingsReceiver is a field
     * initializer, so it already exists when registered here even though it is declared further
     * down; each "statistic_fragment" broadcast then reruns the full refresh.
     */
    public BmiStatsView(Activity context, SettingsHost host) {

        this.context = context;
        prefs = new AppPreferences(this.context);
        database = new WeightDatabaseHelper(this.context);
        bindViews();
        BroadcastSender.getInstance(this.context).register(settingsReceiver, new IntentFilter("statistic_fragment"));


    }

    // Move the arrow along the color bar to the position of the given BMI
    private void positionArrow(String input) {
        float input2 = 0;
        // Takes "40.0" from the label text: the BMI at which the fifth segment ends and the arrow
        // is pinned to the right edge.
        float b = Float.parseFloat(" ≥40.0".substring(2));
        // The bar is treated as five equal segments; each boundary read below maps to a segment
        // edge, and a BMI inside a segment is placed linearly between its edges, shifted left by a
        // quarter of the arrow's width.
        int layWidth = colorView.getWidth() / 5;
        int imgWidth = arrowImage.getWidth() / 4;


        // These boundaries come from the range texts that updateCategory sets before it registers
        // the layout listener; each must parse as a float or this throws NumberFormatException.
        float first_input = Float.parseFloat(firstRangeText.getText().toString().trim());
        float second_input = Float.parseFloat(secondRangeText.getText().toString().trim());
        float third_input = Float.parseFloat(thirdRangeText.getText().toString().trim());
        float fourth_input = Float.parseFloat(fourthRangeText.getText().toString().trim());

        // check bmi
        if (Float.parseFloat(input) <= 1) {

            arrowImage.setX(arrowStartX);
            Log.println(Log.ASSERT, "P", arrowImage.getX() + "");

        } else if (Float.parseFloat(input) >= 1 && Float.parseFloat(input) < first_input) {

            input2 = Float.parseFloat(input);
            arrowImage.setX((input2 * layWidth / first_input) - imgWidth);
        } else if (Float.parseFloat(input) >= first_input
                && Float.parseFloat(input) < second_input) {

            // Example with layWidth 100, first 18.5 and second 25: a BMI of 21.75 lands here,
            // input2 = 3.25, so X = 100 - imgWidth + 3.25 × 100 / 6.5 = 150 - imgWidth, the middle
            // of the second segment.
            input2 = Float.parseFloat(input) - first_input;
            arrowImage.setX(layWidth - imgWidth
                    + (input2 * layWidth / (second_input - first_input)));
        } else if (Float.parseFloat(input) >= second_input
                && Float.parseFloat(input) < third_input) {

            input2 = Float.parseFloat(input) - second_input;
            arrowImage.setX(layWidth * 2
                    - imgWidth
                    + (input2 * layWidth / (third_input - second_input)));
        } else if (Float.parseFloat(input) >= third_input
                && Float.parseFloat(input) < fourth_input) {

            input2 = Float.parseFloat(input) - third_input;
            arrowImage.setX(layWidth * 3
                    - imgWidth
                    + (input2 * layWidth / (fourth_input - third_input)));
        } else if (Float.parseFloat(input) >= fourth_input
                && Float.parseFloat(input) < b) {

            input2 = Float.parseFloat(input) - fourth_input;
            arrowImage.setX(layWidth * 4 - imgWidth
                    + (input2 * layWidth / (b - fourth_input)));
        } else if (Float.parseFloat(input) >= b) {
            // At 40 or above the arrow is centred on the bar's right edge, five segments in.
            arrowImage.setX(layWidth * 5 - arrowImage.getWidth() / 2);
        }

    }

    // Calculate Bmi and update the category tiles
    public void refreshBmi() {

        // A non-numeric Age preference makes Integer.parseInt below throw NumberFormatException
        // before any BMI tile is filled.
        String age = prefs.getString("Age");
        heightCm = prefs.getString("height_cm");

        // cmToFeetInches yields "feet,inches". Both parts feed the imperial branch here and in
        // updateCategory.
        String[] str_feet_inch = new UnitConverter().cmToFeetInches(heightCm).split(",");
        feet = str_feet_inch[0];
        inches = str_feet_inch[1];


        // Prefers the weight at the latest stored date and falls back to
        // database.getLatestWeight().
        currentWeight = database.getMaxDate() != null
                ? String.valueOf(database.getWeightLike(database.getMaxDate()))
                : String.valueOf(database.getLatestWeight());

        // The pound form of the latest weight; the imperial branch converts it back through
        // lbToKg, and updateCategory reads it too.
        alternateWeight = String.valueOf(new UnitConverter().kgToLb(Float.parseFloat(currentWeight)));

        //metric
        if(prefs.getString("Unit").equalsIgnoreCase(context.getString(R.string.cm_kg))){
            // cm x kg calculation
            double height = Double.parseDouble(heightCm);
            double weight = Double.parseDouble(currentWeight);

            BmiCalculator calculator = new BmiCalculator(weight, height);

            int numericAge = Integer.parseInt(age);
            double bmi = calculator.calculate(calculator.getWeight(), calculator.getHeight());

            // Ages 1 to 4 get categoryLabel's text instead of the BMI; any other age gets the raw
            // double as text, which updateCategory formats later.
            String displayBmi = categoryLabel(numericAge, bmi);
            String internalCategory = rangeCalculator.categoryFor(bmi, numericAge);

            // Must come before the weight range below: updateCategory sets healthyMinWeight from
            // the range labels, and on the first call that field is still null, so
            // Double.parseDouble would throw NullPointerException.
            updateCategory(displayBmi, internalCategory, numericAge);

            normalWeightValue = calculator.metricWeightRange(Double.parseDouble(healthyMinWeight), 25, height);
        }  else if (prefs.getString("Unit").equalsIgnoreCase(context.getString(R.string.ft_in_lb))) {

            // Height is rebuilt from the feet and inches split above and passed through
            // DateUtils.formatOneDecimal and back, so that helper's output has to parse as a
            // double.
            double height = Double.parseDouble(DateUtils.formatOneDecimal(new UnitConverter().feetInchesToCm(Float.parseFloat(feet), Float.parseFloat(inches))));
            // Both branches hand BmiCalculator the same kind of inputs; the pound weight is
            // converted back here, and only the weight-range helper called at the end differs.
            double weight = Double.parseDouble(String.valueOf(new UnitConverter().lbToKg(Float.parseFloat(alternateWeight))));

            BmiCalculator calculator = new BmiCalculator(weight, height);

            int numericAge = Integer.parseInt(age);
            double bmi = calculator.calculate(calculator.getWeight(), calculator.getHeight());

            String displayBmi = categoryLabel(numericAge, bmi);
            String internalCategory = rangeCalculator.categoryFor(bmi, numericAge);

            updateCategory(displayBmi, internalCategory, numericAge);

            normalWeightValue = calculator.imperialWeightRange(Double.parseDouble(healthyMinWeight), 25, height);
        }
    }

    // Bind views
    public void bindViews() {
        last7DayValue = context.findViewById(R.id.txt_last7_day_value);
        last30DayValue = context.findViewById(R.id.txt_last30_day_value);
        highValue = context.findViewById(R.id.txt_hight);
        lowValue = context.findViewById(R.id.txt_low);
        avgChangeWeek = context.findViewById(R.id.txt_avg_change_week);
        avgChangeMonth = context.findViewById(R.id.txt_avg_change_month);
        estimateText = context.findViewById(R.id.txt_estimate);
        avgText = context.findViewById(R.id.txt_avg);
        measurementText = context.findViewById(R.id.txt_measurement);
        categoryText = context.findViewById(R.id.txt_category);
        normalWeightText = context.findViewById(R.id.txt_normal_weight);
        differenceText = context.findViewById(R.id.txt_difference);
        bmiText = context.findViewById(R.id.tv_bmi);
        firstRangeText = context.findViewById(R.id.tv_first);
        secondRangeText = context.findViewById(R.id.tv_second);
        thirdRangeText = context.findViewById(R.id.tv_third);
        fourthRangeText = context.findViewById(R.id.tv_fourth);
        colorView = context.findViewById(R.id.layout_ColorView);
        arrowImage = context.findViewById(R.id.img_arrow);
        // Read right after lookup, so arrowStartX is whatever the arrow reports before any layout
        // listener has moved it.
        arrowStartX = arrowImage.getX();

    }

    /**
     * Estimates days until the goal weight by extrapolating the rate from a start weight to the
     * latest weight: estimate = days × (goal − latest) / (latest − start).
     */
    public void updateEstimate() {
        float last = 0;
        float item = database.getFlaggedWeight();

        // A flagged weight of 0 means none is set; the weight at the earliest date takes its
        // place, or 0 when the table has no dates.
        if (item == 0) {

            item = database.getMinDate() != null ? database.getWeightForDate(database.getMinDate()) : 0;
            last = database.getMaxDate() != null ? database.getWeightLike(database.getMaxDate()) : 0;

        } else {

            last = database.getMaxDate() != null ? database.getWeightLike(database.getMaxDate()) : 0;

        }
        // fetch goal weight
        float kgDifferencrOfLastAndItem = last - item;
        // This is the distance still to go, goal minus latest, not the goal itself; with no goal
        // preference it is 0, the estimate is 0, and the tile shows "-".
        float goalWeight = prefs.getString("goalWeight_kg") != null
                ? Float.parseFloat(prefs.getString("goalWeight_kg")) - last
                : 0;

        String dayDiff = null;
        try {

            // The span runs from the flagged date, or else the earliest date, to the latest date;
            // with no start or no latest date it is "0".
            if ((database.getFlaggedDate() != null || database.getMinDate() != null) && database.getMaxDate() != null) {

                if (database.getFlaggedDate() != null) {

                    dayDiff = DateUtils.daysBetween(format.parse(database.getFlaggedDate()),
                            format.parse(database.getMaxDate()));

                } else if (database.getMinDate() != null) {
                    dayDiff = DateUtils.daysBetween(format.parse(database.getMinDate()),
                            format.parse(database.getMaxDate()));

                }
            } else {
                dayDiff = "0";
            }

            int numericDayDiff = Integer.parseInt(dayDiff);
            // One is added so a span whose start and end fall on the same day counts as one day.
            // Example: start 80, latest 78, goal 74 over 9 days gives days 10, distance −4, change
            // −2, estimate 10 × −4 / −2 = 20, shown as "20"; a weight moving away from the goal
            // gives a negative estimate and "-".
            numericDayDiff += 1;
            float estimate = (kgDifferencrOfLastAndItem != 0) ? (numericDayDiff * DateUtils.convertIfImperial(isMetric, goalWeight))
                    / DateUtils.convertIfImperial(isMetric, kgDifferencrOfLastAndItem) : 0;

            if (estimate > 0) {
                estimateText.setText(String.valueOf(Math.round(estimate)));
            } else {
                estimateText.setText("-");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // Read the preferences and refresh all tiles
    @SuppressLint("SetTextI18n")
    public void reloadSettings() {

        gender = prefs.getString("Gender");
        unitLabel = prefs.getString("Unit");
        // Any unit other than the metric resource is labelled as pounds here, whereas refreshBmi
        // and updateCategory act only on the two exact unit strings.
        if (unitLabel.equalsIgnoreCase(context.getString(R.string.cm_kg))) {
            unitLabel = context.getString(R.string.kg);
            isMetric = true;

        } else {
            unitLabel = context.getString(R.string.lb);
            isMetric = false;

        }
        // dayCount is a static field on DateUtils, so this value is seen by every other user of
        // that class.
        DateUtils.dayCount = prefs.getInt("measurement");

        // Goal weight
        String goalWeight = prefs.getString("goalWeight_kg");
        if (goalWeight != null) {
            Float.parseFloat(prefs.getString("goalWeight_kg"));
        }
        highValue.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getMaxWeight())) + " " + unitLabel);
        lowValue.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getMinWeight())) + " " + unitLabel);
        avgText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getAverageWeight())) + " " + unitLabel);
        measurementText.setText(String.valueOf(DateUtils.dayCount));
        // These tiles read isMetric and unitLabel set above, so the unit block must stay first.
        updateWeekChange();
        updateMonthChange();
        updateWeeklyAverage();
        updateMonthlyAverage();
        updateEstimate();
        // refreshBmi must run before the next two lines, since it computes normalWeightValue and,
        // through updateCategory, differenceValue.
        refreshBmi();
        differenceText.setText(differenceValue);
        normalWeightText.setText(normalWeightValue);

    }

    /**
     * Repeats reloadSettings step for step; a change to one refresh sequence has to be copied to
     * the other.
     */
    public BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            gender = prefs.getString("Gender");
            unitLabel = prefs.getString("Unit");
            // BmiStatsView.this.context is needed because the onReceive parameter named context
            // shadows the activity field.
            if (unitLabel.equalsIgnoreCase(BmiStatsView.this.context.getString(R.string.cm_kg))) {
                unitLabel = BmiStatsView.this.context.getString(R.string.kg);
                isMetric = true;

            } else {
                unitLabel = BmiStatsView.this.context.getString(R.string.lb);
                isMetric = false;

            }
            DateUtils.dayCount = prefs.getInt("measurement");

            highValue.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getMaxWeight())) + " " + unitLabel);
            lowValue.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getMinWeight())) + " " + unitLabel);
            avgText.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, database.getAverageWeight())) + " " + unitLabel);
            measurementText.setText(String.valueOf(DateUtils.dayCount));
            updateWeekChange();
            updateMonthChange();
            updateWeeklyAverage();
            updateMonthlyAverage();
            updateEstimate();
            refreshBmi();
            differenceText.setText(differenceValue);
            normalWeightText.setText(normalWeightValue);
        }
    };

    // Show BmI categories on the tile and show the measurements with values on the tiles
    @SuppressLint({"NewApi", "UseCompatLoadingForDrawables", "DefaultLocale", "SetTextI18n"})
    public final void updateCategory(String bmiText, String category, int intAge) {

        // Rebuilt on every call; the labels are always requested with 1 as the first argument,
        // whatever intAge is.
        ranges.clear();
        ranges.addAll(new BmiWeightCalculator().getBmiLabels(1, gender));
        // Ages 1 to 4 get categoryLabel's text in place of a BMI; it is shown as it is, and the
        // arrow stays home as for no BMI.
        boolean hasBmi = !bmiText.equals(context.getString(R.string.very_severely_underweight));
        // When hasBmi is true, bmiText must parse as a double; the raw double from categoryLabel
        // is then reformatted through DateUtils.formatOneDecimal.
        BmiStatsView.this.bmiText.setText(hasBmi ? DateUtils.formatOneDecimal(Double.parseDouble(bmiText)) : bmiText);
        // Labels 2 to 5 are "low-high" strings; the text before '-' is each lower bound, shown on
        // the bar and later read back by positionArrow. A label without '-' makes indexOf return
        // -1 and substring throw StringIndexOutOfBoundsException.
        String first = ranges.get(2);
        String second = ranges.get(3);
        String third = ranges.get(4);
        String fourth = ranges.get(5);

        // The lower bound of label 3 becomes healthyMinWeight, which refreshBmi passes to the
        // weight-range helper right after this call returns.
        healthyMinWeight = second.substring(0, second.indexOf('-'));
        third.substring(0, third.indexOf('-'));
        BmiStatsView.this.firstRangeText.setText(first.substring(0, first.indexOf('-')));
        BmiStatsView.this.secondRangeText.setText(second.substring(0, second.indexOf('-')));
        BmiStatsView.this.thirdRangeText.setText(third.substring(0, third.indexOf('-')));
        BmiStatsView.this.fourthRangeText.setText(fourth.substring(0, fourth.indexOf('-')));
        BmiStatsView.this.categoryText.setText(category);

        // Positioning waits for layout, since widths read as 0 before measurement. Each call
        // replaces the previous listener.
        colorView.getViewTreeObserver().removeOnGlobalLayoutListener(arrowLayoutListener);
        arrowLayoutListener = () -> positionArrow(hasBmi ? bmiText : "0");
        // The listener stays registered after it fires, so the arrow is placed again on every
        // later layout pass, using the bmiText captured here.
        colorView.getViewTreeObserver().addOnGlobalLayoutListener(arrowLayoutListener);

        double[] values;
        String weightUnit;
        //metric
        if(prefs.getString("Unit").equalsIgnoreCase(context.getString(R.string.cm_kg))){
            double heightMetric=new UnitConverter().toMetric
                    ((float) Double.parseDouble(heightCm));
            values=new double[]{Double.parseDouble(currentWeight),heightMetric};
            weightUnit="kg";
        }
        //imperial
        else if (prefs.getString("Unit").equalsIgnoreCase(context.getString(R.string.ft_in_lb))){

            double heightMetric=new UnitConverter().feetInchesToMetric(Float.parseFloat(feet),Float.parseFloat(inches));
            values=new double[]{new UnitConverter().lbToKg((float) Double.parseDouble(alternateWeight)),heightMetric};
            weightUnit="lbs";
        }
        else{
            double heightMetric=0;
            values=new double[]{heightMetric,heightMetric};
            weightUnit=null;
        }
        // bmiText goes in unchanged, so for ages 1 to 4 the helper receives the label text instead
        // of a number.
        String result = new BmiWeightCalculator().getWeightRange(
                intAge,
                bmiText,
                values,
                gender,
                weightUnit);
        // getWeightRange returns "range:difference", or "..." alone for ages 1 to 4; only the
        // two-part form reaches separate[1].
        String[] separate = result.split(":");

        Log.println(Log.ASSERT, "NW", result + ",<==value " + String.join(", ", separate));
        // A result equal to the label alone has no ':' part, so it is copied straight into
        // differenceValue before separate[1] is read.
        if (result.equalsIgnoreCase(context.getString(R.string.very_severely_underweight))) {
            differenceValue = context.getString(R.string.very_severely_underweight);
        } else {
            // A second part equal to the label leaves the difference tile blank.
            if (separate[1].equalsIgnoreCase(context.getString(R.string.very_severely_underweight))) {
                differenceValue = "";
            } else {
                differenceValue = separate[1];
            }
        }
        // Colours follow the internal category string; a category not among applyCategoryColor's
        // cases leaves the previous colours in place.
        applyCategoryColor(category);

        // When bmiText equals the _0_0 resource text, the category tile shows the label instead,
        // and applyCategoryColor("") matches no case, so the colours set just above remain.
        if (bmiText.equals(context.getString(R.string._0_0))) {
            BmiStatsView.this.categoryText.setText(context.getString(R.string.very_severely_underweight));
            applyCategoryColor("");
        }
    }

    // Set Monthly Average(tile)
    @SuppressLint("SetTextI18n")
    public void updateMonthlyAverage() {

        // index marks the entry dated on the flagged date, or stays 0; the day span is counted
        // from that entry to the last one.
        int index = 0;

        float difference = 0, average = 0;

        ArrayList<WeightEntry> rangeResult = new ArrayList<>();

        // With neither a flagged nor an earliest date the list stays empty, the loop is skipped
        // and the tile shows zero.
        if (database.getFlaggedDate() != null) {

            rangeResult = database.getEntriesBetween(database.getFlaggedDate(), database.getMaxDate());


        } else if (database.getMinDate() != null) {

            rangeResult = database.getEntriesBetween(database.getMinDate(), database.getMaxDate());
        }
        // Days in the current calendar month, 28 to 31, used to scale the daily rate up to a
        // month.
        int actualNumberOfDays = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);

        if (rangeResult != null) {
            for (int z = 0; z < rangeResult.size(); z++) {

                if (z < rangeResult.size() - 1) {
                    // Summing consecutive differences telescopes to the last weight minus the
                    // first, e.g. 80, 79, 77 gives −1 + −2 = −3.
                    difference += (rangeResult.get(z + 1).getWeight() - rangeResult.get(z).getWeight());
                } else {
                    difference += 0;
                }
                // index moves only when the flagged date has a stored entry; dates are compared
                // ignoring case.
                if (database.getFlaggedDate() != null && database.hasEntryForDate(database.getFlaggedDate())) {

                    if (rangeResult.get(z).getDate().equalsIgnoreCase(database.getFlaggedDate())) {

                        index = z;
                    }
                }
            }
            int dayDifference = 0;
            try {
                if (rangeResult.size() > 1) {
                    dayDifference = Integer.parseInt(DateUtils.daysBetween(format.parse(rangeResult.get(index)
                            .getDate()), format.parse(rangeResult.get(rangeResult.size() - 1).getDate())));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both terms must be non-zero, which also keeps a zero-day span out of the division.
            // Example: −3 over 15 days in a 30-day month gives −3 / 15 × 30 = −6.
            average = (difference != 0 && dayDifference != 0)
                    ? (difference / dayDifference) * actualNumberOfDays
                    : 0;
        }
        avgChangeMonth.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, average)) + " " + unitLabel);
    }

    // Set average on weekly basis
    @SuppressLint("SetTextI18n")
    public void updateWeeklyAverage() {

        // Mirrors updateMonthlyAverage but scales the daily rate to 7 days, so −3 over 15 days
        // gives −3 / 15 × 7 = −1.4.
        int index = 0;

        float difference = 0, average = 0;

        ArrayList<WeightEntry> rangeResult = new ArrayList<>();


        if (database.getFlaggedDate() != null) {

            rangeResult = database.getEntriesBetween(database.getFlaggedDate(),
                    database.getMaxDate());

        } else if (database.getMinDate() != null) {

            rangeResult = database.getEntriesBetween(database.getMinDate(),
                    database.getMaxDate());
        }
        if (rangeResult != null) {
            for (int z = 0; z < rangeResult.size(); z++) {

                if (z < rangeResult.size() - 1) {
                    difference += (rangeResult.get(z + 1).getWeight() - rangeResult.get(z).getWeight());
                } else {
                    difference += 0;
                }

                if (database.getFlaggedDate() != null) {

                    if (database.hasEntryForDate(database.getFlaggedDate())) {

                        if (rangeResult.get(z).getDate()
                                .equalsIgnoreCase(database.getFlaggedDate())) {

                            index = z;
                        }
                    }
                }

            }

            int dayDifference = 0;
            try {
                if (rangeResult.size() > 1)
                    dayDifference = Integer.parseInt(DateUtils.daysBetween(format.parse(rangeResult.get(index).getDate()), format.parse(rangeResult.get(rangeResult.size() - 1).getDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            average = (difference != 0 && dayDifference != 0)
                    ? ((difference / dayDifference) * 7)
                    : 0;
        }
        avgChangeWeek.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, average)) + " " + unitLabel);
    }

    /**
     * Only these exact English category spellings change colour; bmiText here is the TextView
     * field, not updateCategory's parameter of the same name. resolveColor's result feeds
     * setBackgroundTintList, so it is a ColorStateList.
     */
    public final void applyCategoryColor(String category) {
        switch (category) {
            case "Healthy weight":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.normal));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.normal));
                break;
            case "Underweight":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.underweight));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.underweight));
                break;
            case "Overweight":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.overweight));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.overweight));
                break;
            case "Obese Class I":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.obese_class_1));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.obese_class_1));
                break;
            case "Obese Class II":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.obese_class_11));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.obese_class_11));
                break;
            case "Obese Class III":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.obese_class_111));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.obese_class_111));
                break;
            case "Severely Underweight":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.severely_underwight_color));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.severely_underwight_color));
                break;
            case "Very Severely Underweight":
                bmiText.setTextColor(ColorResolver.resolveColor(context.getApplicationContext(), R.color.very_severely_underwight_color));
                arrowImage.setBackgroundTintList(ColorResolver.resolveColor(context.getApplicationContext(), R.color.very_severely_underwight_color));
                break;
        }
    }

    // Set weight change over the last month (tile)
    @SuppressLint("SetTextI18n")
    public void updateMonthChange() {
        // The window runs from the same day of the previous month to today; Calendar is lenient by
        // default, so in January MONTH −1 normalizes to December of the previous year.
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar1.get(Calendar.DATE));
        calendar.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.YEAR, calendar1.get(Calendar.YEAR));
        String startDate = format.format(calendar.getTime());
        String endDate = format.format(calendar1.getTime());
        ArrayList<Float> weights = database.getWeightsBetween(startDate, endDate);

        float c = 0;
        if (weights != null && weights.size() != 0) {
            for (int z = 0; z < weights.size(); z++) {

                if (z < weights.size() - 1) {
                    // The sum telescopes to the last weight minus the first in the returned order,
                    // so only the end points affect the tile, and a single weight gives 0.
                    c += weights.get(z + 1) - weights.get(z);
                } else {
                    c += 0;
                }

            }
        }

        last30DayValue.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, c)) + " " + unitLabel);
    }

    // Set weight change over the last seven days (tile)
    @SuppressLint("SetTextI18n")
    public void updateWeekChange() {

        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        // DATE − 6 gives a seven-day window ending today; a zero or negative day normalizes into
        // the previous month, e.g. day 3 becomes −3, the fourth-to-last day of that month.
        calendar.set(Calendar.DATE, calendar1.get(Calendar.DATE) - 6);

        calendar.set(Calendar.MONTH, calendar1.get(Calendar.MONTH));
        calendar.set(Calendar.YEAR, calendar1.get(Calendar.YEAR));

        String startDate = format.format(calendar.getTime());
        String endDate = format.format(calendar1.getTime());

        ArrayList<Float> weights = database.getWeightsBetween(startDate, endDate);
        float c = 0;
        if (weights != null && weights.size() != 0) {
            for (int z = 0; z < weights.size(); z++) {

                if (z < weights.size() - 1) {
                    // As in updateMonthChange, this telescopes to the newest weight in the window
                    // minus the oldest.
                    c += weights.get(z + 1) - weights.get(z);
                } else {
                    c += 0;
                }

            }
        }

        last7DayValue.setText(DateUtils.formatOneDecimal(DateUtils.convertIfImperial(isMetric, c)) + " " + unitLabel);
    }

    /**
     * Ages 1 to 4 get the label, which updateCategory treats as having no BMI; any other age,
     * including 0 or a negative one, gets String.valueOf(currentBmi).
     */
    public final String categoryLabel(int actualAge, double currentBmi) {
        switch (actualAge) {
            case 1:
            case 2:
            case 3:
            case 4:
                return context.getString(R.string.very_severely_underweight);
        }
        return String.valueOf(currentBmi);
    }

}
