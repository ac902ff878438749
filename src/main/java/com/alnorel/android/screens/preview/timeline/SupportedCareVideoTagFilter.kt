/*
 * Wraps the view model's tag check as a (CareVideoTag) -> Boolean predicate.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.network.entity.care.CareVideoTag

internal class SupportedCareVideoTagFilter(
    private val viewModel: TimelineViewModel
) : (CareVideoTag) -> Boolean {

    override fun invoke(tag: CareVideoTag): Boolean = viewModel.filterCareProVideoTags(tag)

}
