package unnamed;

/**
 * No methods are declared; code uses it only as a type.
 */
public interface KeySource {
}
