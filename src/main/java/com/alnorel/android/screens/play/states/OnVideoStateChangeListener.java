/*
 * Receives a video state change, with the state before and after it.
 */
package com.alnorel.android.screens.play.states;

import androidx.annotation.NonNull;

public interface OnVideoStateChangeListener {

    void onVideoStateChanged(@NonNull VideoState oldVideoState, @NonNull VideoState newVideoState);
}
