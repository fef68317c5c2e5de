package unnamed;

/**
 * Reports a buffered position in microseconds and whether loading can go on from a given position.
 */
public interface LoadableSource {

    long getBufferedPositionUs();

    boolean isContinuable(long positionUs);
}
