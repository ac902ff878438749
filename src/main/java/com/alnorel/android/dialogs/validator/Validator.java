/*
 * Defines a pluggable input check for dialogs: validate reports its verdict and the checked input
 * through the callback, and getErrorMessage supplies the text shown when the check fails.
 */
package com.alnorel.android.dialogs.validator;

import android.content.res.Resources;
import androidx.annotation.NonNull;

import java.io.Serializable;

public interface Validator<T> extends Serializable {

    void validate(T input, @NonNull ValidatorCallback<T> callback);

    String getErrorMessage(@NonNull Resources resources);

    interface ValidatorCallback<K> {
        void onValidated(boolean isValid, K result);
    }
}
