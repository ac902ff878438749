/*
 * Builds the actions screen's view model from the init arguments, the onboarding interactor and
 * the Mixpanel event tracker. It passes all three straight to the view model's constructor, in the
 * same order.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments

internal object OnboardingTrackerActionsModule {
    @PerActivity
    fun provideViewModel(
        onboardingTrackerInitDataArguments: OnboardingTrackerInitDataArguments,
        onboardingTrackerInteractor: OnboardingTrackerInteractor,
        mixpanelEventTracker: MixpanelEventTracker
    ): OnboardingTrackerActionsViewModel =
        OnboardingTrackerActionsViewModel(
            onboardingTrackerInitDataArguments,
            onboardingTrackerInteractor,
            mixpanelEventTracker
        )
}
