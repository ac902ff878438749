/*
 * Declares one combined analytics tracker that inherits the methods of eight feature trackers and
 * adds events for geofences and for the permission flow. The nested enums carry the human-readable
 * strings used as tracked values, so callers pass a constant rather than raw text.
 */
package com.alnorel.android.core.analytics

import com.alnorel.android.core.analytics.advertisement.AdvertisementMixpanelEventTracker
import com.alnorel.android.core.analytics.motionzone.MotionZoneMixpanelEventTracker
import com.alnorel.android.core.analytics.newfeatureannoucements.NewFeatureAnnouncementsEventTracker
import com.alnorel.android.core.analytics.onboarding.OnboardingMixpanelEventTracker
import com.alnorel.android.core.analytics.petjournal.PetJournalMixpanelEventTracker
import com.alnorel.android.core.analytics.repeattrial.RepeatTrialMixpanelEventTracker
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker

interface MixpanelEventTracker :
    AdvertisementMixpanelEventTracker,
    SurveyMixpanelEventTracker,
    RepeatTrialMixpanelEventTracker,
    OnboardingMixpanelEventTracker,
    MotionZoneMixpanelEventTracker,
    PetServiceMixpanelEventTracker,
    PetJournalMixpanelEventTracker,
    NewFeatureAnnouncementsEventTracker
{

    // isReminderEnabled and isCustomGeofence are separate flags reported alongside the saved,
    // discarded or deleted outcome.
    fun trackGeofenceUpdate(
        event: GeofenceUpdateEvent,
        isReminderEnabled: Boolean,
        isCustomGeofence: Boolean
    )

    fun trackPermissionExplanation(type: PermissionExplanationType)

    // The granted and denied calls take the same pair of flags, each giving the state of one
    // permission.
    fun trackPermissionsGranted(
        isBackgroundLocationPermissionGranted: Boolean,
        isNotificationsPermissionGranted: Boolean
    )

    fun trackPermissionsDenied(
        isBackgroundLocationPermissionGranted: Boolean,
        isNotificationsPermissionGranted: Boolean
    )

    fun trackPermissionsSkipped()

    // trackingName holds the text for each outcome; for example, DELETED maps to "Geofence
    // Deleted".
    enum class GeofenceUpdateEvent(val trackingName: String) {
        SAVED(trackingName = "Geofence Saved"),
        DISCARDED(trackingName = "Geofence Discarded"),
        DELETED(trackingName = "Geofence Deleted")
    }

    enum class PermissionExplanationType(val trackingName: String) {
        LOCATION(trackingName = "Location"),
        NOTIFICATIONS(trackingName = "Notifications")
    }
}
