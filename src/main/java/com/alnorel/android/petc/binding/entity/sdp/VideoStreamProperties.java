/*
 * Holds the SDP settings of one video stream: a bitrate in kbit/s, an optional preferred video
 * mode and a list of offered modes, on top of the port, payload, SSRC and state fields kept by
 * SDPStream. The constructor is private, so instances come only from the nested Builder.
 * Builder.from reads an existing instance, the setters override single values, and build hands
 * everything to the constructor, which drops null or zero-sized offered modes. copy() runs that
 * same path, so a copy is filtered again. equals and hashCode compare only the three video fields.
 */
package com.alnorel.android.petc.binding.entity.sdp;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class VideoStreamProperties extends SDPStream implements Serializable {

    private static final String LOG_TAG = "VideoStreamProperties";

    /**
     * getBitrateBS multiplies by this in int arithmetic, so 2500 kbit/s becomes 2500000 bit/s;
     * bitrates above 2147483 kbit/s leave the int range.
     */
    private static final int BIT_PER_KBIT = 1000;

    /**
     * Builder.from reads a source instance's fields through these three static accessors.
     */
    private static int readBitrate(VideoStreamProperties streamSettings) {
        return streamSettings.mBitrate;
    }
    private static MediaVideoMode readPreferredMode(VideoStreamProperties streamSettings) {
        return streamSettings.mPreferredMode;
    }
    private static List<MediaVideoMode> readOfferedModes(VideoStreamProperties streamSettings) {
        return streamSettings.mOfferedModes;
    }

    private final int mBitrate; // kbit/s
    @Nullable
    private final MediaVideoMode mPreferredMode;
    /**
     * Never null: it starts empty and is filled only in the constructor. getOfferedModes returns
     * this same list, so changes made by callers show up in equals and hashCode.
     */
    private final List<MediaVideoMode> mOfferedModes = new ArrayList<>();

    private VideoStreamProperties(@IntRange(from = 0) int port,
                                  @IntRange(from = 0) int localPort,
                                  int payloadType,
                                  @IntRange(from = 0) long ssrc,
                                  boolean enabled,
                                  boolean isAudioStream,
                                  boolean isOnHold,
                                  @IntRange(from = 0) int bitrateKbs,
                                  @Nullable MediaVideoMode preferredMode,
                                  @Nullable MediaVideoMode[] offeredModes) {
        super(port, localPort, payloadType, ssrc, enabled, isAudioStream, isOnHold);

        mBitrate = bitrateKbs;
        mPreferredMode = preferredMode;
        // A null array leaves the list empty.
        if (offeredModes != null) {
            // Nulls are removed before the loop below because it calls getters on every element.
            // removeAll with a singleton null removes every null entry, not just the first.
            Collections.addAll(mOfferedModes, offeredModes);
            // drop null modes
            mOfferedModes.removeAll(Collections.singleton((MediaVideoMode) null));
            // drop modes with zero width, height or fps
            Iterator<MediaVideoMode> iterator = mOfferedModes.iterator();
            // Removal goes through the iterator, which is the way to delete elements from an
            // ArrayList while walking it.
            while(iterator.hasNext()){
                MediaVideoMode item = iterator.next();
                // The product is zero when any one factor is zero, so 1280 x 720 at 0 fps gives 0
                // and the mode is dropped; negative values do not give zero and the mode stays.
                if(item.getWidth()*item.getHeight()*item.getFps() == 0) {
                    iterator.remove();
                    Log.d(LOG_TAG, "remove empty MediaVideoMode");
                }
            }
        }
    }

    @SuppressWarnings("unused") // used in NDK
    private MediaVideoMode[] ndkGetOfferedModes() {
        // The array is sized to the list and filled from it, so it is a separate array that holds
        // the same mode objects.
        MediaVideoMode[] result = new MediaVideoMode[mOfferedModes.size()];
        mOfferedModes.toArray(result);
        return result;
    }

    @NonNull
    public VideoStreamProperties copy() {
        // Builder.from also copies the base SDPStream fields through super.from, so the copy keeps
        // ports and state as well as the video settings.
        return new Builder().from(this).build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals one of this class.
        if (o == null || getClass() != o.getClass()) return false;

        VideoStreamProperties streamSettings = (VideoStreamProperties) o;

        // The base SDPStream fields are not compared here, so two instances with different ports
        // but the same bitrate and modes are equal.
        if (mBitrate != streamSettings.mBitrate) return false;
        if (!Objects.equals(mPreferredMode, streamSettings.mPreferredMode)) return false;
        return mOfferedModes.equals(streamSettings.mOfferedModes);
    }

    /**
     * Same value as getBitrateKbs, in kbit/s, but visible only inside this package.
     */
    int getMaxBandwidth() {
        return mBitrate;
    }

    @IntRange(from = 0)
    public int getBitrateKbs() {
        return mBitrate;
    }

    @IntRange(from = 0)
    public int getBitrateBS() {
        return mBitrate * BIT_PER_KBIT;
    }
    @Nullable
    public MediaVideoMode getPreferredMode() {
        return mPreferredMode;
    }

    @NonNull
    public List<MediaVideoMode> getOfferedModes() {
        return this.mOfferedModes;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(mBitrate, mPreferredMode, mOfferedModes);
    }

    @Override
    @NonNull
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

    public static class Builder extends SDPStream.Builder<Builder> {
        /**
         * Unset fields keep Java defaults: a bitrate of 0, no preferred mode, and a null
         * offered-mode array, which build turns into an empty list.
         */
        private int mBitrate;
        private MediaVideoMode mPreferredMode;
        private MediaVideoMode[] mOfferedModes;

        @NonNull
        public Builder from(@NonNull VideoStreamProperties source) {
            // The @NonNull annotation is not checked at runtime, so this explicit check makes a
            // null source fail here.
            if (source == null) throw new IllegalArgumentException("from shouldn't be null");

            super.from(source);
            mBitrate = readBitrate(source);
            mPreferredMode = readPreferredMode(source);
            List<MediaVideoMode> offeredModes = readOfferedModes(source);
            // Puts the source list into a new array of the list's size, so the builder does not
            // keep the source's list.
            mOfferedModes = offeredModes.toArray(new MediaVideoMode[0]);
            return this;
        }

        @NonNull
        public Builder setBitrate(@IntRange(from = 0) int bitrate) {
            if (bitrate < 0) {
                throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
            }
            this.mBitrate = bitrate;
            return this;
        }

        @NonNull
        public Builder setOfferedModes(@NonNull MediaVideoMode[] offeredModes) {
            if (offeredModes == null) {
                throw new IllegalArgumentException("modes shouldn't be null");
            }
            // The array is kept by reference and only copied into a list at build time, so changes
            // to it before build are included.
            this.mOfferedModes = offeredModes;
            return this;
        }

        @NonNull
        public Builder setOfferedModes(@NonNull List<MediaVideoMode> offeredModes) {
            if (offeredModes == null) {
                throw new IllegalArgumentException("offeredModes shouldn't be null");
            }
            MediaVideoMode[] modes = new MediaVideoMode[offeredModes.size()];
            // An empty list leaves the zero-length array as it is.
            if (modes.length > 0) {
                offeredModes.toArray(modes);
            }
            this.mOfferedModes = modes;
            return this;
        }

        @NonNull
        public Builder setPreferredMode(@Nullable MediaVideoMode preferredMode) {
            this.mPreferredMode = preferredMode;
            return this;
        }

        @NonNull
        @Override
        public VideoStreamProperties build() {
            // Each call makes a new instance from the current builder state, so one builder can
            // produce several objects; the constructor runs the filtering each time.
            return new VideoStreamProperties(this.mPort,
                    this.mLocalPort,
                    this.mPayloadType,
                    this.mSsrc,
                    this.mIsStreamEnabled,
                    this.mIsAudioStream,
                    this.mIsOnHold,
                    this.mBitrate,
                    this.mPreferredMode,
                    this.mOfferedModes
            );
        }
    }
}
