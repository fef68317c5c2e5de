/*
 * A bare interface without members, used only as a type.
 */
package unnamed;

public interface Analytics {
}
