package com.alnorel.android.common.network;

import androidx.annotation.NonNull;

import com.hl.symetec.ep4;
import com.hl.symetec.p76;

/**
 * Request body whose media type is fixed at construction and cannot be null.
 */
public abstract class ProgressRequestBody extends p76 {

    public final ep4 mediaType;

    public static class Factory {
        public static ProgressRequestBody create(@NonNull final ep4 mediaType, @NonNull final byte[] bytes) {
            return new BytesProgressRequestBody(mediaType, bytes);
        }
    }

    public ProgressRequestBody(@NonNull final ep4 mediaType) {
        // Checked at runtime too, since @NonNull alone does not stop a null caller.
        if (mediaType == null) {
            throw new IllegalArgumentException("MediaType can't be null");
        }
        this.mediaType = mediaType;
    }

    @Override
    public ep4 contentType() {
        return mediaType;
    }
}
