/*
 * Concrete onboarding action that holds its completion flag, availability flag and action type as
 * plain values.
 */
package com.alnorel.android.screens.onboarding.domain

data class BasicOnboardingAction(
    override val isCompleted: Boolean,
    override val isAvailable: Boolean,
    override val type: OnboardingActionType
) : OnboardingAction()
