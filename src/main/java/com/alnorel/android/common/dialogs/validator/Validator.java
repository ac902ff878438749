/*
 * Defines a serializable value check that reports its verdict through a callback, so the result
 * may arrive later. It also supplies the error text to show.
 */
package com.alnorel.android.common.dialogs.validator;

import android.content.res.Resources;

import java.io.Serializable;

public interface Validator<T> extends Serializable {

    interface ValidatorCallback<K> {
        void onValidationResult(Object data, boolean isValidate);
    }

    void validate(T data, ValidatorCallback<T> validatorCallback);

    String getErrorMessage(Resources resources);

}
