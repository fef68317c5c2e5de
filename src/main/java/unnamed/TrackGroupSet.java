package unnamed;

/**
 * Declares no members, so it serves only as a type for references.
 */
public interface TrackGroupSet {
}
