/*
 * Holds one playlist as a value with read-only properties: its ids, start time, total duration,
 * tags and previews, plus a video list that may be null.
 */
package com.alnorel.android.screens.care.playlist.domain

import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.network.entity.care.Preview
import java.time.ZonedDateTime

data class CarePlaylist(
    val id: Long,
    val alnorelId: Long,
    val startDate: ZonedDateTime,
    val videos: List<CarePlaylistVideo>?,
    val duration: Long,
    val tags: List<CareVideoTag>,
    val previews: List<Preview>
)
