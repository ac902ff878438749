/*
 * Holds the values needed to set up one audio stream with a remote peer; as a data class, it
 * compares and copies by value.
 */
package com.alnorel.android.play.controllers

import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo

data class AudioStreamSettings(
    val remoteAddress: String,
    val remotePort: Int,
    val localPort: Int,
    val payload: Int,
    val ssrc: Long,
    val codecs: List<MediaAudioCodecInfo<Codec>>,
    val isTwoWayAudioSupported: Boolean
)
