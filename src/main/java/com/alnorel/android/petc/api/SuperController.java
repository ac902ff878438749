/*
 * Runs a signalling client obtained from ISignalAPIClient.Factory and tracks its connection
 * status. It stores the credentials and certificates, resolves the server IP address on an IO
 * thread and then connects on the main thread. Status and failure codes from the client drive
 * delayed reconnects. Every client event is posted to the main thread, where it goes to
 * SignalApiController's callback first and then to weakly held listeners. It also watches the
 * default network and, when it changes, sets a flag so the next connect asks for a fresh address.
 * setCertificates must run before init, and only one instance may be reachable at a time.
 */
package com.alnorel.android.petc.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.symetec.PlottLogger;
import com.alnorel.android.petc.api.config.IpAddressResolver;
import com.alnorel.android.petc.binding.ISignalAPIClient;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.SignalAPICallback;
import com.alnorel.android.petc.binding.SignalMetricsSender;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements SignalAPICallback so that initFinally can pass this object to initAndConnect as the
 * receiver of client events.
 */
@Deprecated
public class SuperController implements SignalAPICallback {

    /**
     * Goes through reconnect to Handler.postDelayed, so the unit is milliseconds, which gives a
     * one second retry delay.
     */
    private static final long PETC_RECONNECT_DELAY = 1000;
    private static final String LOG_TAG = "SuperController";

    /**
     * Volatile because it is written from synchronized methods, from posted main-thread tasks and
     * from client callbacks on whatever thread calls them, so a read without the lock still sees
     * the latest write.
     */
    private volatile Status mStatus = Status.DISCONNECTED;
    /**
     * Listeners are held weakly, so this list does not keep them alive. Iterators of a
     * CopyOnWriteArrayList work on a snapshot, so the dispatch loops can remove cleared entries
     * mid-loop without a ConcurrentModificationException.
     */
    private final List<WeakReference<SignalAPICallback>> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Used only for the delayed retry in reconnect. Callback dispatch uses mMainThreadHandler,
     * although both run on the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final NetworkCallback networkCallback = new NetworkCallback();
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Flipped with compareAndSet, so repeated initFinally calls register the network listener only
     * once and deinit unregisters it only once.
     */
    private final AtomicBoolean isSubscribedToNetworkChanges = new AtomicBoolean(false);

    private final @NonNull IpAddressResolver ipAddressResolver;
    private final @NonNull ConnectivityManager connectivityManager;
    /**
     * Held weakly so this object does not keep the context alive. If the context has been
     * collected, subscribing and unsubscribing are skipped.
     */
    private final @NonNull WeakReference<Context> contextWeakReference;
    @Nullable private Disposable asyncInitDisposable;
    /**
     * Fallback when a later resolution fails. onConnect also requires it to be non-null.
     */
    @Nullable private String lastResolvedIpAddress;
    /**
     * Set by either network listener when the active network changes, passed to the resolver on
     * the next init, and cleared after a successful resolution.
     */
    private boolean shouldResolveAddresses;
    /**
     * Hash code of the last network seen, used to detect a switch. It is -1 when no network was
     * active.
     */
    private long activeNetworkHashCode;

    /**
     * Credentials are kept so that reconnect can call init again and onConnect can pass them to
     * SignalApiController.
     */
    private String mAuthCrt;
    private String mCaCrt;
    private int mUserId;
    private String mToken;
    private int petcBuildNumber;
    private boolean mIsDev;

    private final ISignalAPIClient mPetc;
    /**
     * Static weak reference that enforces a single live instance. It stops blocking new instances
     * once the previous one has been garbage collected.
     */
    private static WeakReference<SuperController> sSuperControllerReference = new WeakReference<>(null);

    public SuperController(@NonNull final IpAddressResolver ipAddressResolver,
                           @NonNull final ConnectivityManager connectivityManager,
                           @NonNull final Context context) {
        this.mPetc = ISignalAPIClient.Factory.provide();
        this.ipAddressResolver = ipAddressResolver;
        this.connectivityManager = connectivityManager;
        contextWeakReference = new WeakReference<>(context);
        // Throws from the constructor if an earlier instance is still reachable.
        initSuperControllerReference(this);
    }

