/*
 * Declares a media period that exposes track groups, selects tracks for sample streams, seeks,
 * discards buffer and reports buffered and total positions in microseconds, on top of
 * LoadableSource's continuable loading.
 */
package unnamed;

import java.io.IOException;

public interface MediaPeriodSource extends LoadableSource {
    TrackGroupSet getTrackGroups();
    long selectTracks(SelectedTrack[] tracks,
                       boolean[] mayRetainStreamFlags, MediaStream[] streams,
                       boolean[] streamResetFlags, long positionUs);
    void discardBuffer(StreamHandle sampleStream, long positionUs);
    long readDiscontinuity();
    long seekToUs(long positionUs);

    @Override
    long getBufferedPositionUs();
    long getDurationUs();
    void continueLoadingTo(long positionUs);
    @Override
    boolean isContinuable(long positionUs);
    void maybeThrowPrepareError() throws IOException;
}
