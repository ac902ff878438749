// Stand-in for ffmpeg-kit (LogCallback, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled: a command is never run and its session ends failed.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
