/*
 * Turns the callback-driven SignalApiController into per-cube request and listen operations that
 * report to a client Callback. Most request methods take a fresh message id from the
 * SequenceGenerator and build a one-shot wrapper callback. They record a pending entry keyed by
 * request kind and cube with a delayed timeout Message, register the wrapper, and only then send
 * the command. When a matching reply arrives, the wrapper cancels the timeout, drops the pending
 * entry, unregisters itself and forwards the converted status; if the timeout fires first,
 * TimeoutHandler does the cleanup and reports Status.TIMEOUT. Listen methods register long-lived
 * wrappers tracked per cube and kind, and for update, enqueue, dequeue and bye they treat the
 * absence of a pending entry as the sign of a cube-initiated message. All state is held in plain
 * HashMaps shared with the handler.
 */
package com.alnorel.android.petc.repository;

import android.os.Handler;
import android.os.Message;

import com.alnorel.android.helpers.SequenceGenerator;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.petc.PetcStatus;
import com.alnorel.android.petc.SignalApiController;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private implementation of PetcRepositorySync that keeps all bookkeeping in
 * unsynchronized HashMaps. TimeoutHandler reads and writes mRequestsMap on the looper of the
 * thread that built this object, so the public methods are expected to run on that same thread or
 * be serialized with it externally.
 */
class PetcRepositorySyncImpl implements PetcRepositorySync {

    private static final String LOG_TAG = "PetcRepositorySync";

    /**
     * Source of all replies and the sink for all outgoing commands; every wrapper created below is
     * registered with it and later unregistered through it.
     */
    private final SignalApiController mSignalApiController;
    /**
     * Supplies the message id sent with each request; wrappers that compare responseMessageId rely
     * on it handing out a different value per call.
     */
    private final SequenceGenerator mSequenceGenerator;

    /**
     * Schedules one delayed Message per pending request and, when it fires, cleans up and reports
     * a timeout to the client.
     */
    private final TimeoutHandler mHandler;
    /**
     * Pending requests: key is (Config code, cubeId), value is the queued timeout Message. An
     * entry exists from registerCallbackAndSendTimeoutMessage until the reply is handled or the
     * timeout fires. Wrappers for invite, update, enqueue and dequeue check it to tell a reply to
     * this client's request from an unsolicited message. Only one entry per kind and cube can
     * exist, so a second request of the same kind to the same cube replaces the first one's entry.
     */
    private final Map<RequestData, Message> mRequestsMap = new HashMap<>();

    /**
     * Maps each client Callback passed to listenForConnection to the wrapper registered on its
     * behalf, so cancelListeningForConnection can find and unregister the same wrapper instance.
     * Lookup uses the Callback's equals and hashCode.
     */
    private final Map<Callback, BaseSignalApiControllerCallback> mConnectionCallbacksMap =
            new HashMap<>();
    /**
     * One tracked listener per (cubeId, Config code). A second listen call for the same cube and
     * kind replaces the tracked wrapper. For queue info the earlier wrapper is unregistered then;
     * for other kinds the matching cancel unregisters only the newest one.
     */
    private final Map<ListenRequestKey, BaseSignalApiControllerCallback> mListenRequestsCallbacksMap =
            new HashMap<>();

    /**
     * Both collaborators are required and checked eagerly. Creating TimeoutHandler calls the
     * no-argument Handler constructor, which binds to the current thread's Looper, so this
     * constructor has to run on a thread that has one, such as the main thread.
     */
    PetcRepositorySyncImpl(SignalApiController signalApiController,
                           SequenceGenerator sequenceGenerator) {
        if (signalApiController == null) {
            throw new IllegalArgumentException("signalApiController shouldn't be null");
        }
        if (sequenceGenerator == null) {
            throw new IllegalArgumentException("sequenceGenerator shouldn't be null");
        }

        mSignalApiController = signalApiController;
        mSequenceGenerator = sequenceGenerator;
        // The handler receives the same map instance, not a copy, so removals made on timeout are
        // visible to the wrappers and to handleResponseCallback.
        mHandler = new TimeoutHandler(mSignalApiController, mRequestsMap);
    }

    @Override
    public void listenForConnection(final Callback callback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "listenForConnection()");
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback localCallback = callback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onConnected() {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onConnected()");
                        localCallback.onConnected();
                    }

