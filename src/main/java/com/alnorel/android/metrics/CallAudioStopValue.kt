/*
 * Event payload for call_audio_stop, an EventValue carrying only the ntw string.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallAudioStopValue(val ntw: String): EventValue()
