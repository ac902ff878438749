/*
 * Describes one audio codec configuration as plain ints plus a typed codec payload. The
 * constructor and getters do no validation. The nested Builder collects values through chained
 * setters, rejects negative rates and a null codec, and passes everything on to the constructor. T
 * fixes the payload type at compile time, so a MediaAudioCodecInfo<SpeexCodec> returns a
 * SpeexCodec from getCodec without a cast.
 */
package com.alnorel.android.petc.binding.entity.media;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaAudioCodecInfo<T extends Codec> implements Serializable {

    /**
     * SOURCE retention keeps these annotations out of the class files, so only lint checks use
     * them. The stored fields are plain ints and accept any value.
     */
    @IntDef({ MediaAudioCodec.NONE, MediaAudioCodec.SPEEX, MediaAudioCodec.AAC, MediaAudioCodec.G711 })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("WeakerAccess")
    public @interface MediaAudioCodec {
        int NONE = 0;
        int SPEEX = 1;
        int AAC = 2;
        int G711 = 4;
    }

    @IntDef({ Direction.TX, Direction.RX, Direction.TXRX })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("WeakerAccess")
    public @interface Direction {
        int TX = 1;
        int RX = 2;
        // TXRX is the bitwise OR of both directions, 1 | 2 = 3, so a direction can be tested bit
        // by bit with & TX or & RX.
        int TXRX = TX | RX;
    }

    @IntDef({ Stereo.ANY, Stereo.ON, Stereo.OFF })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("WeakerAccess")
    public @interface Stereo {
        int ANY = 0;
        int ON = 1;
        int OFF = 2;
    }

    @IntDef({ VBR.ON, VBR.OFF })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("WeakerAccess")
    public @interface VBR {
        int ON = 1;
        int OFF = 2;
    }

    @IntDef({ SamplingRateRange.SET, SamplingRateRange.RANGE })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("WeakerAccess")
    public @interface SamplingRateRange {
        int SET = 0;
        int RANGE = 1;
    }

    @IntDef({ BitRateRange.SET, BitRateRange.RANGE })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("WeakerAccess")
    public @interface BitRateRange {
        int SET = 0;
        int RANGE = 1;
    }

    private int mCodecId;
    private int mDirection;
    private int mSamplingRate;
    private int mBitRate;
    private int mStereo;
    private int mVBR;
    private T mCodec;

    /**
     * Stereo and vbr come before rate and bitRate here, unlike the field order, so positional
     * callers must follow this signature.
     */
    public MediaAudioCodecInfo(int codecId,
                               int direction,
                               int stereo,
                               int vbr,
                               int rate,
                               int bitRate,
                               T codec
    ) {
        mCodecId = codecId;
        mDirection = direction;
        mSamplingRate = rate;
        mBitRate = bitRate;

        mStereo = stereo;
        mVBR = vbr;

        mCodec = codec;
    }

    public int getBitRate() {
        return mBitRate;
    }

    public T getCodec() {
        return mCodec;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getCodecId() {
        return mCodecId;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getSamplingRate() {
        return mSamplingRate;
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

    /**
     * Builder fields start at Java defaults. Any setter that is skipped yields 0 in the built
     * object, and the codec is null if setCodec was never called.
     */
    public static class Builder<T extends Codec> {
        private int mCodecId;
        private int mDirection;
        private int mSamplingRate;
        private int mBitRate;
        private int mStereo;
        private int mVbr;
        private T mCodec;

        @NonNull
        public MediaAudioCodecInfo<T> build() {
            // build does no checks of its own and may be called repeatedly, making a new object
            // from the current values each time. Arguments are reordered here to match the
            // constructor's stereo, vbr, rate, bitRate order.
            return new MediaAudioCodecInfo<>(mCodecId, mDirection, mStereo, mVbr, mSamplingRate, mBitRate, mCodec);
        }

        public Builder<T> setBitRate(@IntRange(from = 0) int bitRate) {
            // IntRange only warns at compile time, so this check is what rejects negatives at run
            // time: setBitRate(-1) throws, while 0 is allowed.
            if(bitRate < 0) {
                throw new IllegalArgumentException("bitRate can't be less than 0: " + bitRate);
            }
            mBitRate = bitRate;
            return this;
        }

        public Builder<T> setCodec(@NonNull T codec) {
            // @NonNull is not enforced at run time, so this check makes a null codec throw
            // IllegalArgumentException.
            if(codec == null) {
                throw new IllegalArgumentException("codec can't be null");
            }
            mCodec = codec;
            return this;
        }

        public Builder<T> setCodecId(int codecId) {
            mCodecId = codecId;
            return this;
        }

        public Builder<T> setDirection(int direction) {
            mDirection = direction;
            return this;
        }

        public Builder<T> setSamplingRate(@IntRange(from = 0) int samplingRate) {
            // Same rule as setBitRate: 0 passes, and any negative rate throws before the field
            // changes, leaving the builder as it was.
            if(samplingRate < 0) {
                throw new IllegalArgumentException("samlingRate can't be less than 0: " + samplingRate);
            }
            mSamplingRate = samplingRate;
            return this;
        }

        public Builder<T> setStereo(int stereo) {
            mStereo = stereo;
            return this;
        }

        public Builder<T> setVbr(int vbr) {
            mVbr = vbr;
            return this;
        }
    }
}
