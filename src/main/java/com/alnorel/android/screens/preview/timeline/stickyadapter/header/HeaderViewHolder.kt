/*
 * Shows a day label chip for one timeline row and reports taps on it as a LocalDate. bind reduces
 * the model to midnight of its day, formats that time for the chip, wires the chip click back to
 * the same day and then shows or hides the whole row. Models other than Header, TopNavigation or
 * Video return early, so the view keeps whatever it was last bound with.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter.header

import android.view.View
import com.alnorel.android.databinding.ItemTimelineHeaderBinding
import com.alnorel.android.helpers.setVisibleOrHidden
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel
import com.alnorel.android.screens.preview.timeline.date.DateFormatter
import com.alnorel.android.screens.preview.timeline.stickyadapter.stickyheader.StickyHeaderViewHolder
import java.time.LocalDate
import java.time.LocalDateTime

internal class HeaderViewHolder(
    private val binding: ItemTimelineHeaderBinding,
    private val dateFormatter: DateFormatter,
    private val clickListener: (LocalDate) -> Unit,
) : StickyHeaderViewHolder(
    binding.root,
) {

    fun bind(
        model: TimelineItemUiModel,
        shouldHideItemContent: Boolean,
    ) {
        val startOfDay = resolveStartOfDay(
            model = model,
        )
        if (startOfDay == null) {
            return
        }
        binding.chip.text = dateFormatter.formatDayLabel(
            localDateTime = startOfDay,
        )
        binding.chip.setOnClickListener { view ->
            notifyDateClicked(
                time = startOfDay,
                view = view,
            )
        }
        itemView.setVisibleOrHidden(
            isVisible = shouldHideItemContent.not(),
        )
    }

    /**
     * Header and TopNavigation use their own date; a Video starting at 14:30 maps to 00:00 of that
     * same day, so every row of one day gets the same label.
     */
    private fun resolveStartOfDay(
        model: TimelineItemUiModel,
    ): LocalDateTime? {
        return when (model) {
            is TimelineItemUiModel.Header -> model.localDate.atStartOfDay()
            is TimelineItemUiModel.TopNavigation -> model.localDate.atStartOfDay()
            is TimelineItemUiModel.Video -> model.start.toLocalDate().atStartOfDay()
            else -> null
        }
    }

    /**
     * Only the date part reaches clickListener; the midnight time added by resolveStartOfDay is
     * dropped again here.
     */
    private fun notifyDateClicked(time: LocalDateTime, view: View) {
        val localDate = time.toLocalDate()
        clickListener.invoke(localDate)
    }
}
