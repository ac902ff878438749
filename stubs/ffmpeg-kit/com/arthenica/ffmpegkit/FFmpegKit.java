// Stand-in for ffmpeg-kit (FFmpegKit, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled and nothing is transcoded: executeAsync copies the command's input
// file (-i) unchanged to its output path (the last argument), with no re-encoding or rotation, and ends the
// session with success and its duration; a missing or unreadable input ends it failed, a cancel cancelled.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * On a background thread, copies the input (-i) to the output (the last argument) and ends the
     * session: success, failed for a missing or unreadable input, or cancelled if cancel() came first.
     */
    public static FFmpegSession executeAsync(final String command, final FFmpegSessionCompleteCallback completeCallback) {
        final FFmpegSession session = new FFmpegSession();
        executor.execute(() -> {
            FFmpegKitConfig.log(new Log("ffmpeg " + command));
            session.finish(copy(arguments(command), session));
            if (completeCallback != null) completeCallback.apply(session);
        });
        return session;
    }

    /** Copies the input to the output; null when done or cancelled, else what failed. */
    private static String copy(List<String> args, FFmpegSession session) {
        int input = args.indexOf("-i");
        if (input < 0 || input + 1 >= args.size() - 1) return "No input or output file in the command";
        File in = new File(args.get(input + 1));
        File out = new File(args.get(args.size() - 1));
        byte[] buffer = new byte[64 * 1024];
        try (InputStream from = new FileInputStream(in); OutputStream to = new FileOutputStream(out)) {
            for (int n; (n = from.read(buffer)) != -1 && !session.isCancelled(); ) {
                to.write(buffer, 0, n);
            }
            return null;
        } catch (IOException e) {
            String message = in + ": " + e.getMessage();
            FFmpegKitConfig.log(new Log(message));
            return message;
        }
    }

    /** The command's arguments: split at spaces, a quoted part kept whole without its quotes. */
    private static List<String> arguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        char quote = 0;
        boolean inArg = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else arg.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
                inArg = true;
            } else if (c == ' ') {
                if (inArg) args.add(arg.toString());
                arg.setLength(0);
                inArg = false;
            } else {
                arg.append(c);
                inArg = true;
            }
        }
        if (inArg) args.add(arg.toString());
        return args;
    }
}
