// Stand-in for ffmpeg-kit (Log, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled and nothing is transcoded: executeAsync copies the command's input
// file (-i) unchanged to its output path (the last argument), with no re-encoding or rotation, and ends the
// session with success and its duration; a missing or unreadable input ends it failed, a cancel cancelled.
package com.arthenica.ffmpegkit;

public class Log {

    private final String message;

    Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
