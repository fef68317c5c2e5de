/*
 * A type with no methods; it only marks what implements it.
 */
package unnamed;

public interface BuilderToken {
}
