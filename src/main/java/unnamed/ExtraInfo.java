/*
 * Declares no members, so it works only as a type name.
 */
package unnamed;

public interface ExtraInfo {
}
