// Stand-in for ffmpeg-kit (Log, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled: a command is never run and its session ends failed.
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
