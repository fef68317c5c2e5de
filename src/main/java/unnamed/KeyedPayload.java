/*
 * Holds no fields; the constructor's arguments are not stored.
 */
package unnamed;

public final class KeyedPayload {
    public KeyedPayload(KeySource keySource, byte[] payload) {}
}
