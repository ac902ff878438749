/*
 * Immutable pairing of a breed code with its display name, checked when it is built.
 */
package com.alnorel.android.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class BreedModel {

    private final String mCode;
    private final String mLocalizedName;

    /**
     * Both arguments are checked with TextUtils.isEmpty, so null and empty strings are both
     * rejected with IllegalArgumentException, and a built instance always has non-empty values.
     */
    public BreedModel(@NonNull String code, @NonNull String localizedName) {
        if (TextUtils.isEmpty(code)) {
            throw new IllegalArgumentException("Code can't be null");
        }

        if (TextUtils.isEmpty(localizedName)) {
            throw new IllegalArgumentException("Localized name can't be null");
        }

        mCode = code;
        mLocalizedName = localizedName;
    }

    public String getCode() {
        return mCode;
    }

    public String getLocalizedName() {
        return mLocalizedName;
    }

}
