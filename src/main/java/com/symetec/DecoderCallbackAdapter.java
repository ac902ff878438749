package com.symetec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.hl.symetec.util.SYLogUtils;

import java.nio.ByteBuffer;

/**
 * Runs an AsyncDecoder's codec: each free input buffer gets the next queued frame (or goes back
 * empty when none is waiting), and each decoded frame is rendered to the decoder's surface when
 * it has one.
 */
public class DecoderCallbackAdapter extends MediaCodec.Callback {

    private static final String TAG = "AsyncDecoder";

    private final AsyncDecoder decoder;
    private long presentationTimeUs;

    public DecoderCallbackAdapter(AsyncDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        byte[] frame = decoder.dataQueue.poll();
        ByteBuffer input = codec.getInputBuffer(index);
        if (frame == null || input == null) {
            codec.queueInputBuffer(index, 0, 0, presentationTimeUs, 0);
            return;
        }
        input.clear();
        int size = Math.min(frame.length, input.remaining());
        input.put(frame, 0, size);
        presentationTimeUs += 1_000_000L / 30;
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, 0);
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        codec.releaseOutputBuffer(index, decoder.surface != null && info.size > 0);
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        SYLogUtils.e(TAG, "decoder error " + e.getMessage());
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        SYLogUtils.i(TAG, "output format " + format);
    }
}
