/*
 * A Comparable type whose items also expose a value unit, a priority and a validity flag.
 */
package unnamed;

public interface Rankable<T extends Rankable<T>> extends Comparable<T> {
    ValueUnit getValueUnit();
    int getPriority();
    boolean isValid();
}
