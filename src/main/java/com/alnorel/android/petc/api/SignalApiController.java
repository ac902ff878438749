/*
 * Declares the signaling contract: connection setup and teardown, queue and call requests (invite,
 * update, bye), and bites, privacy-mode, laser and PTZ commands, each addressed by a cube id plus
 * a petc or message id. Results come back asynchronously through Callback objects added with
 * registerCallback. Each Callback method carries the status and message id, so a reply can be
 * matched to its request. Factory hands out one shared SignalApiControllerImpl, built from the
 * first client it receives.
 */
package com.alnorel.android.petc.api;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.ISignalAPIClient;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.SignalAPICallback;
import com.alnorel.android.petc.binding.SignalMetricsSender;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.path.MediaConnectionInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

public interface SignalApiController {

    /**
     * The IntRange and NonNull annotations are lint hints only; they document that cube ids start
     * at 1 and that every string argument must be supplied.
     */
    void connectToSignaling(@IntRange(from = 1) long cubeId,
                            @NonNull String userId,
                            final @NonNull String token,
                            @NonNull String serverAdressPort,
                            @NonNull String rootCertificate,
                            int initialPanLimit,
                            boolean ignoreDns);

    void onConnected(@IntRange(from = 1) long cubeId,
                     @NonNull String userId,
                     final @NonNull String token,
                     @NonNull String directAddress,
                     @NonNull String rootCertificate,
                     boolean initialPanForward);

    void disconnectFromSignaling(ISignalAPIClient.PetcDisconnectReason reason);

    boolean isSignalingConnected();

    /**
     * Returns nothing, so any result has to reach the caller through a registered Callback, whose
     * methods carry the cube id, status and message id.
     */
    void requestQueueInfo(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId);

    void enqueue(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId, boolean priority);

    void dequeue(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId);

    void invite(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId, @NonNull SDPSession httpSDPSession);

    void update(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId, @NonNull SDPSession sdpSession);

    void bye(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId, @NonNull ISignalAPIClient.PetcByeReason byeReason);

    void sendMessageToCube(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId, @NonNull String message);

    void sendVideoRTCP(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long petcId, @IntRange(from = 1) long period);

    void setMetricsSender(@Nullable SignalMetricsSender metricsSender);

    void setCallUpdateListener(@Nullable ISignalAPIClient.CallUpdateListener listener);

    SignalAPICallback getSignalApiCallback();

    void registerCallback(@NonNull Callback callback);

    void unregisterCallback(@NonNull Callback callback);

    @Nullable MediaConnectionInfo getMediaConnectionInfo(@IntRange(from = 1) long cubeId);

    /**
     * Both bites methods bound their last argument by BitesLauncherConfig, so valid values run
     * from 0 to 99 inclusive.
     */
    void bitesLaunch(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long messageId,
                     @IntRange(from = BitesLauncherConfig.MIN_STRENGTH, to = BitesLauncherConfig.MAX_STRENGTH) int bitesServingsTotal);

    void bitesLoad(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long messageId,
                   @IntRange(from = BitesLauncherConfig.MIN_STRENGTH, to = BitesLauncherConfig.MAX_STRENGTH) int strength);

    /**
     * These privacy-mode requests carry no range annotations on their ids, unlike the other
     * requests.
     */
    void requestPrivacyModeStatus(long cubeId, long messageId);
    void turnPrivacyModeOff(long cubeId, long messageId);
    void turnPrivacyModeOn(long cubeId, long messageId);

    /**
     * Each axis is limited to -1000..1000 through LaserConfig; for example, x = 1000, y = -1000
     * sits exactly on the allowed edge.
     */
    void moveLaserTo(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long messageId,
                     @IntRange(from = LaserConfig.MIN_X, to = LaserConfig.MAX_X) int x,
                     @IntRange(from = LaserConfig.MIN_Y, to = LaserConfig.MAX_Y) int y);

    void setLaserIntensity(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long messageId,
                           @IntRange(from = LaserConfig.MIN_INTENSITY, to = LaserConfig.MAX_INTENSITY) int intensity);

    /**
     * Speeds span -32768..32767 per axis, the range of a Java short, so negative values are
     * allowed.
     */
    void setLaserSpeed(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long messageId,
                       @IntRange(from = LaserConfig.MIN_SPEED, to = LaserConfig.MAX_SPEED) int speedX,
                       @IntRange(from = LaserConfig.MIN_SPEED, to = LaserConfig.MAX_SPEED) int speedY);

    void sendPtzCommand(PtzCommand command, long messageId);

    /**
     * Listener for asynchronous replies. Every reply method receives the PetcStatus, so a listener
     * must handle failures itself, and nullable payloads such as QueueInfo or SDPSession can be
     * absent.
     */
    interface Callback {
        /**
         * The only member that returns a value; all the others are notifications.
         */
        boolean hasInviteSDP();

        void onDisconnected();

        void onConnected();

        void onQueueInfo(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                         @IntRange(from = 1) long messageId, @Nullable QueueInfo queueInfo);

        void onEnqueue(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                       @IntRange(from = 1) long messageId, @Nullable QueueInfo queueInfo);

        void onDequeue(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                       @IntRange(from = 1) long messageId, @Nullable QueueInfo queueInfo);

        void onInvite(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                      @IntRange(from = 1) long messageId, @Nullable SDPSession sdpSession);

        void onUpdate(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                      @IntRange(from = 1) long messageId,
                      @Nullable SDPSession sdpSession, boolean requestedByUser);

        void onBye(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                   @IntRange(from = 1) long messageId);

        void onNonConfirmationRequestDone(@IntRange(from = 1) long cubeId,
                                          @NonNull PetcStatus status,
                                          @IntRange(from = 1) long messageId);

        void onEvent(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                     @IntRange(from = 1) long messageId, @Nullable String eventType);

        void onBitesLoad(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                         @IntRange(from = 1) long messageId, @Nullable BitesInfo bitesInfo);

        void onBitesLaunch(@IntRange(from = 1) long cubeId, @NonNull PetcStatus status,
                           @IntRange(from = 1) long messageId, @Nullable BitesInfo bitesInfo);

        /**
         * Privacy mode and pan-tilt limits arrive here as PrivacyModeStatus and PanTiltLimit
         * values, whereas SignalAPICallback delivers them as raw ints.
         */
        void onPrivacyModeEvent(final PetcStatus status, final long cubeId,
                               final long messageId, PrivacyModeStatus enabled);

        void onPanTiltLimitReached(PetcStatus status, long cubeId, PanTiltLimit limit);
    }

    /**
     * provide() creates the implementation lazily on the first call and returns that same instance
     * afterwards. A later call with a different client still gets the controller built around the
     * first one.
     */
    class Factory {

        private static SignalApiController sSignalApiController = null;

        @NonNull
        public static SignalApiController provide(@NonNull ISignalAPIClient signalAPIClient) {
            // The null check runs on every call, even after the instance exists, so a null client
            // is always rejected.
            if (signalAPIClient == null) {
                throw new IllegalArgumentException("signalAPIClient shouldn't be null");
            }

            if (sSignalApiController == null) {
                sSignalApiController = new SignalApiControllerImpl(signalAPIClient);
            }

            return sSignalApiController;
        }
    }
}
