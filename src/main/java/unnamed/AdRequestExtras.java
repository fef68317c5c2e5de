/*
 * A memberless interface, usable only as a type in declarations.
 */
package unnamed;

public interface AdRequestExtras {
}
