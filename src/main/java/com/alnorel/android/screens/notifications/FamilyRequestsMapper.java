/*
 * Converts network FamilyInvite objects into FamilyInviteModel rows. Both transform overloads go
 * through the static toFamilyInviteModel. It takes the picture and username from the invite's
 * requestor, the invite id as cubeId and the fixed invitedAsFamily label.
 */
package com.alnorel.android.screens.notifications;

import androidx.annotation.NonNull;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.user.FamilyInvite;
import com.alnorel.android.model.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class FamilyRequestsMapper implements Mapper<FamilyInvite, FamilyInviteModel> {

    @Override
    @NonNull
    public final FamilyInviteModel transform(@NonNull FamilyInvite familyInvite) {
        return toFamilyInviteModel(familyInvite);
    }

    @Override
    @NonNull
    public final List<FamilyInviteModel> transform(@NonNull List<FamilyInvite> familyInvites) {
        // A null list is rejected; an empty list yields a new empty list.
        if (familyInvites == null) {
            throw new IllegalArgumentException("familyInvites shouldn't be null");
        }

        List<FamilyInviteModel> familyInviteModels = new ArrayList<>(familyInvites.size());
        // Output keeps input order, and a null or invalid element throws and aborts the whole
        // list.
        for (FamilyInvite familyInvite : familyInvites) {
            familyInviteModels.add(toFamilyInviteModel(familyInvite));
        }
        return familyInviteModels;
    }

    @NonNull
    public static FamilyInviteModel toFamilyInviteModel(@NonNull FamilyInvite familyInvite) {
        if (familyInvite == null) {
            throw new IllegalArgumentException("familyInvite shouldn't be null");
        }

        String profilePicture = familyInvite.getRequestor().getProfilePicture();
        String username = familyInvite.getRequestor().getUsername();
        int labelResId = NotificationType.invitedAsFamily.getLabelId();
        // Because the id becomes cubeId, an invite id of 0 or less makes the FamilyInviteModel
        // constructor throw IllegalArgumentException.
        int cubeId = familyInvite.getId();
        return new FamilyInviteModel(labelResId, cubeId, profilePicture, username);
    }
}
