/*
 * Defines the item models of the timeline: a date header, the top navigation state, a video entry
 * and a daily diary upsell marker. TopNavigation and Video carry a TimelineItemType from which
 * their flags are derived.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.network.entity.care.Preview
import java.time.LocalDate
import java.time.LocalDateTime

sealed class TimelineItemUiModel {

    data class Header(
        val localDate: LocalDate
    ) : TimelineItemUiModel()

    data class TopNavigation internal constructor(
        val localDate: LocalDate,
        val appliedFiltersCount: Int,
        val filtersFeatureEnabled: Boolean,
        val alexaState: TimelineAlexaUiState,
        val itemType: TimelineItemType
    ) : TimelineItemUiModel() {

        /**
         * For example, a count of 2 gives true, while 0 or a negative count gives false.
         */
        val hasAppliedFilters: Boolean
            get() = appliedFiltersCount > 0

        /**
         * False for DAILY_DIARY even when the feature is enabled, so filters apply only to
         * CARE_VIDEO.
         */
        val isFiltersAvailable: Boolean
            get() = filtersFeatureEnabled && itemType != TimelineItemType.DAILY_DIARY
    }

    data class Video internal constructor(
        val id: Long,
        val duration: Long,
        val start: LocalDateTime,
        val url: String,
        val tags: Map<CareVideoItemTag, Boolean>?,
        val previews: List<Preview>?,
        val isUnwatched: Boolean,
        val shouldShowDateChip: Boolean,
        val itemType: TimelineItemType
    ) : TimelineItemUiModel() {

        /**
         * Derived rather than stored, so it cannot disagree with itemType.
         */
        val isCareVideo: Boolean
            get() = itemType == TimelineItemType.CARE_VIDEO
    }

    /**
     * Carries no data, so one shared instance stands for every upsell entry.
     */
    data object DailyDiaryUpsell : TimelineItemUiModel()
}