    /**
     * Returns the shared weak reference. Its get() yields null when no instance exists or the
     * instance was collected.
     */
    static Reference<SuperController> getSuperControllerReference() {
        return sSuperControllerReference;
    }

    @MainThread
    private PetcStatus handleResponse(final PetcStatus status) {
        PlottLogger.debug(LOG_TAG, "handleResponse: " + status + " | status: " + mStatus);
        if (!PetcStatus.OK.equals(status)) {
            PlottLogger.error(LOG_TAG, status.getDescription());
            if ((PetcStatus.NO_UPLINK.equals(status)
                    || PetcStatus.NOT_AUTHENTICATED.equals(status))
                    && (Status.CONNECTED == mStatus || Status.DISCONNECTED == mStatus)
                    ) {
                reconnect(PETC_RECONNECT_DELAY, ISignalAPIClient.PetcDisconnectReason.NO_RESPONSE);
            }
        }
        return status;
    }

    /**
     * Runs on the main thread after address resolution. If initAndConnect fails with NO_UPLINK,
     * the status is set to DISCONNECTED first, so handleResponse then schedules a retry. One
     * second later, init runs again with the stored credentials.
     */
    @MainThread
    private synchronized void initFinally(final int userId,
                                          final String token,
                                          final int buildNumber,
                                          final String ipAddress,
                                          final boolean isDev) {
        final PetcStatus status = mPetc.initAndConnect(
                userId,
                token,
                buildNumber,
                ipAddress,
                mAuthCrt,
                mCaCrt,
                isDev,
                SuperController.this
        );
        // Without this reset the status would stay CONNECTING, handleResponse would skip the
        // retry, and every later init would be skipped too.
        if (!PetcStatus.OK.equals(status)) {
            mStatus = Status.DISCONNECTED;
        }
        handleResponse(status);
        final Context context = contextWeakReference.get();
        // Subscribes on the first initFinally after construction or after deinit, whether or not
        // the connect succeeded.
        if (context != null && isSubscribedToNetworkChanges.compareAndSet(false, true)) {
            subscribeToNetworkChanges(context);
        }
    }

    private static void initSuperControllerReference(
            @NonNull final SuperController superController) {
        if (sSuperControllerReference.get() != null) {
            throw new IllegalStateException("SuperController reference already initialized.");
        }
        sSuperControllerReference = new WeakReference<>(superController);
    }

    @MainThread
    public PetcStatus bitesLaunch(final long mpCubeId,
                                  final int mpBitesType,
                                  final long mpBitesSessionId) {
        return handleResponse(mPetc.bitesLaunch(mpCubeId, mpBitesType, mpBitesSessionId));
    }

    @MainThread
    public PetcStatus bitesLoad(final long mpCubeId,
                                final int mpBitesType,
                                final long mpBitesSessionId) {
        return handleResponse(mPetc.bitesLoad(mpCubeId, mpBitesType, mpBitesSessionId));
    }

    @MainThread
    public PetcStatus bye() {
        // Sends a bye with the fixed arguments 1 and 1 and the USER reason.
        return handleResponse(mPetc.bye(1, 1, ISignalAPIClient.PetcByeReason.USER));
    }

    /**
     * May be called off the main thread, so the client disconnect is posted to the main thread.
     * The status is marked DISCONNECTED right away so that an init arriving meanwhile is not
     * skipped.
     */
    public synchronized void deinit(final ISignalAPIClient.PetcDisconnectReason reason) {
        if (!Status.DISCONNECTED.equals(mStatus)) {
            mMainThreadHandler.post(() -> disconnect(reason));
            mStatus = Status.DISCONNECTED;
        }
        // Clearing the user id and token makes any pending delayed reconnect log a warning instead
        // of calling init.
        mUserId = 0;
        mToken = null;
        // Disposing the pending resolution keeps its callbacks from calling initFinally after
        // teardown.
        if (asyncInitDisposable != null && !asyncInitDisposable.isDisposed()) {
            asyncInitDisposable.dispose();
        }
        final Context context = contextWeakReference.get();
        if (context != null && isSubscribedToNetworkChanges.compareAndSet(true, false)) {
            unsubscribeFromNetworkChanges(context);
        }
    }

    @MainThread
    public PetcStatus disconnect(ISignalAPIClient.PetcDisconnectReason reason) {
        return handleResponse(mPetc.disconnect(reason));
    }

