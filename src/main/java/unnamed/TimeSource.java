/*
 * Returns the current time as a long; each implementation sets the unit.
 */
package unnamed;

public interface TimeSource {

    long now();
}
