package com.alnorel.tracker.onboarding

import androidx.recyclerview.widget.DiffUtil

/** Steps have no id: a step is the same item when it is equal. */
object OnboardingStepDiffCallback : DiffUtil.ItemCallback<OnboardingPage>() {
    override fun areItemsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage): Boolean = oldItem == newItem
}
