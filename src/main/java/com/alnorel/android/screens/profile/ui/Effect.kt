/*
 * UI effects for BaseViewModel that open a camera's playback or preview, a fountain or a tracker
 * by id, or show an error after an avatar load or a device disconnect.
 */
package com.alnorel.android.screens.profile.ui

import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.BaseViewModel

sealed interface Effect : BaseViewModel.UiEffect {
    data class OpenCameraPlay(
        val alnorelId: Long,
        val cubeModel: CubeModel
    ) : Effect

    data class OpenCameraPreview(
        val alnorelId: Long
    ) : Effect

    data class OpenFountain(
        val alnorelId: Long
    ) : Effect

    data class OpenTracker(
        val alnorelId: Long
    ) : Effect

    data object ShowErrorOnAvatarLoad : Effect
    data object ShowErrorOnDeviceDisconnect : Effect
}
