/*
 * Bridges app code to a native signaling library through JNI, in two directions. Outgoing calls
 * run on the main thread, check their ids, call a native method and turn its int result into a
 * PetcStatus. Incoming events arrive through the @Keep methods on whatever thread the native side
 * uses. Each is posted to a main-looper Handler, and the matching on* method then updates shared
 * state and forwards the event to the SignalAPICallback or the weakly held CallUpdateListener. The
 * shared mPetcStatus becomes OK on connect and NOT_AUTHENTICATED on disconnect, and queue-info and
 * send-to-cube requests return it without calling native unless it is OK. initAndConnect must run
 * first, because it installs the listener that every event is delivered to.
 */
package com.alnorel.android.petc.binding;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.symetec.PlottLogger;
import com.alnorel.android.petc.api.PtzCommand;
import com.alnorel.android.petc.api.PtzCommandMapper;
import com.alnorel.android.petc.binding.entity.PetcDestination;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.path.MediaConnectionInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Locale;

/**
 * Single instance, reached through getsInstance; the constructor is private.
 */
public class SignalAPIClient implements ISignalAPIClient {

    private static final String LOG_TAG = "SignalAPIClient";

    static {
        // Runs once when the class is initialized, before any native method can be called; if the
        // library can't be loaded, class initialization fails and no instance can be created.
        System.loadLibrary("pet");
    }

    /**
     * Bound to the main looper, so every native callback posted here runs on the main thread,
     * where each on* handler checks it again.
     */
    private final Handler mHandler;
    /**
     * Set only by initAndConnect, and a later call replaces it; until then every incoming event is
     * logged and then dropped.
     */
    private SignalAPICallback mListener;
    @Nullable
    private WeakReference<ISignalAPIClient.CallUpdateListener> mCallUpdateListenerRef;
    /**
     * Starts as NOT_AUTHENTICATED, becomes OK only in onConnect and goes back in onDisconnect;
     * requestQueueInfo and sendMessageToCube return it unchanged while it isn't OK.
     */
    private PetcStatus mPetcStatus = PetcStatus.NOT_AUTHENTICATED;
    /**
     * Created lazily by getsInstance and never reset, so one native callback target serves the
     * whole process.
     */
    private static ISignalAPIClient sInstance;
    @Nullable
    private String signalingServerIp;
    @Nullable
    private SignalMetricsSender signalMetricsSender;

    private SignalAPIClient() {
        validateMainThreadExecution();
        mHandler = new Handler(Looper.getMainLooper());
        nativeSetCallbackListener(this);
    }

    @NonNull
    static ISignalAPIClient getsInstance() {
        if (sInstance == null) {
            sInstance = new SignalAPIClient();
        }
        return sInstance;
    }

    @Override
    @MainThread
    public PetcStatus bitesLaunch(@IntRange(from = 1) long cubeId, int strength, @IntRange(from = 1) long messageId) {
        // Logging comes before the thread and id checks, so a call that is about to throw still
        // leaves a log line.
        PlottLogger.info(LOG_TAG, "bitesLaunch(): " + "cubeId=" + cubeId + ", strength=" + strength + ", messageId=" + messageId);
        validateMainThreadExecution();
        // Ids below 1 throw before anything reaches native; for example cubeId 0 raises
        // IllegalArgumentException and nativeBitesLaunch is never called.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // The native int result is mapped back to the enum; strength is passed through without a
        // range check.
        return PetcStatus.fromPetcStatus(nativeBitesLaunch(cubeId, strength, messageId));
    }

    @Override
    @MainThread
    public PetcStatus bitesLoad(@IntRange(from = 1) long cubeId, int strength, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "bitesLoad(): " + "cubeId=" + cubeId + ", strength=" + strength + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Same checks and flow as bitesLaunch, but calls the native load entry point.
        return PetcStatus.fromPetcStatus(nativeBitesLoad(cubeId, strength, messageId));
    }

