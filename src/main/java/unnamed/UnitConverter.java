package unnamed;

/**
 * Converts between metric and imperial weights and heights.
 */
public class UnitConverter {

    private static final float KG_PER_LB = 0.45359237f;
    private static final float CM_PER_INCH = 2.54f;

    public float lbToKg(float lb) {
        return lb * KG_PER_LB;
    }

    public float kgToLb(float kg) {
        return kg / KG_PER_LB;
    }

    public float feetInchesToCm(float feet, float inches) {
        return (feet * 12 + inches) * CM_PER_INCH;
    }

    /**
     * Gives whole "feet,inches", e.g. "170" gives "5,7". Inches that round up to 12 carry into
     * the feet.
     */
    public String cmToFeetInches(String cm) {
        float totalInches = Float.parseFloat(cm) / CM_PER_INCH;
        int feet = (int) (totalInches / 12);
        int inches = Math.round(totalInches - feet * 12);
        if (inches == 12) {
            feet++;
            inches = 0;
        }
        return feet + "," + inches;
    }

    public float toMetric(float cm) {
        return cm / 100;
    }

    public float feetInchesToMetric(float feet, float inches) {
        return toMetric(feetInchesToCm(feet, inches));
    }
}
