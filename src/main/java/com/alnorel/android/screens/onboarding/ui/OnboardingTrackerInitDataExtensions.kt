/*
 * Filters and picks PersonalCamera entries and converts one into OnboardingShortDeviceInfo.
 */
package com.alnorel.android.screens.onboarding.ui

import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.newsetup.DeviceType

/**
 * Each filter copies matching cameras into a new ArrayList and leaves the input untouched, so an
 * empty input gives an empty list.
 */
fun filterNonTrackers(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { c -> c.cubeModel.deviceType != DeviceType.AlnorelTracker }
fun filterLaserCapable(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { it.cubeModel.isCanUseLaser }
fun filterOnline(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { it.cubeModel.cubeStatusType == CubeStatusType.ONLINE }
fun filterTreatCapable(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { it.cubeModel.isCanUseTreats }
/**
 * Returns null for an empty list, and when ids are equal the first such camera wins.
 */
fun findCameraWithMaxId(list: List<PersonalCamera>) = list.maxByOrNull { it.cubeModel.id }
/**
 * Takes the name from the device type's shortName and widens the owner id with toLong().
 */
fun PersonalCamera.toShortDeviceInfo() = OnboardingShortDeviceInfo(
    isOwnCamera,
    cubeModel.deviceType.shortName,
    cubeModel.id,
    cubeModel.owner.id.toLong()
)
