package com.alnorel.logger.service;

import android.content.Context;

import com.hl.symetec.ILoggerCallback;

/**
 * Asks the logger service to upload its queued log messages.
 */
public interface LogUploader {

    void bind(Context context);

    void unbind(Context context);

    /** Starts an upload; the callback hears when it is over. */
    void uploadLogs(ILoggerCallback callback);
}
