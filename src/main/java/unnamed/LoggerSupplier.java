/*
 * Both get() and provide() hand back the one Logger passed to the constructor, null included.
 */
package unnamed;

/**
 * Supplies the Logger it was given.
 */
public final class LoggerSupplier implements Supplier<Logger> {
    public final Logger value;

    public LoggerSupplier(Logger value) {
        this.value = value;
    }

    public Logger provide() {
        return value;
    }

    @Override
    public Logger get() {
        return provide();
    }
}
