/*
 * Describes a higher-level signalling controller: connecting and disconnecting, queue, call,
 * laser, message and bites requests, with results reported to registered Callback objects. Factory
 * hands out one shared SignalApiControllerImpl built around an ISignalAPIClient.
 * getSignalApiCallback exposes the SignalAPICallback the controller offers, and Callback splits
 * results per request type, such as enqueue, dequeue and queue info, that SignalAPICallback
 * reports through a single queue method.
 */
package com.alnorel.android.petc;

import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.path.MediaConnectionInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

public interface SignalApiController {
    void connectToSignalling(long userId, String deviceServiceKey, String productName, String clientCert64base, String assortyCert64base);

    void disconnectFromSignalling();

    void onConnected(long userId, String deviceServiceKey, String productName, String clientCert64base, String assortyCert64base);

    MediaConnectionInfo getMediaConnectionInfo(long cubeId);

    void enqueue(long cubeId, long messageId);

    void dequeue(long cubeId, long messageId);

    void requestQueueInfo(long cubeId, long messageId);

    /**
     * Controller methods take messageId second, while ISignalAPIClient takes it last, so arguments
     * must be reordered when forwarding.
     */
    void invite(long cubeId, long messageId, SDPSession inviteSDP);

    void update(long cubeId, long messageId, SDPSession updateSDP);

    void bye(long cubeId, long messageId);

    void moveLaserTo(long cubeId, long messageId, int xPos, int yPos);

    void setLaserSpeed(long cubeId, long messageId, int speedX, int speedY);

    void setLaserIntensity(long cubeId, long messageId, int intensity);

    void sendMessageToCube(long cubeId, long messageId, String message);

    void sendCareSettingChangedTrigger(long cubeId, long messageId);

    SignalAPICallback getSignalApiCallback();

    boolean isSignallingConnected();

    void bitesLoad(long cubeId, long messageId, int strength);

    void bitesLaunch(long cubeId, long messageId, int strength);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    class Factory {

        /**
         * Shared controller, built by the first provide call.
         */
        private static SignalApiController sSignalApiController;

        /**
         * A null client always throws, even once the controller exists. After the first call the
         * argument is ignored, so a different client passed later has no effect and the first
         * controller is returned.
         */
        public static SignalApiController provide(ISignalAPIClient iSignalAPIClient) {
            if (iSignalAPIClient == null) {
                throw new IllegalArgumentException("signalAPIClient shouldn't be null");
            }
            if (sSignalApiController == null) {
                sSignalApiController = new SignalApiControllerImpl(iSignalAPIClient);
            }
            return sSignalApiController;
        }
    }

    /**
     * Receives per-request results with the cube id first, unlike SignalAPICallback, which reports
     * destination ids after the status and message id.
     */
    interface Callback {

        void onConnected();

        void onDisconnected();

        void onUpdate(long cubeId, PetcStatus petcStatus, long messageId, SDPSession updateSDP, boolean isReply);

        void onInvite(long cubeId, PetcStatus petcStatus, long messageId, SDPSession inviteSDP);

        void onBye(long cubeId, PetcStatus petcStatus, long messageId);

        void onBitesLoad(long cubeId, PetcStatus petcStatus, long messageId, BitesInfo bitesInfo);

        void onBitesLaunch(long cubeId, PetcStatus petcStatus, long messageId, BitesInfo bitesInfo);

        void onEnqueue(long cubeId, PetcStatus petcStatus, long messageId, QueueInfo queueInfo);

        void onDequeue(long cubeId, PetcStatus petcStatus, long messageId, QueueInfo queueInfo);

        void onQueueInfo(long cubeId, PetcStatus petcStatus, long messageId, QueueInfo queueInfo);

        void onEvent(long cubeId, PetcStatus petcStatus, long messageId, String message);

        void onNonConfirmationRequestDone(long cubeId, PetcStatus petcStatus, long messageId);

        /**
         * A query rather than a notification: the controller asks the callback whether it holds an
         * invite SDP.
         */
        boolean hasInviteSDP();
    }
}
