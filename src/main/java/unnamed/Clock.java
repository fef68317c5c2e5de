/*
 * Has no methods; the interface serves only as a type.
 */
package unnamed;

public interface Clock {
}
