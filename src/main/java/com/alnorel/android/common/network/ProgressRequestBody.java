/*
 * Abstract OkHttp request body that holds a required media type and reports it as the content
 * type; subclasses supply the length and the content.
 */
package com.alnorel.android.common.network;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class ProgressRequestBody extends RequestBody {

    public final MediaType mediaType;

    /**
     * create returns a body that writes the given byte array.
     */
    public static class Factory {
        public static ProgressRequestBody create(@NonNull final MediaType mediaType, @NonNull final byte[] bytes) {
            return new BytesProgressRequestBody(mediaType, bytes);
        }
    }

    public ProgressRequestBody(@NonNull final MediaType mediaType) {
        if (mediaType == null) {
            throw new IllegalArgumentException("MediaType can't be null");
        }
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }
}
