package unnamed;

/**
 * Y-axis labels: the weight with a fixed number of decimals, e.g. 72.46 with 1 gives "72.5".
 */
public class WeightAxisFormatter extends ValueFormatter {

    private final int decimals;

    public WeightAxisFormatter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format("%." + decimals + "f", value);
    }
}
