package com.symetec

import com.symetec.HomeUiState.HomeData

/**
 * Chooses the notice the tracker home shows: of all notices that apply to the device and the
 * screen state, the one with the highest priority, or null when none applies.
 */
class TrackerHomeNotificationFactory {

    /**
     * [fenceAction] is a fence just saved, [isWalkModeStarted] a walk just started;
     * [isFirmwareEnabled] marks a walk start the tracker did not answer (not connected) and
     * [isOutdatedFirmware] one refused for the phone's location access.
     */
    fun create(
        state: HomeData?,
        device: HomeData.DeviceStatus,
        fenceAction: LocalEventsDispatcher.Event.FenceSaved? = null,
        isWalkModeStarted: Boolean = false,
        isFirmwareEnabled: Boolean = false,
        isOutdatedFirmware: Boolean = false,
    ): Notice? {
        val notices = buildList {
            fenceAction?.let { add(Notice.VirtualFenceCreated(it.name, it.type)) }
            if (state?.isNpsSurveyAvailable == true) add(Notice.NpsSurveyAvailable)
            when (device.ledStatus) {
                LightStatus.STARTING -> add(Notice.EnablingLed)
                LightStatus.ON -> add(Notice.LedEnabled)
                else -> Unit
            }
            when (device.buzzerStatus) {
                SoundStatus.STARTING -> add(Notice.EnablingSound)
                SoundStatus.ON -> add(Notice.SoundEnabled)
                else -> Unit
            }
            when (device.lostModeStatus) {
                LiveLocationDuration.STARTING -> add(Notice.EnablingLive)
                LiveLocationDuration.ON -> add(Notice.LiveEnabled)
                else -> Unit
            }
            if (isFirmwareEnabled) add(Notice.WalkModeEnableDeviceIsNotConnected)
            if (isOutdatedFirmware) add(Notice.WalkModeLocationAccessIsLimited)
            if (isWalkModeStarted) add(Notice.WalkModeEnabled)
            state?.firmwareUpdateUri?.let { add(Notice.FirmwareUpdateAvailable(it)) }
        }
        return notices.maxByOrNull { it.priority }
    }
}
