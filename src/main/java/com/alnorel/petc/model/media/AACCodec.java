/*
 * Immutable holder for AAC settings, a low-bit-rate flag and a profile-level id, used as the codec
 * payload of MediaAudioCodecInfo through the Codec marker interface; both values are stored as
 * given, with no range checks.
 */
package com.alnorel.petc.model.media;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class AACCodec implements Codec, Serializable {
    private static final String LOG_TAG = AACCodec.class.getSimpleName();

    private boolean mLbr;
    private int mProfileLevelId;

    public AACCodec(boolean lbr, int profileLevelId) {
        mLbr = lbr;
        mProfileLevelId = profileLevelId;
        Dumper.init();
    }

    @Override
    public String toString() {
        return "AACCodec{" +
                "mLbr=" + mLbr +
                ", mProfileLevelId=" + mProfileLevelId +
                '}';
    }

    public boolean isLbr() {
        return mLbr;
    }

    public int getProfileLevelId() {
        return mProfileLevelId;
    }
}
