/*
 * Converts the server's highlights into domain highlights. Each entry's type string is matched
 * against the keys from toRemoteKey, and its interval strings are parsed as LocalTime. Its videos
 * are kept only if they have a preview URL. Entries of unknown type are dropped without error. A
 * malformed time or video start throws instead, and the repository's mapCatching turns that into a
 * failed Result for the whole list.
 */
package com.alnorel.android.screens.preview.timeline.highlights.data

import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.Preview
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlight
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightType
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightVideoRecord
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DailyDiaryHighlightsMapper {

    fun toDomainHighlights(dailyDiaryHighlightsDto: DailyDiaryHighlightsDto): List<DailyDiaryHighlight> {
        val highlights = mutableListOf<DailyDiaryHighlight>()

        for (dailyDiaryHighlightDto in dailyDiaryHighlightsDto.highlights) {

            // Skips any type that is not one of the four keys, so a "lunch" entry is left out and
            // the rest keep their order.
            val type: DailyDiaryHighlightType = parseType(dailyDiaryHighlightDto.type) ?: continue
            // Expects ISO local time such as "08:30" or "08:30:00"; anything else throws
            // DateTimeParseException.
            val intervalStart: LocalTime = LocalTime.parse(dailyDiaryHighlightDto.intervalStart)
            val intervalEnd: LocalTime = LocalTime.parse(dailyDiaryHighlightDto.intervalEnd)
            val videoRecords: List<DailyDiaryHighlightVideoRecord> =
                dailyDiaryHighlightDto.videoRecords.toVideoRecords()

            val highlight = DailyDiaryHighlight(
                type = type,
                title = dailyDiaryHighlightDto.title,
                message = dailyDiaryHighlightDto.message,
                intervalStartTime = intervalStart,
                intervalEndTime = intervalEnd,
                videoRecords = videoRecords
            )

            highlights.add(highlight)
        }

        return highlights
    }

    /**
     * Matching is exact and case-sensitive, so "Morning" gives null.
     */
    private fun parseType(type: String): DailyDiaryHighlightType? {
        return when (type) {
            DailyDiaryHighlightType.MORNING.toRemoteKey() -> DailyDiaryHighlightType.MORNING
            DailyDiaryHighlightType.DAYTIME.toRemoteKey() -> DailyDiaryHighlightType.DAYTIME
            DailyDiaryHighlightType.EVENING.toRemoteKey() -> DailyDiaryHighlightType.EVENING
            DailyDiaryHighlightType.NIGHT.toRemoteKey() -> DailyDiaryHighlightType.NIGHT
            else -> null
        }
    }

    private fun List<CareVideo>.toVideoRecords(): List<DailyDiaryHighlightVideoRecord> {
        val videoRecords = mutableListOf<DailyDiaryHighlightVideoRecord>()

        forEach { video ->
            val firstVideoPreview: Preview? = video.previews.firstOrNull()
            val firstVideoPreviewUrl: String? = firstVideoPreview?.url

            // A video with no previews or a null preview URL is left out of the list.
            if (firstVideoPreview != null && firstVideoPreviewUrl != null) {
                val videoRecord = DailyDiaryHighlightVideoRecord(
                    id = video.id,
                    alnorelId = video.alnorelId,
                    startDate = ZonedDateTime
                        .parse(video.start, DateTimeFormatter.ISO_DATE_TIME)
                        .withZoneSameInstant(ZoneId.systemDefault()),
                    url = video.url,
                    previewUrl = firstVideoPreviewUrl,
                    duration = video.duration,
                )

                videoRecords.add(videoRecord)
            }
        }

        return videoRecords
    }

}
