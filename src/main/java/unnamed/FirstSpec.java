package unnamed;

/**
 * Declares nothing; the interface is only a type.
 */
public interface FirstSpec {
}
