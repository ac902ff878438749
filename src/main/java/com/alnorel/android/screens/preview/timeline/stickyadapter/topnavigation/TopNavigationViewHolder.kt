/*
 * Binds the timeline's top navigation row: title and description picked by item type, plus the
 * timelineAlexaIcon and filter icon buttons. Click listeners are set once in init and forward to
 * the shared TopNavigationButtonClickListener, so rebinding a recycled holder only refreshes
 * texts, icons and visibility.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import com.alnorel.android.databinding.ItemTimelineTopNavigationBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.preview.timeline.TimelineAlexaUiState
import com.alnorel.android.screens.preview.timeline.TimelineItemType
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel

internal class TopNavigationViewHolder(
    private val binding: ItemTimelineTopNavigationBinding,
    private val clickListener: TopNavigationButtonClickListener,
) : RecyclerView.ViewHolder(
    binding.root,
) {

    init {
        binding.timelineFilterIcon.setOnClickListener { view ->
            dispatchFilterClick(view)
        }
        binding.timelineAlexaIcon.setOnClickListener { view ->
            dispatchAlexaClick(view)
        }
    }

    fun bind(model: TimelineItemUiModel.TopNavigation) {
        binding.primaryText.setText(getTitleRes(model.itemType))
        binding.actionText.setText(getDescriptionRes(model.itemType))
        bindAlexaState(model.alexaState)
        bindFilterState(model)
    }

    private fun dispatchFilterClick(view: View) {
        clickListener.onFilterClicked()
    }

    private fun dispatchAlexaClick(view: View) {
        clickListener.onAlexaClicked()
    }

    private fun bindAlexaState(alexaState: TimelineAlexaUiState) {
        binding.timelineAlexaIcon.setVisibleOrGone(alexaState.isVisible)
        binding.timelineAlexaIcon.isEnabled = alexaState.isAvailable
        // A null iconResId keeps the image the view already shows, which after recycling may come
        // from an earlier model.
        alexaState.iconResId?.let { iconResId ->
            binding.timelineAlexaIcon.setImageResource(iconResId)
        }
        // Alpha is applied separately from isEnabled, so a disabled icon looks dimmed only if the
        // state supplies a lower alpha.
        binding.timelineAlexaIcon.alpha = alexaState.alpha
    }

    private fun bindFilterState(model: TimelineItemUiModel.TopNavigation) {
        binding.timelineFilterIcon.setVisibleOrGone(model.isFiltersAvailable)
        // The indicator icon and the count badge both depend on hasAppliedFilters; three applied
        // filters show the indicator icon with the text 3.
        val iconRes = when {
            model.hasAppliedFilters -> R.drawable.round_icon_filter_indicator
            else -> R.drawable.round_icon_filter
        }
        binding.timelineFilterIcon.setImageResource(iconRes)
        binding.timelineFilterCount.setVisibleOrGone(model.hasAppliedFilters)
        // The count text is written on every bind, even while the badge is gone.
        binding.timelineFilterCount.text = model.appliedFiltersCount.toString()
    }

    @StringRes
    private fun getTitleRes(itemType: TimelineItemType): Int {
        // The when has no else, so it must cover every TimelineItemType; a new type fails to
        // compile until it is mapped here.
        val titleRes = when (itemType) {
            TimelineItemType.CARE_VIDEO -> R.string.timeline_navigation_video_title
            TimelineItemType.DAILY_DIARY -> R.string.daily_diary_date_navigation_title
        }
        return titleRes
    }

    @StringRes
    private fun getDescriptionRes(itemType: TimelineItemType): Int {
        // Mirrors getTitleRes; a new item type needs a branch in both mappings.
        val descriptionRes = when (itemType) {
            TimelineItemType.CARE_VIDEO -> R.string.timeline_navigation_video_description
            TimelineItemType.DAILY_DIARY -> R.string.daily_diary_date_navigation_description
        }
        return descriptionRes
    }
}
