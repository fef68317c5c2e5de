// Stands in for MPAndroidChart's value formatter: turns an axis value into its label.
package unnamed;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
