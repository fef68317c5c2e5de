/*
 * Empty interface with no methods; implementing it takes no code.
 */
package unnamed;

public interface AdTargeting {
}
