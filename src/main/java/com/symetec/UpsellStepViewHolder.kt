package com.symetec

import androidx.recyclerview.widget.RecyclerView
import com.alnorel.tracker.onboarding.OnboardingPage

/** One upsell step: its image and title; the screen's button carries the upsell action. */
class UpsellStepViewHolder(
    private val binding: UpsellStepItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OnboardingPage.UpsellPage) {
        binding.ivImage.setImageResource(item.image.imageRes)
        binding.tvTitle.text = item.title
    }
}
