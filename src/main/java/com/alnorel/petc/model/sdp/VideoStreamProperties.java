/*
 * Immutable video stream description on top of SDPStream: a bitrate in kbit/s, a preferred mode
 * and a list of offered modes. The nested Builder collects base and video fields. build hands them
 * to the private constructor, which drops null modes and any mode whose width, height or fps is
 * zero. copy goes through Builder.from, so the copy keeps the same filtered modes and hold flag.
 * equals and hashCode look only at the video fields, not at the inherited ports, ssrc or flags.
 */
package com.alnorel.petc.model.sdp;

import android.util.Log;

import com.alnorel.android.util.Dumper;
import com.alnorel.petc.model.media.MediaVideoMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VideoStreamProperties extends SDPStream implements Serializable {
    private static final String LOG_TAG = "VideoStreamProperties";

    /**
     * Decimal kilo, so getBitrateBS turns 512 kbit/s into 512000 bit/s.
     */
    private static final int BIT_PER_KBIT = 1000;

    private final int mBitrate; // bitrate in kbit/s
    private final MediaVideoMode mPreferredMode;
    /**
     * Holds only non-null modes with non-zero width, height and fps once construction ends.
     */
    private final List<MediaVideoMode> mOfferedModes = new ArrayList<>();

    private VideoStreamProperties(int port, int localPort, int payloadType, long ssrc, boolean isEnabled, boolean isAudio,
                                  boolean isOnHold, int bitrate, MediaVideoMode preferredMode, MediaVideoMode[] modes) {
        super(port, localPort, payloadType, ssrc, isEnabled, isAudio, isOnHold);
        // The bitrate gets no range check here; only Builder.setBitrate rejects negatives.
        mBitrate = bitrate;
        mPreferredMode = preferredMode;

        if (modes != null) {
            Collections.addAll(mOfferedModes, modes);
            // Null entries are removed before the size check, so the loop never calls a getter on
            // null.
            mOfferedModes.removeAll(Collections.singleton((MediaVideoMode) null));
            // remove all modes that w*h*fps = 0
            Iterator<MediaVideoMode> itrMode = mOfferedModes.iterator();
            while (itrMode.hasNext()) {
                MediaVideoMode curMode = itrMode.next();
                // The product is zero when any factor is zero; for example, 1280 by 720 at 0 fps
                // is removed.
                if (curMode.getWidth() * curMode.getHeight() * curMode.getFps() == 0) {
                    itrMode.remove();
                    Log.d(LOG_TAG, "remove empty MediaVideoMode");
                }
            }
        }
        Dumper.init();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoStreamProperties that = (VideoStreamProperties) o;

        if (mBitrate != that.mBitrate) return false;
        // Preferred modes match when both are null or when they are equal.
        if (mPreferredMode != null ? !mPreferredMode.equals(that.mPreferredMode) : that.mPreferredMode != null) return false;
        // List equality is order-sensitive, so the same modes offered in a different order aren't
        // equal.
        return !(mOfferedModes != null ? !mOfferedModes.equals(that.mOfferedModes) : that.mOfferedModes != null);
    }

    @Override
    public int hashCode() {
        int result = mBitrate ^ (mBitrate >>> 32);
        // Uses only fields that equals also compares, so equal objects hash alike.
        result = 31 * result + (mPreferredMode != null ? mPreferredMode.hashCode() : 0);
        result = 31 * result + (mOfferedModes != null ? mOfferedModes.hashCode() : 0);
        return result;
    }

    public int getBitrateBS() { return mBitrate * BIT_PER_KBIT; }

    public int getBitrateKbs() { return mBitrate; }

    /**
     * Package-private alias returning the kbit/s value.
     */
    int getMaxBandwidth() { return mBitrate; }

    public MediaVideoMode getPreferredMode() {
        return mPreferredMode;
    }

    public List<MediaVideoMode> getOfferedModes() {
        // Returns the internal list itself, so caller changes alter this object and its equality;
        // the audio class returns a copy instead.
        return mOfferedModes;
    }

    @Override
    public String toString() {
        return "VideoStreamProperties{" +
                "mPort=" + getPort() +
                ", mPortLocal=" + getLocalPort() +
                ", mPayloadType=" + getPayloadType() +
                ", mSsrc=" + getSsrc() +
                ", isStreamEnabled=" + isStreamEnabled() +
                ", isAudioStream=" + isAudioStream() +
                ", mIsOnHold=" + isOnHold() +
                ", mBitrate=" + mBitrate +
                ", mPreferredMode=" + mPreferredMode +
                ", mOfferedModes=" + mOfferedModes +
                '}';
    }

    /**
     * Unlike the audio copy, keeps this stream's hold flag; the mode objects are shared, not
     * duplicated.
     */
    public VideoStreamProperties copy() {
        return new VideoStreamProperties.Builder()
                                        .from(this)
                                        .build();
    }

    /**
     * Returns a fresh array holding the filtered modes.
     */
    private MediaVideoMode[] ndkGetOfferedModes() {
        MediaVideoMode[] arr = new MediaVideoMode[mOfferedModes.size()];
        mOfferedModes.toArray(arr);
        return arr;
    }

    public static class Builder extends SDPStream.Builder<Builder> {

        private int mBitrate;
        private MediaVideoMode mPreferredMode;
        private MediaVideoMode[] mOfferedMediaVideoModes;

        public Builder() {
        }

        public Builder from (VideoStreamProperties from) {
            if (from == null)
                throw new IllegalArgumentException("from shouldn't be null");
            super.from(from);
            mBitrate = from.mBitrate;
            mPreferredMode = from.mPreferredMode;
            // The source's modes are already filtered, so rebuilding gives back the same list.
            mOfferedMediaVideoModes = from.mOfferedModes.toArray(new MediaVideoMode[from.mOfferedModes.size()]);
            return this;
        }

        public Builder setBitrate(int bitrate) {
            if (bitrate < 0) {
                throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
            }
            mBitrate = bitrate;
            return this;
        }

        /**
         * Null is allowed, and the preferred mode is neither filtered nor required to be among the
         * offered modes.
         */
        public Builder setPreferredMode(MediaVideoMode preferredMode) {
            mPreferredMode = preferredMode;
            return this;
        }

        public Builder setOfferedModes(MediaVideoMode[] modes) {
            if (modes == null)
                throw new IllegalArgumentException("modes shouldn't be null");
            // Keeps the caller's array; build copies its elements into the list before filtering,
            // so the array itself is never changed.
            mOfferedMediaVideoModes = modes;
            return this;
        }

        public Builder setOfferedModes(List<MediaVideoMode> offeredModes) {
            if (offeredModes == null)
                throw new IllegalArgumentException("offeredModes shouldn't be null");
            MediaVideoMode[] arr = new MediaVideoMode[offeredModes.size()];
            // An empty list leaves a zero-length array, which builds a stream with no offered
            // modes.
            if (arr.length > 0) {
                offeredModes.toArray(arr);
            }
            mOfferedMediaVideoModes = arr;
            return this;
        }

        @Override
        public VideoStreamProperties build() {
            // If no modes were set, null is passed and the stream gets an empty list.
            return new VideoStreamProperties(mPort, mLocalPort, mPayloadType, mSsrc, mIsStreamEnabled, mIsAudioStream,
                    mIsOnHold, mBitrate, mPreferredMode, mOfferedMediaVideoModes);
        }
    }
}
