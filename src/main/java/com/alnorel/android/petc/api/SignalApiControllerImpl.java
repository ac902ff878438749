/*
 * Wraps an ISignalAPIClient so that callers get checked arguments, ordered execution and callback
 * fan-out. Each public request method checks its arguments on the caller's thread, throwing
 * IllegalArgumentException at once. It then posts the client call to a Handler on the main looper,
 * so requests run one at a time in posting order. The PetcStatus each call returns goes to
 * handleResponseCode. That method forwards errors to the registered Callbacks according to a
 * RequestType, or marks the link DISCONNECTED and asks SuperController to reconnect. Replies the
 * client delivers later enter through SignalAPICallbackImpl, which forwards successes and sends
 * failures down the same path, while the volatile mConnectionStatus records where the connection
 * stands.
 */
package com.alnorel.android.petc.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.petc.binding.ISignalAPIClient;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.SignalAPICallback;
import com.alnorel.android.petc.binding.SignalMetricsSender;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.path.MediaConnectionInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * Package-private. Apart from the direct privacy-mode, PTZ and media-info calls, every request is
 * routed through post(), and every outcome reaches listeners through mCallbacks.
 */
class SignalApiControllerImpl implements SignalApiController {

    private static final String LOG_TAG = "SignalApiControllerImpl";
    private static final String CARE_TRIGGER_MESSAGE = "1";
    /**
     * Cube id handed to callbacks by onCallBye and onCallUpdate, and to handleResponseCode when a
     * bye fails; the value 1 stays inside the cubeId >= 1 range the public methods enforce.
     */
    private static final long IGNORED_CUBE_ID = 1;
    /**
     * Message id passed alongside IGNORED_CUBE_ID by onCallBye, for both the success notification
     * and the failure path.
     */
    private static final long IGNORED_MESSAGE_ID = 1;
    /**
     * Status reported to callbacks by onCallBye, onCallUpdate and onEvent, so any status that
     * passes isSuccess() reaches listeners as OK.
     */
    private static final PetcStatus IGNORED_STATUS = PetcStatus.OK;
    /**
     * 1 second, i.e. 1000 ms; handed to SuperController.reconnect when a request reports NO_UPLINK
     * or NOT_AUTHENTICATED.
     */
    private static final long PETC_RECONNECT_DELAY = TimeUnit.SECONDS.toMillis(1);

    /**
     * Every request, posted or direct, is delegated to this client; it is fixed at construction
     * and never replaced.
     */
    private final ISignalAPIClient mSignalAPIClient;
    /**
     * Being a set, registering the same callback twice keeps one entry. Iteration works on a
     * snapshot, so a callback that registers or unregisters during dispatch does not disturb the
     * loop in progress.
     */
    private final Set<Callback> mCallbacks = new CopyOnWriteArraySet<>();
    /**
     * Bound to the main looper: posted runnables run on the main thread in FIFO order, so two
     * request methods called back to back reach the client in that same order and never overlap.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is read by isSignalingConnected from any thread and written both on the
     * main thread and from SignalAPICallbackImpl and onConnected, on whatever threads call those.
     */
    private volatile ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;

    /**
     * Created lazily by getSignalApiCallback; connectToSignaling hands the client its own new
     * SignalAPICallbackImpl instead of this cached one.
     */
    private SignalAPICallback mSignalAPICallback;
    /**
     * These fields keep the last connection parameters so reconnect can replay connectToSignaling.
     * They are written by connectToSignaling and onConnected, except petcBuildNumber, which only
     * connectToSignaling sets. Until then it stays 0.
     */
    private long mUserId;
    private String mToken;
    private String mSignalingServerIp;
    private String mClientCertificate;
    private String mAssorityCertificate;
    private int petcBuildNumber;
    private boolean mIsDev;


    SignalApiControllerImpl(@NonNull ISignalAPIClient signalAPIClient) {
        if(signalAPIClient == null) {
            throw new IllegalArgumentException("signalAPIClient shouldn't be null");
        }
        mSignalAPIClient = signalAPIClient;
    }

    /**
     * The checks run before posting, so a bad argument throws on the caller's thread and nothing
     * is queued. Strength is inclusive 0..99: 99 passes, 100 throws. On an error status callbacks
     * get onBitesLaunch with null BitesInfo; a successful result comes back through onBitesEvent.
     */
    @Override
    public void bitesLaunch(final @IntRange(from = 1) long cubeId,
                            final @IntRange(from = 1) long messageId,
                            final @IntRange(from = 0, to = 99) int strength) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        if (strength < 0) {
            throw new IllegalArgumentException("strength can't be less than 0: " + strength);
        }
        if (strength > 99) {
            throw new IllegalArgumentException("strength can't be greater than 99: " + strength);
        }

