package unnamed;

/**
 * Segment sizes and durations as a fixed step plus a deviation per segment.
 */
public final class SegmentIndexInfo {
    public final int offsetStep;
    public final int[] offsetDeviations;
    public final int timeStep;
    public final int[] timeDeviations;

    public SegmentIndexInfo(int offsetStep, int[] offsetDeviations, int timeStep, int[] timeDeviations) {
        this.offsetStep = offsetStep;
        this.offsetDeviations = offsetDeviations;
        this.timeStep = timeStep;
        this.timeDeviations = timeDeviations;
    }
}
