/*
 * Turns the home screen's device list into preview UI models, choosing the tracker, fountain or
 * camera model kind for each device by its type. mapDevices walks the devices in order and looks
 * up the matching entry by id in the tracker, fountain or care-thumbnail list, then passes it to
 * buildTracker, buildFountain or buildCamera. A missing entry is passed on as null, and the device
 * is still mapped. Camera models also use getCareIcon, resolveAlexaIcon and mapStatus, and every
 * model kind takes its icon from getDeviceIconRes. No state is kept between calls.
 */
package com.alnorel.android.screens.home.devicepreview

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import com.symetec.CareState.CareFilter
import com.symetec.CareState.CareSnapshot
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareThumbnail
import com.alnorel.android.core.network.entity.care.CubeCareThumbnails
import com.alnorel.android.model.mixpanelDeviceType
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.newsetup.DeviceType

class DevicePreviewUiModelMapper {

    /**
     * Returns exactly one model per input device, in input order. Lookup-list entries whose id
     * matches no device are ignored.
     */
    fun mapDevices(
        devices: List<PersonalCamera>,
        careThumbs: List<CubeCareThumbnails>,
        trackers: List<CareSnapshot.TrackerItem>,
        fountains: List<CareFilter.FountainListItem>,
    ): List<DevicePreviewUiModel> = buildList {
        for (camera in devices) {
            add(
                when (camera.cubeModel.deviceType) {
                    DeviceType.AlnorelTracker -> {
                        // find returns the first tracker whose alnorelId matches, so any later
                        // duplicate for the same device is never used.
                        val trackerData =
                            trackers.find { it.alnorelId == camera.cubeModel.id }
                        buildTracker(camera, trackerData)
                    }

                    DeviceType.AlnorelFountain -> {
                        val fountainData =
                            fountains.find { it.deviceId == camera.cubeModel.id }
                        buildFountain(camera, fountainData)
                    }

                    else -> {
                        val cubeCareThumbs =
                            careThumbs.find { it.cubeId == camera.cubeModel.id }
                        // Only the first thumbnail of a cube is shown, and an empty thumbnail list
                        // gives null like a missing cube entry.
                        val careThumb = cubeCareThumbs?.careThumbnails?.firstOrNull()
                        buildCamera(camera, careThumb)
                    }
                }
            )
        }
    }

    /**
     * Applies the same first-thumbnail rule as mapDevices to a single camera. A null argument
     * gives a camera model with no snapshot URL or timestamp.
     */
    fun buildCameraFromCareThumbnails(
        personalCamera: PersonalCamera,
        careThumbnails: CubeCareThumbnails?,
    ): DevicePreviewUiModel.Camera {
        val thumb = careThumbnails?.careThumbnails?.firstOrNull()
        return buildCamera(personalCamera, thumb)
    }

    @DrawableRes
    fun getCareIcon(model: PersonalCamera): Int? {
        // Comparing with true treats a null careData as care disabled, so no icon is shown.
        return if (model.careData?.isCareEnabled() == true) {
            when (model.careSettings?.careMode) {
                CareModeType.SLEEP -> R.drawable.ic_camera_sleep
                // AWAKE and QUIET share the wake icon. Any other mode, or a null careSettings,
                // gives no icon even when care is enabled.
                CareModeType.AWAKE,
                CareModeType.QUIET -> R.drawable.ic_camera_wake
                else -> null
            }
        } else {
            null
        }
    }

    @DrawableRes
    private fun resolveAlexaIcon(model: PersonalCamera): Int? {
        // The Alexa badge appears only for cameras that have Alexa and belong to the user; shared
        // cameras never get one.
        if (!model.hasAlexa()) {
            return null
        }
        if (!model.isOwnCamera) {
            return null
        }
        val alexaState = model.alexaState
        // A known state with Alexa off shows paused even if the mic is on. A null state falls
        // through to the plain on icon.
        return if (alexaState != null && !alexaState.isAlexaOn()) {
            R.drawable.ic_alexa_paused
        } else if (alexaState?.isMicOn() == true) {
            R.drawable.ic_alexa_activated
        } else {
            R.drawable.ic_alexa_on
        }
    }

    private fun mapStatus(camera: PersonalCamera): DevicePreviewUiModel.Status {
        val currentStatus = when (camera.cubeStatusType) {
            CubeStatusType.BUSY -> DevicePreviewUiModel.Status.Busy
            CubeStatusType.ONLINE -> DevicePreviewUiModel.Status.Online
            CubeStatusType.OFFLINE, CubeStatusType.LOCKED ->
                DevicePreviewUiModel.Status.Offline

            CubeStatusType.UNKNOWN -> DevicePreviewUiModel.Status.Unknown
        }
        // Offline overrides everything else. Otherwise a firmware update outranks privacy mode:
        // for example, ONLINE with isUpdating and privacy ON gives FirmwareUpdateInProgress, while
        // LOCKED with isUpdating stays Offline.
        return if (currentStatus != DevicePreviewUiModel.Status.Offline) {
            when {
                camera.isUpdating -> DevicePreviewUiModel.Status.FirmwareUpdateInProgress
                camera.cubeModel.privacyModeStatus == PrivacyModeStatus.ON ->
                    DevicePreviewUiModel.Status.PrivacyMode

                else -> currentStatus
            }
        } else {
            currentStatus
        }
    }

