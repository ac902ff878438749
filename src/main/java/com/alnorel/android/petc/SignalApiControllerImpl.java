/*
 * Wraps an ISignalAPIClient so that each request checks its arguments at once on the caller's
 * thread, and the client call itself runs later on the main looper, in the order the requests were
 * posted. Each posted runnable calls the client, logs, and passes the returned status to
 * handleResponseCode. That method ignores OK, ACK and BUSY, reports error statuses to the
 * registered callbacks through the method that matches the request type, and schedules a reconnect
 * on NO_UPLINK. Asynchronous replies arrive through SignalAPICallbackImpl, which forwards
 * successes to the callbacks and sends failures through the same handleResponseCode. The connect
 * runnable, the reconnect timer and the client callbacks all share mConnectionStatus and the
 * stored credentials.
 */
package com.alnorel.android.petc;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnorel.ErrorReporter;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.path.MediaConnectionInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Results are delivered only to the callbacks registered at the moment of dispatch, so a callback
 * registered after a request is posted may still see that request's outcome, but one registered
 * after dispatch will not.
 */
class SignalApiControllerImpl implements SignalApiController {

    private static final String LOG_TAG = "SignalApiControllerImpl";

    /**
     * Fixed values handed to callbacks when the client event has no status, cube id or message id
     * of its own; onCallUpdate and onCallBye use them.
     */
    private static final PetcStatus IGNORED_STATUS = PetcStatus.OK;
    private static final long IGNORED_CUBE_ID = 1L;
    private static final long IGNORED_MESSAGE_ID = 1L;

    /**
     * Milliseconds, the unit Handler.postDelayed takes, between a NO_UPLINK result and the
     * reconnect attempt.
     */
    private static final long PETC_RECONNECT_DELAY = 1000L;

    /**
     * Fixed body sent by sendCareSettingChangedTrigger; the care-settings payload type, not this
     * text, is what sets that message apart from sendMessageToCube.
     */
    private static final String CARE_TRIGGER_MESSAGE = "1";

    private final ISignalAPIClient mSignalAPIClient;
    /**
     * Iteration works on a snapshot, so a callback may register or unregister itself while being
     * notified without a ConcurrentModificationException; adding the same callback twice keeps a
     * single entry.
     */
    private final Set<Callback> mCallbacks = new CopyOnWriteArraySet<>();
    /**
     * Bound to the main looper, so every client request, connect and reconnect runs on the main
     * thread, one at a time, in posting order.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on first call to getSignalApiCallback and then reused.
     */
    private SignalAPICallback mSignalAPICallback;

    /**
     * Volatile so isSignallingConnected can read it from any thread, while writes come from
     * handler runnables and the client callbacks.
     */
    private volatile ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;

    /**
     * Last session parameters, written by onConnected and by the connect runnable; reconnect reads
     * them to repeat connectToSignalling.
     */
    private long mUserId;
    private String mToken;
    private String mSignallingServerIp;
    private String mClientCertificate;
    private String mAssorityCertificate;

    SignalApiControllerImpl(ISignalAPIClient signalAPIClient) {
        // A null client is rejected here, so every later call can use mSignalAPIClient without a
        // check.
        if (signalAPIClient == null) {
            throw new IllegalArgumentException("signalAPIClient shouldn't be null");
        }

        mSignalAPIClient = signalAPIClient;
    }

