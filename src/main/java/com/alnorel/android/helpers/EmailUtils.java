/*
 * Throws on null; otherwise reports whether the whole string matches the platform's email address
 * pattern.
 */
package com.alnorel.android.helpers;

import androidx.annotation.NonNull;
import android.util.Patterns;

public class EmailUtils {

    public static boolean isValidEmail(@NonNull final String value) {
        if (value == null) {
            throw new IllegalArgumentException("data == null");
        }
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

}
