/*
 * Wraps an OkHttp response body so that each read from its stream reports progress. contentType
 * and contentLength pass straight through to the wrapped body. source() builds, once, a buffered
 * stream over a forwarding source that keeps a running byte count and calls the listener after
 * every read with that count and the wrapped body's length.
 */
package com.alnorel.android.model.entity;

import androidx.annotation.NonNull;

import okio.BufferedSource;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import com.alnorel.android.helpers.DownloadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class DownloadProgressResponseBody extends ResponseBody {

    @NonNull
    private final ResponseBody mResponseBody;
    @NonNull
    private final DownloadProgressListener mProgressListener;

    /**
     * Built on the first call to source() and reused afterwards, so every caller reads the same
     * stream and the byte count is kept in one place.
     */
    private BufferedSource mBufferedSource;

    public DownloadProgressResponseBody(@NonNull ResponseBody responseBody,
                                        @NonNull DownloadProgressListener progressListener) {
        if (responseBody == null) {
            throw new IllegalArgumentException("responseBody shouldn't be null");
        }

        if (progressListener == null) {
            throw new IllegalArgumentException("progressListener shouldn't be null");
        }

        mResponseBody = responseBody;

        mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Running total for this one stream; a read returning -1 at end of stream adds 0, so
            // the last callback repeats the final total.
            long mTotalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                final long bytesRead = super.read(sink, byteCount);
                mTotalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (mProgressListener != null) {
                    // Called on every read, including the one at end of stream; the length is
                    // whatever the wrapped body reports, which OkHttp gives as -1 when it is
                    // unknown.
                    mProgressListener.onProgress(mTotalBytesRead, mResponseBody.contentLength());
                }
                return bytesRead;
            }
        };
    }

}
