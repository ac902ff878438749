/*
 * Returns true when no action is both available and incomplete, so an empty list also gives true.
 */
package com.alnorel.android.screens.onboarding.domain

fun List<OnboardingAction>.hasNoPendingActions(): Boolean {
    return none { !it.isCompleted && it.isAvailable }
}
