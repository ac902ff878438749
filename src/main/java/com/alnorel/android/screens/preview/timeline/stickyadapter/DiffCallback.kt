/*
 * Tells DiffUtil how to match timeline items across list updates: top navigation by equality,
 * headers by date, videos by id.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter

import androidx.recyclerview.widget.DiffUtil
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel

object DiffCallback : DiffUtil.ItemCallback<TimelineItemUiModel>() {

    override fun areItemsTheSame(
        old: TimelineItemUiModel,
        new: TimelineItemUiModel
    ): Boolean {
        // Mixed kinds and DailyDiaryUpsell pairs give false, so an upsell row is removed and
        // reinserted on each diff.
        return when {
            old is TimelineItemUiModel.TopNavigation && new is TimelineItemUiModel.TopNavigation -> old == new
            old is TimelineItemUiModel.Header && new is TimelineItemUiModel.Header -> old.localDate == new.localDate
            old is TimelineItemUiModel.Video && new is TimelineItemUiModel.Video -> old.id == new.id

            else -> false
        }
    }

    override fun areContentsTheSame(
        old: TimelineItemUiModel,
        new: TimelineItemUiModel
    ): Boolean {
        // A video with the same id but changed fields counts as a change and is rebound.
        return old == new
    }
}
