/*
 * Wraps one native video player reached through a long handle, and serves as the statistics and
 * frame-count source for it. Each synchronized query checks that the handle is non-zero before
 * calling into native code, and returns null or 0 with an error log otherwise. delete() clears the
 * native delegate, frees the native object and zeroes the handle, in that order, so later calls
 * see a dead player. The private constructor leaves InstanceHolder as the only place an instance
 * is made.
 */
package com.alnorel.pjsip;

import android.graphics.Bitmap;
import android.view.Surface;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;
import com.alnorel.pjsip.data.RtcpStatistic;

public class PJSIPVideoPlayer implements StatisticsProvider, PlayerListener {
    // Native player handle, 0 when there is no native object
    public long handle;

    /**
     * The JVM initialises this holder class on first use of instance, so the player is created
     * lazily and exactly once.
     */
    static final class InstanceHolder {
        static final PJSIPVideoPlayer instance = new PJSIPVideoPlayer();
    }

    private PJSIPVideoPlayer() {
    }

    public final boolean isAlive() {
        return handle != 0;
    }

    /**
     * Callers get null rather than an empty statistic when there is no native object, so they must
     * check the result.
     */
    @Override
    public final synchronized RtcpStatistic getStreamStatistic() {
        if (isAlive()) {
            return nativeGetRtcpStatistic(handle);
        } else {
            Logger.error(LogScopes.PJSIP, "PJSIPVideoPlayer", "getStreamStatistic(): is not alive");
            return null;
        }
    }

    @Override
    public final synchronized long getFramesCount() {
        if (isAlive()) {
            return nativeGetFramesCount(handle);
        } else {
            Logger.error(LogScopes.PJSIP, "PJSIPVideoPlayer", "getFramesCount(): is not alive");
            return 0;
        }
    }

    public final synchronized Bitmap getScreenshot() {
        Logger.info(LogScopes.PJSIP, "PJSIPVideoPlayer", "getScreenshot()");
        if (isAlive()) {
            // The screenshot call takes no handle, but is still refused while the handle is zero.
            return nativeGetScreenshot();
        } else {
            Logger.error(LogScopes.PJSIP, "PJSIPVideoPlayer", "getScreenshot(): is not alive");
            return null;
        }
    }


    public final synchronized void delete() {
        Logger.info(LogScopes.PJSIP, "PJSIPVideoPlayer", "delete()");
        if (isAlive()) {
            // The delegate is set to null while the handle still refers to a live native object;
            // nativeDelete then frees it and the handle is zeroed so it is never passed again.
            nativeSetDelegate(null, handle);
            nativeDelete(handle);
            handle = 0;
        } else {
            Logger.info(LogScopes.PJSIP, "PJSIPVideoPlayer", "delete(): already deleted");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native object when the player is finalised, if delete() was never called; an
        // earlier delete makes this only log.
        delete();
        super.finalize();
    }

    public static native long nativeNew();

    private static native void nativeDelete(long handle);

    public static native boolean nativePlay(long handle);

    public static native boolean nativeStop(long handle);

    public static native void nativeSetDelegate(PJSIPVideoPlayer player, long handle);

    public static native RtcpStatistic nativeGetRtcpStatistic(long handle);

    public static native void nativeSetDestinationAddress(String address, int port, boolean ipV6, long handle);

    public static native void nativeSetPayloadType(int codecType, long handle);

    public static native void nativeSetReceivePort(int port, long handle);

    public static native void nativeSetSsrc(long ssrc, long handle);

    public static native long nativeGetFramesCount(long handle);

    private static native Bitmap nativeGetScreenshot();

    /**
     * Takes no handle, so the surface is set independently of which native player object exists.
     */
    public static native void nativeSetSurface(Surface surface);

    public static native void nativeStartVideoRecording(String path, long handle);

    public static native void nativeStopVideoRecording(long handle);
}
