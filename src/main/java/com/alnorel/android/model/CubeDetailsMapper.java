/*
 * Builds a CubeDetailsModel from a CubeDetails entity. transform maps the owner and user profiles
 * through the injected user mapper and converts the capability strings to a set. It translates the
 * firmware update status by position and copies the remaining fields straight across. The
 * constructor requires the user mapper to be non-null.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.entity.cube.CubeDetails;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.model.types.Capability;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CubeDetailsMapper extends BaseMapper  {

    private final Mapper<BasicUserProfile, UserModel> userModelMapper;

    @Override
    public Object transform(Object entity) {
        CubeDetails entityCube = (CubeDetails) entity;

        if (entityCube == null) {
            throw new IllegalArgumentException("cubeDetails shouldn't be null");
        }

        // A null owner or user yields a null model rather than an exception.
        UserProfile owner = entityCube.getOwnerOrUser();
        UserModel ownerModel = owner != null ? userModelMapper.transform(owner) : null;
        UserProfile user = entityCube.user;
        UserModel userModel = user != null ? userModelMapper.transform(user) : null;
        Set<Capability> capabilitySet = toCapabilities(entityCube.capabilities);
        // The model status is picked by the entity enum's ordinal, so both enums must list their
        // constants in the same order. For ordinal 2 the model's values()[2] is used, and a model
        // enum with fewer constants throws ArrayIndexOutOfBoundsException.
        CubeModel.FirmwareUpdateStatusModel firmwareUpdateStatusModel =
                entityCube.getFirmwareUpdateStatus() != null ?
                        CubeModel.FirmwareUpdateStatusModel.values()[
                                entityCube.getFirmwareUpdateStatus().ordinal()] :
                        null;

        // Arguments are positional: viewerHasFavorited fills the enabled parameter and deviceType
        // fills deviceClass.
        return new CubeDetailsModel(
                entityCube.id,
                ownerModel,
                userModel,

                entityCube.canPlay, entityCube.canUseLaser, entityCube.canUseSound, entityCube.canUseTreatDispenser,
                entityCube.initialLaserState, entityCube.initialTreatDispenserState,

                entityCube.name,
                entityCube.softVer,
                entityCube.prodRev,
                entityCube.coverPhoto,
                entityCube.deviceType,
                entityCube.viewerHasFavorited,
                capabilitySet,
                entityCube.webLink,
                firmwareUpdateStatusModel);
    }

    CubeDetailsMapper(Mapper<BasicUserProfile, UserModel> userModelMapper) {
        if (userModelMapper == null) {
            throw new IllegalArgumentException("UserModelMapper can't be null");
        }
        this.userModelMapper = userModelMapper;
    }

    /**
     * Strings for which fromString returns null are dropped, and duplicates collapse in the set.
     * SOUND is always added, so an empty list gives a set that holds only SOUND. A null list
     * throws.
     */
    private static Set<Capability> toCapabilities(List<String> entityCapabilities) {
        if (entityCapabilities == null)
            throw new IllegalArgumentException("List of capabilities can't be null");

        Set<Capability> capabilitySet = new HashSet<>(entityCapabilities.size());

        for (String entityCapability : entityCapabilities) {
            Capability capability = Capability.fromString(entityCapability);
            if (capability != null) {
                capabilitySet.add(capability);
            }
        }
        capabilitySet.add(Capability.SOUND); // sound should be enabled for all the cubes

        return capabilitySet;
    }
}
