/*
 * Contract for an error view bound to a root view, showing a message with an optional retry click
 * listener. Its factory returns a SimpleErrorIndicator.
 */
package com.alnorel.android.helpers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ErrorIndicator {

    void bindView(@NonNull View rootView);

    void showError(String message);

    void setRetryListener(@Nullable View.OnClickListener listener);

    void show();

    void hide();

    class Factory {
        public static ErrorIndicator create() {
            return new SimpleErrorIndicator();
        }
    }
}
