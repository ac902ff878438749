/*
 * Maps each OnboardingActionType to what onboarding screens show and do for it: a title, subtitle,
 * description and icon from Android resources, a navigation target, and a fixed analytics key.
 * Every mapping is an exhaustive when with no else branch, so adding an enum constant fails to
 * compile until each function gets a branch for it. The two setup actions have no title, no
 * subtitle and no navigation target, and several other actions also map to null where no text or
 * screen applies. describeActions reuses getAnalyticsName to render a tracker's completed actions
 * as one string.
 */
package com.alnorel.android.screens.onboarding.ui

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.alnorel.android.R
import com.alnorel.android.play.model.PlayAction
import com.alnorel.android.screens.navigation.NavigationOrigin
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationAction
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTracker
import com.alnorel.android.screens.preview.timeline.TimelineItemType

/**
 * Title shown for the action; null for the two setup actions, which have none. Every other branch
 * reads a string resource, so the text follows the Context's resources and locale.
 */
@Suppress("ComplexMethod")
fun OnboardingActionType.getActionTitle(context: Context): String? = when (this) {
    OnboardingActionType.SETUP_DEVICE -> null
    OnboardingActionType.SETUP_TRACKER -> null
    OnboardingActionType.TOSS_TREAT -> context.getString(R.string.onboarding_you_shared_treat_action)
    OnboardingActionType.PLAY_WITH_LASER -> context.getString(R.string.onboarding_have_fun_with_laser_action)
    OnboardingActionType.ADD_YOUR_PET -> context.getString(R.string.onboarding_add_your_pet_action)
    OnboardingActionType.ADJUST_MOTION_SETTINGS -> context.getString(R.string.onboarding_adjust_motion_settings_action)
    OnboardingActionType.START_THREE_LIVE_STREAMS -> context.getString(R.string.onboarding_pet_seen_on_3_streams_action)
    OnboardingActionType.CHECK_VIDEO_HISTORY -> context.getString(R.string.onboarding_check_video_history_action)
    OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> context.getString(R.string.onboarding_interact_with_smart_alerts_action)
    OnboardingActionType.DAILY_DIARY -> context.getString(R.string.onboarding_design_daily_diary_action)
    OnboardingActionType.SETUP_MOTION_ZONE -> context.getString(R.string.onboarding_setup_motion_zone_action)
    OnboardingActionType.SETUP_GEOFENCE -> context.getString(R.string.onboarding_setup_geofence_action)
    OnboardingActionType.TRACKER_WALK -> context.getString(R.string.onboarding_track_walk_action)
    OnboardingActionType.TRACKER_LOST_DOG -> context.getString(R.string.onboarding_lost_dog_alarm_action)
    OnboardingActionType.TRACKER_HOME -> context.getString(R.string.onboarding_return_home_action)
}

/**
 * Icon for the action, resolved through ContextCompat so it works across API levels; the result is
 * nullable because getDrawable may return null, even though every branch names a drawable
 * resource.
 */
fun OnboardingActionType.getActionIcon(context: Context): Drawable? {
    return ContextCompat.getDrawable(context, when(this) {
        OnboardingActionType.SETUP_DEVICE -> R.drawable.ic_cube
        OnboardingActionType.SETUP_TRACKER -> R.drawable.ic_device_list_no_device
        OnboardingActionType.TOSS_TREAT -> R.drawable.ic_onboarding_toss_treats
        OnboardingActionType.PLAY_WITH_LASER -> R.drawable.ic_onboarding_have_fun_with_laser
        OnboardingActionType.ADD_YOUR_PET -> R.drawable.ic_onboarding_add_your_pet
        OnboardingActionType.ADJUST_MOTION_SETTINGS -> R.drawable.ic_onboarding_adjust_motion_settings
        OnboardingActionType.START_THREE_LIVE_STREAMS -> R.drawable.ic_onboarding_3_live_streams
        OnboardingActionType.CHECK_VIDEO_HISTORY -> R.drawable.ic_onboarding_check_video_history
        OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> R.drawable.ic_onboarding_interact_with_smart_alerts
        OnboardingActionType.DAILY_DIARY -> R.drawable.ic_onboarding_design_daily_diary
        OnboardingActionType.SETUP_MOTION_ZONE -> R.drawable.ic_onboarding_motion_zone
        OnboardingActionType.SETUP_GEOFENCE -> R.drawable.ic_onboarding_geofence
        OnboardingActionType.TRACKER_WALK -> R.drawable.ic_tracker_walk
        OnboardingActionType.TRACKER_LOST_DOG -> R.drawable.ic_tracker_lost_dog
        OnboardingActionType.TRACKER_HOME -> R.drawable.ic_tracker_home
    })
}

