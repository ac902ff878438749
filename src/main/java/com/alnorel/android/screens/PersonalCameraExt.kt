/*
 * Filters and selectors over lists of PersonalCamera, each reading an entry's cubeModel or care
 * data. The getPrimary selectors chain filters and pick the highest cubeModel.id, first among
 * online devices and then among all of them, and return null when nothing qualifies.
 */
package com.alnorel.android.screens

import com.alnorel.android.model.DeviceInfoShort
import com.alnorel.android.model.types.Capability
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.screens.newsetup.DeviceType

fun List<PersonalCamera>.excludeTrackersAndFountains() = filter {
    it.cubeModel.deviceType != DeviceType.AlnorelTracker
            && it.cubeModel.deviceType != DeviceType.AlnorelFountain
}

fun List<PersonalCamera>.filterLaserCapable() = filter {
    it.cubeModel.isCanUseLaser
}

fun List<PersonalCamera>.filterOnline() = filter {
    it.cubeModel.cubeStatusType == CubeStatusType.ONLINE
}

fun List<PersonalCamera>.filterTrackers() = filter {
    it.cubeModel.deviceType == DeviceType.AlnorelTracker
}

fun List<PersonalCamera>.filterTreatCapable() = filter {
    it.cubeModel.isCanUseTreats
}

/**
 * Unions the capability sets of all cameras; an empty list gives an empty set.
 */
fun List<PersonalCamera>.collectCapabilities() = map {
    it.cubeModel.capabilities
}.fold(emptySet<Capability>()) { acc, capabilities ->
    acc union capabilities.toMutableSet()
}

// Prefers an online camera, falling back to any camera
fun List<PersonalCamera>.getPrimaryCamera(): PersonalCamera? {
    // Trackers and fountains are excluded in both passes, so a list holding only those gives null
    // even when they are online.
    return filterOnline().excludeTrackersAndFountains().findCameraWithHighestId()
        ?: excludeTrackersAndFountains().findCameraWithHighestId()
}

fun List<PersonalCamera>.getPrimaryDeviceInfo(): DeviceInfoShort? = getPrimaryCamera()?.toDeviceInfoShort()

/**
 * When several cameras share the highest id, maxByOrNull returns the first of them; an empty list
 * gives null.
 */
fun List<PersonalCamera>.findCameraWithHighestId(): PersonalCamera? = maxByOrNull { it.cubeModel.id }

fun List<PersonalCamera>.getPrimaryLaserCamera(): PersonalCamera? {
    return filterOnline().filterLaserCapable().findCameraWithHighestId()
        ?: filterLaserCapable().findCameraWithHighestId()
}

/**
 * Unlike the other selectors, this one ignores online status.
 */
fun List<PersonalCamera>.findLatestTracker(): PersonalCamera? {
    return filterTrackers().findCameraWithHighestId()
}

fun List<PersonalCamera>.getTrackerDeviceInfo(): DeviceInfoShort? = findLatestTracker()?.toDeviceInfoShort()

fun List<PersonalCamera>.getPrimaryTreatCamera(): PersonalCamera? {
    return filterOnline().filterTreatCapable().findCameraWithHighestId()
        ?: filterTreatCapable().findCameraWithHighestId()
}

/**
 * A camera with null careData or careSettings counts as not enabled in these checks.
 */
fun List<PersonalCamera>.hasCareEnabledCamera() = any { it.careData?.isCareEnabled() == true }

fun List<PersonalCamera>.hasDailyDiaryCamera() = any { it.careData?.isDailyDiaryEnabled() == true }

fun List<PersonalCamera>.hasMotionZoneCamera() = any { it.careSettings?.isMotionZoneSupported() == true }

fun PersonalCamera.toDeviceInfoShort() = DeviceInfoShort(
    isOwnCamera,
    cubeModel
)