        post(new Runnable() {
            @Override
            public void run() {
                // The client takes strength before messageId, unlike this method's own parameter
                // order.
                PetcStatus petcStatus = mSignalAPIClient.bitesLaunch(cubeId, strength, messageId);

                PlottLogger.info(LOG_TAG, "bitesLaunch(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", strength=" + strength);

                // For OK, ACK or BUSY this does nothing. For a status in handleResponseCode's
                // error group each callback gets onBitesLaunch with the error.
                handleResponseCode(
                        petcStatus,
                        RequestType.BITES_LAUNCH,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * Same checks and flow as bitesLaunch, tagged BITES_LOAD, so an error status reaches callbacks
     * as onBitesLoad with null BitesInfo.
     */
    @Override
    public void bitesLoad(final @IntRange(from = 1) long cubeId,
                          final @IntRange(from = 1) long messageId,
                          final @IntRange(from = 0, to = 99) int strength) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        if (strength < 0) {
            throw new IllegalArgumentException("strength can't be less than 0: " + strength);
        }
        if (strength > 99) {
            throw new IllegalArgumentException("strength can't be greater than 99: " + strength);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.bitesLoad(cubeId, strength, messageId);

                PlottLogger.info(LOG_TAG, "bitesLoad(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", strength=" + strength);

                handleResponseCode(
                        petcStatus,
                        RequestType.BITES_LOAD,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * Only the two ids are range-checked; reason goes to the client as given. An error status is
     * forwarded to callbacks as onBye carrying the real cubeId and messageId.
     */
    @Override
    public void bye(final @IntRange(from = 1) long cubeId,
                    final @IntRange(from = 1) long messageId,
                    final @NonNull ISignalAPIClient.PetcByeReason reason) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.bye(cubeId, messageId, reason);
                PlottLogger.info(LOG_TAG, "bye(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", message=" + messageId);
                handleResponseCode(
                        petcStatus,
                        RequestType.BYE,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * Synchronized covers only the argument checks and the post; the connect itself runs later on
     * the main thread, after anything queued before it. Any empty or null string throws
     * immediately.
     */
    @Override
    public synchronized void connectToSignaling(final @IntRange(from = 1) long userId,
                                                final @NonNull String accessToken,
                                                final @NonNull String signalingServerIp,
                                                final @NonNull String clientCertificate,
                                                final @NonNull String certificateAssority,
                                                final int petcBuildNumber,
                                                final boolean isDev) {

        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException("Invalid token: " + accessToken);
        }
        if (TextUtils.isEmpty(signalingServerIp)) {
            throw new IllegalArgumentException("Invalid serverIp: " + signalingServerIp);
        }
        if (TextUtils.isEmpty(clientCertificate)) {
            throw new IllegalArgumentException("Invalid clientCertificate: " + clientCertificate);
        }
        if (TextUtils.isEmpty(certificateAssority)) {
            throw new IllegalArgumentException("Invalid certificateAssority: " + certificateAssority);
        }

        post(new Runnable() {
            @Override
            public void run() {
                // Because runnables run in order, two back-to-back calls behave predictably: the
                // first sets CONNECTING and the second is dropped here. A new attempt is accepted
                // only once the status is DISCONNECTED again.
                if (mConnectionStatus == ConnectionStatus.CONNECTED
                        || mConnectionStatus == ConnectionStatus.CONNECTING) {
                    PlottLogger.warn(LOG_TAG, "Skip connect to petc due to current status: " + mConnectionStatus);
                    return;
                }

                // Set before the client call so a connect posted meanwhile is skipped by the guard
                // above.
                mConnectionStatus = ConnectionStatus.CONNECTING;

                // Stored so that reconnect can later replay the same connection.
                mUserId = userId;
                mToken = accessToken;
                mSignalingServerIp = signalingServerIp;
                SignalApiControllerImpl.this.petcBuildNumber = petcBuildNumber;
                SignalApiControllerImpl.this.mClientCertificate = clientCertificate;
                SignalApiControllerImpl.this.mAssorityCertificate = certificateAssority;

                mIsDev = isDev;

                // Each attempt gives the client a fresh SignalAPICallbackImpl. Its onConnect is
                // what moves the status to CONNECTED; a returned OK alone leaves it at CONNECTING.
                PetcStatus status = mSignalAPIClient.initAndConnect(
                        userId,
                        accessToken,
                        petcBuildNumber,
                        mSignalingServerIp,
                        mClientCertificate,
                        mAssorityCertificate,
                        mIsDev,
                        new SignalAPICallbackImpl());
                // Logs mConnectionStatus rather than the returned status, and masks the token.
                PlottLogger.info(LOG_TAG, "connectToSignaling():  status: " + mConnectionStatus + ", token: ***");
                // Anything other than OK, including ACK or BUSY, resets to DISCONNECTED. This also
                // lets handleResponseCode act on NO_UPLINK. Trace: initAndConnect returns
                // NO_UPLINK, the status becomes DISCONNECTED, the reconnect branch matches, and
                // SuperController.reconnect is asked to retry after 1000 ms.
                if (!PetcStatus.OK.equals(status)) {
                    mConnectionStatus = ConnectionStatus.DISCONNECTED;
                }
                // The single-argument overload tags the call UNKNOWN, which no forwarding case
                // matches. Only the reconnect branch can have an effect here.
                handleResponseCode(status);
            }
        });
    }

    /**
     * An error status reaches callbacks as onDequeue with null QueueInfo; successful queue results
     * arrive through onQueueEvent.
     */
    @Override
    public void dequeue(final @IntRange(from = 1) long cubeId,
                        final @IntRange(from = 1) long messageId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.dequeue(cubeId, messageId);

                PlottLogger.info(LOG_TAG, "dequeue(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId);

                handleResponseCode(
                        petcStatus,
                        RequestType.DEQUEUE,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * Changes no connection status itself; DISCONNECTED is set later by onDisconnect. Because the
     * result is tagged UNKNOWN, a NO_UPLINK or NOT_AUTHENTICATED reply can still schedule a
     * SuperController reconnect when the status is CONNECTED or DISCONNECTED.
     */
    @Override
    public void disconnectFromSignaling(final ISignalAPIClient.PetcDisconnectReason reason) {
        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.disconnect(reason);
                PlottLogger.info(LOG_TAG, "disconnectFromSignaling(): " +
                                "petcStatus=" + petcStatus
                );
                handleResponseCode(petcStatus);
            }
        });
    }

    /**
     * Same pattern as dequeue. Errors reach callbacks as onEnqueue with null QueueInfo;
     * allowNgStreaming is passed through unchanged.
     */
    @Override
    public void enqueue(final @IntRange(from = 1) long cubeId,
                        final @IntRange(from = 1) long messageId,
                        final boolean allowNgStreaming) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(() -> {
            final PetcStatus petcStatus = mSignalAPIClient.enqueue(cubeId, messageId, allowNgStreaming);

            // Locale.US keeps the %d output in ASCII digits whatever the device locale.
            PlottLogger.info(LOG_TAG, String.format(Locale.US, "enqueue(): " +
                            "petcStatus=%s, cubeId=%d, messageId=%d, allowNgStreaming=%b",
                    petcStatus,
                    cubeId,
                    messageId,
                    allowNgStreaming
            ));

            handleResponseCode(
                    petcStatus,
                    RequestType.ENQUEUE,
                    cubeId,
                    messageId
            );
        });
    }

    /**
     * Not posted: runs synchronously on the caller's thread and returns whatever the client
     * returns, which may be null. cubeId is checked and logged, but the client call takes no
     * arguments.
     */
    @Nullable
    @Override
    public MediaConnectionInfo getMediaConnectionInfo(final @IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        PlottLogger.info(LOG_TAG, "getMediaConnectionInfo(): cubeId=" + cubeId);

        return mSignalAPIClient.getConnectionPathInfo();
    }

    /**
     * Creates one SignalAPICallbackImpl on first use and returns the same instance on every later
     * call.
     */
    @Override
    public SignalAPICallback getSignalApiCallback() {
        if (mSignalAPICallback == null) {
            mSignalAPICallback = new SignalAPICallbackImpl();
        }
        return mSignalAPICallback;
    }

    /**
     * The SDP is null-checked on top of the id checks. An error status reaches callbacks as
     * onInvite with null SDP. Incoming SDP replies are dispatched by onCallUpdate.
     */
    @Override
    public void invite(final @IntRange(from = 1) long cubeId,
                       final @IntRange(from = 1) long messageId,
                       final @NonNull SDPSession inviteSDP) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        if(inviteSDP == null) {
            throw new IllegalArgumentException("inviteSDP shouldn't be null");
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.invite(cubeId, inviteSDP, messageId);

                PlottLogger.info(LOG_TAG, "invite(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", inviteSDP=" + inviteSDP
                );

                handleResponseCode(
                        petcStatus,
                        RequestType.INVITE,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * Only CONNECTED counts: CONNECTING, including the state onConnected sets, returns false.
     * Reads the volatile field directly, so a connect still waiting in the handler queue does not
     * show yet.
     */
    @Override
    public boolean isSignalingConnected() {
        return mConnectionStatus == ConnectionStatus.CONNECTED;
    }

    /**
     * x and y are inclusive -1000..1000: 1000 passes, 1001 throws. The result is tagged
     * NON_CONFIRMATION_REQUEST and then also passed to notifyCallbacksAboutNonConfirmation.
     */
    @Override
    public void moveLaserTo(final @IntRange(from = 1) long cubeId,
                            final @IntRange(from = 1) long messageId,
                            final @IntRange(from = -1000, to = 1000) int x,
                            final @IntRange(from = -1000, to = 1000) int y) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        if (x < -1000) {
            throw new IllegalArgumentException("x can't be less than -1000: " + x);
        }
        if (x > 1000) {
            throw new IllegalArgumentException("x can't be greater than 1000: " + x);
        }
        if (y < -1000) {
            throw new IllegalArgumentException("y can't be less than -1000: " + y);
        }
        if (y > 1000) {
            throw new IllegalArgumentException("y can't be greater than 1000: " + y);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.moveLaserTo(cubeId, x, y, messageId);
                PlottLogger.info(LOG_TAG, "moveLaserTo(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", x=" + x +
                                ", y=" + y);
                handleResponseCode(
                        petcStatus,
                        RequestType.NON_CONFIRMATION_REQUEST,
                        cubeId,
                        messageId
                );
                // Pairs with handleResponseCode so each status yields at most one
                // onNonConfirmationRequestDone per callback. ERROR is forwarded by
                // handleResponseCode and skipped here. OK or ACK is reported here as OK. BUSY,
                // ignored there, is reported here as BUSY.
                notifyCallbacksAboutNonConfirmation(petcStatus, cubeId, messageId);
            }
        });
    }

    /**
     * Runs on the caller's thread without posting or argument checks and makes no client call. It
     * only records the parameters and sets CONNECTING, which makes queued or later
     * connectToSignaling calls skip until the status changes. petcBuildNumber is not touched, so a
     * reconnect reuses its previous value.
     */
    @Override
    public void onConnected(final @IntRange(from = 1) long userId,
                            final @NonNull String accessToken,
                            final @NonNull String signalingServerIp,
                            final @NonNull String clientCertificate,
                            final @NonNull String certificateAssority,
                            final boolean isDev) {
        mConnectionStatus = ConnectionStatus.CONNECTING;
        SignalApiControllerImpl.this.mUserId = userId;
        mToken = accessToken;
        mSignalingServerIp = signalingServerIp;
        mClientCertificate = clientCertificate;
        mAssorityCertificate = certificateAssority;
        mIsDev = isDev;
    }

    /**
     * A duplicate registration is a no-op. A callback only hears notifications dispatched after it
     * is added.
     */
    @Override
    public void registerCallback(@NonNull Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
        mCallbacks.add(callback);
    }

    /**
     * Unlike posted requests, runs on the caller's thread with no range checks and does not go
     * through handleResponseCode, so no error is forwarded to callbacks.
     */
    @Override
    public void requestPrivacyModeStatus(long cubeId, long messageId) {
        mSignalAPIClient.requestPrivacyModeStatus(cubeId, messageId);
    }

    /**
     * An error status reaches callbacks as onQueueInfo with null QueueInfo.
     */
    @Override
    public void requestQueueInfo(final @IntRange(from = 1) long cubeId,
                                 final @IntRange(from = 1) long messageId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.requestQueueInfo(cubeId, messageId);

                PlottLogger.info(LOG_TAG, "requestQueueInfo(): " +
                        "petcStatus=" + petcStatus +
                        ", cubeId=" + cubeId +
                        ", messageId=" + messageId);

                handleResponseCode(
                        petcStatus,
                        RequestType.REQUEST_QUEUE_INFO,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * Empty or null messages are rejected up front. The text is always sent with the JSON payload
     * type. An error status is forwarded as onEvent with a null message, and there is no
     * non-confirmation notification.
     */
    @Override
    public void sendMessageToCube(final @IntRange(from = 1) long cubeId,
                                  final @IntRange(from = 1) long messageId,
                                  final @NonNull String message) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("message shouldn't be empty");
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.sendMessageToCube(
                        cubeId,
                        ISignalAPIClient.PetcPayloadType.PET_PAYLOAD_JSON,
                        message,
                        messageId
                );

                PlottLogger.info(LOG_TAG, "sendMessageToCube(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", message=" + message
                );
                handleResponseCode(
                        petcStatus,
                        RequestType.ON_EVENT,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * Direct, unvalidated call on the caller's thread; no status handling.
     */
    @Override
    public void sendPtzCommand(PtzCommand ptzCommand, long messageId) {
        mSignalAPIClient.sendPtzCommand(ptzCommand, messageId);
    }

    /**
     * lastSeq must be at least 1. The result is handled twice. An error such as ERROR reaches
     * callbacks as onEvent, while OK reaches them as onNonConfirmationRequestDone(OK) through
     * notifyCallbacksAboutNonConfirmation.
     */
    @Override
    public void sendVideoRTCP(final @IntRange(from = 1) long cubeId,
                              final @IntRange(from = 1) long messageId,
                              final @IntRange(from = 1) long lastSeq) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        if (lastSeq < 1) {
            throw new IllegalArgumentException("lastSeq can't be less than 1: " + lastSeq);
        }

        post(new Runnable() {
            @Override
            public void run() {
                // The client's order is cubeId, lastSeq, messageId.
                PetcStatus petcStatus = mSignalAPIClient.sendVideoRTCP(
                        cubeId,
                        lastSeq,
                        messageId
                );

                PlottLogger.info(LOG_TAG, "sendVideoRTCP(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", lastSeq=" + lastSeq
                );

                handleResponseCode(
                        petcStatus,
                        RequestType.ON_EVENT,
                        cubeId,
                        messageId
                );
                notifyCallbacksAboutNonConfirmation(petcStatus, cubeId, messageId);
            }
        });
    }

    /**
     * Posted so the listener change takes effect in order with requests already queued. A null
     * listener is passed through unchanged.
     */
    @Override
    public void setCallUpdateListener(@Nullable ISignalAPIClient.CallUpdateListener callUpdateListener) {
        post(() -> {
            mSignalAPIClient.setCallUpdateListener(callUpdateListener);
            PlottLogger.info(LOG_TAG, "setCallUpdateListener(): listener=" + callUpdateListener);
        });
    }

    /**
     * intensity is inclusive 0..999. Same double handling as sendVideoRTCP: errors go out as
     * onEvent, and OK or BUSY go out as onNonConfirmationRequestDone.
     */
    @Override
    public void setLaserIntensity(final @IntRange(from = 1) long cubeId,
                                  final @IntRange(from = 1) long messageId,
                                  final @IntRange(from = 0, to = 999) int intensity) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        if (intensity < 0) {
            throw new IllegalArgumentException("intensity can't be less than 0: " + intensity);
        }
        if (intensity > 999) {
            throw new IllegalArgumentException("intensity can't be greater than 999: " + intensity);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.setLaserIntensity(cubeId, intensity, messageId);
                PlottLogger.info(LOG_TAG, "setLaserIntensity(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", intensity=" + intensity);
                handleResponseCode(
                        petcStatus,
                        RequestType.ON_EVENT,
                        cubeId,
                        messageId
                );
                notifyCallbacksAboutNonConfirmation(petcStatus, cubeId, messageId);
            }
        });
    }

    /**
     * Both speeds must fit the signed 16-bit range -32768..32767; for example 40000 throws before
     * anything is posted. Results are handled like setLaserIntensity.
     */
    @Override
    public void setLaserSpeed(final @IntRange(from = 1) long cubeId,
                              final @IntRange(from = 1) long messageId,
                              final @IntRange(from = -32768, to = 32767) int horizontalSpeed,
                              final @IntRange(from = -32768, to = 32767) int verticalSpeed) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        if (horizontalSpeed < -32768) {
            throw new IllegalArgumentException("horizontalSpeed can't be less than -32768: " + horizontalSpeed);
        }
        if (horizontalSpeed > 32767) {
            throw new IllegalArgumentException("horizontalSpeed can't be greater than 32767: " + horizontalSpeed);
        }

        if (verticalSpeed < -32768) {
            throw new IllegalArgumentException("verticalSpeed can't be less than -32768: " + verticalSpeed);
        }
        if (verticalSpeed > 32767) {
            throw new IllegalArgumentException("verticalSpeed can't be greater than 32767: " + verticalSpeed);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.setLaserSpeed(cubeId, horizontalSpeed, verticalSpeed, messageId);
                PlottLogger.info(LOG_TAG, "setLaserSpeed(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", horizontalSpeed=" + horizontalSpeed +
                                ", verticalSpeed=" + verticalSpeed);
                handleResponseCode(
                        petcStatus,
                        RequestType.ON_EVENT,
                        cubeId,
                        messageId
                );
                notifyCallbacksAboutNonConfirmation(petcStatus, cubeId, messageId);
            }
        });
    }

    /**
     * Posted like setCallUpdateListener, so it is ordered with other requests; null is passed
     * through.
     */
    @Override
    public void setMetricsSender(@Nullable SignalMetricsSender signalMetricsSender) {
        post(() -> {
            mSignalAPIClient.setMetricsSender(signalMetricsSender);
            PlottLogger.info(LOG_TAG, "setMetricsSender(): signalMetricsSender=" + signalMetricsSender);
        });
    }

    /**
     * Direct call on the caller's thread with false; no checks or status handling.
     */
    @Override
    public void turnPrivacyModeOff(long cubeId, long messageId) {
        mSignalAPIClient.setPrivacyModeStatus(cubeId, false, messageId);
    }

    /**
     * Same as turnPrivacyModeOff with true.
     */
    @Override
    public void turnPrivacyModeOn(long cubeId, long messageId) {
        mSignalAPIClient.setPrivacyModeStatus(cubeId, true, messageId);
    }

    /**
     * Removing a callback that was never registered is a no-op.
     */
    @Override
    public void unregisterCallback(@NonNull Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
        mCallbacks.remove(callback);
    }

    /**
     * An error status reaches callbacks as onUpdate with null SDP and isReply false.
     */
    @Override
    public void update(final @IntRange(from = 1) long cubeId,
                       final @IntRange(from = 1) long messageId,
                       final @NonNull SDPSession updateSDP) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        if (updateSDP == null) {
            throw new IllegalArgumentException("updateSDP shouldn't be null");
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus petcStatus = mSignalAPIClient.update(cubeId, updateSDP, messageId);

                PlottLogger.info(LOG_TAG, "update(): " +
                                "petcStatus=" + petcStatus +
                                ", cubeId=" + cubeId +
                                ", messageId=" + messageId +
                                ", updateSDP=" + updateSDP
                );
                handleResponseCode(
                        petcStatus,
                        RequestType.UPDATE,
                        cubeId,
                        messageId
                );
            }
        });
    }

    /**
     * The runnable always runs later on the main thread, even when called from the main thread,
     * after everything already queued.
     */
    private void post(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("runnable shouldn't be null");
        }
        mHandler.post(runnable);
    }

