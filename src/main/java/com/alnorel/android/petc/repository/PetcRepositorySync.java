/*
 * Declares how cube commands and queue requests are sent and how their results come back through a
 * Callback, along with the settings that go with them. Each outgoing operation has an int request
 * code, and Config pairs each code with a timeout in milliseconds. Results reach the Callback as a
 * coarse Status, which Status.from derives from a PetcStatus through one shared StatusMapper. The
 * listen and cancel methods add and remove a Callback for messages from the server, per cube id or
 * for the connection. Factory checks its two dependencies and then builds the implementation.
 */
package com.alnorel.android.petc.repository;

import com.alnorel.android.helpers.SequenceGenerator;
import com.alnorel.android.petc.PetcStatus;
import com.alnorel.android.petc.SignalApiController;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public interface PetcRepositorySync {
    /**
     * Request codes run from 0 to 12 with no gaps or repeats, and each is used by exactly one
     * Config constant below, so the two lists must be kept in step.
     */
    int REQUEST_QUEUE_INFO_CODE = 0;
    int ENQUEUE_CODE = 1;
    int DEQUEUE_CODE = 2;
    int BYE_CODE = 3;
    int INVITE_CODE = 4;
    int UPDATE_CODE = 5;
    int SEND_MESSAGE_CODE = 6;
    int SEND_CARE_SETTINGS_CHANGED_TRIGGER_CODE = 7;
    int MOVE_LASER_TO_CODE = 8;
    int SET_LASER_INTENSITY_CODE = 9;
    int SET_LASER_SPEED_CODE = 10;
    int BITES_LOAD_CODE = 11;
    int BITES_LAUNCH_CODE = 12;

    void requestQueueInfo(long cubeId, Callback callback);

    void sendEnqueue(long cubeId, Callback callback);

    void sendDequeue(long cubeId, Callback callback);

    void sendBye(long cubeId, Callback callback);

    void sendInvite(long cubeId, SDPSession sdpSession, Callback callback);

    void sendUpdate(long cubeId, SDPSession sdpSession, Callback callback);

    void sendCareSettingsChangedTrigger(long cubeId, Callback callback);

    // methods without a callback
    void sendBye(long cubeId);
    void sendDequeue(long cubeId);
    void sendMessageToCube(long id, String message, Callback callback);

    // Laser control methods
    void moveLaserTo(long id, int x, int y, Callback callback);
    void setLaserIntensity(long id, int intensity, Callback callback);
    void setLaserSpeed(long id, int x, int y, Callback callback);

    // Bites methods
    void bitesLoad(long cubeId, int userId, Callback callback);
    void bitesLaunch(long cubeId, int userId, Callback callback);

    // server to client calls
    void listenForQueueInfo(long cubeId, Callback callback);

    void listenForEnqueueRequests(long cubeId, Callback callback);

    void listenForDequeueRequests(long cubeId, Callback callback);

    void listenForByeRequests(long cubeId, Callback callback);

    void listenForUpdateRequests(long cubeId, Callback callback);

    void listenForConnection(Callback callback);

    // remove listeners
    void cancelListeningForQueueInfo(long cubeId, Callback callback);

    void cancelListeningForEnqueueRequests(long cubeId, Callback callback);

    void cancelListeningForDequeueRequests(long cubeId, Callback callback);

    void cancelListeningForByeRequests(long cubeId, Callback callback);

    void cancelListeningForUpdateRequests(long cubeId, Callback callback);

    void cancelListeningForConnection(Callback callback);

    /**
     * Receives connection changes, queue info, request and response outcomes, care-settings, laser
     * and bites results. Each result carries a mapped Status and the cube id it concerns.
     */
    interface Callback {
        // connection callbacks
        void onConnected();
        void onDisconnected();

        void onQueueInfo(Status status, long cubeId, QueueInfo queueInfo);

        // request + response callbacks
        void onEnqueueRequest(Status status, long cubeId, QueueInfo queueInfo);
        void onEnqueueResponse(Status status, long cubeId, QueueInfo queueInfo);
        void onDequeueRequest(Status status, long cubeId, QueueInfo queueInfo);
        void onDequeueResponse(Status status, long cubeId, QueueInfo queueInfo);
        void onByeRequest(Status status, long cubeId);
        void onByeResponse(Status status, long cubeId);
        void onInvite(Status status, long cubeId, SDPSession sdpSession);
        void onUpdateRequest(Status status, long cubeId, SDPSession sdpSession);
        void onUpdateResponse(Status status, long cubeId, SDPSession sdpSession);
        void onEvent(Status status, long cubeId, String event);
        void onSentCareSettingsChangedTrigger(Status status, long cubeId);
        void onMovedLaserTo(Status status, long cubeId, int x, int y);
        void onSetLaserIntensity(Status status, long cubeId, int intensity);
        void onSetLaserSpeed(Status status, long cubeId, int x, int y);
        void onBitesLoad(Status status, long cubeId, BitesInfo bitesInfo);
        void onBitesLaunch(Status status, long cubeId, BitesInfo bitesInfo);

        /**
         * Unlike the other members, this one is asked for a value instead of being told about an
         * event.
         */
        boolean hasInviteSDP();
    }

    /**
     * Coarse outcome for callers, into which several PetcStatus values collapse: NOT_FOUND and
     * NOT_CONNECTED both become OFFLINE, and BUSY counts as SUCCESS. No PetcStatus maps to
     * TIMEOUT, so from never returns it.
     */
    enum Status {
        CONNECTING, OFFLINE, ERROR, TIMEOUT, SUCCESS;

        /**
         * One mapper serves every lookup. As a static field it is built when Status is first
         * initialized, which also runs the mapper's completeness check once.
         */
        private static final StatusMapper mapper = new StatusMapper();

        public final boolean isSuccess() {
            return this == SUCCESS;
        }

        /**
         * Null is refused here because the mapper's HashMap would otherwise return null without
         * any error.
         */
        public static Status from(PetcStatus petcStatus) {
            if (petcStatus == null) {
                throw new IllegalArgumentException("status shouldn't be null");
            }
            return mapper.transform(petcStatus);
        }
    }

    /**
     * Source-only marker for int parameters that must be one of the codes above; it has no effect
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RequestCode {
    }

    /**
     * Per-request settings. For example INVITE uses 25 s, so getTimeout returns 25000. The laser
     * and care-settings entries use MILLISECONDS.toMillis(500), which simply returns 500.
     */
    enum Config {

        QUEUE_INFO(REQUEST_QUEUE_INFO_CODE, TimeUnit.SECONDS.toMillis(10)),
        ENQUEUE(ENQUEUE_CODE, TimeUnit.SECONDS.toMillis(10)),
        DEQUEUE(DEQUEUE_CODE, TimeUnit.SECONDS.toMillis(10)),
        BYE(BYE_CODE, TimeUnit.SECONDS.toMillis(10)),
        INVITE(INVITE_CODE, TimeUnit.SECONDS.toMillis(25)),
        UPDATE(UPDATE_CODE, TimeUnit.SECONDS.toMillis(25)),
        SEND_MESSAGE(SEND_MESSAGE_CODE, TimeUnit.SECONDS.toMillis(15)),
        SEND_CARE_SETTINGS_CHANGED_TRIGGER(SEND_CARE_SETTINGS_CHANGED_TRIGGER_CODE, TimeUnit.MILLISECONDS.toMillis(500)),
        MOVE_LASER_TO(MOVE_LASER_TO_CODE, TimeUnit.MILLISECONDS.toMillis(500)),
        SET_LASER_INTENSITY(SET_LASER_INTENSITY_CODE, TimeUnit.MILLISECONDS.toMillis(500)),
        SET_LASER_SPEED(SET_LASER_SPEED_CODE, TimeUnit.MILLISECONDS.toMillis(500)),
        BITES_LOAD(BITES_LOAD_CODE, TimeUnit.SECONDS.toMillis(15)),
        BITES_LAUNCH(BITES_LAUNCH_CODE, TimeUnit.SECONDS.toMillis(15));

        private final int mCode;
        private final long mTimeout;

        Config(@RequestCode int code, long timeout) {
            // Negative timeouts are refused. This runs while the enum initializes, so one bad
            // constant would make the whole Config class fail to load.
            if (timeout < 0) {
                throw new IllegalArgumentException("timeout can't be less than 0:" + timeout);
            }
            mCode = code;
            mTimeout = timeout;
        }

        public final int getCode() {
            return mCode;
        }

        public final long getTimeout() {
            return mTimeout;
        }
    }

    /**
     * Static entry point that keeps callers from naming the implementation class. Both arguments
     * must be non-null.
     */
    class Factory {
        public static PetcRepositorySync provide(SignalApiController signalApiController, SequenceGenerator sequenceGenerator) {
            if (signalApiController == null) {
                throw new IllegalArgumentException("signalApiController shouldn't be null");
            }
            if (sequenceGenerator == null) {
                throw new IllegalArgumentException("sequenceGenerator shouldn't be null");
            }
            return new PetcRepositorySyncImpl(signalApiController, sequenceGenerator);
        }
    }
}
