/*
 * Tag annotation, kept at runtime, that marks the video mode cap mapper.
 */
package com.alnorel.android.model

import kotlin.annotation.Retention

@Retention
annotation class MediaVideoModeCapToMediaVideoModeMapperQualifier