    /**
     * The status is checked when the delayed runnable fires, not when it is scheduled, so a
     * connection made in the meantime cancels the retry. Certificates are not checked here;
     * connectToSignaling checks them and throws if they are empty. A successful replay posts once
     * more, so the actual connect runs one queue turn later.
     */
    private void reconnect(final long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mConnectionStatus == ConnectionStatus.DISCONNECTED) {
                    if (mUserId > 0 && !TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mSignalingServerIp)) {
                        connectToSignaling(mUserId, mToken, mSignalingServerIp, mClientCertificate, mAssorityCertificate, petcBuildNumber, mIsDev);
                    } else {
                        // Uses the default locale and masks a non-empty token. With mUserId 0 the
                        // warning reads "user_id 0 | token: empty" when no token was stored.
                        String errorMessage = String.format("Try to reconnect with invalid params: user_id %d | token: %s | ip: %s",
                                mUserId, TextUtils.isEmpty(mToken) ? "empty" : "***", mSignalingServerIp);
                        PlottLogger.warn(LOG_TAG, errorMessage);
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * Tags the status UNKNOWN with ids -1; forwardErrorResponseByRequestType has no UNKNOWN case,
     * so only the reconnect branch can take effect.
     */
    private void handleResponseCode(@NonNull PetcStatus petcStatus) {
        handleResponseCode(petcStatus, RequestType.UNKNOWN, -1, -1);
    }

    private void handleResponseCode(@NonNull PetcStatus petcStatus,
                                    @NonNull RequestType requestType,
                                    @IntRange(from = 1) long cubeId,
                                    @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "handleResponseCode(): "
                + "status=" + petcStatus
                + ", requestStatus=" + requestType
                + ", cubeId=" + cubeId
                + ", messageId=" + messageId);
        // OK, ACK and BUSY do nothing, the nine statuses of the first group are forwarded to
        // callbacks, NO_UPLINK and NOT_AUTHENTICATED may trigger a reconnect, and any other
        // constant throws.
        switch (petcStatus) {
            case ERROR:
            case NOT_CONNECTED:
            case NOT_FOUND:
            case NOT_ALLOWED:
            case CAPACITY_LIMIT:
            case NO_MEDIA:
            case NO_TIMEOUT:
            case IO_ERROR:
            case UNKNOWN:
                forwardErrorResponseByRequestType(requestType, cubeId, messageId, petcStatus);
                break;

            // These two are never forwarded to callbacks. They act only when the status is
            // CONNECTED or DISCONNECTED; during CONNECTING nothing happens, which is why
            // connectToSignaling resets a failed attempt to DISCONNECTED before calling here.
            case NO_UPLINK:
            case NOT_AUTHENTICATED:
                if (mConnectionStatus == ConnectionStatus.CONNECTED ||
                        mConnectionStatus == ConnectionStatus.DISCONNECTED) {
                    mConnectionStatus = ConnectionStatus.DISCONNECTED;
                    PlottLogger.info(LOG_TAG, "handleResponseCode(): "
                            + petcStatus.name() + " " + petcStatus
                            + ", mConnectionStatus=" + mConnectionStatus
                            + ", requestStatus=" + requestType
                            + ", cubeId=" + cubeId);


                    // The reference may yield null; then the failure is logged with an
                    // IllegalStateException and no reconnect is scheduled, leaving the status
                    // DISCONNECTED.
                    SuperController superController = SuperController.getSuperControllerReference().get();
                    if (superController != null) {
                        // The 1000 ms delay and the NO_RESPONSE reason are passed to
                        // SuperController, which performs the reconnect.
                        superController.reconnect(PETC_RECONNECT_DELAY, ISignalAPIClient.PetcDisconnectReason.NO_RESPONSE);
                    } else {
                        PlottLogger.errorWithThrowable(
                                LOG_TAG,
                                new IllegalStateException("SuperController reference is empty."),
                                "handleResponseCode failed"
                        );
                    }
                }
                break;
            // Successful results reach callbacks elsewhere: through SignalAPICallbackImpl or
            // through notifyCallbacksAboutNonConfirmation.
            case OK:
            case ACK:
            case BUSY:
                break;
            default:
                // Any PetcStatus constant not listed above throws here, on the main thread inside
                // the posted runnable.
                throw new IllegalStateException("Status = " + petcStatus + " has no mapping.");
        }
    }