    @Override
    @MainThread
    public PetcStatus bye(
            @IntRange(from = 1) long cubeId,
            @IntRange(from = 1) long messageId,
            @NonNull PetcByeReason reason) {
        PlottLogger.info(LOG_TAG, "bye() cubeId=" + cubeId + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1:" + messageId);
        }
        if (reason == null) {
            throw new IllegalArgumentException("reason can't be null");
        }
        // Only the reason's ordinal crosses to native, so reordering the PetcByeReason constants
        // changes the code that is sent; the ids are checked but not forwarded.
        return PetcStatus.fromPetcStatus(nativePetcBye(reason.ordinal()));
    }

    @Override
    @MainThread
    public PetcStatus dequeue(
            @IntRange(from = 1) long cubeId,
            @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "dequeue(): cubeId=" + cubeId + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Both ids are forwarded, and the result reports only whether the request was accepted.
        return PetcStatus.fromPetcStatus(nativePetcDisconnectFromQueue(cubeId, messageId));
    }

    @Override
    @MainThread
    public PetcStatus disconnect(PetcDisconnectReason reason) {
        PlottLogger.info(LOG_TAG, "disconnect()");
        validateMainThreadExecution();
        // The destroy metric is sent before the native teardown. This method doesn't touch
        // mPetcStatus, which returns to NOT_AUTHENTICATED only when native reports
        // net_on_disconnect.
        if (signalMetricsSender != null) {
            signalMetricsSender.sendDestroy(reason);
        } else {
            PlottLogger.warn(LOG_TAG, "signalMetricsSender is null!");
        }
        return PetcStatus.fromPetcStatus(nativePetcDestroy());
    }

    @Override
    @MainThread
    public PetcStatus enqueue(
            @IntRange(from = 1) long cubeId,
            @IntRange(from = 1) long messageId,
            boolean allowNgStreaming) {
        // Locale.US keeps the number formatting in the log independent of the device locale.
        PlottLogger.info(LOG_TAG, String.format(Locale.US, "enqueue(): cubeId=%d, messageId=%d, allowNgStreaming=%b", cubeId, messageId, allowNgStreaming));
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        return PetcStatus.fromPetcStatus(nativePetcConnectToQueue(cubeId, messageId, allowNgStreaming));
    }

    @Override
    @Nullable
    public MediaConnectionInfo getConnectionPathInfo() {
        PlottLogger.info(LOG_TAG, "getConnectionPathInfo()");
        validateMainThreadExecution();
        // Returns whatever object native builds, which may be null.
        return nativePetcPathInfo();
    }

    @Override
    @MainThread
    public PetcStatus initAndConnect(
            @IntRange(from = 1) long userId,
            @NonNull String token,
            @IntRange(from = 1) int appVersion,
            @NonNull String signalingServerIp,
            @NonNull String clientCertificate,
            @NonNull String certificateAssority,
            boolean enableShangYunStreaming,
            @NonNull SignalAPICallback listener) {
        PlottLogger.info(LOG_TAG, "initAndConnect(): userId=" + userId + ", appVersion=" + appVersion);
        validateMainThreadExecution();
        // userId below 1 throws, and TextUtils.isEmpty rejects null as well as empty strings, so a
        // null token also throws here.
        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Invalid token: " + token);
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
        // Both are stored before the native call; onConnect later reads the listener and the
        // server IP when the connect event is delivered.
        mListener = listener;
        this.signalingServerIp = signalingServerIp;

        // The init metric is sent before the native call, so it is recorded even if nativePetcInit
        // returns a failure code.
        if (signalMetricsSender != null) {
            signalMetricsSender.sendInit(signalingServerIp);
        } else {
            PlottLogger.warn(LOG_TAG, "signalMetricsSender is null!");
        }

        // The return value only reports whether init started; a successful connection arrives
        // later through net_on_connect, which sets mPetcStatus to OK. certificateAssority is
        // passed in the slot native names clientIntermediateCertificate.
        return PetcStatus.fromPetcStatus(
                nativePetcInit(userId, token, appVersion, signalingServerIp, clientCertificate, certificateAssority, enableShangYunStreaming)
        );
    }

