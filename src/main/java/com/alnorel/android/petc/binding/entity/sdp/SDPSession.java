/*
 * Describes a call's media session: call id, media route, remote and local IP, audio and video
 * stream properties, and three streaming flags. The constructor replaces null IPs with "" and null
 * stream properties with builder defaults, so the non-null getters hold. Builder gathers values,
 * and from() takes an existing session and copies its streams. copy() also copies both streams, so
 * a copy shares no stream objects with its source. The static read helpers give package code
 * access to the private fields.
 */
package com.alnorel.android.petc.binding.entity.sdp;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class SDPSession implements Serializable {
    private static final String LOG_TAG = "SDPSession";

    private final AudioStreamProperties mAudioStreamProperties;
    private final long mCallId;
    private final VideoStreamProperties mVideoStreamProperties;
    private final boolean isEnetStreamingEnabled;
    private final boolean isShangYungStreamingEnabled;
    private final boolean isNgStreamingEnabled;
    private final int mMediaRoute;
    private final String mIp;
    private final String mIpLocal;

    public SDPSession(long callId,
                      int mediaRoute,
                      @Nullable String ip,
                      @Nullable String ipLocal,
                      @Nullable AudioStreamProperties audioStreamProperties,
                      @Nullable VideoStreamProperties videoStreamProperties,
                      boolean isEnetStreamingEnabled,
                      boolean isShangYungStreamingEnabled,
                      boolean isNgStreamingEnabled) {
        mCallId = callId;
        mMediaRoute = mediaRoute;
        // A null IP becomes "", so getIp and getIpLocal never return null.
        mIp = ip == null ? "" : ip;
        mIpLocal = ipLocal == null ? "" : ipLocal;

        if (audioStreamProperties == null) {
            // A default audio stream has ports, ssrc, bitrate and flags at 0 or false and no
            // codecs.
            mAudioStreamProperties = new AudioStreamProperties.Builder().build();
        } else {
            mAudioStreamProperties = audioStreamProperties;
        }

        if (videoStreamProperties == null) {
            mVideoStreamProperties = new VideoStreamProperties.Builder().build();
        } else {
            mVideoStreamProperties = videoStreamProperties;
        }

        this.isEnetStreamingEnabled = isEnetStreamingEnabled;
        this.isShangYungStreamingEnabled = isShangYungStreamingEnabled;
        this.isNgStreamingEnabled = isNgStreamingEnabled;
        // Logs every construction, including copies and builder builds.
        Log.d(LOG_TAG, "SDPSession constr");
    }

    @NonNull
    public SDPSession copy() {
        // The audio copy always has on-hold true, as set by AudioStreamProperties.copy.
        return new SDPSession(
                mCallId,
                mMediaRoute,
                mIp,
                mIpLocal,
                mAudioStreamProperties.copy(),
                mVideoStreamProperties.copy(),
                isEnetStreamingEnabled,
                isShangYungStreamingEnabled,
                isNgStreamingEnabled);
    }

    @NonNull
    public AudioStreamProperties getAudioStreamProperties() {
        return mAudioStreamProperties;
    }

    public long getCallId() {
        return mCallId;
    }

    @NonNull
    public String getIp() {
        return mIp;
    }

    @NonNull
    public String getIpLocal() {
        return mIpLocal;
    }

    public int getMediaRoute() {
        return mMediaRoute;
    }

    @NonNull
    public VideoStreamProperties getVideoStreamProperties() {
        return mVideoStreamProperties;
    }

    public boolean isEnetStreamingEnabled() {
        return isEnetStreamingEnabled;
    }

    public boolean isNgStreamingEnabled() {
        return isNgStreamingEnabled;
    }

    public boolean isShangYungStreamingEnabled() {
        return isShangYungStreamingEnabled;
    }

    @Override
    public String toString() {
        return "SDPSession{" +
                "mCallId=" + mCallId +
                ", mMediaRoute=" + mMediaRoute +
                ", mIp='" + mIp + '\'' +
                ", mIpLocal='" + mIpLocal + '\'' +
                ", mAudioStreamProperties=" + mAudioStreamProperties +
                ", mVideoStreamProperties=" + mVideoStreamProperties +
                ", mEnet=" + isEnetStreamingEnabled +
                ", isShangYungStreamingEnabled=" + isShangYungStreamingEnabled +
                ", isNgStreamingEnabled=" + isNgStreamingEnabled +
                '}';
    }

    /**
     * Every field may be left unset before build: null IPs and streams are replaced by the
     * constructor.
     */
    public static class Builder {
        private AudioStreamProperties mAudioStreamProperties;
        private long mCallId;
        private VideoStreamProperties mVideoStreamProperties;
        private boolean isEnetStreamingEnabled;
        private boolean isShangYungStreamingEnabled;
        private boolean isNgStreamingEnabled;
        /**
         * Defaults to -1 rather than 0, so a session built without setMediaRoute carries -1.
         */
        private int mMediaRoute = -1;
        private String mIp;
        private String mLocalIp;

        @NonNull
        public SDPSession build() {
            return new SDPSession(
                    mCallId,
                    mMediaRoute,
                    mIp,
                    mLocalIp,
                    mAudioStreamProperties,
                    mVideoStreamProperties,
                    isEnetStreamingEnabled,
                    isShangYungStreamingEnabled,
                    isNgStreamingEnabled);
        }

        public Builder from(@NonNull SDPSession sdp) {
            // Checked at runtime because the @NonNull annotation alone does not stop a null
            // argument.
            if (sdp == null) {
                throw new IllegalArgumentException("from can't be null");
            }

            mCallId = readCallId(sdp);
            mMediaRoute = readMediaRoute(sdp);
            mIp = readIp(sdp);
            mLocalIp = readIpLocal(sdp);
            // Stream properties are copied, not shared with the source. The audio copy therefore
            // has on-hold set to true.
            mVideoStreamProperties = readVideoStreamProperties(sdp).copy();
            mAudioStreamProperties = readAudioStreamProperties(sdp).copy();
            isEnetStreamingEnabled = readEnetStreamingEnabled(sdp);
            isShangYungStreamingEnabled = readShangYungStreamingEnabled(sdp);
            // Read directly: nested and outer classes share private access, so no helper is
            // needed.
            isNgStreamingEnabled = sdp.isNgStreamingEnabled;
            return this;
        }

        public Builder setAudioStreamProperties(@NonNull AudioStreamProperties audioStreamProperties) {
            // Unlike the constructor, which substitutes a default stream for null, this setter
            // rejects null.
            if (audioStreamProperties == null) {
                throw new IllegalArgumentException("audioStreamProperties shouldn't be null");
            }

            mAudioStreamProperties = audioStreamProperties;
            return this;
        }

        public Builder setCallId(long callId) {
            mCallId = callId;
            return this;
        }

        public Builder setEnetStreamingEnabled(boolean enetStreamingEnabled) {
            isEnetStreamingEnabled = enetStreamingEnabled;
            return this;
        }

        public Builder setIp(@NonNull String ip) {
            // TextUtils.isEmpty is true for null or "". So this setter rejects the same "" value
            // that the constructor produces for a null IP.
            if (TextUtils.isEmpty(ip)) {
                throw new IllegalArgumentException("ip can't be null or empty");
            }
            mIp = ip;
            return this;
        }

        public Builder setLocalIp(@NonNull String localIp) {
            if (TextUtils.isEmpty(localIp)) {
                throw new IllegalArgumentException("localIp can't be null or empty");
            }
            mLocalIp = localIp;
            return this;
        }

        /**
         * No range check: any int, including -1, is stored.
         */
        public Builder setMediaRoute(int mediaRoute) {
            mMediaRoute = mediaRoute;
            return this;
        }

        public Builder setNgStreamingEnabled(boolean ngStreamingEnabled) {
            isNgStreamingEnabled = ngStreamingEnabled;
            return this;
        }

        public Builder setShangYungStreamingEnabled(boolean shangYungStreamingEnabled) {
            isShangYungStreamingEnabled = shangYungStreamingEnabled;
            return this;
        }

        public Builder setVideoStreamProperties(@NonNull VideoStreamProperties videoStreamProperties) {
            if (videoStreamProperties == null) {
                throw new IllegalArgumentException("videoStreamProperties shouldn't be null");
            }
            mVideoStreamProperties = videoStreamProperties;
            return this;
        }
    }

    /**
     * Package-level readers of private fields, used by Builder.from.
     */
    static boolean readEnetStreamingEnabled(SDPSession sdpSession) {
        return sdpSession.isEnetStreamingEnabled;
    }

    static boolean readShangYungStreamingEnabled(SDPSession sdpSession) {
        return sdpSession.isShangYungStreamingEnabled;
    }

    static AudioStreamProperties readAudioStreamProperties(SDPSession sdpSession) {
        return sdpSession.mAudioStreamProperties;
    }

    static long readCallId(SDPSession sdpSession) {
        return sdpSession.mCallId;
    }

    static String readIp(SDPSession sdpSession) {
        return sdpSession.mIp;
    }

    static String readIpLocal(SDPSession sdpSession) {
        return sdpSession.mIpLocal;
    }

    static int readMediaRoute(SDPSession sdpSession) {
        return sdpSession.mMediaRoute;
    }

    static VideoStreamProperties readVideoStreamProperties(SDPSession sdpSession) {
        return sdpSession.mVideoStreamProperties;
    }
}