    /**
     * Maps the request type to the matching callback method, passing null for the data a success
     * would carry, and UPDATE also passes isReply false. There is no default case, so UNKNOWN and
     * any unlisted type notify nobody.
     */
    private void forwardErrorResponseByRequestType(@NonNull RequestType requestType,
                                                   @IntRange(from = 1) long cubeId,
                                                   @IntRange(from = 1) long messageId,
                                                   @NonNull PetcStatus petcStatus) {
        switch (requestType) {
            case REQUEST_QUEUE_INFO:
                for (Callback callback : mCallbacks) {
                    callback.onQueueInfo(cubeId, petcStatus, messageId, null);
                }
                break;

            case ENQUEUE:
                for (Callback callback : mCallbacks) {
                    callback.onEnqueue(cubeId, petcStatus, messageId, null);
                }
                break;

            case DEQUEUE:
                for (Callback callback : mCallbacks) {
                    callback.onDequeue(cubeId, petcStatus, messageId, null);
                }
                break;

            case BYE:
                for (Callback callback : mCallbacks) {
                    callback.onBye(cubeId, petcStatus, messageId);
                }
                break;

            case INVITE:
                for (Callback callback : mCallbacks) {
                    callback.onInvite(cubeId, petcStatus, messageId, null);
                }
                break;

            case UPDATE:
                for (Callback callback : mCallbacks) {
                    callback.onUpdate(cubeId, petcStatus, messageId, null, false);
                }
                break;

            case ON_EVENT:
                for (Callback callback : mCallbacks) {
                    callback.onEvent(cubeId, petcStatus, messageId, null);
                }
                break;

            case NON_CONFIRMATION_REQUEST:
                for (Callback callback : mCallbacks) {
                    callback.onNonConfirmationRequestDone(cubeId, petcStatus, messageId);
                }
                break;

            case BITES_LOAD:
                for (Callback callback : mCallbacks) {
                    callback.onBitesLoad(cubeId, petcStatus, messageId, null);
                }
                break;

            case BITES_LAUNCH:
                for (Callback callback : mCallbacks) {
                    callback.onBitesLaunch(cubeId, petcStatus, messageId, null);
                }
                break;
        }
    }

