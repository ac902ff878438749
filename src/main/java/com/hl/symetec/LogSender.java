/*
 * Sends text through one API call executed on the calling thread and reduces the outcome to a
 * boolean; LogUploadTask keeps the batch queued and asks for a rerun when it gets false.
 */
package com.hl.symetec;

import android.util.Log;

import com.alnorel.logger.network.LoggingApi;

import java.io.IOException;

/**
 * Sends log text to the logs API ({@code PUT v1/logs/send}).
 */
public final class LogSender implements LogSendTask.Sender {

    private final LoggingApi api;

    public LogSender(LoggingApi api) {
        this.api = api;
    }

    @Override
    public boolean send(String message) {
        try {
            return api.send(message).execute().isSuccessful();
        } catch (IOException | RuntimeException e) {
            Log.e("LogSender", "Failed to send logs", e);
            return false;
        }
    }
}
