/*
 * One-shot navigation effects for the pet journal UI, each subtype carrying the values its target
 * screen or link needs; because the interface is sealed, a when over Effect can cover every case
 * without an else branch.
 */
package com.alnorel.android.screens.petjournal.ui

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEvent
import java.time.ZonedDateTime

sealed interface Effect : BaseViewModel.UiEffect {
    data class OpenFirmwareUpdateInfoScreen(
        val cubeId: Long,
        val softVersion: String,
        val deviceType: DeviceType,
        val createdAt: ZonedDateTime,
    ) : Effect

    data class OpenTrackerWalkInfoScreen(
        val trackerId: Long,
        val walkId: Long,
        val petName: String,
        val petAvatarUrl: String?,
        val measurementUnitTrackerApiValue: Int,
    ) : Effect

    data class OpenWebUri(
        val uri: Uri,
    ) : Effect

    data class OpenVideoFullscreen(
        val config: CareFullscreenVideoContract.Config,
    ) : Effect

    /**
     * Only userId is required; eventId, createdAt and manualEvent default to null, so callers pass
     * just the values they have.
     */
    data class OpenLogActivityScreen(
        val userId: Long,
        val eventId: String? = null,
        val createdAt: ZonedDateTime? = null,
        val manualEvent: PetJournalManualEvent? = null,
    ) : Effect
}
