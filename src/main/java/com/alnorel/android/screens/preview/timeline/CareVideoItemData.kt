/*
 * Immutable value describing one timeline video: its id, duration, start time, URL, optional
 * per-tag flags, optional previews and whether it is unwatched.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.network.entity.care.Preview
import java.util.Date

data class CareVideoItemData constructor(
        val id: Long,
        val duration: Long,
        val start: Date,
        val url: String,
        val tags: Map<CareVideoItemTag, Boolean>?,
        val previews: List<Preview>?,
        val isUnwatched: Boolean
)
