package com.symetec

/**
 * The tracker's onboarding scenarios; stored in parcels by name.
 */
enum class TrackerOnboardingActionType {
    WALK,
    LOST_DOG,
    HOME
}
