/*
 * Exposes the device's media codecs through CodecSource, reading MediaCodecList on first use of
 * getCodecInfo or getCodecCount and keeping that array afterwards; the constructor chooses between
 * all codecs and regular ones only.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

/**
 * Codec source backed by MediaCodecList, loaded lazily on first access
 **/
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class CodecList implements CodecSource {
    public MediaCodecInfo[] codecInfos;
    public final int flags;

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        // Initialize the list if necessary
        ensureCodecInfos();

        return codecInfos[index];
    }

    @Override
    public final boolean isSecurePlaybackSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
    }

    public final void ensureCodecInfos() {
        // codecInfos stays null until this first runs, and every later call reuses the loaded
        // array.
        if (codecInfos != null) return;

        codecInfos = new MediaCodecList(flags).getCodecInfos();
    }

    @Override
    public final int getCodecCount() {
        ensureCodecInfos();
        return codecInfos.length;
    }

    public CodecList(boolean listAll) {
        // ALL_CODECS also lists codecs that REGULAR_CODECS leaves out.
        flags = listAll? MediaCodecList.ALL_CODECS : MediaCodecList.REGULAR_CODECS;
    }
}
