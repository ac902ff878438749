/*
 * Abstract base for one media stream: remote and local port, payload type, ssrc, and enabled,
 * audio and on-hold flags. The constructor rejects negative ports and ssrc. The generic Builder
 * returns T from each setter so that a subclass builder keeps its own type across chained calls.
 * The static read helpers let builders copy private fields from an existing stream.
 */
package com.alnorel.android.petc.binding.entity.sdp;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.io.Serializable;

public abstract class SDPStream implements Serializable {
    private final int mPort;
    private final int mLocalPort;
    private final int mPayloadType;
    private final long mSsrc;
    private final boolean mIsStreamEnabled;
    private final boolean mIsAudioStream;
    private final boolean mOnHold;

    //constructors
    public SDPStream(
            @IntRange(from = 0L) int port,
            @IntRange(from = 0L) int portLocal,
            int payloadType,
            @IntRange(from = 0L) long ssrc,
            boolean isStreamEnabled,
            boolean isAudioStream,
            boolean    isOnHold) {
        // Zero is allowed for ports and ssrc. The payload type is not checked and may be negative.
        if (port < 0) {
            throw new IllegalArgumentException("port can't be less than 0:" + port);
        }
        if (portLocal < 0) {
            throw new IllegalArgumentException("localPort can't be less than 0:" + portLocal);
        }
        if (ssrc < 0) {
            throw new IllegalArgumentException("ssrc can't be less than 0: " + ssrc);
        }
        this.mPort = port;
        this.mLocalPort = portLocal;
        this.mPayloadType = payloadType;
        this.mSsrc = ssrc;
        this.mIsStreamEnabled = isStreamEnabled;
        this.mIsAudioStream = isAudioStream;
        this.mOnHold = isOnHold;
    }

    //accessors
    public int getLocalPort() {
        return mLocalPort;
    }

    public int getPayloadType() {
        return mPayloadType;
    }

    public int getPort() {
        return mPort;
    }

    public long getSsrc() {
        return mSsrc;
    }

    public boolean isAudioStream() {
        return mIsAudioStream;
    }

    public boolean isOnHold() {
        return mOnHold;
    }

    public boolean isStreamEnabled() {
        return mIsStreamEnabled;
    }

    /**
     * T must be the concrete subclass builder, as in AudioStreamProperties.Builder extends
     * SDPStream.Builder<Builder>. Otherwise the unchecked (T) this casts fail when the result is
     * used.
     */
    public static abstract class Builder<T> {
        protected int mPort;
        protected int mLocalPort;
        protected int mPayloadType;
        protected long mSsrc;
        protected boolean mIsStreamEnabled;
        protected boolean mIsAudioStream;
        protected boolean mIsOnHold;

        /**
         * Copies all seven base fields. Subclass from() methods call this first and then copy
         * their own fields.
         */
        public T from(@NonNull SDPStream sdpStream) {
            if (sdpStream == null) {
                throw new IllegalArgumentException("sdpStream shouldn't be null");
            }
            mPort = readPort(sdpStream);
            mLocalPort = readLocalPort(sdpStream);
            mPayloadType = readPayloadType(sdpStream);
            mSsrc = readSsrc(sdpStream);
            mIsStreamEnabled = readStreamEnabled(sdpStream);
            mIsAudioStream = readAudioStream(sdpStream);
            mIsOnHold = readOnHold(sdpStream);
            return (T) this;
        }

        public T setAudioStream(boolean audioStream) {
            mIsAudioStream = audioStream;
            return (T) this;
        }

        /**
         * The setters repeat the constructor's range checks, so bad values fail when set instead
         * of at build.
         */
        public T setLocalPort(@IntRange(from = 0L) int localPort) {
            if (localPort < 0) {
                throw new IllegalArgumentException("localPort can't be less than 0:" + localPort);
            }
            mLocalPort = localPort;
            return (T) this;
        }

        public T setOnHold(boolean isOnHold) {
            mIsOnHold = isOnHold;
            return (T) this;
        }

        /**
         * Any int is accepted, as in the constructor.
         */
        public T setPayloadType(int payloadType) {
            mPayloadType = payloadType;
            return (T) this;
        }

        public T setPort(@IntRange(from = 0L) int port) {
            if (port < 0) {
                throw new IllegalArgumentException("port can't be less than 0:" + port);
            }
            mPort = port;
            return (T) this;
        }

        public T setSsrc(@IntRange(from = 0L) long ssrc) {
            if (ssrc < 0) {
                throw new IllegalArgumentException("ssrc can't be less than 0: " + ssrc);
            }
            mSsrc = ssrc;
            return (T) this;
        }

        public T setStreamEnabled(boolean streamEnabled) {
            mIsStreamEnabled = streamEnabled;
            return (T) this;
        }

        /**
         * Subclasses pass the protected fields to their own constructor, which validates them
         * again.
         */
        public abstract SDPStream build();
    }

    /**
     * Package-level readers of private fields, used by Builder.from.
     */
    static boolean readAudioStream(SDPStream sdpStream) {
        return sdpStream.mIsAudioStream;
    }

    static boolean readStreamEnabled(SDPStream sdpStream) {
        return sdpStream.mIsStreamEnabled;
    }

    static int readLocalPort(SDPStream sdpStream) {
        return sdpStream.mLocalPort;
    }

    static boolean readOnHold(SDPStream sdpStream) {
        return sdpStream.mOnHold;
    }

    static int readPayloadType(SDPStream sdpStream) {
        return sdpStream.mPayloadType;
    }

    static int readPort(SDPStream sdpStream) {
        return sdpStream.mPort;
    }

    static long readSsrc(SDPStream sdpStream) {
        return sdpStream.mSsrc;
    }

    // Package-private aliases of the public getters
    int getPayload() {
        return mPayloadType;
    }

    boolean isAudio() {
        return mIsAudioStream;
    }

    boolean isEnabled() {
        return mIsStreamEnabled;
    }

    int getPortLocal() {
        return mLocalPort;
    }
}
