/*
 * Decides whether a request body with a given content type may be included in a request signature.
 */
package com.alnorel.android.model.util;

import android.text.TextUtils;

public class ContentType {

    public static boolean isSignableContentType(final String contentType) {
        // A null or empty content type returns false.
        if (TextUtils.isEmpty(contentType)) {
            return false;
        }

        // Only these two exact strings are rejected; any other non-empty type returns true.
        switch (contentType) {
            case "multipart/form-data":
            case "image/jpeg":
                return false;
        }
        return true;
    }
}
