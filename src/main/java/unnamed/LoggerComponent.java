package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The process' one AnalyticsLogger: the system clock and a sink that writes each event to the log.
 */
public final class LoggerComponent {
    public static final LoggerComponent instance = new LoggerComponent();

    public final AnalyticsLogger analyticsLogger = new AnalyticsLogger(System::currentTimeMillis,
            new EventSink() {
                @Override
                public void record(int eventCode, long timeMs) {
                    Log.i("AnalyticsLogger", "event " + eventCode + " at " + timeMs);
                }

                @Override
                public void flush() {
                    // Each event is already written.
                }
            });

    /**
     * The context is not needed: every context of the process gets the same component.
     */
    public static LoggerComponent get(Context context) {
        return instance;
    }

    public AnalyticsLogger analyticsLogger() {
        return analyticsLogger;
    }
}
