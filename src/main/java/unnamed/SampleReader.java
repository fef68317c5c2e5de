package unnamed;

/**
 * Reads one value per sample.
 */
public interface SampleReader {

    boolean isFixedSize();

    int getSampleCount();

    int read();
}
