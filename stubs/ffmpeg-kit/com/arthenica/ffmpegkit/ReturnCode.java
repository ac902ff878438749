// Stand-in for ffmpeg-kit (ReturnCode, com.arthenica:ffmpeg-kit, retired), written for this project; it is
// not the real library. No FFmpeg is bundled and nothing is transcoded: executeAsync copies the command's input
// file (-i) unchanged to its output path (the last argument), with no re-encoding or rotation, and ends the
// session with success and its duration; a missing or unreadable input ends it failed, a cancel cancelled.
package com.arthenica.ffmpegkit;

public class ReturnCode {

    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    public boolean isValueCancel() {
        return value == CANCEL;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
