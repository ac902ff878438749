/*
 * Decides whether a MIME type is supported: empty input and the two listed types are rejected, and
 * any other value is accepted.
 */
package com.alnorel.android.common.old;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ContentType {

    public static boolean isSupportedContentType(@NonNull String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Matching is exact and case-sensitive, so "image/JPEG" counts as supported.
        switch (mimeType) {
            case "multipart/form-data":
            case "image/jpeg":
                return false;
            default:
                return true;
        }
    }
}
