/*
 * Declares a blink animation over views in a layout: a root view must be bound before start and
 * stop are called, and Factory supplies the implementation.
 */
package com.alnorel.android.helpers;

import androidx.annotation.NonNull;
import android.view.View;

public interface BlinkingAnimation {

    void bindViews(@NonNull View rootView);

    void start();

    void stop();

    class Factory {

        @NonNull
        public static BlinkingAnimation create() {
            return new BlinkingAnimationImpl();
        }

    }

}
