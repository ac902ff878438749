/*
 * OkHttp request body backed by an in-memory byte array; the array's length is reported as the
 * content length.
 */
package com.alnorel.android.common.network;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okio.BufferedSink;

import java.io.IOException;

class BytesProgressRequestBody extends ProgressRequestBody {

    public final byte[] bytes;

    public BytesProgressRequestBody(@NonNull final MediaType mediaType, @NonNull final byte[] bytes) {
        super(mediaType);
        this.bytes = bytes;
    }

    @Override
    public long contentLength() throws IOException {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final byte[] data = bytes;
        final int dataLength = data.length;
        int readBlockSize;

        for (int offset = 0; dataLength > offset; offset += readBlockSize) {
            // Writes in slices of at most 1024 bytes: 2500 bytes go out as 1024, 1024 and 452, and
            // an empty array writes nothing.
            readBlockSize = Math.min(dataLength - offset, 1024);
            sink.write(data, offset, readBlockSize);
        }
    }
}
