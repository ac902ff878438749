/*
 * For each emitted video id, toggles its visibility when the UNWATCHED tag is active, otherwise
 * marks it watched in the decorator; items are refreshed either way.
 */
package com.alnorel.android.screens.preview.timeline

import com.symetec.ValueCollector
import com.alnorel.android.core.network.entity.care.CareVideoTag

internal class WatchedCareVideosCollector(
    private val viewModel: TimelineViewModel
) : ValueCollector<Long> {

    override suspend fun emit(value: Long) {
        if (viewModel.careVideoTags.contains(CareVideoTag.UNWATCHED)) {
            viewModel.toggleVideoVisibility(value)
        } else {
            viewModel.careVideoListDecorator.markAsWatched(value)
        }

        viewModel.refreshItems()
    }

}
