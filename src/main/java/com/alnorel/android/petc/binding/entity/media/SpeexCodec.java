/*
 * Codec parameters for Speex: a quality level, a complexity level and a DTX flag, all stored as
 * given.
 */
package com.alnorel.android.petc.binding.entity.media;

import androidx.annotation.IntRange;

import java.io.Serializable;

public class SpeexCodec implements Codec, Serializable {
    /**
     * The IntRange bounds, 0 to 10 for quality and 1 to 10 for complexity, are lint hints only;
     * neither constructor checks them.
     */
    @IntRange(from = 0, to = 10)
    private int mQuality;
    @IntRange(from = 1, to = 10)
    private int mComplexity;
    private boolean mDTX;

    public SpeexCodec() {
    }

    public SpeexCodec(int quality, int complexity, boolean dtx) {
        mQuality = quality;
        mComplexity = complexity;
        mDTX = dtx;
    }

    public int getComplexity() {
        return mComplexity;
    }

    public int getQuality() {
        return mQuality;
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
