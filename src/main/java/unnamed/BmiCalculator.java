package unnamed;

/**
 * Body mass index from a weight in kg and a height in cm, and the weights that give a BMI range
 * at that height.
 */
public class BmiCalculator {

    private final double weight;
    private final double height;

    public BmiCalculator(double weightKg, double heightCm) {
        this.weight = weightKg;
        this.height = heightCm;
    }

    public double getWeight() {
        return weight;
    }

    public double getHeight() {
        return height;
    }

    public double calculate(double weightKg, double heightCm) {
        double metres = heightCm / 100;
        return weightKg / (metres * metres);
    }

    // Weights for minBmi and maxBmi at heightCm, e.g. 18.5 and 25 at 170 cm give "53.5 - 72.3 kg".
    public String metricWeightRange(double minBmi, double maxBmi, double heightCm) {
        return DateUtils.formatOneDecimal(weightFor(minBmi, heightCm)) + " - "
                + DateUtils.formatOneDecimal(weightFor(maxBmi, heightCm)) + " kg";
    }

    public String imperialWeightRange(double minBmi, double maxBmi, double heightCm) {
        UnitConverter converter = new UnitConverter();
        return DateUtils.formatOneDecimal(converter.kgToLb((float) weightFor(minBmi, heightCm))) + " - "
                + DateUtils.formatOneDecimal(converter.kgToLb((float) weightFor(maxBmi, heightCm))) + " lb";
    }

    private double weightFor(double bmi, double heightCm) {
        double metres = heightCm / 100;
        return bmi * metres * metres;
    }
}
