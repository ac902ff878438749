/*
 * Copies the parsed availability flags into the domain FeaturesAvailability, nesting the two
 * settings flags in its SettingsConfig.
 */
package com.alnorel.tracker.data.api.model

import com.symetec.FeaturesAvailability

fun FeaturesAvailabilityResponse.toFeaturesAvailability(): FeaturesAvailability = FeaturesAvailability(
    activity,
    history,
    notifications,
    FeaturesAvailability.SettingsConfig(settings.enabled, settings.subscription)
)
