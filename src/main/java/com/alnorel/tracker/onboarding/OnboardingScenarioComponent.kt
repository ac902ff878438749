/*
 * Declares a component, built by a factory from the tracker device component and the scenario
 * arguments, that injects dependencies into OnboardingScenarioActivity.
 */
package com.alnorel.tracker.onboarding

import com.symetec.TrackerDeviceComponent

interface OnboardingScenarioComponent {

    fun inject(activity: OnboardingScenarioActivity)

    interface OnboardingScenarioComponentFactory {

        fun create(
            trackerComponent: TrackerDeviceComponent,
            onboardingScenarioArguments: OnboardingScenarioArguments,
        ): OnboardingScenarioComponent
    }
}
