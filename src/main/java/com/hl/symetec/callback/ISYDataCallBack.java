/*
 * Receives stream events from SYunManager: status codes, decoded frame sizes, raw frames, audio
 * frames and requests to flush buffered audio. The two default methods let implementers ignore
 * surface sizes and audio flushes.
 */
package com.hl.symetec.callback;

import androidx.annotation.Keep;

@Keep
public interface ISYDataCallBack {

    void info_cb(int code, String msg);

    default void video_frame_cb_sv(int orientation, int width, int height) {
    }

    void video_frame_cb(byte[] data, int length, int width, int height, int seq);

    void audio_frame_cb(int mSampleRate, int mSampleBit, byte[] AudioBuf, int length);

    default void audio_clear_buff() {
    }

}
