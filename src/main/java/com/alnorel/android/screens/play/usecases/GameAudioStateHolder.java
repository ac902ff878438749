/*
 * Holds an audio state that must be non-null from construction on, alongside a listener field that
 * other classes in the package can reach.
 */
package com.alnorel.android.screens.play.usecases;

import com.alnorel.android.screens.play.states.AudioState;
import com.alnorel.android.screens.play.states.AudioStateHolder;
import com.alnorel.android.screens.play.states.OnAudioStateChangeListener;

class GameAudioStateHolder implements AudioStateHolder {

    private AudioState mAudioState;
    OnAudioStateChangeListener mAudioStateChangeListener;

    /**
     * Rejects null with IllegalArgumentException, so mAudioState is never null once an instance
     * exists.
     */
    GameAudioStateHolder(AudioState initialAudioState) {
        if (initialAudioState == null) {
            throw new IllegalArgumentException("initialAudioState shouldn't be null");
        }
        mAudioState = initialAudioState;
    }
}