    /**
     * Logging setter used only by onConnect and onDisconnect; the other writers assign
     * mConnectionStatus directly.
     */
    private void setConnectionStatus(@NonNull ConnectionStatus status) {
        PlottLogger.info(LOG_TAG, "setConnectionStatus(): connectionStatus=" + status);
        this.mConnectionStatus = status;
    }

    /**
     * Consulted only by notifyCallbacksAboutNonConfirmation.
     */
    private boolean isErrorStatus(@NonNull PetcStatus status) {
        // This list differs from the error list in handleResponseCode. BUSY counts as an error
        // here but is ignored there. Statuses not listed here count as non-error and still
        // produce an OK notification.
        switch (status) {
            case ERROR:
            case NOT_CONNECTED:
            case NOT_FOUND:
            case NOT_ALLOWED:
            case CAPACITY_LIMIT:
            case NO_MEDIA:
            case NO_TIMEOUT:
            case IO_ERROR:
            case NO_UPLINK:
            case UNKNOWN:
            case BUSY:
                return true;

            default:
                return false;
        }
    }

    /**
     * Reports OK to callbacks unless isErrorStatus rejects the status, and BUSY as BUSY, since
     * handleResponseCode ignores it. Other errors are reported separately by handleResponseCode.
     */
    private void notifyCallbacksAboutNonConfirmation(PetcStatus status,
                                                     @IntRange(from = 1) long cubeId,
                                                     @IntRange(from = 1) long messageId) {
        // ACK is not in the list, so an ACK result is reported to callbacks as OK.
        if (!isErrorStatus(status)) {
            for (Callback callback : mCallbacks) {
                callback.onNonConfirmationRequestDone(cubeId, PetcStatus.OK, messageId);
            }
        } else if (status == PetcStatus.BUSY) {
            for (Callback callback : mCallbacks) {
                callback.onNonConfirmationRequestDone(cubeId, status, messageId);
            }
        }
    }

