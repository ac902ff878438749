/*
 * Lets a host start a VideoSelectionActionMode for a given listener.
 */
package com.alnorel.android.screens.preview.timeline.selection

interface VideoSelectionActionModeHost {
    fun startActionMode(listener: VideoSelectionActionMode.Listener): VideoSelectionActionMode
}
