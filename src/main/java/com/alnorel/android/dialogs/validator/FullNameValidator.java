/*
 * Checks a full name by its trimmed length, which must be 1 to 255 characters, and hands the
 * verdict and the untrimmed input to the callback. The error text is formatted with those same
 * bounds.
 */
package com.alnorel.android.dialogs.validator;

import android.content.res.Resources;

import com.alnorel.android.R;
import com.alnorel.android.dialogs.validator.Validator;

public class FullNameValidator implements Validator<String> {

    private static final long serialVersionUID = 4800878402796027779L;

    @Override
    public void validate(String valueToValidate, ValidatorCallback<String> callback) {
        boolean isValid = false;
        if (valueToValidate != null) {
            int l = valueToValidate.trim().length();
            isValid = l >= 1 && l <= 255;
        }
        // A null input still reaches the callback, marked invalid.
        callback.onValidated(isValid, valueToValidate);

    }

    @Override
    public String getErrorMessage(Resources resources) {
        return resources.getString(
                R.string.validation_error_full_name,
                1,
                255
        );
    }

}