    private fun buildTracker(
        device: PersonalCamera,
        trackerData: CareSnapshot.TrackerItem?,
    ): DevicePreviewUiModel.Tracker {
        // Info is null when no tracker entry matched, so the preview shows no battery, location or
        // pet details.
        val info = if (trackerData != null) {
            DevicePreviewUiModel.Tracker.Info(
                batteryLevel = trackerData.batteryLevel,
                isCharging = trackerData.isCharging,
                location = trackerData.location.let { LatLng(it.first, it.second) },
                avatarUrl = trackerData.avatarUrl,
                petName = trackerData.petName,
            )
        } else {
            null
        }
        // Without tracker data the model falls back to the device id and is marked Offline. Any
        // matched entry marks it Online. Any non-zero shareMode counts as shared.
        return DevicePreviewUiModel.Tracker(
            alnorelId = trackerData?.alnorelId ?: device.cubeModel.id,
            deviceDrawable = getDeviceIconRes(device.cubeModel.deviceType),
            deviceName = device.cubeModel.name,
            deviceTypeSupportName = device.cubeModel.deviceType.supportName,
            deviceStatus = trackerData?.let { DevicePreviewUiModel.Status.Online }
                ?: DevicePreviewUiModel.Status.Offline,
            shared = device.shareMode != 0,
            backgroundImageUrl = device.cubeModel.coverPhotoUrl,
            mixpanelDeviceType = device.cubeModel.mixpanelDeviceType,
            info = info,
        )
    }

    /**
     * The fountain is always reported Online, with or without data. Its name prefers the fountain
     * entry over the device name, and both maintenance percentages are null when no entry matched.
     */
    private fun buildFountain(
        camera: PersonalCamera,
        fountainData: CareFilter.FountainListItem?,
    ): DevicePreviewUiModel.Fountain =
        DevicePreviewUiModel.Fountain(
            deviceId = camera.cubeModel.id,
            deviceDrawable = getDeviceIconRes(camera.cubeModel.deviceType),
            deviceName = fountainData?.deviceName ?: camera.cubeModel.name,
            deviceTypeSupportName = camera.cubeModel.deviceType.supportName,
            deviceStatus = DevicePreviewUiModel.Status.Online,
            shared = camera.shareMode != 0,
            backgroundImageUrl = camera.cubeModel.coverPhotoUrl,
            mixpanelDeviceType = camera.cubeModel.mixpanelDeviceType,
            fountainMaintenanceStatusInPercentage = fountainData?.fountainMaintenanceStatusInPercentage,
            filterMaintenanceStatusInPercentage = fountainData?.filterMaintenanceStatusInPercentage,
        )

    /**
     * hasUnpaidCare and hasNotUpdatedPaymentDetails are both false when careData is null: the
     * null-safe call yields null, isNullOrBlank then gives true, and negating that gives false.
     */
    private fun buildCamera(
        model: PersonalCamera,
        careThumbnail: CareThumbnail?,
    ): DevicePreviewUiModel.Camera =
        DevicePreviewUiModel.Camera(
            cubeId = model.cubeModel.id,
            backgroundImageUrl = model.cubeModel.coverPhotoUrl,
            deviceDrawable = getDeviceIconRes(model.cubeModel.deviceType),
            deviceName = model.cubeModel.name,
            deviceTypeSupportName = model.cubeModel.deviceType.supportName,
            hasUnpaidCare = model.careData?.hasUnpaidCareData() == true,
            hasNotUpdatedPaymentDetails = !model.careData?.getCareBundlePaymentUpdateUrl().isNullOrBlank(),
            careStatusImage = getCareIcon(model),
            alexaStatusImage = resolveAlexaIcon(model),
            deviceStatus = mapStatus(model),
            shared = model.shareMode != 0,
            wifiNetworkQualitySignal = model.cubeModel.wifiNetworkQualitySignal,
            isOwnCamera = model.isOwnCamera,
            careSnapshotTimestamp = careThumbnail?.createdAt,
            careSnapshotUri = careThumbnail?.url,
            careSnapshotUpdatedAt = if (careThumbnail?.createdAt != null) {
                // Records when this mapping ran, not when the snapshot was created, whenever the
                // thumbnail carries a creation time.
                System.currentTimeMillis()
            } else {
                // 0 marks that no snapshot time is known.
                0
            },
            mixpanelDeviceType = model.cubeModel.mixpanelDeviceType,
        )
}
