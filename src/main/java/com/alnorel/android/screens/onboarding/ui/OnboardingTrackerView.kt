/*
 * A compound view that inflates its layout into itself and shows onboarding progress together with
 * the first pending action. bindTracker sets the progress bar from the completion percent, then
 * fills the body and header text from the first pending action. Clicks on the footer text and the
 * body text go to the two optional callback properties. Those callbacks are read when a click
 * happens, so the host may set them before or after binding.
 */
package com.alnorel.android.screens.onboarding.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alnorel.android.databinding.ViewOnboardingTrackerBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.onboarding.domain.OnboardingAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTracker

internal class OnboardingTrackerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Receives a Unit argument and fires when the footer text is clicked; a null value makes the
     * click do nothing.
     */
    var onAllActionsClicked: ((Unit) -> Unit)? = null
    var onTitleClicked: ((OnboardingActionType) -> Unit)? = null

    val binding: ViewOnboardingTrackerBinding

    init {
        // Attaching to this view makes the inflated layout's views children of this FrameLayout,
        // and the footer listener is set once here instead of on each bind.
        binding = ViewOnboardingTrackerBinding.inflate(LayoutInflater.from(context), this, true).apply {
            footerText.setOnClickListener(::handleAllActionsClick)
        }
    }

    fun bindTracker(onboardingTracker: OnboardingTracker) {
        binding.progressBar.setProgress(onboardingTracker.completionPercent)
        // With no pending action, only the progress bar changes, and the body text, header and
        // body click listener keep whatever an earlier bind set.
        val action = onboardingTracker.firstPendingAction ?: return
        val type = action.type
        binding.bodyText.setText(type.getActionDescription(context))
        // The listener captures this action, so a later bind replaces it and a click reports the
        // latest action's type.
        binding.bodyText.setOnClickListener { handleActionClick(action, it) }
        val subtitle = action.type.getActionSubtitle(context)
        binding.headerText.setText(subtitle)
        // A null subtitle hides the header entirely, so it takes no space.
        binding.headerText.setVisibleOrGone(subtitle != null)
    }

    private fun handleAllActionsClick(clickedView: View) {
        onAllActionsClicked?.invoke(Unit)
    }

    private fun handleActionClick(action: OnboardingAction, clickedView: View) {
        onTitleClicked?.invoke(action.type)
    }
}
