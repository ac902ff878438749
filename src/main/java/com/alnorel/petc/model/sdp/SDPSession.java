/*
 * Immutable session description pairing a remote and a local IP with exactly one audio and one
 * video stream. The public constructor and Builder.build both end in the same constructor. It
 * turns null IPs into empty strings and null streams into default-built ones, so no getter ever
 * returns null. copy and Builder.from take their streams through each stream's copy. The resulting
 * audio stream is therefore always on hold, while video keeps its hold flag.
 */
package com.alnorel.petc.model.sdp;

import android.text.TextUtils;
import android.util.Log;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class SDPSession implements Serializable {

    private static final String LOG_TAG = "SDPSession";

    private final String mIp;
    private final String mIpLocal;
    private final AudioStreamProperties mAudioStreamProperties; // audio stream properties
    private final VideoStreamProperties mVideoStreamProperties; // video stream properties

    public SDPSession(String aIp, String aIpLocal, AudioStreamProperties audioStreamProperties, VideoStreamProperties videoStreamProperties) {
        // A null IP becomes an empty string, so getIp and getIpLocal never return null.
        mIp = aIp != null ? aIp : "";
        mIpLocal = aIpLocal != null ? aIpLocal : "";

        // The default audio stream has ports, payload type, ssrc and bitrate 0, all flags false
        // and no codecs.
        if (audioStreamProperties == null) {
            mAudioStreamProperties = new AudioStreamProperties.Builder().build();
        } else {
            mAudioStreamProperties = audioStreamProperties;
        }

        if (videoStreamProperties == null) {
            // The default video stream has zeros and false flags, no preferred mode and no offered
            // modes.
            mVideoStreamProperties = new VideoStreamProperties.Builder().build();
        } else {
            mVideoStreamProperties = videoStreamProperties;
        }

        Dumper.init();
        Log.d(LOG_TAG, "SDPSession constr");
    }

    public String getIp() {
        return mIp;
    }

    public String getIpLocal() {
        return mIpLocal;
    }

    public AudioStreamProperties getAudioStreamProperties() {
        return mAudioStreamProperties;
    }

    public VideoStreamProperties getVideoStreamProperties() {
        return mVideoStreamProperties;
    }

    @Override
    public String toString() {
        return "SDPSession{" +
                "mIp='" + mIp + '\'' +
                ", mIpLocal='" + mIpLocal + '\'' +
                ", mAudioStreamProperties=" + mAudioStreamProperties +
                ", mVideoStreamProperties=" + mVideoStreamProperties +
                '}';
    }

    public SDPSession copy() {
        // Gives new stream objects, not shared ones; the audio copy comes back on hold even if
        // this session's audio was not.
        return new SDPSession(mIp, mIpLocal, mAudioStreamProperties.copy(), mVideoStreamProperties.copy());
    }


    /**
     * Accumulates fields and hands them to the public constructor, which fills in anything left
     * unset.
     */
    public static class Builder {

        private String mIp;
        private String mLocalIp;
        private VideoStreamProperties mVideoStreamProperties;
        private AudioStreamProperties mAudioStreamProperties;

        /**
         * Copies the IPs even when empty, bypassing the setters' checks, and stores stream copies,
         * so the audio stream ends up on hold.
         */
        public SDPSession.Builder from (SDPSession from) {
            if (from == null)
                throw new IllegalArgumentException("from can't be null");
            this.mIp = from.mIp;
            this.mLocalIp = from.mIpLocal;
            this.mVideoStreamProperties = from.mVideoStreamProperties.copy();
            this.mAudioStreamProperties = from.mAudioStreamProperties.copy();
            return this;
        }


        public SDPSession.Builder setIp(String ip) {
            // Rejects both null and empty; an IP that is never set still builds, as an empty
            // string.
            if (TextUtils.isEmpty(ip)) {
                throw new IllegalArgumentException("ip can't be null or empty");
            }
            mIp = ip;
            return this;
        }

        public SDPSession.Builder setLocalIp(String localIp) {
            if (TextUtils.isEmpty(localIp)) {
                throw new IllegalArgumentException("localIp can't be null or empty");
            }
            mLocalIp = localIp;
            return this;
        }

        public SDPSession.Builder setVideoStreamProperties(VideoStreamProperties videoStreamProperties) {
            if (videoStreamProperties == null) {
                throw new IllegalArgumentException("videoStreamProperties shouldn't be null");
            }
            mVideoStreamProperties = videoStreamProperties;
            return this;
        }

        public SDPSession.Builder setAudioStreamProperties(AudioStreamProperties audioStreamProperties) {
            if (audioStreamProperties == null) {
                throw new IllegalArgumentException("audioStreamProperties shouldn't be null");
            }
            mAudioStreamProperties = audioStreamProperties;
            return this;
        }

        public SDPSession build() {
            // Unset IPs and streams arrive here as null and are replaced by empty strings and
            // default streams.
            return new SDPSession(mIp, mLocalIp, mAudioStreamProperties, mVideoStreamProperties);
        }
    }
}
