/*
 * Tag annotation, kept at runtime, that marks the audio codec info mapper.
 */
package com.alnorel.android.model

import kotlin.annotation.Retention

@Retention
annotation class MediaAudioModeCapToMediaAudioCodecInfoMapperQualifier
