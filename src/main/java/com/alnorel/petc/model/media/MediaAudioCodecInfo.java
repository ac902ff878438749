/*
 * Describes one audio codec configuration: an int codec id, direction, stereo and VBR mode,
 * sampling and bit rates, plus a typed codec payload such as AACCodec or SpeexCodec. An instance
 * is built either directly through the constructor or through the nested Builder, whose setters
 * chain and whose build passes every collected field to the constructor; once built, the object
 * only exposes getters. The nested annotations group the int constants each field is read against,
 * but they are source-only and carry no checks, so any int is stored.
 */
package com.alnorel.petc.model.media;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaAudioCodecInfo<T extends Codec> implements Serializable {


    private static final String LOG_TAG = MediaAudioCodecInfo.class.getSimpleName();

    @Retention(RetentionPolicy.SOURCE)
    public @interface SamplingRateRange {
        int SET = 0;
        int RANGE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BitRateRange {
        int SET = 0;
        int RANGE = 1;
    }

    /**
     * VBR starts at 1, so a Builder that never calls setVbr yields 0, which matches neither ON nor
     * OFF; Stereo by contrast defaults to ANY (0).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBR {
        int ON = 1;
        int OFF = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Stereo {
        int ANY = 0;
        int ON = 1;
        int OFF = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaAudioCodec {
        int NONE = 0;
        int SPEEX = 1;
        int AAC = 2;
    }

    /**
     * Direction likewise has no 0 constant, and TXRX equals TX | RX (1 | 2 = 3).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
        int TX = 1;
        int RX = 2;
        int TXRX = 3;
    }

    private int mCodecId;
    private int mDirection;
    private int mSamplingRate;
    private int mBitRate;
    private int mStereo;
    private int mVBR;
    private T mCodec;

    /**
     * Fields left unset keep Java defaults, 0 for the ints and null for mCodec, since build checks
     * nothing itself; only setSamplingRate, setBitRate and setCodec validate their argument.
     */
    public static class Builder<T extends Codec> {
        private int mCodecId;
        private int mDirection;
        private int mStereo;
        private int mVbr;
        private int mSamplingRate;
        private int mBitRate;
        private T mCodec;

        public Builder<T> setCodecId(@MediaAudioCodecInfo.MediaAudioCodec int codecId) {
            mCodecId = codecId;
            return this;
        }

        public Builder<T> setDirection(@MediaAudioCodecInfo.Direction int direction) {
            mDirection = direction;
            return this;
        }

        public Builder<T> setStereo(@MediaAudioCodecInfo.Stereo int stereo) {
            mStereo = stereo;
            return this;
        }

        public Builder<T> setVbr(@VBR int vbr) {
            mVbr = vbr;
            return this;
        }

        /**
         * Rejects negatives only; 0 is accepted and is also the value when this setter is never
         * called.
         */
        public Builder<T> setSamplingRate(int samplingRate) {
            if (samplingRate < 0) {
                throw new IllegalArgumentException("samlingRate can't be less than 0: " + samplingRate);
            }
            mSamplingRate = samplingRate;
            return this;
        }

        public Builder<T> setBitRate(int bitRate) {
            if (bitRate < 0) {
                throw new IllegalArgumentException("bitRate can't be less than 0: " + bitRate);
            }
            mBitRate = bitRate;
            return this;
        }

        /**
         * Null is rejected here, but skipping this call still leaves mCodec null in the built
         * object.
         */
        public Builder<T> setCodec(T codec) {
            if (codec == null) {
                throw new IllegalArgumentException("codec can't be null");
            }
            mCodec = codec;
            return this;
        }

        /**
         * Argument order is codecId, direction, stereo, vbr, samplingRate, bitRate, codec and must
         * stay aligned with the constructor's parameter list, since neighbouring ints would swap
         * without any error.
         */
        public MediaAudioCodecInfo<T> build() {
            return new MediaAudioCodecInfo<>(mCodecId, mDirection, mStereo, mVbr, mSamplingRate, mBitRate, mCodec);
        }
    }

    /**
     * Stores its arguments without validation, so callers that skip the Builder also skip its
     * checks on rates and codec.
     */
    public MediaAudioCodecInfo(int codecId, int direction, int stereo, int vbr, int samplingRate, int bitRate, T codec) {
        mCodecId = codecId;
        mDirection = direction;
        mSamplingRate = samplingRate;
        mBitRate = bitRate;
        mStereo = stereo;
        mVBR = vbr;
        mCodec = codec;
        Dumper.init();
    }

    @Override
    public String toString() {
        return "MediaAudioCodecInfo{" +
                "mCodecId=" + mCodecId +
                ", mDirection=" + mDirection +
                ", mSamplingRate=" + mSamplingRate +
                ", mBitRate=" + mBitRate +
                ", mStereo=" + mStereo +
                ", mVBR=" + mVBR +
                ", mCodec=" + mCodec +
                '}';
    }

    public int getCodecId() {
        return mCodecId;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getSamplingRate() {
        return mSamplingRate;
    }

    public int getBitRate() {
        return mBitRate;
    }

    public int getStereo() {
        return mStereo;
    }

    public int getVBR() {
        return mVBR;
    }

    public T getCodec() {
        return mCodec;
    }
}
