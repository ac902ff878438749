/*
 * Describes what an audio mode can support rather than one chosen configuration: codec id,
 * direction, stereo and VBR ints as in MediaAudioCodecInfo, plus two MediaRangeSet values for
 * sampling and bit rates. Each rate has an int flag beside it, named like the SamplingRateRange
 * and BitRateRange constants (SET 0, RANGE 1); the constructor stores all of them unchecked and
 * the getters return them as they are.
 */
package com.alnorel.petc.model.media;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class MediaAudioModeCap implements Serializable {
    private static final String LOG_TAG = MediaAudioModeCap.class.getSimpleName();

    private int mCodecId;
    private int mDirection;
    private int mStereo;
    private int mVBR;
    private int mSamplingRateRange;
    private int mBitRateRange;
    private MediaRangeSet mSamplingRate;
    private MediaRangeSet mBitRate;

    /**
     * Leaves every int at 0 and both MediaRangeSet fields null, and skips Dumper.init, unlike the
     * full constructor.
     */
    public MediaAudioModeCap() {
    }

    public MediaAudioModeCap(int codecId, int direction, int stereo, int vbr, int samplingRateRange, int bitRateRange, MediaRangeSet samplingRates, MediaRangeSet bitRates) {
        mCodecId = codecId;
        mDirection = direction;
        mStereo = stereo;
        mVBR = vbr;
        mSamplingRateRange = samplingRateRange;
        mBitRateRange = bitRateRange;
        mSamplingRate = samplingRates;
        mBitRate = bitRates;
        Dumper.init();
    }

    public int getCodecId() {
        return mCodecId;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getStereo() {
        return mStereo;
    }

    public int getVBR() {
        return mVBR;
    }

    public int getSamplingRateRange() {
        return mSamplingRateRange;
    }

    public int getBitRateRange() {
        return mBitRateRange;
    }

    /**
     * Returns the MediaRangeSet instance itself, not a copy, so the list behind its getSet can be
     * changed by any holder.
     */
    public MediaRangeSet getSamplingRate() {
        return mSamplingRate;
    }

    public MediaRangeSet getBitRate() {
        return mBitRate;
    }

    @Override
    public String toString() {
        return "MediaAudioModeCap{" +
                "mCodecId=" + mCodecId +
                ", mDirection=" + mDirection +
                ", mStereo=" + mStereo +
                ", mVBR=" + mVBR +
                ", mSamplingRateRange=" + mSamplingRateRange +
                ", mBitRateRange=" + mBitRateRange +
                ", mSamplingRate=" + mSamplingRate +
                ", mBitRate=" + mBitRate +
                '}';
    }
}
