/*
 * Holds one report of a device's state: version, temperature, protocol revision, rssi, noise and
 * quality figures, two support flags, audio and video mode capabilities, and bites info. The
 * constructor copies the capability arrays into lists, dropping null entries, and the getters hand
 * those lists out directly. Scalar fields are final and fixed at construction.
 */
package com.alnorel.android.petc.binding.entity;

import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CubeDeviceInfo implements Serializable {

    private final long mVersion;

    private final int mTemperature;
    private final int mProtocolRevision;
    private final int mRssi;
    private final int mNoise;
    private final int mQuality;
    private final boolean isShangYungSupported;
    private final boolean isNgStreamingSupported;

    /**
     * Never null. A null constructor array leaves the list empty rather than null.
     */
    private final List<MediaAudioModeCap> mAudio = new ArrayList<>();

    private final List<MediaVideoModeCap> mVideo = new ArrayList<>();

    private final BitesInfo mBitesInfo;

    public CubeDeviceInfo(
            long version,
            int temperature,
            int protocolRevision,
            int rssi,
            int noise,
            int quality,
            boolean shangYungSupported,
            boolean isNgStreamingSupported,
            MediaAudioModeCap[] audio,
            MediaVideoModeCap[] video,
            BitesInfo bitesInfo) {
        this.mVersion = version;
        this.mTemperature = temperature;
        this.mProtocolRevision = protocolRevision;
        this.mRssi = rssi;
        this.mNoise = noise;
        this.mQuality = quality;
        this.isShangYungSupported = shangYungSupported;
        this.isNgStreamingSupported = isNgStreamingSupported;
        // Null entries are stripped after copying, so audio {a, null, b} becomes [a, b]. A null
        // array skips this block and leaves the list empty.
        if (audio != null) {
            Collections.addAll(mAudio, audio);
            mAudio.removeAll(Collections.singleton(null));
        }
        if (video != null) {
            Collections.addAll(mVideo, video);
            mVideo.removeAll(Collections.singleton(null));
        }
        this.mBitesInfo = bitesInfo;
    }

    /**
     * Returns the internal mutable list itself, not a copy, so a caller that changes it also
     * changes this object; getVideo behaves the same way.
     */
    public List<MediaAudioModeCap> getAudio() {
        return mAudio;
    }

    /**
     * bitesInfo is stored as passed, with no check, so this may return null.
     */
    public BitesInfo getBitesInfo() {
        return mBitesInfo;
    }

    public int getNoise() {
        return mNoise;
    }

    public int getProtocolRevision() {
        return mProtocolRevision;
    }

    public int getQuality() {
        return mQuality;
    }

    public int getRssi() {
        return mRssi;
    }

    public int getTemperature() {
        return mTemperature;
    }

    public long getVersion() {
        return mVersion;
    }

    public List<MediaVideoModeCap> getVideo() {
        return mVideo;
    }

    public boolean isNgStreamingSupported() {
        return isNgStreamingSupported;
    }

    public boolean isShangYungSupported() {
        return isShangYungSupported;
    }

    @Override
    public String toString() {
        return "CubeDeviceInfo{" +
                "mVersion=" + mVersion +
                ", mTemperature=" + mTemperature +
                ", mRssi=" + mRssi +
                ", mNoise=" + mNoise +
                ", mQuality=" + mQuality +
                ", mProtocolRevision=" + mProtocolRevision +
                ", isShangYungSupported=" + isShangYungSupported +
                ", isNgStreamingSupported=" + isNgStreamingSupported +
                ", mAudio=" + mAudio +
                ", mVideo=" + mVideo +
                ", mBitesInfo=" + mBitesInfo +
                '}';
    }
}
