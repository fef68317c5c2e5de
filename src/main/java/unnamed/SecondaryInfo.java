/*
 * Declares no members; it types one of SignalConfigBuilder's optional sections.
 */
package unnamed;

public interface SecondaryInfo {
}
