/*
 * An empty interface without members, usable only as a type.
 */
package unnamed;

public interface DependencyGraph {
}