    /**
     * DISCONNECTED becomes CONNECTING in connectToSignaling and onConnected. Only onConnect sets
     * CONNECTED. DISCONNECTED is restored by onDisconnect, a non-OK initAndConnect, or the
     * reconnect branch of handleResponseCode.
     */
    private enum ConnectionStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * Its methods are not posted to mHandler; callbacks and handleResponseCode run on whatever
     * thread the client calls them on. Each method forwards successes itself and sends failures
     * once through handleResponseCode.
     */
    private class SignalAPICallbackImpl implements SignalAPICallback {
        /**
         * Shadows the outer LOG_TAG so entries from this class are tagged separately.
         */
        private static final String LOG_TAG = "SignalAPICallbackImpl";

        /**
         * Successful results go to onBitesLoad or onBitesLaunch with the BitesInfo. A failure is
         * forwarded once through handleResponseCode with the mapped type, arriving as onBitesLoad
         * or onBitesLaunch with null data. isReply is only logged.
         */
        @Override
        public void onBitesEvent(@NonNull PetcStatus petcStatus,
                                 @IntRange(from = 1) long messageId,
                                 boolean isReply,
                                 @IntRange(from = 1) long cubeId,
                                 int bitesOperationType,
                                 @Nullable BitesInfo bitesInfo) {
            PlottLogger.info(LOG_TAG, "onBitesEvent(): " +
                    "\npetcStatus=" + petcStatus +
                    "\nmessageId=" + messageId +
                    "\nisReply=" + isReply +
                    "\ncubeId=" + cubeId +
                    "\nbitesOperationType=" + bitesOperationType +
                    "\nbitesInfo=" + bitesInfo
            );

            RequestType requestType =
                    getRequestTypeByBitesOperationType(bitesOperationType);

            // A successful event whose operation type maps to UNKNOWN matches neither case, so no
            // callback hears of it.
            for (Callback callback : mCallbacks) {
                if (petcStatus.isSuccess()) {
                    switch (requestType) {
                        case BITES_LOAD:
                            callback.onBitesLoad(cubeId, petcStatus, messageId, bitesInfo);
                            break;

                        case BITES_LAUNCH:
                            callback.onBitesLaunch(cubeId, petcStatus, messageId, bitesInfo);
                            break;
                    }
                }
            }
            if (!petcStatus.isSuccess()) {
                // This call sits outside the callback loop, so it runs once whatever the number
                // of registered callbacks.
                handleResponseCode(
                        petcStatus,
                        requestType,
                        cubeId,
                        messageId
                );
            }
        }

