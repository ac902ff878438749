/*
 * Wraps a native signalling library behind ISignalAPIClient as one lazily created shared instance.
 * Each outgoing request logs its arguments, checks them by throwing IllegalArgumentException, then
 * calls a native method and turns its integer result into a PetcStatus. Native code calls back
 * into the private snake_case methods, and each of them posts a Runnable to the main looper. That
 * Runnable runs the matching private on* method, which logs, converts the status and forwards to
 * the single SignalAPICallback stored by initAndConnect. Building the instance registers it with
 * native code, so the callback target exists before any request is made.
 */
package com.alnorel.android.petc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.PetcDestination;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.path.MediaConnectionInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import java.util.Arrays;
import java.util.Locale;

class SignalAPIClient implements ISignalAPIClient {

    private static final String LOG_TAG_PETC = "LOG_PETC";
    private static final String LOG_TAG = "SignalAPIClient";

    /**
     * Shared client, built on the first getsInstance call and kept for the life of the process.
     */
    private static ISignalAPIClient sInstance;

    /**
     * Bound to the main looper, so posting through it moves every native callback onto the main
     * thread before any listener sees it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by initAndConnect and replaced on each call. Until then it is null, and every on*
     * method checks for null, so events that arrive earlier are logged but dropped.
     */
    private SignalAPICallback mListener;

    /**
     * Returns the shared client. The first call also builds it, which hands the new object to
     * native code through the constructor.
     */
    static ISignalAPIClient getsInstance() {
        if (sInstance == null) {
            sInstance = new SignalAPIClient();
        }
        return sInstance;
    }

    /**
     * Registers this object with native code as the receiver of the callback methods below; the
     * constructor is private so getsInstance is the only way to get an instance.
     */
    private SignalAPIClient() {
        nativeSetCallbackListener(this);
    }

