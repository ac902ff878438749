/*
 * Describes an audio stream by adding bitrate, mic and speaker flags and a codec list to the base
 * stream fields. The constructor is private, so instances come only from Builder, whose from()
 * copies an existing instance's state. copy() builds through that path with on-hold forced to
 * true. The codec list is owned by the instance and is handed out only as copies.
 */
package com.alnorel.android.petc.binding.entity.sdp;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AudioStreamProperties extends SDPStream implements Serializable {
    private final int mBitrate;
    /**
     * Owned list that never holds null: the constructor drops null codecs, and getCodecs never
     * exposes this list itself.
     */
    private final List<MediaAudioCodecInfo<Codec>> mCodecs = new ArrayList<>();
    private final boolean mMicOn;
    private final boolean mSpeakerOn;

    //constructor
    private AudioStreamProperties(
            @IntRange(from = 0L) int port,
            @IntRange(from = 0L) int localPort,
            int payloadType,
            @IntRange(from = 0L) long ssrc,
            boolean isStreamEnabled,
            boolean isAudioStream,
            boolean isOnHold,
            @IntRange(from = 0L) int bitrate,
            boolean micOn,
            boolean speakerOn,
            @NonNull MediaAudioCodecInfo<Codec>[] codecs) {
        super(port, localPort, payloadType, ssrc, isStreamEnabled, isAudioStream, isOnHold);

        // This check and the base constructor's checks also cover values that arrive through
        // Builder.from, which skips the setters.
        if (bitrate < 0) {
            throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
        }
        this.mBitrate = bitrate;

        this.mMicOn = micOn;
        this.mSpeakerOn = speakerOn;

        // A null array leaves the list empty. Null elements are removed next, e.g. [a, null, b]
        // becomes [a, b].
        if (codecs != null) {
            Collections.addAll(mCodecs, codecs);
            mCodecs.removeAll(Collections.singleton(null));
        }
    }

    //accessors
    public int getBitrate() {
        return mBitrate;
    }

    @NonNull
    public List<MediaAudioCodecInfo<Codec>> getCodecs() {
        // Wraps a fresh array copy, so callers cannot change mCodecs. The list is fixed-size: set
        // works on the copy, but add and remove throw UnsupportedOperationException.
        return Arrays.asList(copyCodecs());
    }

    /**
     * Package-private alias that returns the same bitrate as getBitrate.
     */
    int getMaxBandwidth() {
        return mBitrate;
    }

    public boolean isMicOn() {
        return mMicOn;
    }

    public boolean isSpeakerOn() {
        return mSpeakerOn;
    }

    //helper methods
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

    @NonNull
    public AudioStreamProperties copy() {
        // The copy always has on-hold true whatever this instance holds. Passing mCodecs goes
        // through the List overload, which copies it into a new array.
        return new Builder()
                .from(this)
                .setOnHold(true)
                .setBitrate(mBitrate)
                .setMicOn(mMicOn)
                .setSpeakerOn(mSpeakerOn)
                .setCodecsInfo(mCodecs)
                .build();
    }

    /**
     * The array is sized to the list, so toArray fills it in place. An empty list yields a
     * zero-length array.
     */
    private MediaAudioCodecInfo<Codec>[] copyCodecs() {
        int codecsSize = mCodecs.size();
        @SuppressWarnings("unchecked")
        MediaAudioCodecInfo<Codec>[] codecsArrayCopy = new MediaAudioCodecInfo[codecsSize];

        if (codecsSize > 0) {
            mCodecs.toArray(codecsArrayCopy);
        }

        return codecsArrayCopy;
    }

    /**
     * Returns the same fresh copy that getCodecs wraps.
     */
    private MediaAudioCodecInfo<Codec>[] ndkMediaAudioCodecInfo() {
        return copyCodecs();
    }

    //builder
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static class Builder extends SDPStream.Builder<Builder> {
        private int mBitrate;
        private boolean mMicOn;
        private boolean mSpeakerOn;
        // Stays null unless set. The constructor turns a null array into an empty codec list.
        private MediaAudioCodecInfo<Codec>[] mCodecs;

        public Builder from(@NonNull AudioStreamProperties sdpAudioStreams) {
            super.from(sdpAudioStreams);
            mBitrate = readBitrate(sdpAudioStreams);
            mMicOn = readMicOn(sdpAudioStreams);
            mSpeakerOn = readSpeakerOn(sdpAudioStreams);
            // readCodecs returns the live list. Copying it into a new array keeps later builder
            // changes away from the source instance.
            mCodecs = (MediaAudioCodecInfo[]) readCodecs(sdpAudioStreams).toArray(new MediaAudioCodecInfo[0]);
            return this;
        }

        public Builder setBitrate(@IntRange(from = 0L) int bitrate) {
            if (bitrate < 0) {
                throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
            }
            mBitrate = bitrate;
            return this;
        }

        // Copies the list into a new array, so later changes to the caller's list are not seen by
        // build.
        public Builder setCodecsInfo(@NonNull List<MediaAudioCodecInfo<Codec>> codecs) {
            int codecsSize = codecs.size();
            @SuppressWarnings("unchecked")
            MediaAudioCodecInfo<Codec>[] codecsArray = new MediaAudioCodecInfo[codecsSize];

            if (codecsSize > 0) {
                codecs.toArray(codecsArray);
            }

            mCodecs = codecsArray;
            return this;
        }

        // Stores the caller's array as is. Nulls are filtered and elements copied into the new
        // instance's own list only at build time.
        public Builder setCodecsInfo(@NonNull MediaAudioCodecInfo<Codec>[] codecs) {
            mCodecs = codecs;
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

        @NonNull
        @Override
        public AudioStreamProperties build() {
            // Port and ssrc limits are enforced by the SDPStream constructor, so an invalid
            // builder state fails here with IllegalArgumentException.
            return new AudioStreamProperties(
                    mPort,
                    mLocalPort,
                    mPayloadType,
                    mSsrc,
                    mIsStreamEnabled,
                    mIsAudioStream,
                    mIsOnHold,
                    mBitrate,
                    mMicOn,
                    mSpeakerOn,
                    mCodecs
            );
        }
    }

    /**
     * Package-level readers of private fields used by Builder.from. readCodecs returns the live
     * list, not a copy.
     */
    static int readBitrate(AudioStreamProperties audioStreamProperties) {
        return audioStreamProperties.mBitrate;
    }

    static boolean readMicOn(AudioStreamProperties audioStreamProperties) {
        return audioStreamProperties.mMicOn;
    }

    static boolean readSpeakerOn(AudioStreamProperties audioStreamProperties) {
        return audioStreamProperties.mSpeakerOn;
    }

    static List readCodecs(AudioStreamProperties audioStreamProperties) {
        return audioStreamProperties.mCodecs;
    }
}
