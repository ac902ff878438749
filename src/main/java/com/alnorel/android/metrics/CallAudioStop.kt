/*
 * Wraps a CallAudioStopValue as a MetricsEvent with the fixed name call_audio_stop, under
 * Category.CALL.
 */
package com.alnorel.android.metrics

class CallAudioStop(value: CallAudioStopValue) : MetricsEvent("call_audio_stop", value, Category.CALL)
