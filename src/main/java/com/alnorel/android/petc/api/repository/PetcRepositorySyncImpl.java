/*
 * Turns a signal API controller into caller-facing requests, each answered once by its reply or by
 * a timeout, and into listeners for events the cube starts itself. A request method draws a
 * message id from the sequence generator and builds a one-shot controller callback that decides
 * whether an incoming reply belongs to it. It then records a timeout Message under the (Config
 * code, cube id) pair in mRequestsMap, registers the callback and only then sends the command.
 * Whichever comes first, a matched reply or the TimeoutHandler firing, drops that entry and
 * unregisters the callback; the reply path also cancels the queued timeout. Listener methods keep
 * long-lived callbacks in maps until the matching cancel call, and they read mRequestsMap to tell
 * a cube-initiated event apart from the reply to this client's own pending request.
 */
package com.alnorel.android.petc.api.repository;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * HashMap gives no thread safety, and TimeoutHandler edits mRequestsMap from its Looper thread. So
 * every public call here and every controller callback has to run on that same thread for the
 * shared maps to stay consistent.
 */
class PetcRepositorySyncImpl implements PetcRepositorySync {

    private static final String LOG_TAG = "PetcRepositorySync";

    /**
     * Pending requests, one timeout Message per (Config code, cube id). TimeoutHandler holds this
     * same instance. A second request of the same kind for the same cube replaces the stored
     * Message, and later lookups then only see the newer one. The listen methods read it to decide
     * whether an event is a reply to this client or comes from the cube.
     */
    @NonNull
    private final Map<RequestData, Message> mRequestsMap = new HashMap<>();

    /**
     * Lets cancelListeningForConnection find the wrapper that listenForConnection registered for a
     * given caller callback. Each caller callback maps to at most one stored wrapper.
     */
    @NonNull
    private final Map<Callback, BaseSignalApiControllerCallback> mConnectionCallbacksMap = new HashMap<>();

    /**
     * Long-lived listeners keyed by cube id and Config code, so each kind of cube-initiated event
     * has one tracked wrapper per cube. The cancel methods rebuild the same key to find and
     * unregister it.
     */
    @NonNull
    private final Map<ListenRequestKey, BaseSignalApiControllerCallback> mListenRequestsCallbacksMap = new HashMap<>();

    /**
     * Keyed by the caller's callback, not by cube, because privacy events are passed on without
     * any cube filter.
     */
    private final Map<PrivacyModeCallback, BaseSignalApiControllerCallback> privacyModeCallbacksMap = new HashMap<>();

    /**
     * Keyed by the caller's callback. The limit events handled here carry no cube id, so there is
     * nothing else to key on.
     */
    private final Map<PanTiltLimitReachedCallback, BaseSignalApiControllerCallback> panTiltLimitsCallbacksMap = new HashMap<>();

    /**
     * Every command leaves through this controller, and every reply or event arrives through
     * callbacks registered on it.
     */
    @NonNull
    private final SignalApiController mSignalApiController;

    /**
     * Holds one queued Message per pending request and delivers it only if no matching reply
     * cancels it before Config.getTimeout() elapses.
     */
    @NonNull
    private final TimeoutHandler mHandler;

    /**
     * Supplies the message id sent with most commands. Most request callbacks compare the reply's
     * message id with the value drawn here.
     */
    @NonNull
    private final SequenceGenerator mSequenceGenerator;

    PetcRepositorySyncImpl(@NonNull SignalApiController signalApiController,
                           @NonNull SequenceGenerator sequenceGenerator) {
        if (signalApiController == null) {
            throw new IllegalArgumentException("signalApiController shouldn't be null");
        }
        if (sequenceGenerator == null) {
            throw new IllegalArgumentException("sequenceGenerator shouldn't be null");
        }
        mSignalApiController = signalApiController;
        mSequenceGenerator = sequenceGenerator;
        // The handler receives the very map instance this class writes to, so replies and timeouts
        // edit one shared record of pending requests.
        mHandler = new TimeoutHandler(signalApiController, mRequestsMap);
    }

    /**
     * The command carries the caller's soft call id instead of a sequence message id. The reply is
     * therefore matched on cube id and on a still-pending ENQUEUE entry for that cube, and
     * responseMessageId is only logged.
     */
    @Override
    public void sendEnqueue(@IntRange(from = 1) long cubeId, @NonNull Callback callback, boolean allowNgStreaming) {
        PlottLogger.debug(LOG_TAG, "sendEnqueue(): cubeId=" + cubeId + " allowNgStreaming=" + allowNgStreaming);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long softCallId = callback.getSoftCallId();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onEnqueue(@IntRange(from = 1) long responseCubeId,
                                  @NonNull PetcStatus petcStatus,
                                  @IntRange(from = 1) long responseMessageId,
                                  @Nullable QueueInfo queueInfo) {
                PlottLogger.debug(LOG_TAG, "sendEnqueue():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId
                        + "\nqueueInfo=" + queueInfo);
                // The pending-entry check fails once a timeout has released the entry or an
                // earlier ENQUEUE reply for this cube has been handled. It also logs an error when
                // it fails.
                if (cubeId == responseCubeId && hasRegisteredRequest(Config.ENQUEUE, responseCubeId)) {
                    PlottLogger.debug(LOG_TAG, "sendEnqueue(): onQueueInfo() handled");
                    // Cleanup runs before the caller is told. A new ENQUEUE started from inside
                    // onEnqueueResponse then records its own entry after this removal, instead of
                    // having it removed by it.
                    handleResponseCallback(Config.ENQUEUE, responseCubeId, this);
                    callback.onEnqueueResponse(Status.from(petcStatus), responseCubeId, queueInfo);
                }
            }
        };
        // The entry, the registration and the timeout are all in place before the command goes
        // out. A reply delivered straight away therefore already finds a pending entry and a
        // listening callback.
        registerCallbackAndSendTimeoutMessage(Config.ENQUEUE, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.enqueue(cubeId, softCallId, allowNgStreaming);
    }

