/*
 * Holds the capabilities of one audio mode. Codec id, direction, stereo, VBR and two range flags
 * are kept as ints, and sampling rate and bit rate are each kept as a MediaRangeSet. Nothing here
 * checks the ints or links each flag to its MediaRangeSet. A MediaRangeSet fills only one of its
 * two forms, so readers must choose between getMin/getMax and getSet to match how that object was
 * built.
 */
package com.alnorel.android.petc.binding.entity.media;

import java.io.Serializable;

public class MediaAudioModeCap implements Serializable {
    private int mCodecId;
    private int mDirection;
    private int mStereo;
    private int mVBR;
    private int mSamplingRateRange;
    private int mBitRateRange;
    private MediaRangeSet mSamplingRate;
    private MediaRangeSet mBitRate;

    /**
     * Leaves every int at 0 and both MediaRangeSet references null, so getSamplingRate and
     * getBitRate return null on such an instance.
     */
    public MediaAudioModeCap() {
    }

    public MediaRangeSet getBitRate() {
        return mBitRate;
    }

    public int getBitRateRange() {
        return mBitRateRange;
    }

    public int getCodecId() {
        return mCodecId;
    }

    public int getDirection() {
        return mDirection;
    }

    public MediaRangeSet getSamplingRate() {
        return mSamplingRate;
    }

    public int getSamplingRateRange() {
        return mSamplingRateRange;
    }

    public int getStereo() {
        return mStereo;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getVBR() {
        return mVBR;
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

    /**
     * Stereo and vbr come before the two range flags, which come before the rate sets; every value
     * is stored as passed, without validation.
     */
    public MediaAudioModeCap(int codecId,
                             int direction,
                             int stereo,
                             int vbr,
                             int samplingRateRange,
                             int bitRateRange,
                             MediaRangeSet samplingRate,
                             MediaRangeSet bitRate
    ) {
        mCodecId = codecId;
        mDirection = direction;
        mStereo = stereo;
        mVBR = vbr;
        mSamplingRateRange = samplingRateRange;
        mBitRateRange = bitRateRange;
        mSamplingRate = samplingRate;
        mBitRate = bitRate;
    }
}
