package unnamed;

import java.util.List;

/**
 * Names the BMI band that holds a BMI, using the bands of BmiWeightCalculator.bmiCategoryLabels
 * with each lower bound inclusive.
 */
public class RangeCalculator {

    // One name per band, in the order of bmiCategoryLabels, spelled as applyCategoryColor expects.
    private static final String[] CATEGORIES = {"Very Severely Underweight", "Severely Underweight",
            "Underweight", "Healthy weight", "Overweight", "Obese Class I", "Obese Class II",
            "Obese Class III"};

    // The age does not change the band: the adult table applies at every age.
    public String categoryFor(double bmi, int age) {
        List<String> bands = BmiWeightCalculator.bmiCategoryLabels;
        // The first band, "< 16.0", has no lower bound. The others start at their first number,
        // e.g. "16.0-17.0" and "> 40.0".
        for (int i = bands.size() - 1; i > 0; i--) {
            if (bmi >= Double.parseDouble(bands.get(i).replace(">", "").split("-")[0])) {
                return CATEGORIES[i];
            }
        }
        return CATEGORIES[0];
    }
}
