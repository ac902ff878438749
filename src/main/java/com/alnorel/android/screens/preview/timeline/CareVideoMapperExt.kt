/*
 * Turns network care-video records into item data and timeline UI models. The timeline builder
 * groups videos by calendar date. It may put a top navigation header before the group that holds
 * the selected time. It then adds one Video model per video, and in daily-diary mode it appends an
 * upsell when the history was cut at the depth limit. Both mappers build each video's tag map the
 * same way.
 */
package com.alnorel.android.screens.preview.timeline

import com.symetec.DateTimeUtils2
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import java.time.LocalDate
import java.time.LocalDateTime

// region ---- Mappers ----
fun CareVideo.toCareVideoItemData(enabledTags: List<CareVideoTag>) = CareVideoItemData(
    id          = id,
    duration    = duration,
    start       = startDate,
    url         = url,
    tags        = tags?.mapNotNull { it.type }?.let { buildTagStateMap(it, enabledTags) },
    previews    = previews,
    isUnwatched = tags?.any { it.type == CareVideoTag.UNWATCHED } ?: false
)

/**
 * Keys are only the item tags whose supportsAnyOf matches one of the video's tag types. Each value
 * tells whether the enabled config also matches, so a tag present on the video but not enabled
 * maps to false. A video with no matching tags gets an empty map, while null video tags skip this
 * call and leave tags null.
 */
private fun buildTagStateMap(
    tags: List<CareVideoTag>,
    enabledTagsConfig: List<CareVideoTag>
): Map<CareVideoItemTag, Boolean> {
    val map = HashMap<CareVideoItemTag, Boolean>()
    CareVideoItemTag.entries.forEach { tag ->
        if (tag.supportsAnyOf(tags)) {
            map[tag] = tag.supportsAnyOf(enabledTagsConfig)
        }
    }
    return map
}
// endregion ---- Mappers ----

// region ---- UI Models ----

private fun limitVideoHistory(careVideos: List<CareVideo>, videoHistoryDepthValue: Int?): List<CareVideo> {
    // A null depth or a depth above 20 means no limit. Any other depth keeps the first n videos in
    // input order, so a depth of 0 gives an empty list.
    if (videoHistoryDepthValue == null) return careVideos
    if (videoHistoryDepthValue > 20) return careVideos
    return careVideos.take(videoHistoryDepthValue)
}

fun List<CareVideo>.buildTimelineItems(
    selectedDate: LocalDateTime?,
    enabledTags: List<CareVideoTag>,
    alexaEnabled: Boolean,
    videoHistoryDepth: Int?,
    alexaState: TimelineAlexaUiState,
    itemType: TimelineItemType
): List<TimelineItemUiModel> {
    val showDateChips = itemType == TimelineItemType.DAILY_DIARY
    // Only the daily diary trims history; other item types use every video.
    val limitedVideos = if (itemType == TimelineItemType.DAILY_DIARY) limitVideoHistory(this, videoHistoryDepth) else this
    // linkedMapOf keeps each date at the position where it first appears, so groups follow the
    // input order. A later video on an earlier date still joins that earlier group.
    val videosByDate = linkedMapOf<LocalDate, MutableList<CareVideo>>()
    limitedVideos.forEach { video ->
        val dateOnly = DateTimeUtils2.toLocalDateTime2(video.startDate).toLocalDate()
        videosByDate.getOrPut(dateOnly) { mutableListOf() }.add(video)
    }

    val result = mutableListOf<TimelineItemUiModel>()

    videosByDate.forEach {  dateLabel, videosGroup ->
        val videoUiModels: MutableList<TimelineItemUiModel> = mutableListOf<TimelineItemUiModel>()

        // The header goes in only when a video's start equals selectedDate exactly, and it sits
        // ahead of that date's videos.
        if (selectedDate != null && videosGroup.any { DateTimeUtils2.toLocalDateTime2(it.startDate).isEqual(selectedDate) }) {
            videoUiModels.add(
                TimelineItemUiModel.TopNavigation(
                    dateLabel,
                    enabledTags.size,
                    alexaEnabled,
                    alexaState,
                    itemType
                )
            )
        }

        videosGroup.forEachIndexed { index, video ->
            videoUiModels.add(video.toVideoUiModel(
                enabledTags,
                showDateChips || index == 0,
                itemType,
            ))
        }
        result.addAll(videoUiModels)
    }
    val timeline = result.toMutableList()

    // With depth 5 and 8 videos, 5 are kept, the count equals the depth and the upsell is added.
    // With depth 5 and 3 videos, or depth 30 (not limited) and 40 videos, the count differs and no
    // upsell is added.
    if (itemType == TimelineItemType.DAILY_DIARY) {
        val limitedVideosCount = limitedVideos.size
        // The upsell is shown only when the history was cut exactly at the depth limit
        if (videoHistoryDepth == null || limitedVideosCount != videoHistoryDepth) return timeline

        timeline.add(TimelineItemUiModel.DailyDiaryUpsell)
    }
    return timeline
}

/**
 * Same tag and unwatched logic as toCareVideoItemData, but start is converted to LocalDateTime and
 * chip and type flags are added.
 */
fun CareVideo.toVideoUiModel(
    enabledTags: List<CareVideoTag>,
    shouldShowDateChip: Boolean,
    itemType: TimelineItemType,
): TimelineItemUiModel.Video {
    return TimelineItemUiModel.Video(
        id = this.id,
        duration = this.duration,
        start = DateTimeUtils2.toLocalDateTime2(this.startDate),
        url = this.url,
        tags = this.tags?.mapNotNull { it.type }?.let { buildTagStateMap(it, enabledTags) },
        previews = this.previews,
        isUnwatched = this.tags?.any { it.type == CareVideoTag.UNWATCHED } ?: false,
        shouldShowDateChip = shouldShowDateChip,
        itemType = itemType
    )
}
// endregion ---- UI Models ----
