/*
 * Generic interface over a result type T that declares no methods.
 */
package unnamed;

public interface ResultSource<T> {
}
