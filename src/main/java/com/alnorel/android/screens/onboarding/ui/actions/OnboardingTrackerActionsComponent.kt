/*
 * A per-activity injection component for the actions screen. Its factory builds it from the
 * application component and the screen's init arguments, and inject fills in the activity's
 * dependencies.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments

@PerActivity
internal interface OnboardingTrackerActionsComponent {
    fun inject(onboardingTrackerActionsActivity: OnboardingTrackerActionsActivity)

    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            onboardingTrackerInitDataArguments: OnboardingTrackerInitDataArguments
        ): OnboardingTrackerActionsComponent
    }
}
