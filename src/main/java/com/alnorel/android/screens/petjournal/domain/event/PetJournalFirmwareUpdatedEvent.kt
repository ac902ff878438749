/*
 * Journal entry for a device firmware update; none of the extension accessors read its fields.
 */
package com.alnorel.android.screens.petjournal.domain.event

import com.alnorel.android.screens.newsetup.DeviceType

data class PetJournalFirmwareUpdatedEvent(
    val deviceId: Long,
    val deviceType: DeviceType,
    val deviceName: String,
    val softVersion: String
) : PetJournalEvent
