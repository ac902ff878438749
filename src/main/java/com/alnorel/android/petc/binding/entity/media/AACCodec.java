/*
 * Carries the AAC-specific parameters, a low bit rate flag and a profile level id, as a Codec that
 * MediaAudioCodecInfo can hold as its payload.
 */
package com.alnorel.android.petc.binding.entity.media;

import java.io.Serializable;

public class AACCodec implements Codec, Serializable {
    private boolean mLbr;
    private int mProfileLevelId;

    public AACCodec(boolean lbr, int profileLevelId) {
        mLbr = lbr;
        mProfileLevelId = profileLevelId;
    }

    public int getProfileLevelId() {
        return mProfileLevelId;
    }

    public boolean isLbr() {
        return mLbr;
    }

    @Override
    public String toString() {
        return "AACCodec{" +
                "mLbr=" + mLbr +
                ", mProfileLevelId=" + mProfileLevelId +
                '}';
    }
}
