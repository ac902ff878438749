/*
 * Holds Speex settings, quality, complexity and a DTX flag, as the codec payload for
 * MediaAudioCodecInfo; values are stored without range checks.
 */
package com.alnorel.petc.model.media;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class SpeexCodec implements Codec, Serializable {
    private static final String LOG_TAG = SpeexCodec.class.getSimpleName();

    private int mQuality;
    private int mComplexity;
    private boolean mDTX;

    /**
     * Leaves quality and complexity at 0 and DTX false, and skips Dumper.init, unlike the
     * three-argument constructor.
     */
    public SpeexCodec() {
    }

    public SpeexCodec(int quality, int complexity, boolean dtx) {
        mQuality = quality;
        mComplexity = complexity;
        mDTX = dtx;
        Dumper.init();
    }

    public int getQuality() {
        return mQuality;
    }

    public int getComplexity() {
        return mComplexity;
    }

    public boolean isDtx() {
        return mDTX;
    }

    @Override
    public String toString() {
        return "SpeexCodec{" +
                "mQuality=" + mQuality +
                ", mComplexity=" + mComplexity +
                ", mDTX=" + mDTX +
                '}';
    }
}