    @Override
    @MainThread
    public synchronized PetcStatus invite(@IntRange(from = 1) long cubeId, @NonNull SDPSession session, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "invite(): cubeId=" + cubeId + ", messageId = " + messageId + ", inviteSDP = " + session);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (session == null) {
            throw new IllegalArgumentException("inviteSDP shouldn't be null");
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Native receives the cube id and session; messageId is only checked.
        return PetcStatus.fromPetcStatus(nativePetcInvite(cubeId, session));
    }

    @Override
    @MainThread
    public PetcStatus moveLaserTo(@IntRange(from = 1) long cubeId, int x, int y, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "moveLaserTo(): cubeId=" + cubeId + ", x=" + x + ", y=" + y + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Only the coordinates go to native; cubeId and messageId are checked but not sent.
        return PetcStatus.fromPetcStatus(nativePetcLaserPosition(x, y));
    }

    @Override
    @MainThread
    public PetcStatus requestPrivacyModeStatus(long cubeId, long messageId) {
        PlottLogger.info(LOG_TAG, "getPrivacyModeStatus() called with: cubeId = [" + cubeId + "], messageId = [" + messageId + "]");
        // Both ids go to native as given, and the result is mapped like the other requests.
        return PetcStatus.fromPetcStatus(nativePetcPMStatus(cubeId, messageId));
    }

    @Override
    @MainThread
    public PetcStatus requestQueueInfo(@IntRange(from = 1) long cubeId, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "requestQueueInfo(): cubeId=" + cubeId + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // While not connected this returns the stored status without calling native; for example,
        // before onConnect it returns NOT_AUTHENTICATED.
        return mPetcStatus == PetcStatus.OK ? PetcStatus.fromPetcStatus(nativePetcGetQueueInfo(cubeId, messageId)) : mPetcStatus;
    }

    @Override
    @MainThread
    public PetcStatus sendMessageToCube(@IntRange(from = 1) long cubeId, @NonNull PetcPayloadType type, @NonNull String message, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, String.format(Locale.US, "sendMessageToCube: cubeId=%d, payloadType=%s, message= %s, messageId=%d", cubeId, type, message, messageId));
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (type == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("message can't be null or empty");
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // The length passed is String.length(), which counts UTF-16 chars, and type.getIndex()
        // supplies the numeric payload type; the native call only happens while mPetcStatus is OK.
        return mPetcStatus == PetcStatus.OK ?
                PetcStatus.fromPetcStatus(nativePetcSendTo(cubeId, messageId, type.getIndex(), message, message.length()))
                : mPetcStatus;
    }

    @Override
    public PetcStatus sendPtzCommand(PtzCommand ptzCommand, long messageId) {
        PlottLogger.info(LOG_TAG, "sendPtzCommand() called with: ptzCommand = [" + ptzCommand + "], messageId = [" + messageId + "]");
        // PtzCommandMapper turns the command into the int code native expects, and messageId is
        // forwarded as given.
        return PetcStatus.fromPetcStatus(nativePetcPTZCommand(PtzCommandMapper.toPetcCommand(ptzCommand), messageId));
    }

