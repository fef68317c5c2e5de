package unnamed;

/**
 * A member-free interface that serves only as a type.
 */
public interface PrimaryInfo {
}
