package unnamed;

/**
 * The parts of a banner request that turn a load failure into an error and report it.
 */
public final class RequestHolder {
    public final ErrorMapper errorMapper;
    public final ErrorReporter errorReporter;

    public RequestHolder(ErrorMapper errorMapper, ErrorReporter errorReporter) {
        this.errorMapper = errorMapper;
        this.errorReporter = errorReporter;
    }

    public ErrorMapper getErrorMapper() {
        return errorMapper;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public interface ErrorMapper {
        AdLoadedItem map(Throwable error);
    }

    public interface ErrorReporter {
        void report(AdLoadedItem error);
    }
}
