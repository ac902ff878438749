/*
 * Buffer durations in milliseconds for ExoPlayerPool's per-player load control.
 */
package com.alnorel.android.screens.care.fullscreen

internal const val DEFAULT_MAX_BUFFER_MS = 50000
internal const val DEFAULT_MIN_BUFFER_MS = 50000
internal const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 1000
