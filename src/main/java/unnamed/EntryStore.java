/*
 * No methods are declared; it is only a type.
 */
package unnamed;

public interface EntryStore {
}
