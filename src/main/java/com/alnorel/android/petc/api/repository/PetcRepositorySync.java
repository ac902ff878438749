/*
 * Declares the synchronous signalling API for a remote device session. It covers listener
 * registration, outgoing requests (queueing, session setup and teardown, laser, treat and video
 * control) and the result types that come back. Every listenFor… or listen… method has a cancel or
 * stop counterpart with the same parameters, so registrations come in pairs. Replies and events
 * reach a single Callback type with a coarse Status. The Status values come from PetcStatus
 * through StatusMapper, and each request kind has a numeric code and a timeout in Config.
 * Factory.provide is the one shown way to get an instance.
 */
package com.alnorel.android.petc.api.repository;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.petc.api.PanTiltLimit;
import com.alnorel.android.petc.api.PrivacyModeStatus;
import com.alnorel.android.petc.api.PtzCommand;
import com.alnorel.android.petc.api.SignalApiController;
import com.alnorel.android.petc.binding.ISignalAPIClient;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PetcRepositorySync {

    /**
     * This call and cancelListeningForConnection take the same Callback type; the same pairing
     * holds for each listener method below.
     */
    void listenForConnection(@NonNull Callback callback);

    void cancelListeningForConnection(@NonNull Callback callback);

    void listenForEnqueueRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void cancelListeningForEnqueueRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void listenForDequeueRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void cancelListeningForDequeueRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void listenForByeRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void cancelListeningForByeRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void listenForUpdateRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void cancelListeningForUpdateRequests(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void listenForPrivacyModeStatusUpdates(@NonNull PrivacyModeCallback callback);

    void cancelListeningForPrivacyModeStatusUpdates(@NonNull PrivacyModeCallback callback);

    void listenForQueueInfo(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void cancelListeningForQueueInfo(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void listenForPanTiltLimitReachedEvents(@NonNull PanTiltLimitReachedCallback callback);

    void stopListeningForPanTiltLimitReachedEvents(@NonNull PanTiltLimitReachedCallback callback);

    void sendEnqueue(@IntRange(from = 1) long softCallId, @NonNull Callback callback, boolean force);

    void sendDequeue(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void sendDequeue(@IntRange(from = 1) long softCallId);

    void sendInvite(@IntRange(from = 1) long softCallId, @NonNull SDPSession sdpSession, @NonNull Callback callback);

    void sendBye(@IntRange(from = 1) long softCallId, @NonNull ISignalAPIClient.PetcByeReason reason);

    void sendBye(@IntRange(from = 1) long softCallId, @NonNull ISignalAPIClient.PetcByeReason reason,
                 @NonNull Callback callback);

    /**
     * Portions run from 0 to 99 inclusive; the bound is a lint hint, not a runtime check.
     */
    void bitesLaunch(@IntRange(from = 1) long softCallId,
                     @IntRange(from = 0, to = 99) int portions, @NonNull Callback callback);

    void bitesLoad(@IntRange(from = 1) long softCallId,
                   @IntRange(from = 0, to = 99) int portions, @NonNull Callback callback);


    void sendMessageToCube(@IntRange(from = 1) long softCallId, @NonNull String message, @NonNull Callback callback);

    void sendVideoRTCP(@IntRange(from = 1) long softCallId,
                       @IntRange(from = 1) long ssrc, @NonNull Callback callback);

    /**
     * Coordinates run from -1000 to 1000 on each axis, the same ranges that onMovedLaserTo reports
     * back.
     */
    void moveLaserTo(@IntRange(from = 1) long softCallId,
                     @IntRange(from = -1000, to = 1000) int x,
                     @IntRange(from = -1000, to = 1000) int y,
                     @NonNull Callback callback);

    /**
     * Intensity runs from 0 to 999, the same range that onSetLaserIntensity echoes.
     */
    void setLaserIntensity(@IntRange(from = 1) long softCallId,
                           @IntRange(from = 0, to = 999) int intensity, @NonNull Callback callback);

    /**
     * Each axis speed spans exactly the signed 16-bit range, so a value outside -32768..32767
     * cannot fit in a short.
     */
    void setLaserSpeed(@IntRange(from = 1) long softCallId,
                       @IntRange(from = -32768, to = 32767) int horizontal,
                       @IntRange(from = -32768, to = 32767) int vertical,
                       @NonNull Callback callback);

    boolean isSignalingConnected();

    void sendPtzCommand(PtzCommand ptzCommand);

    /**
     * These privacy calls are keyed by petcId rather than softCallId, and
     * PrivacyModeCallback.onPrivacyModeEvent carries the same petcId key.
     */
    void requestPrivacyModeStatus(long petcId);

    void turnPrivacyModeOn(long petcId);

    void turnPrivacyModeOff(long petcId);

    void requestQueueInfo(@IntRange(from = 1) long softCallId, @NonNull Callback callback);

    void sendUpdate(@IntRange(from = 1) long softCallId, @NonNull SDPSession sdpSession, @NonNull Callback callback);

    /**
     * One listener type serves every operation, so an implementer must supply all of these methods
     * even when it cares about only one event.
     */
    interface Callback {
        void onConnected();

        void onDisconnected();

        void onEnqueueResponse(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable QueueInfo queueInfo);

        void onEnqueueRequest(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable QueueInfo queueInfo);

        void onDequeueResponse(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable QueueInfo queueInfo);

        void onDequeueRequest(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable QueueInfo queueInfo);

        void onInvite(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable SDPSession sdp);

        void onByeResponse(@NonNull Status status, @IntRange(from = 1) long softCallId);

        void onByeRequest(@NonNull Status status, @IntRange(from = 1) long softCallId);

        void onEvent(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable String sdp);

        void onSentCareSettingsChangedTrigger(@NonNull Status status, @IntRange(from = 1) long softCallId);

        void onSetLaserIntensity(@NonNull Status status, @IntRange(from = 1) long softCallId,
                                 @IntRange(from = 0, to = 999) int intensity);

        void onSetLaserSpeed(@NonNull Status status, @IntRange(from = 1) long softCallId,
                             @IntRange(from = -32768, to = 32767) int horizontal,
                             @IntRange(from = -32768, to = 32767) int vertical);

        void onMovedLaserTo(@NonNull Status status, @IntRange(from = 1) long softCallId,
                            @IntRange(from = -1000, to = 1000) int x,
                            @IntRange(from = -1000, to = 1000) int y);

        void onBitesLoad(@NonNull Status status, @IntRange(from = 1) long softCallId,
                         @Nullable BitesInfo bitesInfo);

        void onBitesLaunch(@NonNull Status status, @IntRange(from = 1) long softCallId,
                           @Nullable BitesInfo bitesInfo);

        void onSendVideoRTCP(@NonNull Status status, @IntRange(from = 1) long softCallId,
                             @IntRange(from = 1) long ssrc);

        void onQueueInfo(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable QueueInfo queueInfo);

        void onUpdateResponse(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable SDPSession sdpSession);

        void onUpdateRequest(@NonNull Status status, @IntRange(from = 1) long softCallId, @Nullable SDPSession sdpSession);

        boolean hasInviteSDP();

        // -1 by default: the listener is not bound to a particular soft call
        default long getSoftCallId() {
            return -1;
        }
    }

    interface PrivacyModeCallback {
        void onPrivacyModeEvent(long petcId, PrivacyModeStatus status);
    }

    interface PanTiltLimitReachedCallback {
        void onPanTiltLimitReached(PanTiltLimit panTiltLimit);
    }

    class Factory {

        @NonNull
        public static PetcRepositorySync provide(@NonNull SignalApiController signalApiController,
                                                 @NonNull SequenceGenerator sequenceGenerator) {
            if (signalApiController == null) {
                throw new IllegalArgumentException("signalApiController shouldn't be null");
            }
            if (sequenceGenerator == null) {
                throw new IllegalArgumentException("sequenceGenerator shouldn't be null");
            }
            return new PetcRepositorySyncImpl(signalApiController, sequenceGenerator);
        }
    }

    /**
     * TIMEOUT is never produced by StatusMapper, whose table maps only to OFFLINE, ERROR, SUCCESS
     * and CONNECTING.
     */
    enum Status {
        CONNECTING, OFFLINE, ERROR, TIMEOUT, SUCCESS;

        /**
         * One mapper, and so one lookup table, is shared by every call to from.
         */
        private static final StatusMapper mapper = new StatusMapper();

        @NonNull
        public static Status from(@NonNull PetcStatus petcStatus) {
            // The explicit check turns a null argument into an IllegalArgumentException instead of
            // a lookup on null.
            if (petcStatus == null) {
                throw new IllegalArgumentException("status shouldn't be null");
            }
            // For example, PetcStatus.BUSY maps to SUCCESS, so isSuccess() is true, and
            // NOT_AUTHENTICATED maps to CONNECTING.
            return mapper.transform(petcStatus);
        }

        public boolean isSuccess() {
            return this == SUCCESS;
        }
    }

    /**
     * Each constant pairs a request code from the interface constants below with a timeout value.
     */
    enum Config {
        QUEUE_INFO(REQUEST_QUEUE_INFO_CODE, 10000L),
        ENQUEUE(ENQUEUE_CODE, 10000L),
        DEQUEUE(DEQUEUE_CODE, 10000L),
        BYE(BYE_CODE, 10000L),
        INVITE(INVITE_CODE, 15000L),
        UPDATE(UPDATE_CODE, 25000L),
        SEND_MESSAGE(SEND_MESSAGE_CODE, 15000L),
        /**
         * The laser, trigger and RTCP requests get 500, while queue, session and treat requests
         * get 10000 to 25000, with UPDATE the longest at 25000.
         */
        SEND_CARE_SETTINGS_CHANGED_TRIGGER(SEND_CARE_SETTINGS_CHANGED_TRIGGER_CODE, 500L),
        MOVE_LASER_TO(MOVE_LASER_TO_CODE, 500L),
        SET_LASER_INTENSITY(SET_LASER_INTENSITY_CODE, 500L),
        SET_LASER_SPEED(SET_LASER_SPEED_CODE, 500L),
        BITES_LOAD(BITES_LOAD_CODE, 15000L),
        BITES_LAUNCH(BITES_LAUNCH_CODE, 15000L),
        SEND_VIDEO_RTCP(SEND_VIDEO_RTCP_CODE, 500L);

        private final int mCode;
        private final long mTimeout;

        Config(
                int code,
                @IntRange(from = 0) long timeout
        ) {
            // A negative timeout throws while the enum constants are being created, so the Config
            // class fails to initialise when it is first used.
            if (timeout < 0) {
                throw new IllegalArgumentException("timeout can't be less than 0:" + timeout);
            }
            mCode = code;
            mTimeout = timeout;
        }

        public int getCode() {
            return mCode;
        }

        @IntRange(from = 0)
        public long getTimeout() {
            return mTimeout;
        }
    }

    /**
     * The codes are chained from 0, giving REQUEST_QUEUE_INFO_CODE 0 through SEND_VIDEO_RTCP_CODE
     * 13. Inserting a code in the middle shifts every later value. They are compile-time
     * constants, which lets Config use them in its constant arguments.
     */
    int REQUEST_QUEUE_INFO_CODE = 0;
    int ENQUEUE_CODE = REQUEST_QUEUE_INFO_CODE + 1;
    int DEQUEUE_CODE = ENQUEUE_CODE + 1;
    int BYE_CODE = DEQUEUE_CODE + 1;
    int INVITE_CODE = BYE_CODE + 1;
    int UPDATE_CODE = INVITE_CODE + 1;
    int SEND_MESSAGE_CODE = UPDATE_CODE + 1;
    int SEND_CARE_SETTINGS_CHANGED_TRIGGER_CODE = SEND_MESSAGE_CODE + 1;
    int MOVE_LASER_TO_CODE = SEND_CARE_SETTINGS_CHANGED_TRIGGER_CODE + 1;
    int SET_LASER_INTENSITY_CODE = MOVE_LASER_TO_CODE + 1;
    int SET_LASER_SPEED_CODE = SET_LASER_INTENSITY_CODE + 1;
    int BITES_LOAD_CODE = SET_LASER_SPEED_CODE + 1;
    int BITES_LAUNCH_CODE = BITES_LOAD_CODE + 1;
    int SEND_VIDEO_RTCP_CODE = BITES_LAUNCH_CODE + 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface RequestCode {
    }
}
