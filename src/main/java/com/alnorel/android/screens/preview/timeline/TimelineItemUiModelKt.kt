/*
 * Query helpers over a list of timeline items that locate videos by type or by date, check safety
 * tags and find the top navigation entry.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel.TopNavigation
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel.Video
import java.time.LocalDate

internal fun List<TimelineItemUiModel>.containsVideo(): Boolean =
    any { it is Video }

/**
 * Matches only the calendar date of start, so a video starting at 23:59 counts on that day alone.
 */
internal fun List<TimelineItemUiModel>.hasVideoOn(localDate: LocalDate): Boolean =
    filterVideos().any { it.start.toLocalDate().isEqual(localDate) }

internal fun List<TimelineItemUiModel>.hasNoVideoOn(localDate: LocalDate): Boolean =
    !hasVideoOn(localDate)

/**
 * Returns the first matching Video, typed as the base class, or null when no video falls on that
 * date.
 */
internal fun List<TimelineItemUiModel>.findVideoOn(date: LocalDate): TimelineItemUiModel? =
    find { it is Video && it.start.toLocalDate() == date }

/**
 * A null tag map or a missing key counts as false; only an explicit true for either tag returns
 * true.
 */
internal fun Video.hasSafetyTag(): Boolean =
    tags?.get(CareVideoItemTag.GLASS_BREAKING) == true ||
        tags?.get(CareVideoItemTag.ALARM_SOUND) == true

internal fun List<TimelineItemUiModel>.filterVideos(): List<Video> =
    filterIsInstance<Video>()

internal fun List<TimelineItemUiModel>.firstTopNavigation(): TimelineItemUiModel? =
    firstOrNull { it is TopNavigation }
