/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.alnorel.android.screens.play.states;

public interface OnAudioStateChangeListener {
}
