/*
 * Millisecond and microsecond conversions; usToMs truncates, so 1999 µs gives 1 ms.
 */
package unnamed;

public final class TimeUtil {

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs / 1000;
    }
}