    @Override
    public void registerCallback(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        // Set semantics: registering an already registered callback has no effect.
        mCallbacks.add(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        // Removing a callback that was never registered leaves the set unchanged.
        mCallbacks.remove(callback);
    }

    @Override
    public SignalAPICallback getSignalApiCallback() {
        // Not synchronized; connectToSignalling hands the client a separate new instance, but
        // because every instance updates this controller's shared state, either one reaches the
        // same callbacks.
        if (mSignalAPICallback == null) {
            mSignalAPICallback = new SignalAPICallbackImpl();
        }

        return mSignalAPICallback;
    }

    @Override
    public void onConnected(long userId, String token, String serverIp, String clientCertificate, String assorityCertificate) {
        // Records the session and marks it CONNECTING without calling the client; while the state
        // stays CONNECTING, a later connect runnable returns early and a NO_UPLINK result
        // schedules no reconnect.
        mConnectionStatus = ConnectionStatus.CONNECTING;
        mUserId = userId;
        mToken = token;
        mSignallingServerIp = serverIp;
        mClientCertificate = clientCertificate;
        mAssorityCertificate = assorityCertificate;
    }

    /**
     * Synchronized only around the checks and the post; the connection itself happens in the
     * posted runnable, so this method returns before the client is contacted.
     */
    @Override
    public synchronized void connectToSignalling(
            final long userId, final String token, final String signallingServerIp,
            final String clientCert, final String certAssority) {
        // All five checks throw on the caller's thread before anything is posted: userId 0 is
        // rejected and 1 is accepted, and null or empty strings fail TextUtils.isEmpty.
        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Invalid token: " + token);
        }
        if (TextUtils.isEmpty(signallingServerIp)) {
            throw new IllegalArgumentException("Invalid serverIp: " + signallingServerIp);
        }
        if (TextUtils.isEmpty(clientCert)) {
            throw new IllegalArgumentException("Invalid clientCertificate: " + clientCert);
        }
        if (TextUtils.isEmpty(certAssority)) {
            throw new IllegalArgumentException("Invalid certificateAssority: " + certAssority);
        }
        post(new Runnable() {
            @Override
            public void run() {
                // A second connect queued behind the first finds CONNECTING here and returns, so
                // the client is initialised at most once per disconnected period.
                if (mConnectionStatus == ConnectionStatus.CONNECTED || mConnectionStatus == ConnectionStatus.CONNECTING) {
                    Logger.e(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "Skip connect to petc due to current status: " + mConnectionStatus);
                    return;
                }

                // Set before the client call so that any connect runnable posted meanwhile sees
                // the attempt in progress.
                mConnectionStatus = ConnectionStatus.CONNECTING;

                // Stored so a later NO_UPLINK can reconnect with the same parameters.
                mUserId = userId;
                mToken = token;
                mSignallingServerIp = signallingServerIp;
                mClientCertificate = clientCert;
                mAssorityCertificate = certAssority;

                PetcStatus status = mSignalAPIClient.initAndConnect(
                        userId, token, 1185L, mSignallingServerIp,
                        mClientCertificate, mAssorityCertificate, new SignalAPICallbackImpl());
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "connectToSignalling(): " +
                                " status: " + mConnectionStatus + ", token: <hidden>");
                // Falling back to DISCONNECTED before handleResponseCode is what lets NO_UPLINK
                // reconnect: for example, initAndConnect returns NO_UPLINK, the state becomes
                // DISCONNECTED, handleResponseCode sees DISCONNECTED and posts reconnect after
                // 1000 ms. On OK the state stays CONNECTING until onConnect sets CONNECTED.
                if (!PetcStatus.OK.equals(status)) {
                    mConnectionStatus = ConnectionStatus.DISCONNECTED;
                }
                // The request type is UNKNOWN here, so error statuses notify no callback; only
                // NO_UPLINK has an effect.
                handleResponseCode(status);
            }
        });
    }

    @Override
    public boolean isSignallingConnected() {
        // CONNECTING counts as not connected.
        return mConnectionStatus == ConnectionStatus.CONNECTED;
    }

    @Override
    public void disconnectFromSignalling() {
        // mConnectionStatus is not changed here; it becomes DISCONNECTED only when the client
        // calls onDisconnect.
        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.disconnect();
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "disconnectFromSignalling(): petcStatus=" + status);
                handleResponseCode(status);
            }
        });
    }

    @Override
    public MediaConnectionInfo getMediaConnectionInfo(long cubeId) {
        // The cube id is checked and logged but not passed on; the client call runs directly on
        // the caller's thread and its result is returned without going through handleResponseCode.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "getMediaConnectionInfo(): cubeId=" + cubeId);
        return mSignalAPIClient.getConnectionPathInfo();
    }

    @Override
    public void requestQueueInfo(final long cubeId, final long messageId) {
        // Like the other requests below, ids must be at least 1 and are checked on the caller's
        // thread, so a bad id throws at once instead of inside the handler.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.requestQueueInfo(cubeId, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "requestQueueInfo(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId);
                // Only failures reach callbacks from here, with null QueueInfo; a QueueInfo is
                // only passed on from onQueueEvent.
                handleResponseCode(status, RequestType.REQUEST_QUEUE_INFO, cubeId, messageId);
            }
        });
    }

    @Override
    public void enqueue(final long cubeId, final long messageId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.enqueue(cubeId, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "enqueue(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId);
                // Failures reach onEnqueue with null QueueInfo.
                handleResponseCode(status, RequestType.ENQUEUE, cubeId, messageId);
            }
        });
    }

    @Override
    public void dequeue(final long cubeId, final long messageId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.dequeue(cubeId, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "dequeue(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId);
                // Failures reach onDequeue with null QueueInfo.
                handleResponseCode(status, RequestType.DEQUEUE, cubeId, messageId);
            }
        });
    }

    @Override
    public void invite(final long cubeId, final long messageId, final SDPSession inviteSDP) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        // A null SDP is rejected before posting because the runnable hands it straight to the
        // client.
        if (inviteSDP == null) {
            throw new IllegalArgumentException("inviteSDP shouldn't be null");
        }

        post(new Runnable() {
            @Override
            public void run() {
                // The client takes the SDP before the message id, unlike this method's parameter
                // order.
                PetcStatus status = mSignalAPIClient.invite(cubeId, inviteSDP, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "invite(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", inviteSDP=" + inviteSDP);
                // Failures reach onInvite with a null SDP.
                handleResponseCode(status, RequestType.INVITE, cubeId, messageId);
            }
        });
    }

    @Override
    public void update(final long cubeId, final long messageId, final SDPSession updateSDP) {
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
                PetcStatus status = mSignalAPIClient.update(cubeId, updateSDP, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "update(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", updateSDP=" + updateSDP);
                // Failures reach onUpdate with a null SDP and isReply false.
                handleResponseCode(status, RequestType.UPDATE, cubeId, messageId);
            }
        });
    }

    @Override
    public void bye(final long cubeId, final long messageId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.bye(cubeId, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "bye(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", message=" + messageId);
                // Failures reach onBye; successful byes are reported from onCallBye.
                handleResponseCode(status, RequestType.BYE, cubeId, messageId);
            }
        });
    }

    @Override
    public void sendMessageToCube(final long cubeId, final long messageId, final String message) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        // Null and empty messages are both rejected.
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("message shouldn't be empty");
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.sendMessageToCube(cubeId, ISignalAPIClient.PetcPayloadType.PET_PAYLOAD_JSON, message, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "sendMessageToCube(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", message=" + message);
                // Filed under ON_EVENT, so failures reach Callback.onEvent with a null message.
                handleResponseCode(status, RequestType.ON_EVENT, cubeId, messageId);
            }
        });
    }

    @Override
    public void sendCareSettingChangedTrigger(final long cubeId, final long messageId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        post(new Runnable() {
            @Override
            public void run() {
                // Sent through the same client method as sendMessageToCube, with the care-settings
                // payload type and the fixed body.
                final PetcStatus status = mSignalAPIClient.sendMessageToCube(cubeId, ISignalAPIClient.PetcPayloadType.PET_PAYLOAD_CARE_SETTINGS, CARE_TRIGGER_MESSAGE, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "sendCareSettingsChangedTrigger(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId);

                // handleResponseCode runs first and notifies onNonConfirmationRequestDone for
                // statuses in its error group; notifyCallbacksAboutNonConfirmation then reports
                // non-error statuses as OK and BUSY as BUSY.
                handleResponseCode(status, RequestType.NON_CONFIRMATION_REQUEST, cubeId, messageId);
                notifyCallbacksAboutNonConfirmation(status, cubeId, messageId);
            }
        });
    }

    @Override
    public void moveLaserTo(final long cubeId, final long messageId, final int x, final int y) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        // Both axes accept -1000 through 1000 inclusive: x = 1000 passes, x = 1001 or -1001
        // throws.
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
                PetcStatus status = mSignalAPIClient.moveLaserTo(cubeId, x, y, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "moveLaserTo(): petcStatus=" + status + ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", x=" + x + ", y=" + y);
                // Same two-step reporting as sendCareSettingChangedTrigger.
                handleResponseCode(status, RequestType.NON_CONFIRMATION_REQUEST, cubeId, messageId);
                notifyCallbacksAboutNonConfirmation(status, cubeId, messageId);
            }
        });
    }

    @Override
    public void setLaserIntensity(final long cubeId, final long messageId, final int intensity) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        // Accepts 0 through 999 inclusive.
        if (intensity < 0) {
            throw new IllegalArgumentException("intensity can't be less than 0: " + intensity);
        }

        if (intensity > 999) {
            throw new IllegalArgumentException("intensity can't be greater than 999: " + intensity);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.setLaserIntensity(cubeId, intensity, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "setLaserIntensity(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", intensity=" + intensity);
                // Filed under ON_EVENT, so a status in handleResponseCode's error group reaches
                // onEvent with a null message, while notifyCallbacksAboutNonConfirmation still
                // reports non-error statuses and BUSY through onNonConfirmationRequestDone.
                handleResponseCode(status, RequestType.ON_EVENT, cubeId, messageId);
                notifyCallbacksAboutNonConfirmation(status, cubeId, messageId);
            }
        });
    }

    @Override
    public void setLaserSpeed(final long cubeId, final long messageId, final int horizontalSpeed, final int verticalSpeed) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        // Each speed must fit a signed 16-bit value, -32768 through 32767; 32768 throws.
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
                PetcStatus status = mSignalAPIClient.setLaserSpeed(cubeId, horizontalSpeed, verticalSpeed, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "setLaserSpeed(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", horizontalSpeed=" + horizontalSpeed + ", verticalSpeed=" + verticalSpeed);
                // Reported the same two ways as setLaserIntensity.
                handleResponseCode(status, RequestType.ON_EVENT, cubeId, messageId);
                notifyCallbacksAboutNonConfirmation(status, cubeId, messageId);
            }
        });
    }

    @Override
    public void bitesLoad(final long cubeId, final long messageId, final int strength) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }

        // Accepts 0 through 99 inclusive.
        if (strength < 0) {
            throw new IllegalArgumentException("strength can't be less than 0: " + strength);
        }

        if (strength > 99) {
            throw new IllegalArgumentException("strength can't be greater than 99: " + strength);
        }

        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.bitesLoad(cubeId, strength, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "bitesLoad(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", strength=" + strength);
                // Only failures reach callbacks from here, with null BitesInfo; a BitesInfo is
                // only passed on from onBitesEvent.
                handleResponseCode(status, RequestType.BITES_LOAD, cubeId, messageId);
            }
        });
    }

    @Override
    public void bitesLaunch(final long cubeId, final long messageId, final int strength) {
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

        // Same flow as bitesLoad.
        post(new Runnable() {
            @Override
            public void run() {
                PetcStatus status = mSignalAPIClient.bitesLaunch(cubeId, strength, messageId);
                Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                        "bitesLaunch(): petcStatus=" + status +
                                ", cubeId=" + cubeId + ", messageId=" + messageId +
                                ", strength=" + strength);
                // Failures reach onBitesLaunch with null BitesInfo.
                handleResponseCode(status, RequestType.BITES_LAUNCH, cubeId, messageId);
            }
        });
    }

    @SuppressLint("Range")
    private void handleResponseCode(PetcStatus status) {
        // Used for connect and disconnect, which have no cube or message; -1 fills both ids, and
        // UNKNOWN matches no dispatch branch.
        handleResponseCode(status, RequestType.UNKNOWN, -1, -1);
    }

    private void handleResponseCode(int petcStatus, RequestType requestType, long cubeId, long messageId) {
        // Converts a raw status through PetcStatus.fromPetcStatus and then handles it as below.
        handleResponseCode(PetcStatus.fromPetcStatus(petcStatus), requestType, cubeId, messageId);
    }

    private void handleResponseCode(PetcStatus petcStatus, RequestType requestType, long cubeId, long messageId) {
        Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                "handleResponseCode(): status=" + petcStatus +
                        ", requestStatus=" + requestType +
                        ", cubeId=" + cubeId + ", messageId=" + messageId);

        // Three outcomes: ignored, reported to callbacks, or a reconnect; any status not listed
        // goes to ErrorReporter.
        switch (petcStatus) {
            // Nothing is sent to callbacks for these, so a successful request is reported only
            // when the client later calls back or through notifyCallbacksAboutNonConfirmation.
            case OK:
            case ACK:
            case BUSY:
                return;
            case ERROR:
            case NOT_CONNECTED:
            case NOT_FOUND:
            case NOT_ALLOWED:
            case CAPACITY_LIMIT:
            case NO_MEDIA:
            case NO_TIMEOUT:
            case IO_ERROR:
            case UNKNOWN:
                // Each request type calls its own Callback method with the error status and null
                // payload; UNKNOWN matches no branch, so errors from connect or disconnect reach
                // no callback.
                if (requestType == RequestType.REQUEST_QUEUE_INFO) {
                    for (Callback callback : mCallbacks) {
                        callback.onQueueInfo(cubeId, petcStatus, messageId, null);
                    }
                } else if (requestType == RequestType.ENQUEUE) {
                    for (Callback callback : mCallbacks) {
                        callback.onEnqueue(cubeId, petcStatus, messageId, null);
                    }
                } else if (requestType == RequestType.DEQUEUE) {
                    for (Callback callback : mCallbacks) {
                        callback.onDequeue(cubeId, petcStatus, messageId, null);
                    }
                } else if (requestType == RequestType.BYE) {
                    for (Callback callback : mCallbacks) {
                        callback.onBye(cubeId, petcStatus, messageId);
                    }
                } else if (requestType == RequestType.INVITE) {
                    for (Callback callback : mCallbacks) {
                        callback.onInvite(cubeId, petcStatus, messageId, null);
                    }
                } else if (requestType == RequestType.UPDATE) {
                    for (Callback callback : mCallbacks) {
                        // isReply is false because the status comes from a request result, not
                        // from a reply.
                        callback.onUpdate(cubeId, petcStatus, messageId, null, false);
                    }
                } else if (requestType == RequestType.ON_EVENT) {
                    for (Callback callback : mCallbacks) {
                        callback.onEvent(cubeId, petcStatus, messageId, null);
                    }
                } else if (requestType == RequestType.NON_CONFIRMATION_REQUEST) {
                    for (Callback callback : mCallbacks) {
                        callback.onNonConfirmationRequestDone(cubeId, petcStatus, messageId);
                    }
                } else if (requestType == RequestType.BITES_LOAD) {
                    for (Callback callback : mCallbacks) {
                        callback.onBitesLoad(cubeId, petcStatus, messageId, null);
                    }
                } else if (requestType == RequestType.BITES_LAUNCH) {
                    for (Callback callback : mCallbacks) {
                        callback.onBitesLaunch(cubeId, petcStatus, messageId, null);
                    }
                }
                return;
            // NO_UPLINK never reaches the callbacks.
            case NO_UPLINK:
                // A CONNECTED or DISCONNECTED state becomes DISCONNECTED and a reconnect is
                // scheduled; while CONNECTING nothing is scheduled.
                if (mConnectionStatus == ConnectionStatus.CONNECTED || mConnectionStatus == ConnectionStatus.DISCONNECTED) {
                    mConnectionStatus = ConnectionStatus.DISCONNECTED;
                    reconnect(PETC_RECONNECT_DELAY);
                }
                return;
            default:
                // Reported without notifying callbacks; the request's caller gets no result for
                // it.
                ErrorReporter.report(new IllegalStateException("Status = " + petcStatus + " has no mapping."));
        }
    }

    /**
     * Depends on the declaration order of PetcStatus: adding or reordering its constants changes
     * which statuses return true here.
     */
    private boolean isErrorStatus(PetcStatus petcStatus) {
        // error statuses are matched by their ordinal
        switch (petcStatus.ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
                return true;
            default:
                return false;
        }
    }

    private void post(Runnable runnable) {
        if (runnable == null) {
            // Rejected so a null task can't reach the handler.
            throw new IllegalArgumentException("runnable shouldn't be null");
        }

        // The task runs on the main thread after every task posted before it.
        mHandler.post(runnable);
    }

    /**
     * Only the last scheduled attempt matters for state: each attempt rechecks the state when it
     * runs, so several pending attempts still lead to one connection.
     */
    private void reconnect(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a connect started or onConnect arrived during the delay, the state is no
                // longer DISCONNECTED and the attempt does nothing.
                if (mConnectionStatus == ConnectionStatus.DISCONNECTED) {
                    // Certificates are not checked here; connectToSignalling checks them again.
                    if (mUserId <= 0 || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mSignallingServerIp)) {
                        // The token is printed only when it is empty; otherwise the log shows
                        // <hidden>.
                        Logger.e(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, String.format(
                                "Try to reconnect with invalid params: user_id %d | token: %s | ip: %s",
                                mUserId, TextUtils.isEmpty(mToken) ? mToken : "<hidden>", mSignallingServerIp));
                        return;
                    }
                    // Goes through connectToSignalling, which posts again, so the actual connect
                    // runs one handler turn after this task.
                    connectToSignalling(mUserId, mToken, mSignallingServerIp, mClientCertificate, mAssorityCertificate);
                }
            }
        }, delay);
    }

    /**
     * A non-error status is reported as OK rather than the received status. BUSY, which
     * handleResponseCode ignores, is reported as BUSY. Other error statuses send nothing here, so
     * they can only reach callbacks through handleResponseCode.
     */
    private void notifyCallbacksAboutNonConfirmation(PetcStatus petcStatus, long cubeId, long messageId) {
        // isErrorStatus decides by ordinal, so which statuses count as OK here follows the order
        // of PetcStatus.
        if (!isErrorStatus(petcStatus)) {
            for (Callback callback : mCallbacks) {
                callback.onNonConfirmationRequestDone(cubeId, PetcStatus.OK, messageId);
            }
        } else if (petcStatus == PetcStatus.BUSY) {
            for (Callback callback : mCallbacks) {
                callback.onNonConfirmationRequestDone(cubeId, petcStatus, messageId);
            }
        }
    }

    /**
     * Logs each change; the client callbacks use this, while the connect and NO_UPLINK paths write
     * the field directly.
     */
    private void setConnectionStatus(ConnectionStatus connectionStatus) {
        Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "setConnectionStatus(): connectionStatus=" + connectionStatus);
        mConnectionStatus = connectionStatus;
    }

    /**
     * Inner class, so every instance reads and writes the enclosing controller's state and
     * callback set.
     */
    private class SignalAPICallbackImpl implements SignalAPICallback {

        private static final String LOG_TAG = "SignalAPICallbackImpl";

        @Override
        public void onConnect() {
            Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "onConnect()");

            // The state is set before callbacks run, so a callback that calls
            // isSignallingConnected sees true.
            setConnectionStatus(ConnectionStatus.CONNECTED);

            for (Callback callback : mCallbacks) {
                callback.onConnected();
            }
        }

        @Override
        public void onDisconnect() {
            Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "onDisconnect()");

            // Setting DISCONNECTED first lets a connect or reconnect started from a callback get
            // past its state check.
            setConnectionStatus(ConnectionStatus.DISCONNECTED);

            for (Callback callback : mCallbacks) {
                callback.onDisconnected();
            }
        }

        @Override
        public void onQueueEvent(
                PetcStatus petcStatus, int queueEventType, boolean isReply,
                long messageId, long cubeId, QueueInfo queueInfo) {
            Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                    "onQueueEvent():" +
                    "\npetcStatus=" + petcStatus +
                    "\nqueueEventType=" + queueEventType +
                    "\nmessageId=" + messageId +
                    "\ncubeId=" + cubeId +
                    "\nqueueInfo=" + queueInfo);

            // An unknown event type becomes UNKNOWN.
            RequestType requestType = getRequestTypeByQueueEventType(queueEventType);

            // Success forwards the client's own status and QueueInfo, unlike onEvent, which sends
            // OK; an UNKNOWN request type matches no case and notifies nothing.
            if (petcStatus.isSuccess()) {
                for (Callback callback : mCallbacks) {
                    switch (requestType) {
                        case ENQUEUE:
                            callback.onEnqueue(cubeId, petcStatus, messageId, queueInfo);
                            break;
                        case DEQUEUE:
                            callback.onDequeue(cubeId, petcStatus, messageId, queueInfo);
                            break;
                        case REQUEST_QUEUE_INFO:
                            callback.onQueueInfo(cubeId, petcStatus, messageId, queueInfo);
                            break;
                    }
                }
            } else {
                // Failures go through the same mapping as request results, so an enqueue error
                // reaches onEnqueue with null QueueInfo.
                handleResponseCode(petcStatus, requestType, cubeId, messageId);
            }
        }

        @Override
        public void onCallUpdate(long messageId, SDPSession updatedSdp, boolean isReply) {
            Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                    "onCallUpdate():" +
                            "\nmessageId=" + messageId +
                            "\nupdatedSdp=" + updatedSdp +
                            "\nisReply=" + isReply);

            for (Callback callback : mCallbacks) {
                // A callback that already holds an invite SDP gets the SDP as an update, and one
                // without gets it as an invite; the status is always OK.
                if (callback.hasInviteSDP()) {
                    callback.onUpdate(IGNORED_CUBE_ID, IGNORED_STATUS, messageId, updatedSdp, isReply);
                } else {
                    callback.onInvite(IGNORED_CUBE_ID, IGNORED_STATUS, messageId, updatedSdp);
                }
            }
        }

        @Override
        public void onCallBye(PetcStatus petcStatus) {
            Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "onCallBye(): petcStatus=" + petcStatus);

            for (Callback callback : mCallbacks) {
                // Success reaches each callback with OK and the fixed ids.
                if (petcStatus.isSuccess()) {
                    callback.onBye(IGNORED_CUBE_ID, PetcStatus.OK, IGNORED_MESSAGE_ID);
                }
            }
            // A failure is handled once, after the loop, and reaches onBye through
            // handleResponseCode with the fixed ids.
            if (!petcStatus.isSuccess()) {
                handleResponseCode(petcStatus, RequestType.BYE, IGNORED_CUBE_ID, IGNORED_MESSAGE_ID);
            }
        }

        @Override
        public void onEvent(PetcStatus petcStatus, long messageId, long cubeId, String message) {
            Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                    "onEvent():" +
                    "\npetcStatus=" + petcStatus +
                    "\nmessageId=" + messageId +
                    "\ncubeId=" + cubeId +
                    "\nmessage=" + message);

            for (Callback callback : mCallbacks) {
                // A successful event is forwarded as OK with its message.
                if (petcStatus.isSuccess()) {
                    callback.onEvent(cubeId, PetcStatus.OK, messageId, message);
                }
            }
            // A failure is handled once, after the loop, and reaches onEvent with a null message.
            if (!petcStatus.isSuccess()) {
                handleResponseCode(petcStatus, RequestType.ON_EVENT, cubeId, messageId);
            }
        }

        @Override
        public void onBitesEvent(
                PetcStatus petcStatus, long messageId, boolean isReply, long cubeId,
                int bitesOperationType, BitesInfo bitesInfo) {
            Logger.d(LogScopes.PETUS_CUBE_ACTION, LOG_TAG,
                    "onBitesEvent():" +
                    "\npetcStatus=" + petcStatus +
                    "\nmessageId=" + messageId +
                    "\nisReply=" + isReply +
                    "\ncubeId=" + cubeId +
                    "\nbitesOperationType=" + bitesOperationType +
                    "\nbitesInfo=" + bitesInfo);

            // Type 1 maps to load, 2 to launch, anything else to UNKNOWN.
            RequestType requestType = getRequestTypeByBitesOperationType(bitesOperationType);

            for (Callback callback : mCallbacks) {
                // An UNKNOWN request type matches no case, so a successful event with an
                // unsupported operation type reaches no callback.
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
            // Failures go through handleResponseCode, which passes a null BitesInfo.
            if (!petcStatus.isSuccess()) {
                handleResponseCode(petcStatus, requestType, cubeId, messageId);
            }
        }

        private RequestType getRequestTypeByQueueEventType(int queueEventType) {
            // Starts as UNKNOWN so an unsupported value falls through to it after logging.
            RequestType requestType = RequestType.UNKNOWN;

            // 0 - enqueue, 1 - dequeue, 2 - queue info
            switch (queueEventType) {
                case 0:
                    requestType = RequestType.ENQUEUE;
                    break;
                case 1:
                    requestType = RequestType.DEQUEUE;
                    break;
                case 2:
                    requestType = RequestType.REQUEST_QUEUE_INFO;
                    break;
                default:
                    Logger.e(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "queueEventType not supported: " + queueEventType);
                    break;
            }

            return requestType;
        }

        private RequestType getRequestTypeByBitesOperationType(int bitesOperationType) {
            // Starts as UNKNOWN so an unsupported value, including 0, falls through to it after
            // logging.
            RequestType requestType = RequestType.UNKNOWN;

            // 1 - load, 2 - launch
            switch (bitesOperationType) {
                case 1:
                    requestType = RequestType.BITES_LOAD;
                    break;
                case 2:
                    requestType = RequestType.BITES_LAUNCH;
                    break;
                default:
                    Logger.e(LogScopes.PETUS_CUBE_ACTION, LOG_TAG, "bitesOperation not supported: " + bitesOperationType);
                    break;
            }

            return requestType;
        }
    }

    /**
     * CONNECTING lasts from onConnected or the connect runnable until onConnect sets CONNECTED, or
     * until a non-OK initAndConnect result or onDisconnect sets DISCONNECTED.
     */
    private enum ConnectionStatus {
        DISCONNECTED, CONNECTING, CONNECTED
    }
}
