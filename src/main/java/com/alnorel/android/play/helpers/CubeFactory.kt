/*
 * Converts a stored cube model into the network cube entity by passing its fields to the Cube
 * constructor by position, so the argument order must match that constructor exactly. Owner and
 * user profiles are built through UserProfileFactory. The device type and subtype are reduced to
 * their API names, and capabilities to a list of names. The firmware status enum is mapped
 * one-for-one onto the network entity's enum.
 */
package com.alnorel.android.play.helpers

import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.FirmwareUpdate
import com.alnorel.android.model.CubeModel

object CubeFactory {
    @JvmStatic
    fun toCube(cubeModel: CubeModel): Cube =
        Cube(
            cubeModel.id,
            UserProfileFactory.createFromModel(cubeModel.owner),
            UserProfileFactory.createFromModel(cubeModel.user),

            cubeModel.isCanPlay,
            cubeModel.isCanUseLaser,
            cubeModel.isCanUseSound,
            cubeModel.isCanUseTreats,
            cubeModel.isCanUsePanTilt,
            cubeModel.isInitiallyLaserEnabled,
            cubeModel.isInitiallyTreatsEnabled,

            cubeModel.name,
            cubeModel.coverPhotoUrl,
            cubeModel.softVersion,
            cubeModel.prodVersion,
            cubeModel.deviceType.apiName,
            cubeModel.deviceSubtype?.subtypeName,

            cubeModel.capabilities.map { it.capabilityName },
            cubeModel.webLink,
            cubeModel.deviceIdentifier,
            cubeModel.encryptedShangYunData,
            cubeModel
                .firmwareUpdateStatus
                ?.let {
                    // A firmware update entry is built only when the model has a status; otherwise
                    // null is passed. The force-update waiting flag travels with the mapped
                    // status.
                    FirmwareUpdate(
                        when (it) {
                            // The when has no else branch, so a new model status without a
                            // matching case here stops compilation instead of being silently
                            // dropped.
                            CubeModel.FirmwareUpdateStatus.UP_TO_DATE ->
                                FirmwareUpdate.FirmwareUpdateStatus.UP_TO_DATE

                            CubeModel.FirmwareUpdateStatus.HAS_NEW_FW_UPDATE ->
                                FirmwareUpdate.FirmwareUpdateStatus.HAS_NEW_FW_UPDATE

                            CubeModel.FirmwareUpdateStatus.DOWNLOADING ->
                                FirmwareUpdate.FirmwareUpdateStatus.DOWNLOADING

                            CubeModel.FirmwareUpdateStatus.UPDATING ->
                                FirmwareUpdate.FirmwareUpdateStatus.UPDATING
                        },
                        cubeModel.isWaitingForForceUpdate
                    )
                },
            cubeModel.relations
        )
}
