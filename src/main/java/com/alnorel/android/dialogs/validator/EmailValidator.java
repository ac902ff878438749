/*
 * Checks a string against the platform's email address pattern and a length cap, and reports the
 * verdict through the callback rather than a return value, along with a localized message for the
 * failure case.
 */
package com.alnorel.android.dialogs.validator;

import android.content.res.Resources;
import androidx.annotation.NonNull;
import android.util.Patterns;

import com.alnorel.android.R;

public class EmailValidator implements Validator<String> {

    /**
     * This is an exclusive upper bound, so a matching address is valid only with 190 characters or
     * fewer.
     */
    private static final int MAX_LENGTH_POSSIBLE = 191;

    @Override
    public final void validate(@NonNull String string, @NonNull ValidatorCallback<String> callback) {
        boolean isValid = false;
        if (string != null) {
            final boolean isValidPattern = Patterns.EMAIL_ADDRESS.matcher(string).matches();
            final int strLength = string.length();
            isValid = isValidPattern && strLength < MAX_LENGTH_POSSIBLE;
        }
        callback.onValidated(isValid, string);
    }

    @NonNull
    @Override
    public final String getErrorMessage(@NonNull Resources resources) {
        return resources.getString(R.string.user_profile_email_edit_dialog_error_message);
    }
}
