/*
 * Converts network Cube entities into CubeModel values for the app. Owner and user profiles go
 * through the injected user mapper, and the device type name is resolved through
 * DeviceType.fromApiName. Capability strings become a Capability set, and camera devices are
 * topped up with a fixed set of capabilities. Connection status and privacy mode always start as
 * UNKNOWN, and the firmware update state is copied one to one. The list overload runs the
 * single-item transform on each element in order.
 */
package com.alnorel.android.model

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.FirmwareUpdate
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.model.types.Capability
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.newsetup.isCameraDevice

class CubeModelMapper(
        @UserModelMapperQualifier private val mUserModelMapper: Mapper<UserProfile, UserModel>
) : Mapper<Cube, CubeModel> {

    /**
     * Capability.from results that are null are dropped, so unrecognised strings vanish silently,
     * and converting to a set folds duplicates into one entry.
     */
    private fun convertAndGetCapabilities(
            capabilitiesStrings: List<String>,
            deviceType: DeviceType
    ): Set<Capability> {
        val capabilities = capabilitiesStrings
                .mapNotNull(Capability::from)
                .toMutableSet()
        // Camera devices always get these capabilities, whatever the server reports
        if (deviceType.isCameraDevice) {
            capabilities.addAll(listOf(Capability.SOUND, Capability.NIGHT_VISION, Capability.CARE))
        }

        return capabilities
    }

    override fun transform(cube: Cube): CubeModel {
        val owner = mUserModelMapper.transform(cube.getOwner())
        // A cube with no user makes requireNotNull throw IllegalArgumentException, so the whole
        // transform fails rather than returning a partial model.
        val user = mUserModelMapper.transform(requireNotNull(cube.user))
        // An API device type name that fromApiName cannot resolve also throws here, so any new
        // server device type fails mapping until DeviceType knows it.
        val deviceType = requireNotNull(DeviceType.fromApiName(cube.deviceType))
        // The unnamed arguments are positional and must stay in CubeModel's constructor order, or
        // values of the same type would swap silently.
        return CubeModel(
            cube.id,
            owner,
            user,
            cube.isICanPlay,
            cube.isICanUseLaser,
            cube.isICanUseSound,
            cube.isICanUseTreatDispenser,
            cube.isICanUsePanTilt,
            cube.isInitialLaserState,
            cube.isInitialTreatDispenserState,
            cube.name,
            cube.softVer,
            cube.prodVer,
            cube.deviceIdentifier,
            cube.coverPhoto,
            CubeStatusType.UNKNOWN,
            PrivacyModeStatus.UNKNOWN,
            null,
            deviceType,
            DeviceSubtype.nullableValueOf(cube.deviceSubtype),
            capabilities = convertAndGetCapabilities(cube.capabilities, deviceType),
            webLink = cube.webLink,
            firmwareUpdateStatus = when (cube.firmwareUpdateStatus?.state) {
                // A missing firmware status object, or a missing state inside it, both give null
                // here.
                null -> null
                FirmwareUpdate.FirmwareUpdateStatus.UP_TO_DATE ->
                    CubeModel.FirmwareUpdateStatus.UP_TO_DATE
                FirmwareUpdate.FirmwareUpdateStatus.HAS_NEW_FW_UPDATE ->
                    CubeModel.FirmwareUpdateStatus.HAS_NEW_FW_UPDATE
                FirmwareUpdate.FirmwareUpdateStatus.DOWNLOADING ->
                    CubeModel.FirmwareUpdateStatus.DOWNLOADING
                FirmwareUpdate.FirmwareUpdateStatus.UPDATING ->
                    CubeModel.FirmwareUpdateStatus.UPDATING
            },
            isWaitingForForceUpdate = cube.firmwareUpdateStatus?.isWaitingForForceUpdate,
            encryptedShangYunData = cube.encryptedShangYunData,
            relations = cube.relations
        )
    }

    /**
     * One cube that fails its requireNotNull checks throws and aborts mapping of the entire list.
     */
    override fun transform(cubes: List<Cube>): List<CubeModel> =
        cubes.map { transform(it) }
}
