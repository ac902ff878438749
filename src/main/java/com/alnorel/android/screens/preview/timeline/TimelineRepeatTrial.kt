/*
 * Holds repeat-trial prompt content: optional texts and image, plus a required url and duration.
 */
package com.alnorel.android.screens.preview.timeline

import java.time.Duration

data class TimelineRepeatTrial internal constructor(
    val header: String?,
    val description: String?,
    val ctaText: String?,
    val duration: Duration,
    val url: String,
    val imageUrl: String?
)
