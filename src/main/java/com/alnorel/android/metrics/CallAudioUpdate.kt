/*
 * Wraps a CallAudioUpdateValue as a MetricsEvent with the fixed name call_audio_update, under
 * Category.CALL.
 */
package com.alnorel.android.metrics

class CallAudioUpdate(value: CallAudioUpdateValue) : MetricsEvent("call_audio_update", value, Category.CALL)
