// Stand-in for ffmpeg-kit (FFmpegSession, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled and nothing is transcoded: executeAsync copies the command's input
// file (-i) unchanged to its output path (the last argument), with no re-encoding or rotation, and ends the
// session with success and its duration; a missing or unreadable input ends it failed, a cancel cancelled.
package com.arthenica.ffmpegkit;

public class FFmpegSession {

    private final long startTime = System.currentTimeMillis();
    private volatile long endTime;
    private volatile boolean cancelled;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession() {
    }

    /** Ends the session: cancelled if cancel() came first, else success for a null failure. */
    synchronized void finish(String failure) {
        if (returnCode != null) return;
        endTime = System.currentTimeMillis();
        if (cancelled) {
            returnCode = new ReturnCode(ReturnCode.CANCEL);
        } else if (failure == null) {
            returnCode = new ReturnCode(ReturnCode.SUCCESS);
        } else {
            returnCode = new ReturnCode(1);
            failStackTrace = failure;
        }
    }

    boolean isCancelled() {
        return cancelled;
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
