package com.alnorel.android.screens.home.devicepreview

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import com.symetec.SymeTecData.CareFilter
import com.symetec.SymeTecData.CareSnapshot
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
     * Emits exactly one preview per device, in input order. Side data is matched by cube id and
     * the first match wins. A device with no match still gets a preview, with null detail fields.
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
                        val trackerData =
                            trackers.find { it.alnorelId() == camera.cubeModel.id }
                        buildTracker(camera, trackerData)
                    }

                    DeviceType.AlnorelFountain -> {
                        val fountainData =
                            fountains.find { it.deviceId() == camera.cubeModel.id }
                        buildFountain(camera, fountainData)
                    }

                    else -> {
                        val cubeCareThumbs =
                            careThumbs.find { it.cubeId == camera.cubeModel.id }
                        // Only the first thumbnail of the matching cube is used. An absent or
                        // empty list leaves the thumbnail fields null.
                        val careThumb = cubeCareThumbs?.careThumbnails?.firstOrNull()
                        buildCamera(camera, careThumb)
                    }
                }
            )
        }
    }

    /**
     * Uses the same first-thumbnail rule as mapDevices, for a single camera.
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
        // An icon appears only when care is enabled. A null or unlisted care mode gives no icon.
        return if (model.careData?.isCareEnabled() == true) {
            when (model.careSettings?.careMode) {
                CareModeType.SLEEP -> R.drawable.ic_camera_sleep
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
        // Only owned cameras with Alexa get an icon; shared cameras get null.
        if (!model.hasAlexa()) {
            return null
        }
        if (!model.isOwnCamera) {
            return null
        }
        val alexaState = model.alexaState
        // The paused check runs before the mic check, so a switched-off Alexa never shows as
        // activated. A null state falls through to the plain "on" icon.
        return if (alexaState != null && !alexaState.isAlexaOn) {
            R.drawable.ic_alexa_paused
        } else if (alexaState?.isMicOn == true) {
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
        // Offline, which includes LOCKED, always wins. Otherwise a firmware update outranks
        // privacy mode, which outranks the reported status.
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
        val info = if (trackerData != null) {
            DevicePreviewUiModel.Tracker.Info(
                battery = trackerData.batteryLevel(),
                isCharging = trackerData.isCharging(),
                location = trackerData.location().let { LatLng(it.first, it.second) },
                petPhotoUrl = trackerData.avatarUrl(),
                petName = trackerData.petName(),
            )
        } else {
            null
        }
        // Without a matched snapshot, the id falls back to the cube id and the status is Offline.
        // Any matched snapshot means Online.
        return DevicePreviewUiModel.Tracker(
            id = trackerData?.alnorelId() ?: device.cubeModel.id,
            iconRes = getDeviceIconRes(device.cubeModel.deviceType),
            name = device.cubeModel.name,
            modelName = device.cubeModel.deviceType.supportName,
            status = trackerData?.let { DevicePreviewUiModel.Status.Online }
                ?: DevicePreviewUiModel.Status.Offline,
            isSharedCamera = device.shareType != 0,
            url = device.cubeModel.coverPhotoUrl,
            mixpanelDeviceType = device.cubeModel.mixpanelDeviceType,
            trackerInfo = info,
        )
    }

    /**
     * Status is always Online here, whether or not fountain data matched. The fountain's own name
     * is preferred, and the percentages stay null without data.
     */
    private fun buildFountain(
        camera: PersonalCamera,
        fountainData: CareFilter.FountainListItem?,
    ): DevicePreviewUiModel.Fountain =
        DevicePreviewUiModel.Fountain(
            id = camera.cubeModel.id,
            iconRes = getDeviceIconRes(camera.cubeModel.deviceType),
            name = fountainData?.deviceName() ?: camera.cubeModel.name,
            modelName = camera.cubeModel.deviceType.supportName,
            status = DevicePreviewUiModel.Status.Online,
            isSharedCamera = camera.shareType != 0,
            url = camera.cubeModel.coverPhotoUrl,
            mixpanelDeviceType = camera.cubeModel.mixpanelDeviceType,
            waterLevelInPercent = fountainData?.fountainMaintenanceStatusInPercentage(),
            filterLevelInPercent = fountainData?.filterMaintenanceStatusInPercentage(),
        )

    /**
     * Any non-zero shareType counts as shared. A null careData counts as neither unpaid nor
     * blocked by subscription. A blank payment-update URL also means not blocked.
     */
    private fun buildCamera(
        model: PersonalCamera,
        careThumbnail: CareThumbnail?,
    ): DevicePreviewUiModel.Camera =
        DevicePreviewUiModel.Camera(
            id = model.cubeModel.id,
            url = model.cubeModel.coverPhotoUrl,
            iconRes = getDeviceIconRes(model.cubeModel.deviceType),
            modelName = model.cubeModel.name,
            deviceName = model.cubeModel.deviceType.supportName,
            isBlockedByPayment = model.careData?.hasUnpaidCareData() == true,
            isBlockedByCareSubscription = !model.careData?.careBundlePaymentUpdateUrl.isNullOrBlank(),
            alnorelCareIconRes = getCareIcon(model),
            alexaIconRes = resolveAlexaIcon(model),
            status = mapStatus(model),
            isSharedCamera = model.shareType != 0,
            wifiNetworkQualitySignal = model.cubeModel.wifiNetworkQualitySignal,
            isOwner = model.isOwnCamera,
            timeWhenPreviewWasCreated = careThumbnail?.createdAt,
            thumbnailUrl = careThumbnail?.url,
            secondsSinceTimeCreated = if (careThumbnail?.createdAt != null) {
                System.currentTimeMillis()
            } else {
                0
            },
            mixpanelDeviceType = model.cubeModel.mixpanelDeviceType,
        )
}
