/*
 * Defines the signalling client: initAndConnect takes user credentials, a cube, path and URL
 * settings and the SignalAPICallback that later receives events. After that, queue, call (SDP
 * invite, update, bye) and cube-control commands can be sent. Each command carries a message id
 * chosen by the caller and returns a PetcStatus at once. Factory hands out whatever
 * SignalAPIClient.getsInstance returns, and PetcModule obtains its client through it.
 */
package com.alnorel.android.petc;

import com.alnorel.petc.model.path.MediaConnectionInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

interface ISignalAPIClient {
    /**
     * Queue event type codes, grouped by the QueueEventType marker below.
     */
    int DEQUEUE_QUEUE_EVENT_TYPE = 1;
    int ENQUEUE_QUEUE_EVENT_TYPE = 0;
    int REQUEST_QUEUE_INFO_QUEUE_EVENT_TYPE = 2;

    int SEND_MESSAGE_TO_CUBE_EVENT = 1;

    /**
     * Operation codes meant for the BitesOperation-marked parameter of bitesLoad.
     */
    int BITES_LOAD_OPERATION_CODE = 1;
    int BITES_LAUNCH_OPERATION_CODE = 2;

    /**
     * These markers have SOURCE retention, so the compiler discards them. They only label int
     * parameters for readers and tools and constrain no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface QueueEventType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ActionEventType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface BitesOperation {
    }

    /**
     * Each payload type carries an explicit index, and getIndex returns that index rather than the
     * ordinal, so reordering the constants does not change the numbers.
     */
    enum PetcPayloadType {
        PET_PAYLOAD_JSON(0),
        PET_PAYLOAD_CARE_SETTINGS(1); // for care_settings

        private final int mIndex;

        PetcPayloadType(int index) {
            mIndex = index;
        }

        public final int getIndex() {
            return mIndex;
        }
    }

    PetcStatus initAndConnect(
            long userId,
            String password,
            long cubeId,
            String pathDomain,
            String anonymousPathsSuffix,
            String baseUrl,
            SignalAPICallback callback
    );

    PetcStatus disconnect();

    PetcStatus requestQueueInfo(long requestingCubeId, long messageId);

    PetcStatus requestQueueInfo(long[] requestingCubeIds, long messageId);

    PetcStatus enqueue(long cubeId, long messageId);

    PetcStatus dequeue(long queueItemId, long messageId);

    PetcStatus invite(long cubeId, SDPSession offerSdp, long messageId);

    PetcStatus update(long cubeId, SDPSession answerSdp, long messageId);

    PetcStatus bye(long messageId, long queueItemId);

    PetcStatus sendMessageToCube(long cubeId, PetcPayloadType payloadType, String jsonContent, long messageId);
    PetcStatus setLaserIntensity(long cubeId, int intensity, long messageId);
    PetcStatus setLaserSpeed(long cubeId, int ssX, int ssY, long messageId);
    PetcStatus bitesLoad(long cubeId, @BitesOperation int operationCode, long messageId);
    PetcStatus bitesLaunch(long cubeId, int strength, long messageId);
    PetcStatus moveLaserTo(long cubeId, int sx, int sy, long messageId);

    MediaConnectionInfo getConnectionPathInfo();

    class Factory {
        /**
         * Returns the shared instance rather than a new one, so every caller works with the same
         * client.
         */
        public static ISignalAPIClient provide() {
            return SignalAPIClient.getsInstance();
        }
    }
}
