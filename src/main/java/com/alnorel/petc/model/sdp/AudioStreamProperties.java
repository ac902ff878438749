/*
 * Immutable audio stream description on top of SDPStream, adding a bitrate, mic and speaker
 * switches and a codec list. Instances come only from the nested Builder. It gathers base fields
 * through SDPStream.Builder and audio fields here, and build hands them all to the private
 * constructor, which checks ranges and drops null codecs. copy rebuilds an instance from this one
 * but forces the on-hold flag to true.
 */
package com.alnorel.petc.model.sdp;

import com.alnorel.android.util.Dumper;
import com.alnorel.petc.model.media.MediaAudioCodecInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AudioStreamProperties extends SDPStream implements Serializable {

    private static final String LOG_TAG = "AudioStreamProperties";

    private final int mBitrate;
    private final boolean mMicOn;
    private final boolean mSpeakerOn;
    /**
     * Never null and never contains null entries once construction ends.
     */
    private final List<MediaAudioCodecInfo> mCodecs = new ArrayList<>();

    private AudioStreamProperties(int port, int localPort, int payloadType, long ssrc, boolean isEnabled, boolean isAudio, boolean isOnHold,
                                  int bitrate, boolean micOn, boolean speakerOn, MediaAudioCodecInfo[] codecs) {
        super(port, localPort, payloadType, ssrc, isEnabled, isAudio, isOnHold);
        // Base fields are checked by the super constructor first, so a negative port is reported
        // before a negative bitrate.
        if (bitrate < 0) {
            throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
        }
        mBitrate = bitrate;
        mMicOn = micOn;
        mSpeakerOn = speakerOn;
        // A null array leaves the list empty, so a Builder that never set codecs builds a stream
        // with none.
        if (codecs != null) {
            Collections.addAll(mCodecs, codecs);
            // Removes every null entry, for example [a, null, b] becomes [a, b].
            mCodecs.removeAll(Collections.singleton(null));
        }

        Dumper.init();
    }

    public int getBitrate() { return mBitrate; }

    /**
     * Package-private alias returning the same value as getBitrate.
     */
    int getMaxBandwidth() { return mBitrate; }

    public boolean isMicOn() {
        return mMicOn;
    }

    public boolean isSpeakerOn() {
        return mSpeakerOn;
    }

    /**
     * Wraps a fresh array, so callers may replace elements but can't add or remove, and no change
     * reaches mCodecs; the codec objects themselves are shared.
     */
    public List<MediaAudioCodecInfo> getCodecs() {
        return Arrays.asList(copyCodecs());
    }

    private MediaAudioCodecInfo[] copyCodecs() {
        MediaAudioCodecInfo[] arr = new MediaAudioCodecInfo[mCodecs.size()];
        mCodecs.toArray(arr);
        return arr;
    }

    /**
     * Returns the same kind of fresh array as copyCodecs.
     */
    private MediaAudioCodecInfo[] ndkMediaAudioCodecInfo() {
        return copyCodecs();
    }

    @Override
    public String toString() {
        return "AudioStreamProperties{" +
                "mPort=" + getPort() +
                ", mPortLocal=" + getLocalPort() +
                ", mPayloadType=" + getPayloadType() +
                ", mSsrc=" + getSsrc() +
                ", isStreamEnabled=" + isStreamEnabled() +
                ", isAudioStream=" + isAudioStream() +
                ", isOnHold=" + isOnHold() +
                ", mBitrate=" + mBitrate +
                ", mMicOn=" + mMicOn +
                ", mSpeakerOn=" + mSpeakerOn +
                ", mCodecs=" + mCodecs +
                '}';
    }

    /**
     * from(this) already copies every field, and the audio setters re-apply the same values, so
     * the only difference is onHold, which is always true in the copy.
     */
    public AudioStreamProperties copy() {
        return new AudioStreamProperties.Builder()
                .from(this)
                .setOnHold(true)
                .setBitrate(mBitrate)
                .setMicOn(mMicOn)
                .setSpeakerOn(mSpeakerOn)
                .setCodecsInfo(mCodecs).build();
    }

    /**
     * Declares itself as the type parameter so inherited base setters return this Builder, letting
     * one chain mix base and audio setters.
     */
    public static class Builder extends SDPStream.Builder<Builder> {

        private int mBitrate;
        private boolean mMicOn;
        private boolean mSpeakerOn;
        private MediaAudioCodecInfo[] mCodecs;

        public Builder() {
        }


        public Builder from(AudioStreamProperties from) {
            if (from == null)
                throw new IllegalArgumentException("from shouldn't be null");
            super.from(from);
            this.mBitrate = from.mBitrate;
            this.mMicOn = from.mMicOn;
            this.mSpeakerOn = from.mSpeakerOn;
            // Takes a new array holding the source's codecs, so later builder changes don't touch
            // the source's list.
            this.mCodecs = from.mCodecs.toArray(new MediaAudioCodecInfo[from.mCodecs.size()]);
            return this;
        }

        public Builder setBitrate(int bitrate) {
            if (bitrate < 0) {
                throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
            }
            mBitrate = bitrate;
            return this;
        }

        public Builder setMicOn(boolean micOn) {
            mMicOn = micOn;
            return this;
        }

        public Builder setSpeakerOn(boolean speakerOn) {
            mSpeakerOn = speakerOn;
            return this;
        }

        public Builder setCodecsInfo(MediaAudioCodecInfo[] codecInfos) {
            if (codecInfos == null)
                throw new IllegalArgumentException("codecInfos shouldn't be null");
            // Keeps the caller's array itself; any edits to it before build show up, and nulls in
            // it are dropped only at build.
            mCodecs = codecInfos;
            return this;
        }

        public Builder setCodecsInfo(List<MediaAudioCodecInfo> codecInfos) {
            if (codecInfos == null)
                throw new IllegalArgumentException("codecInfos shouldn't be null");
            MediaAudioCodecInfo[] arr = new MediaAudioCodecInfo[codecInfos.size()];
            // An empty list skips toArray and leaves a zero-length array, which builds a stream
            // with no codecs.
            if (arr.length > 0) {
                codecInfos.toArray(arr);
            }
            mCodecs = arr;
            return this;
        }


        @Override
        public AudioStreamProperties build() {
            return new AudioStreamProperties(mPort, mLocalPort, mPayloadType, mSsrc, mIsStreamEnabled, mIsAudioStream, mIsOnHold,
                    mBitrate, mMicOn, mSpeakerOn, mCodecs);
        }
    }
}
