/*
 * Immutable record of one fix-flow failure: an icon value, a title, a message, the step where the
 * failure happened and the error kind. The constructor is private, so create is the only way to
 * get an instance and every instance has passed its checks. The getters return the stored values
 * unchanged.
 */
package com.alnorel.android.screens.setup.fix4k.configuration;

import android.text.TextUtils;

public final class FixErrorFullInfo {

    private final int mErrorIcon;
    private final String mErrorTitle;
    private final String mErrorMessage;
    private final Fix4kStep mFix4kStep;
    private final Fix4kError mFix4kError;

    /**
     * The icon is stored as given with no check, so 0 or any other int is accepted.
     */
    public static FixErrorFullInfo create(int errorIcon,
                                          String errorTitle,
                                          String errorMessage,
                                          Fix4kStep step,
                                          Fix4kError fix4kError) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one throws here;
        // the message check below works the same way.
        if (TextUtils.isEmpty(errorTitle)) {
            throw new IllegalArgumentException("Error title can't be null or empty");
        }

        if (TextUtils.isEmpty(errorMessage)) {
            throw new IllegalArgumentException("Error message can't be null or empty");
        }

        if (step == null) {
            throw new IllegalArgumentException("Fix4kStep can't be null");
        }

        if (fix4kError == null) {
            throw new IllegalArgumentException("Fix4kError can't be null");
        }

        return new FixErrorFullInfo(errorIcon, errorTitle, errorMessage, step, fix4kError);
    }

    private FixErrorFullInfo(int errorIcon, String errorTitle,
                             String errorMessage,
                             Fix4kStep fix4kStep,
                             Fix4kError fix4kError) {
        mErrorIcon = errorIcon;
        mErrorTitle = errorTitle;
        mErrorMessage = errorMessage;
        mFix4kStep = fix4kStep;
        mFix4kError = fix4kError;
    }

    public final int getErrorIcon() {
        return mErrorIcon;
    }

    public final String getErrorTitle() {
        return mErrorTitle;
    }

    public final String getErrorMessage() {
        return mErrorMessage;
    }

    public final Fix4kStep getFix4kStep() {
        return mFix4kStep;
    }

    public final Fix4kError getFix4kError() {
        return mFix4kError;
    }
}
