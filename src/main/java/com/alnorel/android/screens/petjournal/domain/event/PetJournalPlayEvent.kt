/*
 * Journal event pairing a user's id, name and profile picture with a device's id, type and name.
 */
package com.alnorel.android.screens.petjournal.domain.event

import com.alnorel.android.screens.newsetup.DeviceType

data class PetJournalPlayEvent(
    val userId: Long,
    val username: String,
    val userProfilePicture: String,
    val deviceId: Long,
    val deviceType: DeviceType,
    val deviceName: String
) : PetJournalEvent
