/*
 * An action run by invoke, which takes no arguments and returns nothing.
 */
package unnamed;

public interface Trigger {

    void invoke();
}
