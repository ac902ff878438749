/*
 * Sends analytics events to Mixpanel through one object that implements the general tracker
 * interface and eight feature-specific tracker interfaces. The geofence and permission methods of
 * MixpanelEventTracker build their property maps here and call trackMap directly. Every other
 * method forwards its arguments unchanged to a matching Default tracker. Those eight delegates are
 * built together with this object and all share the same MixpanelAPI, so every event ends up on
 * that single instance.
 */
package com.alnorel.android.core.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.alnorel.android.core.analytics.advertisement.AdvertisementMixpanelEventTracker
import com.alnorel.android.core.analytics.advertisement.DefaultAdvertisementMixpanelEventTracker
import com.alnorel.android.core.analytics.motionzone.DefaultMotionZoneMixpanelEventTracker
import com.alnorel.android.core.analytics.motionzone.MotionZoneMixpanelEventTracker
import com.alnorel.android.core.analytics.newfeatureannoucements.DefaultNewFeatureAnnouncementsEventTracker
import com.alnorel.android.core.analytics.newfeatureannoucements.NewFeatureAnnouncementsEventTracker
import com.alnorel.android.core.analytics.onboarding.DefaultOnboardingMixpanelEventTracker
import com.alnorel.android.core.analytics.onboarding.OnboardingMixpanelEventTracker
import com.alnorel.android.core.analytics.petjournal.DefaultPetJournalMixpanelEventTracker
import com.alnorel.android.core.analytics.petjournal.PetJournalMixpanelEventTracker
import com.alnorel.android.core.analytics.repeattrial.DefaultRepeatTrialMixpanelEventTracker
import com.alnorel.android.core.analytics.repeattrial.RepeatTrialMixpanelEventTracker
import com.alnorel.android.core.analytics.service.DefaultPetServiceMixpanelEventTracker
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker
import com.alnorel.android.core.analytics.survey.DefaultSurveyMixpanelEventTracker
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import java.time.LocalDate

