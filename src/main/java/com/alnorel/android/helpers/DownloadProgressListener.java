/*
 * Receives download progress, bytes written against content length, on a worker thread.
 */
package com.alnorel.android.helpers;

import androidx.annotation.IntRange;
import androidx.annotation.WorkerThread;

public interface DownloadProgressListener {

    @WorkerThread
    void onProgress(@IntRange(from = 0) long writtenBytes, @IntRange(from = 0) long contentLength);

}
