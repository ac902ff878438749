/*
 * Keeps the current VideoState and tells one optional listener about each change before recording
 * it. The constructor and changeVideoState reject null with IllegalArgumentException, so the held
 * state is never null. setListener replaces any earlier listener, and passing null stops
 * notifications.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.screens.play.states.OnVideoStateChangeListener;
import com.alnorel.android.screens.play.states.VideoState;
import com.alnorel.android.screens.play.states.VideoStateHolder;

final class GameVideoStateHolder implements VideoStateHolder {

    private VideoState videoState;
    private OnVideoStateChangeListener listener;

    GameVideoStateHolder(@NonNull final VideoState currentVideoState) {
        // The @NonNull annotation is not checked at run time, hence the explicit test.
        if (currentVideoState == null) {
            throw new IllegalArgumentException("currentVideoState shouldn't be null");
        }
        this.videoState = currentVideoState;
    }

    void changeVideoState(@NonNull final VideoState newVideoState) {
        if (newVideoState == null) {
            throw new IllegalArgumentException("newVideoState shouldn't be null");
        }
        if (listener != null) {
            // The listener receives the old state first and the new one second, before the field
            // is updated. If the listener throws, the held state keeps its old value. No equality
            // check is made, so setting the same state again still notifies.
            listener.onVideoStateChanged(videoState, newVideoState);
        }
        videoState = newVideoState;
    }

    void setListener(@Nullable final OnVideoStateChangeListener listener) {
        this.listener = listener;
    }
}
