/*
 * Maps between playback time and byte position by linear interpolation over two parallel tables:
 * segment start offsets and start times in milliseconds. getSeekPoints looks up time to offset,
 * and getTimeUs looks up offset to time; both go through interpolateSeek with the tables swapped.
 */
package unnamed;

import android.util.Pair;

public final class SegmentSeekMap implements SeekMap {
    public final long[] byteOffsets;
    public final long durationUs;
    public final long[] timesMs;

    public static SegmentSeekMap fromSegmentInfo(long firstSegmentStartOffset, SegmentIndexInfo segmentIndexInfo, long mediaDurationUs) {
        long[] offsets = new long[segmentIndexInfo.offsetDeviations.length + 1];
        long[] timesMs = new long[segmentIndexInfo.offsetDeviations.length + 1];
        offsets[0] = firstSegmentStartOffset;
        timesMs[0] = 0;
        for (int i = 1; i <= segmentIndexInfo.offsetDeviations.length; i++) {
            // First offset 1000, offsetStep 500 and deviations 10 and -20 give offsets 1000, 1510
            // and 1990. Times accumulate the same way from 0, so timeDeviations must be at least
            // as long as offsetDeviations.
            offsets[i] = offsets[i - 1] + (segmentIndexInfo.offsetStep + segmentIndexInfo.offsetDeviations[i - 1]);
            timesMs[i] = (segmentIndexInfo.timeStep + segmentIndexInfo.timeDeviations[i - 1]) + timesMs[i - 1];
        }
        return new SegmentSeekMap(offsets, timesMs, mediaDurationUs);
    }

    public SegmentSeekMap(long[] offsets, long[] timesMs, long durationUs) {
        this.byteOffsets = offsets;
        this.timesMs = timesMs;
        // When the given duration equals this value, the duration is taken from the last table
        // time, converted to microseconds.
        this.durationUs = durationUs == -9223372036854775807L ? TimeUtil.msToUs(timesMs[timesMs.length - 1]) : durationUs;
    }

    @Override
    public final long getDataEndPosition() {
        return -1;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // The time is clamped to [0, durationUs] and converted to ms before the lookup. The one
        // point found is returned as both seek points.
        Pair<Long, Long> offsetTimeUsPair = interpolateSeek(TimeUtil.usToMs(ArrayUtil.clamp(timeUs, 0, this.durationUs)), this.timesMs, this.byteOffsets);
        SeekPoint seekPoint = new SeekPoint(TimeUtil.msToUs(offsetTimeUsPair.first), offsetTimeUsPair.second);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getTimeUs(long position) {
        return TimeUtil.msToUs(interpolateSeek(position, this.byteOffsets, this.timesMs).second);
    }

    /**
     * Linearly interpolates between the two entries of {@code offsets} around {@code target} and
     * returns the target paired with the interpolated value from {@code times}.
     */
    public static Pair<Long, Long> interpolateSeek(long target, long[] offsets, long[] times) {
        double t;
        int index = ArrayUtil.binarySearchFloor(offsets, target, true, true);
        long firstOffset = offsets[index];
        long firstTimeUs = times[index];
        // The last entry has no next point to interpolate toward, so that entry's own pair is
        // returned instead of the target.
        if (index + 1 == offsets.length) {
            return Pair.create(firstOffset, firstTimeUs);
        }
        long secondOffset = offsets[index + 1];
        long secondTimeUs = times[index + 1];
        // Equal neighbouring keys would divide by zero, so the first value is used.
        if (secondOffset == firstOffset) {
            t = 0.0d;
        } else {
            // With offsets 1000 and 1510 and times 0 and 2000, target 1255 gives t = 0.5 and a
            // time of 1000. The long cast truncates the product toward zero.
            t = ((double) target - firstOffset) / (secondOffset - firstOffset);
        }
        return Pair.create(target, (long) (t * (secondTimeUs - firstTimeUs)) + firstTimeUs);
    }
}
