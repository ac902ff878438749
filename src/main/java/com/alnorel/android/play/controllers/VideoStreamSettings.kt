/*
 * Immutable value holding the parameters of one call's video stream; shangYunStreamSettings may be
 * null.
 */
package com.alnorel.android.play.controllers

import com.alnorel.android.play.model.ShangYunStreamSettings

data class VideoStreamSettings(
    val callId: Long,
    val width: Int,
    val height: Int,
    val fps: Int,
    val localPort: Int,
    val payload: Int,
    val ssrc: Long,
    val mediaRoute: Int,
    val isEnet: Boolean,
    val isNgStreaming: Boolean,
    val shangYunStreamSettings: ShangYunStreamSettings?
)
