/*
 * Abstract base for one media stream in a session description: remote and local port, payload
 * type, ssrc, and enabled, audio and on-hold flags, all fixed at construction. Its nested generic
 * Builder keeps the same values as protected fields for subclass builders. Their build passes
 * those values to a subclass constructor and so into this one. Range checks sit in both the
 * constructor and the setters, so values that bypass the setters are still checked at build.
 */
package com.alnorel.petc.model.sdp;

import java.io.Serializable;

public abstract class SDPStream implements Serializable {

    private final int mPort;
    private final int mPortLocal;
    private final int mPayloadType;
    private final long mSsrc;
    private final boolean mIsStreamEnabled;
    private final boolean mIsAudioStream;
    private final boolean mIsOnHold;

    /**
     * Negative port, local port or ssrc throws IllegalArgumentException; zero passes, and there is
     * no upper bound, so a port of 70000 is accepted.
     */
    public SDPStream(int port, int portLocal, int payloadType, long ssrc, boolean isEnabled, boolean isAudio, boolean isOnHold) {
        if (port < 0) {
            throw new IllegalArgumentException("port can't be less than 0:" + port);
        }
        if (portLocal < 0) {
            throw new IllegalArgumentException("localPort can't be less than 0:" + portLocal);
        }
        if (ssrc < 0) {
            throw new IllegalArgumentException("ssrc can't be less than 0: " + ssrc);
        }
        mPort = port;
        mPortLocal = portLocal;
        // Payload type is stored unchecked; any int, including a negative one, is kept.
        mPayloadType = payloadType;
        mSsrc = ssrc;
        mIsStreamEnabled = isEnabled;
        mIsAudioStream = isAudio;
        mIsOnHold = isOnHold;
    }

    public int getPort() {
        return mPort;
    }

    public int getLocalPort() {
        return mPortLocal;
    }

    /**
     * Package-private aliases (getPortLocal, getPayload, isEnabled, isAudio) return the same
     * fields as their public counterparts.
     */
    int getPortLocal() {
        return mPortLocal;
    }

    public int getPayloadType() {
        return mPayloadType;
    }

    int getPayload() {return mPayloadType;}

    public long getSsrc() {
        return mSsrc;
    }

    public boolean isStreamEnabled() {
        return mIsStreamEnabled;
    }

    boolean isEnabled() {return mIsStreamEnabled;}

    public boolean isAudioStream() {
        return mIsAudioStream;
    }

    boolean isAudio() {return mIsAudioStream;}

    public boolean isOnHold() {
        return mIsOnHold;
    }

    /**
     * T is the concrete builder type; every setter returns this cast to T, which matches only when
     * a subclass declares itself as T, as the audio and video builders do.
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
         * Reads the source's private fields directly, skipping the setter checks; the constructor
         * checks the values again at build.
         */
        public T from(SDPStream from) {
            if (from == null)
                throw new IllegalArgumentException("sdpStream shouldn't be null");
            this.mPort = from.mPort;
            this.mLocalPort = from.mPortLocal;
            this.mPayloadType = from.mPayloadType;
            this.mSsrc = from.mSsrc;
            this.mIsStreamEnabled = from.mIsStreamEnabled;
            this.mIsAudioStream = from.mIsAudioStream;
            this.mIsOnHold = from.mIsOnHold;
            return (T) this;
        }

        /**
         * Each setter validates like the constructor and returns the builder for chaining.
         */
        public T setPort(int port) {
            if (port < 0) {
                throw new IllegalArgumentException("port can't be less than 0:" + port);
            }
            mPort = port;
            return (T) this;
        }
        public T setLocalPort(int localPort) {
            if (localPort < 0) {
                throw new IllegalArgumentException("localPort can't be less than 0:" + localPort);
            }
            mLocalPort = localPort;
            return (T) this;
        }
        public T setPayloadType(int payloadType) {
            mPayloadType = payloadType;
            return (T) this;
        }
        public T setSsrc(long ssrc) {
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
        public T setAudioStream(boolean audioStream) {
            mIsAudioStream = audioStream;
            return (T) this;
        }
        public T setOnHold(boolean onHold) {
            mIsOnHold = onHold;
            return (T) this;
        }

        /**
         * Subclasses narrow the return type to their own stream class.
         */
        public abstract SDPStream build();
    }

}
