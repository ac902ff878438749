/*
 * Reloads the timeline: awaits settings and care data for the cube, stores both on the view model,
 * refreshes tags and previews, then clears the decorator and applies fresh items.
 */
package com.alnorel.android.screens.preview.timeline

import kotlinx.coroutines.rx2.await

internal class ClearAndLoadContentForSelectedDateStep(
    private val viewModel: TimelineViewModel
) {

    suspend fun execute() {
        val settings = viewModel.careRepository
            .getSettings(viewModel.cubeId)
            .await()
        viewModel.careSettings = settings

        val careData = viewModel.careRepository
            .getCareData(viewModel.cubeId)
            .await()
            .unwrap()
        viewModel.careData = careData

        viewModel.fetchCareVideoTags()
        viewModel.fetchAnimatedPreviews()


        val initialItems = viewModel.fetchRecentBeforeSelected()
        // Items after the selected date are fetched only when none exist before it.
        val recentItems: List<TimelineItemUiModel> =
            if (initialItems.isNotEmpty()) initialItems else viewModel.fetchRecentAfterSelected()

        viewModel.careVideoListDecorator.clear()
        viewModel.applyNewerItems(recentItems)
    }

}
