/*
 * Maps a chosen care mode onto the two flags that careMode reads and returns a copy, leaving the
 * receiver unchanged.
 */
@file:JvmName("CareSettingsKt")

package com.alnorel.android.core.network.entity.care

/**
 * For example, QUIET gives isEnabled true and notifications.isEnabled false, which careMode reads
 * back as QUIET. The new CareNotifications leaves isSilent and pushes null, and a null mode
 * throws.
 */
fun CareSettings.transformCareSetting(careModeType: CareModeType?): CareSettings {
    val careNotifications: CareNotifications
    val careSettings: Boolean
    when (careModeType) {
        CareModeType.SLEEP -> {
            careNotifications = CareNotifications(isEnabled = false)
            careSettings = false
        }
        CareModeType.QUIET -> {
            careNotifications = CareNotifications(isEnabled = false)
            careSettings = true
        }
        CareModeType.AWAKE -> {
            careNotifications = CareNotifications(isEnabled = true)
            careSettings = true
        }
        else -> throw IllegalArgumentException("Wrong care mode type")
    }

    return copy(
            isEnabled = careSettings,
            notifications = careNotifications
    )
}