                    @Override
                    public void onDisconnected() {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onDisconnected()");
                        localCallback.onDisconnected();
                    }
                };

        // The map is filled before registering the wrapper, so cancellation can find the wrapper
        // as soon as it has been registered.
        mConnectionCallbacksMap.put(callback, signalApiControllerCallback);

        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    @Override
    public void cancelListeningForConnection(Callback callback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "cancelListeningForConnected()");
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        BaseSignalApiControllerCallback savedCallback =
                mConnectionCallbacksMap.get(callback);
        // Unregisters before removing the map entry. For a callback that was never registered, the
        // lookup yields null and that null is what reaches unregisterCallback.
        mSignalApiController.unregisterCallback(savedCallback);
        mConnectionCallbacksMap.remove(callback);
    }

    @Override
    public void requestQueueInfo(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "requestQueueInfo(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
        // Captured by the wrapper below; the reply must echo this id to be accepted.
        final long messageId = mSequenceGenerator.next();

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onQueueInfo(long responseCubeId, PetcStatus status, long responseMessageId,
                                            QueueInfo queueInfo) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "requestQueueInfo():"
                                + "\nresponseCubeId="+responseCubeId
                                + "\nstatus="+status
                                + "\nresponseMessageId="+responseMessageId
                                + "\nqueueInfo="+queueInfo
                        );
                        // Both ids must match. For example, if a request for cube 4 used id 17, a
                        // queue-info push for cube 4 with id 18 is ignored here; a
                        // listenForQueueInfo wrapper for cube 4 would still see it.
                        if (cubeId == responseCubeId && messageId == responseMessageId ) {
                            Logger.debug(LogScopes.PETC, LOG_TAG,
                                    "requestQueueInfo(): handled onQueueInfo() as response on client request"
                            );
                            // Cleanup runs before the client callback, so the timeout can no
                            // longer fire and the wrapper is already unregistered when client code
                            // runs, even if that code issues a new request of the same kind.
                            handleResponseCallback(Config.QUEUE_INFO, responseCubeId, this);

                            callback.onQueueInfo(
                                    Status.from(status),
                                    responseCubeId,
                                    queueInfo
                            );
                        }
                    }
                };

        // Registration and timeout scheduling happen before the command is sent, so the wrapper
        // and the pending entry already exist when the controller delivers a reply.
        registerCallbackAndSendTimeoutMessage(
                Config.QUEUE_INFO,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.requestQueueInfo(
                cubeId,
                messageId
        );
    }

    @Override
    public void listenForQueueInfo(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "listenForQueueInfo(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onQueueInfo(long responseCubeId, PetcStatus status, long responseMessageId,
                                            QueueInfo queueInfo) {
                        // Only the cube id is compared; there is no message id to match because
                        // the listener has not sent anything.
                        if (cubeId == responseCubeId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "listenForQueueInfo():"
                                            + "\ncubeId=" + cubeId
                                            + "\nresponseCubeId=" + responseCubeId
                                            + "\nstatus=" + status
                                            + "\nresponseMessageId=" + responseMessageId
                                            + "\nqueueInfo=" + queueInfo
                            );
                            // The captured cubeId is passed on, which equals responseCubeId after
                            // the check above.
                            callback.onQueueInfo(Status.from(status), cubeId, queueInfo);
                        }
                    }
                };

        // Replaces any earlier tracked queue-info listener for this cube and unregisters it.
        BaseSignalApiControllerCallback previousCallback = mListenRequestsCallbacksMap.put(
                ListenRequestKey.create(cubeId, Config.QUEUE_INFO.getCode()),
                signalApiControllerCallback
        );
        if (previousCallback != null) {
            mSignalApiController.unregisterCallback(previousCallback);
        }
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    @Override
    public void cancelListeningForQueueInfo(long cubeId, Callback callback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "cancelListeningForQueueInfo(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        ListenRequestKey listenRequestKey =
                ListenRequestKey.create(cubeId, Config.QUEUE_INFO.getCode());
        // When no listener is tracked for this cube, get returns null and that null is what is
        // passed to unregisterCallback.
        BaseSignalApiControllerCallback savedCallback =
                mListenRequestsCallbacksMap.get(listenRequestKey);
        mSignalApiController.unregisterCallback(savedCallback);
        mListenRequestsCallbacksMap.remove(listenRequestKey);
    }

    @Override
    public void sendInvite(final long cubeId,
                           final SDPSession inviteSDP,
                           final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "sendInvite(): cubeId=" + cubeId + "\ninviteSDP=" + inviteSDP);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (inviteSDP == null) {
            throw new IllegalArgumentException("inviteSDP shouldn't be null");
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
        final long messageId = mSequenceGenerator.next();

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onInvite(long responseCubeId, PetcStatus status, long responseMessageId,
                                         SDPSession responseSDP) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onInvite():"
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                                        + "\nresponseSDP=" + responseSDP
                        );
                        // The key is built from the captured cubeId, not from responseCubeId;
                        // neither responseCubeId nor responseMessageId is compared, and the client
                        // is told the captured cubeId.
                        RequestData requestData = RequestData.from(Config.INVITE.getCode(), cubeId);
                        if (mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "onInvite(): handled as response on client request");
                            handleResponseCallback(Config.INVITE, cubeId, this);

                            callback.onInvite(
                                    Status.from(status),
                                    cubeId,
                                    responseSDP
                            );
                        } else {
                            // No INVITE is pending for this cube, either because it already
                            // completed or because it timed out; the event is only logged and the
                            // wrapper stays registered.
                            Logger.warn(LogScopes.PETC, LOG_TAG, "onInvite(): invite should not be send!");
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.INVITE,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.invite(
                cubeId,
                messageId,
                inviteSDP
        );
    }

    @Override
    public void sendUpdate(final long cubeId,
                           final SDPSession updateSDP,
                           final Callback updateCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "sendUpdate(): cubeId=" + cubeId + "\nupdateSDP=" + updateSDP);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (updateSDP == null) {
            throw new IllegalArgumentException("updateSDP shouldn't be null");
        }
        if (updateCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
        final long messageId = mSequenceGenerator.next();

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = updateCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public boolean hasInviteSDP() {
                        return callback.hasInviteSDP();
                    }

                    @Override
                    public void onUpdate(long responseCubeId, PetcStatus status, long responseMessageId,
                                         SDPSession responseSDP, boolean isReply) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onUpdate():"
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                                        + "\nisReply=" + isReply
                                        + "\nresponseSDP=" + responseSDP
                        );
                        RequestData requestData = RequestData.from(Config.UPDATE.getCode(), cubeId);
                        // Completes only while this cube has a pending UPDATE; isReply and the
                        // message id are logged but do not affect the decision.
                        if (mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "onUpdate(): handled as response on client request");
                            handleResponseCallback(Config.UPDATE, cubeId, this);

                            callback.onUpdateResponse(Status.from(status), cubeId, responseSDP);
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.UPDATE,
                cubeId,
                updateCallback,
                signalApiControllerCallback
        );

        mSignalApiController.update(
                cubeId,
                messageId,
                updateSDP
        );
    }

    @Override
    public void listenForUpdateRequests(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "listenForUpdateRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onUpdate(long responseCubeId, PetcStatus status, long responseMessageId,
                                         SDPSession responseSDP, boolean isReply) {
                        RequestData requestData = RequestData.from(Config.UPDATE.getCode(), cubeId);
                        // Inverse of the check in sendUpdate. For example, if sendUpdate(7, ...)
                        // is still waiting, an update event for cube 7 is taken as the reply and
                        // skipped here; once that entry is gone, the next one is forwarded as
                        // onUpdateRequest. responseCubeId is not compared.
                        if (!mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "listenForUpdateRequests():"
                                            + " handled onUpdate() as cube update request"
                                            + "\ncubeId=" + cubeId
                                            + "\nresponseCubeId=" + responseCubeId
                                            + "\nstatus=" + status
                                            + "\nresponseMessageId=" + responseMessageId
                                            + "\risReply=" + isReply
                                            + "\nresponseSDP=" + responseSDP
                            );
                            // The client receives the captured cubeId and the incoming SDP.
                            callback.onUpdateRequest(Status.from(status), cubeId, responseSDP);
                        }
                    }
                };

        mListenRequestsCallbacksMap.put(
                ListenRequestKey.create(cubeId, Config.UPDATE.getCode()),
                signalApiControllerCallback
        );
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    @Override
    public void cancelListeningForUpdateRequests(long cubeId, Callback callback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "cancelListeningForUpdateRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        ListenRequestKey listenRequestKey =
                ListenRequestKey.create(cubeId, Config.UPDATE.getCode());
        BaseSignalApiControllerCallback savedCallback =
                mListenRequestsCallbacksMap.get(listenRequestKey);
        mSignalApiController.unregisterCallback(savedCallback);
        mListenRequestsCallbacksMap.remove(listenRequestKey);
    }

    @Override
    public void sendEnqueue(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "sendEnqueue(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onEnqueue(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId,
                            QueueInfo queueInfo
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "sendEnqueue():"
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                                        + "\nqueueInfo=" + queueInfo
                        );
                        RequestData requestData = RequestData.from(Config.ENQUEUE.getCode(), cubeId);
                        // Both conditions are needed: the cube check filters events for other
                        // cubes, and the pending check keeps a late event (after a timeout) from
                        // reaching the client a second time.
                        if (cubeId == responseCubeId && mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "sendEnqueue(): onQueueInfo() handled");
                            handleResponseCallback(Config.ENQUEUE, responseCubeId, this);

                            callback.onEnqueueResponse(
                                    Status.from(status),
                                    responseCubeId,
                                    queueInfo
                            );
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.ENQUEUE,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.enqueue(
                cubeId,
                messageId
        );
    }

    @Override
    public void listenForEnqueueRequests(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "listenForEnqueueRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onEnqueue(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId,
                            QueueInfo queueInfo
                    ) {
                        RequestData requestData = RequestData.from(Config.ENQUEUE.getCode(), cubeId);
                        // Mirrors the check in sendEnqueue with the pending test negated, so a
                        // single enqueue event for a cube goes to the one-shot wrapper or to this
                        // listener, depending on the state of mRequestsMap at that moment.
                        if (cubeId == responseCubeId && !mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "listenForEnqueueRequests():"
                                            + " handled onEnqueue() as cube enqueue request"
                                            + "\ncubeId=" + cubeId
                                            + "\nresponseCubeId=" + responseCubeId
                                            + "\nstatus=" + status
                                            + "\nresponseMessageId=" + responseMessageId
                                            + "\nqueueInfo=" + queueInfo
                            );
                            callback.onEnqueueRequest(Status.from(status), cubeId, queueInfo);
                        }
                    }
                };

        mListenRequestsCallbacksMap.put(
                ListenRequestKey.create(cubeId, Config.ENQUEUE.getCode()),
                signalApiControllerCallback
        );
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    @Override
    public void cancelListeningForEnqueueRequests(long cubeId, Callback callback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "cancelListeningForDequeueRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        ListenRequestKey listenRequestKey =
                ListenRequestKey.create(cubeId, Config.ENQUEUE.getCode());
        BaseSignalApiControllerCallback savedCallback =
                mListenRequestsCallbacksMap.get(listenRequestKey);
        mSignalApiController.unregisterCallback(savedCallback);
        mListenRequestsCallbacksMap.remove(listenRequestKey);
    }

    @Override
    public void sendDequeue(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "sendDequeue(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onDequeue(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId,
                            QueueInfo queueInfo
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onDequeue():"
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nmessageId=" + responseMessageId
                                        + "\nqueueInfo=" + queueInfo
                        );
                        RequestData requestData = RequestData.from(Config.DEQUEUE.getCode(), cubeId);
                        // The cube id and the pending DEQUEUE entry for this cube decide whether
                        // this reply belongs to this request.
                        if (cubeId == responseCubeId
                                && mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "onDequeue(): handled");
                            handleResponseCallback(Config.DEQUEUE, responseCubeId, this);

                            callback.onDequeueResponse(
                                    Status.from(status),
                                    responseCubeId,
                                    queueInfo
                            );
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.DEQUEUE,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.dequeue(
                cubeId,
                messageId
        );
    }

    @Override
    public void sendDequeue(final long cubeId) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "sendDequeue(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }

        final long messageId = mSequenceGenerator.next();
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onDequeue(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId,
                            QueueInfo queueInfo
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onDequeue():"
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nmessageId=" + responseMessageId
                                        + "\nqueueInfo=" + queueInfo
                        );
                        RequestData requestData = RequestData.from(Config.DEQUEUE.getCode(), cubeId);
                        if (cubeId == responseCubeId
                                && mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "onDequeue(): handled");
                            // No client callback exists, so the only work is cancelling the
                            // timeout and unregistering this wrapper.
                            handleResponseCallback(Config.DEQUEUE, responseCubeId, this);
                        }
                    }
                };

        // Uses the overload that stores no client Callback; TimeoutHandler's DEQUEUE case checks
        // for that null.
        registerCallbackAndSendTimeoutMessage(
                Config.DEQUEUE,
                cubeId,
                signalApiControllerCallback
        );

        mSignalApiController.dequeue(
                cubeId,
                messageId
        );
    }

    @Override
    public void listenForDequeueRequests(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "listenForDequeueRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onDequeue(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId,
                            QueueInfo queueInfo
                    ) {
                        RequestData requestData = RequestData.from(Config.DEQUEUE.getCode(), cubeId);
                        // The cube id must match, and no DEQUEUE may be pending for it; events
                        // that pass both checks are reported as cube-initiated dequeue requests.
                        if (cubeId == responseCubeId && !mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "listenForDequeueRequests():"
                                            + " handled onDequeue() as cube dequeue request"
                                            + "\ncubeId=" + cubeId
                                            + "\nresponseCubeId=" + responseCubeId
                                            + "\nstatus=" + status
                                            + "\nresponseMessageId=" + responseMessageId
                                            + "\nqueueInfo=" + queueInfo
                            );
                            callback.onDequeueRequest(Status.from(status), cubeId, queueInfo);
                        }
                    }
                };

        mListenRequestsCallbacksMap.put(
                ListenRequestKey.create(cubeId, Config.DEQUEUE.getCode()),
                signalApiControllerCallback
        );
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    @Override
    public void cancelListeningForDequeueRequests(long cubeId, Callback callback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "cancelListeningForDequeueRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        ListenRequestKey listenRequestKey =
                ListenRequestKey.create(cubeId, Config.DEQUEUE.getCode());
        BaseSignalApiControllerCallback savedCallback =
                mListenRequestsCallbacksMap.get(listenRequestKey);
        mSignalApiController.unregisterCallback(savedCallback);
        mListenRequestsCallbacksMap.remove(listenRequestKey);
    }

    @Override
    public void listenForByeRequests(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "listenForByeRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onBye(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId
                    ) {
                        RequestData requestData = RequestData.from(Config.BYE.getCode(), cubeId);
                        // responseCubeId is not compared here, unlike the enqueue and dequeue
                        // listeners; the captured cubeId is what the client receives.
                        if (!mRequestsMap.containsKey(requestData)) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "listenForByeRequests():"
                                            + " handled onBye() as cube bye request"
                                            + "\ncubeId=" + cubeId
                                            + "\nresponseCubeId=" + responseCubeId
                                            + "\nstatus=" + status
                                            + "\nresponseMessageId=" + responseMessageId
                            );
                            callback.onByeRequest(Status.from(status), cubeId);
                        }
                    }
                };

        mListenRequestsCallbacksMap.put(
                ListenRequestKey.create(cubeId, Config.BYE.getCode()),
                signalApiControllerCallback
        );
        mSignalApiController.registerCallback(signalApiControllerCallback);
    }

    @Override
    public void cancelListeningForByeRequests(long cubeId, Callback callback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "cancelListeningForByeRequests(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        ListenRequestKey listenRequestKey =
                ListenRequestKey.create(cubeId, Config.BYE.getCode());
        BaseSignalApiControllerCallback savedCallback =
                mListenRequestsCallbacksMap.get(listenRequestKey);
        mSignalApiController.unregisterCallback(savedCallback);
        mListenRequestsCallbacksMap.remove(listenRequestKey);
    }

    @Override
    public void sendBye(final long cubeId, final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "bye(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        // A message id is still drawn so the outgoing bye carries a fresh id like every other
        // command.
        final long messageId = mSequenceGenerator.next();
        mSignalApiController.bye(cubeId, messageId);
        petcCallback.onByeResponse(Status.SUCCESS, cubeId);
    }

    @Override
    public void sendBye(long cubeId) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "bye(): cubeId=" + cubeId);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        final long messageId = mSequenceGenerator.next();
        mSignalApiController.bye(cubeId, messageId);
    }

    @Override
    public void sendMessageToCube(final long cubeId,
                                  final String message,
                                  final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "sendMessageToCube(): cubeId=" + cubeId
                + "\nmessage="+message
        );

        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        // Only null is rejected; an empty message is passed through.
        if (message == null) {
            throw new IllegalArgumentException("message can't be null");
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onEvent(long responseCubeId, PetcStatus status,
                                        long responseMessageId, String messageResponse) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onEvent():"
                                        + "\nconfig=" + Config.SEND_MESSAGE
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                                        + "\nresponseMessage=" + messageResponse
                        );
                        // Matching on the message id as well keeps replies to other messages sent
                        // earlier to the same cube from completing this request.
                        if (responseCubeId == cubeId && responseMessageId == messageId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG,
                                    "onEvent(): " + Config.SEND_MESSAGE + " handled"
                            );
                            handleResponseCallback(Config.SEND_MESSAGE, cubeId, this);

                            callback.onEvent(Status.from(status), cubeId, messageResponse);
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.SEND_MESSAGE,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.sendMessageToCube(
                cubeId,
                messageId,
                message
        );
    }

    @Override
    public void sendCareSettingsChangedTrigger(final long cubeId,
                                               final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "sendCareSettingsChangedTrigger(): cubeId=" + cubeId);

        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {

                    @Override
                    public void onNonConfirmationRequestDone(
                            long responseCubeId, PetcStatus status, long responseMessageId
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onNonConfirmationRequestDone():"
                                        + "\nconfig=" + Config.SEND_CARE_SETTINGS_CHANGED_TRIGGER
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                        );
                        // Several wrappers for the same cube may hear this event; only the one
                        // whose messageId was sent in this call proceeds.
                        if (responseCubeId == cubeId && responseMessageId == messageId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG,
                                    "onNonConfirmationRequestDone(): "
                                            + Config.SEND_CARE_SETTINGS_CHANGED_TRIGGER+" handled"
                            );
                            handleResponseCallback(Config.SEND_CARE_SETTINGS_CHANGED_TRIGGER, cubeId, this);

                            callback.onSentCareSettingsChangedTrigger(Status.from(status), cubeId);
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.SEND_CARE_SETTINGS_CHANGED_TRIGGER,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.sendCareSettingChangedTrigger(cubeId, messageId);
    }

    @Override
    public void moveLaserTo(final long cubeId,
                            final int x,
                            final int y,
                            final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "moveLaserTo():"
                + " cubeId=" + cubeId
                + "\nx=" + x
                + "\ny=" + y
        );
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {

                    @Override
                    public void onNonConfirmationRequestDone(
                            long responseCubeId, PetcStatus status, long responseMessageId
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onNonConfirmationRequestDone():"
                                        + "\nconfig=" + Config.MOVE_LASER_TO
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                        );
                        // Cube and message id both have to match, because all non-confirmation
                        // commands share this reply event.
                        if (responseCubeId == cubeId && responseMessageId == messageId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG,
                                    "onNonConfirmationRequestDone(): "
                                            + Config.MOVE_LASER_TO+" handled"
                            );
                            handleResponseCallback(Config.MOVE_LASER_TO, cubeId, this);

                            // x and y are the captured request values, not values read from the
                            // reply.
                            callback.onMovedLaserTo(Status.from(status), cubeId, x, y);
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.MOVE_LASER_TO,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );
        mSignalApiController.moveLaserTo(cubeId, messageId, x, y);
    }

    @Override
    public void setLaserIntensity(final long cubeId,
                                  final int intensity,
                                  final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "setLaserIntensity():"
                        + " cubeId="+cubeId
                        + "\nintensity="+intensity
        );
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {

                    @Override
                    public void onNonConfirmationRequestDone(
                            long responseCubeId, PetcStatus status, long responseMessageId
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onNonConfirmationRequestDone():"
                                        + "\nconfig=" + Config.SET_LASER_INTENSITY
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                        );
                        if (responseCubeId == cubeId && responseMessageId == messageId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG,
                                    "onNonConfirmationRequestDone(): "
                                            + Config.SET_LASER_INTENSITY+" handled"
                            );
                            handleResponseCallback(Config.SET_LASER_INTENSITY, cubeId, this);

                            // intensity is the captured request value.
                            callback.onSetLaserIntensity(Status.from(status), cubeId, intensity);
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.SET_LASER_INTENSITY,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );
        mSignalApiController.setLaserIntensity(cubeId, messageId, intensity);
    }

    @Override
    public void setLaserSpeed(final long cubeId,
                              final int horizontalSpeed,
                              final int verticalSpeed,
                              final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "setLaserSpeed():"
                        + " cubeId="+cubeId
                        + "\nhorizontalSpeed="+horizontalSpeed
                        + "\nverticalSpeed="+verticalSpeed
        );
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {

                    @Override
                    public void onNonConfirmationRequestDone(
                            long responseCubeId, PetcStatus status, long responseMessageId
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onNonConfirmationRequestDone():"
                                        + "\nconfig=" + Config.SET_LASER_SPEED
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                        );
                        if (responseCubeId == cubeId && responseMessageId == messageId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG,
                                    "onNonConfirmationRequestDone(): "
                                            + Config.SET_LASER_SPEED+" handled"
                            );
                            handleResponseCallback(Config.SET_LASER_SPEED, cubeId, this);

                            // Both speeds come from this call's arguments, not from the reply.
                            callback.onSetLaserSpeed(Status.from(status), cubeId, horizontalSpeed, verticalSpeed);
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.SET_LASER_SPEED,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );
        mSignalApiController.setLaserSpeed(cubeId, messageId, horizontalSpeed, verticalSpeed);
    }

    @Override
    public void bitesLoad(final long cubeId,
                          final int state,
                          final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "bitesLoad():"
                        + " cubeId="+cubeId
                        + "\nstrength="+state
        );
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {

                    @Override
                    public void onBitesLoad(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId,
                            BitesInfo bitesInfo
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onBitesLoad():"
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                        );
                        // A bitesLaunch reply arrives through the same onBitesLoad event, so the
                        // message id check is what keeps a launch reply from completing a load
                        // request and the other way round.
                        if (responseCubeId == cubeId && responseMessageId == messageId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "onBitesLoad(): handled");
                            handleResponseCallback(Config.BITES_LOAD, cubeId, this);

                            callback.onBitesLoad(
                                    Status.from(status),
                                    cubeId,
                                    bitesInfo
                            );
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.BITES_LOAD,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.bitesLoad(
                cubeId,
                messageId,
                state
        );
    }

    @Override
    public void bitesLaunch(final long cubeId,
                            final int bagId,
                            final Callback petcCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "bitesLaunch():"
                        + " cubeId="+cubeId
                        + "\nstrength="+bagId
        );
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        if (petcCallback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        final long messageId = mSequenceGenerator.next();
        @SuppressWarnings("UnnecessaryLocalVariable") final Callback callback = petcCallback;
        BaseSignalApiControllerCallback signalApiControllerCallback =
                new BaseSignalApiControllerCallback() {
                    @Override
                    public void onBitesLoad(
                            long responseCubeId,
                            PetcStatus status,
                            long responseMessageId,
                            BitesInfo bitesInfo
                    ) {
                        Logger.debug(LogScopes.PETC, LOG_TAG, "onBitesLaunch():"
                                        + "\nresponseCubeId=" + responseCubeId
                                        + "\nstatus=" + status
                                        + "\nresponseMessageId=" + responseMessageId
                        );
                        if (responseCubeId == cubeId && responseMessageId == messageId) {
                            Logger.debug(LogScopes.PETC, LOG_TAG, "onBitesLaunch(): handled");
                            // Cleans up under BITES_LAUNCH, matching the key recorded by the
                            // register call below; using BITES_LOAD here would leave this
                            // request's timeout queued.
                            handleResponseCallback(Config.BITES_LAUNCH, cubeId, this);

                            callback.onBitesLaunch(
                                    Status.from(status),
                                    cubeId,
                                    bitesInfo
                            );
                        }
                    }
                };

        registerCallbackAndSendTimeoutMessage(
                Config.BITES_LAUNCH,
                cubeId,
                petcCallback,
                signalApiControllerCallback
        );

        mSignalApiController.bitesLaunch(
                cubeId,
                messageId,
                bagId
        );
    }

    /**
     * Starts tracking a one-shot request: it builds the timeout Message, records it as pending,
     * registers the wrapper and schedules the timeout. All four steps have to complete before the
     * command is sent, because the reply path in handleResponseCallback expects the pending entry
     * and the queued message to exist.
     */
    private void registerCallbackAndSendTimeoutMessage(Config config, long cubeId,
                                                       Callback callback, SignalApiController.Callback signalApiControllerCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "registerCallbackAndSendTimeoutMessage():"
                        + "\nconfig=" + config
                        + "\ncubeId=" + cubeId
                        + "\npetcCallback=" + callback
        );
        // The message's what is the Config code. TimeoutHandler switches on it, and
        // onCallbackProcessed removes this request's queued message by it and its MessageData.
        Message msg = mHandler.obtainMessage(
                config.getCode(),
                MessageData.from(cubeId, callback, signalApiControllerCallback)
        );

        // put replaces any entry already pending for this kind and cube. The replaced Message
        // stays queued and still fires, and releaseRequestData then sees that the map entry now
        // holds another MessageData.
        RequestData requestData = RequestData.from(config.getCode(), cubeId);
        mRequestsMap.put(requestData, msg);
        mSignalApiController.registerCallback(signalApiControllerCallback);
        // The delay is in milliseconds. If the Config timeout is 0 or negative, the message is due
        // immediately and times out on the next looper pass unless a reply is handled first.
        mHandler.sendMessageDelayed(msg, config.getTimeout());
    }

    /**
     * Variant for requests without a client callback, used by sendDequeue(long). MessageData
     * stores a null callback, which the DEQUEUE timeout branch checks for.
     */
    private void registerCallbackAndSendTimeoutMessage(Config config, long cubeId,
                                                       SignalApiController.Callback signalApiControllerCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "registerCallbackAndSendTimeoutMessage():"
                        + "\nconfig=" + config
                        + "\ncubeId=" + cubeId
        );
        Message msg = mHandler.obtainMessage(
                config.getCode(),
                MessageData.from(cubeId, signalApiControllerCallback)
        );

        RequestData requestData = RequestData.from(config.getCode(), cubeId);
        mRequestsMap.put(requestData, msg);
        mSignalApiController.registerCallback(signalApiControllerCallback);
        mHandler.sendMessageDelayed(msg, config.getTimeout());
    }

    /**
     * Completes a one-shot request from its wrapper: cancels the queued timeout, clears the
     * pending entry, and unregisters the wrapper. Callers invoke it before notifying the client,
     * so no timeout for this entry can follow a delivered reply.
     */
    private void handleResponseCallback(Config config, long cubeId,
                                        SignalApiController.Callback signalApiControllerCallback) {
        Logger.debug(LogScopes.PETC, LOG_TAG, "handleResponseCallback():"
                + "\nconfig=" + config
                + "\ncubeId=" + cubeId
        );

        // The key is rebuilt from the Config and cube id, so it must use the same values as the
        // register call for this request; RequestData compares by value.
        RequestData requestData = RequestData.from(config.getCode(), cubeId);
        Message requestMessage = mRequestsMap.get(requestData);
        // No entry is pending when a second request of this kind to this cube replaced it and the
        // first reply already cleared it; the listener is still unregistered.
        if (requestMessage != null) {
            // Releases the MessageData and removes this request's queued timeout message before the
            // map entry is dropped.
            mHandler.onCallbackProcessed(requestMessage);

            mRequestsMap.remove(requestData);
        }
        // Unregisters even when no pending entry was found, so the wrapper never receives another
        // event once it has handled one.
        mSignalApiController.unregisterCallback(signalApiControllerCallback);
    }

    /**
     * Fires timeouts for pending requests. Being a static nested class, it holds no reference to
     * the repository; it receives the controller and the shared pending map explicitly.
     */
    private static final class TimeoutHandler extends Handler {

        private final SignalApiController mSignalApiController;
        private final Map<RequestData, Message> mRequestsMap;

        /**
         * The implicit super() call is Handler(), which attaches this handler to the Looper of the
         * calling thread; handleMessage runs on that thread.
         */
        TimeoutHandler(SignalApiController signalApiController, Map<RequestData, Message> requestsMap) {
            mSignalApiController = signalApiController;
            mRequestsMap = requestsMap;
        }

        /**
         * Called only after a reply has been handled. It drops the queued timeout for that request
         * and clears the MessageData, so the timeout callback can never run for an answered
         * request.
         */
        final void onCallbackProcessed(Message message) {
            if (message == null) {
                throw new IllegalArgumentException("message shouldn't be null");
            }

            // obj is always a MessageData here, because obtainMessage below is the only place
            // these messages are built.
            MessageData messageData = (MessageData) message.obj;
            // removeMessages matches on what and on the MessageData instance, so this drops only
            // the queued message of this request.
            removeMessages(message.what, messageData);
            // Clearing the references lets the client callback and wrapper be collected even while
            // the Message sits in Android's message pool.
            messageData.release();
            // Done after removeMessages: the queued message is this same instance, and
            // removeMessages matches on obj, so nulling obj first would leave the timeout queued
            // and it would later fire with a null MessageData.
            message.obj = null;
        }

        /**
         * Overload taking a MessageData, which rejects null so that handleMessage always finds
         * data. Message.obtain() takes a message from Android's pool without a target, and
         * sendMessageDelayed later sets this handler as its target.
         */
        final Message obtainMessage(int what, MessageData messageData) {
            if (messageData == null) {
                throw new IllegalArgumentException("messageData shouldn't be null");
            }
            Message message = Message.obtain();
            message.what = what;
            message.obj = messageData;
            return message;
        }

        @Override
        public final void handleMessage(Message msg) {
            Logger.debug(LogScopes.PETC, LOG_TAG, "TimeoutHandler#handleMessage(): msg.what=" + msg.what);
            super.handleMessage(msg);
            MessageData messageData = (MessageData) msg.obj;
            // msg.what is the request's Config code
            switch (msg.what) {
                // The case labels must equal the Config codes that
                // registerCallbackAndSendTimeoutMessage put into what; each case names the Config
                // it handles. Every case first releases the pending entry and unregisters the
                // wrapper, then reports TIMEOUT with null or zero payload.
                case 0: {
                    releaseRequestData(Config.QUEUE_INFO, messageData);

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

                    // sendDequeue(long) stores no client callback, so the client is told only when
                    // one exists.
                    if (messageData.mCallback != null) {
                        messageData.mCallback.onDequeueResponse(Status.TIMEOUT, messageData.mCubeId, null);
                    }
                    break;
                }
                case 3: {
                    releaseRequestData(Config.BYE, messageData);

                    // Same null guard as for DEQUEUE, in case the MessageData was built without a
                    // client callback.
                    if (messageData.mCallback != null) {
                        messageData.mCallback.onByeResponse(Status.TIMEOUT, messageData.mCubeId);
                    }
                    break;
                }
                case 4: {
                    releaseRequestData(Config.INVITE, messageData);

                    // A timed-out invite reports a null SDP to the client.
                    messageData.mCallback.onInvite(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 5: {
                    releaseRequestData(Config.UPDATE, messageData);

                    // A timed-out update reports a null SDP through onUpdateResponse, the same
                    // method used for a real reply.
                    messageData.mCallback.onUpdateResponse(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 6: {
                    releaseRequestData(Config.SEND_MESSAGE, messageData);

                    //noinspection ConstantConditions
                    messageData.mCallback.onEvent(Status.TIMEOUT, messageData.mCubeId, null);
                    break;
                }
                case 7: {
                    releaseRequestData(Config.SEND_CARE_SETTINGS_CHANGED_TRIGGER, messageData);

                    //noinspection ConstantConditions
                    messageData.mCallback.onSentCareSettingsChangedTrigger(Status.TIMEOUT, messageData.mCubeId);
                    break;
                }
                case 8: {
                    releaseRequestData(Config.MOVE_LASER_TO, messageData);

                    //noinspection ConstantConditions
                    messageData.mCallback.onMovedLaserTo(Status.TIMEOUT, messageData.mCubeId, 0, 0);
                    // The requested coordinates are not stored in MessageData, so the timeout
                    // reports 0, 0.
                    break;
                }
                case 9: {
                    releaseRequestData(Config.SET_LASER_INTENSITY, messageData);

                    //noinspection ConstantConditions
                    messageData.mCallback.onSetLaserIntensity(Status.TIMEOUT, messageData.mCubeId, 0);
                    // The requested intensity is not stored in MessageData, so 0 is reported.
                    break;
                }
                case 10: {
                    releaseRequestData(Config.SET_LASER_SPEED, messageData);

                    //noinspection ConstantConditions
                    messageData.mCallback.onSetLaserSpeed(Status.TIMEOUT, messageData.mCubeId, 0, 0);
                    // Neither requested speed is stored in MessageData, so both are reported as 0.
                    break;
                }
                case 11: {
                    releaseRequestData(Config.BITES_LOAD, messageData);

                    //noinspection ConstantConditions
                    messageData.mCallback.onBitesLoad(Status.TIMEOUT, messageData.mCubeId, null);
                    // A timed-out bites load reports null BitesInfo.
                    break;
                }
                case 12: {
                    releaseRequestData(Config.BITES_LAUNCH, messageData);

                    //noinspection ConstantConditions
                    messageData.mCallback.onBitesLaunch(Status.TIMEOUT, messageData.mCubeId, null);
                    // A timed-out bites launch reports null BitesInfo.
                    break;
                }
                default: {
                    // Thrown on the looper thread when a request was tracked under a code with no
                    // case above.
                    throw new UnsupportedOperationException("Unsupported operation code: " + msg.what);
                }
            }
            // Drops the reference from the recycled Message; the MessageData itself is not
            // released on this path.
            msg.obj = null;
        }


        /**
         * Removes the pending entry if it still belongs to this request and unregisters the
         * listener, so a reply arriving after the timeout is not delivered to the client.
         */
        private void releaseRequestData(Config config, MessageData messageData) {
            // Safe to read mCubeId here because release has not been called for a MessageData
            // whose timeout is firing.
            RequestData requestData = RequestData.from(config.getCode(), messageData.mCubeId);
            Message pendingMessage = mRequestsMap.get(requestData);
            // The identity check keeps a stale timeout from removing a newer request. For example,
            // if sendUpdate(5) is called twice, the second put replaces the map entry; when the
            // first timeout fires, the entry's obj is the second MessageData, so the entry stays
            // and only the first wrapper is unregistered.
            if (pendingMessage != null && pendingMessage.obj == messageData) {
                mRequestsMap.remove(requestData);
            }
            // Unregistering happens even when the map entry belonged to a newer request, because
            // this wrapper's request is over either way.
            mSignalApiController.unregisterCallback(messageData.mSignalApiControllerCallback);
        }
    }

    /**
     * Value key for mRequestsMap: two instances are equal when their Config code and cube id
     * match, so a key rebuilt from the same pair in a wrapper, in handleResponseCallback or in the
     * handler finds the stored entry.
     */
    private static final class RequestData {

        private final long mCubeId;
        private final int mCode;

        static RequestData from(int code, long cubeId) {
            return new RequestData(code, cubeId);
        }

        private RequestData(int code, long cubeId) {
            mCode = code;
            mCubeId = cubeId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RequestData that = (RequestData) o;

            return mCode == that.mCode && mCubeId == that.mCubeId;

        }

        @Override
        public final int hashCode() {
            // For example, code 5 and cube 7 give 31 * 5 + 7 = 162; the xor with the shifted value
            // folds the upper 32 bits of the cube id into the hash.
            int result = mCode;
            result = 31 * result + (int) (mCubeId ^ (mCubeId >>> 32));
            return result;
        }
    }

    /**
     * Value key for mListenRequestsCallbacksMap, holding the same two fields as RequestData; it is
     * used only for listener tracking, never for the pending-request map.
     */
    private static final class ListenRequestKey {

        private final long mCubeId;
        private final int mConfigCode;

        static ListenRequestKey create(long cubeId, int configCode) {
            return new ListenRequestKey(cubeId, configCode);
        }

        private ListenRequestKey(long cubeId, int configCode) {
            mCubeId = cubeId;
            mConfigCode = configCode;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ListenRequestKey that = (ListenRequestKey) o;

            return mCubeId == that.mCubeId && mConfigCode == that.mConfigCode;

        }

        @Override
        public final int hashCode() {
            // The field order is reversed compared with RequestData: cube 7 and code 5 give 31 * 7
            // + 5 = 222.
            int result = (int) (mCubeId ^ (mCubeId >>> 32));
            result = 31 * result + mConfigCode;
            return result;
        }
    }

    /**
     * Payload of a timeout Message: the cube, the client callback (null for sendDequeue(long)) and
     * the wrapper to unregister. The fields are mutable only so that release can clear them once
     * the request is answered.
     */
    private static final class MessageData {

        private long mCubeId;
        private Callback mCallback;
        private SignalApiController.Callback mSignalApiControllerCallback;

        /**
         * Builds data for a request without a client callback; the cube id has to be at least 1,
         * which the public methods have already checked.
         */
        static MessageData from(long cubeId, SignalApiController.Callback signalApiControllerCallback) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (signalApiControllerCallback == null) {
                throw new IllegalArgumentException("signalApiControllerCallback shouldn't be null");
            }
            return new MessageData(cubeId, null, signalApiControllerCallback);
        }

        /**
         * Builds data for a normal request; all three values are validated, so every
         * TimeoutHandler case except DEQUEUE and BYE can call mCallback without a null check.
         */
        static MessageData from(long cubeId, Callback callback, SignalApiController.Callback signalApiControllerCallback) {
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

        private MessageData(long cubeId, Callback callback, SignalApiController.Callback signalApiControllerCallback) {
            mCubeId = cubeId;
            mCallback = callback;
            mSignalApiControllerCallback = signalApiControllerCallback;
        }

        /**
         * Called only from onCallbackProcessed after the queued message is removed. -1 is below
         * the minimum of 1 that from accepts, so a released instance cannot be mistaken for a live
         * one.
         */
        final void release() {
            mCubeId = -1;
            mCallback = null;
            mSignalApiControllerCallback = null;
        }
    }
}
