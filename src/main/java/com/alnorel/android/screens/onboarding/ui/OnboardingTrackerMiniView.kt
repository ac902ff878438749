/*
 * Compact onboarding tracker view that inflates its layout into itself and forwards clicks through
 * three nullable callbacks. bind fills the label from the tracker's first pending action and the
 * progress bar from its completion percent.
 */
package com.alnorel.android.screens.onboarding.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnorel.android.databinding.ViewOnboardingTrackerMiniBinding
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTracker

class OnboardingTrackerMiniView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The layout is attached to this FrameLayout as its parent, so the binding's views are
     * children of this view.
     */
    val binding: ViewOnboardingTrackerMiniBinding = ViewOnboardingTrackerMiniBinding.inflate(
        LayoutInflater.from(context), this,
        /* attachToRoot */
        true
    )

    /**
     * Callbacks are read when each click happens, so they may be set after init; while one is null
     * its click does nothing.
     */
    var onViewClicked: ((Unit) -> Unit)? = null
    var onTitleClicked: ((OnboardingActionType) -> Unit)? = null
    var onSkipClicked: ((Unit) -> Unit)? = null

    init {
        this.binding.root.setOnClickListener { this.onViewClicked?.invoke(Unit) }
        // Clicks on missionsText go to onSkipClicked, not onTitleClicked.
        this.binding.missionsText.setOnClickListener { this.onSkipClicked?.invoke(Unit) }
    }

    fun bind(onboardingTracker: OnboardingTracker) {
        // With no pending action, bind returns early and leaves the label, its listener and the
        // progress bar unchanged.
        val pendingAction = onboardingTracker.firstPendingAction ?: return
        this.binding.labelText.text = pendingAction.type.getActionDescription(this.context)
        this.binding.labelText.setOnClickListener { this.onTitleClicked?.invoke(pendingAction.type) }
        this.binding.progressBar.setProgress(onboardingTracker.completionPercent)
    }
}
