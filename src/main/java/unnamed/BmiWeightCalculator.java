/*
 * Turns a BMI and a height into a suggested weight range and a signed gap to it, returned as one
 * display string. getWeightRange picks a band table by gender and age. formatWeightRange then
 * parses that table's fourth entry into a lower and an upper BMI, turns each into a weight with a
 * linear height formula, and compares the whole-number BMI with the whole-number bounds to decide
 * whether a gap is shown. roundToWhole does every rounding step. The tables are fixed label lists
 * and no field changes between calls, so one instance can serve any number of requests.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BmiWeightCalculator {
    public static List<String> bmiCategoryLabels = Arrays.asList("< 16.0", "16.0-17.0", "17.0-18.5", "18.5-25.0", "25.0-30.0", "30.0-35.0", "35.0-40.0", "> 40.0");
    /**
     * Eight bands, in the same positions as the age tables. Ages outside 1 to 18 pass this list to
     * formatWeightRange, which parses entry 3, "18.5 - 25"; Float.parseFloat trims the spaces
     * around each number.
     */
    public final List<String> bmiLabels = Arrays.asList("<16", "16 - 17", "17 - 18.5", "18.5 - 25", "25 - 30", "30 - 35", "35 - 40", " >40");
    /**
     * Each age table has eight entries aligned with bmiLabels. Only entry 3 is parsed, by
     * splitting on "-", so it must stay two numbers joined by a single hyphen; a second hyphen or
     * a lone "-" there makes formatWeightRange throw. Entries 1 and 5 carry "<" and "≥", and
     * entries 0, 6 and 7 are "-"; none of these are parsed by this class.
     */
    public final List<String> maleBmiAge5 = Arrays.asList("-", "<12.1", "12.1 - 12.9", "13.0 - 16.7", "16.8 - 18.5", "\u226518.5", "-", "-");
    public final List<String> maleBmiAge6 = Arrays.asList("-", "<12.2", "12.2 - 13.0", "13.1 - 16.9", "17.0 - 18.7", "\u226518.8", "-", "-");
    public final List<String> maleBmiAge7 = Arrays.asList("-", "<12.3", "12.3 - 13.1", "13.2 - 17.2", "17.3 - 19.3", "\u226519.4", "-", "-");
    public final List<String> maleBmiAge8 = Arrays.asList("-", "<12.5", "12.5 - 13.3", "13.4 - 17.7", "17.8 - 20.1", "\u226520.2", "-", "-");
    public final List<String> maleBmiAge9 = Arrays.asList("-", "<12.7", "12.7 - 13.5", "13.6 - 18.2", "18.3 - 20.9", "\u226521.0", "-", "-");
    public final List<String> maleBmiAge10 = Arrays.asList("-", "<12.9", "12.9 - 13.8", "13.9 - 18.8", "18.9 - 21.9", "\u226522.0", "-", "-");
    public final List<String> maleBmiAge11 = Arrays.asList("-", "<13.2", "13.2 - 14.1", "14.2 - 19.5", "19.6 - 23.0", "\u226523.1", "-", "-");
    public final List<String> maleBmiAge12 = Arrays.asList("-", "<13.6", "13.6 - 14.6", "14.7 - 20.4", "20.5 - 24.2", "\u226524.3", "-", "-");
    public final List<String> maleBmiAge13 = Arrays.asList("-", "<14.0", "14.0 - 15.1", "15.2 - 21.3", "21.4 - 25.3", "\u226525.4", "-", "-");
    public final List<String> maleBmiAge14 = Arrays.asList("-", "<14.5", "14.5 - 15.6", "15.7 - 22.2", "22.3 - 26.5", "\u226526.6", "-", "-");
    public final List<String> maleBmiAge15 = Arrays.asList("-", "<14.9", "14.9 - 16.2", "16.3 - 23.1", "23.2 - 27.4", "\u226527.5", "-", "-");
    public final List<String> maleBmiAge16 = Arrays.asList("-", "<15.3", "15.3 - 16.6", "16.7 - 23.9", "24.0 - 28.3", "\u226528.4", "-", "-");
    public final List<String> maleBmiAge17 = Arrays.asList("-", "<15.6", "15.6 - 17.0", "17.1 - 24.6", "24.7 - 29.0", "\u226529.1", "-", "-");
    public final List<String> maleBmiAge18 = Arrays.asList("-", "<15.7", "15.7 - 17.2", "17.3 - 24.9", "25.0 - 29.2", "\u226529.3", "-", "-");
    /**
     * The female tables use the same eight-entry layout and the same rule for entry 3 as the male
     * ones.
     */
    public final List<String> femaleBmiAge5 = Arrays.asList("-", "<11.7", "11.7 - 12.6", "12.7 - 16.9", "17.0 - 19.0", "\u226519.1", "-", "-");
    public final List<String> femaleBmiAge6 = Arrays.asList("-", "<11.7", "11.7 - 12.6", "12.7 - 17.1", "17.2 - 19.5", "\u226519.6", "-", "-");
    public final List<String> femaleBmiAge7 = Arrays.asList("-", "<11.8", "11.8 - 12.7", "12.8 - 17.5", "17.6 - 20.1", "\u226520.2", "-", "-");
    public final List<String> femaleBmiAge8 = Arrays.asList("-", "<12.0", "12.0 - 12.9", "13.0 - 18.0", "18.1 - 21.0", "\u226521.1", "-", "-");
    public final List<String> femaleBmiAge9 = Arrays.asList("-", "<12.2", "12.2 - 13.2", "13.3 - 18.7", "18.8 - 22.0", "\u226522.6", "-", "-");
    public final List<String> femaleBmiAge10 = Arrays.asList("-", "<12.5", "12.5 - 13.6", "13.7 - 19.4", "19.5 - 23.1", "\u226523.2", "-", "-");
    public final List<String> femaleBmiAge11 = Arrays.asList("-", "<12.9", "12.9 - 14.0", "14.1 - 20.3", "20.4 - 24.3", "\u226524.4", "-", "-");
    public final List<String> femaleBmiAge12 = Arrays.asList("-", "<13.4", "13.4 - 14.6", "14.7 - 21.3", "21.4 - 25.6", "\u226525.7", "-", "-");
    public final List<String> femaleBmiAge13 = Arrays.asList("-", "<13.8", "13.8 - 15.1", "15.2 - 22.3", "22.4 - 26.8", "\u226526.9", "-", "-");
    public final List<String> femaleBmiAge14 = Arrays.asList("-", "<14.2", "14.2 - 15.6", "15.7 - 23.1", "23.2 - 27.8", "\u226527.9", "-", "-");
    public final List<String> femaleBmiAge15 = Arrays.asList("-", "<14.5", "14.5 - 15.9", "16.0 - 23.8", "23.9 - 28.6", "\u226528.7", "-", "-");
    public final List<String> femaleBmiAge16 = Arrays.asList("-", "<14.7", "14.7 - 16.2", "16.3 - 24.3", "24.4 - 29.1", "\u226529.2", "-", "-");
    public final List<String> femaleBmiAge17 = Arrays.asList("-", "<14.7", "14.7 - 16.3", "16.4 - 24.6", "24.7 - 29.4", "\u226529.5", "-", "-");
    public final List<String> femaleBmiAge18 = Arrays.asList("-", "<14.7", "14.7 - 16.3", "16.4 - 24.8", "24.9 - 29.5", "\u226529.6", "-", "-");

    /**
     * Returns bmiLabels whatever the age and gender; neither argument is read.
     */
    public List<String> getBmiLabels(int age, String gender) {
        return this.bmiLabels;
    }

    @SuppressLint({"DefaultLocale"})
    public final double roundToWhole(double data) {
        // Rounds half up through the format string, e.g. 16.5 gives 17.0 and 16.49 gives 16.0. The
        // text is parsed back, so it is written with ASCII digits whatever the device locale.
        return Double.parseDouble(String.format(Locale.US, "%.0f", data));
    }

    /**
     * Returns "low - high unit:gap". The gap is "..." when the rounded BMI lies within the rounded
     * band; otherwise it is a signed number, and the unit is written again after it. Any
     * weightUnit other than "kg" (in any case) gives pounds, where the bounds and the gap each
     * pass through UnitConverter.kgToLb and then roundToWhole. weight is subtracted directly from
     * the formula weights, so it must be on their scale.
     */
    @SuppressLint({"DefaultLocale"})
    public final String formatWeightRange(double weight, double height, String bmi, String weightUnit, List<String> ranges) {
        // Marks "no gap": the unit branches below test for this exact text. A computed gap always
        // starts with "-" or "+", so it can never match it.
        String difference = "...";
        double[] weightRange = new double[2];
        // bmi must be a plain decimal number, or NumberFormatException is thrown.
        // Band checks use whole numbers, so a BMI of 12.6 rounds to 13 and matches a band starting
        // at 13.0.
        float roundedBmi = (float) roundToWhole(Double.parseDouble(bmi));
        // The fourth entry holds the normal BMI range, e.g. "13.0 - 16.7"
        String[] splits = ranges.get(3).split("-");
        // Worked example with the age-5 male table: "13.0 - 16.7" gives minBmi 13.0 and maxBmi
        // 16.7.
        float minBmi = Float.parseFloat(splits[0]);
        float maxBmi = Float.parseFloat(splits[1]);
        // Logs the parsed bounds and the height at ASSERT level under the tag "NW" on every call.
        Log.println(Log.ASSERT, "NW", minBmi + ", " + maxBmi + ", Hight :" + height + ", " + splits[1]);
        // Weight for a given BMI at the given height
        double extraHeight = height - 1.5d;
        // Example: bmi 18.5 and height 1.70 give 18.5 × 2.2 + 18.5 × 3.5 × 0.20 = 40.7 + 12.95 =
        // 53.65, stored as 54.0. Math.abs only matters below about 0.87 m, where the second term
        // outweighs the first.
        double recommendedWgtKg = Math.abs((minBmi * 2.2d) + (minBmi * 3.5d * extraHeight));
        // Continuing the age-5 example at height 1.10: extraHeight is -0.40, the lower weight is
        // 28.6 - 18.2 = 10.4 and the upper is 36.74 - 23.38 = 13.36. These are stored as 10.0 and
        // 13.0, while the unrounded 10.4 and 13.36 are kept for the gap.
        double recommendedWgtKgMax = Math.abs((maxBmi * 2.2d) + (maxBmi * 3.5d * extraHeight));
        weightRange[0] = roundToWhole(recommendedWgtKg);
        weightRange[1] = roundToWhole(recommendedWgtKgMax);
        // The bounds are rounded so they compare like roundedBmi: 13.0 stays 13.0, and 16.7
        // becomes 17.0.
        float round1 = (float) roundToWhole(Float.parseFloat(splits[0]));
        float round2 = (float) roundToWhole(Float.parseFloat(splits[1]));
        // A gap is computed only when the rounded BMI falls outside [round1, round2]. Below gives
        // "-" and the distance to the lower weight, above gives "+" and the distance to the upper
        // weight, both from the unrounded weights to two decimals, with a "." that the pound
        // branch below can parse back.
        if (roundedBmi != round1) {
            // In the example, bmi "12.4" rounds to 12, which is below 13, so with weight 9.0 the
            // gap is "-1.40". Any bmi rounding to 13 through 17 leaves "...". A bmi of 17.5 rounds
            // to 18, which is above 17, giving "+" and the distance to 13.36.
            if (roundedBmi < round1) {
                difference = "-" + String.format(Locale.US, "%.2f", Math.abs(weight - recommendedWgtKg));
            } else if (roundedBmi != round2 && roundedBmi > round2) {
                difference = "+" + String.format(Locale.US, "%.2f", Math.abs(weight - recommendedWgtKgMax));
            }
        }
        // With no gap, the unit is followed by the bare "...", e.g. "10.0 - 13.0 kg:...".
        if (difference.equalsIgnoreCase("...")) {
            if (weightUnit.equalsIgnoreCase("kg")) {
                return weightRange[0] + " - " + weightRange[1] + " kg:" + difference;
            }
            return roundToWhole(new UnitConverter().kgToLb((float) weightRange[0])) + " - "
                    + roundToWhole(new UnitConverter().kgToLb((float) weightRange[1])) + " lb:" + difference;
        } else if (weightUnit.equalsIgnoreCase("kg")) {
            // With a gap, the unit is repeated after it, e.g. "10.0 - 13.0 kg:-1.40 kg".
            return weightRange[0] + " - " + weightRange[1] + " kg:" + difference + " kg";
        } else {
            // The gap text is parsed back here, "+" sign included. This works because it was
            // formatted with Locale.US and a "." separator. The converted gap is rounded to a
            // whole number before " lb" is appended.
            return roundToWhole(new UnitConverter().kgToLb((float) weightRange[0])) + " - "
                    + roundToWhole(new UnitConverter().kgToLb((float) weightRange[1])) + " lb:"
                    + roundToWhole(new UnitConverter().kgToLb(Float.parseFloat(difference))) + " lb";
        }
    }

    /**
     * age picks the table of the same number: 1 to 4 return "..." without any calculation, and
     * any other value outside 5 to 18 uses the adult table. "Male" in any case (setup stores
     * "Male", Settings "male") selects the male tables. values holds weight then height.
     */
    public String getWeightRange(int age, String bmi, double[] values, String gender, String weightUnit) {
        // A null gender throws NullPointerException here. Any string other than "male" in some
        // case, including the empty string, takes the female tables.
        if (gender.equalsIgnoreCase("Male")) {
            // values and bmi are only read once a table is chosen, so ages 1 to 4 may pass a short
            // array or an unparseable bmi. Every other age needs at least two entries in values.
            // Age 0, negative ages and ages above 18 reach default.
            switch (age) {
                case 1:
                case 2:
                case 3:
                case 4:
                    return "...";
                case 5:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge5);
                case 6:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge6);
                case 7:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge7);
                case 8:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge8);
                case 9:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge9);
                case 10:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge10);
                case 11:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge11);
                case 12:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge12);
                case 13:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge13);
                case 14:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge14);
                case 15:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge15);
                case 16:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge16);
                case 17:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge17);
                case 18:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.maleBmiAge18);
                default:
                    // With bmiLabels the band is 18.5 to 25, which rounds to 19 and 25 for the gap
                    // test.
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.bmiLabels);
            }
        } else {
            switch (age) {
                case 1:
                case 2:
                case 3:
                case 4:
                    return "...";
                case 5:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge5);
                case 6:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge6);
                case 7:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge7);
                case 8:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge8);
                case 9:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge9);
                case 10:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge10);
                case 11:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge11);
                case 12:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge12);
                case 13:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge13);
                case 14:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge14);
                case 15:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge15);
                case 16:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge16);
                case 17:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge17);
                case 18:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.femaleBmiAge18);
                default:
                    return formatWeightRange(values[0], values[1], bmi, weightUnit, this.bmiLabels);
            }
        }
    }
}
