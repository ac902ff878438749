/*
 * Starts in Installing. On StartInstall it calls TrackerRepository.uploadConfig on the IO
 * dispatcher with the firmware Uri, IMEI and alnorelId, then moves to Completed on success or
 * Error on failure.
 */
package com.alnorel.tracker.update

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.symetec.TrackerRepository
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirmwareUpdateViewModel(
    private val imei: String,
    private val alnorelId: Long,
    private val firmwareUri: Uri,
    private val firmwareUpdateRepository: TrackerRepository,
) : BaseViewModel<FirmwareUpdateEvent, FirmwareUpdateState, Nothing>() {

    override fun initialState(): FirmwareUpdateState {
        return FirmwareUpdateState.Installing
    }

    override fun handleEvent(event: FirmwareUpdateEvent) {
        return when (event) {
            is FirmwareUpdateEvent.StartInstall -> startInstall(event.context)
        }
    }

    private fun startInstall(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Resets to Installing first, so a repeated StartInstall after an Error shows the
            // install layout again.
            reduceState { FirmwareUpdateState.Installing }
            firmwareUpdateRepository.uploadConfig(
                ctx = context,
                uri = firmwareUri,
                imei = imei,
                alnorelId = alnorelId,
            ).onFailure {
                // The failure's cause is dropped, so the screen only learns that the upload
                // failed.
                reduceState { FirmwareUpdateState.Error }
            }
            .onSuccess {
                reduceState { FirmwareUpdateState.Completed }
            }
        }
    }
}
