// Stand-in for ffmpeg-kit (FFmpegSession, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled: a command is never run and its session ends failed.
package com.arthenica.ffmpegkit;

public class FFmpegSession {

    private final long startTime = System.currentTimeMillis();
    private volatile long endTime;
    private volatile boolean cancelled;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession() {
    }

    synchronized void finish(String failure) {
        if (returnCode != null) return;
        endTime = System.currentTimeMillis();
        if (cancelled) {
            returnCode = new ReturnCode(ReturnCode.CANCEL);
        } else {
            returnCode = new ReturnCode(1);
            failStackTrace = failure;
        }
    }

    /** Run time in milliseconds; 0 until the session has ended. */
    public long getDuration() {
        return endTime == 0 ? 0 : endTime - startTime;
    }

    /** Null until the session has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public void cancel() {
        cancelled = true;
    }
}
