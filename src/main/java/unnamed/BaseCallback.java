/*
 * An empty generic interface; T is declared but no method uses it.
 */
package unnamed;

public interface BaseCallback<T> {
}