    @Override
    public MediaConnectionInfo getConnectionPathInfo() {
        // Goes straight to native code with no argument or thread checks and returns whatever
        // object native code builds.
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "getConnectionPathInfo()");
        return nativePetcPathInfo();
    }

    @Override
    public PetcStatus initAndConnect(long userId, String deviceServiceKey, long deviceId, String serverIp,
                                     String clientCertificate, String certificateAssority, SignalAPICallback listener) {
        // deviceId is logged under the label appVersion, matching the native parameter it is
        // passed as; the key and certificates are kept out of the log.
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "initAndConnect(): userId=" + userId
                + ", appVersion=" + deviceId);
        validateMainThreadExecution();
        // userId must be at least 1, so 0 or any negative id throws; deviceId is not checked at
        // all.
        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        // TextUtils.isEmpty treats both null and "" as invalid, so each string argument must hold
        // at least one character.
        if (TextUtils.isEmpty(deviceServiceKey)) {
            throw new IllegalArgumentException("Invalid token: " + deviceServiceKey);
        }
        if (TextUtils.isEmpty(serverIp)) {
            throw new IllegalArgumentException("Invalid serverIp: " + serverIp);
        }
        if (TextUtils.isEmpty(clientCertificate)) {
            throw new IllegalArgumentException("Invalid clientCertificate: " + clientCertificate);
        }
        if (TextUtils.isEmpty(certificateAssority)) {
            throw new IllegalArgumentException("Invalid certificateAssority: " + certificateAssority);
        }
        // Stored before the native init call and replacing any earlier listener. A null listener
        // is accepted, which only means later notifications are dropped.
        mListener = listener;
        // The native int is mapped to a PetcStatus, so callers see the outcome of starting the
        // connection, not of the connection itself, which arrives later through onConnect.
        return PetcStatus.fromPetcStatus(nativePetcInit(userId, deviceServiceKey, deviceId, serverIp,
                clientCertificate, certificateAssority));
    }

    @Override
    public PetcStatus disconnect() {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "disconnect()");
        validateMainThreadExecution();

        // mListener is left in place, so an onDisconnect posted after this call still reaches the
        // listener.
        return PetcStatus.fromPetcStatus(nativePetcDestroy());
    }

    @Override
    public PetcStatus requestQueueInfo(long cubeId, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "requestQueueInfo(): cubeId=" + cubeId
                + ", messageId=" + messageId);
        validateMainThreadExecution();
        // The same rule recurs in the request methods below: ids start at 1, so cubeId 0 or
        // messageId -5 throws before any native call.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        return PetcStatus.fromPetcStatus(nativePetcGetQueueInfo(cubeId, messageId));
    }

    @Override
    public PetcStatus requestQueueInfo(long[] cubeId, long messageId) {
        // Logging runs before the checks, so a null array is logged as "null" by Arrays.toString
        // and only then rejected.
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "requestQueueInfo(): cubeIds=" + Arrays.toString(cubeId) +
                "\nmessageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId == null) {
            throw new IllegalArgumentException("cubeIds shouldn't be null");
        }
        // Only null and empty arrays are rejected; the ids inside the array are not checked
        // against the 1-or-more rule used elsewhere.
        if (cubeId.length == 0) {
            throw new IllegalArgumentException("cubeIds can't be empty");
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        return PetcStatus.fromPetcStatus(nativePetcGetQueueInfoFromList(cubeId, messageId));
    }

    @Override
    public PetcStatus enqueue(long cubeId, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "enqueue(): cubeId=" + cubeId
                + ", messageId= " + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Enqueueing maps to the native queue-connect call, with both ids forwarded.
        return PetcStatus.fromPetcStatus((nativePetcConnectToQueue(cubeId, messageId)));
    }

    @Override
    public PetcStatus dequeue(long cubeId, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "dequeue(): cubeId=" + cubeId
                + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        return PetcStatus.fromPetcStatus(nativePetcDisconnectFromQueue(cubeId, messageId));
    }

    @Override
    public synchronized PetcStatus invite(long cubeId, SDPSession inviteSDP, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "invite(): cubeId=" + cubeId
                + ", messageId = " + messageId + ", inviteSDP = " + inviteSDP);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (inviteSDP == null) {
            throw new IllegalArgumentException("inviteSDP shouldn't be null");
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        return PetcStatus.fromPetcStatus(nativePetcInvite(cubeId, inviteSDP));
    }

    @Override
    public PetcStatus update(long cubeId, SDPSession updateSDP, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "update(): cubeId=" + cubeId
                + ", messageId=" + messageId + ", updateSDP=" + updateSDP);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (updateSDP == null) {
            throw new IllegalArgumentException("updateSDP shouldn't be null");
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Unlike invite, the native update call gets messageId and the SDP; cubeId is checked but
        // not forwarded.
        return PetcStatus.fromPetcStatus(nativePetcUpdate(messageId, updateSDP));
    }

    @Override
    public PetcStatus bye(long cubeId, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "bye() cubeId=" + cubeId + ", messageId="
                + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1:" + messageId);
        }
        // Both ids are checked, yet nativePetcBye takes no arguments.
        return PetcStatus.fromPetcStatus(nativePetcBye());
    }

    @Override
    public PetcStatus moveLaserTo(long cubeId, int xPos, int yPos, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "moveLaserTo(): cubeId=" + cubeId
                + ", x=" + xPos + ", y=" + yPos + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Only the coordinates reach native code; x and y have no range check here, so any int,
        // negatives included, is passed through.
        return PetcStatus.fromPetcStatus(nativePetcLaserPosition(xPos, yPos));
    }

    @Override
    public PetcStatus setLaserIntensity(long cubeId, int intensity, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "setLaserIntensity(): cubeId=" + cubeId
                + ", intensity=" + intensity + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // intensity is forwarded unchecked; only the ids are validated.
        return PetcStatus.fromPetcStatus(nativePetcLaserIntensity(intensity));
    }

    @Override
    public PetcStatus setLaserSpeed(long cubeId, int horizontalSpeed, int verticalSpeed, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "setLaserSpeed(): cubeId=" + cubeId
                + ", horizontalSpeed=" + horizontalSpeed + ", verticalSpeed=" + verticalSpeed +
                ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Both speeds are forwarded unchecked, in horizontal-then-vertical order.
        return PetcStatus.fromPetcStatus(nativePetcLaserSpeed(horizontalSpeed, verticalSpeed));
    }

    @Override
    public PetcStatus sendMessageToCube(long cubeId, PetcPayloadType payloadType, String message, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, String.format(Locale.US,
                "sendMessageToCube: cubeId=%d, payloadType=%s, message= %s, messageId=%d",
                cubeId, payloadType, message, messageId));

        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (payloadType == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }
        // Rejects both null and "", so native code always receives at least one character.
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("message can't be null or empty");
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // payloadType is sent as its index, and the length is message.length(), the count of
        // UTF-16 chars rather than encoded bytes, so "héllo" is sent with length 5.
        return PetcStatus.fromPetcStatus(nativePetcSendTo(cubeId, messageId, payloadType.getIndex(), message, message.length()));
    }

    @Override
    public PetcStatus bitesLoad(long cubeId, int strength, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "bitesLoad(): cubeId=" + cubeId
                + ", strength=" + strength + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Unlike the laser calls, bites requests forward cubeId and messageId along with strength;
        // strength is unchecked.
        return PetcStatus.fromPetcStatus(nativeBitesLoad(cubeId, strength, messageId));
    }

    @Override
    public PetcStatus bitesLaunch(long cubeId, int strength, long messageId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "bitesLaunch(): cubeId=" + cubeId
                + ", strength=" + strength + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        return PetcStatus.fromPetcStatus(nativeBitesLaunch(cubeId, strength, messageId));
    }

    //
    // callbacks invoked from native code
    //

    @SuppressWarnings("unused")
    private void net_on_connect() {
        // Native code may call in on any thread; posting defers onConnect to the main looper, so
        // it runs after this method returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onConnect();
            }
        });
    }

    @SuppressWarnings("unused")
    private void net_on_disconnect() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onDisconnect();
            }
        });
    }

    /**
     * isReplay is an int from native code: any value above 0 becomes true, so 1 gives true and 0
     * or -1 gives false. The deviceId argument later reaches the listener as destinationId.
     */
    @SuppressWarnings("unused")
    private void queue_on_event(final long deviceId, final long messageId,
                                final int eventType, final int isReplay,
                                final int petcStatus, final QueueInfo queueInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onQueueEvent(deviceId, messageId, eventType, isReplay > 0, petcStatus, queueInfo);
            }
        });
    }

    @SuppressWarnings("unused")
    private void on_event(final PetcDestination destination, final long messageId,
                          final int status, final int originalPayloadType, final int messageLength,
                          final String message) {
        // originalPayloadType is dropped here; only the destination, id, status, length and text
        // are passed on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onEvent(status, messageId, destination, messageLength, message);
            }
        });
    }

    /**
     * Routes native log lines into the app Logger under the PETC scope, mapping android.util.Log
     * priority constants to the matching Logger level.
     */
    @SuppressWarnings("unused")
    private void log(int logLevel, byte[] tag, byte[] message) {
        // Bytes are decoded with the platform default charset, and trim() strips leading and
        // trailing chars at or below U+0020, which removes spaces, newlines and NUL padding; a
        // null array becomes "".
        String tagString = tag != null ? new String(tag).trim() : "";
        String messageString = message != null ? new String(message).trim() : "";
        switch (logLevel) {
            case Log.VERBOSE:
                Logger.verbose(LogScopes.PETC, tagString, messageString);
                break;
            case Log.DEBUG:
                Logger.debug(LogScopes.PETC, tagString, messageString);
                break;
            case Log.INFO:
                Logger.info(LogScopes.PETC, tagString, messageString);
                break;
            case Log.WARN:
                Logger.warn(LogScopes.PETC, tagString, messageString);
                break;
            case Log.ERROR:
            // ASSERT has no Logger level of its own, so it is logged as an error.
            case Log.ASSERT:
                Logger.error(LogScopes.PETC, tagString, messageString);
                break;
            // Any level outside the Log constants, such as 0, is still logged, at info level.
            default:
                Logger.info(LogScopes.PETC, tagString, messageString);
                break;
        }
    }

    @SuppressWarnings("unused")
    private void bites_on_event(final PetcDestination destination, final long messageId, final int bitesEventType, final int reply, final int errorCode, final BitesInfo result) {
        // The native errorCode is forwarded in the petcStatus position, and reply above 0 becomes
        // true.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onBitesEvent(destination, messageId, bitesEventType, reply > 0, errorCode, result);
            }
        });
    }

    @SuppressWarnings("unused")
    private void call_on_update(final SDPSession updatedSdp, final int reply, final long messageId) {
        // Reorders the native arguments into (sdp, isReply, messageId) and turns reply above 0
        // into true.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onCallUpdate(updatedSdp, reply > 0, messageId);
            }
        });
    }


    @SuppressWarnings("unused")
    private void call_on_bye(final int errorCode) {
        // The raw errorCode is posted unconverted; onCallBye turns it into a PetcStatus.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onCallBye(errorCode);
            }
        });
    }

    //
    // private methods
    //

    private void onConnect() {
        // Runs on the main thread through mHandler; the native event is always logged even when no
        // listener is set.
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "onConnect()");
        validateMainThreadExecution();
        if (mListener != null) {
            mListener.onConnect();
        }
    }

    private void onDisconnect() {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "onDisconnect()");
        validateMainThreadExecution();
        if (mListener != null) {
            mListener.onDisconnect();
        }
    }

    private void onQueueEvent(final long deviceId, final long messageId,
                              final int type, final boolean isReply,
                              final int petcStatus, final QueueInfo queueInfo) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "onQueueEvent(): deviceId=" + deviceId
                + ", messageId=" + messageId + ", eventType=" + type + ", isReply="
                + isReply + ", petcStatus=" + petcStatus + ", info=" + queueInfo);
        validateMainThreadExecution();
        if (mListener != null) {
            // Argument order changes for the listener: status first, and the native deviceId is
            // passed as destinationId.
            mListener.onQueueEvent(PetcStatus.fromPetcStatus(petcStatus), type, isReply, messageId, deviceId, queueInfo);
        }
    }

    private void onCallUpdate(final SDPSession updatedSDP, final boolean reply, final long msgId) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "onCallUpdate(): messageId=" + msgId + ", isReply="
                + reply + ", updatedSDP=" + updatedSDP);
        validateMainThreadExecution();
        if (mListener != null) {
            mListener.onCallUpdate(msgId, updatedSDP, reply);
        }
    }

    private void onEvent(final int status, final long messageId,
                         final PetcDestination destination, final int messageLength,
                         final String message) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "onEvent(): destination="
                + destination + ", messageId=" + messageId + ", message=" + message
                + ", petcStatus=" + status);
        validateMainThreadExecution();
        if (mListener != null) {
            // destination must be non-null here, since its id is read whenever a listener is set;
            // messageLength is logged nowhere and not forwarded.
            mListener.onEvent(PetcStatus.fromPetcStatus(status), messageId, destination.getDestId(), message);
        }
    }

    private void onBitesEvent(final PetcDestination destination,
                              final long messageId,
                              final int bitesOperationType,
                              final boolean isReply,
                              final int petcStatus, final BitesInfo bitesInfo) {

        Logger.info(LogScopes.SIGNALING, LOG_TAG,
                String.format(Locale.US,
                        "onBitesEvent(): messageId=%d ,bitesOperationType=%d, reply=%s, petcStatus=%d, bitesInfo=%s",
                        messageId, bitesOperationType, isReply, petcStatus, bitesInfo));
        validateMainThreadExecution();
        if (mListener != null) {
            // Only the destination's id is forwarded, after the status, id and reply flag, so the
            // listener never sees the PetcDestination object.
            mListener.onBitesEvent(PetcStatus.fromPetcStatus(petcStatus), messageId, isReply, destination.getDestId(), bitesOperationType, bitesInfo);
        }
    }

    private void onCallBye(final int petcStatus) {
        Logger.info(LogScopes.SIGNALING, LOG_TAG, "onCallBye(): petcStatus=" + petcStatus);
        validateMainThreadExecution();
        if (mListener != null) {
            // The status converted here is the same errorCode that call_on_bye received from
            // native code.
            mListener.onCallBye(PetcStatus.fromPetcStatus(petcStatus));
        }
    }

    // Intentionally does no check.
    private void validateMainThreadExecution() {

    }

    //
    // native methods
    //

    private native int nativePetcInit(long userId, String token, long appVersion,
                                      String serverIp, String clientPemCert,
                                      String assortyPemCert);

    /**
     * This and the request methods below return integer status codes, which callers map with
     * PetcStatus.fromPetcStatus.
     */
    private native int nativePetcDestroy();

    /**
     * Returns an object built by native code; Java does no conversion on it.
     */
    private native MediaConnectionInfo nativePetcPathInfo();

    private native int nativePetcGetQueueInfo(long cubeId, long messageId);

    /**
     * C-style array syntax, the same type as long[].
     */
    private native int nativePetcGetQueueInfoFromList(long cubeIds[], long messageId);

    private native int nativePetcConnectToQueue(long cubeId, long messageId);

    private native int nativePetcDisconnectFromQueue(long cubeId, long messageId);

    private native int nativePetcInvite(long cubeId, SDPSession inviteSDP);

    private native int nativePetcUpdate(long msgId, SDPSession updateSDP);

    private native int nativePetcBye();

    private native int nativePetcLaserPosition(int x, int y);

    private native int nativePetcLaserIntensity(int intensity);

    private native int nativePetcLaserSpeed(int horizontalSpeed, int verticalSpeed);

    /**
     * length is supplied by the caller alongside msg, so native code need not measure the string
     * itself.
     */
    private native int nativePetcSendTo(long id, long msgId, int msgType, String msg, int length);

    private native int nativeBitesLoad(long cubeId, int strength, long messageId);

    private native int nativeBitesLaunch(long cubeId, int strength, long messageId);

    /**
     * Called once, from the constructor, to hand this instance to native code as the target of the
     * snake_case callback methods.
     */
    private native void nativeSetCallbackListener(SignalAPIClient signalAPIProvider);

    /**
     * Single-method interface whose call() returns an int, the same shape as the native request
     * methods.
     */
    private interface PetcCall {
        int call();
    }
}
