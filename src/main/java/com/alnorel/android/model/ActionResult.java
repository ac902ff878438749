/*
 * Carries a success flag and a message, both set only by the constructor. The message isn't
 * null-checked.
 */
package com.alnorel.android.model;

public class ActionResult {

    private boolean mIsSucceed;
    private String mMessage;

    public ActionResult(boolean isSucceed, String message) {
        mIsSucceed = isSucceed;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSucceed() {
        return mIsSucceed;
    }
}
