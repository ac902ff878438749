/*
 * Holds the upsell row and reports a tap on its title text to onCtaClickListener, always passing
 * the DailyDiaryUpsell object rather than any bound data; taps elsewhere on the row are not
 * handled here.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.databinding.ItemTimelineDailyDiaryUpsellBinding
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel

class DailyDiaryUpsellViewHolder(
    binding: ItemTimelineDailyDiaryUpsellBinding,
    private val onCtaClickListener: (TimelineItemUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.titleText.setOnClickListener(::handleCtaClick)
    }

    private fun handleCtaClick(@Suppress("UNUSED_PARAMETER") v: View) {
        onCtaClickListener(TimelineItemUiModel.DailyDiaryUpsell)
    }
}
