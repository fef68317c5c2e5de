/*
 * Declares no members, so it serves only as a type for references.
 */
package unnamed;

public interface SignalEnvironment {
}
