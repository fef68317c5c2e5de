/*
 * Holds the byte reader over one track's sample data.
 */
package unnamed;

public final class TrackData {
    public final ByteArrayReader sampleData;

    public TrackData(ByteArrayReader sampleData) {
        this.sampleData = sampleData;
    }
}
