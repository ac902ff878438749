/*
 * Holds the view model for the firmware update info screen, which fetches a firmware release and
 * the device type into one State. On creation it starts two independent coroutines on the IO
 * context. One fetches firmware info for the given version and turns it into a UI model with a
 * relative creation time. The other takes the device type from the init arguments or, if that is
 * absent, from the cube use case. Both write only through setState copies, so each changes just
 * its own fields, and events are ignored.
 */
package com.alnorel.android.screens.firmwareinfo.ui

import android.text.format.DateUtils
import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.launch
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.camera.settings.CubeUseCase
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareInfo
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareUpdateInfoRepository
import java.time.ZonedDateTime

class FirmwareUpdateInfoViewModel (
    private val firmwareUpdateInfoRepository: FirmwareUpdateInfoRepository,
    private val cubeUseCase: CubeUseCase,
    private val initArguments: FirmwareUpdateInfoInitArguments
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Loading starts true and only the firmware request clears it, on success or failure; the
     * device type load never touches it.
     */
    override fun initialState(): State {
        return State(
            isLoading = true,
            infoUiModel = null,
            deviceType = null
        )
    }

    init {
        loadFirmwareInfo()
        applyDeviceType()
    }

    /**
     * Every event falls into else, so the screen reacts to none.
     */
    override fun handleEvent(event: Event) = when (event) {
        else -> Unit // Do nothing
    }

    private fun applyDeviceType() {
        // A device type passed by the caller wins; the cube is queried only when none was given.
        if (initArguments.deviceType == null) {
            loadCubeDeviceType()
        } else {
            setState { copy(deviceType = initArguments.deviceType) }
        }
    }

    private fun loadCubeDeviceType() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            runCatching {
                // The id is set before observeCube is awaited; any thrown error is caught below
                // and only logged, leaving deviceType null.
                cubeUseCase.setCubeId(initArguments.cubeId)
                val deviceType = cubeUseCase.observeCube().await().deviceType
                setState { copy(deviceType = deviceType) }
            }.onFailure {
                PlottLogger.errorLazy(
                    tag = TAG,
                    throwable = it,
                    message = { "An error occurred during a cube loading" }
                )
            }
        }
    }

    private fun loadFirmwareInfo() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            firmwareUpdateInfoRepository.getFirmwareInfo(initArguments.softVersion)
                .onSuccess { info ->
                    PlottLogger.infoLazy(TAG) { "A firmware info was successfully loaded - $info" }
                    showFirmwareInfo(info)
                }
                .onFailure {
                    PlottLogger.errorLazy(
                        tag = TAG,
                        throwable = it,
                        message = { "An error occurred during a firmware info loading" }
                    )
                    // On failure infoUiModel stays null while loading ends.
                    setState { copy(isLoading = false) }
                }
        }
    }

    private fun showFirmwareInfo(firmwareInfo: FirmwareInfo) {
        val model = FirmwareUpdateInfoUiModel(
            title = "${firmwareInfo.title}\n${firmwareInfo.softVersion}",
            description = firmwareInfo.description,
            createdAt = formatCreatedAt(firmwareInfo.createdAt),
        )
        setState { copy(isLoading = false, infoUiModel = model) }
    }

    private fun formatCreatedAt(serverCreatedAt: ZonedDateTime): String {
        // A createdAt from the init arguments overrides the server timestamp.
        val localCreatedAt = initArguments.createdAt ?: serverCreatedAt
        return formatRelativeTime(localCreatedAt)
    }

    private fun formatRelativeTime(time: ZonedDateTime): String {
        // Abbreviated relative text measured against now, down to seconds, e.g. a time three hours
        // back gives a short "hours ago" style string.
        val flags = DateUtils.FORMAT_ABBREV_RELATIVE
        return DateUtils.getRelativeTimeSpanString(
            time.toInstant().toEpochMilli(),
            System.currentTimeMillis(),
            DateUtils.SECOND_IN_MILLIS,
            flags
        ).toString()
    }

}
