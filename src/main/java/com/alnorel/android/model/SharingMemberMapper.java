/*
 * Converts SharingMember entities into SharingMemberModel objects. The nested user profile is
 * converted by an injected UserProfile-to-UserModel mapper, and the relation status and type are
 * copied across. The list form keeps input order and converts each element through the single-item
 * form, so each null check applies to every element.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.core.network.entity.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

class SharingMemberMapper implements Mapper<SharingMember, SharingMemberModel> {
    private Mapper<UserProfile, UserModel> mUserModelMapper;

    SharingMemberMapper(@NonNull Mapper<UserProfile, UserModel> userModelMapper) {
        // The delegate is needed on every transform, so a missing delegate is caught here at
        // construction rather than on the first conversion.
        if (userModelMapper == null) {
            throw new IllegalArgumentException("BaseUserModelMapper can't be null");
        }

        mUserModelMapper = userModelMapper;
    }

    @NonNull
    @Override
    public SharingMemberModel transform(@NonNull SharingMember sharingMember) {
        // Runtime check behind the @NonNull contract. A null element inside a list also ends up
        // here and aborts the whole list conversion.
        if (sharingMember == null) {
            throw new IllegalArgumentException("SharingMember can't be null");
        }

        return new SharingMemberModel(
                mUserModelMapper.transform(sharingMember.getUserProfile()),
                sharingMember.getRelationStatus(),
                sharingMember.getRelationType()
        );
    }

    @NonNull
    @Override
    public List<SharingMemberModel> transform(@NonNull List<SharingMember> sharingMembers) {
        if (sharingMembers == null) {
            throw new IllegalArgumentException("List of SharingMember can't be null");
        }

        // The list is presized to the input size, because exactly one model is produced per
        // member. An empty input gives an empty mutable list.
        List<SharingMemberModel> models = new ArrayList<>(sharingMembers.size());
        for (SharingMember member : sharingMembers) {
            models.add(transform(member));
        }

        return models;
    }
}