        /**
         * On success every callback gets onBye with the fixed cube id, message id and OK. On
         * failure handleResponseCode forwards onBye once per callback with the real status and the
         * same fixed ids.
         */
        @Override
        public void onCallBye(@NonNull PetcStatus petcStatus) {
            PlottLogger.info(LOG_TAG, "onCallBye(): " +
                    "petcStatus=" + petcStatus
            );

            for (Callback callback : mCallbacks) {
                if (petcStatus.isSuccess()) {
                    callback.onBye(IGNORED_CUBE_ID, IGNORED_STATUS, IGNORED_MESSAGE_ID);
                }
            }
            if (!petcStatus.isSuccess()) {
                handleResponseCode(
                        petcStatus,
                        RequestType.BYE,
                        IGNORED_CUBE_ID,
                        IGNORED_MESSAGE_ID
                );
            }
        }

        /**
         * Carries no status and is always reported as OK. Each callback decides by hasInviteSDP:
         * one that already has an invite SDP gets onUpdate with isReply, one that has none gets
         * the SDP as onInvite.
         */
        @Override
        public void onCallUpdate(@IntRange(from = 1) long messageId, @NonNull SDPSession updatedSdp, boolean isReply) {
            PlottLogger.info(LOG_TAG, "onCallUpdate(): " +
                    "\nmessageId=" + messageId +
                    "\nupdatedSdp=" + updatedSdp +
                    "\nisReply=" + isReply);

            for (Callback callback : mCallbacks) {
                if (callback.hasInviteSDP()) {
                    callback.onUpdate(IGNORED_CUBE_ID, IGNORED_STATUS, messageId, updatedSdp, isReply);
                } else {
                    callback.onInvite(IGNORED_CUBE_ID, IGNORED_STATUS, messageId, updatedSdp);
                }
            }
        }

        /**
         * The status is set before notifying, so a callback that calls isSignalingConnected inside
         * onConnected already sees true.
         */
        @Override
        public void onConnect() {
            PlottLogger.info(LOG_TAG, "onConnect()");

            setConnectionStatus(ConnectionStatus.CONNECTED);

            for (Callback callback : mCallbacks) {
                callback.onConnected();
            }
        }

        /**
         * Status goes to DISCONNECTED before callbacks run. Nothing here schedules a reconnect;
         * that is left to the callbacks or a later connectToSignaling.
         */
        @Override
        public void onDisconnect() {
            PlottLogger.info(LOG_TAG, "onDisconnect()");

            setConnectionStatus(ConnectionStatus.DISCONNECTED);

            for (Callback callback : mCallbacks) {
                callback.onDisconnected();
            }
        }

