/*
 * Sealed parent that every parsed action, with type and completion flag, shares.
 */
package com.alnorel.android.screens.onboarding.data

sealed class OnboardingActionDto {
    abstract val type: String
    abstract val isCompleted: Boolean
}