    /**
     * The reply must match on three counts: the cube id, the message id drawn here, and a pending
     * QUEUE_INFO entry for the cube. On timeout the caller gets onQueueInfo with TIMEOUT and a
     * null QueueInfo.
     */
    @Override
    public void requestQueueInfo(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        PlottLogger.debug(LOG_TAG, "requestQueueInfo(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        // Drawn before the anonymous callback is built so the callback can capture it for the
        // match below and the same value can be sent to the controller.
        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onQueueInfo(@IntRange(from = 1) long responseCubeId,
                                    @NonNull PetcStatus petcStatus,
                                    @IntRange(from = 1) long responseMessageId,
                                    @Nullable QueueInfo queueInfo) {
                PlottLogger.debug(LOG_TAG, "requestQueueInfo():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId
                        + "\nqueueInfo=" + queueInfo);
                if (cubeId == responseCubeId
                        && messageId == responseMessageId
                        && hasRegisteredRequest(Config.QUEUE_INFO, cubeId)) {
                    PlottLogger.debug(LOG_TAG, "requestQueueInfo(): handled onQueueInfo() as response on client request");
                    // Cleanup runs before the caller is notified, for the same reason as in
                    // sendEnqueue: a request re-sent from the callback keeps its new entry.
                    handleResponseCallback(Config.QUEUE_INFO, responseCubeId, this);
                    callback.onQueueInfo(Status.from(petcStatus), responseCubeId, queueInfo);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.QUEUE_INFO, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.requestQueueInfo(cubeId, messageId);
    }

    /**
     * An unknown callback, including one already cancelled, is only reported to the logger with an
     * IllegalStateException attached. Nothing is thrown, so a second cancel returns quietly.
     */
    @Override
    public void cancelListeningForConnection(@NonNull Callback callback) {
        PlottLogger.info(LOG_TAG, "cancelListeningForConnection()");
        checkCallback(callback);

        final BaseSignalApiControllerCallback connectionCallback = mConnectionCallbacksMap.get(callback);
        if (connectionCallback == null) {
            PlottLogger.errorWithThrowable(
                    LOG_TAG,
                    new IllegalStateException("cancelListeningForConnection(): connectionCallback is not registered, nothing to cancel"),
                    "connectionCallback is null, wrong lifecycle?"
            );
            return;
        }
        // The controller is told first. The local entry is removed afterwards, once the wrapper it
        // points to has been detached.
        mSignalApiController.unregisterCallback(connectionCallback);
        mConnectionCallbacksMap.remove(callback);
    }

    /**
     * The callback argument is only null-checked. The lookup uses the (cube id, QUEUE_INFO code)
     * key that listenForQueueInfo stored, so whichever caller listened for that cube is the one
     * cancelled.
     */
    @Override
    public void cancelListeningForQueueInfo(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        PlottLogger.info(LOG_TAG, "cancelListeningForQueueInfo(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final ListenRequestKey requestKey = ListenRequestKey.create(cubeId, Config.QUEUE_INFO.getCode());
        final BaseSignalApiControllerCallback queueInfoCallback = mListenRequestsCallbacksMap.get(requestKey);
        if (queueInfoCallback == null) {
            PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException("cancelListeningForQueueInfo(): queueInfoCallback is not registered, nothing to cancel"), "queueInfoCallback is null, wrong lifecycle?");
            return;
        }
        mSignalApiController.unregisterCallback(queueInfoCallback);
        mListenRequestsCallbacksMap.remove(requestKey);
    }

    /**
     * A command with no callback, no pending entry and no timeout, and cubeId is not validated.
     * The message id is only logged and sent.
     */
    @Override
    public void requestPrivacyModeStatus(long cubeId) {
        final long messageId = mSequenceGenerator.next();
        Log.d(LOG_TAG, "requestPrivacyModeStatus() called with: cubeId = [" + cubeId + "], messageId = [" + messageId + "]");

        mSignalApiController.requestPrivacyModeStatus(cubeId, messageId);
    }

    /**
     * The wrapper is stored under (cube id, BYE code) so that cancelListeningForByeRequests can
     * find it. It reports a bye only while no BYE entry is pending in mRequestsMap for this
     * listener's cube.
     */
    @Override
    public void listenForByeRequests(@IntRange(from = 1) long cubeId, @NonNull final Callback callback) {
        PlottLogger.info(LOG_TAG, "listenForByeRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onBye(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId) {
                // The key is built from the listener's own cubeId, not responseCubeId. The reply's
                // cube id is only logged below.
                final RequestData requestData = RequestData.from(Config.BYE.getCode(), cubeId);
                final boolean isCubeRequestedBye = mRequestsMap.containsKey(requestData);
                // Only a bye that this client did not request itself comes from the cube
                if (!isCubeRequestedBye) {
                    PlottLogger.debug(LOG_TAG, "listenForByeRequests(): handled onBye() as cube bye request"
                            + "\ncubeId=" + cubeId
                            + "\nresponseCubeId=" + responseCubeId
                            + "\nstatus=" + petcStatus
                            + "\nresponseMessageId=" + responseMessageId);
                    callback.onByeRequest(Status.from(petcStatus), cubeId);
                }
            }
        };
        // Stored before registration, so a cancel call made straight after this method returns
        // already finds the wrapper.
        mListenRequestsCallbacksMap.put(
                ListenRequestKey.create(cubeId, Config.BYE.getCode()),
                signalApiControllerCallback
        );
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * Connect and disconnect events are relayed without any filter. There is no cube id on either
     * event, so every wrapper registered here fires for each one.
     */
    @Override
    public void listenForConnection(@NonNull Callback callback) {
        PlottLogger.info(LOG_TAG, "listenForConnection()");
        checkCallback(callback);

        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onConnected() {
                PlottLogger.debug(LOG_TAG, "onConnected()");
                callback.onConnected();
            }

            @Override
            public void onDisconnected() {
                PlottLogger.debug(LOG_TAG, "onDisconnected()");
                callback.onDisconnected();
            }
        };
        // Keyed by the caller's callback. The same callback object must later be passed to
        // cancelListeningForConnection.
        mConnectionCallbacksMap.put(callback, signalApiControllerCallback);
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * An onDequeue for this cube counts as cube-initiated only while no DEQUEUE entry from
     * sendDequeue is pending for it. During that window the event is left to the sendDequeue
     * callback.
     */
    @Override
    public void listenForDequeueRequests(@IntRange(from = 1) long cubeId, @NonNull final Callback callback) {
        PlottLogger.info(LOG_TAG, "listenForDequeueRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onDequeue(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId, @Nullable QueueInfo queueInfo) {
                final RequestData requestData = RequestData.from(Config.DEQUEUE.getCode(), cubeId);
                final boolean isCubeRequestedDequeue = mRequestsMap.containsKey(requestData);
                // Both conditions are needed. The cube id keeps events for other cubes out, and
                // the pending-entry check keeps this client's own dequeue reply from being
                // reported twice.
                if (cubeId == responseCubeId
                        && !isCubeRequestedDequeue) {
                    PlottLogger.debug(LOG_TAG, "listenForDequeueRequests(): handled onDequeue() as cube dequeue request"
                        + "\ncubeId=" + cubeId
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId
                        + "\nqueueInfo=" + queueInfo);
                    callback.onDequeueRequest(Status.from(petcStatus), cubeId, queueInfo);
                }
            }
        };
        // The key pairs this cube with the DEQUEUE code, which is what
        // cancelListeningForDequeueRequests looks up.
        mListenRequestsCallbacksMap.put(ListenRequestKey.create(cubeId, Config.DEQUEUE.getCode()), signalApiControllerCallback);
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * Mirrors listenForDequeueRequests for ENQUEUE. While sendEnqueue has an entry pending for
     * this cube, onEnqueue is left to its callback; otherwise it reaches the caller as a cube
     * enqueue request.
     */
    @Override
    public void listenForEnqueueRequests(@IntRange(from = 1) long cubeId, @NonNull final Callback callback) {
        PlottLogger.info(LOG_TAG, "listenForEnqueueRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onEnqueue(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId, @Nullable QueueInfo queueInfo) {
                final RequestData requestData = RequestData.from(Config.ENQUEUE.getCode(), cubeId);
                final boolean isCubeRequestedEnqueue = mRequestsMap.containsKey(requestData);
                if (cubeId == responseCubeId
                        && !isCubeRequestedEnqueue) {
                    PlottLogger.debug(LOG_TAG, "listenForEnqueueRequests(): handled onEnqueue() as cube enqueue request"
                            + "\ncubeId=" + cubeId
                            + "\nresponseCubeId=" + responseCubeId
                            + "\nstatus=" + petcStatus
                            + "\nresponseMessageId=" + responseMessageId
                            + "\nqueueInfo=" + queueInfo);
                    callback.onEnqueueRequest(Status.from(petcStatus), cubeId, queueInfo);
                }
            }
        };
        mListenRequestsCallbacksMap.put(ListenRequestKey.create(cubeId, Config.ENQUEUE.getCode()), signalApiControllerCallback);
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * hasInviteSDP returns the caller's own answer to the controller. onUpdate reaches the caller
     * whenever no UPDATE entry from sendUpdate is pending for this listener's cube. responseCubeId
     * and isReply are only logged.
     */
    @Override
    public void listenForUpdateRequests(@IntRange(from = 1) long cubeId, @NonNull final Callback callback) {
        PlottLogger.info(LOG_TAG, "listenForUpdateRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public boolean hasInviteSDP() {
                return callback.hasInviteSDP();
            }

            @Override
            public void onUpdate(@IntRange(from = 1) long responseCubeId,
                                 @NonNull PetcStatus petcStatus,
                                 @IntRange(from = 1) long responseMessageId,
                                 @Nullable SDPSession responseSDP,
                                 boolean isReply) {
                final RequestData requestData = RequestData.from(Config.UPDATE.getCode(), cubeId);
                final boolean isCubeRequestedUpdate = mRequestsMap.containsKey(requestData);
                if (!isCubeRequestedUpdate) {
                    PlottLogger.debug(LOG_TAG, "listenForUpdateRequests(): handled onUpdate() as cube update request"
                            + "\ncubeId=" + cubeId
                            + "\nresponseCubeId=" + responseCubeId
                            + "\nstatus=" + petcStatus
                            + "\nresponseMessageId=" + responseMessageId
                            + "\risReply=" + isReply
                            + "\nresponseSDP=" + responseSDP);
                    // The event is reported under the listener's cubeId together with the SDP that
                    // came with it, which may be null.
                    callback.onUpdateRequest(Status.from(petcStatus), cubeId, responseSDP);
                }
            }
        };
        mListenRequestsCallbacksMap.put(ListenRequestKey.create(cubeId, Config.UPDATE.getCode()), signalApiControllerCallback);
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * The message must be non-null, and it is logged in full. The reply arrives as onEvent and is
     * matched on cube id and message id alone, with no pending-entry check before cleanup.
     */
    @Override
    public void sendMessageToCube(@IntRange(from = 1) long cubeId, @NonNull String message, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "sendMessageToCube(): cubeId=" + cubeId + "\nmessage=" + message);
        checkCubeId(cubeId);
        checkMessage(message);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onEvent(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId, @Nullable String responseMessage) {
                final Config config = Config.SEND_MESSAGE;
                PlottLogger.debug(LOG_TAG, "onEvent():"
                        + "\nconfig=" + config
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId
                        + "\nresponseMessage=" + responseMessage);
                if (responseCubeId == cubeId && responseMessageId == messageId) {
                    PlottLogger.debug(LOG_TAG, "onEvent(): " + config + " handled");
                    // Config.SEND_MESSAGE is passed so that exactly this request's entry and
                    // queued timeout are cleared.
                    handleResponseCallback(config, cubeId, this);
                    callback.onEvent(Status.from(petcStatus), cubeId, responseMessage);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.SEND_MESSAGE, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.sendMessageToCube(cubeId, messageId, message);
    }

    @Override
    public void bitesLoad(@IntRange(from = 1) long cubeId, @IntRange(from = 0, to = 99) int amount, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "bitesLoad(): cubeId=" + cubeId + "\nstrength=" + amount);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onBitesLoad(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId, @Nullable BitesInfo bitesInfo) {
                PlottLogger.debug(LOG_TAG, "onBitesLoad():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId);
                if (responseCubeId == cubeId && responseMessageId == messageId) {
                    PlottLogger.debug(LOG_TAG, "onBitesLoad(): handled");
                    // A BITES_LOAD reply cancels only the BITES_LOAD timeout for this cube. A
                    // launch pending for the same cube keeps its own entry.
                    handleResponseCallback(Config.BITES_LOAD, cubeId, this);
                    callback.onBitesLoad(Status.from(petcStatus), cubeId, bitesInfo);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.BITES_LOAD, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.bitesLoad(cubeId, messageId, amount);
    }

    /**
     * The launch reply arrives through onBitesLoad, the same controller event bitesLoad uses. The
     * message id is what keeps a load reply and a launch reply apart, and the caller hears about
     * the launch through onBitesLaunch.
     */
    @Override
    public void bitesLaunch(@IntRange(from = 1) long cubeId, @IntRange(from = 0, to = 99) int amount, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "bitesLaunch(): cubeId=" + cubeId + "\nstrength=" + amount);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onBitesLoad(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId, @Nullable BitesInfo bitesInfo) {
                PlottLogger.debug(LOG_TAG, "onBitesLaunch():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId);
                if (responseCubeId == cubeId && responseMessageId == messageId) {
                    PlottLogger.debug(LOG_TAG, "onBitesLaunch(): handled");
                    handleResponseCallback(Config.BITES_LAUNCH, cubeId, this);
                    callback.onBitesLaunch(Status.from(petcStatus), cubeId, bitesInfo);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.BITES_LAUNCH, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.bitesLaunch(cubeId, messageId, amount);
    }

    /**
     * The reply is the generic onNonConfirmationRequestDone, which is shared with setLaserSpeed,
     * moveLaserTo and sendVideoRTCP, so the message id tells them apart. On success the caller
     * gets back the intensity it sent; on timeout it gets 0.
     */
    @Override
    public void setLaserIntensity(@IntRange(from = 1) long cubeId, @IntRange(from = 0, to = 999) int intensity,
                                  @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "setLaserIntensity(): cubeId=" + cubeId + "\nintensity=" + intensity);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onNonConfirmationRequestDone(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId) {
                final Config config = Config.SET_LASER_INTENSITY;
                PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone():"
                        + "\nconfig=" + config
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId);
                if (responseCubeId == cubeId && responseMessageId == messageId) {
                    PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone(): " + config + " handled");
                    handleResponseCallback(config, cubeId, this);
                    // The intensity is the requested value captured by the closure. The reply
                    // itself carries no intensity.
                    callback.onSetLaserIntensity(Status.from(petcStatus), cubeId, intensity);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.SET_LASER_INTENSITY, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.setLaserIntensity(cubeId, messageId, intensity);
    }

    /**
     * Each speed spans the signed 16-bit range according to the annotations, and neither is
     * checked at runtime. The caller gets back the requested pair on success and 0, 0 on timeout.
     */
    @Override
    public void setLaserSpeed(@IntRange(from = 1) long cubeId, @IntRange(from = -32768, to = 32767) int horizontalSpeed,
                              @IntRange(from = -32768, to = 32767) int verticalSpeed, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "setLaserSpeed(): cubeId=" + cubeId + "\nhorizontalSpeed=" + horizontalSpeed + "\nverticalSpeed=" + verticalSpeed);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onNonConfirmationRequestDone(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId) {
                final Config config = Config.SET_LASER_SPEED;
                PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone():"
                        + "\nconfig=" + config
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId);
                if (responseCubeId == cubeId && responseMessageId == messageId) {
                    PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone(): " + config + " handled");
                    handleResponseCallback(config, cubeId, this);
                    callback.onSetLaserSpeed(Status.from(petcStatus), cubeId, horizontalSpeed, verticalSpeed);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.SET_LASER_SPEED, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.setLaserSpeed(cubeId, messageId, horizontalSpeed, verticalSpeed);
    }

    /**
     * Replacing a listener for the same cube unregisters the old wrapper from the controller,
     * which leaves one active queue-info listener per cube from this method.
     */
    @Override
    public void listenForQueueInfo(@IntRange(from = 1) long cubeId, @NonNull final Callback callback) {
        PlottLogger.info(LOG_TAG, "listenForQueueInfo(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onQueueInfo(
                    @IntRange(from = 1) long responseCubeId,
                    @NonNull PetcStatus petcStatus,
                    @IntRange(from = 1) long responseMessageId,
                    @Nullable QueueInfo queueInfo
            ) {
                // Only the cube id is compared. Any queue-info event for this cube, whatever its
                // message id, reaches the caller, including the reply to requestQueueInfo.
                if (cubeId == responseCubeId) {
                    PlottLogger.debug(LOG_TAG, "listenForQueueInfo():"
                            + "\ncubeId=" + cubeId
                            + "\nresponseCubeId=" + responseCubeId
                            + "\nstatus=" + petcStatus
                            + "\nresponseMessageId=" + responseMessageId);
                    callback.onQueueInfo(Status.from(petcStatus), cubeId, queueInfo);
                }
            }
        };
        final ListenRequestKey requestKey = ListenRequestKey.create(cubeId, Config.QUEUE_INFO.getCode());
        // HashMap.put returns the value it replaced, and that returned value is how the old
        // wrapper gets unregistered here.
        final BaseSignalApiControllerCallback previousCallback = mListenRequestsCallbacksMap.put(requestKey, signalApiControllerCallback);
        if (previousCallback != null) {
            mSignalApiController.unregisterCallback(previousCallback);
        }
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * Reports SUCCESS to the caller right after handing the command to the controller. It waits
     * for no reply, records no entry and schedules no timeout.
     */
    @Override
    public void sendBye(@IntRange(from = 1) final long cubeId, @NonNull ISignalAPIClient.PetcByeReason reason, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "bye(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkReason(reason);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        mSignalApiController.bye(cubeId, messageId, reason);
        callback.onByeResponse(Status.SUCCESS, cubeId);
    }

    /**
     * A sequence message id is sent, but the reply is matched only on cube id and a pending
     * DEQUEUE entry, as in sendEnqueue. While that entry exists, listenForDequeueRequests wrappers
     * for this cube ignore onDequeue.
     */
    @Override
    public void sendDequeue(@IntRange(from = 1) long cubeId, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "sendDequeue(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onDequeue(@IntRange(from = 1) long responseCubeId,
                                  @NonNull PetcStatus petcStatus,
                                  @IntRange(from = 1) long responseMessageId,
                                  @Nullable QueueInfo queueInfo) {
                PlottLogger.debug(LOG_TAG, "onDequeue():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nmessageId=" + responseMessageId
                        + "\nqueueInfo=" + queueInfo);
                if (cubeId == responseCubeId && hasRegisteredRequest(Config.DEQUEUE, responseCubeId)) {
                    PlottLogger.debug(LOG_TAG, "onDequeue(): handled");
                    // Cleanup precedes the caller's onDequeueResponse, so a dequeue re-sent from
                    // inside it keeps its new entry.
                    handleResponseCallback(Config.DEQUEUE, responseCubeId, this);
                    callback.onDequeueResponse(Status.from(petcStatus), responseCubeId, queueInfo);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.DEQUEUE, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.dequeue(cubeId, messageId);
    }

    /**
     * Sends the same bye command as the overload with a callback. Nothing is tracked and nothing
     * is reported back.
     */
    @Override
    public void sendBye(@IntRange(from = 1) long cubeId, @NonNull ISignalAPIClient.PetcByeReason reason) {
        PlottLogger.debug(LOG_TAG, "bye(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkReason(reason);

        final long messageId = mSequenceGenerator.next();
        mSignalApiController.bye(cubeId, messageId, reason);
    }

    /**
     * Tracked like the overload with a callback, with an entry, a registered callback and a
     * timeout, but no caller is stored. A matched reply only clears the tracking.
     */
    @Override
    public void sendDequeue(@IntRange(from = 1) long cubeId) {
        PlottLogger.debug(LOG_TAG, "sendDequeue(): cubeId=" + cubeId);
        checkCubeId(cubeId);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onDequeue(@IntRange(from = 1) long responseCubeId,
                                  @NonNull PetcStatus petcStatus,
                                  @IntRange(from = 1) long responseMessageId,
                                  @Nullable QueueInfo queueInfo) {
                PlottLogger.debug(LOG_TAG, "onDequeue():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nmessageId=" + responseMessageId
                        + "\nqueueInfo=" + queueInfo);
                if (cubeId == responseCubeId && hasRegisteredRequest(Config.DEQUEUE, responseCubeId)) {
                    PlottLogger.debug(LOG_TAG, "onDequeue(): handled");
                    handleResponseCallback(Config.DEQUEUE, responseCubeId, this);
                }
            }
        };
        // This overload stores a MessageData without a caller callback, which is why the DEQUEUE
        // timeout case checks mCallback for null.
        registerCallbackAndSendTimeoutMessage(Config.DEQUEUE, cubeId, signalApiControllerCallback);
        mSignalApiController.dequeue(cubeId, messageId);
    }

    @Override
    public boolean isSignalingConnected() {
        return mSignalApiController.isSignalingConnected();
    }

    /**
     * lastSeq is passed through and echoed back to the caller on success. On timeout,
     * TimeoutHandler reports 1 instead, the lowest value its annotation allows.
     */
    @Override
    public void sendVideoRTCP(@IntRange(from = 1) final long cubeId, @IntRange(from = 1) final long lastSeq, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "sendVideoRTCP(): cubeId=" + cubeId + "\nlastSeq=" + lastSeq);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onNonConfirmationRequestDone(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId) {
                final Config config = Config.SEND_VIDEO_RTCP;
                PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone():"
                        + "\nconfig=" + config
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId);
                if (responseCubeId == cubeId && responseMessageId == messageId) {
                    PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone(): " + config + " handled");
                    handleResponseCallback(config, cubeId, this);
                    callback.onSendVideoRTCP(Status.from(petcStatus), cubeId, lastSeq);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.SEND_VIDEO_RTCP, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.sendVideoRTCP(cubeId, messageId, lastSeq);
    }

    /**
     * Like requestPrivacyModeStatus, this sends an untracked command without validating cubeId.
     * The resulting status is not delivered through any callback set up in this method.
     */
    @Override
    public void turnPrivacyModeOn(long cubeId) {
        final long messageId = mSequenceGenerator.next();
        PlottLogger.debug(LOG_TAG, "turnPrivacyModeOn() called with: cubeId = [" + cubeId + "], messageId = [" + messageId + "]");
        mSignalApiController.turnPrivacyModeOn(cubeId, messageId);
    }

    /**
     * Same untracked pattern as turnPrivacyModeOn, with its own freshly drawn message id.
     */
    @Override
    public void turnPrivacyModeOff(long cubeId) {
        final long messageId = mSequenceGenerator.next();
        PlottLogger.debug(LOG_TAG, "turnPrivacyModeOff() called with: cubeId = [" + cubeId + "], messageId = [" + messageId + "]");
        mSignalApiController.turnPrivacyModeOff(cubeId, messageId);
    }

    /**
     * There is no cube filter: the caller receives every privacy event with the event's own cube
     * id. The callback is not null-checked here, unlike the Callback-based listeners.
     */
    @Override
    public void listenForPrivacyModeStatusUpdates(@NonNull PrivacyModeCallback callback) {
        PlottLogger.info(LOG_TAG, "listenForPrivacyModeStatusUpdates()");
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onPrivacyModeEvent(PetcStatus petcStatus, long cubeId, long messageId, PrivacyModeStatus privacyModeStatus) {
                PlottLogger.debug(LOG_TAG, "onPrivacyModeEvent() called with: petcStatus = [" + petcStatus + "],"
                        + " cubeId = [" + cubeId + "], messageId = [" + messageId + "], privacyModeStatus = [" + privacyModeStatus + "]");
                callback.onPrivacyModeEvent(cubeId, privacyModeStatus);
            }
        };
        privacyModeCallbacksMap.put(callback, signalApiControllerCallback);
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * An unknown callback is ignored without logging, unlike the Callback-based cancel methods,
     * which log an error for that case.
     */
    @Override
    public void cancelListeningForPrivacyModeStatusUpdates(@NonNull PrivacyModeCallback callback) {
        PlottLogger.info(LOG_TAG, "cancelListeningForPrivacyModeStatusUpdates()");
        final BaseSignalApiControllerCallback signalApiControllerCallback =
                privacyModeCallbacksMap.get(callback);
        if (signalApiControllerCallback != null) {
            mSignalApiController.unregisterCallback(signalApiControllerCallback);
            privacyModeCallbacksMap.remove(callback);
        }
    }

    /**
     * The reply is matched only by a pending UPDATE entry under the request's cube id. Neither
     * responseCubeId nor the message id is compared. While that entry exists,
     * listenForUpdateRequests wrappers for this cube ignore onUpdate.
     */
    @Override
    public void sendUpdate(@IntRange(from = 1) long cubeId, @NonNull SDPSession updateSDP, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "sendUpdate(): cubeId=" + cubeId + "\nupdateSDP=" + updateSDP);
        checkCubeId(cubeId);
        if (updateSDP == null) {
            throw new IllegalArgumentException("updateSDP shouldn't be null");
        }
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public boolean hasInviteSDP() {
                return callback.hasInviteSDP();
            }

            @Override
            public void onUpdate(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId, @Nullable SDPSession updateSDP, boolean isReply) {
                PlottLogger.debug(LOG_TAG, "onUpdate():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId
                        + "\nisReply=" + isReply
                        + "\nresponseSDP=" + updateSDP);
                if (hasRegisteredRequest(Config.UPDATE, cubeId)) {
                    PlottLogger.debug(LOG_TAG, "onUpdate(): handled as response on client request");
                    handleResponseCallback(Config.UPDATE, cubeId, this);
                    // The caller receives the SDP from the reply, which may be null, not the SDP
                    // it sent.
                    callback.onUpdateResponse(Status.from(petcStatus), cubeId, updateSDP);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.UPDATE, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.update(cubeId, messageId, updateSDP);
    }

    /**
     * Cancels by the (cube id, UPDATE code) key. The callback argument is only null-checked, and a
     * missing wrapper is logged rather than thrown.
     */
    @Override
    public void cancelListeningForUpdateRequests(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        PlottLogger.info(LOG_TAG, "cancelListeningForUpdateRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final ListenRequestKey requestKey = ListenRequestKey.create(cubeId, Config.UPDATE.getCode());
        final BaseSignalApiControllerCallback updateRequestsCallback = mListenRequestsCallbacksMap.get(requestKey);
        if (updateRequestsCallback == null) {
            PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException("cancelListeningForUpdateRequests(): updateRequestsCallback is not registered, nothing to cancel"), "updateRequestsCallback is null, wrong lifecycle?");
            return;
        }
        mSignalApiController.unregisterCallback(updateRequestsCallback);
        mListenRequestsCallbacksMap.remove(requestKey);
    }

    /**
     * The invite SDP is validated before anything is registered. The reply is matched only by a
     * pending INVITE entry for the request's cube; responseCubeId and the message id are logged,
     * not compared.
     */
    @Override
    public void sendInvite(@IntRange(from = 1) long cubeId, @NonNull SDPSession inviteSDP, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "sendInvite(): cubeId=" + cubeId + "\ninviteSDP=" + inviteSDP);
        checkCubeId(cubeId);
        checkSDP(inviteSDP);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onInvite(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId, @Nullable SDPSession responseSDP) {
                PlottLogger.debug(LOG_TAG, "onInvite():"
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId
                        + "\nresponseSDP=" + responseSDP);
                if (hasRegisteredRequest(Config.INVITE, cubeId)) {
                    PlottLogger.debug(LOG_TAG, "onInvite(): handled as response on client request");
                    // The caller gets the reply's SDP, which may be null. A timeout also reports a
                    // null SDP, and the two cases are told apart by Status.
                    handleResponseCallback(Config.INVITE, cubeId, this);
                    callback.onInvite(Status.from(petcStatus), cubeId, responseSDP);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.INVITE, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.invite(cubeId, messageId, inviteSDP);
    }

    /**
     * Every wrapper registered here receives every limit event, since the event has no cube id to
     * filter on. petcStatus and messageId are only logged.
     */
    @Override
    public void listenForPanTiltLimitReachedEvents(@NonNull PanTiltLimitReachedCallback callback) {
        PlottLogger.info(LOG_TAG, "listenForPanTiltLimitReachedEvents()");
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onPanTiltLimitReached(PetcStatus petcStatus, long messageId, PanTiltLimit panTiltLimit) {
                PlottLogger.debug(LOG_TAG, "onPanTiltLimitReached() called with: petcStatus = [" + petcStatus + "], messageId = [" + messageId + "], panTiltLimit = [" + panTiltLimit + "]");
                callback.onPanTiltLimitReached(panTiltLimit);
            }
        };
        panTiltLimitsCallbacksMap.put(callback, signalApiControllerCallback);
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    /**
     * An unknown callback is ignored without logging, matching
     * cancelListeningForPrivacyModeStatusUpdates.
     */
    @Override
    public void stopListeningForPanTiltLimitReachedEvents(@NonNull PanTiltLimitReachedCallback callback) {
        PlottLogger.info(LOG_TAG, "stopListeningForPanTiltLimitReachedEvents()");
        final BaseSignalApiControllerCallback signalApiControllerCallback =
                panTiltLimitsCallbacksMap.get(callback);
        if (signalApiControllerCallback != null) {
            mSignalApiController.unregisterCallback(signalApiControllerCallback);
            panTiltLimitsCallbacksMap.remove(callback);
        }
    }

    /**
     * The command is untracked: it has no callback and no timeout, and ptzCommand is not
     * null-checked before it is logged and sent.
     */
    @Override
    public void sendPtzCommand(PtzCommand ptzCommand) {
        final long messageId = mSequenceGenerator.next();
        Log.d(LOG_TAG, "sendPtzCommand() called with: ptzCommand = [" + ptzCommand + "], messageId = [" + messageId + "]");
        mSignalApiController.sendPtzCommand(ptzCommand, messageId);
    }

    /**
     * Cancels by the (cube id, BYE code) key. A second cancel finds no wrapper and only logs.
     */
    @Override
    public void cancelListeningForByeRequests(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        PlottLogger.info(LOG_TAG, "cancelListeningForByeRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final ListenRequestKey requestKey = ListenRequestKey.create(cubeId, Config.BYE.getCode());
        final BaseSignalApiControllerCallback byeRequestsCallback = mListenRequestsCallbacksMap.get(requestKey);
        if (byeRequestsCallback == null) {
            PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException("cancelListeningForByeRequests(): byeRequestsCallback is not registered, nothing to cancel"), "byeRequestsCallback is null, wrong lifecycle?");
            return;
        }
        mSignalApiController.unregisterCallback(byeRequestsCallback);
        mListenRequestsCallbacksMap.remove(requestKey);
    }

    /**
     * Cancels the wrapper stored by listenForEnqueueRequests for this cube; the callback argument
     * is not compared with the one used when listening.
     */
    @Override
    public void cancelListeningForEnqueueRequests(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        PlottLogger.info(LOG_TAG, "cancelListeningForEnqueueRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final ListenRequestKey requestKey = ListenRequestKey.create(cubeId, Config.ENQUEUE.getCode());
        final BaseSignalApiControllerCallback enqueueRequestsCallback = mListenRequestsCallbacksMap.get(requestKey);
        if (enqueueRequestsCallback == null) {
            PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException("cancelListeningForEnqueueRequests(): enqueueRequestsCallback is not registered, nothing to cancel"), "enqueueRequestsCallback is null, wrong lifecycle?");
            return;
        }
        mSignalApiController.unregisterCallback(enqueueRequestsCallback);
        mListenRequestsCallbacksMap.remove(requestKey);
    }

    /**
     * cubeId has no annotation here, yet checkCubeId still rejects values below 1 at runtime.
     */
    @Override
    public void cancelListeningForDequeueRequests(long cubeId, @NonNull Callback callback) {
        PlottLogger.info(LOG_TAG, "cancelListeningForDequeueRequests(): cubeId=" + cubeId);
        checkCubeId(cubeId);
        checkCallback(callback);

        final ListenRequestKey requestKey = ListenRequestKey.create(cubeId, Config.DEQUEUE.getCode());
        final BaseSignalApiControllerCallback dequeueRequestsCallback = mListenRequestsCallbacksMap.get(requestKey);
        if (dequeueRequestsCallback == null) {
            PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException("cancelListeningForDequeueRequests(): dequeueRequestsCallback is not registered, nothing to cancel"), "dequeueRequestsCallback is null, wrong lifecycle?");
            return;
        }
        mSignalApiController.unregisterCallback(dequeueRequestsCallback);
        mListenRequestsCallbacksMap.remove(requestKey);
    }

    /**
     * Positions run from -1000 to 1000 on each axis according to the annotations and are not
     * range-checked. On success they are echoed back; on timeout the caller gets 0, 0.
     */
    @Override
    public void moveLaserTo(@IntRange(from = 1) long cubeId, @IntRange(from = -1000, to = 1000) int hPos,
                            @IntRange(from = -1000, to = 1000) int vPos, @NonNull final Callback callback) {
        PlottLogger.debug(LOG_TAG, "moveLaserTo(): cubeId=" + cubeId + "\nx=" + hPos + "\ny=" + vPos);
        checkCubeId(cubeId);
        checkCallback(callback);

        final long messageId = mSequenceGenerator.next();
        final BaseSignalApiControllerCallback signalApiControllerCallback = new BaseSignalApiControllerCallback() {
            @Override
            public void onNonConfirmationRequestDone(@IntRange(from = 1) long responseCubeId, @NonNull PetcStatus petcStatus, @IntRange(from = 1) long responseMessageId) {
                final Config config = Config.MOVE_LASER_TO;
                PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone():"
                        + "\nconfig=" + config
                        + "\nresponseCubeId=" + responseCubeId
                        + "\nstatus=" + petcStatus
                        + "\nresponseMessageId=" + responseMessageId);
                if (responseCubeId == cubeId && responseMessageId == messageId) {
                    PlottLogger.debug(LOG_TAG, "onNonConfirmationRequestDone(): " + config + " handled");
                    handleResponseCallback(config, cubeId, this);
                    callback.onMovedLaserTo(Status.from(petcStatus), cubeId, hPos, vPos);
                }
            }
        };
        registerCallbackAndSendTimeoutMessage(Config.MOVE_LASER_TO, cubeId, callback, signalApiControllerCallback);
        mSignalApiController.moveLaserTo(cubeId, messageId, hPos, vPos);
    }

    /**
     * Variant without a caller callback, used only by the sendDequeue overload without one. The
     * order of steps matches the other overload.
     */
    private void registerCallbackAndSendTimeoutMessage(@NonNull Config config, @IntRange(from = 1) long cubeId, @NonNull SignalApiController.Callback signalApiControllerCallback) {
        PlottLogger.info(LOG_TAG, "registerCallbackAndSendTimeoutMessage():"
                + "\nconfig=" + config
                + "\ncubeId=" + cubeId);
        // The Message is created before it is stored so that the map and the handler queue hold
        // the same object. handleResponseCallback relies on that to cancel it by what and obj.
        final Message requestMessage = mHandler.obtainMessage(config.getCode(), MessageData.from(cubeId, signalApiControllerCallback));
        final RequestData requestData = RequestData.from(config.getCode(), cubeId);
        mRequestsMap.put(requestData, requestMessage);
        mSignalApiController.registerCallback(signalApiControllerCallback);
        // Queued last, after registration, so the timeout never fires for a request whose callback
        // was not yet listening.
        mHandler.sendMessageDelayed(requestMessage, config.getTimeout());
    }

    /**
     * Stores the caller callback in the MessageData so the timeout can still reach the caller
     * after the reply callback is gone.
     */
    private void registerCallbackAndSendTimeoutMessage(@NonNull Config config, @IntRange(from = 1) long cubeId, @NonNull final Callback callback, @NonNull SignalApiController.Callback signalApiControllerCallback) {
        PlottLogger.info(LOG_TAG, "registerCallbackAndSendTimeoutMessage():"
                + "\nconfig=" + config
                + "\ncubeId=" + cubeId
                + "\npetcCallback=" + callback);
        final Message requestMessage = mHandler.obtainMessage(config.getCode(), MessageData.from(cubeId, callback, signalApiControllerCallback));
        final RequestData requestData = RequestData.from(config.getCode(), cubeId);
        // put replaces any pending entry under the same key. The replaced Message stays queued and
        // still fires its own timeout, which is why releaseRequestData compares obj before
        // removing anything.
        mRequestsMap.put(requestData, requestMessage);
        mSignalApiController.registerCallback(signalApiControllerCallback);
        mHandler.sendMessageDelayed(requestMessage, config.getTimeout());
    }

    /**
     * Cleanup for a matched reply: it cancels the queued timeout, drops the entry and unregisters
     * the reply callback. A missing entry is logged, not thrown, and unregistration happens in
     * either case.
     */
    private void handleResponseCallback(@NonNull Config config,
                                        @IntRange(from = 1) long cubeId,
                                        @NonNull SignalApiController.Callback signalApiControllerCallback) {
        PlottLogger.info(LOG_TAG, "handleResponseCallback():"
                + "\nconfig=" + config
                + "\ncubeId=" + cubeId);
        final RequestData requestData = RequestData.from(config.getCode(), cubeId);
        final Message requestMessage = mRequestsMap.get(requestData);
        if (requestMessage == null) {
            PlottLogger.errorWithThrowable(
                    LOG_TAG,
                    new IllegalArgumentException("requestMessage shouldn't be null: " + config.name()),
                    "requestMessage shouldn't be null: " + config.name()
            );
        } else {
            // This step also releases the MessageData held by the Message, so neither may be
            // reused after it.
            mHandler.onCallbackProcessed(requestMessage);
            mRequestsMap.remove(requestData);
        }
        // Runs even when no entry was found, so a reply callback that matched never stays
        // registered afterwards.
        mSignalApiController.unregisterCallback(signalApiControllerCallback);
    }

    /**
     * A plain lookup, except that a false result is also logged as an error with an
     * IllegalArgumentException attached. The listen methods call containsKey directly, so their
     * routine misses go unlogged.
     */
    private boolean hasRegisteredRequest(@NonNull Config config, @IntRange(from = 1) long cubeId) {
        final RequestData requestData = RequestData.from(config.getCode(), cubeId);
        final boolean result = mRequestsMap.containsKey(requestData);
        // Locale.US keeps the %d cube id in ASCII digits whatever the device locale is.
        PlottLogger.info(LOG_TAG, String.format(Locale.US, "hasRegisteredRequest(): config=%s, cubeId=%d, result=%b",
                config.name(),
                cubeId,
                result));
        if (!result) {
            PlottLogger.errorWithThrowable(LOG_TAG, new IllegalArgumentException("Request is not registered (anymore?): " + config.name()), "Request is not registered (anymore?): " + config.name());
        }
        return result;
    }

    private static void checkCallback(@NonNull Object callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
    }

    /**
     * Zero and every negative id are rejected. Any positive long is accepted.
     */
    private static void checkCubeId(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
    }

    /**
     * Only null is rejected; an empty string passes.
     */
    private static void checkMessage(@NonNull String message) {
        if (message == null) {
            throw new IllegalArgumentException("message can't be null");
        }
    }

    private static void checkReason(@NonNull ISignalAPIClient.PetcByeReason reason) {
        if (reason == null) {
            throw new IllegalArgumentException("reason shouldn't be null");
        }
    }

    private static void checkSDP(@NonNull SDPSession inviteSDP) {
        if (inviteSDP == null) {
            throw new IllegalArgumentException("inviteSDP shouldn't be null");
        }
    }

    /**
     * Fires when a request was not answered in time: drops the pending request
     * and reports {@link Status#TIMEOUT} to its callback.
     */
    private static final class TimeoutHandler extends Handler {

        /**
         * The same controller the outer class uses, so a timeout can unregister the reply callback
         * that the outer class registered.
         */
        @NonNull
        private final SignalApiController mSignalApiController;

        /**
         * The outer class's own map instance, not a copy, so a timeout's removal is seen by reply
         * handlers and listeners.
         */
        @NonNull
        private final Map<RequestData, Message> mRequestsMap;

        /**
         * The implicit call to Handler's no-argument constructor binds this handler to the calling
         * thread's Looper. That thread must have one, and timeouts are delivered on it.
         */
        TimeoutHandler(@NonNull SignalApiController signalApiController,
                       @NonNull Map<RequestData, Message> requestsMap) {
            mSignalApiController = signalApiController;
            mRequestsMap = requestsMap;
        }

        /**
         * The entry, if it still belongs to this request, is removed and the controller callback
         * detached before the caller hears TIMEOUT. A late reply then cannot produce a second
         * result, and a retry made from inside the TIMEOUT callback registers afresh.
         */
        private void releaseRequestData(@NonNull Config config, @NonNull MessageData messageData) {
            PlottLogger.info(LOG_TAG, "releaseRequestData: config=" + config);
            final RequestData requestData = RequestData.from(config.getCode(), messageData.mCubeId);
            final Message pendingMessage = mRequestsMap.get(requestData);
            // Example: two ENQUEUEs for cube 5; the second replaced the map value. When the first
            // one's timeout fires, obj differs from the stored Message's obj, so the second
            // request's entry survives.
            if (pendingMessage != null && pendingMessage.obj == messageData) {
                mRequestsMap.remove(requestData);
            }
            // Unregistered even when the entry now belongs to a newer request, because this reply
            // callback belongs to the expired one.
            mSignalApiController.unregisterCallback(messageData.mSignalApiControllerCallback);
        }

        /**
         * Runs Config.getTimeout() milliseconds after queuing, unless the reply path removed the
         * message first. Each case number must equal getCode() of the Config named in that case,
         * since msg.what comes from config.getCode().
         */
        @Override
        public void handleMessage(Message msg) {
            PlottLogger.debug(LOG_TAG, "TimeoutHandler#handleMessage(): msg.what=" + msg.what);
            super.handleMessage(msg);
            // obj still holds the MessageData here because the reply path, which clears it, also
            // removes this message from the queue.
            final MessageData messageData = (MessageData) msg.obj;
            switch (msg.what) {
                case 0: {
                    releaseRequestData(Config.QUEUE_INFO, messageData);
                    // Release comes before the report, so if onQueueInfo re-sends the request, the
                    // new entry is not removed afterwards.
                    messageData.mCallback.onQueueInfo(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 1: {
                    releaseRequestData(Config.ENQUEUE, messageData);
                    messageData.mCallback.onEnqueueResponse(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 2: {
                    releaseRequestData(Config.DEQUEUE, messageData);
                    // DEQUEUE requests made without a callback carry a null mCallback, and their
                    // timeout only clears tracking.
                    if (messageData.mCallback != null) {
                        messageData.mCallback.onDequeueResponse(Status.TIMEOUT, messageData.mCubeId, null);
                    }
                    break;
                }
                case 3: {
                    releaseRequestData(Config.BYE, messageData);
                    // Same null guard as the DEQUEUE case, for MessageData created without a
                    // caller callback.
                    if (messageData.mCallback != null) {
                        messageData.mCallback.onByeResponse(Status.TIMEOUT, messageData.mCubeId);
                    }
                    break;
                }
                case 4: {
                    releaseRequestData(Config.INVITE, messageData);
                    messageData.mCallback.onInvite(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 5: {
                    releaseRequestData(Config.UPDATE, messageData);
                    messageData.mCallback.onUpdateResponse(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 6: {
                    releaseRequestData(Config.SEND_MESSAGE, messageData);
                    messageData.mCallback.onEvent(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 7: {
                    releaseRequestData(Config.SEND_CARE_SETTINGS_CHANGED_TRIGGER, messageData);
                    messageData.mCallback.onSentCareSettingsChangedTrigger(Status.TIMEOUT, messageData.mCubeId);
                    break;
                }
                case 8: {
                    releaseRequestData(Config.MOVE_LASER_TO, messageData);
                    // Positions cannot come from a reply that never arrived, so the timeout
                    // reports 0, 0 together with TIMEOUT.
                    messageData.mCallback.onMovedLaserTo(Status.TIMEOUT, messageData.mCubeId, 0, 0);
                    break;
                }
                case 9: {
                    releaseRequestData(Config.SET_LASER_INTENSITY, messageData);
                    messageData.mCallback.onSetLaserIntensity(Status.TIMEOUT, messageData.mCubeId, 0);
                    break;
                }
                case 10: {
                    releaseRequestData(Config.SET_LASER_SPEED, messageData);
                    messageData.mCallback.onSetLaserSpeed(Status.TIMEOUT, messageData.mCubeId, 0, 0);
                    break;
                }
                case 11: {
                    releaseRequestData(Config.BITES_LOAD, messageData);
                    messageData.mCallback.onBitesLoad(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 12: {
                    releaseRequestData(Config.BITES_LAUNCH, messageData);
                    messageData.mCallback.onBitesLaunch(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 13: {
                    releaseRequestData(Config.SEND_VIDEO_RTCP, messageData);
                    // 1 fills the lastSeq slot, the lowest value its annotation allows; the caller
                    // tells a timeout apart by Status.
                    messageData.mCallback.onSendVideoRTCP(Status.TIMEOUT, messageData.mCubeId, 1L);
                    break;
                }
                // A what value without a case throws on the handler's thread.
                default: {
                    throw new UnsupportedOperationException("Unsupported operation code: " + msg.what);
                }
            }
            // Unlike onCallbackProcessed, the timeout path does not call release on the
            // MessageData; it only drops the Message's reference to it.
            msg.obj = null;
        }

        @NonNull
        Message obtainMessage(int msgWhat, @NonNull MessageData messageData) {
            if (messageData == null) {
                throw new IllegalArgumentException("messageData shouldn't be null");
            }
            final Message result = Message.obtain();
            result.what = msgWhat;
            result.obj = messageData;
            return result;
        }

        /**
         * Called only from the reply path. Afterwards the Message is no longer queued and its
         * MessageData is cleared.
         */
        void onCallbackProcessed(@NonNull Message message) {
            if (message == null) {
                throw new IllegalArgumentException("message shouldn't be null");
            }
            final MessageData messageData = (MessageData) message.obj;
            // removeMessages matches on what, which is the Config code, and on this request's
            // MessageData, so it runs while the queued message still holds it.
            removeMessages(message.what, messageData);
            if (messageData != null) {
                // release sets the cube id to -1 and drops both callbacks, so nothing reachable
                // through this Message still points at the request.
                messageData.release();
            }
            message.obj = null;
        }
    }

    /**
     * Key for pending requests. equals and hashCode use only the Config code and the cube id, so
     * two requests of the same kind to the same cube share one key.
     */
    private static final class RequestData {
        private final int mCode;
        private final long mCubeId;

        private RequestData(int code, @IntRange(from = 1) long cubeId) {
            mCode = code;
            mCubeId = cubeId;
        }

        @NonNull
        static RequestData from(int code, @IntRange(from = 1) long cubeId) {
            return new RequestData(code, cubeId);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison keeps a RequestData from ever equalling a ListenRequestKey
            // with the same two numbers.
            if (o == null || getClass() != o.getClass()) return false;

            final RequestData that = (RequestData) o;

            return mCode == that.mCode && mCubeId == that.mCubeId;
        }

        @Override
        public int hashCode() {
            int result = mCode;
            // Folds the long into 32 bits. Code 1 and cube 5 give 31*1 + 5 = 36. A cube id of 2^32
            // + 1 folds to 0, giving 31 for code 1.
            result = 31 * result + (int) (mCubeId ^ (mCubeId >>> 32));
            return result;
        }
    }

    /**
     * Payload of a timeout Message. The fields are mutable so release can clear them once a reply
     * has been handled.
     */
    private static final class MessageData {
        private Callback mCallback;
        private long mCubeId;
        private SignalApiController.Callback mSignalApiControllerCallback;

        @NonNull
        static MessageData from(@IntRange(from = 1) long cubeId, @NonNull Callback callback, @NonNull SignalApiController.Callback signalApiControllerCallback) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback shouldn't be null");
            }
            if (signalApiControllerCallback == null) {
                throw new IllegalArgumentException("signalApiControllerCallback shouldn't be null");
            }
            return new MessageData(cubeId, callback, signalApiControllerCallback);
        }

        @NonNull
        static MessageData from(@IntRange(from = 1) long cubeId, @NonNull SignalApiController.Callback signalApiControllerCallback) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (signalApiControllerCallback == null) {
                throw new IllegalArgumentException("signalApiControllerCallback shouldn't be null");
            }
            return new MessageData(cubeId, null, signalApiControllerCallback);
        }

        private MessageData(@IntRange(from = 1) long cubeId,
                            @Nullable Callback callback,
                            @Nullable SignalApiController.Callback signalApiControllerCallback) {
            mCubeId = cubeId;
            mCallback = callback;
            mSignalApiControllerCallback = signalApiControllerCallback;
        }

        /**
         * -1 lies outside the valid range for cube ids, so a released MessageData can't be taken
         * for a live request.
         */
        void release() {
            mCubeId = -1;
            mCallback = null;
            mSignalApiControllerCallback = null;
        }
    }

    /**
     * Key for long-lived listeners. It holds the same two numbers as RequestData, but its getClass
     * check keeps the two key types from ever being equal.
     */
    private static final class ListenRequestKey {

        private final long mCubeId;
        private final int mConfigCode;

        private ListenRequestKey(@IntRange(from = 1) long cubeId, int configCode) {

            mCubeId = cubeId;
            mConfigCode = configCode;
        }

        @NonNull
        static ListenRequestKey create(@IntRange(from = 1) long cubeId, int configCode) {
            return new ListenRequestKey(cubeId, configCode);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final ListenRequestKey that = (ListenRequestKey) o;

            return mCubeId == that.mCubeId && mConfigCode == that.mConfigCode;
        }

        @Override
        public int hashCode() {
            int result = (int) (mCubeId ^ (mCubeId >>> 32));
            // Cube 5 with code 1 gives 31*5 + 1 = 156. The field order differs from RequestData's
            // hash, and each hash only has to agree with its own equals.
            result = 31 * result + mConfigCode;
            return result;
        }
    }
}
