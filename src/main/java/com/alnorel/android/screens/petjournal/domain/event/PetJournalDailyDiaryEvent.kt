/*
 * Journal entry for a device's care record; previewUrl() returns its careRecordPreviewUrl.
 */
package com.alnorel.android.screens.petjournal.domain.event

import com.alnorel.android.screens.newsetup.DeviceType

data class PetJournalDailyDiaryEvent(
    val deviceId: Long,
    val deviceType: DeviceType,
    val careRecordId: Long,
    val careRecordPreviewUrl: String
) : PetJournalEvent
