/*
 * Friend invitation entry; unlike the family invitation it carries device type and name but no
 * isPending flag.
 */
package com.alnorel.android.screens.petjournal.domain.event

import com.alnorel.android.screens.newsetup.DeviceType

data class PetJournalInvitedAsFriendEvent(
    val userId: Long,
    val username: String,
    val userProfilePicture: String,
    val deviceId: Long,
    val deviceType: DeviceType,
    val deviceName: String
) : PetJournalEvent
