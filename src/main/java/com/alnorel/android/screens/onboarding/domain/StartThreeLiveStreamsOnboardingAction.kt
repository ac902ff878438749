/*
 * An onboarding action that also carries startedLiveStreamsCount, which OnboardingTrackerMapper
 * copies from the matching DTO.
 */
package com.alnorel.android.screens.onboarding.domain

data class StartThreeLiveStreamsOnboardingAction(
    override val isCompleted: Boolean,
    override val isAvailable: Boolean,
    override val type: OnboardingActionType,
    val startedLiveStreamsCount: Int
) : OnboardingAction()
