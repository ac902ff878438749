package com.symetec

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

/**
 * One-shot effects of the tracker home screen.
 */
sealed interface TrackerHomeEffect : BaseViewModel.UiEffect {

    data class ShowDomainError(val homeError: Throwable) : TrackerHomeEffect

    data object OpenFaq : TrackerHomeEffect

    /** Lost mode is still starting after its timeout; shown with the pet's name and avatar. */
    data class ShowLostModeLongStarting(val petName: String, val petAvatarUrl: String?) : TrackerHomeEffect

    data class OpenFirmwareUpdate(val firmwareUri: Uri, val imei: String, val alnorelId: Long) : TrackerHomeEffect

    data object ShowWalkModeLimited : TrackerHomeEffect

    data class NpsSurvey(val deviceId: String) : TrackerHomeEffect

    data class NpsSurveyClosed(val deviceId: String) : TrackerHomeEffect

    data class ConnectDevice(val deviceId: String) : TrackerHomeEffect

    data class OpenDevice(val deviceId: String) : TrackerHomeEffect

    data class OpenGpsTracker(val deviceId: String) : TrackerHomeEffect
}
