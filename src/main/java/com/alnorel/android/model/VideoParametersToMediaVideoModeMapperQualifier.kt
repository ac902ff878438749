package com.alnorel.android.model

import kotlin.annotation.Retention

/**
 * With no argument, Retention defaults to runtime. This tags the parameters to video mode binding.
 */
@Retention
annotation class VideoParametersToMediaVideoModeMapperQualifier
