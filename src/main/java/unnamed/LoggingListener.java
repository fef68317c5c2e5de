package unnamed;

/**
 * Two no-argument hooks, one for an error and one for a load.
 */
public interface LoggingListener {

    void logError();

    void logLoaded();
}
