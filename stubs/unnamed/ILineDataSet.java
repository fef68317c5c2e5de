// Stands in for MPAndroidChart's ILineDataSet: the type a line chart's data sets have.
package unnamed;

public interface ILineDataSet {
}