/**
 * Subtitle is null for both setup actions and for all three tracker actions, so callers must
 * handle null even where a title exists; for example, TRACKER_WALK has a title but no subtitle.
 */
fun OnboardingActionType.getActionSubtitle(context: Context): String? = when (this) {
    OnboardingActionType.SETUP_DEVICE -> null
    OnboardingActionType.SETUP_TRACKER -> null
    OnboardingActionType.TOSS_TREAT -> context.getString(R.string.onboarding_you_shared_treat_subtitle)
    OnboardingActionType.PLAY_WITH_LASER -> context.getString(R.string.onboarding_have_fun_with_laser_subtitle)
    OnboardingActionType.ADD_YOUR_PET -> context.getString(R.string.onboarding_add_your_pet_subtitle)
    OnboardingActionType.ADJUST_MOTION_SETTINGS -> context.getString(R.string.onboarding_adjust_motion_settings_subtitle)
    OnboardingActionType.START_THREE_LIVE_STREAMS -> context.getString(R.string.onboarding_pet_seen_on_3_streams_subtitle)
    OnboardingActionType.CHECK_VIDEO_HISTORY -> context.getString(R.string.onboarding_check_video_history_subtitle)
    OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> context.getString(R.string.onboarding_interact_with_smart_alerts_subtitle)
    OnboardingActionType.DAILY_DIARY -> context.getString(R.string.onboarding_design_daily_diary_subtitle)
    OnboardingActionType.SETUP_MOTION_ZONE -> context.getString(R.string.onboarding_setup_motion_zone_subtitle)
    OnboardingActionType.SETUP_GEOFENCE -> context.getString(R.string.onboarding_setup_geofence_subtitle)
    OnboardingActionType.TRACKER_WALK -> null
    OnboardingActionType.TRACKER_LOST_DOG -> null
    OnboardingActionType.TRACKER_HOME -> null
}

/**
 * Unlike title and subtitle, the description is never null: every branch names a string resource,
 * and SETUP_DEVICE and SETUP_TRACKER share the same one, so both setup actions show identical
 * text.
 */
fun OnboardingActionType.getActionDescription(context: Context): String = context.getString(
    when (this) {
        OnboardingActionType.SETUP_DEVICE -> R.string.onboarding_see_your_pet_remotely_action_description
        OnboardingActionType.SETUP_TRACKER -> R.string.onboarding_see_your_pet_remotely_action_description
        OnboardingActionType.TOSS_TREAT -> R.string.onboarding_you_shared_treat_description
        OnboardingActionType.PLAY_WITH_LASER -> R.string.onboarding_have_fun_with_laser_description
        OnboardingActionType.ADD_YOUR_PET -> R.string.onboarding_add_your_pet_description
        OnboardingActionType.ADJUST_MOTION_SETTINGS -> R.string.onboarding_adjust_motion_settings_description
        OnboardingActionType.START_THREE_LIVE_STREAMS -> R.string.onboarding_pet_seen_on_3_streams_description
        OnboardingActionType.CHECK_VIDEO_HISTORY -> R.string.onboarding_check_video_history_description
        OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> R.string.onboarding_interact_with_smart_alerts_description
        OnboardingActionType.DAILY_DIARY -> R.string.onboarding_design_daily_diary_description
        OnboardingActionType.SETUP_MOTION_ZONE -> R.string.onboarding_setup_motion_zone_description
        OnboardingActionType.SETUP_GEOFENCE -> R.string.onboarding_setup_geofence_description
        OnboardingActionType.TRACKER_WALK -> R.string.onboarding_track_walk_description
        OnboardingActionType.TRACKER_LOST_DOG -> R.string.onboarding_lost_dog_alarm_description
        OnboardingActionType.TRACKER_HOME -> R.string.onboarding_return_home_description
    }
)

/**
 * Joins the analytics names of completedActions in iteration order through List.toString; for
 * example, completed SETUP_DEVICE then TOSS_TREAT gives "[setup, treat]", and no completed actions
 * gives "[]". Renaming a key in getAnalyticsName changes this string too.
 */
