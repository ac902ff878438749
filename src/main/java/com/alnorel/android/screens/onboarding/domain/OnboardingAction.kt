/*
 * Common shape of every onboarding action: its type plus availability and completion flags.
 */
package com.alnorel.android.screens.onboarding.domain

sealed class OnboardingAction {

    abstract val type: OnboardingActionType

    abstract val isAvailable: Boolean

    abstract val isCompleted: Boolean
}