        /**
         * Successful events reach every callback with the status forced to OK. A failure goes once
         * through handleResponseCode as ON_EVENT, reaching callbacks as onEvent with the error and
         * a null message.
         */
        @Override
        public void onEvent(@NonNull PetcStatus petcStatus,
                            @IntRange(from = 1) long messageId,
                            @IntRange(from = 1) long cubeId,
                            @Nullable String message) {
            PlottLogger.info(LOG_TAG, "onEvent(): " +
                    "\npetcStatus=" + petcStatus +
                    "\nmessageId=" + messageId +
                    "\ncubeId=" + cubeId +
                    "\nmessage=" + message
            );

            for (Callback callback : mCallbacks) {
                if (petcStatus.isSuccess()) {
                    callback.onEvent(cubeId, IGNORED_STATUS, messageId, message);
                }
            }
            if (!petcStatus.isSuccess()) {
                handleResponseCode(
                        petcStatus,
                        RequestType.ON_EVENT,
                        cubeId,
                        messageId
                );
            }
        }

        /**
         * The event type is mapped before the status is checked. A failed event is not forwarded
         * anywhere: there is no handleResponseCode call, so callbacks hear only successes.
         */
        @Override
        public void onPanTiltLimitReachedEvent(@NonNull PetcStatus status, long messageId, int eventType) {
            PlottLogger.info(LOG_TAG, "onPanTiltLimitReachedEvent() called with: "
                    + "petcStatus = [" + status + "], "
                    + "messageId = [" + messageId + "], "
                    + "type = [" + eventType + "]");

            PanTiltLimit limit = PanTiltLimitMapper.fromPetcEvent(eventType);
            for (Callback callback : mCallbacks) {
                if (status.isSuccess()) {
                    callback.onPanTiltLimitReached(status, messageId, limit);
                }
            }
        }

        /**
         * privacyModeId occupies the message-id position in the callback. As with pan-tilt events,
         * failures only reach the log.
         */
        @Override
        public void onPrivacyModeEvent(@NonNull PetcStatus status, long cubeId, long privacyModeId, int privacyModeEventType) {
            PlottLogger.info(LOG_TAG, "onPrivacyModeEvent() called with: "
                    + "petcStatus = [" + status + "], "
                    + "cubeId = [" + cubeId + "], "
                    + "messageId = [" + privacyModeId + "], "
                    + "type = [" + privacyModeEventType + "]");

            PrivacyModeStatus eventStatus = PrivacyModeMapper.map(privacyModeEventType);
            for (Callback callback: mCallbacks) {
                if (status.isSuccess()) {
                    callback.onPrivacyModeEvent(status, cubeId, privacyModeId, eventStatus);
                }
            }
        }

        /**
         * Unlike the other handlers, this one logs nothing on entry; isReply is not used in
         * dispatch. Successes deliver the QueueInfo to the callback method matching the mapped
         * type.
         */
        @Override
        public void onQueueEvent(@NonNull PetcStatus petcStatus,
                                 int queueEventType,
                                 boolean isReply,
                                 @IntRange(from = 1) long messageId,
                                 @IntRange(from = 1) long cubeId,
                                 @Nullable QueueInfo queueInfo) {
            RequestType requestType = getRequestTypeByQueueEventType(queueEventType);
            if (petcStatus.isSuccess()) {
                for (Callback callback : mCallbacks) {
                    // An UNKNOWN type matches no case, so a successful event of an unsupported
                    // type reaches no callback.
                    switch (requestType) {
                        case REQUEST_QUEUE_INFO:
                            callback.onQueueInfo(cubeId, petcStatus, messageId, queueInfo);
                            break;

                        case ENQUEUE:
                            callback.onEnqueue(cubeId, petcStatus, messageId, queueInfo);
                            break;

                        case DEQUEUE:
                            callback.onDequeue(cubeId, petcStatus, messageId, queueInfo);
                            break;
                    }
                }
            } else {
                // Here the failure is handled once, outside the loop, as in onBitesEvent. An
                // unrecognised queueEventType maps to UNKNOWN, which no callback case matches.
                // Only the reconnect branch can still take effect.
                handleResponseCode(
                        petcStatus,
                        requestType,
                        cubeId,
                        messageId
                );
            }
        }

        // 0 = enqueue, 1 = dequeue, 2 = queue info
        private RequestType getRequestTypeByQueueEventType(int queueEventType) {
            switch (queueEventType) {
                case 0:
                    return RequestType.ENQUEUE;

                case 1:
                    return RequestType.DEQUEUE;

                case 2:
                    return RequestType.REQUEST_QUEUE_INFO;

                // Any other value, for example 3, is logged and mapped to UNKNOWN rather than
                // throwing.
                default:
                    PlottLogger.warn(LOG_TAG, "queueEventType not supported: " + queueEventType);
                    return RequestType.UNKNOWN;
            }
        }

        // 1 = load, 2 = launch
        private RequestType getRequestTypeByBitesOperationType(int bitesOpType) {
            switch (bitesOpType) {
                case 1:
                    return RequestType.BITES_LOAD;

                case 2:
                    return RequestType.BITES_LAUNCH;

                // Unsupported values such as 0 are logged and mapped to UNKNOWN. In onBitesEvent
                // that means a success reaches no callback and a failure can only trigger the
                // reconnect branch.
                default:
                    PlottLogger.warn(LOG_TAG, "bitesOperation not supported: " + bitesOpType);
                    return RequestType.UNKNOWN;
            }
        }
    }
}
