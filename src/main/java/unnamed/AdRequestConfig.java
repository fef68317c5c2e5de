/*
 * Declares no methods; the interface exists only as a type to refer to.
 */
package unnamed;

public interface AdRequestConfig {
}
