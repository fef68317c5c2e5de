/*
 * Gives the number of codecs and each one's MediaCodecInfo by index, checks secure playback
 * support for a MIME type, and reports availability.
 */
package unnamed;

import android.media.MediaCodecInfo;

/**
 * The device's media codecs, by index.
 */
public interface CodecSource {

    boolean isAvailable();

    MediaCodecInfo getCodecInfo(int index);

    boolean isSecurePlaybackSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    int getCodecCount();
}
