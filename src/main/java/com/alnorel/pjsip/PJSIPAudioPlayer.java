/*
 * Wraps one native audio player reached through a long handle and logs each call. The synchronized
 * setters check that the handle is non-zero before passing it to a static native method, and log
 * an error instead when it is zero. delete() frees the native object and resets the handle to
 * zero, so later setters and repeated deletes only log. The private constructor leaves
 * InstanceHolder as the only place an instance is made.
 */
package com.alnorel.pjsip;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

public class PJSIPAudioPlayer {
    // Native player handle, 0 when there is no native object
    public long handle;

    /**
     * The JVM initialises this holder class on first use of instance, so the player is built
     * lazily and exactly once without extra locking.
     */
    static final class InstanceHolder {
        static final PJSIPAudioPlayer instance = new PJSIPAudioPlayer();
    }

    private PJSIPAudioPlayer() {
    }

    /**
     * Reads handle without locking; the synchronized callers make the check and the native call
     * one step.
     */
    public final boolean isAlive() {
        return handle != 0;
    }

    public final synchronized void setPayloadType(int codecType) {
        Logger.debug(LogScopes.AUDIO, "PJSIPAudioPlayer", "setPayloadType(): " + codecType);
        if (isAlive()) {
            nativeSetPayloadType(codecType, handle);
        } else {
            Logger.error(LogScopes.PJSIP, "PJSIPAudioPlayer", "setPayloadType(): is not alive");
        }
    }

    /**
     * The int that nativeSetCodecData returns is discarded here.
     */
    public final synchronized void setCodecData(int codec, int clockRate) {
        Logger.debug(LogScopes.AUDIO, "PJSIPAudioPlayer", "setCodecData(): codec=" + codec + ", clockRate=" + clockRate);
        if (isAlive()) {
            nativeSetCodecData(codec, clockRate, handle);
        } else {
            Logger.error(LogScopes.PJSIP, "PJSIPAudioPlayer", "setCodecData(): is not alive");
        }
    }

    public final synchronized void delete() {
        Logger.info(LogScopes.AUDIO, "PJSIPAudioPlayer", "delete()");
        if (isAlive()) {
            // Zeroing the handle right after freeing means a second delete, including the one from
            // finalize after an explicit delete, takes the already-deleted branch instead of
            // freeing twice.
            nativeDelete(handle);
            handle = 0;
        } else {
            Logger.info(LogScopes.PJSIP, "PJSIPAudioPlayer", "delete(): already deleted");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native object when the garbage collector finalises the player, if delete() was
        // never called.
        delete();
        super.finalize();
    }

    public static native long nativeNew();

    private static native void nativeDelete(long handle);

    private static native int nativeSetCodecData(int codec, int clockRate, long handle);

    private static native void nativeSetPayloadType(int codecType, long handle);

    public static native void nativeSetDestinationAddress(String address, int port, boolean isIPv6, long handle);

    public static native void nativeSetReceivePort(int port, long handle);

    public static native void nativeSetSsrc(long ssrc, long handle);

    public static native void nativePlayAndStream(long handle);

    public static native void nativeStop(long handle);

    public static native int nativeGetSessionId(long handle);
}