    @MainThread
    public PetcStatus enableLaser(boolean enable) {
        // Turns the flag into a laser intensity of 100 when enabled and 0 when disabled.
        return handleResponse(mPetc.setLaserIntensity(1, enable ? 100 : 0, 1));
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * Requires a positive user id, a non-empty token and certificates set earlier through
     * setCertificates, and throws IllegalArgumentException otherwise. When a connect is already
     * running or done, the call only logs and returns.
     */
    public synchronized void init(int userId,
                                  String token,
                                  int buildNumber,
                                  boolean isDev,
                                  @Nullable final ISignalAPIClient.PetcDisconnectReason reason) {
        PlottLogger.debug(LOG_TAG, "init | status: " + mStatus + " token set: " + !TextUtils.isEmpty(token));
        if (userId <= 0) throw new IllegalArgumentException("Invalid userId: " + userId);
        if (TextUtils.isEmpty(token)) throw new IllegalArgumentException("Invalid token: " + token);
        if (TextUtils.isEmpty(mAuthCrt))
            throw new IllegalArgumentException("Invalid authCrt: " + mAuthCrt);
        if (TextUtils.isEmpty(mCaCrt))
            throw new IllegalArgumentException("Invalid caCrt: " + mCaCrt);
        if (mStatus == Status.CONNECTED || mStatus == Status.CONNECTING) {
            PlottLogger.warn(LOG_TAG, "Skip Petc init due to current status: " + mStatus);
            return;
        }
        if (!Status.DISCONNECTED.equals(mStatus)) {
            disconnect(reason);
        }
        // CONNECTING is set before the asynchronous step, so further init calls return early and
        // handleResponse does not schedule a retry while the address is being resolved.
        mStatus = Status.CONNECTING;
        mUserId = userId;
        mToken = token;
        petcBuildNumber = buildNumber;
        mIsDev = isDev;
        // Resolution runs on the IO scheduler and its result is observed on the main thread, which
        // initFinally requires. The disposable is kept so that deinit can cancel it.
        asyncInitDisposable = ipAddressResolver.getIpAddressSingle(shouldResolveAddresses)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ipAddress -> {
                            PlottLogger.info(LOG_TAG, "IP address resolved, initializing.");
                            PlottLogger.debug(LOG_TAG, "IP address resolved, initializing with " + ipAddress);
                            lastResolvedIpAddress = ipAddress;
                            // After a successful resolution the flag is cleared, so later inits
                            // pass false until a network listener sets it again.
                            shouldResolveAddresses = false;
                            initFinally(userId, token, buildNumber, ipAddress, isDev);
                        },
                        throwable -> {
                            // If resolution fails, the last address that resolved is used instead.
                            // With no earlier address the attempt is logged, the status goes back
                            // to DISCONNECTED and initFinally is not called.
                            if (lastResolvedIpAddress != null) {
                                PlottLogger.warn(
                                        LOG_TAG,
                                        "Couldn't resolve new IP address, trying to initialize with the last resolved."
                                );
                                initFinally(
                                        userId,
                                        token,
                                        buildNumber,
                                        lastResolvedIpAddress,
                                        isDev
                                );
                            } else {
                                mStatus = Status.DISCONNECTED;
                                PlottLogger.errorWithThrowable(
                                        LOG_TAG,
                                        throwable,
                                        "Couldn't resolve IP address, abort initialization!"
                                );
                            }
                        }
                );

    }

    @MainThread
    public PetcStatus invite(long mpCubeId, SDPSession sdpSession) {
        // Rejects a null session or a negative cube id. A cube id of zero is accepted here.
        if (sdpSession == null || mpCubeId < 0)
            throw new IllegalArgumentException("Illegal arguments");
        // The session id sent with an invite is fixed at 1.
        final long sessionId = 1;
        return handleResponse(mPetc.invite(mpCubeId, sdpSession, sessionId));
    }

    public boolean isConnected() {
        return mStatus == Status.CONNECTED;
    }

    @MainThread
    public PetcStatus moveLaserTo(final int x, final int y) {
        return handleResponse(mPetc.moveLaserTo(1, x, y, 1));
    }

