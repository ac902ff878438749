/*
 * Converts onboarding DTOs from the data layer into domain models, and device types back into
 * DTOs. mapTrackerData copies the tracker flags and translates the list of initializing devices.
 * mapAction first resolves the action's string type through mapActionType, then builds the domain
 * subclass that matches the DTO subclass. It computes availability from the init data passed in.
 * The class holds no state, so its methods can be called in any order.
 */
package com.alnorel.android.screens.onboarding.domain

import com.alnorel.android.screens.onboarding.data.BasicOnboardingActionDto
import com.alnorel.android.screens.onboarding.data.OnboardingActionDto
import com.alnorel.android.screens.onboarding.data.OnboardingDeviceTypeDto
import com.alnorel.android.screens.onboarding.data.OnboardingTrackerDataDto
import com.alnorel.android.screens.onboarding.data.StartThreeLiveStreamsOnboardingActionDto
import com.alnorel.android.screens.onboarding.data.keyDto as toKey

class OnboardingTrackerMapper {

    /**
     * A null DTO yields null; otherwise the three flags are copied unchanged and only the device
     * list is translated.
     */
    fun mapTrackerData(onboardingTrackerDataDto: OnboardingTrackerDataDto?): OnboardingTrackerData? = onboardingTrackerDataDto?.let {
        OnboardingTrackerData(
            isHidden = it.isHidden,
            displayedSessions = it.displayedSessions,
            isSuccessDialogShown = it.isSuccessDialogShown,
            initializedBy = it.getInitializedBy().map {
                // Each device entry is translated in list order, so the result keeps the same
                // length and order.
                mapDeviceType(it)
            }
        )
    }

    /**
     * The DTO supplies completion state and the type string, while onboardingTrackerInitData
     * decides isAvailable through the resolved type's isRequirementMet.
     */
    fun mapAction(onboardingTrackerInitData: OnboardingTrackerInitData, onboardingActionDto: OnboardingActionDto?): OnboardingAction? = onboardingActionDto?.let {
        // Because let is inline, this return exits mapAction itself, so an action whose type
        // string matches no OnboardingActionType comes back as null instead of being built.
        val type = mapActionType(onboardingActionDto.type) ?: return null
        // The DTO's own subclass picks the domain subclass, and only the live-stream variant
        // carries the started count.
        when (onboardingActionDto) {
            is BasicOnboardingActionDto -> {
                BasicOnboardingAction(
                    isCompleted = onboardingActionDto.isCompleted,
                    isAvailable = type.isRequirementMet(onboardingTrackerInitData),
                    type = type,
                )
            }
            is StartThreeLiveStreamsOnboardingActionDto -> {
                StartThreeLiveStreamsOnboardingAction(
                    isCompleted = onboardingActionDto.isCompleted,
                    isAvailable = type.isRequirementMet(onboardingTrackerInitData),
                    type = type,
                    startedLiveStreamsCount = onboardingActionDto.startedLiveStreamsCount,
                )
            }
        }
    }

    /**
     * With no else branch, this when and mapDeviceTypeDto below must list every constant, so a new
     * device type fails to compile until both are updated.
     */
    private fun mapDeviceType(deviceType: OnboardingDeviceTypeDto): OnboardingDeviceType = when (deviceType) {
        OnboardingDeviceTypeDto.CAMERA -> OnboardingDeviceType.CAMERA
        OnboardingDeviceTypeDto.TRACKER -> OnboardingDeviceType.TRACKER
    }

    /**
     * Exact inverse of mapDeviceType, used when sending a device type back to the data layer.
     */
    fun mapDeviceTypeDto(deviceType: OnboardingDeviceType): OnboardingDeviceTypeDto = when (deviceType) {
        OnboardingDeviceType.CAMERA -> OnboardingDeviceTypeDto.CAMERA
        OnboardingDeviceType.TRACKER -> OnboardingDeviceTypeDto.TRACKER
    }

    /**
     * Each key comes from toKey() on the same constant. An enum constant missing from this list
     * is matched by its key in the else branch; a key matching no constant maps to null.
     */
    fun mapActionType(type: String): OnboardingActionType? =
        when (type) {
            // Conditions are tried from top to bottom, and each constant's key is computed until
            // one equals type.
            OnboardingActionType.SETUP_DEVICE.toKey() -> OnboardingActionType.SETUP_DEVICE
            OnboardingActionType.TOSS_TREAT.toKey() -> OnboardingActionType.TOSS_TREAT
            OnboardingActionType.PLAY_WITH_LASER.toKey() -> OnboardingActionType.PLAY_WITH_LASER
            OnboardingActionType.ADD_YOUR_PET.toKey() -> OnboardingActionType.ADD_YOUR_PET
            OnboardingActionType.ADJUST_MOTION_SETTINGS.toKey() -> OnboardingActionType.ADJUST_MOTION_SETTINGS
            OnboardingActionType.START_THREE_LIVE_STREAMS.toKey() -> OnboardingActionType.START_THREE_LIVE_STREAMS
            OnboardingActionType.CHECK_VIDEO_HISTORY.toKey() -> OnboardingActionType.CHECK_VIDEO_HISTORY
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS.toKey() -> OnboardingActionType.INTERACT_WITH_SMART_ALERTS
            OnboardingActionType.DAILY_DIARY.toKey() -> OnboardingActionType.DAILY_DIARY
            OnboardingActionType.SETUP_MOTION_ZONE.toKey() -> OnboardingActionType.SETUP_MOTION_ZONE
            OnboardingActionType.SETUP_GEOFENCE.toKey() -> OnboardingActionType.SETUP_GEOFENCE
            OnboardingActionType.TRACKER_WALK.toKey() -> OnboardingActionType.TRACKER_WALK
            OnboardingActionType.TRACKER_LOST_DOG.toKey() -> OnboardingActionType.TRACKER_LOST_DOG
            OnboardingActionType.TRACKER_HOME.toKey() -> OnboardingActionType.TRACKER_HOME
            else -> OnboardingActionType.values().firstOrNull { it.toKey() == type }
        }

}
