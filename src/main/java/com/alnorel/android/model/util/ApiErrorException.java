/*
 * Checked exception that carries a message together with the cause of a failed API call.
 */
package com.alnorel.android.model.util;

public class ApiErrorException extends Exception {
    public ApiErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
