package unnamed;

/**
 * Writes its part of a payload into target.
 */
public interface JsonPayloadWriter<T> {

    void writeTo(T target);
}
