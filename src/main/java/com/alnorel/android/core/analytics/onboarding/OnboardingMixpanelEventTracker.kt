/*
 * Contract for onboarding analytics. Each of the six events takes only the onboarding completion
 * string, which the default tracker sends as "Onboarding Completion".
 */
package com.alnorel.android.core.analytics.onboarding

interface OnboardingMixpanelEventTracker {
    fun trackOnboardingUpsellViewed(onboardingCompletion: String)
    fun trackOnboardingRewardTapped(onboardingCompletion: String)
    fun trackOnboardingCompleted(onboardingCompletion: String)
    fun trackOnboardingPageViewed(onboardingCompletion: String)
    fun trackOnboardingStepCompleted(onboardingCompletion: String)
    fun trackOnboardingSkipped(onboardingCompletion: String)
}
