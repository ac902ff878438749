/*
 * Picks a string resource per action type and resolves it through this context; the when is an
 * expression over the enum, so a new type won't compile until it gets a string.
 */
package com.symetec

import android.content.Context
import com.alnorel.android.R

/** The text of the onboarding scenario's button on its last step. */
fun Context.finishActionText(trackerOnboardingActionType: TrackerOnboardingActionType): String =
    getString(
        when (trackerOnboardingActionType) {
            TrackerOnboardingActionType.WALK -> R.string.tracker_device_onboarding_scenario_walk_finish
            TrackerOnboardingActionType.LOST_DOG -> R.string.tracker_device_onboarding_scenario_lost_pet_finish
            TrackerOnboardingActionType.HOME -> R.string.tracker_device_onboarding_scenario_home_finish
        }
    )
