/*
 * Sends an in-memory byte array as an OkHttp request body. It writes 1 KiB chunks and reports
 * progress through the parent's listener after each one.
 */
package com.alnorel.android.helpers;

import okhttp3.MediaType;

import okio.BufferedSink;

import java.io.IOException;

class BytesProgressRequestBody extends ProgressRequestBody {

    private static final int CHUNK_SIZE = 1024;

    /**
     * Stored by reference with no copy, so changes made to the array after construction change
     * what is sent.
     */
    private final byte[] bytes;

    BytesProgressRequestBody(MediaType mediaType, byte[] data) {
        super(mediaType);
        if (data == null) {
            throw new IllegalArgumentException("Data bytes can't be null");
        }
        this.bytes = data;
    }

    @Override
    public long contentLength() throws IOException {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        int byteCount = bytes.length;
        int offset = 0;
        // Each pass writes the smaller of the remaining bytes and 1024. For example, 2500 bytes go
        // out as 1024, 1024 and 452, reporting 40, 81 and 100 percent.
        while (byteCount > offset) {
            int chunkSize = byteCount - offset;
            if (chunkSize >= CHUNK_SIZE) {
                chunkSize = CHUNK_SIZE;
            }
            sink.write(bytes, offset, chunkSize);
            offset += chunkSize;
            updateProgress(offset, byteCount);
        }
        // Reports the full length once more after the loop, so the last report always uses the
        // total.
        updateProgress(byteCount, byteCount);
    }
}
