/*
 * Finds the first codec info with a matching direction, or null when none matches.
 */
package com.alnorel.android.play.helpers

import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo

fun List<MediaAudioCodecInfo<Codec>>.findByDirection(direction: Int): MediaAudioCodecInfo<Codec>? =
    find { it.direction == direction }
