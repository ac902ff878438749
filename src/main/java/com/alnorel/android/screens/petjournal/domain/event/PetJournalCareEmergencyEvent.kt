/*
 * Journal entry for a care emergency on one device; previewUrl() returns its careRecordPreviewUrl
 * for display.
 */
package com.alnorel.android.screens.petjournal.domain.event

import com.alnorel.android.screens.newsetup.DeviceType

data class PetJournalCareEmergencyEvent(
    val deviceId: Long,
    val deviceType: DeviceType,
    val emergencyType: PetJournalCareEmergencyEventType,
    val careRecordId: Long,
    val careRecordPreviewUrl: String
) : PetJournalEvent
