package com.alnorel.android.petc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.path.MediaConnectionInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps the native signal client and keeps a coarse connection status. Every callback goes first
 * to SignalApiController's callback and then to the listeners held here. A NO_UPLINK result
 * schedules a reconnect with the stored credentials.
 */
public class SuperController implements SignalAPICallback {

    private static final String LOG_TAG = "SuperController";

    /**
     * Delay in milliseconds before retrying after a NO_UPLINK result.
     */
    private static final long PETC_RECONNECT_DELAY = 1000L;

    private List<WeakReference<SignalAPICallback>> mCallbacks;

    private final ISignalAPIClient mPetc = ISignalAPIClient.Factory.provide();

    private int mUserId;
    private String mIp;
    private String mAuthCrt;
    private String mCaCrt;
    private String mToken;

    private Handler mHandler;
    /**
     * Volatile because the reconnect runnable and the native callbacks read and write it without
     * taking the object lock.
     */
    private volatile Status mStatus = Status.DISCONNECTED;

    private enum Status {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
    }

    public SuperController() {
        mCallbacks = new CopyOnWriteArrayList<>();
        // Reconnect runnables run on the looper of the thread that built this object, so that
        // thread must have a Looper.
        this.mHandler = new Handler(Looper.myLooper());
    }

    static {
        // Loads the native library when the class is first used. If loading fails, the class
        // cannot be used at all.
        System.loadLibrary("pet");
    }

    /**
     * Set signal api certificates
     *
     * @param authCrt authorization certificate
     * @param caCrt   CA certificate
     */
    public synchronized void setCertificates(String authCrt, String caCrt) {
        Logger.debug(LogScopes.PETC,LOG_TAG, "setCertificates | status: " + mStatus + " authCrt: " + authCrt + " caCrt: " + caCrt);
        if (TextUtils.isEmpty(authCrt)) {
            throw new IllegalArgumentException("Invalid authCrt: " + authCrt);
        }

        if (TextUtils.isEmpty(caCrt)) {
            throw new IllegalArgumentException("Invalid caCrt: " + caCrt);
        }

        mAuthCrt = authCrt;
        mCaCrt = caCrt;
    }

    /**
     * Set server IP address
     * @param ip Server ip. Must be not null or empty
     */
    public void setServerIp(String ip) {
        if(TextUtils.isEmpty(ip)) {
            throw new IllegalArgumentException("Invalid ip: " + ip);
        }
        Logger.debug(LogScopes.PETC,LOG_TAG, "setServerIp" + ip);

        mIp = ip;
    }

    /**
     * Set user id for incoming init request;
     * @param userId user id, must be > 0
     */
    public void setUserId(int userId) {
        if (userId <= 0) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        Logger.debug(LogScopes.PETC, LOG_TAG,"userId: " + userId);
        mUserId = userId;
    }

    /**
     * Set token for incoming init request
     * @param token user token, must be not null and not empty
     */
    public void setToken(String token) {
        if(TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Invalid token");
        }
        Logger.debug(LogScopes.PETC, LOG_TAG, "token: hidden");
        mToken = token;
    }

    /**
     * Get current user id
     *
     * @return userId
     */
    public int getUserId() {
        return mUserId;
    }

    /**
     * Method is used to prepare signal api to close
     * call it when you want to stop signal api from work.
     */
    public synchronized void deinit() {
        // Disconnect runs while the credentials are still set. A NO_UPLINK result here can post a
        // reconnect, but once the user id and token are cleared that runnable only logs a warning.
        disconnect();
        mUserId = 0;
        mToken = null;
        // Forces DISCONNECTED even if no onDisconnect callback arrives.
        mStatus = Status.DISCONNECTED;
    }

