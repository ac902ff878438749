/*
 * Holds one immutable snapshot of queue and device values. These are queue position and length, a
 * player user id, wait and remaining session times, device version, temperature, rssi, noise and
 * protocol revision, three feature flags, audio and video capability lists, and optional bites and
 * ACL info. Instances come only from Builder: its setters fill mutable fields, and build() passes
 * them all to the private constructor. The constructor replaces missing capability lists with
 * empty ones. Queue position drives three predicates: 0 means not in the queue, 1 means the
 * player, and anything above 1 means a spectator.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.entity.CubeACLInfo;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameInfoModel {

    public static final int DEVICE_PROTOCOL_REVISION_WITH_PTT = 2;

    /**
     * The position predicates below test against these values. A negative position matches none of
     * isNotIsGameQueue, isPlayerPosition and isSpectatorPosition.
     */
    private static final int NOT_IN_QUEUE_POSITION = 0;
    private static final int PLAYER_POSITION = 1;

    private final int mQueueLength;
    private final int mPositionInQueue;
    private final long mPlayerUserId;
    private final long mTimeToWaitUtilMyTurn;
    private final long mLeavedTimeForMyGameSession;
    private final long mDeviceVersion;
    private final long mDeviceTemperature;
    private final long mDeviceRssi;
    private final long mDeviceNoise;
    private final long mDeviceProtocolRevision;
    private final boolean mIsEnet;
    private final boolean isShangYungSupported;
    private final boolean isNgStreamingSupported;
    /**
     * Never null after construction. When set through Builder this is a fixed-size list from
     * Arrays.asList; otherwise it is an empty ArrayList.
     */
    private final List<MediaAudioModeCap> mAudioModeCapabilities;
    private final List<MediaVideoModeCap> mVideoModeCapabilities;
    @Nullable
    private final BitesInfo mBitesInfo;
    @Nullable
    private final CubeACLInfo mCubeACLInfo;

    /**
     * Returns the stored list itself, not a copy, so every holder of this model sees the same
     * list. If the list came from the builder, add and remove throw UnsupportedOperationException
     * while set still works.
     */
    @NonNull
    public List<MediaAudioModeCap> getAudioModeCapabilities() {
        return mAudioModeCapabilities;
    }

    @Nullable
    public BitesInfo getBitesInfo() {
        return mBitesInfo;
    }

    @Nullable
    public CubeACLInfo getCubeACLInfo() {
        return mCubeACLInfo;
    }

    public long getDeviceNoise() {
        return mDeviceNoise;
    }

    public long getDeviceProtocolRevision() {
        return mDeviceProtocolRevision;
    }

    public long getDeviceRssi() {
        return mDeviceRssi;
    }

    public long getDeviceTemperature() {
        return mDeviceTemperature;
    }

    public long getDeviceVersion() {
        return mDeviceVersion;
    }

    public long getLeavedTimeForMyGameSession() {
        return mLeavedTimeForMyGameSession;
    }

    public long getPlayerUserId() {
        return mPlayerUserId;
    }

    public int getPositionInQueue() {
        return mPositionInQueue;
    }

    public int getQueueLength() {
        return mQueueLength;
    }

    public long getTimeToWaitUtilMyTurn() {
        return mTimeToWaitUtilMyTurn;
    }

    @NonNull
    public List<MediaVideoModeCap> getVideoModeCapabilities() {
        return mVideoModeCapabilities;
    }

    public boolean isEnet() {
        return mIsEnet;
    }

    public boolean isNgStreamingSupported() {
        return isNgStreamingSupported;
    }

    /**
     * Also true for the Builder default of 0, so a model built without setPositionInQueue reports
     * that it is not in the queue.
     */
    public boolean isNotIsGameQueue() {
        return mPositionInQueue == NOT_IN_QUEUE_POSITION;
    }

    public boolean isPlayerPosition() {
        return mPositionInQueue == PLAYER_POSITION;
    }

    public boolean isShangYungSupported() {
        return isShangYungSupported;
    }

    /**
     * Any position above 1 counts. For example, position 3 in a queue of 5 is a spectator, while
     * position 1 is the player.
     */
    public boolean isSpectatorPosition() {
        return mPositionInQueue > PLAYER_POSITION;
    }

    private GameInfoModel(int positionInQueue,
                          int queueLength,
                          long playerUserId,
                          long timeToWaitUtilMyTurn,
                          long leavedTimeForMyGameSession,
                          long deviceVersion,
                          long deviceTemperature,
                          long deviceRssi,
                          long deviceNoise,
                          long deviceProtocolRevision,
                          boolean isEnet,
                          boolean isShangYungSupported,
                          boolean isNgStreamingSupported,
                          @Nullable List<MediaAudioModeCap> audioModeCapabilities,
                          @Nullable List<MediaVideoModeCap> videoModeCapabilities,
                          @Nullable BitesInfo bitesInfo,
                          @Nullable CubeACLInfo cubeACLInfo) {
        mPositionInQueue = positionInQueue;
        mQueueLength = queueLength;
        mPlayerUserId = playerUserId;
        mTimeToWaitUtilMyTurn = timeToWaitUtilMyTurn;
        mLeavedTimeForMyGameSession = leavedTimeForMyGameSession;
        mDeviceVersion = deviceVersion;
        mDeviceTemperature = deviceTemperature;
        mDeviceRssi = deviceRssi;
        mDeviceNoise = deviceNoise;
        mDeviceProtocolRevision = deviceProtocolRevision;
        mIsEnet = isEnet;
        this.isShangYungSupported = isShangYungSupported;
        this.isNgStreamingSupported = isNgStreamingSupported;
        // A new empty list is used when the builder never received capabilities, which is why both
        // @NonNull list getters can return without a null check.
        mAudioModeCapabilities = audioModeCapabilities != null ?
            audioModeCapabilities : new ArrayList<MediaAudioModeCap>();
        mVideoModeCapabilities = videoModeCapabilities != null ?
            videoModeCapabilities : new ArrayList<MediaVideoModeCap>();
        mBitesInfo = bitesInfo;
        mCubeACLInfo = cubeACLInfo;
    }

    /**
     * Collects values through chained setters. Every field keeps the Java default (0, false or
     * null) until it is set. build() can be called again and again; each call makes a new model
     * from the current values.
     */
    public static final class Builder {
        private int mPositionInQueue;
        private int mQueueLength;

        private long mPlayerUserId;
        private long mTimeToWaitUtilMyTurn;
        private long mLeavedTimeForMyGameSession;
        private long mDeviceVersion;
        private long mDeviceTemperature;
        private long mDeviceRssi;
        private long mDeviceNoise;
        private long mDeviceProtocolRevision;
        private boolean mIsEnet;
        private boolean isShangYungSupported;
        private boolean isNgStreamingSupported;
        private List<MediaAudioModeCap> mAudioModeCapabilities;
        private List<MediaVideoModeCap> mVideoModeCapabilities;
        private BitesInfo mBitesInfo;
        private CubeACLInfo mCubeACLInfo;

        public Builder setAudioModeCapabilities(@NonNull List<MediaAudioModeCap> audioModeCapabilities) {
            if (audioModeCapabilities == null) {
                throw new IllegalArgumentException("audioModeCapabilities can't be null");
            }
            MediaAudioModeCap[] audioModeCaps = new MediaAudioModeCap[audioModeCapabilities.size()];
            audioModeCapabilities.toArray(audioModeCaps);
            mAudioModeCapabilities = Arrays.asList(audioModeCaps);
            return this;
        }

        /**
         * Null is allowed and stored as given, so getBitesInfo() may return null; the same holds
         * for setCubeACLInfo.
         */
        public Builder setBitesInfo(@Nullable BitesInfo bitesInfo) {
            mBitesInfo = bitesInfo;
            return this;
        }

        public Builder setCubeACLInfo(@Nullable CubeACLInfo cubeACLInfo) {
            mCubeACLInfo = cubeACLInfo;
            return this;
        }

        public Builder setDeviceNoise(long deviceNoise) {
            mDeviceNoise = deviceNoise;
            return this;
        }

        public Builder setDeviceProtocolRevision(long deviceProtocolRevision) {
            mDeviceProtocolRevision = deviceProtocolRevision;
            return this;
        }

        public Builder setDeviceRssi(long deviceRssi) {
            mDeviceRssi = deviceRssi;
            return this;
        }

        public Builder setDeviceTemperature(long deviceTemperature) {
            mDeviceTemperature = deviceTemperature;
            return this;
        }

        public Builder setDeviceVersion(long deviceVersion) {
            mDeviceVersion = deviceVersion;
            return this;
        }

        public Builder setEnet(boolean enet) {
            mIsEnet = enet;
            return this;
        }

        public Builder setLeavedTimeForMyGameSession(long leavedTimeForMyGameSession) {
            mLeavedTimeForMyGameSession = leavedTimeForMyGameSession;
            return this;
        }

        public Builder setNgStreamingSupported(boolean ngStreamingSupported) {
            isNgStreamingSupported = ngStreamingSupported;
            return this;
        }

        public Builder setPlayerUserId(long playerUserId) {
            mPlayerUserId = playerUserId;
            return this;
        }

        public Builder setPositionInQueue(int positionInQueue) {
            mPositionInQueue = positionInQueue;
            return this;
        }

        /**
         * Stored as given. Nothing checks it against the position, so a position greater than the
         * queue length is kept.
         */
        public Builder setQueueLength(int queueLength) {
            mQueueLength = queueLength;
            return this;
        }

        public Builder setShangYungSupported(boolean shangYungSupported) {
            isShangYungSupported = shangYungSupported;
            return this;
        }

        public Builder setTimeToWaitUtilMyTurn(long timeToWaitUtilMyTurn) {
            mTimeToWaitUtilMyTurn = timeToWaitUtilMyTurn;
            return this;
        }

        /**
         * Follows the same rule and copy as setAudioModeCapabilities: null is rejected with
         * IllegalArgumentException, and the list is captured in a fixed-size array-backed list.
         */
        public Builder setVideoModeCapabilities(@NonNull List<MediaVideoModeCap> videoModeCapabilities) {
            if (videoModeCapabilities == null) {
                throw new IllegalArgumentException("videoModeCapabilities can't be null");
            }
            MediaVideoModeCap[] videoModeCaps = new MediaVideoModeCap[videoModeCapabilities.size()];
            videoModeCapabilities.toArray(videoModeCaps);
            mVideoModeCapabilities = Arrays.asList(videoModeCaps);
            return this;
        }

        @NonNull
        public GameInfoModel build() {
            // Passes the builder's current list references. Two models built from the same
            // builder, with no new list setter call in between, share the same capability list
            // object.
            return new GameInfoModel(mPositionInQueue,
                                    mQueueLength,
                                    mPlayerUserId,
                                    mTimeToWaitUtilMyTurn,
                                    mLeavedTimeForMyGameSession,
                                    mDeviceVersion,
                                    mDeviceTemperature,
                                    mDeviceRssi,
                                    mDeviceNoise,
                                    mDeviceProtocolRevision,
                                    mIsEnet,
                                    isShangYungSupported,
                                    isNgStreamingSupported,
                                    mAudioModeCapabilities,
                                    mVideoModeCapabilities,
                                    mBitesInfo,
                                    mCubeACLInfo);
        }
    }

}
