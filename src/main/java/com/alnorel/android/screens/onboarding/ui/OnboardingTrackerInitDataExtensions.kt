package com.alnorel.android.screens.onboarding.ui

import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.newsetup.DeviceType

/**
 * Each filter returns a new ArrayList in input order; an empty input gives an empty list.
 */
fun filterNonTrackers(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { c -> c.cube.deviceType != DeviceType.AlnorelTracker }
fun filterLaserCapable(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { it.cube.isCanUseLaser }
fun filterOnline(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { it.cube.cubeStatusType == CubeStatusType.ONLINE }
fun filterTreatCapable(list: List<PersonalCamera>): ArrayList<PersonalCamera> =
    list.filterTo(ArrayList()) { it.cube.isCanUseTreats }
/**
 * Returns null for an empty list; when ids are equal, the first such camera wins.
 */
fun findCameraWithMaxId(list: List<PersonalCamera>) = list.maxByOrNull { it.cube.id }
/**
 * The arguments are positional, and cube.id and cube.owner.id are both Long, so swapping them
 * would still compile.
 */
fun PersonalCamera.toShortDeviceInfo() = OnboardingShortDeviceInfo(
    isOwner,
    cube.deviceType.shortName,
    cube.id,
    cube.owner.id
)
