// Stand-in for ffmpeg-kit (FFmpegKit, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled: a command is never run and its session ends failed.
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ffmpeg-kit-standin");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    /** Ends the session on a background thread, failed (or cancelled if cancel() came first). */
    public static FFmpegSession executeAsync(final String command, final FFmpegSessionCompleteCallback completeCallback) {
        final FFmpegSession session = new FFmpegSession();
        executor.execute(() -> {
            String message = "FFmpeg is not available in this build; the command was not run: " + command;
            FFmpegKitConfig.log(new Log(message));
            session.finish(message);
            if (completeCallback != null) completeCallback.apply(session);
        });
        return session;
    }
}
