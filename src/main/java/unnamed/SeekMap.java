package unnamed;

/**
 * Maps between stream times (microseconds) and byte positions.
 */
public interface SeekMap {

    long getDataEndPosition();

    long getDurationUs();

    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getTimeUs(long position);
}
