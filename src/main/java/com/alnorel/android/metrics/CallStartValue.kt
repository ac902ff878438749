/*
 * Network type plus the video and audio player-capability strings built in CallMetricsFactory.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallStartValue(
   val ntw: String,
   val video_player_capabilities: String,
   val audio_player_capabilities: String
) : EventValue()
