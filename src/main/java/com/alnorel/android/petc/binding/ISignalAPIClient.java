/*
 * Declares the calls the app uses to run a signaling session: initAndConnect takes the node
 * address, credentials and the SignalAPICallback that receives asynchronous results, while the
 * call, laser, queue, bites, privacy, message, RTCP and pan-tilt requests each return a PetcStatus
 * straight away. Call updates can also go to an optional CallUpdateListener. Integer constants
 * grouped under IntDef annotations supply the event and operation codes. Factory hands out the
 * implementation instance.
 */
package com.alnorel.android.petc.binding;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.alnorel.android.petc.api.PtzCommand;
import com.alnorel.android.petc.binding.entity.path.MediaConnectionInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ISignalAPIClient {
    /**
     * Each payload type stores an explicit index, returned by getIndex, so the number sent stays
     * fixed even if constants are reordered, unlike ordinal().
     */
    enum PetcPayloadType {
        PET_PAYLOAD_JSON(0),
        PET_PAYLOAD_CARE_SETTINGS(1),;

        private final int mIndex;

        PetcPayloadType(int index) {
            mIndex = index;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    /**
     * Reason argument of disconnect; it carries no numeric code of its own.
     */
    enum PetcDisconnectReason {
        APP_STOP,
        CREDENTIALS_CHANGED,
        HOST_NOT_REACHABLE,
        ON_DISCONNECT,
        NO_RESPONSE,
        INIT_ERROR,
        NO_IP;
    }

    /**
     * Reason argument of bye.
     */
    enum PetcByeReason {
        USER,
        USER_FROM_PREVIEW,
        PETC_API_ERROR,
        NO_CALL,
        NO_MEDIA,
        NO_FRAME,
        TIMEOUT;
    }

    /** Queue events */
    int ENQUEUE_QUEUE_EVENT_TYPE = 0;
    int DEQUEUE_QUEUE_EVENT_TYPE = 1;
    int REQUEST_QUEUE_INFO_QUEUE_EVENT_TYPE = 2;

    /**
     * SOURCE retention means lint checks this IntDef at build time only; at runtime these are
     * plain ints. Codes overlap across groups (ENQUEUE is 0, as is PRIVACY_MODE_STATUS), so the
     * group must be known from context.
     */
    @IntDef(value = {ENQUEUE_QUEUE_EVENT_TYPE, DEQUEUE_QUEUE_EVENT_TYPE, REQUEST_QUEUE_INFO_QUEUE_EVENT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    @interface QueueEventType {}

    /** Action Events */
    int SEND_MESSAGE_TO_CUBE_EVENT = 1;

    @IntDef(value = {SEND_MESSAGE_TO_CUBE_EVENT})
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionEventType {}

    /** Privacy Mode */
    int PRIVACY_MODE_STATUS = 0;
    int PRIVACY_MODE_IN_PROGRESS = 1;
    int PRIVACY_MODE_ON = 2;
    int PRIVACY_MODE_OFF = 3;

    @IntDef(value = {PRIVACY_MODE_STATUS, PRIVACY_MODE_IN_PROGRESS, PRIVACY_MODE_ON, PRIVACY_MODE_OFF})
    @Retention(RetentionPolicy.SOURCE)
    @interface PrivacyModeStatus {}


    /** Bites */
    int BITES_LOAD_OPERATION_CODE = 1;
    int BITES_LAUNCH_OPERATION_CODE = 2;

    @IntDef(value = {BITES_LOAD_OPERATION_CODE, BITES_LAUNCH_OPERATION_CODE})
    @Retention(RetentionPolicy.SOURCE)
    @interface BitesOperation {}

    /** PanTiltZoom events */
    int PETC_PTZ_EVENT_LEFT = 0;
    int PETC_PTZ_EVENT_RIGHT = 1;
    int PETC_PTZ_EVENT_UP = 2;
    int PETC_PTZ_EVENT_DOWN = 3;
    int PETC_PTZ_EVENT_CENTER = 4;
    int PETC_PTZ_EVENT_STOP = 5;
    /**
     * These pan-tilt codes have no IntDef. Each limit code is its direction plus 6: LEFT 0 gives
     * LIMIT_LEFT 6, DOWN 3 gives LIMIT_DOWN 9.
     */
    int PETC_PTZ_EVENT_LIMIT_LEFT = 6;
    int PETC_PTZ_EVENT_LIMIT_RIGHT = 7;
    int PETC_PTZ_EVENT_LIMIT_UP = 8;
    int PETC_PTZ_EVENT_LIMIT_DOWN = 9;

    /**
     * The annotations state the preconditions: nodeId and wanPort at least 1, every string and the
     * callback non-null, and a call from the main thread. They are lint hints only and are not
     * checked at runtime.
     */
    @MainThread
    PetcStatus initAndConnect(
            @IntRange(from = 1) long nodeId,
            @NonNull String wanAddress,
            @IntRange(from = 1) int wanPort,
            @NonNull String deviceId,
            @NonNull String accessToken,
            @NonNull String userName,
            boolean shUsingSSL,
            @NonNull SignalAPICallback callback);

    @MainThread
    PetcStatus disconnect(PetcDisconnectReason reason);

    /**
     * Call API methods
     */
    @MainThread
    PetcStatus invite(@IntRange(from = 1) long destId, @NonNull SDPSession sdpSession, @IntRange(from = 1) long callFlags);

    /**
     * Takes the same arguments as invite: a destination id, an SDP session and call flags of at
     * least 1.
     */
    @MainThread
    PetcStatus update(@IntRange(from = 1) long destId, @NonNull SDPSession sdpSession, @IntRange(from = 1) long callFlags);

    /**
     * bye sends no SDP. The PetcByeReason records why the call ends, for example TIMEOUT or
     * NO_MEDIA.
     */
    @MainThread
    PetcStatus bye(@IntRange(from = 1) long destId, @IntRange(from = 1) long callFlags, @NonNull PetcByeReason reason);

    /**
     * Laser API methods
     */
    @MainThread
    PetcStatus setLaserIntensity(@IntRange(from = 1) long destId, int intensity, @IntRange(from = 1) long callFlags);

    @MainThread
    PetcStatus setLaserSpeed(@IntRange(from = 1) long destId, int speed, int randomness, @IntRange(from = 1) long callFlags);

    @MainThread
    PetcStatus moveLaserTo(@IntRange(from = 1) long destId, int x, int y, @IntRange(from = 1) long callFlags);


    /**
     * Queue API methods
     */
    @MainThread
    PetcStatus enqueue(@IntRange(from = 1) long destId, @IntRange(from = 1) long callFlags, boolean isPriority);

    @MainThread
    PetcStatus dequeue(@IntRange(from = 1) long destId, @IntRange(from = 1) long callFlags);

    @MainThread
    PetcStatus requestQueueInfo(@IntRange(from = 1) long destId, @IntRange(from = 1) long callFlags);

    @MainThread
    PetcStatus requestQueueInfo(@NonNull @Size(min = 1) long[] destIds, @IntRange(from = 1) long callFlags);

    /**
     * Bites API methods
     */
    @MainThread
    PetcStatus bitesLoad(@IntRange(from = 1) long destId, @BitesOperation int operation, @IntRange(from = 1) long callFlags);

    @MainThread
    PetcStatus bitesLaunch(@IntRange(from = 1) long destId, @BitesOperation int operation, @IntRange(from = 1) long callFlags);

    @MainThread
    PetcStatus requestPrivacyModeStatus(long destId, long callFlags);


    /**
     * Node Signal API methods
     */
    @MainThread
    PetcStatus setPrivacyModeStatus(long destId, boolean flag, long callFlags);

    /**
     * type selects the payload kind sent with the message, for example PET_PAYLOAD_CARE_SETTINGS
     * with index 1.
     */
    @MainThread
    PetcStatus sendMessageToCube(@IntRange(from = 1) long destId, @NonNull PetcPayloadType type, @NonNull String message, @IntRange(from = 1) long callFlags);

    @MainThread
    PetcStatus sendVideoRTCP(@IntRange(from = 1) long destId, long lbTimestampMs, @IntRange(from = 1) long callFlags);

    /**
     * Unlike the other requests, this takes no callFlags, and its arguments carry no nullness or
     * range annotations.
     */
    @MainThread
    PetcStatus sendPtzCommand(PtzCommand command, long destId);

    void setMetricsSender(@Nullable SignalMetricsSender sender);

    /**
     * This listener receives async messages from plott about updates in call's state
     */
    interface CallUpdateListener {
        /**
         * Callback for call update events - call started, etc
         *
         * @param sdpSession sdp part of message
         * @param easyToCall easy-to-call flag of the update
         */
        void onCallUpdateCalled(@NonNull SDPSession sdpSession, boolean easyToCall);
    }

    /**
     * Registers new CallUpdateListener for async calls from PLOTT.
     *
     * @param listener new listener. Null to clear previously set listener
     */
    void setCallUpdateListener(@Nullable CallUpdateListener listener);

    /**
     * @return connection path info, or null
     */
    @Nullable
    MediaConnectionInfo getConnectionPathInfo();

    /**
     * provide() returns whatever SignalAPIClient.getsInstance() returns, so callers depend only on
     * this interface.
     */
    class Factory {

        @NonNull
        public static ISignalAPIClient provide() {
           return SignalAPIClient.getsInstance();
        }
    }

}
