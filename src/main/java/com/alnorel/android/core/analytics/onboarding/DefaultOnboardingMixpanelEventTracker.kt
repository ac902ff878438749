/*
 * Reports six onboarding moments to Mixpanel: upsell viewed, reward tapped, onboarding completed,
 * page viewed, step completed and skipped. Each method builds a MixpanelEvent tagged "in-app" with
 * the onboarding home source id. It attaches the caller's onboarding completion string under
 * "Onboarding Completion" and sends the event with trackEvent. The methods keep no state, so calls
 * in any order, including repeated ones, each send exactly one event.
 */
package com.alnorel.android.core.analytics.onboarding

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.analytics.trackEvent

class DefaultOnboardingMixpanelEventTracker(
    private val mixpanelApi: MixpanelAPI
) : OnboardingMixpanelEventTracker {

    /**
     * The name sent is "Onboarding Upsell View", not the "Viewed" form the method name suggests.
     */
    override fun trackOnboardingUpsellViewed(onboardingCompletion: String) {
        MixpanelEvent("Onboarding Upsell View").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.ONBOARDING_HOME)
            withProperty("Onboarding Completion", onboardingCompletion)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    /**
     * Only the reward tap adds a CTA id, and it is fixed to "Claim reward".
     */
    override fun trackOnboardingRewardTapped(onboardingCompletion: String) {
        MixpanelEvent("Onboarding Reward Tapped").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.ONBOARDING_HOME)
            withCtaId("Claim reward")
            withProperty("Onboarding Completion", onboardingCompletion)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    /**
     * This is the only event here that also sets product "Care" and flow "Onboarding". Its sent
     * name is "Onboarding Entirely Completed".
     */
    override fun trackOnboardingCompleted(onboardingCompletion: String) {
        MixpanelEvent("Onboarding Entirely Completed").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.ONBOARDING_HOME)
            withProduct("Care")
            withFlow("Onboarding")
            withProperty("Onboarding Completion", onboardingCompletion)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackOnboardingPageViewed(onboardingCompletion: String) {
        MixpanelEvent("Onboarding Page Viewed").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.ONBOARDING_HOME)
            withProperty("Onboarding Completion", onboardingCompletion)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    /**
     * onboardingCompletion is passed through as given; this class checks no format or value.
     */
    override fun trackOnboardingStepCompleted(onboardingCompletion: String) {
        MixpanelEvent("Onboarding Step Completed").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.ONBOARDING_HOME)
            withProperty("Onboarding Completion", onboardingCompletion)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackOnboardingSkipped(onboardingCompletion: String) {
        MixpanelEvent("Onboarding Skipped").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.ONBOARDING_HOME)
            withProperty("Onboarding Completion", onboardingCompletion)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }
}
