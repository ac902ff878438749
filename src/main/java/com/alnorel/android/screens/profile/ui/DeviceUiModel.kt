/*
 * Defines the device variants on the profile screen, each with a type, id, name and relation,
 * where isNotOwner is true for any relation other than OWNER. Camera derives its shared fields and
 * preview status from its CubeModel, while Fountain and Tracker take theirs directly as
 * constructor values.
 */
package com.alnorel.android.screens.profile.ui

import com.symetec.DeviceRelation
import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.newsetup.DeviceType

sealed class DeviceUiModel {

    abstract val deviceType: DeviceType
    abstract val id: Long
    abstract val name: String
    abstract val relation: DeviceRelation

    val isNotOwner: Boolean
        get() = relation != DeviceRelation.OWNER

    data class Camera(
        val cubeModel: CubeModel,
        val hasVideoHistory: Boolean,
        val careThumbnailUrl: String?,
        override val relation: DeviceRelation
    ) : DeviceUiModel() {
        override val deviceType: DeviceType = cubeModel.deviceType
        override val id: Long = cubeModel.id
        override val name: String = cubeModel.name
        /**
         * Uses careThumbnailUrl and falls back to the model's coverPhotoUrl only when
         * careThumbnailUrl is null.
         */
        val thumbnailUrl: String? = careThumbnailUrl ?: cubeModel.coverPhotoUrl
        /**
         * Computed once when the Camera is built, so firmware update and privacy mode can replace
         * the raw cube status here.
         */
        val previewStatus: DeviceUiPreviewStatus = cubeModel.toPreviewStatus()
    }

    data class Fountain(
        override val id: Long,
        override val name: String,
        override val deviceType: DeviceType,
        override val relation: DeviceRelation,
        val devicePreviewUrl: String,
        val maintenanceStatus: Int,
        val filterStatus: Int,
    ) : DeviceUiModel()

    data class Tracker(
        override val id: Long,
        override val name: String,
        override val deviceType: DeviceType,
        override val relation: DeviceRelation,
        val batteryLevel: Int,
        val isCharging: Boolean,
        val petName: String,
        val petAvatarUrl: String?,
        val isLocked: Boolean
    ) : DeviceUiModel()
}