    @Override
    @MainThread
    public PetcStatus sendVideoRTCP(@IntRange(from = 1) long cubeId, long lastSeq, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "sendVideoRTCP(): cubeId=" + cubeId + ", lastSeq=" + lastSeq);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Only lastSeq reaches native; the ids are checked and then dropped.
        return PetcStatus.fromPetcStatus(nativePetcSendVideoRTCP(lastSeq));
    }

    @Override
    public void setCallUpdateListener(@Nullable CallUpdateListener listener) {
        // Null clears the listener. A non-null one is held only weakly, so the caller must keep
        // its own strong reference or call updates will stop reaching it without any error.
        validateMainThreadExecution();
        if (listener == null) {
            mCallUpdateListenerRef = null;
        } else {
            mCallUpdateListenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    @MainThread
    public PetcStatus setLaserIntensity(@IntRange(from = 1) long cubeId, int intensity, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "setLaserIntensity(): cubeId=" + cubeId + ", intensity=" + intensity + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Only the intensity value goes to native, unchecked.
        return PetcStatus.fromPetcStatus(nativePetcLaserIntensity(intensity));
    }

    @Override
    @MainThread
    public PetcStatus setLaserSpeed(@IntRange(from = 1) long cubeId, int horizontalSpeed, int verticalSpeed, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "setLaserSpeed(): cubeId=" + cubeId + ", horizontalSpeed=" + horizontalSpeed + ", verticalSpeed=" + verticalSpeed + ", messageId=" + messageId);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Both speeds go to native as given; cubeId and messageId are only checked.
        return PetcStatus.fromPetcStatus(nativePetcLaserSpeed(horizontalSpeed, verticalSpeed));
    }

    @Override
    public void setMetricsSender(@Nullable SignalMetricsSender signalMetricsSender) {
        // Replaces any earlier sender; passing null turns metrics off for the later init, connect
        // and destroy steps.
        this.signalMetricsSender = signalMetricsSender;
    }

    @Override
    @MainThread
    public PetcStatus setPrivacyModeStatus(long cubeId, boolean enabled, long messageId) {
        PlottLogger.info(LOG_TAG, "setPrivacyModeStatus() called with: cubeId = [" + cubeId + "], messageId = [" + messageId + "]");
        // Forwards the cube id, the new flag and messageId to native.
        return PetcStatus.fromPetcStatus(nativePetcPMUpdate(cubeId, enabled, messageId));
    }

    @Override
    @MainThread
    public PetcStatus update(@IntRange(from = 1) long cubeId, @NonNull SDPSession session, @IntRange(from = 1) long messageId) {
        PlottLogger.info(LOG_TAG, "update(): cubeId=" + cubeId + ", messageId=" + messageId + ", updateSDP=" + session);
        validateMainThreadExecution();
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (session == null) {
            throw new IllegalArgumentException("updateSDP shouldn't be null");
        }
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Native receives messageId and the session; cubeId is checked but not sent.
        return PetcStatus.fromPetcStatus(nativePetcUpdate(messageId, session));
    }

    @Override
    public PetcStatus requestQueueInfo(@NonNull @Size(min = 1) long[] cubeIds, @IntRange(from = 1) long messageId) {
        // Arrays.toString handles null, so the log line is written even when the check below is
        // about to throw.
        PlottLogger.info(LOG_TAG, "requestQueueInfo(): cubeIds=" + Arrays.toString(cubeIds) + "\nmessageId=" + messageId);
        validateMainThreadExecution();
        if (cubeIds == null)
            throw new IllegalArgumentException("cubeIds shouldn't be null");
        if (cubeIds.length == 0)
            throw new IllegalArgumentException("cubeIds can't be empty");
        if (messageId < 1) {
            throw new IllegalArgumentException("messageId can't be less than 1: " + messageId);
        }
        // Like the single-cube overload, the stored status is returned unless it is OK; the whole
        // array goes to native in one call.
        return mPetcStatus == PetcStatus.OK ? PetcStatus.fromPetcStatus(nativePetcGetQueueInfoFromList(cubeIds, messageId)) : mPetcStatus;
    }

    /**
     * All methods with "@Keep" annotation are needed to use in native code
     */

    @Keep
    private void net_on_connect(@Nullable String connectInfo) {
        // Called by native on its own thread; posting moves the work to the main thread, where
        // onConnect receives connectInfo, which may be null.
        mHandler.post(() -> onConnect(connectInfo));
    }

    @Keep
    private void net_on_disconnect() {
        // Posted, not run directly, so the state change and the listener call happen on the main
        // thread.
        mHandler.post(this::onDisconnect);
    }

    @Keep
    private void log(int androidLogLevel, byte[] tag, byte[] message) {
        // Tag and message arrive as raw bytes and are decoded with the platform default charset; a
        // null array becomes an empty string, and both are trimmed.
        mHandler.post(() -> {
            String t = (tag != null ? new String(tag) : "").trim();
            String m = (message != null ? new String(message) : "").trim();
            // Maps the Android log level to the matching logger call; ASSERT shares the error
            // path, and any unrecognised level is logged as info.
            switch (androidLogLevel) {
                case Log.ERROR:
                case Log.ASSERT:
                    PlottLogger.error(t, m);
                    break;
                case Log.WARN:
                    PlottLogger.warn(t, m);
                    break;
                case Log.INFO:
                    PlottLogger.info(t, m);
                    break;
                case Log.DEBUG:
                    PlottLogger.debug(t, m);
                    break;
                case Log.VERBOSE:
                    PlottLogger.verbose(t, m);
                    break;
                default:
                    PlottLogger.info(t, m);
                    break;
            }
        });
    }

    @Keep
    private void call_on_update(
            SDPSession updatedSDP,
            int isUpdReplyAsInt,
            long messageId) {
        // Native passes an int flag; any positive value means the update is a reply, so 1 gives
        // true and 0 gives false.
        mHandler.post(() -> onCallUpdate(updatedSDP, isUpdReplyAsInt > 0, messageId));
    }

    @Keep
    private void call_on_bye(int petcStatus) {
        // The raw status int is carried over and converted in onCallBye on the main thread.
        mHandler.post(() -> onCallBye(petcStatus));
    }

    @Keep
    private void on_event(PetcDestination petcDestination, long messageId, int petcStatus, int eventType, int errorOrStatus, String errMessage) {
        // The arguments are reordered to match onEvent's parameters, and only errorOrStatus of the
        // two codes is carried across.
        mHandler.post(() -> onEvent(petcStatus, messageId, petcDestination, errorOrStatus, errMessage));
    }

    @Keep
    private void bites_on_event(PetcDestination petcDestination, long messageId, int opType, int isReplyAsInt, int petcStatus, BitesInfo bitesInfo) {
        // isReplyAsInt becomes a boolean the same way, where greater than zero means a reply.
        mHandler.post(() -> onBitesEvent(petcDestination, messageId, opType, isReplyAsInt > 0, petcStatus, bitesInfo));
    }

    @Keep
    private void queue_on_event(long deviceId, long messageId, int evenType, int isReplyAsInt, int petcStatus, QueueInfo queueInfo) {
        // The device id, reply flag and queue details are passed to onQueueEvent on the main
        // thread.
        mHandler.post(() -> onQueueEvent(deviceId, messageId, evenType, isReplyAsInt > 0, petcStatus, queueInfo));
    }

    @Keep
    private void ptz_on_event(long messageId, int status, int petcPtzEventType) {
        // Unlike most callbacks, this one logs on the native thread before posting, so its log
        // line may appear ahead of main-thread work.
        PlottLogger.info(LOG_TAG, "ptz_on_event() called with: messageId = [" + messageId + "], status = [" + status + "], type = [" + petcPtzEventType + "]");
        mHandler.post(() -> onPanTiltLimitReachedEvent(messageId, status, petcPtzEventType));
    }

    @Keep
    private void privacy_mode_on_event(long cubeId, long messageId, int status, int petcPrivacyModeEventType) {
        PlottLogger.info(LOG_TAG, "privacy_mode_on_event() called with: cubeId = [" + cubeId + "], messageId = [" + messageId + "], status = [" + status + "], type = [" + petcPrivacyModeEventType + "]");
        // Also logs on the calling thread, then hands off to the main thread.
        mHandler.post(() -> onPrivacyModeEvent(cubeId, messageId, status, petcPrivacyModeEventType));
    }

    private void onConnect(@Nullable String connectInfo) {
        PlottLogger.info(LOG_TAG, "onConnect()");
        validateMainThreadExecution();
        // Marking the session OK is what lets requestQueueInfo and sendMessageToCube reach native.
        mPetcStatus = PetcStatus.OK;

        if (signalMetricsSender != null) {
            // The reported IP is the one saved by the latest initAndConnect.
            signalMetricsSender.sendNetOnConnect(signalingServerIp, connectInfo);
        } else {
            PlottLogger.warn(LOG_TAG, "signalMetricsSender is null!");
        }

        if (mListener != null) {
            mListener.onConnect();
        }
    }

    private void onDisconnect() {
        PlottLogger.info(LOG_TAG, "onDisconnect()");
        validateMainThreadExecution();
        // From here on, the status-gated requests return NOT_AUTHENTICATED without calling native,
        // until the next connect event.
        mPetcStatus = PetcStatus.NOT_AUTHENTICATED;
        if (mListener != null) {
            mListener.onDisconnect();
        }
    }

    private void onEvent(int petcStatus, long messageId, PetcDestination petcDestination, int eventType, String errMessage) {
        PlottLogger.info(LOG_TAG, "onEvent(): destination=" + petcDestination + ", messageId=" + messageId + ", message=" + errMessage + ", petcStatus=" + petcStatus);
        validateMainThreadExecution();
        if (mListener != null) {
            // petcDestination is dereferenced here, so native must supply a non-null destination
            // for this event.
            mListener.onEvent(PetcStatus.fromPetcStatus(petcStatus), messageId, petcDestination.getDestId(), errMessage);
        }
    }

    private void onBitesEvent(
            PetcDestination petcDestination,
            long messageId,
            int bitesOperationType,
            boolean isReply,
            int petcStatus,
            BitesInfo bitesInfo) {

        PlottLogger.info(LOG_TAG, String.format(Locale.US,
                "onBitesEvent(): messageId=%d ,bitesOperationType=%d, reply=%s, petcStatus=%d, bitesInfo=%s",
                messageId,
                bitesOperationType,
                isReply,
                petcStatus,
                bitesInfo
        ));

        validateMainThreadExecution();

        if (mListener != null) {

            // Only the destination's id reaches the listener, and the raw status is converted to
            // the enum first.
            mListener.onBitesEvent(
                    PetcStatus.fromPetcStatus(petcStatus),
                    messageId,
                    isReply,
                    petcDestination.getDestId(),
                    bitesOperationType,
                    bitesInfo);
        }
    }

    private void onCallUpdate(SDPSession updatedSDP, boolean isUpdReply, long messageId) {
        PlottLogger.info(LOG_TAG, "onCallUpdate(): messageId=" + messageId + ", isReply=" + isUpdReply + ", updatedSDP=" + updatedSDP);
        validateMainThreadExecution();
        // The weak listener is told first, then the main callback. The second argument is true
        // when the updated session does not have ShangYun streaming enabled.
        if (mCallUpdateListenerRef != null) {
            CallUpdateListener callUpdateListener = mCallUpdateListenerRef.get();
            if (callUpdateListener != null) {
                callUpdateListener.onCallUpdateCalled(updatedSDP, !updatedSDP.isShangYungStreamingEnabled());
            } else {
                // The referent has been collected, so the reference is dropped and later updates
                // skip this branch.
                mCallUpdateListenerRef = null;
            }
        }
        if (mListener != null) {
            mListener.onCallUpdate(messageId, updatedSDP, isUpdReply);
        }
    }

    private void onCallBye(int petcStatus) {
        PlottLogger.info(LOG_TAG, "onCallBye(): petcStatus=" + petcStatus);
        validateMainThreadExecution();
        if (mListener != null) {
            // Only the converted status is delivered; there are no ids on this event.
            mListener.onCallBye(PetcStatus.fromPetcStatus(petcStatus));
        }
    }

    private void onQueueEvent(long deviceId, long messageId, int eventType, boolean isReply, int petcStatus, QueueInfo queueInfo) {
        PlottLogger.info(LOG_TAG, "onQueueEvent(): deviceId=" + deviceId + ", messageId=" + messageId + ", eventType=" + eventType + ", isReply=" + isReply + ", petcStatus=" + petcStatus + ", info=" + queueInfo);
        validateMainThreadExecution();

        if (mListener != null) {
            // The argument order differs from the callback's own parameters, with the status first
            // and the device id after messageId.
            mListener.onQueueEvent(
                    PetcStatus.fromPetcStatus(petcStatus),
                    eventType,
                    isReply,
                    messageId,
                    deviceId,
                    queueInfo);
        }
    }

    private void onPanTiltLimitReachedEvent(long messageId, int status, int petcPtzEventType) {
        validateMainThreadExecution();
        if (mListener != null) {
            // The event type is passed as the raw int from native; only the status is converted.
            mListener.onPanTiltLimitReachedEvent(PetcStatus.fromPetcStatus(status), messageId, petcPtzEventType);
        }
    }

    private void onPrivacyModeEvent(long cubeId, long messageId, int petcStatus, int petcPrivacyModeEventType) {
        validateMainThreadExecution();
        if (mListener != null) {
            // Delivers the cube and message ids together with the converted status and the raw
            // event type.
            mListener.onPrivacyModeEvent(PetcStatus.fromPetcStatus(petcStatus), cubeId, messageId, petcPrivacyModeEventType);
        }
    }

    private void validateMainThreadExecution() {
        // Compares the current thread with the main looper's thread and throws
        // UnsupportedOperationException on any other thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new UnsupportedOperationException("Operation can be done only on main thread");
        }
    }

    /**
     * JNI entry points: each int result is a status code decoded with PetcStatus.fromPetcStatus,
     * and renaming any of these or changing their signatures breaks the link to the library.
     */
    private native int nativePetcInit(
            long currentUserId,
            String authenticationToken,
            int appVersion,
            String serverIp,
            String clientCertificate,
            String clientIntermediateCertificate,
            boolean isShangYunEnabled);

    private native void nativeSetCallbackListener(SignalAPIClient instance);

    private native int nativePetcDestroy();

    private native MediaConnectionInfo nativePetcPathInfo();

    private native int nativePetcInvite(long cubeId, SDPSession inviteSDP);

    private native int nativePetcUpdate(long messageId, SDPSession updateSDP);

    private native int nativePetcBye(int reason);

    private native int nativePetcLaserPosition(int x, int y);

    private native int nativePetcLaserSpeed(int horizon, int vertical);

    private native int nativePetcLaserIntensity(int value);

    private native int nativePetcSendTo(long cubeId, long messageId, int messageType, String messageBody, int bodyLen);

    private native int nativePetcGetQueueInfo(long cubeId, long messageId);

    private native int nativePetcConnectToQueue(long cubeId, long messageId, boolean allowNgStreaming);

    private native int nativePetcDisconnectFromQueue(long cubeId, long messageId);

    private native int nativePetcSendVideoRTCP(long lastSeq);

    private native int nativePetcGetQueueInfoFromList(long[] cubeIds, long messageId);

    private native int nativeBitesLoad(long cubeId, int strength, long messageId);

    private native int nativeBitesLaunch(long cubeId, int strength, long messageId);

    private native int nativePetcPTZPosition(int x_opt, int y_opt);

    private native int nativePetcPTZCommand(int type, long messageId);

    private native int nativePetcPMStatus(long cubeId, long messageId);

    private native int nativePetcPMUpdate(long cubeId, boolean pmStatus, long messageId);

}
