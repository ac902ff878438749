/*
 * Base OkHttp request body. It holds a non-null content type and turns byte counts from subclasses
 * into integer percentages for an optional listener. Factory builds the byte-array variant.
 */
package com.alnorel.android.helpers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class ProgressRequestBody extends RequestBody {

    private final MediaType mediaType;
    /**
     * Optional; while it is null, progress reports are skipped.
     */
    public OnProgressListener listener;

    protected ProgressRequestBody(MediaType mediaType) {
        if (mediaType == null) {
            throw new IllegalArgumentException("MediaType can't be null");
        }
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    protected final void updateProgress(long uploadedLength, long totalLength) {
        if (listener != null) {
            // Long division truncates before the float conversion; for example, 999 of 1000 bytes
            // gives 99, not 99.9.
            float progressPercent = (100 * uploadedLength / totalLength);
            listener.onProgress((int) progressPercent);
        }
    }

    public static class Factory {

        public static ProgressRequestBody create(MediaType mediaType, byte[] bytes) {
            return new BytesProgressRequestBody(mediaType, bytes);
        }

    }
}