    /**
     * Method is used to init signal api.
     *
     * @param userId User id
     * @param token  Incoming user token.
     */
    public synchronized void init(int userId, String token) {
        // Both arguments and the stored certificates and ip are checked. setCertificates and
        // setServerIp must be called before init, or it throws.
        Logger.debug(LogScopes.PETC,LOG_TAG, "init | status: " + mStatus + " token: " + (TextUtils.isEmpty(token) ? "empty" : "hidden"));
        if (userId <= 0) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }

        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Invalid token: " + token);
        }

        if (TextUtils.isEmpty(mAuthCrt)) {
            throw new IllegalArgumentException("Invalid authCrt: " + mAuthCrt);
        }

        if (TextUtils.isEmpty(mCaCrt)) {
            throw new IllegalArgumentException("Invalid caCrt: " + mCaCrt);
        }

        if (TextUtils.isEmpty(mIp)) {
            throw new IllegalArgumentException("Invalid mIp: " + mIp);
        }

        // Repeated init calls while connecting or connected are ignored, so the reconnect runnable
        // cannot start a second session.
        if (mStatus == Status.CONNECTED || mStatus == Status.CONNECTING) {
            Logger.warn(LogScopes.PETC,LOG_TAG, "Skip Petc init due to current status: " + mStatus);
            return;
        }

        if (!Status.DISCONNECTED.equals(mStatus)) {
            disconnect();
        }

        // Set before the native call so a NO_UPLINK result during connection setup does not
        // schedule its own retry through handleResponse.
        mStatus = Status.CONNECTING;

        mUserId = userId;
        mToken = token;

        PetcStatus petcStatus = mPetc.initAndConnect(userId,
                token,
                1185L,
                mIp,
                mAuthCrt,
                mCaCrt,
                this);

        // A failed start goes back to DISCONNECTED before handleResponse runs. With NO_UPLINK this
        // means init is retried every PETC_RECONNECT_DELAY for as long as the uplink stays down.
        if (!PetcStatus.OK.equals(petcStatus)) {
            mStatus = Status.DISCONNECTED;
        }

        handleResponse(petcStatus);
    }

    /**
     * Logs the result and passes it back unchanged. The only side effect is scheduling a reconnect
     * for NO_UPLINK.
     */
    private PetcStatus handleResponse(PetcStatus status) {
        Logger.debug(LogScopes.PETC,LOG_TAG, "handleResponse: " + status + " | status: " + mStatus);
        if (PetcStatus.OK.equals(status)) {
            return status;
        }
        Logger.error(LogScopes.PETC, LOG_TAG, status.getDescription());
        // A reconnect is scheduled only when not in CONNECTING. This keeps a start already in
        // progress from being duplicated.
        if (PetcStatus.NO_UPLINK.equals(status) && (mStatus == Status.CONNECTED || mStatus == Status.DISCONNECTED)) {
            mStatus = Status.DISCONNECTED;
            reconnect(PETC_RECONNECT_DELAY);
        }
        return status;
    }

    ///////////////////
    // CALLBACKS
    ///////////////////

    /**
     * Method is used to reconnect signal api client with the same credentials
     *
     * @param delayMillis Reconnect after delay in millis. 0 - reconnect immediately
     */
    public void reconnect(long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The status is checked again when the runnable fires, so a retry is dropped if a
                // connection was started in the meantime.
                if (mStatus == Status.DISCONNECTED) {
                    // deinit clears the user id and token, so a retry that is still pending after
                    // deinit does nothing.
                    if (mUserId <= 0 || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mIp)) {
                        // The token is printed only when it is empty. Otherwise "hidden" is
                        // logged.
                        Logger.warn(LogScopes.PETC,LOG_TAG, String.format(
                                "Try to reconnect with invalid params: " +
                                        "user_id %d | token: %s | ip: %s",
                                mUserId, TextUtils.isEmpty(mToken) ? mToken : "hidden", mIp));
                    } else {
                        init(mUserId, mToken);
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * Listeners are held weakly, so the caller must keep its own reference or the listener
     * silently stops getting events. Adding the same listener twice keeps a single entry.
     */
    public void addCallListener(SignalAPICallback callback) {
        //clear null references and entries with the same callback
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null || mRef == callback) {
                mCallbacks.remove(ref);
            }
        }
        mCallbacks.add(new WeakReference<>(callback));
    }

    public void removeCallListener(SignalAPICallback callback) {
        //clear null references and entries with the same callback
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null || mRef == callback) {
                mCallbacks.remove(ref);
            }
        }
    }

    @Override
    public void onConnect() {
        // SignalApiController receives the connection parameters and its callback runs before the
        // status becomes CONNECTED. isConnected() still returns false inside that callback.
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).onConnected(mUserId, mToken, mIp, mAuthCrt, mCaCrt);
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).getSignalApiCallback().onConnect();
        // Listeners in the loop below already see CONNECTED.
        mStatus = Status.CONNECTED;
        // Entries whose listener has been garbage collected are pruned as each event is delivered.
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null) {
                mCallbacks.remove(ref);
                continue;
            }
            mRef.onConnect();
        }
    }

    @Override
    public void onDisconnect() {
        // Set before notifying anyone, so a listener that calls reconnect sees DISCONNECTED and
        // its retry can proceed.
        mStatus = Status.DISCONNECTED;
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).getSignalApiCallback().onDisconnect();
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null) {
                mCallbacks.remove(ref);
                continue;
            }
            mRef.onDisconnect();
        }
    }

    @Override
    public void onQueueEvent(PetcStatus status, int requestId, boolean userQueued, long cubeId, long usersCount, final QueueInfo queueInfo) {
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).getSignalApiCallback().onQueueEvent(status, requestId, userQueued, cubeId, usersCount, queueInfo);
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null) {
                mCallbacks.remove(ref);
                continue;
            }
            mRef.onQueueEvent(status, requestId, userQueued, cubeId, usersCount, queueInfo);
        }
    }

    @Override
    public void onCallUpdate(long requestId, SDPSession session, boolean accepted) {
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).getSignalApiCallback().onCallUpdate(requestId, session, accepted);
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null) {
                mCallbacks.remove(ref);
                continue;
            }
            mRef.onCallUpdate(requestId, session, accepted);
        }
    }

    @Override
    public void onCallBye(PetcStatus status) {
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).getSignalApiCallback().onCallBye(status);
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null) {
                mCallbacks.remove(ref);
                continue;
            }
            mRef.onCallBye(status);
        }
    }

    @Override
    public void onEvent(PetcStatus status, long requestId, long cubeId, String json) {
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).getSignalApiCallback().onEvent(status, requestId, cubeId, json);
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null) {
                mCallbacks.remove(ref);
                continue;
            }
            mRef.onEvent(status, requestId, cubeId, json);
        }
    }

    @Override
    public void onBitesEvent(PetcStatus status, long cubeId, boolean hasBites, long requestId, int bitesType, BitesInfo bitesInfo) {
        SignalApiController.Factory.provide(ISignalAPIClient.Factory.provide()).getSignalApiCallback().onBitesEvent(status, cubeId, hasBites, requestId, bitesType, bitesInfo);
        for (WeakReference<SignalAPICallback> ref : mCallbacks) {
            SignalAPICallback mRef = ref.get();
            if(mRef == null) {
                mCallbacks.remove(ref);
                continue;
            }
            mRef.onBitesEvent(status, cubeId, hasBites, requestId, bitesType, bitesInfo);
        }
    }

    ///////////////////
    // API Commands
    ///////////////////

    /**
     * Load bites
     * @param cubeId Cube id
     * @param bitesType Checking bites type
     * @param requestId Request id
     * @return call result
     */
    public PetcStatus bitesLoad(long cubeId, int bitesType, long requestId) {
        PetcStatus status = mPetc.bitesLoad(cubeId, bitesType, requestId);
        return handleResponse(status);
    }

    /**
     * Launch bites
     * @param cubeId Cube id
     * @param bitesType Checking bites type
     * @param requestId Request id
     * @return call result
     */
    public PetcStatus bitesLaunch(long cubeId, int bitesType, long requestId) {
        PetcStatus status = mPetc.bitesLaunch(cubeId, bitesType, requestId);
        return handleResponse(status);
    }

    /**
     * Enqueue to cube.
     *
     * @param cubeId Cube id
     * @return call result
     */
    public PetcStatus enqueue(long cubeId) {
        if (cubeId < 0) {
            throw new IllegalArgumentException("Illegal arguments");
        }
        PetcStatus status = mPetc.enqueue(cubeId, 1);
        return handleResponse(status);
    }

    /**
     * Dequeue from cube.
     *
     * @param cubeId Cube id
     * @return call result
     */
    public PetcStatus dequeue(long cubeId) {
        if (cubeId < 0) {
            throw new IllegalArgumentException("Illegal arguments");
        }
        PetcStatus status = mPetc.dequeue(cubeId, 1);
        return handleResponse(status);
    }

    /**
     * Request queue info.
     *
     * @param cubeId Cube id
     * @return call result
     */
    public PetcStatus requestQueueInfo(long cubeId) {
        if (cubeId < 0) {
            throw new IllegalArgumentException("Illegal arguments");
        }
        // Request ids are random values from 1 to 10000 inclusive: nextInt(10000) gives 0 to 9999,
        // and 1 is added. They are not guaranteed unique across calls.
        Random rand = new Random();
        return handleResponse(mPetc.requestQueueInfo(cubeId, rand.nextInt(10000) + 1));
    }

    /**
     * Same as requestQueueInfo, but for several cubes in one request. A null or empty array is
     * rejected.
     */
    public synchronized PetcStatus requestQueueInfoFromList(long[] cubeIds) {
        if (cubeIds == null || cubeIds.length == 0) {
            throw new IllegalArgumentException("cubeIds can't be null or empty");
        }
        Random rand = new Random();
        return handleResponse(mPetc.requestQueueInfo(cubeIds, rand.nextInt(10000) + 1));
    }
    /**
     * Invite Cube.
     *
     * @param cubeId Cube id
     * @param sdp    SDP data
     * @return call result
     */
    public PetcStatus invite(long cubeId, SDPSession sdp) {
        if (sdp == null || cubeId < 0) {
            throw new IllegalArgumentException("Illegal arguments");
        }

        PetcStatus status = mPetc.invite(cubeId, sdp, 1);

        return this.handleResponse(status);
    }

    /**
     * Send update SDP request
     *
     * @param cubeId Cube id
     * @param sdp    SDP data
     * @return call result
     */
    public PetcStatus update(long cubeId, SDPSession sdp) {
        if (sdp == null) {
            throw new IllegalArgumentException("Illegal arguments");
        }
        PetcStatus status = mPetc.update(cubeId, sdp, 1);

        return this.handleResponse(status);
    }

    /**
     * Send JSON string to cube
     *
     * @param cubeId    Cube id
     * @param requestId Request id
     * @param jsonStr   Json string
     * @return call result
     */
    public PetcStatus sendMessageToCube(int cubeId, int requestId, String jsonStr) {
        // This method needs a positive cube id, while enqueue, dequeue and invite accept 0.
        if (cubeId <= 0) {
            throw new IllegalArgumentException("Cube id can't be <=0");
        }
        if (TextUtils.isEmpty(jsonStr)) {
            throw new IllegalArgumentException("Message can't be null or empty");
        }
        PetcStatus status = mPetc.sendMessageToCube(cubeId, ISignalAPIClient.PetcPayloadType.PET_PAYLOAD_JSON, jsonStr, requestId);

        return this.handleResponse(status);
    }

    /**
     * Send changes care settings command
     *
     * @param cubeId Cube id
     * @param requestId Request id
     * @return call result
     */
    public PetcStatus sendCareSettingChangedTrigger(long cubeId, long requestId) {
        if (cubeId <= 0) {
            throw new IllegalArgumentException("Cube id can't be <=0");
        }
        // The payload is always the fixed string "1". Only the payload type tells the cube what
        // the message is.
        PetcStatus status = mPetc.sendMessageToCube(cubeId, ISignalAPIClient.PetcPayloadType.PET_PAYLOAD_CARE_SETTINGS, "1", requestId);

        return this.handleResponse(status);
    }

    /**
     * Send bye
     *
     * @return call result
     */
    public PetcStatus bye() {
        PetcStatus status = mPetc.bye(1, 1);

        return this.handleResponse(status);
    }

    /**
     * Disconnect from server
     *
     * @return call result
     */
    public PetcStatus disconnect() {
        return handleResponse(mPetc.disconnect());
    }

    /**
     * Move the cube laser to specified location
     *
     * @param x coordinate x of the point
     * @param y coordinate y of the point
     * @return call result
     */
    public PetcStatus moveLaserTo(int x, int y) {
        return handleResponse(mPetc.moveLaserTo(1, x, y, 1));
    }

    /**
     * Enable or disable laser
     *
     * @param enabled true sets full laser intensity, false turns it off
     * @return call result
     */
    public PetcStatus enableLaser(boolean enabled) {
        // Intensity is either 100 or 0, with no levels in between.
        return handleResponse(mPetc.setLaserIntensity(1, enabled ? 100 : 0, 1));
    }

    public MediaConnectionInfo getMediaConnectionInfo() {
        // Returned as the native client reports it, without going through handleResponse.
        return mPetc.getConnectionPathInfo();
    }

    /**
     * True only between an onConnect and the next onDisconnect or deinit.
     */
    public boolean isConnected() {
        return mStatus == Status.CONNECTED;
    }
}
