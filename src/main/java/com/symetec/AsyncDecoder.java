package com.symetec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.hl.symetec.util.SYLogUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The H.264 decoder of a P2P camera stream. Frames are queued in dataQueue and fed to mediaCodec,
 * which runs in asynchronous mode (see DecoderCallbackAdapter) and renders to surface when one is
 * set. decoderSizeCallback hears the size and orientation of the frames.
 */
public class AsyncDecoder {

    private static final String TAG = "AsyncDecoder";

    public interface DecoderSizeCallback {
        void onSizeChanged(int orientation, int width, int height);
    }

    public final Queue<byte[]> dataQueue = new ConcurrentLinkedQueue<>();
    public volatile int orientation;
    public volatile DecoderSizeCallback decoderSizeCallback;
    public volatile Surface surface;
    public MediaCodec mediaCodec;
    public MediaFormat mediaFormat;
    public int colorFormat;

    /**
     * The first YUV 4:2:0 colour format that the codec offers for mimeType, or 0 when it offers
     * none of them.
     */
    public int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        for (int format : capabilities.colorFormats) {
            switch (format) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                    return format;
                default:
                    break;
            }
        }
        SYLogUtils.e(TAG, "no YUV420 color format for " + mimeType);
        return 0;
    }

    /**
     * Stops and releases the codec; StreamStart makes a new one.
     */
    public synchronized void stop() {
        MediaCodec codec = mediaCodec;
        mediaCodec = null;
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } catch (IllegalStateException e) {
            SYLogUtils.e(TAG, "stop " + e.getMessage());
        }
        codec.release();
    }
}