class MixpanelEventTrackerImpl(
    private val mixpanelApi: MixpanelAPI
) : MixpanelEventTracker,
    AdvertisementMixpanelEventTracker,
    SurveyMixpanelEventTracker,
    RepeatTrialMixpanelEventTracker,
    OnboardingMixpanelEventTracker,
    MotionZoneMixpanelEventTracker,
    PetServiceMixpanelEventTracker,
    PetJournalMixpanelEventTracker,
    NewFeatureAnnouncementsEventTracker {


    /**
     * All eight delegate trackers are created eagerly when this object is constructed, each from
     * the constructor's mixpanelApi, and none is replaced afterwards.
     */
    private val advertisementTracker =
        DefaultAdvertisementMixpanelEventTracker(mixpanelApi)
    private val surveyTracker =
        DefaultSurveyMixpanelEventTracker(mixpanelApi)
    private val repeatTrialTracker =
        DefaultRepeatTrialMixpanelEventTracker(mixpanelApi)
    private val onboardingTracker =
        DefaultOnboardingMixpanelEventTracker(mixpanelApi)
    private val motionZoneTracker =
        DefaultMotionZoneMixpanelEventTracker(mixpanelApi)
    private val petServiceTracker =
        DefaultPetServiceMixpanelEventTracker(mixpanelApi)
    private val petJournalTracker =
        DefaultPetJournalMixpanelEventTracker(mixpanelApi)
    private val newFeatureAnnouncementsTracker =
        DefaultNewFeatureAnnouncementsEventTracker(mixpanelApi)

    // region MixpanelEventTracker

    override fun trackGeofenceUpdate(
        event: MixpanelEventTracker.GeofenceUpdateEvent,
        isReminderEnabled: Boolean,
        isCustomGeofence: Boolean
    ) {
        // The event name is the passed event's trackingName, and both flags go in as Boolean
        // values under fixed keys. For example, trackGeofenceUpdate(e, true, false) sends Reminder
        // Enabled=true and Custom Geofence=false.
        mixpanelApi.trackMap(event.trackingName, mapOf(
            "Reminder Enabled" to isReminderEnabled,
            "Custom Geofence" to isCustomGeofence
        ))
    }

    override fun trackPermissionsDenied(
        isBackgroundLocationPermissionGranted: Boolean,
        isNotificationsPermissionGranted: Boolean
    ) {
        // This uses the same two property keys as trackPermissionsGranted, and only the event name
        // differs between the two methods. The Booleans carry the callers' grant states as given.
        mixpanelApi.trackMap("Geofence Permissions Updated", mapOf(
            "Location Permission" to isBackgroundLocationPermissionGranted,
            "Notifications Permission" to isNotificationsPermissionGranted
        ))
    }

    override fun trackPermissionsGranted(
        isBackgroundLocationPermissionGranted: Boolean,
        isNotificationsPermissionGranted: Boolean
    ) {
        // The event name here is Geofence Page Viewed, not a permissions-named event, while the
        // two properties match those sent by trackPermissionsDenied.
        mixpanelApi.trackMap("Geofence Page Viewed", mapOf(
            "Location Permission" to isBackgroundLocationPermissionGranted,
            "Notifications Permission" to isNotificationsPermissionGranted
        ))
    }

    override fun trackPermissionsSkipped() {
        // No argument affects this event: it always sends CTA Tapped with three constant values,
        // keyed by the propertyName strings from MixpanelProperty rather than by literal keys.
        mixpanelApi.trackMap(
            "CTA Tapped",
            mapOf(
                MixpanelProperty.SOURCE_ID.propertyName to "Profile Settings",
                MixpanelProperty.CHANNEL.propertyName to "In-app Promo",
                MixpanelProperty.CTA_ID.propertyName to "Rewards",
            )
        )
    }

    override fun trackPermissionExplanation(type: MixpanelEventTracker.PermissionExplanationType) {
        // This sends a single Type property holding the explanation type's trackingName.
        mixpanelApi.trackMap("Geofence Permissions Explainer Shown", mapOf(
            "Type" to type.trackingName
        ))
    }
    //endregion

    // region AdvertisementMixpanelEventTracker
    override fun trackBannerViewed(sourceId: String) {
        // The advertisement methods take the source id as a raw String and do no mapping here,
        // unlike the repeat-trial methods, which take a MixpanelSourceId constant.
        advertisementTracker.trackBannerViewed(sourceId)
    }

    override fun trackBannerTapped(sourceId: String) {
        advertisementTracker.trackBannerTapped(sourceId)
    }
    // endregion

    // region SurveyMixpanelEventTracker
    override fun trackNpsSubmitted(rating: Int, reason: List<String>) {
        // The rating and the reason list are passed through as given, with no range check or
        // deduplication in this class.
        surveyTracker.trackNpsSubmitted(rating, reason)
    }

    override fun trackSurveyEvent(surveyEvent: SurveyMixpanelEventTracker.Event) {
        surveyTracker.trackSurveyEvent(surveyEvent)
    }

    override fun setDeviceType(deviceType: MixpanelEvent.DeviceType) {
        // Only the survey delegate receives the device type here. None of the other delegates is
        // told about it by this class.
        surveyTracker.setDeviceType(deviceType)
    }
    // endregion

    // region RepeatTrialMixpanelEventTracker
    override fun trackCtaShown(sourceId: MixpanelSourceId) {
        // This overload takes the enum, so only the listed MixpanelSourceId constants can reach
        // the repeat-trial tracker.
        repeatTrialTracker.trackCtaShown(sourceId)
    }

    override fun trackCtaTapped(sourceId: MixpanelSourceId) {
        // trackCtaTapped is overloaded, and the parameter types decide the route. A
        // MixpanelSourceId argument lands here and goes to the repeat-trial tracker, while a
        // String plus a map goes to the pet-service tracker.
        repeatTrialTracker.trackCtaTapped(sourceId)
    }

    //endregion

    //region Onboarding Events
    override fun trackOnboardingPageViewed(onboardingCompletion: String) {
        // Every onboarding method forwards the same single onboardingCompletion string unchanged,
        // and each method maps to the delegate method of the same name.
        onboardingTracker.trackOnboardingPageViewed(onboardingCompletion)
    }

    override fun trackOnboardingCompleted(onboardingCompletion: String) {
        onboardingTracker.trackOnboardingCompleted(onboardingCompletion)
    }

    override fun trackOnboardingSkipped(onboardingCompletion: String) {
        onboardingTracker.trackOnboardingSkipped(onboardingCompletion)
    }

    override fun trackOnboardingRewardTapped(onboardingCompletion: String) {
        onboardingTracker.trackOnboardingRewardTapped(onboardingCompletion)
    }

    override fun trackOnboardingUpsellViewed(onboardingCompletion: String) {
        onboardingTracker.trackOnboardingUpsellViewed(onboardingCompletion)
    }

    override fun trackOnboardingStepCompleted(onboardingCompletion: String) {
        onboardingTracker.trackOnboardingStepCompleted(onboardingCompletion)
    }
    //endregion

    //region MotionZones Settings Events
    override fun trackMotionZoneTurnedOff(isDefaultShape: Boolean, size: Double) {
        // Each motion-zone method forwards the shape flag and the size Double unchanged, and the
        // four methods differ only in which delegate method they call.
        motionZoneTracker.trackMotionZoneTurnedOff(isDefaultShape, size)
    }
    override fun trackMotionZoneDeleted(isDefaultShape: Boolean, size: Double) {
        motionZoneTracker.trackMotionZoneDeleted(isDefaultShape, size)
    }
    override fun trackMotionZoneSaved(isDefaultShape: Boolean, size: Double) {
        motionZoneTracker.trackMotionZoneSaved(isDefaultShape, size)
    }
    override fun trackMotionZonesPageViewed(isDefaultShape: Boolean, size: Double) {
        motionZoneTracker.trackMotionZonesPageViewed(isDefaultShape, size)
    }
    //endregion

    //region PetService Events
    override fun trackGetContentViewed() {
        petServiceTracker.trackGetContentViewed()
    }

    override fun trackGetContentTapped() {
        petServiceTracker.trackGetContentTapped()
    }

    override fun trackCtaTapped(trackingName: String, trackingParams: Map<String, String>?) {
        // A null trackingParams is forwarded as null, and this class supplies no empty map in its
        // place.
        petServiceTracker.trackCtaTapped(trackingName, trackingParams)
    }
    //endregion

    //region PetJournal Events
    override fun trackPageViewed() {
        petJournalTracker.trackPageViewed()
    }

    override fun trackActivityLogged(
        category: String,
        petBreedList: List<String>,
        petBirthdayList: List<LocalDate>,
        petWeightList: List<Int>,
        petGenderList: List<String>
    ) {
        // The five arguments are forwarded in the same order. The list lengths are not compared
        // here, so any pairing of pets across the lists is left to the delegate.
        petJournalTracker.trackActivityLogged(
            category,
            petBreedList,
            petBirthdayList,
            petWeightList,
            petGenderList
        )
    }

    override fun trackActivityDeleted(
        category: String,
        petBreedList: List<String>,
        petBirthdayList: List<LocalDate>,
        petWeightList: List<Int>,
        petGenderList: List<String>
    ) {
        // This mirrors trackActivityLogged with the same argument order, differing only in the
        // delegate method called.
        petJournalTracker.trackActivityDeleted(
            category,
            petBreedList,
            petBirthdayList,
            petWeightList,
            petGenderList
        )
    }
    //endregion

    //region NewFeatureAnnouncements
    override fun trackAnnouncementShown(announcementName: String) {
        newFeatureAnnouncementsTracker.trackAnnouncementShown(announcementName)
    }

    override fun trackAnnouncementScrolled(
        announcementName: String,
        featureName: String,
        pageNumber: Int
    ) {
        // pageNumber is forwarded as given, with no bounds or base adjustment applied here.
        newFeatureAnnouncementsTracker.trackAnnouncementScrolled(
            announcementName,
            featureName,
            pageNumber
        )
    }

    override fun trackAnnouncementTapped(announcementName: String, featureName: String) {
        newFeatureAnnouncementsTracker.trackAnnouncementTapped(
            announcementName,
            featureName
        )
    }

    override fun trackAnnouncementSkipped(announcementName: String, featureName: String) {
        // Tapped and skipped take the same two names and differ only in the delegate method they
        // reach.
        newFeatureAnnouncementsTracker.trackAnnouncementSkipped(
            announcementName,
            featureName
        )
    }
    //endregion
}