    @Override
    public void onBitesEvent(final PetcStatus status,
                             @IntRange(from = 1) final long cubeId,
                             final boolean isMaxSessionDurationReached,
                             @IntRange(from = 1) final long bitesType,
                             final int sessionId,
                             @Nullable final BitesInfo bitesInfo) {
        // Posts to the main thread. SignalApiController's callback gets the event first, then each
        // live listener in the order they were added. Listeners whose reference was cleared are
        // removed during the loop.
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onBitesEvent(
                    status, cubeId, isMaxSessionDurationReached, bitesType, sessionId, bitesInfo
            );
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {
                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onBitesEvent(
                        status, cubeId, isMaxSessionDurationReached, bitesType, sessionId, bitesInfo
                );
            }
        });
    }

    @Override
    public void onCallBye(@NonNull PetcStatus status) {
        // Same dispatch as onBitesEvent: posted to the main thread, SignalApiController first,
        // then live listeners, with cleared references pruned.
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onCallBye(status);

            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator(); iterator.hasNext(); ) {
                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onCallBye(status);
            }
        });
    }

    @Override
    public void onCallUpdate(@IntRange(from = 1) final long cubeId,
                             @NonNull final SDPSession sdpSession,
                             final boolean connectedToErc) {
        // Dispatches the call update the same way: main thread, SignalApiController first, then
        // live listeners.
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onCallUpdate(cubeId, sdpSession, connectedToErc);
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {

                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onCallUpdate(cubeId, sdpSession, connectedToErc);
            }
        });
    }

    @Override
    public void onConnect() {
        // The SignalApiController is looked up on the calling thread, but its onConnected runs in
        // the posted task. requireNonNull throws inside that task if no address was ever resolved.
        final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
        mMainThreadHandler.post(() -> {
            signalApi.onConnected(
                    mUserId,
                    mToken,
                    Objects.requireNonNull(lastResolvedIpAddress),
                    mAuthCrt,
                    mCaCrt,
                    mIsDev
            );
            signalApi.getSignalApiCallback().onConnect();
            // CONNECTED is set only when the posted task runs, so until then the status stays
            // CONNECTING and handleResponse will not schedule retries.
            mStatus = Status.CONNECTED;
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {

                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onConnect();
            }
        });
    }

    @Override
    public void onDisconnect() {
        // Unlike onConnect, the status changes on the calling thread before the post. A reconnect
        // or init issued before the listeners run already sees DISCONNECTED.
        mStatus = Status.DISCONNECTED;
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onDisconnect();
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {

                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onDisconnect();
            }
        });
    }

    @Override
    public void onEvent(@NonNull final PetcStatus status,
                        @IntRange(from = 1) final long cubeId,
                        @IntRange(from = 1) final long eventType,
                        @Nullable final String eventMessage) {
        // Generic client event, dispatched to SignalApiController first and then to live listeners
        // on the main thread.
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onEvent(status, cubeId, eventType, eventMessage);
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {

                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onEvent(status, cubeId, eventType, eventMessage);
            }
        });
    }

    @Override
    public void onPanTiltLimitReachedEvent(
            @NonNull final PetcStatus status,
            final long cubeId,
            final int limit) {
        // Pan/tilt limit event, dispatched with the same main-thread pattern.
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onPanTiltLimitReachedEvent(status, cubeId, limit);
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {
                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onPanTiltLimitReachedEvent(status, cubeId, limit);
            }
        });
    }

    @Override
    public void onPrivacyModeEvent(
            @NonNull final PetcStatus status,
            final long cubeId,
            final long timestamp,
            final int privacyMode) {
        // Privacy mode event, dispatched with the same main-thread pattern.
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onPrivacyModeEvent(status, cubeId, timestamp, privacyMode);
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {
                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onPrivacyModeEvent(status, cubeId, timestamp, privacyMode);
            }
        });
    }

    @Override
    public void onQueueEvent(@NonNull final PetcStatus status,
                             final int queuePosition,
                             final boolean isQueueUpdate,
                             @IntRange(from = 1) final long cubeId,
                             @IntRange(from = 1) final long queueSize,
                             @Nullable QueueInfo queueInfo) {
        // Queue event, dispatched with the same main-thread pattern.
        mMainThreadHandler.post(() -> {
            final SignalApiController signalApi = SignalApiController.Factory.provide(mPetc);
            signalApi.getSignalApiCallback().onQueueEvent(status, queuePosition, isQueueUpdate, cubeId, queueSize, queueInfo);
            for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
                 iterator.hasNext();
                 ) {

                final WeakReference<SignalAPICallback> reference = iterator.next();
                final SignalAPICallback callback = reference.get();
                if (callback == null) {
                    mCallbacks.remove(reference);
                    continue;
                }
                callback.onQueueEvent(status, queuePosition, isQueueUpdate, cubeId, queueSize, queueInfo);
            }
        });
    }

    /**
     * Marks DISCONNECTED at once, then checks again after the delay. If another init has moved the
     * status to CONNECTING or CONNECTED by then, nothing happens. After deinit the cleared user id
     * leads only to a warning.
     */
    public void reconnect(final long timeDelay, final ISignalAPIClient.PetcDisconnectReason reason) {
        mStatus = Status.DISCONNECTED;

        mHandler.postDelayed(() -> {
            if (mStatus == Status.DISCONNECTED) {
                if (mUserId > 0 && !TextUtils.isEmpty(mToken)) {
                    init(mUserId, mToken, petcBuildNumber, mIsDev, reason);
                } else {
                    PlottLogger.warn(LOG_TAG, "Trying to reconnect without user id or token is impossible!");
                }
            }
        }, timeDelay);
    }

    /**
     * Uses the network's hash code as its identity and returns -1 when there is no active network,
     * so callers can tell "no network" apart from "a different network".
     */
    private long getActiveNetworkHashCode() {
        final Network activeNetwork = connectivityManager.getActiveNetwork();
        return activeNetwork == null ? -1 : activeNetwork.hashCode();
    }

    /**
     * Records the current network as the baseline before listening. API 28 and later use the
     * default network callback; older releases use the CONNECTIVITY_ACTION broadcast.
     */
    private void subscribeToNetworkChanges(final Context context) {
        activeNetworkHashCode = getActiveNetworkHashCode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback.managerCallback);
        } else {
            context.registerReceiver(
                    networkCallback.networkBroadcast,
                    new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
            );
        }
    }

    /**
     * Unregisters whichever listener the same API-level check registered. Any failure is logged
     * rather than thrown, so deinit still completes.
     */
    private void unsubscribeFromNetworkChanges(final Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                connectivityManager.unregisterNetworkCallback(networkCallback.managerCallback);
            } else {
                context.unregisterReceiver(networkCallback.networkBroadcast);
            }
        } catch (final Exception e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Cannot unsubscribe network changes callback");
        }
    }

    /**
     * Compares by identity, so a listener that is already present is dropped and added again at
     * the end, and it appears only once. Cleared references are pruned on the way.
     */
    public void addCallListener(final SignalAPICallback callback) {
        for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
             iterator.hasNext(); ) {
            final WeakReference<SignalAPICallback> reference = iterator.next();
            final SignalAPICallback signalAPICallback = reference.get();

            if (signalAPICallback == null || signalAPICallback == callback) {
                mCallbacks.remove(reference);
            }
        }
        mCallbacks.add(new WeakReference<>(callback));
    }

    /**
     * Removes the given listener by identity, plus any cleared references.
     */
    public void removeCallListener(final SignalAPICallback callback) {
        for (final Iterator<WeakReference<SignalAPICallback>> iterator = mCallbacks.iterator();
             iterator.hasNext(); ) {
            final WeakReference<SignalAPICallback> reference = iterator.next();
            final SignalAPICallback signalAPICallback = reference.get();

            if (signalAPICallback == null || signalAPICallback == callback) {
                mCallbacks.remove(reference);
            }
        }
    }

    @MainThread
    public PetcStatus requestQueueInfo(final long cubeId) {
        if (cubeId < 0) {
            throw new IllegalArgumentException("Illegal arguments");
        }
        // nextInt(10000) yields 0 to 9999, so after the +1 the session id falls between 1 and
        // 10000. For example, a draw of 0 gives 1.
        final int sessionId = new Random().nextInt(10000) + 1;
        return handleResponse(mPetc.requestQueueInfo(cubeId, sessionId));
    }

    @MainThread
    public synchronized PetcStatus requestQueueInfoFromList(long[] cubeIds) {
        if (cubeIds == null || cubeIds.length == 0) {
            throw new IllegalArgumentException("cubeIds can't be null or empty");
        }
        final int sessionId = new Random().nextInt(10000) + 1;
        return handleResponse(mPetc.requestQueueInfo(cubeIds, sessionId));
    }

    @MainThread
    public PetcStatus sendMessageToCube(final int cubeId,
                                        final int sessionId,
                                        final String message) {
        // The cube id must be positive and the message non-empty. The message is always sent with
        // the JSON payload type.
        if (cubeId <= 0) {
            throw new IllegalArgumentException("Cube id can't be <=0");
        }

        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("Message can't be null or empty");
        }
        return handleResponse(mPetc.sendMessageToCube(
                cubeId,
                ISignalAPIClient.PetcPayloadType.PET_PAYLOAD_JSON,
                message,
                sessionId
        ));
    }

    @MainThread
    public PetcStatus sendVideoRTCP(long cubeId) {
        // Passes the fixed values 1 around the cube id.
        return handleResponse(mPetc.sendVideoRTCP(1, cubeId, 1));
    }

    /**
     * Both certificates must be non-empty. init reads them, so they have to be set before the
     * first init.
     */
    public synchronized void setCertificates(final String authCrt, final String caCrt) {
        PlottLogger.debug(LOG_TAG, "setCertificates | status: " + mStatus + " authCrt: " + authCrt + " caCrt: " + caCrt);
        if (TextUtils.isEmpty(authCrt))
            throw new IllegalArgumentException("Invalid authCrt: " + authCrt);
        if (TextUtils.isEmpty(caCrt))
            throw new IllegalArgumentException("Invalid caCrt: " + caCrt);
        mAuthCrt = authCrt;
        mCaCrt = caCrt;
    }

    @MainThread
    public void setMetricsSender(@Nullable final SignalMetricsSender signalMetricsSender) {
        mPetc.setMetricsSender(signalMetricsSender);
    }

    /**
     * Replaces the stored token used by later inits and reconnects. It does not reconnect by
     * itself.
     */
    public void setToken(String token) {
        if (TextUtils.isEmpty(token)) throw new IllegalArgumentException("Invalid token: " + token);
        PlottLogger.debug(LOG_TAG, "token updated");
        mToken = token;
    }

    /**
     * Rejects ids below 1, which matches init's userId check.
     */
    public void setUserId(int userId) {
        if (userId < 1) throw new IllegalArgumentException("Invalid userId: " + userId);
        PlottLogger.debug(LOG_TAG, "userId: " + userId);
        mUserId = userId;
    }

    @MainThread
    public PetcStatus update(final long cubeId, final SDPSession sdpSession) {
        // Only the session is null-checked here. The cube id is passed through as given, and the
        // session id is fixed at 1.
        if (sdpSession == null) throw new IllegalArgumentException("Illegal arguments");
        final long sessionId = 1;
        return handleResponse(mPetc.update(cubeId, sdpSession, sessionId));
    }

    /**
     * The status runs from DISCONNECTED to CONNECTING in init, then to CONNECTED in onConnect. It
     * returns to DISCONNECTED on failure, deinit, reconnect or onDisconnect.
     */
    private enum Status {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * Holds both network listener styles, and subscribeToNetworkChanges registers only one of them
     * per API level. Both compare the network's hash code with activeNetworkHashCode and raise
     * shouldResolveAddresses when they differ.
     */
    private class NetworkCallback {

        private final BroadcastReceiver networkBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final long currentHashCode = getActiveNetworkHashCode();
                // With no active network the event is ignored and the old hash is kept. Dropping
                // off a network and returning to the same one then does not force a new
                // resolution.
                if (currentHashCode == -1) {
                    return;
                }
                // For example, with a baseline hash A, a switch to a network with hash B sets the
                // flag and makes B the new baseline.
                if (activeNetworkHashCode != currentHashCode) {
                    shouldResolveAddresses = true;
                    activeNetworkHashCode = currentHashCode;
                }
            }
        };

        private final ConnectivityManager.NetworkCallback managerCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(final Network network) {
                // Uses the hash code of the network passed in, which is the new default network
                // under registerDefaultNetworkCallback.
                final long networkHashCode = network.hashCode();
                if (activeNetworkHashCode != networkHashCode) {
                    shouldResolveAddresses = true;
                    activeNetworkHashCode = networkHashCode;
                }
            }
        };
    }

}
