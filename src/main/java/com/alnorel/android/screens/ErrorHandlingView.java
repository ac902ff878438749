/*
 * A progress view that can also display an error message.
 */
package com.alnorel.android.screens;

public interface ErrorHandlingView extends IProgressView {
    void showErrorMessage(String message);
}
