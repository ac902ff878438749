/*
 * Wraps a native audio player, addressed by a handle stored as a long, that is created by init(),
 * set up through the codec, destination, payload type, receive port and SSRC setters, driven by
 * the play, stream and stop methods, and freed by delete(). Each of these operations checks
 * isAlive() first and only logs a warning when no native player exists, so calls made before
 * init() or after delete() do nothing. Once init() registers this object as the native delegate,
 * native code delivers log entries to onAudioLogReceived(). A Handler runs the delayed play for
 * playAndStream(true), and every stop method cancels it.
 */
package com.alnorel.player;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.symetec.AudioCodec;
import com.symetec.PlayerLogger;

public class PJSIPAudioPlayer {

    private static final String LOG_TAG = "PJSIPAudioPlayer";

    /**
     * Handle to the native player; 0 means none exists, which is what isAlive() tests and the
     * value delete() restores.
     */
    private long mNativeCReference;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the delayed play in playAndStream(true) runs on that thread.
     */
    private final Handler pjsipHandler = new Handler();

    /**
     * Order matters: the delegate is cleared before the native object is freed so native code has
     * no path back into this instance, and the handle is zeroed last so every later call sees
     * isAlive() as false. A second call only logs.
     */
    public synchronized void delete() {
        PlayerLogger.info(LOG_TAG, "delete()");
        if (isAlive()) {
            nativeSetDelegate(null, mNativeCReference);
            nativeDelete(mNativeCReference);
            mNativeCReference = 0;
        } else {
            PlayerLogger.info(LOG_TAG, "delete(): already deleted");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native player if the object is collected without an explicit delete(); when
        // already deleted, delete() only logs.
        delete();
        super.finalize();
    }

    public int getSessionId() {
        PlayerLogger.debug(LOG_TAG, "getSessionId()");
        // Returns 0 when no native player exists.
        if (isAlive()) {
            return nativeGetSessionId(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "getSessionId(): is not alive");
        }
        return 0;
    }

    public void init() {
        PlayerLogger.info(LOG_TAG, "init()");
        // Calling init() while alive returns early, so an existing native player is never
        // replaced.
        if (isAlive()) {
            PlayerLogger.notice(LOG_TAG, "AudioPlayer is still alive, do not init");
            return;
        }
        long cPointer = nativeNew();
        // A zero handle is treated as an allocation failure and reported by throwing; the field
        // stays 0 so isAlive() remains false.
        if (cPointer == 0) {
            throw new IllegalArgumentException("cPointer can't be 0");
        }
        mNativeCReference = cPointer;
        nativeSetDelegate(this, cPointer);
    }

    public boolean isAlive() {
        return mNativeCReference != 0;
    }

    /**
     * This method will be called externally from the native library to submit
     * log entries from the PJSIP module.
     * This method listens to PJSIP callbacks and creates log entries accordingly
     *
     * @param level   the log level an entry belongs to (used for filtering purpose)
     * @param tag     the log entry tag (used for filtering purpose)
     * @param message the main log message
     */
    public void onAudioLogReceived(int level, @NonNull String tag, @NonNull String message) {
        // Maps native levels to logger calls: 7 and 6 are logged as errors with an
        // IllegalStateException carrying the message, 5 as notice, 4 as debug, and any other
        // value, such as 3 or 8, as info. The tag and message are logged unchanged.
        switch (level) {
            case 7:
            case 6:
                PlayerLogger.error(tag, message, new IllegalStateException(message));
                break;
            case 5:
                PlayerLogger.notice(tag, message);
                break;
            case 4:
                PlayerLogger.debug(tag, message);
                break;
            default:
                PlayerLogger.info(tag, message);
                break;
        }
    }

    public void play() {
        PlayerLogger.info(LOG_TAG, "play()");
        if (isAlive()) {
            nativePlay(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "play(): is not alive");
        }
    }

    public void playAndStream() {
        PlayerLogger.info(LOG_TAG, "playAndStream()");
        if (isAlive()) {
            nativePlayAndStream(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "playAndStream(): is not alive");
        }
    }

    /**
     * With afterPlay true, streaming starts at once and playback follows 3000 ms later on the
     * handler's thread; with false both start together through the same native call as
     * playAndStream().
     */
    public void playAndStream(boolean afterPlay) {
        PlayerLogger.info(LOG_TAG, "playAndStream()");
        if (isAlive()) {
            if (afterPlay) {
                nativeStream(mNativeCReference);
                pjsipHandler.postDelayed(
                    () -> {
                        // The player may be deleted during the 3000 ms wait, so liveness is
                        // checked again before the handle is used.
                        if (isAlive()) nativePlay(mNativeCReference);
                    },
                    3000
                );
            } else {
                nativePlayAndStream(mNativeCReference);
            }
        } else {
            PlayerLogger.warn(LOG_TAG, "playAndStream(): is not alive");
        }
    }

    /**
     * Both codecs must be non-null because getId() is called on them; only their ids and the two
     * clock rates reach native code, and the int the native call returns is discarded.
     */
    public void setCodecData(
        AudioCodec incoming,
        AudioCodec outgoing,
        int clockRateIncoming,
        int clockRateOutgoing
    ) {
        PlayerLogger.debug(LOG_TAG,
            "setCodecData(): incoming=" + incoming +
                ", outgoing=" + outgoing +
                ", clockRateIncoming=" + clockRateIncoming +
                ", clockRateOutgoing=" + clockRateOutgoing);
        if (isAlive()) {
            nativeSetCodecsData(incoming.getId(), outgoing.getId(), clockRateIncoming, clockRateOutgoing, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "setCodecData(): is not alive");
        }
    }

    /**
     * Single-codec form; codec must be non-null for the same reason, and the native return value
     * is again discarded.
     */
    public void setCodecData(AudioCodec codec, int clockRate) {
        PlayerLogger.debug(LOG_TAG, "setCodecData(): codec=" + codec + ", clockRate=" + clockRate);
        if (isAlive()) {
            nativeSetCodecData(codec.getId(), clockRate, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "setCodecData(): is not alive");
        }
    }

    public void setDestinationAddress(String address, int port, boolean isIpV6) {
        PlayerLogger.debug(LOG_TAG, "setDestinationAddress(): address=" + address + ", port=" + port + ", isIpV6=" + isIpV6);
        if (isAlive()) {
            nativeSetDestinationAddress(address, port, isIpV6, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "setDestinationAddress(): is not alive");
        }
    }

    public void setPayloadType(int payloadType) {
        PlayerLogger.debug(LOG_TAG, "setPayloadType(): " + payloadType);
        if (isAlive()) {
            nativeSetPayloadType(payloadType, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "setPayloadType(): is not alive");
        }
    }

    public void setReceivePort(int port) {
        PlayerLogger.debug(LOG_TAG, "setReceivePort(): " + port);
        if (isAlive()) {
            nativeSetReceivePort(port, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "setReceivePort(): is not alive");
        }
    }

    public void setSsrc(long ssrc) {
        PlayerLogger.debug(LOG_TAG, "setSsrc(): " + ssrc);
        if (isAlive()) {
            nativeSetSsrc(ssrc, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "setSsrc(): is not alive");
        }
    }

    public void stop() {
        PlayerLogger.info(LOG_TAG, "stop()");
        // Passing null removes every pending callback and message on the handler, so a delayed
        // play scheduled by playAndStream(true) cannot start after a stop. This runs even when no
        // native player exists.
        pjsipHandler.removeCallbacksAndMessages(null);
        if (isAlive()) {
            nativeStop(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "stop(): is not alive");
        }
    }

    public void stopPlay() {
        PlayerLogger.info(LOG_TAG, "stop()");
        // Also cancels any pending delayed play before only the playback side is stopped natively.
        pjsipHandler.removeCallbacksAndMessages(null);
        if (isAlive()) {
            nativeStopPlay(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "stop(): is not alive");
        }
    }

    public void stopStream() {
        PlayerLogger.info(LOG_TAG, "stop()");
        // Cancels the pending delayed play too, so stopping only the stream still prevents the
        // scheduled playback from starting.
        pjsipHandler.removeCallbacksAndMessages(null);
        if (isAlive()) {
            nativeStopStream(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "stop(): is not alive");
        }
    }

    public void stream() {
        PlayerLogger.info(LOG_TAG, "stream()");
        if (isAlive()) {
            nativeStream(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "stream(): is not alive");
        }
    }

    /**
     * Native entry points; every one except nativeNew takes the handle as its last argument.
     */
    private static native long nativeNew();

    private static native void nativeDelete(long cReference);

    private static native void nativeSetDelegate(PJSIPAudioPlayer jObject, long cReference);

    private static native void nativePlayAndStream(long cReference);

    private static native void nativeStream(long cReference);

    private static native int nativeGetSessionId(long cReference);

    private static native void nativeSetReceivePort(int receivePort, long cReference);

    private static native void nativeSetPayloadType(int payloadType, long cReference);

    private static native void nativeSetDestinationAddress(String address, int port, boolean isIpV6, long cReference);

    private static native void nativeSetSsrc(long ssrc, long cReference);

    private static native int nativeSetCodecData(int codecId, int clockRate, long cReference);

    private static native int nativeSetCodecsData(
        int codecIdIncoming,
        int codecIdOutgoing,
        int clockRateIncoming,
        int clockRateOutgoing,
        long cReference
    );

    private static native void nativePlay(long cReference);

    private static native void nativeStop(long cReference);

    private static native void nativeStopStream(long cReference);

    private static native void nativeStopPlay(long cReference);

    /**
     * Private constructor: the only instance is the one created by PJSIPAudioPlayerHolder.
     */
    private PJSIPAudioPlayer() {
    }

    /**
     * Initialised on first access, so the instance and its Handler are created on the thread that
     * first reads PJSIPAudioPlayerHolder.instance.
     */
    static final class PJSIPAudioPlayerHolder {
        static final PJSIPAudioPlayer instance = new PJSIPAudioPlayer();
    }
}
