package com.alnorel.logger;

import com.hl.symetec.ILoggerCallback;

/**
 * Callbacks of a log upload.
 */
public final class UploadCallback {

    private UploadCallback() {
    }

    /**
     * A scheduled job's callback: the job ends when the logger service reports the upload's end.
     */
    public abstract static class JobCallback extends ILoggerCallback.Stub {
    }
}
