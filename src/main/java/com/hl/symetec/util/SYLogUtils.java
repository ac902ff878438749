/*
 * Wraps android.util.Log behind static switches that start false, so nothing is written until a
 * caller sets isUseLog. The audio, video, speak and cmd methods route through d, so they print
 * only when both their own flag and isUseLog are true.
 */
package com.hl.symetec.util;

import android.util.Log;

public class SYLogUtils {
    private static final String TAG = "App Log";
    public static boolean isUseLog;
    public static boolean isAudioDebugON;
    public static boolean isVideoDebugON;
    public static boolean isSpeakDebugON;
    public static boolean isCMDDebugON;

    public SYLogUtils() {
    }

    public static void d(String tag, String content) {
        if (isUseLog)
            Log.d(tag, content);
    }

    public static void e(String tag, String content) {
        if (isUseLog)
            Log.e(tag, content);
    }

    public static void audio(String tag, String content) {
        if (isAudioDebugON)
            d(tag, content);
    }

    public static void video(String tag, String content) {
        if (isVideoDebugON)
            d(tag, content);
    }

    /**
     * P2pAVModel.startSpeak logs its success through this channel.
     */
    public static void speak(String tag, String content) {
        if (isSpeakDebugON)
            d(tag, content);
    }

    public static void cmd(String tag, String content) {
        if (isCMDDebugON)
            d(tag, content);
    }

    public static void i(String tag, String content) {
        if (isUseLog)
            Log.i(tag, content);
    }

    public static void v(String tag, String content) {
        if (isUseLog)
            Log.v(tag, content);
    }

    public static void w(String tag, String content) {
        if (isUseLog)
            Log.w(tag, content);
    }
}
