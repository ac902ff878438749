/*
 * Captures device state: version, temperature, rssi, noise, protocol revision, audio and video
 * mode capabilities, and a BitesInfo. The constructor copies the capability arrays into its own
 * lists and drops null entries. As a result, the lists are never null but may be empty. All fields
 * are set only in the constructor.
 */
package com.alnorel.petc.model;

import com.alnorel.android.util.Dumper;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.media.MediaAudioModeCap;
import com.alnorel.petc.model.media.MediaVideoModeCap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CubeDeviceInfo implements Serializable {

    private static final String LOG_TAG = "CubeDeviceInfo";

    private long mVersion;
    private int mTemperature;
    private int mRssi;
    private int mNoise;
    private int mProtocolRevision;
    /**
     * Initialised at declaration so that a null audio array leaves an empty list, and getAudio
     * never returns null.
     */
    private List<MediaAudioModeCap> mAudio = new ArrayList<>();
    private List<MediaVideoModeCap> mVideo = new ArrayList<>();
    private BitesInfo mBitesInfo;

    public CubeDeviceInfo(long version, int temperature, int protocolRevision, int rssi, int noise,
                          MediaAudioModeCap[] audio,
                          MediaVideoModeCap[] video,
                          BitesInfo bitesInfo) {
        mVersion = version;
        mTemperature = temperature;
        mRssi = rssi;
        mNoise = noise;
        mProtocolRevision = protocolRevision;

        if (audio != null) {
            // removeAll with a singleton null removes every null element, so an input of [a, null,
            // b] is stored as [a, b].
            Collections.addAll(mAudio, audio);
            //remove null objects
            mAudio.removeAll(Collections.singleton(null));
        }
        // Video capabilities follow the same rule: a null array gives an empty list, and null
        // elements are dropped.
        if (video != null) {
            Collections.addAll(mVideo, video);
            //remove null objects
            mVideo.removeAll(Collections.singleton(null));
        }

        // Stored as given and may be null, in which case toString prints mBitesInfo=null.
        mBitesInfo = bitesInfo;

        Dumper.init();
    }

    @Override
    public String toString() {
        return "CubeDeviceInfo{" +
                "mVersion=" + mVersion +
                ", mTemperature=" + mTemperature +
                ", mRssi=" + mRssi +
                ", mNoise=" + mNoise +
                ", mProtocolRevision=" + mProtocolRevision +
                ", mAudio=" + mAudio +
                ", mVideo=" + mVideo +
                ", mBitesInfo=" + mBitesInfo +
                '}';
    }

    public long getVersion() {
        return mVersion;
    }

    public int getTemperature() {
        return mTemperature;
    }

    public int getRssi() {
        return mRssi;
    }

    public int getNoise() {
        return mNoise;
    }

    public int getProtocolRevision() {
        return mProtocolRevision;
    }

    /**
     * Returns the internal list itself rather than a copy, so a caller that changes it changes
     * this object.
     */
    public List<MediaAudioModeCap> getAudio() {
        return mAudio;
    }

    public List<MediaVideoModeCap> getVideo() {
        return mVideo;
    }

    public BitesInfo getBitesInfo() {
        return mBitesInfo;
    }
}