fun OnboardingTracker.describeActions() = completedActions.map { action ->
    action.type.getAnalyticsName()
}.toString()

/**
 * Where the action leads; null means the action has no navigation target here. userId feeds the
 * live-stream and geofence actions and isCubeOwner only the two motion-settings actions, so every
 * other branch ignores both arguments.
 */
fun OnboardingActionType.toNavigationAction(
    userId: Long,
    isCubeOwner: Boolean
): NavigationAction? = when (this) {
    OnboardingActionType.SETUP_DEVICE -> null
    OnboardingActionType.SETUP_TRACKER -> null
    // Treat and laser both open the live stream and differ only in the PlayAction passed along.
    OnboardingActionType.TOSS_TREAT -> NavigationAction.StartLiveStreamNavigationAction(
        userId = userId,
        playAction = PlayAction.ENABLE_TOSS_TREAT
    )
    OnboardingActionType.PLAY_WITH_LASER -> NavigationAction.StartLiveStreamNavigationAction(
        userId = userId,
        playAction = PlayAction.ENABLE_LASER
    )
    OnboardingActionType.ADD_YOUR_PET -> null
    // isCubeOwner is passed to the settings action unchanged, with no care-events flag or origin.
    OnboardingActionType.ADJUST_MOTION_SETTINGS -> NavigationAction.MotionAndSoundDetectionSettingsAction(isCubeOwner)
    // Same live-stream action without a playAction, so the constructor's default for that
    // parameter applies.
    OnboardingActionType.START_THREE_LIVE_STREAMS -> NavigationAction.StartLiveStreamNavigationAction(
        userId = userId
    )
    // Opens the device preview with its timeline set to CARE_VIDEO items; no user id is passed.
    OnboardingActionType.CHECK_VIDEO_HISTORY -> NavigationAction.Home.DevicePreview(
        DevicePreviewNavigationAction.DevicePreview(
            timelineItemType = TimelineItemType.CARE_VIDEO
        )
    )
    OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> null
    // Same settings action as ADJUST_MOTION_SETTINGS, but it also opens the care events screen with the
    // ONBOARDING origin.
    OnboardingActionType.DAILY_DIARY -> NavigationAction.MotionAndSoundDetectionSettingsAction(
        isCubeOwner = isCubeOwner,
        shouldOpenCareEventsScreen = true,
        navigationOrigin = NavigationOrigin.ONBOARDING
    )
    OnboardingActionType.SETUP_MOTION_ZONE -> null
    // Geofence settings take only the user id, not device ownership.
    OnboardingActionType.SETUP_GEOFENCE -> NavigationAction.GeofenceSettingsAction(userId = userId)
    OnboardingActionType.TRACKER_WALK -> null
    OnboardingActionType.TRACKER_LOST_DOG -> null
    OnboardingActionType.TRACKER_HOME -> null
}

/**
 * Fixed analytics keys that do not follow the enum names, so renaming a constant leaves reported
 * values unchanged; the tracker actions carry a trk_ prefix and several care-related ones a care_
 * prefix.
 */
fun OnboardingActionType.getAnalyticsName(): String = when(this) {
    OnboardingActionType.SETUP_DEVICE -> "setup"
    OnboardingActionType.SETUP_TRACKER -> "trk_setup"
    OnboardingActionType.TOSS_TREAT -> "treat"
    OnboardingActionType.PLAY_WITH_LASER -> "laser"
    OnboardingActionType.ADD_YOUR_PET -> "pet_profile"
    OnboardingActionType.ADJUST_MOTION_SETTINGS -> "motion_settings"
    OnboardingActionType.START_THREE_LIVE_STREAMS -> "live_stream"
    OnboardingActionType.CHECK_VIDEO_HISTORY -> "care_timeline"
    OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> "care_alerts"
    OnboardingActionType.DAILY_DIARY -> "daily_diary"
    OnboardingActionType.SETUP_MOTION_ZONE -> "care_motionzones"
    OnboardingActionType.SETUP_GEOFENCE -> "care_geofence"
    OnboardingActionType.TRACKER_WALK -> "trk_on_the_walk"
    OnboardingActionType.TRACKER_LOST_DOG -> "trk_lost_dog"
    OnboardingActionType.TRACKER_HOME -> "trk_at_home"
}
