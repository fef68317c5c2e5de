package unnamed;

/**
 * An interface with no members, used only as a type.
 */
public interface MediaStream {
}
