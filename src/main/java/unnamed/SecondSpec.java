/*
 * Declares no members; it types the values of SignalConfigBuilder's secondSpecs map.
 */
package unnamed;

public interface SecondSpec {
}
