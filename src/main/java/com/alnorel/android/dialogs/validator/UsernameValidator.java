/*
 * Accepts a username made only of word characters (ASCII letters, digits or underscore) with a
 * length of 4 to 15. It reports the verdict and the raw input to the callback synchronously, and
 * builds a localized error message from the same bounds.
 */
package com.alnorel.android.dialogs.validator;

import android.content.res.Resources;

import com.alnorel.android.R;
import com.alnorel.android.dialogs.validator.Validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsernameValidator implements Validator<String> {

    private static final long serialVersionUID = 5830539090973750379L;

    @Override
    public void validate(String valueToValidate, ValidatorCallback<String> callback) {
        boolean isValid = false;
        if (valueToValidate != null) {
            Pattern pattern = Pattern.compile("^\\w+$");
            Matcher matcher = pattern.matcher(valueToValidate);
            // Because \w matches no whitespace, trimming changes nothing once the pattern matches.
            // For example, "abc" fails at length 3, "abc_12" passes, and "ab cd" fails the
            // pattern.
            int l = valueToValidate.trim().length();
            isValid = matcher.matches()
                    && l >= 4
                    && l <= 15;
        }
        callback.onValidated(isValid, valueToValidate);
    }

    @Override
    public String getErrorMessage(Resources resources) {
        return resources.getString(
                R.string.validation_error_username,
                4,
                15
        );
    }

}
