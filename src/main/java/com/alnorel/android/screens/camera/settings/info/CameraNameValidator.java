/*
 * Checks that a camera name, once trimmed, has 1 to 30 characters; the error text quotes the same
 * bounds.
 */
package com.alnorel.android.screens.camera.settings.info;

import android.content.res.Resources;

import com.alnorel.android.R;
import com.alnorel.android.dialogs.validator.Validator;

class CameraNameValidator implements Validator<String> {

    @Override
    public String getErrorMessage(Resources resources) {
        return resources.getString(R.string.cube_name_length_template, 1, 30);
    }

    @Override
    public void validate(String s, ValidatorCallback<String> validatorCallback) {
        boolean isValid = false;
        if (s != null) {
            int length = s.trim()
                    .length();
            isValid = length >= 1 && length <= 30;
        }
        // Null counts as invalid; otherwise the untrimmed text is passed on, so "  ab " (trimmed
        // length 2) is valid but keeps its spaces.
        validatorCallback.onValidated(isValid, s);
    }
}
