/*
 * Contract for a loading indicator bound to a root view. Its factory returns the progress-bar
 * implementation.
 */
package com.alnorel.android.helpers;

import android.view.View;

import androidx.annotation.NonNull;

public interface LoaderIndicator {

    void bindView(@NonNull View rootView);

    void show();

    void hide();

    class Factory {
        public static LoaderIndicator create() {
            return new ProgressBarLoaderIndicator();
        }
    }
}
