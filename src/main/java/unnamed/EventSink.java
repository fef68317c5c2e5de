/*
 * Takes each event as a code and a millisecond time, plus a flush call.
 */
package unnamed;

public interface EventSink {

    void record(int eventCode, long timeMs);

    void flush();
}
