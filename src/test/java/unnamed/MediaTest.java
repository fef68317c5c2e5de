/*
 * Covers SegmentSeekMap construction from segment info, seek and time lookups with clamping and
 * interpolation, and SampleFieldReader for 4, 8 and 16-bit sample fields. It also checks how
 * ErrorRecordingInputStream captures failures and pools itself, and how CodecList loads codecs on
 * demand and checks secure playback. Helpers build a sample table in a byte array, a stream that
 * always fails and Robolectric codec entries.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * One above Long.MIN_VALUE; passed as the duration to mean none is known.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * An exact hit gives seek points whose first and second are the same object.
     */
    private static void assertPoint(long timeUs, long position, SeekPoints points) {
        assertEquals(timeUs, points.first.timeUs);
        assertEquals(position, points.first.position);
        assertSame(points.first, points.second);
    }

    @Test
    public void fromSegmentInfoAddsStepPlusDeviation() {
        SegmentIndexInfo info = new SegmentIndexInfo(1000, new int[] {5, -3}, 2000, new int[] {10, -10});
        // Offsets start at 100, and each step is 1000 plus a deviation: 100 + 1005 = 1105, then
        // 1105 + 997 = 2102. Times grow by 2000 plus a deviation: 0, 2010, then 2010 + 1990 =
        // 4000.
        SegmentSeekMap map = SegmentSeekMap.fromSegmentInfo(100, info, 9_000_000);
        assertArrayEquals(new long[] {100, 1105, 2102}, map.byteOffsets);
        assertArrayEquals(new long[] {0, 2010, 4000}, map.timesMs);
        // A known duration is returned as given.
        assertEquals(9_000_000, map.getDurationUs());
        // The unset duration becomes the last segment time.
        assertEquals(4_000_000, SegmentSeekMap.fromSegmentInfo(100, info, TIME_UNSET).getDurationUs());
    }

    @Test
    public void seekPointsClampAndInterpolate() {
        // Offsets 100, 200 and 400 match times 0, 1000 and 3000 ms; seek and time values are in
        // microseconds.
        SegmentSeekMap map = new SegmentSeekMap(new long[] {100, 200, 400}, new long[] {0, 1000, 3000}, 3_000_000);
        // 500 ms lies halfway between 0 and 1000 ms, so the offset lies halfway between 100 and
        // 200, giving 150.
        assertPoint(500_000, 150, map.getSeekPoints(500_000));
        // 2000 ms is halfway from 1000 to 3000 ms, so the offset is halfway from 200 to 400,
        // giving 300.
        assertPoint(2_000_000, 300, map.getSeekPoints(2_000_000));
        // Negative times clamp to the first point.
        assertPoint(0, 100, map.getSeekPoints(-5));
        // Times past the end clamp to the last point.
        assertPoint(3_000_000, 400, map.getSeekPoints(10_000_000));
    }

    @Test
    public void timeUsInterpolatesBetweenOffsets() {
        SegmentSeekMap map = new SegmentSeekMap(new long[] {100, 200, 400}, new long[] {0, 1000, 3000}, 3_000_000);
        // Offset 300 is halfway between 200 and 400, which gives 2000 ms.
        assertEquals(2_000_000, map.getTimeUs(300));
        // Offsets past the last entry clamp to the last time.
        assertEquals(3_000_000, map.getTimeUs(900));
    }

    @Test
    public void equalOffsetsTakeTheFirstTime() {
        SegmentSeekMap map = new SegmentSeekMap(new long[] {100, 200, 200, 300}, new long[] {0, 1000, 2000, 3000},
                3_000_000);
        // Offset 200 appears twice, with times 1000 and 2000 ms; the lookup returns the first,
        // 1,000,000 us.
        assertEquals(1_000_000, map.getTimeUs(200));
    }

    private static SampleFieldReader reader(int fieldBox, int... samples) {
        // The table has a 20-byte header: bytes 12 to 15 hold the field box big-endian, and the
        // count's low byte at 19 is set to 3. Samples start at byte 20.
        byte[] data = new byte[20 + samples.length];
        data[12] = (byte) (fieldBox >> 24);
        data[13] = (byte) (fieldBox >> 16);
        data[14] = (byte) (fieldBox >> 8);
        data[15] = (byte) fieldBox;
        data[19] = 3;
        for (int i = 0; i < samples.length; i++) {
            data[20 + i] = (byte) samples[i];
        }
        return new SampleFieldReader(new TrackData(new ByteArrayReader(data)));
    }

    @Test
    public void sampleFieldsOf8And16AndPacked4Bits() {
        // Only the low byte of the field box gives the size.
        SampleFieldReader eight = reader(0x0108, 0xC8, 0x02);
        assertEquals(3, eight.getSampleCount());
        // 0xC8 reads as 200, so bytes are treated as unsigned.
        assertEquals(200, eight.read());
        assertEquals(2, eight.read());
        // Two bytes join big-endian into one 16-bit value.
        assertEquals(0xBEEF, reader(16, 0xBE, 0xEF).read());
        SampleFieldReader four = reader(4, 0xA7, 0x3C);
        // In 4-bit mode the high nibble comes first: 0xA7 gives 10 then 7, and 0x3C gives 3.
        assertEquals(10, four.read());
        assertEquals(7, four.read());
        assertEquals(3, four.read());
    }

    /**
     * Every read and skip throws a new exception, so each assertion can check that exact instance
     * was recorded.
     */
    private static final InputStream FAILING = new InputStream() {
        @Override
        public int read() throws IOException {
            throw new IOException("read");
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            throw new IOException("read buffer");
        }

        @Override
        public long skip(long n) throws IOException {
            throw new IOException("skip");
        }
    };

    @Test
    public void errorStreamRecordsReadAndSkipFailures() {
        ErrorRecordingInputStream stream = ErrorRecordingInputStream.obtain(FAILING);
        IOException e = assertThrows(IOException.class, stream::read);
        // The recorded exception is the very object that was rethrown, and each later failure
        // replaces it.
        assertSame(e, stream.getException());
        e = assertThrows(IOException.class, () -> stream.read(new byte[4]));
        assertSame(e, stream.getException());
        e = assertThrows(IOException.class, () -> stream.skip(3));
        assertSame(e, stream.getException());
    }

    @Test
    public void errorStreamReleaseClearsAndObtainReuses() throws Exception {
        // The pool is static and shared across tests; clearing it makes the next obtain return the
        // stream released here.
        ErrorRecordingInputStream.pool.clear();
        ErrorRecordingInputStream stream = ErrorRecordingInputStream.obtain(FAILING);
        assertThrows(IOException.class, () -> stream.read(new byte[4], 0, 4));
        // Release clears both the recorded exception and the wrapped stream before pooling the
        // object.
        stream.release();
        assertNull(stream.getException());
        assertNull(stream.wrappedStream);
        // The pooled object is reused and now wraps the new stream.
        assertSame(stream, ErrorRecordingInputStream.obtain(new ByteArrayInputStream(new byte[] {5})));
        assertEquals(5, stream.read());
        // Reusing the object must not carry over the earlier failure.
        assertNull(stream.getException());
    }

    private static MediaCodecInfo codec(String name, boolean secure) {
        // Each entry has a stereo AAC audio format whose secure-playback feature is on or off.
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        format.setFeatureEnabled(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback, secure);
        return MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build();
    }

    @Test
    public void codecListLoadsOnFirstUse() {
        // The list is made before any codec exists; a count of 2 shows the codecs are read on
        // first use, not at construction.
        CodecList codecs = new CodecList(false);
        ShadowMediaCodecList.addCodec(codec("c.secure", true));
        ShadowMediaCodecList.addCodec(codec("c.plain", false));
        assertEquals(2, codecs.getCodecCount());
        assertEquals("c.secure", codecs.getCodecInfo(0).getName());
        String mime = "audio/mp4a-latm";
        // Only the codec whose format enables secure playback reports support.
        assertTrue(codecs.isSecurePlaybackSupported(mime, codecs.getCodecInfo(0).getCapabilitiesForType(mime)));
        assertFalse(codecs.isSecurePlaybackSupported(mime, codecs.getCodecInfo(1).getCapabilitiesForType(mime)));
    }
}
