/*
 * Keeps an in-memory list of care videos and answers questions about it: the latest or earliest
 * video, the latest video on a given date, and lookup by id. It can also remove videos, mark them
 * watched, and turn the list into timeline UI models. The backing CopyOnWriteArrayList lets
 * readers iterate over a snapshot while other calls change the list.
 */
package com.alnorel.android.screens.preview.timeline

import com.symetec.DateTimeUtils2
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.CopyOnWriteArrayList

class CareVideoListDecorator constructor() {

    /**
     * Each change copies the backing array, so an iteration in progress never sees a partly
     * applied change.
     */
    private val videos: CopyOnWriteArrayList<CareVideo> = CopyOnWriteArrayList()

    /**
     * Appends without removing duplicates or sorting; use addVideosSorted when the order matters.
     */
    fun addVideos(items: List<CareVideo>) {
        videos.addAll(items)
    }

    fun addVideosSorted(timelineItems: List<CareVideo>) {
        addVideos(timelineItems)
        sortByStartDescending()
    }

    fun clearVideos() {
        videos.clear()
    }

    /**
     * Converts each start date to a local date before comparing. Returns the video with the newest
     * start on that day, or null if no video falls on it.
     */
    fun findLatestVideoOn(date: LocalDate): CareVideo? {
        return buildList {
            videos.forEach { video ->
                if (DateTimeUtils2.toLocalDateTime2(video.startDate).toLocalDate() == date) {
                    add(video)
                }
            }
        }.maxByOrNull {
            it.startDate
        }
    }

    /**
     * Null when the list is empty.
     */
    fun getLatestStartDateTime(): LocalDateTime? {
        return getLatestVideo()?.startDate?.let { DateTimeUtils2.toLocalDateTime2(it) }
    }

    fun getLatestVideo(): CareVideo? {
        return videos.maxByOrNull {
            it.startDate
        }
    }

    fun getEarliestVideo(): CareVideo? {
        return videos.minByOrNull {
            it.startDate
        }
    }

    fun removeVideo(videoId: Long) {
        videos.removeAll { video ->
            video.id == videoId
        }
    }

    /**
     * Collects the matching videos into a set first, then removes them in one removeAll call; ids
     * with no match are ignored.
     */
    fun removeVideos(videoIds: List<Long>) {
        videos.removeAll(videos.filter {
            videoIds.contains(it.id)
        }.toSet())
    }

    /**
     * Passes the arguments straight to buildTimelineItems on the current list.
     */
    fun toTimelineItems(
        selectedDateTime: LocalDateTime?,
        selectedCareVideoTags: List<CareVideoTag>,
        hasFullHistoryAccess: Boolean,
        tooltipPositionX: Int?,
        selectedAlexaItemState: TimelineAlexaUiState,
        itemType: TimelineItemType,
    ): List<TimelineItemUiModel> {
        return videos.buildTimelineItems(
            selectedDate = selectedDateTime,
            enabledTags = selectedCareVideoTags,
            alexaEnabled = hasFullHistoryAccess,
            videoHistoryDepth = tooltipPositionX,
            alexaState = selectedAlexaItemState,
            itemType = itemType
        )
    }

    // Replaces the matching video with a copy whose tags no longer contain UNWATCHED.
    fun markWatched(videoId: Long) {
        // Builds a new list in which only videos with the given id are copied; a video with null
        // tags keeps null tags.
        val resultVideos = videos.map { video ->
            if (video.id == videoId) {
                val updatedTags = video.tags?.filterNot { tag ->
                    tag.type == CareVideoTag.UNWATCHED
                }?.toMutableList()
                video.copy(tags = updatedTags)
            } else {
                video
            }
        }

        // The list is emptied and refilled, so a reader running between these two steps can see it
        // empty.
        videos.clear()
        videos.addAll(resultVideos)
    }

    /**
     * A null id, or an id with no match, returns null.
     */
    fun findVideoById(videoId: Long?): CareVideo? {
        return videoId?.let { id -> videos.firstOrNull { it.id == id } }
    }

    /**
     * Sorts newest start date first; lists with fewer than two videos are skipped.
     */
    private fun sortByStartDescending() {
        if (videos.size > 1) {
            videos.sortByDescending {
                it.startDate
            }
        }
    }
}
