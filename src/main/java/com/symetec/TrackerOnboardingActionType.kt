package com.symetec

/**
 * The tracker's onboarding scenarios; stored in parcels by name.
 */
enum class TrackerOnboardingActionType {
    WALK,
    LOST_DOG,
    HOME
}

/**
 * Whether the tracker's home closes once this scenario ends well (TrackerHomeActivity). Nothing in
 * the tree lists them; this build reads it from the scenarios' steps: the home scenario does its work
 * in its own steps (power saving, the virtual fence), while a walk and lost mode are started on the
 * home's map after theirs, so the home stays for them.
 */
val TrackerOnboardingActionType.isFinishing: Boolean
    get() = this == TrackerOnboardingActionType.HOME
