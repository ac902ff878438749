// Stand-in for ffmpeg-kit (FFmpegKitConfig, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled: a command is never run and its session ends failed.
package com.arthenica.ffmpegkit;

public final class FFmpegKitConfig {

    private static volatile LogCallback logCallback;

    private FFmpegKitConfig() {
    }

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    static void log(Log log) {
        LogCallback callback = logCallback;
        if (callback != null) callback.apply(log);
    }
}
