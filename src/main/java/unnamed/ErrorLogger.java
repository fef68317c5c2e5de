package unnamed;

import android.util.Log;

public final class ErrorLogger {

    /**
     * Logs message and throwable as an error, naming where it happened.
     */
    public static void log(String message, Throwable throwable, String where) {
        Log.e(AdLogger.TAG, where + ": " + message, throwable);
    }
}
