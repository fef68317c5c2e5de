/*
 * Records event codes with timestamps into an EventSink; the overloads without a code record -1 at
 * the clock's current time.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsLogger {

    public final EventSink sink;
    public final TimeSource clock;

    public AnalyticsLogger(TimeSource clock, EventSink sink) {
        this.clock = clock;
        this.sink = sink;
    }

    public static AnalyticsLogger from(Context any) {
        return LoggerComponent.get(any).analyticsLogger();
    }

    public final void logEvent() {
        sink.record(-1, clock.now());
    }

    public final void logEvent(EventPayload event) {
        sink.record(-1, clock.now());
    }

    /**
     * Passes both values straight to the sink without reading the clock.
     */
    public final void logEvent(int eventCode, long expireTsMs) {
        sink.record(eventCode, expireTsMs);
    }

    public final void flush() {
        sink.flush();
    }

}
